package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API (not served).
 */
public class PlayerToggleFlightEvent extends CancellablePlayerEvent {

    public PlayerToggleFlightEvent(Player player) {
        super(player);
    }
}
