/*
 * Holds a named arena with two spawn points, one per team, persisted with its name as the key. The
 * active flag marks an arena that is hosting a match. Being transient, it is skipped by Gson when
 * saving and loading, so a loaded arena starts free until a match claims it.
 */
package net.selvalor.tournaments.struct;

import net.selvalor.storageutils.struct.NewKeyToSave;

import org.bukkit.Location;

public class TournamentArena implements NewKeyToSave<String> {

    private String arenaName;

    private Location spawnPointOne;

    private Location spawnPointTwo;

    private transient boolean active;



    @Override
    public String getKey() {
        return arenaName;
    }

    /**
     * Writes the same field as setArenaName, so renaming also changes the stored key.
     */
    @Override
    public void setKey(String name) {
        this.arenaName = name;
    }

    public String getArenaName() {
        return arenaName;
    }

    public Location getSpawnPointOne() {
        return spawnPointOne;
    }

    public Location getSpawnPointTwo() {
        return spawnPointTwo;
    }

    public boolean isActive() {
        return active;
    }

    public TournamentArena(String arenaName, Location spawnPointOne, Location spawnPointTwo, boolean active) {
        this.arenaName = arenaName;
        this.spawnPointOne = spawnPointOne;
        this.spawnPointTwo = spawnPointTwo;
        this.active = active;
    }

    public void setArenaName(String arenaName) {
        this.arenaName = arenaName;
    }

    public void setSpawnPointOne(Location spawnPointOne) {
        this.spawnPointOne = spawnPointOne;
    }

    public void setSpawnPointTwo(Location spawnPointTwo) {
        this.spawnPointTwo = spawnPointTwo;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
