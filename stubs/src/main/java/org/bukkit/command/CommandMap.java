package org.bukkit.command;

/**
 * Stand-in for the Bukkit API (not served): the server's registry of commands.
 */
public interface CommandMap {

    boolean register(String label, String fallbackPrefix, Command command);

    Command getCommand(String name);

    boolean dispatch(CommandSender sender, String commandLine);
}
