package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server (a host program, not rebuilt): one world named "world", the
 * connected players, the plugin manager, the scheduler and the command map. Everything a player
 * or the console sees is printed to one stream.
 */
public final class CraftServer implements Server {

    private final PrintStream out;
    private final World world = new CraftWorld();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender consoleSender = new ConsoleSender();
    private JavaPlugin plugin;

    public CraftServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    void print(String line) {
        out.println(line);
    }

    /**
     * Each filled slot as a line of its own.
     */
    void printItems(ItemStack[] contents) {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                print("    " + slot + ": " + contents[slot]);
            }
        }
    }

    /**
     * Reads plugin.yml from the classpath, creates its main class in a class loader of its own,
     * gives it the data folder plugins/NAME under root, and enables it.
     */
    public void enablePlugin(File root) throws ReflectiveOperationException, IOException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml on the classpath");
            }
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        String main = String.valueOf(description.get("main"));
        ClassLoader loader = new PluginClassLoader(getClass().getClassLoader(), main.substring(0, main.lastIndexOf('.') + 1));
        plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        pluginManager.addPlugin(plugin);
        print("[" + name + "] Enabling " + name + " v" + description.get("version"));
        plugin.onEnable();
    }

    public void stop() {
        if (plugin != null) {
            print("[" + plugin.getName() + "] Disabling " + plugin.getName());
            pluginManager.disablePlugin(plugin, new PluginDisableEvent(plugin));
            scheduler.cancelTasks(plugin);
            plugin = null;
        }
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = new CraftPlayer(this, name, world.getSpawnLocation());
        players.put(name.toLowerCase(), player);
        print("* " + name + " joined the game");
        // Only PlayerJoinEvent is fired; a server first fires the login events, through which
        // plugins can refuse the player.
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * The quit event comes while the player is still online; a kick comes first with its own
     * event.
     */
    public void quit(CraftPlayer player, boolean kicked) {
        if (kicked) {
            // A cancelled kick still goes ahead here; on a server a cancelled PlayerKickEvent
            // keeps the player online.
            pluginManager.callEvent(new PlayerKickEvent(player));
        }
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.closeInventory();
        players.remove(player.getName().toLowerCase());
        print("* " + player.getName() + " left the game");
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        if (!commandMap.dispatch(sender, commandLine)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }

    private CommandMap getCommandMap() {
        return commandMap;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    @Override
    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    @Override
    public World getWorld(String name) {
        // Matches the exact name only; Bukkit looks worlds up by name regardless of case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Player getPlayer(UUID uuid) {
        for (CraftPlayer player : players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public CraftPlayer getPlayer(String name) {
        // Exact names only, case aside; Bukkit's getPlayer(String) also matches a name prefix when
        // no name matches exactly.
        return players.get(name.toLowerCase());
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public int broadcastMessage(String message) {
        print("[broadcast] " + ChatColor.stripColor(message));
        return players.size();
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Size is not checked; Bukkit throws IllegalArgumentException unless the size is a
        // multiple of 9.
        return new CraftInventory(InventoryType.CHEST, size, title, owner);
    }

    private static final class CraftWorld implements World {

        @Override
        public String getName() {
            return "world";
        }

        @Override
        public Location getSpawnLocation() {
            return new Location(this, 0, 64, 0);
        }
    }

    private final class ConsoleSender implements ConsoleCommandSender {

        @Override
        public void sendMessage(String message) {
            print("[console] " + ChatColor.stripColor(message));
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    }
}
