package net.selvalor.crankedenchants.struct.items;

import net.selvalor.crankedutils.utils.items.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the maker's enchantment plugin (not served): a soul gem holding a number of souls.
 */
public class SoulGemBuilder {

    private final int souls;

    public SoulGemBuilder(int souls) {
        this.souls = souls;
    }

    public ItemStack build() {
        return new ItemBuilder(Material.EMERALD, String.format("&c&lSoul Gem &7[&f%,d&7]", souls),
                new String[]{"&7Souls power the enchantments of your gear"}).colorize().build();
    }
}
