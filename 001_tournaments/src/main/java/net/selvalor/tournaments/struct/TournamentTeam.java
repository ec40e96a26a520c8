/*
 * Groups a leader and members into a tournament team and applies actions to all of them together.
 * Every bulk operation goes through getAllPlayers, which builds a new list on each call with the
 * leader first. win() puts the team back in the manager's queue and moves it to the waiting room.
 * lose() drops it from the participants and sends it to world spawn; both then clear inventories.
 */
package net.selvalor.tournaments.struct;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.teams.struct.Team;
import net.selvalor.tournaments.TournamentsAPI;
import net.selvalor.tournaments.TournamentsPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class TournamentTeam {

    private final TournamentPlayer leader;

    private final List<TournamentPlayer> members;

    public TournamentTeam(TournamentPlayer leader, List<TournamentPlayer> members) {
        this.leader = leader;
        this.members = members;
    }

    /**
     * Builds new player objects directly rather than through PlayerManager, so their alive flags
     * belong to this team alone.
     */
    public TournamentTeam(Team team) {
        leader = new TournamentPlayer(team.getLeader().getUniqueId());
        List<TournamentPlayer> members = new ArrayList<>();
        for(Player member : team.getMembers()) {
            members.add(new TournamentPlayer(member.getUniqueId()));
        }
        this.members = members;
    }

    public int getTeamSize() {
        return getAllPlayers().size();
    }

    /**
     * A new list on every call, so adding to or removing from it never changes the team itself.
     */
    public List<TournamentPlayer> getAllPlayers() {
        List<TournamentPlayer> tempPlayers = new ArrayList<>();
        tempPlayers.add(leader);
        tempPlayers.addAll(members);

        return tempPlayers;
    }

    public List<Player> getAllPlayersAsPlayers() {
        return getAllPlayers().stream().map(TournamentPlayer::getPlayer).collect(Collectors.toList());
    }

    public void sendMessage(String message) {
        getAllPlayers().forEach(player -> player.sendMessage(CC.translate(message)));
    }

    public void playSound(Sound sound) {
        getAllPlayers().forEach(tournamentPlayer -> tournamentPlayer.getPlayer().playSound(tournamentPlayer.getPlayer().getLocation(), sound, 2f, 2f));
    }

    public void teleport(Location location) {
        getAllPlayers().forEach(tournamentPlayer -> tournamentPlayer.getPlayer().teleport(location, PlayerTeleportEvent.TeleportCause.UNKNOWN));
    }

    public void clearInventory() {
        getAllPlayers().forEach(tournamentPlayer -> TournamentsAPI.clearInventory(tournamentPlayer.getPlayer()));
    }

    /**
     * Returns false only when the leader and every member are dead.
     */
    public boolean hasPlayerAlive() {
        for(TournamentPlayer allPlayer : getAllPlayers()) {

            if(allPlayer.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by UUID and returns null when the player is not on this team.
     */
    public TournamentPlayer getTournamentPlayer(Player player) {
        for(TournamentPlayer tournamentPlayer : getAllPlayers()) {
            if(tournamentPlayer.getPlayerUUID().equals(player.getUniqueId()))
                return tournamentPlayer;
        }

        return null;
    }

    /**
     * TournamentPlayer does not override equals, so only the exact objects held by this team
     * match.
     */
    public boolean containsPlayer(TournamentPlayer tournamentPlayer) {
        return getAllPlayers().contains(tournamentPlayer);
    }

    public void win() {
        TournamentsPlugin.getInstance().getTournamentManager().getTeamQueue().enqueue(this);
        teleport(TournamentsPlugin.getInstance().getTournamentManager().getWaitingRoomLocation());
        clearInventory();
    }

    /**
     * Once removed from the participants, the team is not teleported again by the manager's end().
     */
    public void lose() {
        TournamentsPlugin.getInstance().getTournamentManager().getTournamentParticipants().remove(this);
        teleport(Bukkit.getWorld("world").getSpawnLocation());
        clearInventory();
    }

    public TournamentPlayer getLeader() {
        return leader;
    }

    public List<TournamentPlayer> getMembers() {
        return members;
    }
}
