/*
 * Offers every star item known to the star item manager as an icon in a three-row menu, so that a
 * cranked.admin holder can set the star item the tournament uses. Selecting one records it, sends
 * a confirmation and takes the player back to a rebuilt main tournament menu.
 */
package net.selvalor.tournaments.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.tournaments.CrankedTournaments;

import org.bukkit.entity.Player;

public class AdminStarItemPickerInventory {

    private final Gui crankedTournamenmtsInventory;

    public Gui getUI()
    {
        return crankedTournamenmtsInventory;
    }

    public AdminStarItemPickerInventory(Player player) {
        crankedTournamenmtsInventory = new Gui(3, "Pick Star Item to be used");
        // Clicks are cancelled by default so icons cannot be taken; the action on each icon still
        // handles the selection.
        crankedTournamenmtsInventory.setDefaultClickAction(event -> event.setCancelled(true));

        if(player.hasPermission("cranked.admin"))
        {
            StarItemsPlugin.getInstance().getStarItemManager().getStarItems().forEach(starItem -> {
                crankedTournamenmtsInventory.addItem(new GuiItem(starItem.buildItem(), event -> {
                    CrankedTournaments crankedTournaments = CrankedTournaments.getInstance();
                    crankedTournaments.getTournamentManager().setStarItem(starItem);
                    player.sendMessage(CC.translate("&aThe tournament will now use the " + starItem.getName() + " star item"));
                    player.closeInventory();
                    TournamentInventory tournamentInventory = new TournamentInventory(player);
                    tournamentInventory.getUI().open(player);
                }));
            });
        }
    }
}
