package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API (not served): a command owned by a plugin.
 */
public interface PluginIdentifiableCommand {

    Plugin getPlugin();
}
