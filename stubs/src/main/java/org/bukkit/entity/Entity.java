package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;

/**
 * Stand-in for the Bukkit API (not served): something in the world.
 */
public interface Entity extends CommandSender {

    UUID getUniqueId();

    Location getLocation();

    boolean teleport(Location location);

    boolean teleport(Location location, TeleportCause cause);

    void setFireTicks(int ticks);
}
