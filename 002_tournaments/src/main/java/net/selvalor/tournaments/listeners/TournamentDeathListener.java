/*
 * Settles a tournament match when one of its two players dies. The handler scans the active match
 * list for the dead player and clears their drops. It announces the winner to every participant,
 * resets the arena and drops the match. The loser leaves the queue and the participant list, while
 * the winner goes to the waiting room and back into the queue. The next pairing is scheduled 20
 * ticks later, and stats and health are updated. Five ticks later, clearInventory strips both
 * players' gear, the potion caches and the enchant caches.
 */
package net.selvalor.tournaments.listeners;

import net.selvalor.crankedenchants.CrankedEnchantsAPI;
import net.selvalor.crankedutils.CrankedUtils;
import net.selvalor.crankedutils.enums.ArmorType;
import net.selvalor.crankedutils.events.ArmorEquipEvent;
import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.crankedutils.utils.items.ItemUtils;
import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.managers.TournamentManager;
import net.selvalor.tournaments.objects.TournamentMatch;
import net.selvalor.tournaments.objects.TournamentPlayer;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class TournamentDeathListener implements Listener {
    private final CrankedTournaments astroTournamentsPlugin;
    private final TournamentManager tournamentManager;

    public TournamentDeathListener(final CrankedTournaments astroTournamentsPlugin) {
        this.astroTournamentsPlugin = astroTournamentsPlugin;
        this.tournamentManager = astroTournamentsPlugin.getTournamentManager();
    }

    @EventHandler
    public void tournamentDeathListener(PlayerDeathEvent event) {
        // Deaths with no player killer, such as falls, settle the match too. The credited winner
        // comes from the match, not from getKiller.
        if (event.getEntity() == null) return;
        TournamentPlayer victim = tournamentManager.getTournamentPlayer(event.getEntity().getUniqueId());
        // When no match is running, deaths are ignored, even for listed participants.
        if (astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().size() < 1) return;
        for (int i = 0; i < astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().size(); i++) {
            final TournamentMatch tournamentMatch = astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().get(i);
            // Players are compared by reference, so a match is chosen only if one of its two slots
            // holds the same object returned for the dead player's UUID.
            if (tournamentMatch.getPlayerOne() != victim && tournamentMatch.getPlayerTwo() != victim) continue;
            // The dead player's items do not drop, but only for deaths inside a match.
            event.getDrops().clear();
            TournamentPlayer attacker;
            // The winner is the other slot. In a match of A and B where B dies, the else branch
            // runs, the victim stays B and the attacker is A.
            if (tournamentMatch.getPlayerOne() == victim) {
                attacker = tournamentMatch.getPlayerTwo();
            } else {
                victim = tournamentMatch.getPlayerTwo();
                attacker = tournamentMatch.getPlayerOne();
            }
            // The broadcast goes out before the victim is removed from the participant list
            // further down, so the victim receives it too.
            for (TournamentPlayer player : astroTournamentsPlugin.getTournamentManager().getTournamentParticipants()) {
                 player.getPlayer().sendMessage(Utils.fixColor("&cTournaments &8| &7" + attacker.getPlayer().getName() + " &ehas beaten the player &7" + victim.getPlayer().getName() + " &ein a tournament match"));
            }
            // The arena is reset and the match removed now, before the delayed pairing call below
            // runs.
            tournamentMatch.getArena().reset();
            astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().remove(tournamentMatch);
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(tournamentManager.getTournamentPlayer(victim.getUuid())))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(victim);
            astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().remove(victim);
            // Clearing the flag lifts the restrictions in TournamentLogicListener and stops the
            // join and quit handlers from treating the victim as still playing.
            victim.setInTournament(false);
            victim.getPlayer().sendMessage(Utils.fixColor("&cYou have been eliminated from the tournament"));
            attacker.getPlayer().teleport(astroTournamentsPlugin.getTournamentManager().getWaitingRoomLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            // Any earlier queue entry for the winner is removed before enqueueing, so the winner
            // is queued only once.
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(attacker))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(attacker);
            astroTournamentsPlugin.getTournamentManager().getPlayerQueue().enqueue(attacker);
            // Pairing runs 20 ticks later, one second at the normal tick rate, after the winner
            // has been queued.
            astroTournamentsPlugin.getServer().getScheduler().runTaskLater(astroTournamentsPlugin, () -> astroTournamentsPlugin.getTournamentManager().putNextPlayersInArenas(), 20L);
            attacker.increaseKills();
            victim.increaseDeaths();
            victim.increaseLosses();
            victim.getPlayer().setHealth(victim.getPlayer().getMaxHealth());
            attacker.getPlayer().setHealth(attacker.getPlayer().getMaxHealth());
            attacker.getPlayer().setFireTicks(0);
            victim.getPlayer().setFireTicks(0);

            // These copies are needed because victim is reassigned above, and a lambda may only
            // capture effectively final locals.
            TournamentPlayer finalVictim = victim;
            TournamentPlayer finalAttacker = attacker;
            // Gear is stripped 5 ticks later, after this death event has finished, rather than
            // inside it.
            Bukkit.getScheduler().runTaskLater(astroTournamentsPlugin, () -> {
                clearInventory(finalVictim.getPlayer());
                clearInventory(finalAttacker.getPlayer());
            }, 5L);
        }
    }

    /**
     * Strips a player's gear. Each worn armour piece first gets an ArmorEquipEvent with
     * SHIFT_CLICK as the method and air as the new item, so listeners of that event see the piece
     * removed. Only then is everything wiped, including the potion and enchant caches kept by the
     * Cranked libraries.
     */
    private void clearInventory(Player player) {
        if (!ItemUtils.isAirOrNull(player.getInventory().getBoots())) {
            ArmorEquipEvent bootsArmorUnEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.BOOTS, player.getInventory().getBoots(), new ItemStack(Material.AIR));
            Bukkit.getServer().getPluginManager().callEvent(bootsArmorUnEquipEvent);
        }
        if (!ItemUtils.isAirOrNull(player.getInventory().getLeggings())) {
            ArmorEquipEvent leggingsArmorUnEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.LEGGINGS, player.getInventory().getLeggings(), new ItemStack(Material.AIR));
            Bukkit.getServer().getPluginManager().callEvent(leggingsArmorUnEquipEvent);
        }
        if (!ItemUtils.isAirOrNull(player.getInventory().getChestplate())) {
            ArmorEquipEvent chestplateArmorUnEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.CHESTPLATE, player.getInventory().getChestplate(), new ItemStack(Material.AIR));
            Bukkit.getServer().getPluginManager().callEvent(chestplateArmorUnEquipEvent);
        }
        if (!ItemUtils.isAirOrNull(player.getInventory().getHelmet())) {
            ArmorEquipEvent helmetArmorUnEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.HELMET, player.getInventory().getHelmet(), new ItemStack(Material.AIR));
            Bukkit.getServer().getPluginManager().callEvent(helmetArmorUnEquipEvent);
        }
        player.getInventory().clear();
        // A fresh array of four nulls empties every armour slot.
        player.getInventory().setArmorContents(new ItemStack[4]);
        PotionEffectUtils.clearPlayerEffects(player);
        // The potion cache kept by CrankedUtils is emptied along with the live effects.
        CrankedUtils.getInstance().getPotionManager().getCrankedPotionPlayer(player.getUniqueId()).getPotionCacheMap().clear();
        player.getActivePotionEffects().clear();
        CrankedEnchantsAPI.clearEnchantsFromCache(player);
    }
}
