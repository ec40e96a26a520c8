package org.bukkit.inventory.meta;

/**
 * Stand-in for the Bukkit API (not served): the owner of a player head.
 */
public interface SkullMeta extends ItemMeta {

    String getOwner();

    boolean hasOwner();

    boolean setOwner(String owner);
}
