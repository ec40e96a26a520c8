package net.selvalor.crankedutils.utils;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the maker's utility plugin (not served): removing potion effects.
 */
public final class PotionEffectUtils {

    private static final Set<PotionEffectType> HARMFUL = EnumSet.of(PotionEffectType.SLOW, PotionEffectType.SLOW_DIGGING,
            PotionEffectType.HARM, PotionEffectType.CONFUSION, PotionEffectType.BLINDNESS, PotionEffectType.HUNGER,
            PotionEffectType.WEAKNESS, PotionEffectType.POISON, PotionEffectType.WITHER);

    private PotionEffectUtils() {
    }

    /**
     * Removes the harmful effects and keeps the others.
     */
    public static void bless(Player player) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            if (HARMFUL.contains(effect.getType())) {
                player.removePotionEffect(effect.getType());
            }
        }
    }

    public static void clearPlayerEffects(Player player) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
    }
}
