/*
 * Stores tournament arenas under their names through a generic save-load manager, using the shared
 * Gson and the "arenas" location. Keys are already strings, so both key conversions return their
 * input unchanged.
 */
package net.selvalor.tournaments.managers;

import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.struct.NewSaveLoadManager;
import net.selvalor.tournaments.struct.TournamentArena;

import org.bukkit.plugin.java.JavaPlugin;

public class ArenaManager extends NewSaveLoadManager<String, TournamentArena> {

    public ArenaManager(JavaPlugin plugin) {
        super(plugin, StorageUtils.getInstance().getGson(), "arenas", TournamentArena.class);
    }

    @Override
    public String serialize(String string) {
        return string;
    }

    @Override
    public String deserialize(String string) {
        return string;
    }
}
