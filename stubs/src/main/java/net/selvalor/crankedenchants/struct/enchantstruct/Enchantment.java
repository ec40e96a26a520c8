package net.selvalor.crankedenchants.struct.enchantstruct;

import net.selvalor.standins.StandInItem;

/**
 * Stand-in for the maker's enchantment plugin (not served): an enchantment and its highest level.
 */
public class Enchantment extends StandInItem {

    private final int max;

    public Enchantment(String id, String name, int max) {
        super(id, name, "&7", null);
        this.max = max;
    }

    public int getMax() {
        return max;
    }
}
