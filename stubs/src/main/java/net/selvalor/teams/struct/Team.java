package net.selvalor.teams.struct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for the maker's teams plugin (not served): a leader and the other members, kept by
 * UUID and read as the online players.
 */
public class Team {

    private final UUID leader;
    private final List<UUID> members = new ArrayList<>();

    public Team(Player leader) {
        this.leader = leader.getUniqueId();
    }

    public Player getLeader() {
        return Bukkit.getPlayer(leader);
    }

    /**
     * The members without the leader.
     */
    public List<Player> getMembers() {
        return members.stream().map(Bukkit::getPlayer).filter(Objects::nonNull).collect(Collectors.toList());
    }

    public boolean contains(Player player) {
        return leader.equals(player.getUniqueId()) || members.contains(player.getUniqueId());
    }

    public void addMember(Player player) {
        members.add(player.getUniqueId());
    }

    public void removeMember(Player player) {
        members.remove(player.getUniqueId());
    }
}
