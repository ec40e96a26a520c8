/*
 * Builds Arena objects from the plugin config and keeps them in a concurrent map keyed by arena
 * id. registerArenas reads each key directly under Tournament.Arenas and turns its two spawn-point
 * strings into Locations. It then hands each new arena to register, which stores and logs it.
 */
package net.selvalor.tournaments;

import com.google.common.collect.Maps;

import java.util.Map;

import net.selvalor.tournaments.objects.Arena;
import net.selvalor.tournaments.utils.Pair;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Location;

public class ArenaRegister {

    private final CrankedTournaments astroTournamentsPlugin;

    /**
     * Keyed by Arena.getId(); registering an arena whose id is already present replaces the
     * earlier one.
     */
    public Map<String, Arena> arenas;

    public ArenaRegister(CrankedTournaments astroTournamentsPlugin) {
        this.astroTournamentsPlugin = astroTournamentsPlugin;
        this.arenas = Maps.newConcurrentMap();
    }

    public void registerArenas() {
        for (String section : astroTournamentsPlugin.getConfig().getConfigurationSection("Tournament.Arenas").getKeys(false)) {
            Location playerLocationOne = Utils.getLocationFromString(astroTournamentsPlugin.getConfig()
                    .getString("Tournament.Arenas." + section + ".PlayerOneSpawnPoint"));
            Location playerLocationTwo = Utils.getLocationFromString(astroTournamentsPlugin.getConfig()
                    .getString("Tournament.Arenas." + section + ".PlayerTwoSpawnPoint"));
            try {
                // A NullPointerException while building this arena is printed, and the loop
                // carries on with the next section.
                Arena arena = new Arena(section, new Pair<>(playerLocationOne, playerLocationTwo), new Pair<>(null, null), 0, false);
                register(arena);
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }
    }

    public void register(Arena arena) {
        try {
            // The map from Maps.newConcurrentMap rejects null keys, so an arena with a null id
            // ends up in the catch below instead of being stored.
            arenas.put(arena.getId(), arena);
            astroTournamentsPlugin.getLogger().info("Successfully registered arena: " + arena.getId());
        } catch (Exception exception) {
            System.err.println("&8(&c!&8) Failed to register arena, " + arena.getId());
        }
    }

    public Map<String, Arena> getArenas() {
        return arenas;
    }

}
