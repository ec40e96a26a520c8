/*
 * Tracks one player's tournament state by UUID, fetching the online Player on every call instead
 * of holding it, and is persisted with the UUID as key. kill() marks the player dead, sends them
 * to the manager's waiting room and sends the elimination notice. The alive flag is what a team
 * reads to decide whether it has lost its match.
 */
package net.selvalor.tournaments.struct;

import java.util.UUID;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.storageutils.struct.NewKeyToSave;
import net.selvalor.tournaments.TournamentsPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TournamentPlayer implements NewKeyToSave<UUID> {

    private UUID playerUUID;

    /**
     * Both flags start false; in the code here, inTournament changes only through its setter.
     */
    private boolean inTournament, alive;

    public TournamentPlayer(UUID uuid) {
        this.playerUUID = uuid;
        this.alive = false;
        this.inTournament = false;
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(playerUUID);
    }

    public void sendMessage(String message) {
        getPlayer().sendMessage(CC.translate(message));
    }

    @Override
    public UUID getKey() {
        return playerUUID;
    }

    @Override
    public void setKey(UUID uuid) {
        this.playerUUID = uuid;
    }

    public void kill() {
        setAlive(false);
        getPlayer().teleport(TournamentsPlugin.getInstance().getTournamentManager().getWaitingRoomLocation());
        sendMessage("&cYou have been eliminated from the tournament");

    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public boolean isInTournament() {
        return inTournament;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setInTournament(boolean inTournament) {
        this.inTournament = inTournament;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }
}
