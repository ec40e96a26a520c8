package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the server's player inventory (not served): 36 slots and the armour in Bukkit's
 * order boots, leggings, chestplate, helmet; clear() leaves the armour on.
 */
public final class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {

    private final HumanEntity owner;
    private final ItemStack[] armor = new ItemStack[4];

    public CraftInventoryPlayer(HumanEntity owner) {
        super(InventoryType.PLAYER, 36, "container.inventory", owner);
        this.owner = owner;
    }

    @Override
    public HumanEntity getHolder() {
        return owner;
    }

    @Override
    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        // A null array throws a NullPointerException at items.length in this stub, while
        // CraftBukkit treats null as four empty slots and clears the armour.
        for (int i = 0; i < armor.length; i++) {
            armor[i] = i < items.length ? copyOf(items[i]) : null;
        }
    }

    @Override
    public ItemStack getHelmet() {
        return armor[3];
    }

    @Override
    public ItemStack getChestplate() {
        return armor[2];
    }

    @Override
    public ItemStack getLeggings() {
        return armor[1];
    }

    @Override
    public ItemStack getBoots() {
        return armor[0];
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        armor[3] = copyOf(helmet);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        armor[2] = copyOf(chestplate);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        armor[1] = copyOf(leggings);
    }

    @Override
    public void setBoots(ItemStack boots) {
        armor[0] = copyOf(boots);
    }
}
