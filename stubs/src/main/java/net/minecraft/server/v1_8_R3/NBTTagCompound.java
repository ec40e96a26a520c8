package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Minecraft server's NBT compound (not served): named strings, booleans and
 * nested compounds, as triumph-gui and the NBT API stand-in store them on items.
 */
public class NBTTagCompound implements Cloneable {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public void setString(String key, String value) {
        map.put(key, value);
    }

    /**
     * An absent key reads as the empty string, as on the server.
     */
    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    /**
     * Keeps a Java Boolean; the 1.8 server compound stores it as a byte, 1 or 0.
     */
    public void setBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public void set(String key, NBTTagCompound compound) {
        map.put(key, compound);
    }

    /**
     * An absent key reads as a new empty compound that is not stored.
     */
    public NBTTagCompound getCompound(String key) {
        Object value = map.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public void remove(String key) {
        map.remove(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((key, value) -> copy.map.put(key, value instanceof NBTTagCompound ? ((NBTTagCompound) value).clone() : value));
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NBTTagCompound && map.equals(((NBTTagCompound) obj).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        // Uses Map-style key=value text; the server compound prints key:value.
        return map.toString();
    }
}
