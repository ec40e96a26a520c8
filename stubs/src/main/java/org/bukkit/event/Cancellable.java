package org.bukkit.event;

/**
 * Stand-in for the Bukkit API (not served): an event whose action can be refused.
 */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
