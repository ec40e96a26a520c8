package net.selvalor.tournaments.listeners;

import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.managers.TournamentManager;
import net.selvalor.tournaments.objects.TournamentMatch;
import net.selvalor.tournaments.objects.TournamentPlayer;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * A player who quits or is kicked mid-match loses, and the opponent wins. A participant who is in
 * no match is only dropped from the queue and the participant list.
 */
public class PlayerQuitListener implements Listener {
    private final CrankedTournaments astroTournamentsPlugin;
    private final TournamentManager tournamentManager;

    public PlayerQuitListener(final CrankedTournaments astroTournamentsPlugin) {
        this.astroTournamentsPlugin = astroTournamentsPlugin;
        this.tournamentManager = astroTournamentsPlugin.getTournamentManager();
    }

    @EventHandler
    public void playerQuitInTournament(PlayerQuitEvent event) {
        if (event.getPlayer() == null) return;
        TournamentPlayer loser = tournamentManager.getTournamentPlayer(event.getPlayer().getUniqueId());
        // With no running matches this returns early, so the participant cleanup at the end of the
        // method is not reached.
        if (astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().size() < 1) return;
        if (tournamentManager.forfeitMatch(loser)) return;
        // This is reached only when the player is in no running match. A waiting participant is
        // removed without any broadcast.
        if (astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().contains(loser)) {
            loser.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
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
        // These are the same steps as playerQuitInTournament. The method returns right after the
        // removal below, so the iterator is never advanced over the changed list.
        for (TournamentMatch tournamentMatch : astroTournamentsPlugin.getTournamentManager().getTournamentMatchList()) {
            if (!(tournamentMatch.getPlayerOne() == loser || tournamentMatch.getPlayerTwo() == loser)) continue;
            loser.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            TournamentPlayer winner;
            if (tournamentMatch.getPlayerOne() == loser) {
                winner = tournamentMatch.getPlayerTwo();
            } else {
                loser = tournamentMatch.getPlayerTwo();
                winner = tournamentMatch.getPlayerOne();
            }
            for (TournamentPlayer player : astroTournamentsPlugin.getTournamentManager().getTournamentParticipants()) {
                player.getPlayer().sendMessage(Utils.fixColor("&c&lCrankedTournaments &8| &7" + winner.getPlayer().getName() + " &ehas beaten the player &7" + loser.getPlayer().getName() + " &ein a tournament match"));
            }
            tournamentMatch.getArena().reset();
            astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().remove(tournamentMatch);
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(loser))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(loser);
            astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().remove(loser);
            winner.getPlayer().teleport(astroTournamentsPlugin.getTournamentManager().getWaitingRoomLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            loser.getPlayer().sendMessage(Utils.fixColor("&cYou have been eliminated from the tournament"));
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(winner))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(winner);
            astroTournamentsPlugin.getTournamentManager().getPlayerQueue().enqueue(winner);
            astroTournamentsPlugin.getServer().getScheduler().runTaskLater(astroTournamentsPlugin, () -> astroTournamentsPlugin.getTournamentManager().putNextPlayersInArenas(), 20L);
            InventoryUtils.clearInventory(loser.getPlayer());
            InventoryUtils.clearInventory(winner.getPlayer());
            return;
        }
        if (astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().contains(loser)) {
            loser.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(loser))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(loser);
            astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().remove(loser);
        }
    }

    /**
     * This clears the isInTournament flag through leaveTournament, separately from the match
     * handling for the same event.
     */
    @EventHandler
    public void onKickWaiting(PlayerKickEvent event) {
        TournamentPlayer player = CrankedTournaments.instance.getTournamentManager().getTournamentPlayer(event.getPlayer().getUniqueId());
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
