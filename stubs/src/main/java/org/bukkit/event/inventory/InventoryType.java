package org.bukkit.event.inventory;

/**
 * Stand-in for the Bukkit API (not served): the 1.8 inventory types.
 */
public enum InventoryType {
    CHEST, DISPENSER, DROPPER, FURNACE, WORKBENCH, CRAFTING, ENCHANTING, BREWING, PLAYER, CREATIVE, MERCHANT,
    ENDER_CHEST, ANVIL, BEACON, HOPPER
}
