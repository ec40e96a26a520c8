package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.inventory.InventoryView;

/**
 * Stand-in for the Bukkit API (not served): items dragged over the given raw slots.
 */
public class InventoryDragEvent extends InventoryInteractEvent {

    private final Set<Integer> rawSlots;

    public InventoryDragEvent(InventoryView view, Set<Integer> rawSlots) {
        super(view);
        this.rawSlots = rawSlots;
    }

    public Set<Integer> getRawSlots() {
        return rawSlots;
    }
}
