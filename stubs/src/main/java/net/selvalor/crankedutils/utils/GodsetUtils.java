package net.selvalor.crankedutils.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's utility plugin (not served): the enchantment ids of a god set, by armour
 * piece.
 */
public final class GodsetUtils {

    public static final Map<String, List<String>> enchantments = new HashMap<>();

    static {
        enchantments.put("helmet", Arrays.asList("clarity", "implants"));
        enchantments.put("chestplate", Arrays.asList("armored", "overload"));
        enchantments.put("leggings", Arrays.asList("valor", "ragdoll"));
        enchantments.put("boots", Arrays.asList("gears", "springs"));
    }

    private GodsetUtils() {
    }
}
