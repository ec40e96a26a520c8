/*
 * Takes a player out of tournament play when they quit or are kicked. Each event has two handlers.
 * One forfeits a running match through TournamentManager.forfeitMatch, or, when that returns
 * false, sends a listed participant to spawn and removes them from the queue and the participant
 * list. The other calls leaveTournament on any player whose in-tournament flag is set. The first
 * pair does nothing while the match list is empty, so then only the flag-based pair acts.
 */
package net.selvalor.tournaments.listeners;

import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.managers.TournamentManager;
import net.selvalor.tournaments.objects.TournamentPlayer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerQuitListener implements Listener {
    private final CrankedTournaments astroTournamentsPlugin;
    private final TournamentManager tournamentManager;

    public PlayerQuitListener(final CrankedTournaments astroTournamentsPlugin) {
        this.astroTournamentsPlugin = astroTournamentsPlugin;
        // The manager is read once here, so the plugin's manager must exist before this listener
        // is constructed.
        this.tournamentManager = astroTournamentsPlugin.getTournamentManager();
    }

    @EventHandler
    public void playerQuitInTournament(PlayerQuitEvent event) {
        if (event.getPlayer() == null) return;
        TournamentPlayer loser = tournamentManager.getTournamentPlayer(event.getPlayer().getUniqueId());
        // With no match running, this handler ignores the player entirely; onQuitWaiting still
        // acts on a set flag.
        if (astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().size() < 1) return;
        // A true result ends the handler, so the spawn teleport and the list removals below run
        // only when forfeitMatch returns false.
        if (tournamentManager.forfeitMatch(loser, "&cTournaments")) return;
        if (astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().contains(loser)) {
            loser.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            // The queue is checked first, and a player is removed from it only if they are queued.
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(loser))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(loser);
            astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().remove(loser);
        }
    }

    @EventHandler
    public void playerKickInTournament(PlayerKickEvent event) {
        if (event.getPlayer() == null) return;
        TournamentPlayer loser = tournamentManager.getTournamentPlayer(event.getPlayer().getUniqueId());
        if (astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().size() < 1) return;
        // The same steps as playerQuitInTournament, announced under another prefix.
        if (tournamentManager.forfeitMatch(loser, "&c&lCrankedTournaments")) return;
        if (astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().contains(loser)) {
            loser.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(loser))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(loser);
            astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().remove(loser);
        }
    }

    @EventHandler
    public void onKickWaiting(PlayerKickEvent event) {
        TournamentPlayer player = CrankedTournaments.instance.getTournamentManager().getTournamentPlayer(event.getPlayer().getUniqueId());
        // Only a set flag leads to leaveTournament, so kicked players who never joined a
        // tournament are left alone.
        if (player.isInTournament()) {
            player.leaveTournament();
        }
    }

    @EventHandler
    public void onQuitWaiting(PlayerQuitEvent event) {
        TournamentPlayer player = CrankedTournaments.instance.getTournamentManager().getTournamentPlayer(event.getPlayer().getUniqueId());
        if (player.isInTournament()) {
            player.leaveTournament();
        }
    }
}
