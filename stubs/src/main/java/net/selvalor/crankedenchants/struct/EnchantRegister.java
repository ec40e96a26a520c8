package net.selvalor.crankedenchants.struct;

import net.selvalor.crankedenchants.struct.enchantstruct.Enchantment;
import net.selvalor.standins.StandInRegister;

/**
 * Stand-in for the maker's enchantment plugin (not served).
 */
public final class EnchantRegister extends StandInRegister<Enchantment> {

    private static final EnchantRegister INSTANCE = new EnchantRegister();

    private EnchantRegister() {
        super(new Enchantment("clarity", "Clarity", 3), new Enchantment("implants", "Implants", 3),
                new Enchantment("armored", "Armored", 4), new Enchantment("overload", "Overload", 3),
                new Enchantment("valor", "Valor", 5), new Enchantment("ragdoll", "Ragdoll", 4),
                new Enchantment("gears", "Gears", 3), new Enchantment("springs", "Springs", 3),
                new Enchantment("lifesteal", "Lifesteal", 5));
    }

    public static EnchantRegister getInstance() {
        return INSTANCE;
    }

    public Enchantment getEnchantmentFromID(String id) {
        return get(id);
    }
}
