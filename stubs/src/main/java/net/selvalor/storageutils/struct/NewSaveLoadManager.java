package net.selvalor.storageutils.struct;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the maker's storage plugin (not served): a cache keyed by K, stored as one JSON
 * file a value, named by the serialized key, in a folder of the plugin's data folder.
 */
public abstract class NewSaveLoadManager<K, V extends NewKeyToSave<K>> {

    private final JavaPlugin plugin;
    private final Gson gson;
    private final String folderName;
    private final Class<V> type;
    private final Map<K, V> cache = new LinkedHashMap<>();

    public NewSaveLoadManager(JavaPlugin plugin, Gson gson, String folderName, Class<V> type) {
        this.plugin = plugin;
        this.gson = gson;
        this.folderName = folderName;
        this.type = type;
    }

    public abstract String serialize(K key);

    public abstract K deserialize(String string);

    private File getFolder() {
        return new File(plugin.getDataFolder(), folderName);
    }

    public void loadAll() {
        File[] files = getFolder().listFiles((folder, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File file : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                K key = deserialize(file.getName().substring(0, file.getName().length() - ".json".length()));
                V value = gson.fromJson(reader, type);
                value.setKey(key);
                cache.put(key, value);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    public void saveAll() {
        File folder = getFolder();
        folder.mkdirs();
        for (Map.Entry<K, V> entry : cache.entrySet()) {
            try (Writer writer = Files.newBufferedWriter(new File(folder, serialize(entry.getKey()) + ".json").toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(entry.getValue(), writer);
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
    }

    public boolean containsKey(K key) {
        return cache.containsKey(key);
    }

    public void addToCache(V value) {
        cache.put(value.getKey(), value);
    }

    public V getFromCache(K key) {
        return cache.get(key);
    }

    public Collection<V> getCacheValues() {
        return cache.values();
    }
}
