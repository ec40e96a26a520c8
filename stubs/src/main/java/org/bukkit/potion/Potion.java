package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API (not served): a 1.8 potion item, coded in the item's damage value.
 */
public class Potion {

    private final PotionType type;
    private final int level;
    private boolean splash;

    public Potion(PotionType type, int level) {
        this.type = type;
        // Bukkit's constructor rejects an out-of-range level; this stub accepts any.
        this.level = level;
    }

    public void setSplash(boolean isSplash) {
        this.splash = isSplash;
    }

    public ItemStack toItemStack(int amount) {
        int damage = type.getDamageValue() | (level > 1 ? 0x20 : 0) | (splash ? 0x4000 : 0);
        return new ItemStack(Material.POTION, amount, (short) damage);
    }
}
