/*
 * Runs the two-minute join countdown for a tournament. The constructor schedules the task only if
 * the tournament manager reports an active tournament, and it then ticks once a second. Each tick
 * decrements the counter and sends the clickable join invitation to every online player at fixed
 * marks. On reaching zero it builds the queue, closes entry, announces the start, sends the first
 * players to arenas and cancels itself.
 */
package net.selvalor.tournaments.tasks;

import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.utils.Clickable;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TournamentStartTask extends BukkitRunnable {

    private final CrankedTournaments astroTournamentsPlugin;

    private int seconds;

    public TournamentStartTask(CrankedTournaments astroTournamentsPlugin) {
        this.astroTournamentsPlugin = astroTournamentsPlugin;
        // When no tournament is active the task is never scheduled, so run is never called by the
        // scheduler.
        if (!astroTournamentsPlugin.getTournamentManager().isActive()) {
            return;
        }
        // Starts at 121 because run decrements before checking, so the first tick sees 120 and
        // announces the full two minutes.
        seconds = 121;
        // The first tick comes after 40 server ticks (about two seconds), then one every 20 ticks,
        // which is one second at the normal 20 ticks per second.
        runTaskTimer(astroTournamentsPlugin, 40, 20);
    }

    @Override
    public void run() {
        seconds--;

        // Closes entry after building the queue, then sends the first players to arenas and stops
        // the countdown.
        if (seconds == 0) {
            astroTournamentsPlugin.getTournamentManager().setupQueue();
            astroTournamentsPlugin.getTournamentManager().setJoinable(false);
            Bukkit.broadcastMessage("");
            Bukkit.broadcastMessage(Utils.fixColor("&c&lCranked Tournaments &f(1v1 Tournament)"));
            Bukkit.broadcastMessage(Utils.fixColor("&7&oThe tournament event is now starting..."));
            Bukkit.broadcastMessage(Utils.fixColor("&7&oMay the best Cranker win :D"));
            Bukkit.broadcastMessage("");
            Bukkit.broadcastMessage(Utils.fixColor("&cTournament entry has now &c&nCLOSED"));
            Bukkit.broadcastMessage("");
            astroTournamentsPlugin.getTournamentManager().putNextPlayersInArenas();
            // Stops the repeating timer so the counter never goes below zero.
            cancel();
            return;
        }

        // The invitation goes out at 120, 100, 80, 60, 45, 30, 15 and 10 seconds, and at each of
        // the last five seconds.
        if (seconds == 120 || seconds == 100 || seconds == 80 || seconds == 60 || seconds == 45 || seconds == 30 || seconds == 15 || seconds == 10 || (seconds <= 5 && seconds > 0)) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                sendJSONMessage(player);
            }
        }
    }

    /**
     * Splits the seconds into minutes and remainder, appends each part followed by ", ", then cuts
     * at the last comma. The seconds part is always appended, so 120 gives "2m, 0s", 75 gives "1m,
     * 15s" and 5 gives "5s".
     */
    private String getFormattedTime(int seconds) {
        int mins = seconds / 60;
        int secs = seconds % 60;

        StringBuilder builder = new StringBuilder();

        if (mins > 0) {
            builder.append(mins).append("m").append(", ");
        }

        if (secs > 0 || secs == 0) {
            builder.append(secs).append("s").append(", ");
        }

        return builder.substring(0, builder.toString().lastIndexOf(","));
    }


    /**
     * Sends the invitation to one player. The join line is a Clickable built from display text,
     * hover text and the /tournament join command, and the closing line shows the current
     * countdown value.
     */
    private void sendJSONMessage(Player player) {
        player.sendMessage("");
        player.sendMessage(Utils.fixColor("&c&lCranked Tournaments &f(1v1 Tournament)"));
        player.sendMessage(Utils.fixColor("&7&oTournaments are special events where players"));
        player.sendMessage(Utils.fixColor("&7&ofight eachother until only one player remains"));
        player.sendMessage("");
        Clickable clickable = new Clickable("&7Click &nhere&r &7to join the tournament", "&7&oClick to join tournament", "/tournament join");
        clickable.sendToPlayer(player);
        player.sendMessage("");
        player.sendMessage(Utils.fixColor("&cTournament entry will close in &f" + getFormattedTime(seconds)));
        player.sendMessage("");
    }
}
