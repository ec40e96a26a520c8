package net.selvalor.crankedutils.events;

import net.selvalor.crankedutils.enums.ArmorType;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the maker's utility plugin (not served): a player puts on or takes off a piece of
 * armour.
 */
public class ArmorEquipEvent extends PlayerEvent {

    public enum EquipMethod {
        SHIFT_CLICK, DRAG, HOTBAR, DISPENSER, BROKE, DEATH
    }

    private final EquipMethod equipMethod;
    private final ArmorType type;
    private final ItemStack oldArmorPiece;
    private final ItemStack newArmorPiece;

    public ArmorEquipEvent(Player player, EquipMethod equipMethod, ArmorType type, ItemStack oldArmorPiece, ItemStack newArmorPiece) {
        super(player);
        this.equipMethod = equipMethod;
        this.type = type;
        this.oldArmorPiece = oldArmorPiece;
        this.newArmorPiece = newArmorPiece;
    }
}
