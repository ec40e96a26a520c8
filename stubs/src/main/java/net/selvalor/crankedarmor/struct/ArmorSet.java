package net.selvalor.crankedarmor.struct;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.crankedutils.utils.StringUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.standins.StandInItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the maker's armour plugin (not served): a named set of four armour pieces of one
 * material ("DIAMOND", "IRON").
 */
public class ArmorSet extends StandInItem {

    private final String material;

    public ArmorSet(String id, String name, String material) {
        super(id, name, "&b&l", Material.valueOf(material + "_CHESTPLATE"));
        this.material = material;
    }

    public ItemStack getDisplayItem() {
        return buildItem();
    }

    /**
     * Helmet, chestplate, leggings and boots, in that order.
     */
    public List<ItemStack> getSetItemsWithData() {
        List<ItemStack> items = new ArrayList<>();
        for (String piece : new String[]{"HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"}) {
            items.add(new ItemBuilder(Material.valueOf(material + "_" + piece), getDisplayName() + " " + StringUtils.getProperCase(piece),
                    new String[]{"&7Armor set " + getID()}).colorize().build());
        }
        return items;
    }
}
