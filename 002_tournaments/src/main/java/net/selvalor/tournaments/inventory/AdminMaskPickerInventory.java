/*
 * Lists every mask from the mask register in a three-row menu for players holding cranked.admin,
 * with one icon per mask placed in the next free slot. Choosing one sets it as the tournament mask
 * on the tournament manager, tells the player, closes this menu and opens a new main tournament
 * menu.
 */
package net.selvalor.tournaments.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import net.selvalor.crankedmasks.struct.MasksRegister;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.tournaments.CrankedTournaments;

import org.bukkit.entity.Player;

public class AdminMaskPickerInventory {

    private final Gui crankedTournamenmtsInventory;

    public Gui getUI()
    {
        return crankedTournamenmtsInventory;
    }

    public AdminMaskPickerInventory(Player player) {
        crankedTournamenmtsInventory = new Gui(3, "Pick Mask to be used");
        crankedTournamenmtsInventory.setDefaultClickAction(event -> event.setCancelled(true));

        // Players lacking the permission get an empty menu, since no icons are added.
        if(player.hasPermission("cranked.admin"))
        {
            MasksRegister.getInstance().getMasks().forEach(mask -> {
                crankedTournamenmtsInventory.addItem(new GuiItem(mask.getItem(), event -> {
                    CrankedTournaments crankedTournaments = CrankedTournaments.getInstance();
                    crankedTournaments.getTournamentManager().setMask(mask);
                    player.sendMessage(CC.translate("&aThe tournament will now use the " + mask.getName() + " mask"));
                    player.closeInventory();
                    TournamentInventory tournamentInventory = new TournamentInventory(player);
                    tournamentInventory.getUI().open(player);
                }));
            });
        }
    }
}
