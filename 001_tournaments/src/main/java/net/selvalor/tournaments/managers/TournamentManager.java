/*
 * Runs one tournament at a time: participant teams are queued, paired two at a time into free
 * arenas as matches, and everything is reset at the end. setupQueue fills the queue from the
 * participant list, and putNextPlayersInArena starts as many matches as free arenas and queued
 * pairs allow. It is called again after each settled match, when the winner has been requeued and
 * the loser removed from the participants. Once a single team waits and no match is running, that
 * team is announced and end() clears all state and frees every arena.
 */
package net.selvalor.tournaments.managers;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.crankedutils.utils.Queue;
import net.selvalor.tournaments.TournamentsAPI;
import net.selvalor.tournaments.TournamentsPlugin;
import net.selvalor.tournaments.constants.TournamentStatus;
import net.selvalor.tournaments.struct.TournamentArena;
import net.selvalor.tournaments.struct.TournamentMatch;
import net.selvalor.tournaments.struct.TournamentPlayer;
import net.selvalor.tournaments.struct.TournamentTeam;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerTeleportEvent;

public class TournamentManager {

    private TournamentsPlugin plugin;

    /**
     * Null until set, so all three status checks return false before setStatus is first called.
     */
    private TournamentStatus status;

    private int teamSize;

    /**
     * Teams waiting for an opponent; winners return here through TournamentTeam.win.
     */
    private Queue<TournamentTeam> teamQueue;

    /**
     * Every team still in the tournament, whether queued or fighting; losing teams remove
     * themselves, and end() teleports whoever is left.
     */
    private List<TournamentTeam> tournamentParticipants;

    /**
     * Matches in progress; an empty list together with one queued team means the tournament is
     * decided.
     */
    private final List<TournamentMatch> tournamentMatchList = new ArrayList<>();


    public TournamentManager(TournamentsPlugin plugin) {
        this.plugin = plugin;
        this.tournamentParticipants = new ArrayList<>();
        this.teamQueue = new Queue<>();
    }

    public boolean isActive() {
        return status == TournamentStatus.ACTIVE;
    }

    public boolean isJoinable() {
        return status == TournamentStatus.JOINABLE;
    }

    public boolean isInactive() {
        return status == TournamentStatus.INACTIVE;
    }

    /**
     * With one queued team left and no match still fought it is dequeued and declared winner;
     * with none, nothing happens.
     */
    public void putNextPlayersInArena() {
        if(teamQueue.size() == 1 && tournamentMatchList.isEmpty()) {
            selectWinner(teamQueue.dequeue());
            return;
        }

        System.out.println("here");
        // With fewer than two teams waiting, no match can start; a lone team waits for a running
        // match to finish.
        if(teamQueue.size() < 2)
            return;

        System.out.println("here2");
        // Arenas are taken in cache order and busy ones are skipped; for example, 5 queued teams
        // and 3 free arenas start two matches, and the last team keeps waiting.
        for(TournamentArena tournamentArena : plugin.getArenaManager().getCacheValues()) {
            // each match takes two teams from the queue
            if(teamQueue.size() < 2)
                break;

            System.out.println("arena name: " + tournamentArena.getArenaName());
            if(tournamentArena.isActive())
                continue;

            setupTournamentMatch(tournamentArena);
        }
    }

    /**
     * The caller has checked that at least two teams are queued; marking the arena active first
     * keeps later passes from reusing it.
     */
    private void setupTournamentMatch(TournamentArena tournamentArena) {

        tournamentArena.setActive(true);
        TournamentMatch tournamentMatch = new TournamentMatch(teamQueue.dequeue(), teamQueue.dequeue(), tournamentArena);
        tournamentMatch.start();

        tournamentMatchList.add(tournamentMatch);
    }

    /**
     * Announcing the winner ends the tournament, which sends the winner to spawn with the other
     * participants.
     */
    private void selectWinner(TournamentTeam winningTeam) {
        Bukkit.broadcastMessage(winningTeam.getLeader().getPlayer().getName() + " wins");
        end();
    }

    /**
     * A team size of 3 gives "3v3".
     */
    public String getTournamentTeamSizeFixedString() {
        return teamSize + "v" + teamSize;
    }


    /**
     * Teleporting must come first, because it reads the participants that are cleared after it.
     * Every participant, queued or fighting, is moved; every arena is then marked free.
     */
    public void end() {
        teleportAllPlayersToSpawn();
        teamQueue.clear();
        tournamentParticipants.clear();
        setStatus(TournamentStatus.INACTIVE);
        tournamentMatchList.clear();

        for(TournamentArena tournamentArena : plugin.getArenaManager().getCacheValues()) {
            tournamentArena.setActive(false);
        }
    }

    /**
     * Players go to the spawn of the world named "world", and each inventory is cleared after the
     * teleport.
     */
    private void teleportAllPlayersToSpawn() {
        for(TournamentTeam tournamentTeam : tournamentParticipants) {
            for(TournamentPlayer tournamentPlayer : tournamentTeam.getAllPlayers()) {
                tournamentPlayer.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
                TournamentsAPI.clearInventory(tournamentPlayer.getPlayer());
            }
        }
    }

    /**
     * Appends to whatever the queue already holds; only end() empties it.
     */
    public void setupQueue() {
        for(TournamentTeam tournamentTeam : getTournamentParticipants()) {
            teamQueue.enqueue(tournamentTeam);
        }
    }

    /**
     * Fixed point 50, 50, 50 in "world", built anew on each call; eliminated players and winning
     * teams are sent here.
     */
    public Location getWaitingRoomLocation() {
        return new Location(Bukkit.getWorld("world"), 50, 50, 50);
    }

    public TournamentStatus getStatus() {
        return status;
    }

    public void setStatus(TournamentStatus status) {
        this.status = status;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public Queue<TournamentTeam> getTeamQueue() {
        return teamQueue;
    }

    public List<TournamentTeam> getTournamentParticipants() {
        return tournamentParticipants;
    }

    public List<TournamentMatch> getTournamentMatchList() {
        return tournamentMatchList;
    }
}
