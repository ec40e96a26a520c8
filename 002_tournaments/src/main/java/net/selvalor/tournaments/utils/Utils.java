/*
 * Static helpers shared by the plugin. Colour translation and the empty-inventory check pass
 * straight to the crankedutils library, while location parsing and skull building are done here.
 * The private constructor keeps the class from being instantiated.
 */
package net.selvalor.tournaments.utils;

import java.util.List;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.InventoryUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Colour codes, config locations, inventories and player heads for the plugin.
 */
public final class Utils {

    private Utils() {
    }

    public static String fixColor(String text) {
        return CC.translate(text);
    }

    /**
     * Reads "world,x,y,z" or "world,x,y,z,yaw,pitch", as the locations in config.yml are written.
     */
    public static Location getLocationFromString(String string) {
        // Fewer than four parts throw ArrayIndexOutOfBoundsException, and a coordinate that is not
        // a number throws NumberFormatException.
        String[] parts = string.split(",");
        Location location = new Location(Bukkit.getWorld(parts[0].trim()), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
        // "world,1,2,3" returns here with yaw and pitch 0, and "world,1,2,3,90,0" goes on to get
        // yaw 90; five parts also return here, dropping the lone yaw.
        if (parts.length < 6) {
            return location;
        }
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
    }

    public static boolean isEmptyInventory(Player player) {
        return InventoryUtils.isEmptyInventory(player);
    }

    /**
     * A player head of the owner, with the name and lore colour-coded.
     */
    public static ItemStack createPlayerSkull(String owner, String displayName, List<String> lore) {
        // Durability 3 is the player-head form of SKULL_ITEM in 1.8, listed in the menu as
        // SKULL_ITEM:3.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(owner);
        meta.setDisplayName(fixColor(displayName));
        // Each lore line is translated on its own into a new list.
        meta.setLore(lore.stream().map(Utils::fixColor).collect(Collectors.toList()));
        skull.setItemMeta(meta);
        return skull;
    }
}
