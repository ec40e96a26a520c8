/*
 * Drives a simulated server through console commands to check the tournament flow: start and join,
 * the entry countdown, placing teams on arena spawn points, eliminations and the winner. Each test
 * gets a fresh server in its own temporary folder, with Alice and Bob online and only Alice an
 * operator. run returns the text its commands produced, and the assertions search that text. In
 * "kill Bob Alice" the victim comes first and the killer second, as the eliminated and winning
 * names show.
 */
package net.selvalor.tournaments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_8_R3.ServerConsole;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TournamentsPluginTest {

    /**
     * JUnit gives each test a new empty folder; a server built again on the same folder reads what
     * the previous one saved.
     */
    @TempDir
    Path root;

    private ServerConsole server;

    @BeforeEach
    void start() throws Exception {
        server = new ServerConsole(root);
        // Alice is made an operator because start, setspawn and forceend are refused to a plain
        // player such as Bob.
        server.run("join Alice", "join Bob", "op Alice");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Alice sets up arena a1 and starts a 1v1 that both players join.
     */
    private String openTournamentWithArena() throws Exception {
        // The tournament stays in its countdown until a caller ticks 601 times, one more than the
        // 600 ticks (30 s at 20 per second) that the countdown announces.
        return server.run("Alice /tm setspawn a1 true", "Alice /tm start 1", "Alice /tm join", "Bob /tm join");
    }

    @Test
    void arenaSurvivesRestartAndHostsTheNextMatch() throws Exception {
        assertTrue(server.run("Alice /tm setspawn a1 true").contains("[Alice] setup"));
        // Stopping and building a new server on the same root acts as a restart, so the match
        // below can only use a1 if the arena was written to disk.
        server.stop();
        server = new ServerConsole(root);
        server.run("join Alice", "join Bob", "op Alice", "Alice /tm start", "Alice /tm join", "Bob /tm join");
        String out = server.run("tick 601");
        assertTrue(out.contains("[Alice] good luck"));
        assertTrue(out.contains("[Bob] good luck"));
    }

    @Test
    void startAnnouncesAClickableJoinLineThroughTheCountdown() throws Exception {
        assertTrue(server.run("Bob /tm start").contains("[Bob] You don't have permission"));
        assertTrue(server.run("Alice /tm start 2").contains("[Alice] You have successfully started a 2v2 tournament"));
        // The first tick after start already sends the clickable line, which runs /tournament
        // join, together with the 30 s warning.
        String first = server.run("tick 1");
        assertTrue(first.contains("[Bob] Click here to join the tournament [click: /tournament join]"));
        assertTrue(first.contains("[Bob] Tournament entry will close in 30s"));
        // Three hundred ticks are 15 s at 20 ticks a second, so the next warning reads 15s.
        assertTrue(server.run("tick 300").contains("[Bob] Tournament entry will close in 15s"));
        // The 19 ticks after that bring no entry line, so warnings come only at set points, not
        // every second.
        assertFalse(server.run("tick 19").contains("Tournament entry"));
    }

    @Test
    void joinIsRefusedWhenNotJoinableWithItemsOrAlreadyIn() throws Exception {
        assertTrue(server.run("Bob /tm join").contains("[Bob] No tournament is running or the tournament is no longer joinable"));
        server.run("Alice /tm start", "give Bob DIRT");
        assertTrue(server.run("Bob /tm join").contains("[Bob] You must have an empty inventory to join the tournament"));
        server.run("Alice /tm join", "tick 1");
        assertTrue(server.run("clickchat Alice").contains("[Alice] You are already in this tournament!"));
        // Carol comes online after the first announcement, so the line she clicks was sent within
        // these 300 ticks.
        String joined = server.run("join Carol", "tick 300", "clickchat Carol");
        assertTrue(joined.contains("[Carol] You have successfully joined the tournament"));
        assertTrue(joined.contains("* Carol teleported to world 50.0 50.0 50.0"));
    }

    @Test
    void teamTournamentAdmitsOnlyWholeTeamsLedByTheirLeader() throws Exception {
        server.run("join Cid", "join Dee", "join Eve", "Alice /tm start 2");
        assertTrue(server.run("Cid /tm join").contains("[Cid] You must have a team to join the tournament"));
        server.run("team Cid Dee");
        assertTrue(server.run("Dee /tm join").contains("[Dee] You must be the team leader to enter the tournament"));
        server.run("give Dee DIRT");
        assertTrue(server.run("Cid /tm join").contains("[Cid] Dee does not have an empty inventory"));
        server.run("team Cid Eve");
        // Dee still holds dirt here, yet the reply is about team size, so the size check comes
        // before the members' inventory check.
        assertTrue(server.run("Cid /tm join").contains("[Cid] Your team must only consist of 2 players to join this tournament"));
    }

    @Test
    void soloTournamentRefusesAPlayerWithTeamMates() throws Exception {
        server.run("join Fay", "join Gus", "team Fay Gus", "Alice /tm start");
        assertTrue(server.run("Fay /tm join").contains("[Fay] You cannot have people in your team when joining a 1v1 tournament"));
    }

    @Test
    void countdownEndPutsTheTwoTeamsOnTheTwoSpawnPoints() throws Exception {
        openTournamentWithArena();
        // With setspawn a1 called with true and then false, the close of entry puts Alice and Bob
        // on two different points.
        server.run("Alice /tm setspawn a1 false");
        String out = server.run("tick 601");
        assertTrue(out.contains("[broadcast] Tournament entry has now CLOSED"));
        assertTrue(out.contains("* Alice teleported to world 0.0 64.0 0.0"));
        assertTrue(out.contains("* Bob teleported to world 50.0 50.0 50.0"));
    }

    @Test
    void countdownEndWithoutTeamsEndsTheTournament() throws Exception {
        server.run("Alice /tm start");
        // With nobody joined, the close of entry ends the tournament itself, and the next start is
        // accepted straight away.
        assertTrue(server.run("tick 601").contains("[broadcast] The ongoing tournament event has been forcefully ended"));
        assertTrue(server.run("Alice /tm start").contains("[Alice] You have successfully started"));
    }

    @Test
    void killSettlesTheMatchAndAnnouncesTheWinner() throws Exception {
        openTournamentWithArena();
        server.run("tick 601");
        // With only one match in the tournament, Alice's kill ends it with her as the winner.
        String out = server.run("kill Bob Alice");
        assertTrue(out.contains("[Bob] You have been eliminated from the tournament"));
        assertTrue(out.contains("[broadcast] Alice wins"));
    }

    @Test
    void forceendEndsTheActiveTournament() throws Exception {
        assertTrue(server.run("Alice /tm forceend").contains("[Alice] There is not an active tournament event"));
        openTournamentWithArena();
        server.run("tick 601");
        String out = server.run("Alice /tm forceend");
        assertTrue(out.contains("[broadcast] The ongoing tournament event has been forcefully ended"));
        assertTrue(out.contains("* Bob teleported to world 0.0 64.0 0.0"));
        assertTrue(server.run("Alice /tm start").contains("[Alice] You have successfully started"));
    }

    @Test
    void countdownIsAnOngoingTournamentThatOnlyForceendStops() throws Exception {
        openTournamentWithArena();
        assertTrue(server.run("Alice /tm start").contains("[Alice] There is already an active tournament event"));
        // Splitting with limit -1 keeps trailing empty parts, so a length of 2 means the closing
        // line appears exactly once in the 601 ticks.
        assertEquals(2, server.run("tick 601").split("entry has now CLOSED", -1).length);
        server.run("Alice /tm forceend", "Alice /tm start", "Alice /tm join", "Bob /tm join", "tick 300");
        // Forcing the end 300 ticks into the new countdown and ticking 400 more passes the
        // 600-tick close, yet no entry line appears, so forceend also stops the countdown.
        String ended = server.run("Alice /tm forceend", "tick 400");
        assertTrue(ended.contains("[broadcast] The ongoing tournament event has been forcefully ended"));
        assertTrue(ended.contains("* Bob teleported to world 0.0 64.0 0.0"));
        assertFalse(ended.contains("Tournament entry"));
        assertTrue(server.run("Alice /tm start", "tick 1").contains("[Alice] Tournament entry will close in 30s"));
    }

    @Test
    void deathOutsideAMatchEliminatesNobody() throws Exception {
        openTournamentWithArena();
        // Before the countdown closes nobody is in a match, so this death eliminates no one.
        String out = server.run("kill Bob Alice");
        assertFalse(out.contains("eliminated"));
        server.run("tick 601");
        assertTrue(server.run("kill Bob Alice").contains("[broadcast] Alice wins"));
    }

    @Test
    void teamIsOutOnlyWhenItsLastLivingPlayerFalls() throws Exception {
        server.run("join Hal", "join Ivy", "join Jon", "join Kim", "team Hal Ivy", "team Jon Kim");
        server.run("Alice /tm setspawn a1 true", "Alice /tm start 2", "Hal /tm join", "Jon /tm join", "tick 601");
        // Ivy falls first, but Hal still lives, so their team stays in and no winner is named.
        String first = server.run("kill Ivy Jon");
        assertTrue(first.contains("[Ivy] You have been eliminated from the tournament"));
        assertFalse(first.contains("wins"));
        // Kim's kill takes Hal, the last of his team, and the win goes out under Jon's name
        // although Kim made the kill.
        assertTrue(server.run("kill Hal Kim").contains("[broadcast] Jon wins"));
    }

    @Test
    void finishedMatchFreesItsArenaForTheNextPair() throws Exception {
        server.run("join Carol", "Alice /tm setspawn a1 true", "Alice /tm start", "Alice /tm join", "Bob /tm join", "Carol /tm join", "tick 601");
        String out = server.run("kill Bob Alice");
        // Once Bob falls, a1 is free, and the winner Alice and the waiting Carol are both wished
        // luck for the next match there.
        assertTrue(out.contains("[Carol] good luck"));
        assertTrue(out.contains("[Alice] good luck"));
        assertTrue(server.run("kill Carol Alice").contains("[broadcast] Alice wins"));
    }

    @Test
    void noWinnerWhileAnotherMatchIsStillFought() throws Exception {
        server.run("join Carol", "join Dave", "Alice /tm setspawn a1 true", "Alice /tm start");
        server.run("Alice /tm join", "Bob /tm join", "Carol /tm join", "Dave /tm join", "Alice /tm setspawn a2 true", "tick 601");
        // Alice beats Bob while the other match is still fought, so no winner is named yet.
        assertFalse(server.run("kill Bob Alice").contains("wins"));
        assertTrue(server.run("kill Dave Carol").contains("[Carol] good luck"));
        assertTrue(server.run("kill Carol Alice").contains("[broadcast] Alice wins"));
    }

    @Test
    void winnerEndsTheTournamentSoTheSamePlayersCanJoinTheNext() throws Exception {
        openTournamentWithArena();
        server.run("tick 601", "kill Bob Alice");
        // The win ended the tournament, so a new start is accepted and Alice, a former
        // participant, may join again.
        assertTrue(server.run("Alice /tm start").contains("[Alice] You have successfully started"));
        assertTrue(server.run("Alice /tm join").contains("[Alice] You have successfully joined the tournament"));
    }
}
