/*
 * Keeps tournament player records keyed by UUID in a save-load manager using the shared Gson and
 * the "data/" location. getTournamentPlayer creates and caches a fresh record the first time a
 * UUID is looked up, so a lookup for an unknown UUID yields a new player.
 */
package net.selvalor.tournaments.managers;

import java.util.UUID;

import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.struct.NewSaveLoadManager;
import net.selvalor.tournaments.struct.TournamentPlayer;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerManager extends NewSaveLoadManager<UUID, TournamentPlayer> {

    public PlayerManager(JavaPlugin plugin) {
        super(plugin, StorageUtils.getInstance().getGson(), "data/", TournamentPlayer.class);
    }

    @Override
    public String serialize(UUID uuid) {
        return uuid.toString();
    }

    @Override
    public UUID deserialize(String s) {
        // A stored key that is not a valid UUID string makes this throw IllegalArgumentException.
        return UUID.fromString(s);
    }

    public TournamentPlayer getTournamentPlayer(UUID uuid) {
        if(!containsKey(uuid)) {
            TournamentPlayer tournamentPlayer = new TournamentPlayer(uuid);
            addToCache(tournamentPlayer);
        }
        return getFromCache(uuid);

    }


}
