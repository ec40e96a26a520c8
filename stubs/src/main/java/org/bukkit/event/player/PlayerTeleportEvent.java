package org.bukkit.event.player;

/**
 * Stand-in for the Bukkit API (not served): only the causes a teleport is given.
 */
public class PlayerTeleportEvent {

    public enum TeleportCause {
        ENDER_PEARL, COMMAND, PLUGIN, NETHER_PORTAL, END_PORTAL, SPECTATE, UNKNOWN
    }
}
