/*
 * Eliminates tournament players killed by another player and settles their match once the victim's
 * team has nobody alive. The handler stops early unless the death has a killer, both players are
 * in the tournament, and a match is found for the victim. When a team's last living player falls,
 * the arena is freed, the match is dropped, the losing team leaves the tournament and the winning
 * team is requeued. The manager is then asked to pair the next teams or, if one team remains, to
 * declare it winner.
 */
package net.selvalor.tournaments.listeners;

import net.selvalor.tournaments.TournamentsAPI;
import net.selvalor.tournaments.TournamentsPlugin;
import net.selvalor.tournaments.managers.TournamentManager;
import net.selvalor.tournaments.struct.TournamentMatch;
import net.selvalor.tournaments.struct.TournamentPlayer;
import net.selvalor.tournaments.struct.TournamentTeam;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

    private TournamentsPlugin plugin;

    /**
     * Read once in the constructor, so the plugin must already return its manager when this
     * listener is built.
     */
    private TournamentManager tournamentManager;

    public DeathListener(TournamentsPlugin plugin) {
        this.plugin = plugin;
        this.tournamentManager = plugin.getTournamentManager();
    }

    @EventHandler
    public void deathHandler(PlayerDeathEvent event) {

        if(event.getEntity() == null)
            return;

        // Deaths with no player killer, such as falls, are ignored, so the victim stays alive in
        // the match.
        if(event.getEntity().getKiller() == null)
            return;

        Player victim = event.getEntity();
        Player attacker = event.getEntity().getKiller();

        System.out.println("here");
        if(!TournamentsAPI.isPlayerInTournament(victim))
            return;

        System.out.println("here 1");
        if(!TournamentsAPI.isPlayerInTournament(attacker))
            return;

        System.out.println("here 2");
        TournamentTeam victimTeam = TournamentsAPI.getTournamentTeamFromPlayer(victim);
        TournamentTeam attackerTeam = TournamentsAPI.getTournamentTeamFromPlayer(attacker);

        System.out.println("here 3");
        // This is the team's own instance, so the kill below changes the same flag that
        // hasPlayerAlive reads.
        TournamentPlayer victimTournamentPlayer = victimTeam.getTournamentPlayer(victim);
        attackerTeam.getTournamentPlayer(attacker);

        System.out.println("here 4");
        // Only a match can be settled, so a victim in no match, such as one in the waiting room,
        // is not eliminated.
        TournamentMatch tournamentMatch = TournamentsAPI.findTournamentMatchFromPlayer(victimTournamentPlayer);
        if(tournamentMatch == null)
            return;

        victimTournamentPlayer.kill();

        System.out.println("here 5");
        // While a teammate is still alive the match goes on and nothing else changes.
        if(!victimTeam.hasPlayerAlive()) {
            System.out.println("here 6");
            // The finished match frees its arena and leaves the match list before the next pairing
            // pass.
            tournamentMatch.getArena().setActive(false);
            tournamentManager.getTournamentMatchList().remove(tournamentMatch);
            // The winner is enqueued before the pairing pass so it can be matched again at once.
            victimTeam.lose();
            attackerTeam.win();
            // In a final, the match list is now empty; if no other team waits, the winner is the
            // only queued team and is declared tournament winner.
            tournamentManager.putNextPlayersInArena();
            return;
        }
    }
}
