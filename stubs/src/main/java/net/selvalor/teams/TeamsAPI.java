package net.selvalor.teams;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.teams.struct.Team;

import org.bukkit.entity.Player;

/**
 * Stand-in for the maker's teams plugin (not served): teams held in memory; a player is in one
 * team at most.
 */
public final class TeamsAPI {

    private static final List<Team> teams = new ArrayList<>();

    private TeamsAPI() {
    }

    public static boolean hasTeam(Player player) {
        return getTeamFromPlayer(player) != null;
    }

    /**
     * The leader counts, so a team of one has size 1.
     */
    public static int getTeamSize(Player player) {
        Team team = getTeamFromPlayer(player);
        return team == null ? 0 : team.getMembers().size() + 1;
    }

    public static void createTeam(Player leader) {
        teams.add(new Team(leader));
    }

    public static Team getTeamFromPlayer(Player player) {
        for (Team team : teams) {
            if (team.contains(player)) {
                return team;
            }
        }
        return null;
    }

    /**
     * The member leaves any team they were in and joins the leader's, made when needed. Used by
     * the console's team line.
     */
    public static void addToTeam(Player leader, Player member) {
        Team old = getTeamFromPlayer(member);
        if (old != null && old.getLeader() == member) {
            teams.remove(old);
        } else if (old != null) {
            old.removeMember(member);
        }
        if (!hasTeam(leader)) {
            createTeam(leader);
        }
        getTeamFromPlayer(leader).addMember(member);
    }
}
