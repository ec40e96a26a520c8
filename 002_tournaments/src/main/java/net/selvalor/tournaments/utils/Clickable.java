/*
 * A thin subclass whose constructor passes its three arguments unchanged to the parent Clickable
 * and adds no members.
 */
package net.selvalor.tournaments.utils;

/**
 * A chat line that runs a command when clicked, with hover text.
 */
public class Clickable extends net.selvalor.crankedutils.utils.Clickable {

    public Clickable(String text, String hoverText, String command) {
        super(text, hoverText, command);
    }
}
