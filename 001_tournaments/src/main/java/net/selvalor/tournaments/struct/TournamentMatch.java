/*
 * Pairs two teams in one arena; start() sends team one to the arena's first spawn point and team
 * two to the second. The match keeps no result or score of its own: the death listener ends it
 * when the victim's team has nobody alive.
 */
package net.selvalor.tournaments.struct;

import org.bukkit.event.player.PlayerTeleportEvent;

public class TournamentMatch {

    private TournamentTeam teamOne, teamTwo;

    private TournamentArena arena;

    /**
     * Every player of both teams is made alive, teleported and greeted, with cause UNKNOWN as in
     * the other tournament teleports.
     */
    public void start() {
        for(TournamentPlayer tournamentPlayer : teamOne.getAllPlayers()) {
            // This revives players eliminated in earlier rounds, since a requeued winning team
            // keeps the dead flags its members got before.
            tournamentPlayer.setAlive(true);
            tournamentPlayer.getPlayer().teleport(arena.getSpawnPointOne(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            tournamentPlayer.sendMessage("good luck");
        }

        for(TournamentPlayer tournamentPlayer : teamTwo.getAllPlayers()) {
            tournamentPlayer.setAlive(true);
            tournamentPlayer.getPlayer().teleport(arena.getSpawnPointTwo(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            tournamentPlayer.sendMessage("good luck");
        }
    }

    public TournamentTeam getTeamOne() {
        return teamOne;
    }

    public TournamentTeam getTeamTwo() {
        return teamTwo;
    }

    public TournamentArena getArena() {
        return arena;
    }

    public TournamentMatch(TournamentTeam teamOne, TournamentTeam teamTwo, TournamentArena arena) {
        this.teamOne = teamOne;
        this.teamTwo = teamTwo;
        this.arena = arena;
    }
}
