package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;

/**
 * Stand-in for the Minecraft server's item stack (not served): a copy of a Bukkit item and its
 * NBT compound.
 */
public final class ItemStack {

    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item.clone();
        this.tag = ((CraftMetaItem) this.item.getItemMeta()).getTag();
    }

    public boolean hasTag() {
        // Also false for an empty compound; the server's hasTag only checks for null.
        return tag != null && !tag.isEmpty();
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    public org.bukkit.inventory.ItemStack toBukkit() {
        org.bukkit.inventory.ItemStack copy = item.clone();
        CraftMetaItem meta = (CraftMetaItem) copy.getItemMeta();
        meta.setTag(tag);
        copy.setItemMeta(meta);
        return copy;
    }
}
