package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit API (not served): the owner of an inventory.
 */
public interface InventoryHolder {

    Inventory getInventory();
}
