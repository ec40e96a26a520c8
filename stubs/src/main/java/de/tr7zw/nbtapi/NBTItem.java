package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;

/**
 * Stand-in for the NBT API (not served): edits the NBT of a copy of an item.
 */
public class NBTItem extends NBTCompound {

    private final ItemStack handle;

    /**
     * The NBT API rejects null or air items; no check here.
     */
    public NBTItem(org.bukkit.inventory.ItemStack item) {
        this(CraftItemStack.asNMSCopy(item));
    }

    private NBTItem(ItemStack handle) {
        super(handle.hasTag() ? handle.getTag() : new NBTTagCompound());
        this.handle = handle;
    }

    public org.bukkit.inventory.ItemStack getItem() {
        handle.setTag(compound);
        return CraftItemStack.asBukkitCopy(handle);
    }
}
