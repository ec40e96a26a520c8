/*
 * Presents each registered armor set as a clickable icon in a three-row menu, so that a player
 * with the cranked.admin permission can choose the set the tournament manager applies. A click
 * saves the choice, reports it in chat and returns the player to a newly constructed main
 * tournament menu.
 */
package net.selvalor.tournaments.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import net.selvalor.crankedarmor.struct.ArmorSetRegister;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.tournaments.CrankedTournaments;

import org.bukkit.entity.Player;

public class AdminArmorSetPickerInventory {

    private final Gui crankedTournamenmtsInventory;

    public Gui getUI()
    {
        return crankedTournamenmtsInventory;
    }

    public AdminArmorSetPickerInventory(Player player) {
        crankedTournamenmtsInventory = new Gui(3, "Pick Armor Set to be used");
        // The default action cancels clicks, so the display items stay in place.
        crankedTournamenmtsInventory.setDefaultClickAction(event -> event.setCancelled(true));

        if(player.hasPermission("cranked.admin"))
        {
            ArmorSetRegister.getInstance().getArmorSets().forEach(armorSet -> {
                crankedTournamenmtsInventory.addItem(new GuiItem(armorSet.getDisplayItem(), event -> {
                    CrankedTournaments crankedTournaments = CrankedTournaments.getInstance();
                    crankedTournaments.getTournamentManager().setArmorSet(armorSet);
                    player.sendMessage(CC.translate("&aThe tournament will now use the " + armorSet.getName() + " armor set"));
                    player.closeInventory();
                    // A new TournamentInventory is built here, so the menu it shows reflects
                    // tournament state at this moment.
                    TournamentInventory tournamentInventory = new TournamentInventory(player);
                    tournamentInventory.getUI().open(player);
                }));
            });
        }
    }
}
