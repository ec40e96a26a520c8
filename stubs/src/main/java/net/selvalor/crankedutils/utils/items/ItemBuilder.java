package net.selvalor.crankedutils.utils.items;

import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the maker's utility plugin (not served): builds an item's name and lore; a glowing
 * item gets the empty "ench" tag of 1.8.
 */
public class ItemBuilder {

    private final ItemStack item;
    private String name;
    private final List<String> lore = new ArrayList<>();
    private boolean glowing;

    public ItemBuilder(ItemStack item) {
        this.item = item.clone();
        ItemMeta meta = item.getItemMeta();
        this.name = meta.getDisplayName();
        if (meta.hasLore()) {
            lore.addAll(meta.getLore());
        }
    }

    public ItemBuilder(Material material, String name, String[] lore) {
        this(material, 1, (short) 0, name, lore);
    }

    public ItemBuilder(Material material, int amount, short data, String name, String[] lore) {
        this.item = new ItemStack(material, amount, data);
        this.name = name;
        this.lore.addAll(Arrays.asList(lore));
    }

    public ItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder addLore(String[] lines) {
        lore.addAll(Arrays.asList(lines));
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        lore.add(line);
        return this;
    }

    public ItemBuilder setGlowing() {
        glowing = true;
        return this;
    }

    public ItemBuilder colorize() {
        if (name != null) {
            name = CC.translate(name);
        }
        lore.replaceAll(CC::translate);
        return this;
    }

    public ItemStack build() {
        ItemStack result = item.clone();
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore.isEmpty() ? null : lore);
        result.setItemMeta(meta);
        if (!glowing) {
            return result;
        }
        NBTItem nbtItem = new NBTItem(result);
        nbtItem.getOrCreateCompound("ench");
        return nbtItem.getItem();
    }
}
