package de.tr7zw.nbtapi;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

/**
 * Stand-in for the NBT API (not served): a compound of an item's NBT, in the same stand-in NBT
 * that triumph-gui uses.
 */
public class NBTCompound {

    protected final NBTTagCompound compound;

    NBTCompound(NBTTagCompound compound) {
        this.compound = compound;
    }

    public void setString(String key, String value) {
        compound.setString(key, value);
    }

    public NBTCompound getOrCreateCompound(String name) {
        if (!compound.hasKey(name)) {
            compound.set(name, new NBTTagCompound());
        }
        return new NBTCompound(compound.getCompound(name));
    }
}
