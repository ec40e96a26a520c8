package net.selvalor.crankedenchants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.selvalor.crankedenchants.struct.enchantstruct.Enchantment;

import org.bukkit.entity.Player;

/**
 * Stand-in for the maker's enchantment plugin (not served): the enchantments active on each
 * player.
 */
public final class CrankedEnchantsAPI {

    private static final Map<UUID, Map<Enchantment, Integer>> activeEnchants = new HashMap<>();

    private CrankedEnchantsAPI() {
    }

    public static void clearEnchantsFromCache(Player player) {
        activeEnchants.remove(player.getUniqueId());
    }
}
