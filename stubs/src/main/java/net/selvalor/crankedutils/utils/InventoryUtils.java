package net.selvalor.crankedutils.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the maker's utility plugin (not served): a player's inventory with its armour.
 */
public final class InventoryUtils {

    private InventoryUtils() {
    }

    public static void clearInventory(Player player) {
        player.getInventory().clear();
        player.getInventory().setArmorContents(new ItemStack[4]);
    }

    public static boolean isEmptyInventory(Player player) {
        PlayerInventory inventory = player.getInventory();
        for (ItemStack[] items : new ItemStack[][]{inventory.getContents(), inventory.getArmorContents()}) {
            for (ItemStack item : items) {
                if (item != null && item.getType() != Material.AIR) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean hasAvailableSlot(Player player) {
        return player.getInventory().firstEmpty() != -1;
    }
}
