/*
 * Lookup helpers that scan the live tournament state held by the plugin's TournamentManager. They
 * map a player to their participating team or current match, answer whether a player is in the
 * event, and forward inventory clearing. Each lookup is a linear scan and returns null or false
 * when nothing matches.
 */
package net.selvalor.tournaments;

import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.tournaments.managers.TournamentManager;
import net.selvalor.tournaments.struct.TournamentMatch;
import net.selvalor.tournaments.struct.TournamentPlayer;
import net.selvalor.tournaments.struct.TournamentTeam;

import org.bukkit.entity.Player;

public class TournamentsAPI {

    /**
     * Resolved once when the class is first loaded, so the plugin must have finished enabling
     * before any method here runs; otherwise the field keeps a null manager.
     */
    private static TournamentManager tournamentManager = TournamentsPlugin.getInstance().getTournamentManager();

    public static void clearInventory(Player player) {
        InventoryUtils.clearInventory(player);
    }

    public static TournamentTeam getTournamentTeamFromPlayer(Player player) {
        for (TournamentTeam tournamentTeam : tournamentManager.getTournamentParticipants()) {
            for (TournamentPlayer tournamentPlayer : tournamentTeam.getAllPlayers()) {
                // Matches on the player's UUID rather than on the Player object.
                if (tournamentPlayer.getPlayerUUID().equals(player.getUniqueId())) return tournamentTeam;
            }
        }
        return null;
    }

    public static boolean isPlayerInTournament(Player player) {
        for (TournamentTeam tournamentTeam : tournamentManager.getTournamentParticipants()) {
            // This check compares Player objects through the list's contains, unlike the UUID
            // match used when finding a team.
            if (tournamentTeam.getAllPlayersAsPlayers().contains(player)) return true;
        }
        return false;
    }

    public static TournamentMatch findTournamentMatchFromPlayer(TournamentPlayer tournamentPlayer) {
        for (TournamentMatch tournamentMatch : tournamentManager.getTournamentMatchList()) {
            // Team one is checked before team two, and the first match in list order is returned.
            if (tournamentMatch.getTeamOne().containsPlayer(tournamentPlayer)) return tournamentMatch;
            if (tournamentMatch.getTeamTwo().containsPlayer(tournamentPlayer)) return tournamentMatch;
        }
        return null;
    }
}
