package net.selvalor.staritems.struct;

import net.selvalor.standins.StandInItem;

import org.bukkit.Material;

/**
 * Stand-in for the maker's star item plugin (not served).
 */
public class StarItem extends StandInItem {

    public StarItem(String id, String name) {
        super(id, name, "&e&l", Material.NETHER_STAR);
    }
}
