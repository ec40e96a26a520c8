/*
 * Blocks certain actions for players whose in-tournament flag is set. These are commands outside a
 * fixed list, item drops, breaking and placing blocks, toggling flight, and opening any non-player
 * inventory except one titled "Cranked Tournaments". Each handler looks up the player's record by
 * UUID and acts only when the flag is set, so the rules drop away once the flag is cleared.
 */
package net.selvalor.tournaments.listeners;

import java.util.Arrays;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.managers.TournamentManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

public class TournamentLogicListener implements Listener {
    /**
     * Entries are lower case and match either a whole command or that command followed by a space,
     * so "/f c f hi" is allowed but "/f c x" is not.
     */
    public List<String> allowedCommands = Arrays.asList("/msg", "/r", "/message", "/reply", "/tournament", "/tm", "/tournaments", "/f c f", "/f c p", "/f c t", "/f c m", "/bless", "/apply");
    /**
     * This field is read from the static plugin instance when the listener is built, so that
     * instance and its manager must be set up first.
     */
    private TournamentManager tournamentManager = CrankedTournaments.instance.getTournamentManager();

    /**
     * LOWEST priority makes this handler run before the others for this event, so they already see
     * it cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (tournamentManager.getTournamentPlayer(e.getPlayer().getUniqueId()).isInTournament() && !isAllowedCommand(e.getMessage())) {
            e.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot use this command in a tournament."));
            e.getPlayer().sendMessage(CC.translate("&7You can leave the tournament with /tournament leave."));
            e.setCancelled(true);
            // Besides cancelling, the text is replaced, so a later handler that ignores
            // cancellation sees "/null" instead of the real command.
            e.setMessage("/null");
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        if (tournamentManager.getTournamentPlayer(e.getPlayer().getUniqueId()).isInTournament()) {
            e.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot drop items in a tournament."));
            e.setCancelled(true);
        }

    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if (tournamentManager.getTournamentPlayer(e.getPlayer().getUniqueId()).isInTournament()) {
            e.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot break blocks while in a tournament."));
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (tournamentManager.getTournamentPlayer(e.getPlayer().getUniqueId()).isInTournament()) {
            e.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot place blocks while in a tournament."));
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onFly(PlayerToggleFlightEvent e) {
        if (tournamentManager.getTournamentPlayer(e.getPlayer().getUniqueId()).isInTournament()) {
            // Unlike the other handlers, this one sends no message; the flight toggle is simply
            // refused.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent e) {
        // The player's own inventory is never blocked, and the title check is exact and case
        // sensitive.
        if (e.getInventory().getType() != InventoryType.PLAYER)
            if (tournamentManager.getTournamentPlayer(e.getPlayer().getUniqueId()).isInTournament() && !e.getInventory().getTitle().equals("Cranked Tournaments")) {
                e.getPlayer().sendMessage(CC.translate("&c&l(!)&c You cannot open inventories while in a tournament."));
                e.setCancelled(true);
                e.getPlayer().closeInventory();
            }
    }

    public boolean isAllowedCommand(String message) {
        // Lower-casing makes the check ignore case. "/R hi" becomes "/r hi", which starts with "/r
        // " and passes, while "/repair" matches no entry.
        String lowerMessage = message.toLowerCase();
        for (String allowedCMD : allowedCommands) {
            // Match the whole command word, so "/r" does not also allow "/repair"
            if (lowerMessage.equals(allowedCMD) || lowerMessage.startsWith(allowedCMD + " ")) {
                return true;
            }
        }
        // Reached when no entry matches, which includes an empty message.
        return false;
    }
}
