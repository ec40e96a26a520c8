package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API (not served): the base class of a plugin's main class.
 */
public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /**
     * Called by the host before onEnable, as the plugin loader does.
     */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        // Bukkit's plugin logger also prefixes each message with the plugin name; this plain one
        // does not.
        this.logger = Logger.getLogger(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * config.yml of the data folder, or else the one in the plugin's jar.
     */
    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            // Unlike Bukkit, the jar's config.yml is not merged in as defaults, only read when the
            // data folder has none.
            try (InputStream in = file.exists() ? new FileInputStream(file) : getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Map<String, Object> values = null;
                if (in != null) {
                    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        values = new Yaml().load(reader);
                    }
                }
                config = new FileConfiguration(values == null ? new LinkedHashMap<>() : values);
            } catch (IOException exception) {
                throw new IllegalStateException("Cannot read config.yml", exception);
            }
        }
        return config;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    /**
     * The enabled plugin whose class loader loaded the class, or else the only one enabled, as
     * libraries are shaded into the plugin that uses them.
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        Plugin[] plugins = Bukkit.getPluginManager().getPlugins();
        for (Plugin plugin : plugins) {
            if (plugin.getClass().getClassLoader() == clazz.getClassLoader()) {
                return (JavaPlugin) plugin;
            }
        }
        // Bukkit has no such fallback and throws instead.
        if (plugins.length == 1) {
            return (JavaPlugin) plugins[0];
        }
        throw new IllegalArgumentException(clazz + " is not provided by a plugin");
    }
}
