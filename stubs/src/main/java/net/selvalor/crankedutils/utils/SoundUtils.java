package net.selvalor.crankedutils.utils;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stand-in for the maker's utility plugin (not served): sounds for senders that can hear them.
 */
public final class SoundUtils {

    private SoundUtils() {
    }

    public static void tryPlayErrorSound(CommandSender sender) {
        playSoundIfPlayer(sender, Sound.ANVIL_LAND);
    }

    public static void playSoundIfPlayer(CommandSender sender, Sound sound) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            player.playSound(player.getLocation(), sound, 2f, 2f);
        }
    }
}
