/*
 * Plugin entry point that wires the tournament system together. On enable it builds and loads the
 * player and arena managers, creates the tournament manager, and registers the tournament command
 * and the death listener. On disable it saves players and arenas. A static instance lets other
 * classes reach the managers.
 */
package net.selvalor.tournaments;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.tournaments.commands.TournamentCommand;
import net.selvalor.tournaments.listeners.DeathListener;
import net.selvalor.tournaments.managers.ArenaManager;
import net.selvalor.tournaments.managers.PlayerManager;
import net.selvalor.tournaments.managers.TournamentManager;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TournamentsPlugin extends JavaPlugin {

    private static TournamentsPlugin instance;

    private TournamentManager tournamentManager;
    private CommandManager commandManager;
    private PlayerManager playerManager;
    private ArenaManager arenaManager;

    @Override
    public void onEnable() {
        // Set first so that anything reaching the plugin through getInstance during the steps
        // below finds it.
        instance = this;
        playerManager = new PlayerManager(this);
        arenaManager = new ArenaManager(this);
        // Saved player and arena data is loaded before the command and listener are registered.
        playerManager.loadAll();
        arenaManager.loadAll();
        tournamentManager = new TournamentManager(this);
        commandManager = new CommandManager(this);
        commandManager.register(new TournamentCommand(this));
        registerListeners(getServer().getPluginManager());
    }

    private void registerListeners(PluginManager pluginManager) {
        pluginManager.registerEvents(new DeathListener(this), this);
    }

    @Override
    public void onDisable() {
        // Only player and arena data is saved here; tournament state is not persisted.
        playerManager.saveAll();
        arenaManager.saveAll();
    }

    public static TournamentsPlugin getInstance() {
        return instance;
    }

    public TournamentManager getTournamentManager() {
        return tournamentManager;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public ArenaManager getArenaManager() {
        return arenaManager;
    }
}
