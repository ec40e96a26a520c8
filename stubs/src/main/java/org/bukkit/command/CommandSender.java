package org.bukkit.command;

/**
 * Stand-in for the Bukkit API (not served): whoever runs a command.
 */
public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean isOp();

    boolean hasPermission(String name);
}
