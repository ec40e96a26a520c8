package org.bukkit;

/**
 * Stand-in for the Bukkit API (not served): the 1.8 sounds the plugins play.
 */
public enum Sound {
    ANVIL_LAND, BAT_TAKEOFF, CHEST_OPEN, CHICKEN_EGG_POP, ORB_PICKUP, SUCCESSFUL_HIT
}
