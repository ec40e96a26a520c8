package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Stand-in for the Bukkit API (not served): the cancel flag shared by the cancellable player events.
 */
public abstract class CancellablePlayerEvent extends PlayerEvent implements Cancellable {

    private boolean cancel;

    protected CancellablePlayerEvent(Player who) {
        super(who);
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
