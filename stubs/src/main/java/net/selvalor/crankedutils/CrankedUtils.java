package net.selvalor.crankedutils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the maker's utility plugin (not served): its potion manager with a potion cache per
 * player.
 */
public final class CrankedUtils {

    private static final CrankedUtils INSTANCE = new CrankedUtils();

    private final PotionManager potionManager = new PotionManager();

    public static CrankedUtils getInstance() {
        return INSTANCE;
    }

    public PotionManager getPotionManager() {
        return potionManager;
    }

    public static final class PotionManager {

        private final Map<UUID, CrankedPotionPlayer> players = new HashMap<>();

        public CrankedPotionPlayer getCrankedPotionPlayer(UUID uuid) {
            return players.computeIfAbsent(uuid, key -> new CrankedPotionPlayer());
        }
    }

    public static final class CrankedPotionPlayer {

        private final Map<PotionEffectType, PotionEffect> potionCacheMap = new HashMap<>();

        public Map<PotionEffectType, PotionEffect> getPotionCacheMap() {
            return potionCacheMap;
        }
    }
}
