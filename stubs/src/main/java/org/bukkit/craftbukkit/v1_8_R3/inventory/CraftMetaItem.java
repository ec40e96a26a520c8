package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.ChatColor;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Stand-in for the server's item meta (not served): name, lore, head owner and the item's other
 * NBT tags. Every item's meta can be read as a SkullMeta.
 */
public final class CraftMetaItem implements SkullMeta {

    private String displayName;
    private List<String> lore;
    private String owner;
    private NBTTagCompound tag = new NBTTagCompound();

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public boolean hasOwner() {
        return owner != null;
    }

    /**
     * Any name is stored and true returned, including one over 16 characters, which Bukkit's skull
     * meta refuses by returning false.
     */
    @Override
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    public NBTTagCompound getTag() {
        return tag.clone();
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag == null ? new NBTTagCompound() : tag.clone();
    }

    @Override
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.owner = owner;
        copy.setTag(tag);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CraftMetaItem)) {
            return false;
        }
        CraftMetaItem other = (CraftMetaItem) obj;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && Objects.equals(owner, other.owner) && tag.equals(other.tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, owner, tag);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (displayName != null) {
            builder.append('"').append(ChatColor.stripColor(displayName)).append('"');
        }
        if (owner != null) {
            builder.append(" owner=").append(owner);
        }
        if (hasLore()) {
            builder.append(" lore=[").append(ChatColor.stripColor(String.join(" | ", lore))).append(']');
        }
        if (!tag.isEmpty()) {
            builder.append(" nbt=").append(tag);
        }
        return builder.toString().trim();
    }
}
