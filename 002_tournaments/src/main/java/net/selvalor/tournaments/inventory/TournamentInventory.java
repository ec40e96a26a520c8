/*
 * Builds the main three-row tournament menu for one player. It has an info icon in the centre
 * showing whether a tournament is running and, if so, which arenas are fighting and how many
 * participants remain, plus the player's own stats on a head in the top-left corner. For holders
 * of cranked.admin it also adds four icons at the bottom right that open the armor set, mask, star
 * item and admin weapon pickers. The active flag is read once at construction, so a menu shows the
 * state from when it was built, and each picker builds a new one after a selection.
 */
package net.selvalor.tournaments.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.objects.Arena;
import net.selvalor.tournaments.objects.TournamentPlayer;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TournamentInventory {
    /**
     * Snapshot of whether the tournament manager reports a running tournament, taken when the menu
     * is built; the info icon's title and lore depend on it.
     */
    private boolean active;

    private final Gui crankedTournamenmtsInventory;

    public Gui getUI()
    {
        return crankedTournamenmtsInventory;
    }

    public TournamentInventory(Player player) {
        // Must be set before buildTournamentInfoItem runs below, since that method reads it;
        // otherwise it would see the default false and always show INACTIVE.
        this.active = CrankedTournaments.getInstance().getTournamentManager().isActive();
        crankedTournamenmtsInventory = new Gui(3, "Cranked Tournaments");
        crankedTournamenmtsInventory.setDefaultClickAction(event -> event.setCancelled(true));

        // Row 2, column 5 is the centre slot of the 3x9 grid. Clicking makes the clicker send the
        // join command as a chat message with a leading slash, which Bukkit runs as a command.
        crankedTournamenmtsInventory.setItem(2, 5, new GuiItem(buildTournamentInfoItem(), event -> {
            ((Player) event.getWhoClicked()).chat("/tm join");
        }));

        // The stats head has no click action of its own, so only the default cancel applies to it.
        crankedTournamenmtsInventory.setItem(1, 1, new GuiItem(createProfile(CrankedTournaments.getInstance().getTournamentManager().getTournamentPlayer(player.getUniqueId()))));

        if(player.hasPermission("cranked.admin"))
        {
            // Each picker closes this menu before opening its own, and the admin icons fill row 3
            // from column 9 down to column 6.
            crankedTournamenmtsInventory.setItem(3, 9, new GuiItem(buildArmorSetPickerItem(), event -> {
                player.closeInventory();
                AdminArmorSetPickerInventory adminArmorSetPickerInventory = new AdminArmorSetPickerInventory(player);
                adminArmorSetPickerInventory.getUI().open(player);
            }));
            crankedTournamenmtsInventory.setItem(3, 8, new GuiItem(buildMaskPickerItem(), event -> {
                player.closeInventory();
                AdminMaskPickerInventory adminMaskPickerInventory = new AdminMaskPickerInventory(player);
                adminMaskPickerInventory.getUI().open(player);
            }));
            crankedTournamenmtsInventory.setItem(3, 7, new GuiItem(buildStarItemPickerItem(), event -> {
                player.closeInventory();
                AdminStarItemPickerInventory adminStarItemPickerInventory = new AdminStarItemPickerInventory(player);
                adminStarItemPickerInventory.getUI().open(player);
            }));
            crankedTournamenmtsInventory.setItem(3, 6, new GuiItem(buildAdminWeaponPickerItem(), event -> {
                player.closeInventory();
                AdminAdminWeaponPickerInventory adminAdminWeaponPickerInventory = new AdminAdminWeaponPickerInventory(player);
                adminAdminWeaponPickerInventory.getUI().open(player);
            }));
        }
    }

    private ItemStack buildArmorSetPickerItem()
    {
        ItemBuilder itemBuilder = new ItemBuilder(Material.DIAMOND_CHESTPLATE, "&c&lArmor Set", new String[] {
                "&7Admins can click here to choose",
                "&7which armor set should be used for",
                "&7the tournament"});
        return itemBuilder.colorize().build();
    }

    private ItemStack buildStarItemPickerItem()
    {
        ItemBuilder itemBuilder = new ItemBuilder(Material.SPONGE,1, (short) 1, "&b&lStar Item", new String[] {
                "&7Admins can click here to choose",
                "&7which star item should be used for",
                "&7the tournament"});
        return itemBuilder.colorize().build();
    }

    private ItemStack buildMaskPickerItem()
    {
        ItemBuilder itemBuilder = new ItemBuilder(Material.SKULL_ITEM, "&d&lMask", new String[] {
                "&7Admins can click here to choose",
                "&7which mask should be used for",
                "&7the tournament"});
        return itemBuilder.colorize().build();
    }

    private ItemStack buildAdminWeaponPickerItem()
    {
        ItemBuilder itemBuilder = new ItemBuilder(Material.DIAMOND_SWORD, "&3&lAdmin Weapon", new String[] {
                "&7Admins can click here to choose",
                "&7which admin weapon should be used",
                "&7for the tournament"});
        return itemBuilder.colorize().build();
    }

    private ItemStack buildTournamentInfoItem()
    {
        // The title shows ACTIVE or INACTIVE from the snapshot; the shared description is fixed,
        // and status lines are appended after it below.
        ItemBuilder itemBuilder = new ItemBuilder(Material.EYE_OF_ENDER, "&c&lCranked Tournaments &8(" + (active ? "&a&lACTIVE" : "&c&lINACTIVE")+ "&8)", new String[] {
                "&7Tournaments are a series of duels until",
                "&7one team or player is the only one",
                "&7remaining.",
                "",
                "&7Compete for the best rewards in this",
                "&7event and prove to the players that",
                "&7you are the best."
        });

        if(active)
        {
            Map<String, Arena> arenaMap = CrankedTournaments.getInstance().getArenaRegister().getArenas();
            arenaMap.values().forEach(arena -> {
                // Only arenas in use contribute, each adding three lines: a blank spacer, the
                // arena id, and the names of the left and right fighters. For example, with three
                // arenas of which one is in use, five lines are appended in total once the two
                // remaining-player lines are counted.
                if(arena.isInUse())
                {
                    itemBuilder.addLoreLine("");
                    itemBuilder.addLoreLine("&c&l" + arena.getId());
                    itemBuilder.addLoreLine(" &f* &c" + arena.getCurrentlyFighting().getLeft() .getPlayer().getName() + " &fvs &c" + arena.getCurrentlyFighting().getRight().getPlayer().getName());
                }
            });

            itemBuilder.addLoreLine("");
            // Counts the manager's participant collection at build time; it is not refreshed while
            // the menu stays open.
            itemBuilder.addLoreLine("&fPlayers Remaining: &c" + CrankedTournaments.getInstance().getTournamentManager().getTournamentParticipants().size());
        }
        else
        {
            itemBuilder.addLoreLine("");
            itemBuilder.addLoreLine("&fStatus: &c&lINACTIVE");
        }
        // Colour codes written with & are translated by colorize before the item is built.
        return itemBuilder.setGlowing().colorize().build();
    }

    /**
     * Reads win, loss and ratio figures from the given TournamentPlayer; the constructor passes
     * the entry looked up by the viewer's UUID.
     */
    private ItemStack createProfile(TournamentPlayer player)
    {
        List<String> lore = new ArrayList<>(); {
            lore.add("");
            lore.add("&c&lTournament W/L Ratio: &f" + player.getWLRatio());
            lore.add("&c&l* &7Tournament Wins:&f " + player.getTournamenWins());
            lore.add("&c&l* &7Tournament Losses:&f " + player.getTournamenLosses());
            lore.add("");
            lore.add("&c&lMatch W/L Ratio: &f" + player.getKDR());
            lore.add("&c&l* &7Match Wins:&f " + player.getKills());
            lore.add("&c&l* &7Match Losses:&f " + player.getDeaths());
            lore.add("");
            lore.add("&c&lK/D Ratio: &f" + player.getKDR());
            lore.add("&c&l* &7Kills:&f " + player.getKills());
            lore.add("&c&l* &7Deaths:&f " + player.getDeaths());
            return Utils.createPlayerSkull(player.getPlayer().getName(), "&4&l" + player.getPlayer().getName() + "'s Tournament Stats", lore);
        }
    }
}
