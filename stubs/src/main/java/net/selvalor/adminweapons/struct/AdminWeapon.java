package net.selvalor.adminweapons.struct;

import net.selvalor.standins.StandInItem;

import org.bukkit.Material;

/**
 * Stand-in for the maker's admin weapon plugin (not served).
 */
public class AdminWeapon extends StandInItem {

    public AdminWeapon(String id, String name, Material material) {
        super(id, name, "&3&l", material);
    }
}
