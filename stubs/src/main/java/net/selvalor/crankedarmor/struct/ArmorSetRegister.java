package net.selvalor.crankedarmor.struct;

import java.util.Collection;

import net.selvalor.standins.StandInRegister;

/**
 * Stand-in for the maker's armour plugin (not served).
 */
public final class ArmorSetRegister extends StandInRegister<ArmorSet> {

    private static final ArmorSetRegister INSTANCE = new ArmorSetRegister();

    private ArmorSetRegister() {
        super(new ArmorSet("lucid", "Lucid", "DIAMOND"), new ArmorSet("phantom", "Phantom", "IRON"));
    }

    public static ArmorSetRegister getInstance() {
        return INSTANCE;
    }

    public ArmorSet getArmorSetFromID(String id) {
        return get(id);
    }

    public Collection<ArmorSet> getArmorSets() {
        return values();
    }
}
