package net.selvalor.staritems;

import java.util.Collection;

import net.selvalor.staritems.struct.StarItem;
import net.selvalor.standins.StandInRegister;

/**
 * Stand-in for the maker's star item plugin (not served): its star item manager.
 */
public final class StarItemsPlugin {

    private static final StarItemsPlugin INSTANCE = new StarItemsPlugin();

    private final StarItemManager starItemManager = new StarItemManager();

    public static StarItemsPlugin getInstance() {
        return INSTANCE;
    }

    public StarItemManager getStarItemManager() {
        return starItemManager;
    }

    public static final class StarItemManager extends StandInRegister<StarItem> {

        private StarItemManager() {
            super(new StarItem("blurredsoaker", "Blurred Soaker"), new StarItem("gravitywell", "Gravity Well"));
        }

        public StarItem getStarItemFromID(String id) {
            return get(id);
        }

        public Collection<StarItem> getStarItems() {
            return values();
        }
    }
}
