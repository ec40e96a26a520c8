package org.bukkit.craftbukkit.v1_8_R3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the server's player (not served): what the player receives, hears, where they are
 * sent and what they open is printed by the server as a line of its own.
 */
public final class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private Location location;
    private double health = 20;
    private boolean op;
    private boolean flying;
    private boolean allowFlight;
    private Player killer;
    private InventoryView openInventory;
    private String lastClickCommand;

    CraftPlayer(CraftServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        this.op = value;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every permission is granted to operators and refused to everyone else; Bukkit also
        // honours permission defaults and attachments, so some nodes hold for non-operators.
        return op;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public boolean teleport(Location location) {
        return teleport(location, TeleportCause.PLUGIN);
    }

    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        // No PlayerTeleportEvent is fired and the move never fails; Bukkit fires one, which
        // plugins can cancel or redirect.
        this.location = location.clone();
        server.print("* " + name + " teleported to " + location);
        return true;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("* " + name + " hears " + sound);
    }

    /**
     * The ticks are ignored; in Bukkit the player burns for that many ticks.
     */
    @Override
    public void setFireTicks(int ticks) {
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Any value is kept; Bukkit throws IllegalArgumentException outside 0 to the maximum
        // health.
        this.health = health;
    }

    @Override
    public double getMaxHealth() {
        return 20;
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Replaces an effect of the same type and returns true; Bukkit's one-argument call keeps
        // the existing effect and returns false.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * An open inventory is closed first; a cancelled open event leaves nothing open.
     */
    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        InventoryView view = new InventoryView(inventory, this);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return null;
        }
        openInventory = view;
        inventory.getViewers().add(this);
        server.print("* " + name + " opened \"" + ChatColor.stripColor(inventory.getTitle()) + "\"");
        server.printItems(inventory.getContents());
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openInventory != null ? openInventory : new InventoryView(inventory, this);
    }

    @Override
    public void closeInventory() {
        if (openInventory == null) {
            return;
        }
        InventoryView view = openInventory;
        openInventory = null;
        view.getTopInventory().getViewers().remove(this);
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }

    @Override
    public boolean isSleeping() {
        return false;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        this.flying = value;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        this.allowFlight = flight;
    }

    /**
     * A line starting with / is a command, after PlayerCommandPreprocessEvent; anything else is
     * chat.
     */
    @Override
    public void chat(String message) {
        if (!message.startsWith("/")) {
            // No chat event is fired here; on a server plugins first see the line as an
            // AsyncPlayerChatEvent.
            server.print("<" + name + "> " + message);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            server.dispatchCommand(this, event.getMessage().substring(1));
        }
    }

    @Override
    public void updateInventory() {
    }

    String getLastClickCommand() {
        return lastClickCommand;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                String text = BaseComponent.toLegacyText(components);
                for (BaseComponent component : components) {
                    ClickEvent clickEvent = component.getClickEvent();
                    if (clickEvent != null && clickEvent.getAction() == ClickEvent.Action.RUN_COMMAND) {
                        lastClickCommand = clickEvent.getValue();
                        text += " [click: " + lastClickCommand + "]";
                    }
                }
                CraftPlayer.this.sendMessage(text);
            }
        };
    }
}
