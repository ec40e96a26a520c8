/*
 * Keeps per-player tournament statistics keyed by UUID, exposing the UUID as a string through
 * KeyToSave so the storage library can save and load each player by key. Kill/death and win/loss
 * ratios are computed on demand from the counters. leaveTournament removes the player from the
 * shared tournament manager's queue and participant list. The equipment fields are marked
 * transient so serializers that honor the modifier skip them.
 */
package net.selvalor.tournaments.objects;

import java.util.UUID;

import net.selvalor.storageutils.utils.KeyToSave;
import net.selvalor.tournaments.CrankedTournaments;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TournamentPlayer implements KeyToSave {

    private UUID uuid;
    private int kills;
    private int deaths;
    private int tournamenWins;
    private int tournamenLosses;
    private boolean inTournament;

    /**
     * A new player starts outside any tournament with every counter at zero.
     */
    public TournamentPlayer(UUID uuid) {
        this.uuid = uuid;
        this.inTournament = false;
        this.helmet = getHelmet();
        this.chestplate = getChestplate();
        this.leggings = getLeggings();
        this.boots = getBoots();
        this.sword = getSword();
    }

    /**
     * Looks the player up by UUID; Bukkit returns null when that player is offline, so callers
     * must check the result.
     */
    public Player getPlayer() {
        return Bukkit.getPlayer(uuid);
    }

    public String getKey() {
        return uuid.toString();
    }

    /**
     * Used when loading from storage: the key must be a UUID string, otherwise UUID.fromString
     * throws IllegalArgumentException.
     */
    public void setKey(String o) {
        uuid = UUID.fromString(o);
    }

    /**
     * Does nothing unless the player is flagged as in the tournament. The queue is checked first
     * so removeFromQueue is only called for a queued player; the participant removal then runs
     * either way and the flag is cleared last.
     */
    public void leaveTournament() {
        if (inTournament) {
            if (CrankedTournaments.instance.getTournamentManager().getPlayerQueue().contains(this)) {
                CrankedTournaments.instance.getTournamentManager().getPlayerQueue().removeFromQueue(this);
            }
            CrankedTournaments.instance.getTournamentManager().getTournamentParticipants().remove(this);
            this.inTournament = false;
        }
    }

    public void increaseKills() {
        this.kills++;
    }

    public void increaseDeaths() {
        this.deaths++;
    }

    public void increaseWins(){
        this.tournamenWins++;
    }

    public void increaseLosses(){
        this.tournamenLosses++;
    }

    /**
     * With no deaths the ratio is the kill count itself, which avoids dividing by zero: 7 kills
     * and 0 deaths give 7.0, while 7 kills and 2 deaths give 3.5. The value is formatted to one
     * decimal in the default locale, so the separator may be a comma.
     */
    public String getKDR() {
        double kdr;
        if (deaths == 0) {
            kdr = kills;
        } else {
            kdr = (double) kills / (double) deaths;
        }
        return String.format("%.1f", kdr);
    }

    /**
     * Same rule as getKDR applied to wins over losses: 3 wins and 0 losses give 3.0, and 5 wins
     * and 2 losses give 2.5.
     */
    public String getWLRatio() {
        double kdr;
        if (tournamenLosses == 0) {
            kdr = tournamenWins;
        } else {
            kdr = (double) tournamenWins / (double) tournamenLosses;
        }
        return String.format("%.1f", kdr);
    }

    private final transient ItemStack helmet;
    private final transient ItemStack chestplate;
    private final transient ItemStack leggings;
    private final transient ItemStack boots;
    private final transient ItemStack sword;

    public UUID getUuid() {
        return uuid;
    }

    public int getKills() {
        return kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getTournamenWins() {
        return tournamenWins;
    }

    public int getTournamenLosses() {
        return tournamenLosses;
    }

    public boolean isInTournament() {
        return inTournament;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public ItemStack getSword() {
        return sword;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public void setTournamenWins(int tournamenWins) {
        this.tournamenWins = tournamenWins;
    }

    public void setTournamenLosses(int tournamenLosses) {
        this.tournamenLosses = tournamenLosses;
    }

    public void setInTournament(boolean inTournament) {
        this.inTournament = inTournament;
    }
}
