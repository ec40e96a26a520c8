package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API (not served).
 */
public class PlayerKickEvent extends CancellablePlayerEvent {

    public PlayerKickEvent(Player player) {
        super(player);
    }
}
