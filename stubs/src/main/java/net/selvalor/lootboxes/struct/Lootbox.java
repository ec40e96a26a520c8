package net.selvalor.lootboxes.struct;

import net.selvalor.standins.StandInItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the maker's lootbox plugin (not served).
 */
public class Lootbox extends StandInItem {

    public Lootbox(String id, String name) {
        super(id, name, "&6&l", Material.CHEST);
    }

    public ItemStack createLootbox(int amount) {
        ItemStack lootbox = buildItem();
        lootbox.setAmount(amount);
        return lootbox;
    }
}
