package org.bukkit;

/**
 * Stand-in for the Bukkit API (not served): a world with a name and a spawn point.
 */
public interface World {

    String getName();

    Location getSpawnLocation();
}
