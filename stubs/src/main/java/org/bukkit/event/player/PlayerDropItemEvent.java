package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API (not served).
 */
public class PlayerDropItemEvent extends CancellablePlayerEvent {

    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}
