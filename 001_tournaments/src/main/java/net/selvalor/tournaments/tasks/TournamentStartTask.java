/*
 * Counts down once per run from 31 while the tournament manager is active at construction, showing
 * every online player a clickable join prompt at 30, 15, 10 and 5 to 1 seconds left. At zero, if
 * nobody has joined, it ends the tournament. Otherwise it sets up the queue, marks the tournament
 * active, announces that entry has closed and moves the next players into the arena. How often run
 * fires depends on how the task is scheduled.
 */
package net.selvalor.tournaments.tasks;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.Clickable;
import net.selvalor.tournaments.TournamentsPlugin;
import net.selvalor.tournaments.constants.TournamentStatus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TournamentStartTask extends BukkitRunnable {

    private final TournamentsPlugin plugin;

    private int seconds;

    public TournamentStartTask(TournamentsPlugin plugin) {
        this.plugin = plugin;

        // When the manager is inactive, seconds stays 0, so the first run drops it below zero and
        // neither branch in run ever fires.
        if (plugin.getTournamentManager().isInactive())
            return;

        // Starts one above 30 because run decrements before checking, so the first run announces
        // 30 seconds.
        seconds = 31;
    }

    @Override
    public void run() {

        seconds--;

        if (seconds == 0) {

            // An empty participant list ends the event instead of starting it.
            if (plugin.getTournamentManager().getTournamentParticipants().size() == 0) {
                plugin.getTournamentManager().end();
                Bukkit.broadcastMessage(CC.translate("&cThe ongoing tournament event has been forcefully ended"));
                return;
            }

            plugin.getTournamentManager().setupQueue();
            plugin.getTournamentManager().setStatus(TournamentStatus.ACTIVE);

            Bukkit.broadcastMessage("");
            Bukkit.broadcastMessage(CC.translate("&c&lCranked Tournaments &f(" + plugin.getTournamentManager().getTournamentTeamSizeFixedString() + " Tournament)"));
            Bukkit.broadcastMessage(CC.translate("&7&oThe tournament event is now starting..."));
            Bukkit.broadcastMessage(CC.translate("&7&oMay the best player win :D"));
            Bukkit.broadcastMessage("");
            Bukkit.broadcastMessage(CC.translate("&cTournament entry has now &c&nCLOSED"));
            Bukkit.broadcastMessage("");

            plugin.getTournamentManager().putNextPlayersInArena();

            return;
        }

        // && binds tighter than ||, so the last clause covers 1 to 5 inclusive.
        if (seconds == 60 || seconds == 30 || seconds == 15 || seconds ==  10 ||
                seconds <= 5 && seconds > 0) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                sendJSONMessage(player);
            }

            return;
        }
    }

    /**
     * Splits the value into minutes and seconds and cuts the trailing ", " at the last comma. For
     * example, 75 gives "1m, 15s" and 5 gives "5s". The seconds part is always appended, so 60
     * gives "1m, 0s".
     */
    private String getFormattedTime(int seconds) {
        int minutes = seconds / 60;
        seconds = seconds % 60;

        StringBuilder builder = new StringBuilder();
        if (minutes > 0)
            builder.append(minutes).append("m, ");
        if (seconds > 0 || seconds == 0)
            builder.append(seconds).append("s, ");

        return  builder.substring(0, builder.toString().lastIndexOf(","));
    }

    private void sendJSONMessage(Player player) {
        player.sendMessage("");
        player.sendMessage(CC.translate("&c&lCranked Tournaments &f(" + plugin.getTournamentManager().getTournamentTeamSizeFixedString() + " Tournament)"));
        player.sendMessage(CC.translate("&7&oTournaments are special events where players"));
        player.sendMessage(CC.translate("&7&ofight eachother until only one player remains"));
        player.sendMessage("");
        Clickable clickable = new Clickable("&7Click &nhere&r &7to join the tournament", "&7&oClick to join tournament", "/tournament join");
        clickable.sendToPlayer(player);
        player.sendMessage("");
        player.sendMessage(CC.translate("&cTournament entry will close in &f" + getFormattedTime(seconds)));
        player.sendMessage("");
    }
}
