package net.selvalor.crankedutils.utils;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Stand-in for the maker's utility plugin (not served): a chat line that runs a command when
 * clicked.
 */
public class Clickable {

    private final String text;
    private final String hoverText;
    private final String command;

    public Clickable(String text, String hoverText, String command) {
        this.text = text;
        this.hoverText = hoverText;
        this.command = command;
    }

    public void sendToPlayer(Player player) {
        TextComponent component = new TextComponent(TextComponent.fromLegacyText(CC.translate(text)));
        component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(CC.translate(hoverText))));
        component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
        player.spigot().sendMessage(component);
    }
}
