package org.bukkit.craftbukkit.v1_8_R3;

import com.google.common.collect.ObjectArrays;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.selvalor.teams.TeamsAPI;

import org.bukkit.Material;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in server console (the host's part): starts the plugin found on the classpath, then runs
 * typed lines until "stop" or the end of input. See the README for the lines it takes.
 */
public final class Console {

    private final CraftServer server;

    public Console(File root, PrintStream out) throws ReflectiveOperationException, IOException {
        server = new CraftServer(out);
        server.enablePlugin(root);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File("."), System.out);
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null && console.run(line)) {
            System.out.flush();
        }
        console.stop();
    }

    public void stop() {
        server.stop();
    }

    /**
     * Runs one line; false once the line is "stop". A failing line is reported and the console
     * goes on.
     */
    public boolean run(String line) {
        String trimmed = line.trim();
        String[] words = trimmed.split(" +");
        try {
            if (trimmed.startsWith("/")) {
                server.dispatchCommand(server.getConsoleSender(), trimmed.substring(1));
                return true;
            }
            return words[0].isEmpty() || handle(trimmed, words);
        } catch (RuntimeException exception) {
            server.print("! " + exception);
            exception.printStackTrace();
            return true;
        }
    }

    private boolean handle(String line, String[] words) {
        switch (words[0]) {
            case "stop":
                return false;
            case "join":
                server.join(words[1]);
                break;
            case "quit":
            case "kick":
                server.quit(player(words[1]), words[0].equals("kick"));
                break;
            case "op":
                player(words[1]).setOp(true);
                server.print("* " + words[1] + " is now an operator");
                break;
            case "tick":
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    server.getScheduler().tick();
                }
                break;
            case "kill":
                kill(player(words[1]), words.length > 2 ? player(words[2]) : null);
                break;
            case "give":
                Material material = Objects.requireNonNull(Material.matchMaterial(words[2]), "No material " + words[2]);
                player(words[1]).getInventory().addItem(new ItemStack(material, words.length > 3 ? Integer.parseInt(words[3]) : 1));
                break;
            case "inv":
                printInventory(player(words[1]));
                break;
            case "team":
                TeamsAPI.addToTeam(player(words[1]), player(words[2]));
                server.print("* " + words[2] + " is in " + words[1] + "'s team");
                break;
            case "click":
                CraftPlayer clicker = player(words[1]);
                server.print("* " + clicker.getName() + " clicks slot " + words[2]);
                call(new InventoryClickEvent(clicker.getOpenInventory(), Integer.parseInt(words[2]), InventoryAction.PICKUP_ALL), words);
                break;
            case "clickchat":
                CraftPlayer reader = player(words[1]);
                reader.chat(Objects.requireNonNull(reader.getLastClickCommand(), "No clickable line received"));
                break;
            case "drop":
                call(new PlayerDropItemEvent(player(words[1])), words);
                break;
            case "break":
                call(new BlockBreakEvent(player(words[1])), words);
                break;
            case "place":
                call(new BlockPlaceEvent(player(words[1])), words);
                break;
            case "fly":
                CraftPlayer flyer = player(words[1]);
                if (!call(new PlayerToggleFlightEvent(flyer), words)) {
                    flyer.setFlying(true);
                }
                break;
            default:
                player(words[0]).chat(line.substring(words[0].length()).trim());
        }
        return true;
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name);
        }
        return player;
    }

    /**
     * Fires the event and tells whether it was cancelled.
     */
    private <T extends Event & Cancellable> boolean call(T event, String[] words) {
        server.getPluginManager().callEvent(event);
        server.print("* " + String.join(" ", words) + (event.isCancelled() ? ": refused" : ": allowed"));
        return event.isCancelled();
    }

    /**
     * The victim's inventory is the drops, and is emptied after the event, as a death does. With no
     * killer the victim dies as in a fall.
     */
    private void kill(CraftPlayer victim, CraftPlayer killer) {
        PlayerInventory inventory = victim.getInventory();
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : ObjectArrays.concat(inventory.getContents(), inventory.getArmorContents(), ItemStack.class)) {
            if (item != null) {
                drops.add(item);
            }
        }
        server.print("* " + victim.getName() + (killer == null ? " fell to death" : " was slain by " + killer.getName()));
        victim.setKiller(killer);
        // Drops that plugins leave in the event's list are never placed anywhere, while a server
        // spawns them where the player died.
        server.getPluginManager().callEvent(new PlayerDeathEvent(victim, drops));
        victim.setKiller(null);
        inventory.clear();
        inventory.setArmorContents(new ItemStack[4]);
        // Health is restored at once with no respawn step; on a server the dead player respawns
        // later, through a PlayerRespawnEvent.
        victim.setHealth(victim.getMaxHealth());
    }

    private void printInventory(CraftPlayer player) {
        PlayerInventory inventory = player.getInventory();
        server.print("* " + player.getName() + "'s inventory:");
        server.printItems(inventory.getContents());
        String[] armorNames = {"boots", "leggings", "chestplate", "helmet"};
        ItemStack[] armor = inventory.getArmorContents();
        for (int i = armor.length - 1; i >= 0; i--) {
            if (armor[i] != null) {
                server.print("    " + armorNames[i] + ": " + armor[i]);
            }
        }
    }
}
