package net.selvalor.storageutils.utils;

import com.google.gson.Gson;

import net.selvalor.storageutils.struct.NewSaveLoadManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the maker's storage plugin (not served): the String-keyed generation of the store,
 * one JSON file a value named by its key.
 */
public class SaveLoadManager<V extends KeyToSave> extends NewSaveLoadManager<String, V> {

    public SaveLoadManager(JavaPlugin plugin, Gson gson, String folderName, Class<V> type) {
        super(plugin, gson, folderName, type);
    }

    @Override
    public String serialize(String key) {
        return key;
    }

    @Override
    public String deserialize(String string) {
        return string;
    }
}
