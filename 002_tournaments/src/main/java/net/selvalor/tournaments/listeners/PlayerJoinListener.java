/*
 * Cleans up a player who joins while their tournament record still has the in-tournament flag set.
 * Their inventory is cleared, they are sent to the spawn point of the world named "world" and told
 * why, and then the flag is reset.
 */
package net.selvalor.tournaments.listeners;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.objects.TournamentPlayer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        TournamentPlayer player = CrankedTournaments.instance.getTournamentManager().getTournamentPlayer(event.getPlayer().getUniqueId());
        if (player.isInTournament()) {
            InventoryUtils.clearInventory(player.getPlayer());
            player.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            player.getPlayer().sendMessage(CC.translate("&c&l(!)&c An error occured when leaving the tournament, your inventory has been cleared and you have been teleported to /spawn."));
            // The flag is reset last, after the cleanup, so the restrictions in
            // TournamentLogicListener stop applying to this player.
            player.setInTournament(false);
        }
    }

}
