/*
 * Holds the state of one fighting arena: its two spawn locations, the pair of players currently
 * fighting in it, an integer timestamp and an in-use flag. Callers mark it busy through the
 * setters when a match starts and call reset to return it to an idle state. The constructor takes
 * every field, so an arena can be built already idle or already occupied.
 */
package net.selvalor.tournaments.objects;

import net.selvalor.tournaments.utils.Pair;

import org.bukkit.Location;

public class Arena {

    /**
     * Arena Location One, Arena Location Two
     */
    private Pair<Location, Location> locations;
    //Fighter One, Fighter Two
    private Pair<TournamentPlayer, TournamentPlayer> currentlyFighting;
    /**
     * Set to 0 by reset; nothing in this class advances it, so its unit and meaning come from
     * whoever calls the setter.
     */
    private int currentTimeStamp;
    //Is the arena in use by a match
    private boolean inUse;
    private String id;

    /**
     * Replaces the fighter pair with a Pair holding two nulls rather than null itself, so
     * getCurrentlyFighting still returns a Pair after a reset; id and locations are kept so the
     * arena can be reused.
     */
    public void reset() {
        this.currentlyFighting = new Pair<>(null, null);
        this.inUse = false;
        this.currentTimeStamp = 0;
    }

    public String getId() {
        return id;
    }

    public Pair<Location, Location> getLocations() {
        return locations;
    }

    public Pair<TournamentPlayer, TournamentPlayer> getCurrentlyFighting() {
        return currentlyFighting;
    }

    public int getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public boolean isInUse() {
        return inUse;
    }

    public Arena(String id, Pair<Location, Location> locations, Pair<TournamentPlayer, TournamentPlayer> currentlyFighting, int currentTimeStamp, boolean inUse) {
        this.id = id;
        this.locations = locations;
        this.currentlyFighting = currentlyFighting;
        this.currentTimeStamp = currentTimeStamp;
        this.inUse = inUse;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocations(Pair<Location, Location> locations) {
        this.locations = locations;
    }

    public void setCurrentlyFighting(Pair<TournamentPlayer, TournamentPlayer> currentlyFighting) {
        this.currentlyFighting = currentlyFighting;
    }

    public void setCurrentTimeStamp(int currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }
}
