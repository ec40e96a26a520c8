package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API (not served): a connected player.
 */
public interface Player extends HumanEntity, CommandSender {

    void setOp(boolean value);

    void playSound(Location location, Sound sound, float volume, float pitch);

    boolean isFlying();

    void setFlying(boolean value);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void chat(String message);

    void updateInventory();

    Spigot spigot();

    /**
     * The chat component calls of a Spigot server.
     */
    class Spigot {

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
