package org.bukkit.potion;

/**
 * Stand-in for the Bukkit API (not served): 1.8 potion types with their item damage values.
 */
public enum PotionType {
    /**
     * Unlike Bukkit's enum, there is no WATER constant.
     */
    REGEN(1), SPEED(2), FIRE_RESISTANCE(3), POISON(4), INSTANT_HEAL(5), NIGHT_VISION(6), WEAKNESS(8), STRENGTH(9),
    SLOWNESS(10), INSTANT_DAMAGE(12), WATER_BREATHING(13), INVISIBILITY(14);

    private final int damageValue;

    PotionType(int damageValue) {
        this.damageValue = damageValue;
    }

    public int getDamageValue() {
        return damageValue;
    }
}
