/*
 * Handles the /tournament command, also reached as /tm, /crankedtournaments and /tournaments.
 * Through it players join, leave and inspect a tournament, and holders of tournaments.* start and
 * end one. Each handler reads or changes state on the plugin's TournamentManager. Start sets the
 * tournament active and joinable; join adds the sender's record to the participants and moves them
 * to the waiting room. Leave forfeits and removes the sender, and end teleports everyone to the
 * spawn of the world named "world" before ending the tournament. Refusals send a red message with
 * an anvil sound.
 */
package net.selvalor.tournaments.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.NoPermission;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.inventory.TournamentInventory;
import net.selvalor.tournaments.managers.TournamentManager;
import net.selvalor.tournaments.tasks.TournamentStartTask;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

@Command(value = "tournament")
@Alias(value = {"tm", "crankedtournaments", "tournaments"})
public class TournamentCommand extends CommandBase {

    private final CrankedTournaments astroTournamentsPlugin;
    // Captured once at construction; handlers mix this field with fresh getTournamentManager()
    // calls, which return the same object unless onEnable runs again.
    private final TournamentManager tournamentManager;
    /**
     * Holds only the countdown from the latest start. End cancels this instance.
     */
    private TournamentStartTask tournamentStartTask;

    public TournamentCommand(CrankedTournaments astroTournamentsPlugin) {
        this.astroTournamentsPlugin = astroTournamentsPlugin;
        this.tournamentManager = astroTournamentsPlugin.getTournamentManager();
    }

    @Default
    public void defaultCommand(final CommandSender commandSender) {
        final Player player = (Player) commandSender;
        // A new TournamentInventory is built for this player on every call, then opened with a
        // chest sound at volume 2 and pitch 2.
        TournamentInventory tournamentInventory = new TournamentInventory(player);
        tournamentInventory.getUI().open(player);
        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 2, 2);
    }

    @SubCommand("help")
    public void helpCommand(final CommandSender commandSender) {
        // Senders holding tournaments.*, which start and end require, get the admin list. Everyone
        // else gets the user list.
        if (commandSender.hasPermission("tournaments.*")) {
            sendAdminHelp(commandSender);
            return;
        } sendUserHelp(commandSender);

    }

    @SubCommand("join")
    public void joinCommand(final CommandSender commandSender) {
        final Player player = (Player) commandSender;
        // The checks run in a fixed order: active, joinable, already in, empty inventory. The
        // first one that fails sends its message and returns, so a refused join changes nothing.
        if (!astroTournamentsPlugin.getTournamentManager().isActive()) {
            player.sendMessage(Utils.fixColor("&cThere is no tournament currently active"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        if(!astroTournamentsPlugin.getTournamentManager().isJoinable()) {
            player.sendMessage(Utils.fixColor("&cYou can no longer join this tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        // The sender's record is looked up by UUID and searched for in the participant collection,
        // so a player already registered is turned away.
        if (tournamentManager.getTournamentParticipants().contains(tournamentManager.getTournamentPlayer(player.getUniqueId()))) {
            player.sendMessage(Utils.fixColor("&cYou are already in the tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        if (!Utils.isEmptyInventory(player)) {
            player.sendMessage(Utils.fixColor("&cYou must have an empty inventory to join the tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        // The record is both added to the participants and flagged as in the tournament. Leave
        // checks the flag and info counts the collection, so both change here together.
        tournamentManager.getTournamentParticipants().add(tournamentManager.getTournamentPlayer(player.getUniqueId()));
        tournamentManager.getTournamentPlayer(player.getUniqueId()).setInTournament(true);
        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 2, 2);
        player.teleport(astroTournamentsPlugin.getTournamentManager().getWaitingRoomLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        player.sendMessage(Utils.fixColor("&aYou have successfully joined the tournament"));
        // Flight is turned off after the teleport, so the player cannot fly inside the waiting
        // room.
        player.setFlying(false);
        player.setAllowFlight(false);
    }

    @SubCommand("leave")
    public void leaveCommand(final CommandSender commandSender) {
        final Player player = (Player) commandSender;
        if (!astroTournamentsPlugin.getTournamentManager().isActive()) {
            player.sendMessage(Utils.fixColor("&cThere is no tournament currently active"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        // Unlike join, this tests the record's in-tournament flag rather than membership in the
        // participant collection.
        if (!astroTournamentsPlugin.getTournamentManager().getTournamentPlayer(player.getUniqueId()).isInTournament()) {
            player.sendMessage(Utils.fixColor("&cYou are not in a tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        // A fighter who leaves loses the match, as one who quits does.
        tournamentManager.forfeitMatch(tournamentManager.getTournamentPlayer(player.getUniqueId()), "&cTournaments");
        // Runs after forfeitMatch, so the match is settled while the record still shows the player
        // as in the tournament.
        CrankedTournaments.instance.getTournamentManager().getTournamentPlayer(player.getUniqueId()).leaveTournament();
        player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 2, 2);
        // Sends the player to the spawn of the world named "world", the same place end sends every
        // participant.
        player.teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        player.sendMessage(Utils.fixColor("&aYou have successfully left the tournament"));
    }

    @SubCommand("info")
    public void infoCommand(final CommandSender commandSender) {
        final Player player = (Player) commandSender;
        if (!astroTournamentsPlugin.getTournamentManager().isActive()) {
            player.sendMessage(Utils.fixColor("&cThere is no tournament currently active"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        // The count is the size of the participant collection, so it includes everyone join has
        // added and nothing has yet removed.
        player.sendMessage(Utils.fixColor("Players Remaining: " + astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().size()));
    }

    @SubCommand("start")
    @Permission("tournaments.*")
    @NoPermission("&cAn internal error occurred when executing this command.")
    public void startCommand(final CommandSender commandSender) {
        final Player player = (Player) commandSender;
        // A second start is refused while a tournament is active, so the task held in
        // tournamentStartTask is not replaced mid-tournament.
        if (astroTournamentsPlugin.getTournamentManager().isActive()) {
            player.sendMessage(Utils.fixColor("&cThere is already an active tournament event"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        player.sendMessage(Utils.fixColor("&aYou have successfully started a tournament"));
        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 2, 2);
        // Both flags are set before the start task is constructed, so the task begins with the
        // tournament already active and open for joining.
        astroTournamentsPlugin.getTournamentManager().setActive(true);
        astroTournamentsPlugin.getTournamentManager().setJoinable(true);
        tournamentStartTask = new TournamentStartTask(astroTournamentsPlugin);
    }

    @SubCommand("end")
    @Permission("tournaments.*")
    @NoPermission("&cAn internal error occurred when executing this command.")
    public void endCommand(final CommandSender commandSender) {
        final Player player = (Player) commandSender;
        if (!astroTournamentsPlugin.getTournamentManager().isActive()) {
            player.sendMessage(Utils.fixColor("&cThere is not an active tournament event"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2, 2);
            return;
        }
        // Participants are teleported before end() is called, so the teleports act on the
        // participant list as it stood during the tournament.
        astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().forEach(participant -> participant.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN));
        astroTournamentsPlugin.getTournamentManager().end();
        // The countdown ends with its tournament, so it announces nothing more and closes no entry.
        tournamentStartTask.cancel();
        player.sendMessage(Utils.fixColor("&aYou have successfully ended a tournament"));
        player.playSound(player.getLocation(), Sound.BAT_TAKEOFF, 2, 2);
    }

    // Lists only join, leave and info, the subcommands that need no permission.
    private void sendUserHelp(final CommandSender commandSender) {
        commandSender.sendMessage(Utils.fixColor("&a-------[ &2Tournaments &a]-------"));
        commandSender.sendMessage(Utils.fixColor("&a[] &8- &7Optional argument"));
        commandSender.sendMessage(Utils.fixColor("&2<> &8- &7Required argument"));
        commandSender.sendMessage("");
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament join"));
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament leave"));
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament info"));
        commandSender.sendMessage(Utils.fixColor("&a-------[ &2Tournaments  &a]-------"));
    }

    // Repeats the user entries, then adds the start, end and reload lines after a blank line.
    private void sendAdminHelp(final CommandSender commandSender) {
        commandSender.sendMessage(Utils.fixColor("&a-------[ &2Tournaments &a]-------"));
        commandSender.sendMessage(Utils.fixColor("&a[] &8- &7Optional argument"));
        commandSender.sendMessage(Utils.fixColor("&2<> &8- &7Required argument"));
        commandSender.sendMessage("");
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament join"));
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament leave"));
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament info"));
        commandSender.sendMessage("");
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament start <time>"));
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament end"));
        commandSender.sendMessage(Utils.fixColor(" &2* &a/tournament reload"));
        commandSender.sendMessage(Utils.fixColor("&a-------[ &2Tournaments  &a]-------"));
    }
}
