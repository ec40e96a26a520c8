package net.selvalor.crankedenchants.struct.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.selvalor.crankedenchants.struct.enchantstruct.Enchantment;
import net.selvalor.crankedutils.utils.CC;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the maker's enchantment plugin (not served): enchantments are written into the
 * lore, above the item's own lore; a protected item says so last.
 */
public class EnchantedItemBuilder {

    private final ItemStack item;
    private final List<String> enchantLore = new ArrayList<>();
    private boolean protectedItem;

    public EnchantedItemBuilder(ItemStack item) {
        this.item = item.clone();
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        enchantLore.add(CC.translate("&7" + enchantment.getName() + " " + level));
    }

    public void sortEnchantLore() {
        Collections.sort(enchantLore);
    }

    public void setProtected(boolean protectedItem) {
        this.protectedItem = protectedItem;
    }

    public ItemStack build() {
        ItemStack result = item.clone();
        ItemMeta meta = result.getItemMeta();
        List<String> lore = new ArrayList<>(enchantLore);
        if (meta.hasLore()) {
            lore.addAll(meta.getLore());
        }
        if (protectedItem) {
            lore.add(CC.translate("&f&lPROTECTED"));
        }
        meta.setLore(lore);
        result.setItemMeta(meta);
        return result;
    }
}
