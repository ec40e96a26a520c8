package org.bukkit;

/**
 * Stand-in for the Bukkit API (not served): the 1.8 materials the plugins and the console use.
 */
public enum Material {
    AIR, STONE, DIRT, COBBLESTONE, CHEST, DIAMOND, EMERALD, GOLD_INGOT, NETHER_STAR, SPONGE, EYE_OF_ENDER,
    ENDER_PEARL, POTION, SKULL_ITEM, DIAMOND_SWORD, DIAMOND_AXE, GOLD_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS, DIAMOND_BOOTS, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS;

    public static Material matchMaterial(String name) {
        try {
            // Takes exact names only; Bukkit's matchMaterial also takes numeric ids and spaces for
            // underscores.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }
}
