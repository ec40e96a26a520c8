package net.selvalor.adminweapons;

import java.util.Collection;

import net.selvalor.adminweapons.struct.AdminWeapon;
import net.selvalor.standins.StandInRegister;

import org.bukkit.Material;

/**
 * Stand-in for the maker's admin weapon plugin (not served): its register of weapons.
 */
public final class AdminWeaponsPlugin {

    private static final AdminWeaponsPlugin INSTANCE = new AdminWeaponsPlugin();

    private final AdminWeaponRegister adminWeaponRegister = new AdminWeaponRegister();

    public static AdminWeaponsPlugin getInstance() {
        return INSTANCE;
    }

    public AdminWeaponRegister getAdminWeaponRegister() {
        return adminWeaponRegister;
    }

    public static final class AdminWeaponRegister extends StandInRegister<AdminWeapon> {

        private AdminWeaponRegister() {
            super(new AdminWeapon("hofund", "Hofund", Material.DIAMOND_SWORD), new AdminWeapon("mjolnir", "Mjolnir", Material.DIAMOND_AXE));
        }

        public AdminWeapon getAdminWeaponFromID(String id) {
            return get(id);
        }

        public Collection<AdminWeapon> getAdminWeapons() {
            return values();
        }
    }
}
