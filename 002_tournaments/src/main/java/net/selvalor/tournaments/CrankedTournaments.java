/*
 * Plugin entry point that wires the tournament manager, arena register, command and listeners
 * together and keeps tournament data saved. onEnable builds the manager and gives it a queue and a
 * waiting room before loading saved data. It then registers arenas, the command and the listeners,
 * and starts a repeating save that runs off the main server thread. onDisable force-ends a running
 * tournament and saves once more. The static instance lets other classes, such as the command's
 * leave handler, reach the same manager without a reference.
 */
package net.selvalor.tournaments;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.tournaments.commands.TournamentCommand;
import net.selvalor.tournaments.listeners.PlayerJoinListener;
import net.selvalor.tournaments.listeners.PlayerQuitListener;
import net.selvalor.tournaments.listeners.TournamentDeathListener;
import net.selvalor.tournaments.listeners.TournamentLogicListener;
import net.selvalor.tournaments.managers.TournamentManager;
import net.selvalor.tournaments.utils.Queue;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CrankedTournaments extends JavaPlugin {

    public static CrankedTournaments instance;

    private TournamentManager tournamentManager;
    private ArenaRegister arenaRegister;

    @Override
    public void onEnable() {
        // Set first, so any code that reads instance during the rest of startup already finds this
        // plugin.
        instance = this;
        this.tournamentManager = new TournamentManager(this);
        this.tournamentManager.setPlayerQueue(new Queue<>());
        // Read from the Tournament.WaitingRoom.Location config string; the join command teleports
        // players to this location.
        this.tournamentManager.setWaitingRoomLocation(Utils.getLocationFromString(getConfig().getString("Tournament.WaitingRoom.Location")));

        // Load saved data.
        getTournamentManager().loadAll();

        // Register the arenas.
        this.arenaRegister = new ArenaRegister(this);
        this.arenaRegister.registerArenas();

        // Register commands
        CommandManager commandManager = new CommandManager(this);
        // TournamentCommand captures getTournamentManager() in its constructor, so the manager
        // must already exist when this line runs.
        commandManager.register(new TournamentCommand(this));

        // Register listeners
        registerListeners();

        // Save every 10 seconds, starting after 3 seconds
        Bukkit.getScheduler().scheduleAsyncRepeatingTask(this, () -> getTournamentManager().saveAll(), 60L, 200L);
    }

    @Override
    public void onDisable() {
        // A tournament still running is ended before the last save, so the final save comes after
        // whatever end() changes.
        if (this.getTournamentManager().isActive()) {
            this.getTournamentManager().end();
            System.out.println("[Tournaments] Force ended an active tournament");
        }
        this.getTournamentManager().saveAll();
    }

    public void registerListeners() {
        PluginManager pluginManager = this.getServer().getPluginManager();
        pluginManager.registerEvents(new TournamentDeathListener(this), this);
        pluginManager.registerEvents(new PlayerQuitListener(this), this);
        pluginManager.registerEvents(new TournamentLogicListener(), this);
        pluginManager.registerEvents(new PlayerJoinListener(), this);
    }

    public static CrankedTournaments getInstance() {
        return instance;
    }

    public TournamentManager getTournamentManager() {
        return tournamentManager;
    }

    public ArenaRegister getArenaRegister() {
        return arenaRegister;
    }
}
