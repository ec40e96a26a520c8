package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.CancellablePlayerEvent;

/**
 * Stand-in for the Bukkit API (not served): the stand-in world has no blocks, only who acted.
 */
public class BlockPlaceEvent extends CancellablePlayerEvent {

    public BlockPlaceEvent(Player player) {
        super(player);
    }
}
