package net.selvalor.crankedmasks.struct;

import net.selvalor.standins.StandInItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the maker's mask plugin (not served).
 */
public class Mask extends StandInItem {

    public Mask(String id, String name) {
        super(id, name, "&d&l", Material.SKULL_ITEM);
    }

    public ItemStack getItem() {
        return buildItem();
    }
}
