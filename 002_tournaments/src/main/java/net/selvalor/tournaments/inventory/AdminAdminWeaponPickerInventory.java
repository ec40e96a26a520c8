/*
 * Builds a three-row chest menu listing every registered admin weapon, so that a holder of the
 * cranked.admin permission can pick the one the tournament manager will use. Clicking an entry
 * stores the weapon, confirms it in chat, and reopens a freshly built main tournament menu.
 */
package net.selvalor.tournaments.inventory;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import net.selvalor.adminweapons.AdminWeaponsPlugin;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.tournaments.CrankedTournaments;

import org.bukkit.entity.Player;

public class AdminAdminWeaponPickerInventory {

    private final Gui crankedTournamenmtsInventory;

    public Gui getUI()
    {
        return crankedTournamenmtsInventory;
    }

    public AdminAdminWeaponPickerInventory(Player player) {
        crankedTournamenmtsInventory = new Gui(3, "Pick Admin Weapon to be used");
        // Cancels every click so the weapon icons cannot be dragged into the player's inventory;
        // the action attached to each icon still runs.
        crankedTournamenmtsInventory.setDefaultClickAction(event -> event.setCancelled(true));

        // Without the permission no entries are added, so the menu opens empty.
        if(player.hasPermission("cranked.admin"))
        {
            AdminWeaponsPlugin.getInstance().getAdminWeaponRegister().getAdminWeapons().forEach(adminWeapon -> {
                crankedTournamenmtsInventory.addItem(new GuiItem(adminWeapon.buildItem(), event -> {
                    CrankedTournaments crankedTournaments = CrankedTournaments.instance;
                    crankedTournaments.getTournamentManager().setAdminWeapon(adminWeapon);
                    player.sendMessage(CC.translate("&aThe tournament will now use the " + adminWeapon.getName() + " admin weapon"));
                    player.closeInventory();
                    TournamentInventory tournamentInventory = new TournamentInventory(player);
                    tournamentInventory.getUI().open(player);
                }));
            });
        }
    }
}
