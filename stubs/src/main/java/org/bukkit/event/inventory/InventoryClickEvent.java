package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API (not served): a click on a slot of the top inventory.
 */
public class InventoryClickEvent extends InventoryInteractEvent {

    private final int slot;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, int slot, InventoryAction action) {
        super(view);
        this.slot = slot;
        this.action = action;
    }

    public Inventory getClickedInventory() {
        // A slot past the top inventory gives null here, where Bukkit returns the player's own
        // inventory.
        return slot >= 0 && slot < getInventory().getSize() ? getInventory() : null;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory() == null ? null : getClickedInventory().getItem(slot);
    }

    public InventoryAction getAction() {
        return action;
    }
}
