/*
 * Handles the tournament command and its subcommands: starting a joinable event with a chosen team
 * size, force-ending it, letting players or team leaders join, and placing arena spawn points.
 * Start sets the manager's team size and JOINABLE status, then launches a once-a-second start task
 * that this instance keeps so forceend can cancel it. Join runs a fixed chain of checks, each of
 * which sends an error and stops. It then wraps the player's team from the teams plugin, adds it
 * to the participant list and sends it to the waiting room.
 */
package net.selvalor.tournaments.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Optional;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.crankedutils.utils.SoundUtils;
import net.selvalor.teams.TeamsAPI;
import net.selvalor.tournaments.TournamentsAPI;
import net.selvalor.tournaments.TournamentsPlugin;
import net.selvalor.tournaments.constants.TournamentStatus;
import net.selvalor.tournaments.struct.TournamentArena;
import net.selvalor.tournaments.struct.TournamentPlayer;
import net.selvalor.tournaments.struct.TournamentTeam;
import net.selvalor.tournaments.tasks.TournamentStartTask;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("tournament")
@Alias("tm")
public class TournamentCommand extends CommandBase {

    /**
     * Holds the task launched by the latest start on this command so that forceend can cancel it.
     */
    private TournamentStartTask tournamentStartTask;
    private TournamentsPlugin plugin;

    public TournamentCommand(TournamentsPlugin plugin) {
        this.plugin = plugin;
    }

    @Default
    public void defaultCommand(Player player) {
    }

    @SubCommand("start")
    @Permission("tournament.*")
    public void startTournamentCommand(CommandSender commandSender, @Optional Integer teamSize) {
        // A missing argument means a solo event: "tm start" gives size 1 and "tm start 2" gives
        // size 2.
        if (teamSize == null) {
            teamSize = 1;
        }
        // A new event is only allowed when the manager reports neither active nor joinable.
        if (plugin.getTournamentManager().isActive() || plugin.getTournamentManager().isJoinable()) {
            commandSender.sendMessage(CC.translate("&cThere is already an active tournament event"));
            SoundUtils.tryPlayErrorSound(commandSender);
            return;
        }
        plugin.getTournamentManager().setTeamSize(teamSize);
        SoundUtils.playSoundIfPlayer(commandSender, Sound.ORB_PICKUP);
        plugin.getTournamentManager().setStatus(TournamentStatus.JOINABLE);
        tournamentStartTask = new TournamentStartTask(plugin);
        // Runs first right away and then every 20 ticks, which is about once a second on a server
        // at normal speed.
        tournamentStartTask.runTaskTimer(plugin, 0L, 20L);
        commandSender.sendMessage(CC.translate("&aYou have successfully started a " + plugin.getTournamentManager().getTournamentTeamSizeFixedString() + " tournament"));
    }

    @SubCommand("forceend")
    @Permission("tournament.*")
    public void endTournamentCommand(CommandSender commandSender) {
        if (!plugin.getTournamentManager().isActive() && !plugin.getTournamentManager().isJoinable()) {
            commandSender.sendMessage(CC.translate("&cThere is not an active tournament event"));
            SoundUtils.tryPlayErrorSound(commandSender);
            return;
        }
        // The manager is ended before the start task is cancelled, and everyone online is told
        // through the broadcast.
        plugin.getTournamentManager().end();
        tournamentStartTask.cancel();
        commandSender.sendMessage(CC.translate("&aYou have successfully ended a tournament"));
        SoundUtils.playSoundIfPlayer(commandSender, Sound.BAT_TAKEOFF);
        Bukkit.broadcastMessage(CC.translate("&cThe ongoing tournament event has been forcefully ended"));
    }

    @SubCommand("join")
    public void joinTournamentCommand(Player player) {
        // Checks stop at the first failure, each sending a red message and an anvil sound, so the
        // player sees one reason at a time.
        if (TournamentsAPI.isPlayerInTournament(player)) {
            player.sendMessage(CC.translate("&cYou are already in this tournament!"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return;
        }
        if (!plugin.getTournamentManager().isJoinable()) {
            player.sendMessage(CC.translate("&cNo tournament is running or the tournament is no longer joinable"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return;
        }
        if (!InventoryUtils.isEmptyInventory(player)) {
            player.sendMessage(CC.translate("&cYou must have an empty inventory to join the tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return;
        }

        // 1v1 team check
        if (plugin.getTournamentManager().getTeamSize() == 1) {
            // If the player's team has other members
            if (TeamsAPI.hasTeam(player) && TeamsAPI.getTeamSize(player) > 1) {
                player.sendMessage(CC.translate("&cYou cannot have people in your team when joining a 1v1 tournament"));
                player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
                return;
            }
        } else if (plugin.getTournamentManager().getTeamSize() > 1) {
            if (!runTeamChecks(player)) {
                return;
            }
        }

        // Make sure player has a team
        if (!TeamsAPI.hasTeam(player)) {
            // A solo player without a team gets one created, so every entrant can be wrapped the
            // same way as a TournamentTeam.
            TeamsAPI.createTeam(player);
        }

        TournamentTeam tournamentTeam = new TournamentTeam(TeamsAPI.getTeamFromPlayer(player));
        // Uses the list's contains, so whether a team counts as already entered depends on how
        // TournamentTeam defines equality.
        if (plugin.getTournamentManager().getTournamentParticipants().contains(tournamentTeam)) {
            player.sendMessage(CC.translate("&cYou are already in the tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return;
        }
        finish(tournamentTeam);
    }

    private void finish(TournamentTeam tournamentTeam) {
        // The team is registered first; the sound, message and teleport to the manager's waiting
        // room then go to the whole team.
        plugin.getTournamentManager().getTournamentParticipants().add(tournamentTeam);
        tournamentTeam.playSound(Sound.ORB_PICKUP);
        tournamentTeam.sendMessage("&aYou have successfully joined the tournament");
        tournamentTeam.teleport(plugin.getTournamentManager().getWaitingRoomLocation());
    }

    /**
     * Returns true only when the player has a team, that team is not yet entered, its size equals
     * the event's team size exactly, the player is its leader and every member's inventory is
     * empty; for example, a two-player team cannot enter a size three event.
     */
    private boolean runTeamChecks(Player player) {
        // If the player doesn't have a team
        if (!TeamsAPI.hasTeam(player)) {
            player.sendMessage(CC.translate("&cYou must have a team to join the tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return false;
        }

        TournamentTeam tournamentTeam = new TournamentTeam(TeamsAPI.getTeamFromPlayer(player));

        if (plugin.getTournamentManager().getTournamentParticipants().contains(tournamentTeam)) {
            player.sendMessage(CC.translate("&cYou are already in the tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return false;
        }

        int maxPlayersInTeam = plugin.getTournamentManager().getTeamSize();

        // If there isn't exactly the required number of players in the team
        if (tournamentTeam.getTeamSize() != maxPlayersInTeam)
        {
            player.sendMessage(CC.translate("&cYour team must only consist of " + maxPlayersInTeam + " players to join this tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return false;
        }

        // If the player isn't the leader of the team
        if (tournamentTeam.getLeader().getPlayer() != player)
        {
            // The leader check compares Player references, so the joining player must be the same
            // object the leader resolves to.
            player.sendMessage(CC.translate("&cYou must be the team leader to enter the tournament"));
            player.playSound(player.getLocation(), Sound.ANVIL_LAND, 2L, 2L);
            return false;
        }

        // If one of the team members has items in their inventory
        for (TournamentPlayer tournamentPlayer : tournamentTeam.getAllPlayers())
        {
            if (!InventoryUtils.isEmptyInventory(tournamentPlayer.getPlayer()))
            {
                // Stops at the first member with items and names that member to the whole team.
                tournamentTeam.sendMessage("&c" + tournamentPlayer.getPlayer().getName() + " does not have an empty inventory");
                tournamentTeam.playSound(Sound.ANVIL_LAND);
                return false;
            }
        }

        return true;
    }

    @SubCommand("setspawn")
    @Permission("cranked.admin")
    public void setSpawnCommand(Player player, String tournamentArena, String team) {
        // An existing arena gets one spawn moved to the player's position: "true" sets spawn one,
        // "false" sets spawn two, and any other value changes neither while still replying.
        if (plugin.getArenaManager().containsKey(tournamentArena)) {
            TournamentArena tournamentArenaObject = plugin.getArenaManager().getFromCache(tournamentArena);
            if (team.equals("true")) tournamentArenaObject.setSpawnPointOne(player.getLocation());
            if (team.equals("false")) tournamentArenaObject.setSpawnPointTwo(player.getLocation());
            player.sendMessage("setup");
            return;
        }

        // An unknown arena name creates the arena with both spawn points at the player's position
        // and ignores the team argument, so "setspawn pit true" on a new arena places both spawns,
        // and a later "setspawn pit false" moves only spawn two.
        plugin.getArenaManager().addToCache(new TournamentArena(tournamentArena, player.getLocation(), player.getLocation(), false));
        player.sendMessage("setup");
        player.playSound(player.getLocation(), Sound.SUCCESSFUL_HIT, 2L, 2L);
    }
}
