package net.selvalor.crankedmasks.struct;

import java.util.Collection;

import net.selvalor.standins.StandInRegister;

/**
 * Stand-in for the maker's mask plugin (not served).
 */
public final class MasksRegister extends StandInRegister<Mask> {

    private static final MasksRegister INSTANCE = new MasksRegister();

    private MasksRegister() {
        super(new Mask("reindeer", "Reindeer Mask"), new Mask("monopoly", "Monopoly Mask"));
    }

    public static MasksRegister getInstance() {
        return INSTANCE;
    }

    public Mask getMaskFromID(String id) {
        return get(id);
    }

    public Collection<Mask> getMasks() {
        return values();
    }
}
