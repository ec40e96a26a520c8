package net.selvalor.standins;

import net.selvalor.crankedutils.utils.items.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Shared part of the stand-ins for the maker's item plugins (not served): an entry of a register
 * with an id, a name and the item that shows it.
 */
public class StandInItem {

    private final String id;
    private final String name;
    private final String color;
    private final Material material;

    public StandInItem(String id, String name, String color, Material material) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.material = material;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return color + name;
    }

    public ItemStack buildItem() {
        return new ItemBuilder(material, getDisplayName(), new String[]{"&7" + getClass().getSimpleName() + " " + id}).colorize().build();
    }
}
