package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

/**
 * Stand-in for the maker's utility plugin (not served): colour codes written with &.
 */
public final class CC {

    private CC() {
    }

    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
