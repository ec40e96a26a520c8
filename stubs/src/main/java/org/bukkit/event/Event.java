package org.bukkit.event;

/**
 * Stand-in for the Bukkit API (not served): something listeners can handle.
 */
public abstract class Event {

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
