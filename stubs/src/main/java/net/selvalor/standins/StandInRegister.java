package net.selvalor.standins;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared part of the stand-ins for the maker's registers (not served): entries by id, in the order
 * they were registered.
 */
public class StandInRegister<T extends StandInItem> {

    private final Map<String, T> entries = new LinkedHashMap<>();

    @SafeVarargs
    protected StandInRegister(T... items) {
        for (T item : items) {
            entries.put(item.getID(), item);
        }
    }

    protected T get(String id) {
        return entries.get(id);
    }

    protected Collection<T> values() {
        return entries.values();
    }
}
