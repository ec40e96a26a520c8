/*
 * Exercises the CrankedTournaments plugin on the same simulated server: its menu with stats and
 * admin pickers, its commands, the two-minute entry countdown, pairing into arena1 with a kit
 * shortly after, match outcomes from kills, quits, kicks and leaves, the winner's lootbox, saved
 * stats and the limits on participants. Each test starts a fresh server in its own temporary
 * folder, with Alice as operator and Bob as a plain player. Times are ticks at 20 per second:
 * entry closes 2440 ticks after start, and the first pair is placed and armed 40 ticks later.
 */
package net.selvalor.tournaments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_8_R3.ServerConsole;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrankedTournamentsTest {

    @TempDir
    Path root;

    private ServerConsole server;

    @BeforeEach
    void start() throws Exception {
        server = new ServerConsole(root);
        server.run("join Alice", "join Bob", "op Alice");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Alice starts a tournament that the named players join; its countdown ends, and two seconds
     * later the first pair has its kit.
     */
    private void playUntilKits(String... players) throws Exception {
        server.run("Alice /tm start");
        for (String player : players) {
            server.run(player + " /tm join");
        }
        // 2480 is the 2440 ticks until entry closes plus the 40 until the first pair is teleported
        // and given the kit.
        server.run("tick 2480");
    }

    @Test
    void menuShowsInfoStatsAndForAdminsThePickers() throws Exception {
        String admin = server.run("Alice /tm");
        assertTrue(admin.contains("* Alice opened \"Cranked Tournaments\""));
        // The stats head is in slot 0, the status item in 13 and, for operators only, the
        // armor-set picker in 26; the click commands below use these slot numbers.
        assertTrue(admin.contains("    0: SKULL_ITEM:3 x1 \"Alice's Tournament Stats\" owner=Alice"));
        assertTrue(admin.contains("    13: EYE_OF_ENDER x1 \"Cranked Tournaments (INACTIVE)\""));
        assertTrue(admin.contains("    26: DIAMOND_CHESTPLATE x1 \"Armor Set\""));
        String user = server.run("Bob /tm");
        assertTrue(user.contains("\"Bob's Tournament Stats\""));
        assertFalse(user.contains("Armor Set"));
        // Clicking the status item with nothing running gives the same no-tournament reply as /tm
        // join.
        assertTrue(server.run("click Bob 13").contains("[Bob] There is no tournament currently active"));
        server.run("Alice /tm start", "Alice /tm join", "Bob /tm join", "tick 2440");
        // At 2440 ticks the match is already listed under arena1, although the players are
        // teleported 40 ticks later, so pairing happens at close and placement afterwards.
        assertTrue(server.run("Bob /tm").contains("Cranked Tournaments (ACTIVE)\" lore=[Tournaments are a series of duels until | one team or player is the only one | remaining. |  | Compete for the best rewards in this | event and prove to the players that | you are the best. |  | arena1 |  * Alice vs Bob |  | Players Remaining: 2]"));
    }

    @Test
    void pickersSetTheKitParts() throws Exception {
        server.run("Alice /tm", "click Alice 26");
        assertTrue(server.run("click Alice 1").contains("[Alice] The tournament will now use the Phantom armor set"));
        // Each choice reopens the main menu, so every picker is reached by clicking its main-menu
        // slot again: 25 and 24 lead to the star item and mask pickers, and 23 to the weapon
        // picker.
        server.run("click Alice 26", "click Alice 0", "click Alice 25", "click Alice 1", "click Alice 24", "click Alice 1", "click Alice 23");
        String weapon = server.run("click Alice 1");
        assertTrue(weapon.contains("[Alice] The tournament will now use the Mjolnir admin weapon"));
        assertTrue(weapon.contains("* Alice opened \"Cranked Tournaments\""));
        playUntilKits("Alice", "Bob");
        String kit = server.run("inv Alice");
        assertTrue(kit.contains("    0: DIAMOND_AXE x1 \"Mjolnir\""));
        // The chosen star item and mask show both in the lore and in the item's NBT, with the mask
        // in a nested cosmicData compound.
        assertTrue(kit.contains("STAR ITEM: Gravity Well | ATTACHED: Monopoly Mask] nbt={starItem=gravitywell, cosmicData={maskType=monopoly}}"));
    }

    @Test
    void helpListsTheUserOrTheAdminCommands() throws Exception {
        String user = server.run("Bob /tm help");
        assertTrue(user.contains("[Bob]  * /tournament leave"));
        assertFalse(user.contains("/tournament end"));
        assertTrue(server.run("Alice /tm help").contains("[Alice]  * /tournament end"));
    }

    @Test
    void startIsForAdminsAndAnnouncesAClickableJoinLine() throws Exception {
        assertTrue(server.run("Bob /tm start").contains("[Bob] An internal error occurred when executing this command."));
        assertTrue(server.run("Alice /tm start").contains("[Alice] You have successfully started a tournament"));
        // The first announcement comes 40 ticks after start and already reads 2m, 0s, so entry
        // closes at tick 2440.
        String announcement = server.run("tick 40");
        assertTrue(announcement.contains("[Bob] Click here to join the tournament [click: /tournament join]"));
        assertTrue(announcement.contains("[Bob] Tournament entry will close in 2m, 0s"));
        assertTrue(server.run("clickchat Bob").contains("[Bob] You have successfully joined the tournament"));
        assertTrue(server.run("Alice /tm start").contains("[Alice] There is already an active tournament event"));
    }

    @Test
    void joinIsRefusedWithoutAnOpenTournamentTwiceOrWithItems() throws Exception {
        assertTrue(server.run("Bob /tm join").contains("[Bob] There is no tournament currently active"));
        server.run("Alice /tm start", "give Bob DIRT");
        assertTrue(server.run("Bob /tm join").contains("[Bob] You must have an empty inventory to join the tournament"));
        // A successful join teleports the player to 50, 50, 50, where winners also wait between
        // matches.
        assertTrue(server.run("Alice /tm join").contains("* Alice teleported to world 50.0 50.0 50.0"));
        assertTrue(server.run("Alice /tm join").contains("[Alice] You are already in the tournament"));
        // Dave comes online only after the 2440 ticks in which entry closed, so his join is
        // refused.
        server.run("join Carol", "Carol /tm join", "tick 2440", "join Dave");
        assertTrue(server.run("Dave /tm join").contains("[Dave] You can no longer join this tournament"));
    }

    @Test
    void infoCountsThePlayersAndLeaveSendsToSpawn() throws Exception {
        assertTrue(server.run("Bob /tm info").contains("[Bob] There is no tournament currently active"));
        server.run("Alice /tm start", "Alice /tm join", "Bob /tm join");
        // info counts participants: two here, and one once Bob has left; a player who leaves
        // before any match is sent to 0, 64, 0.
        assertTrue(server.run("Bob /tm info").contains("[Bob] Players Remaining: 2"));
        String left = server.run("Bob /tm leave");
        assertTrue(left.contains("* Bob teleported to world 0.0 64.0 0.0"));
        assertTrue(left.contains("[Bob] You have successfully left the tournament"));
        assertTrue(server.run("Bob /tm info").contains("[Bob] Players Remaining: 1"));
        assertTrue(server.run("Bob /tm leave").contains("[Bob] You are not in a tournament"));
    }

    @Test
    void countdownEndPairsPlayersAndTwoSecondsLaterGivesTheKit() throws Exception {
        server.run("Alice /tm start", "Alice /tm join", "Bob /tm join");
        String closed = server.run("tick 2440");
        assertTrue(closed.contains("[broadcast] Tournament entry has now CLOSED"));
        assertFalse(closed.contains("teleported"));
        String setup = server.run("tick 40");
        // Forty ticks after the close, the pair goes to the two arena points, 100, 64, 0 and 110,
        // 64, 0, and receives the default kit checked below.
        assertTrue(setup.contains("* Alice teleported to world 100.0 64.0 0.0"));
        assertTrue(setup.contains("* Bob teleported to world 110.0 64.0 0.0"));
        String kit = server.run("inv Bob");
        assertTrue(kit.contains("    0: DIAMOND_SWORD x1 \"Hofund\""));
        assertTrue(kit.contains("    1: ENDER_PEARL x16"));
        assertTrue(kit.contains("    2: EMERALD x1 \"Soul Gem [25,000]\""));
        assertTrue(kit.contains("    35: POTION:16421 x1"));
        assertTrue(kit.contains("    helmet: DIAMOND_HELMET x1 \"Tournament Helmet\" lore=[Clarity 3 | Implants 3 | Armor set lucid | PROTECTED | STAR ITEM: Blurred Soaker | ATTACHED: Reindeer Mask]"));
        assertTrue(kit.contains("    boots: DIAMOND_BOOTS x1 \"Tournament Boots\" lore=[Gears 3 | Springs 3 | Armor set lucid | PROTECTED]"));
    }

    @Test
    void killSettlesTheMatchAndTheWinnerIsPairedAgain() throws Exception {
        server.run("join Carol");
        playUntilKits("Alice", "Bob", "Carol");
        String kill = server.run("kill Bob Alice");
        // The result is sent to other players as well, so Carol, who is waiting, sees Alice's win.
        assertTrue(kill.contains("[Carol] Tournaments | Alice has beaten the player Bob in a tournament match"));
        assertTrue(kill.contains("[Bob] You have been eliminated from the tournament"));
        assertTrue(kill.contains("* Alice teleported to world 50.0 50.0 50.0"));
        // Every item line of an inventory contains " x" and a count, so its absence five ticks
        // after the kill shows the winner's kit was taken.
        assertFalse(server.run("tick 5", "inv Alice").contains(" x"));
        // 55 more ticks, 60 after the kill, place the waiting Carol on the first point, 100, 64,
        // 0, for the next match.
        assertTrue(server.run("tick 55").contains("* Carol teleported to world 100.0 64.0 0.0"));
        assertTrue(server.run("Bob /tm").contains("* Deaths: 1"));
    }

    @Test
    void deathWithNoKillerLosesTheMatchToTheOpponent() throws Exception {
        playUntilKits("Alice", "Bob");
        // A death without a killer still credits the opponent, Alice.
        assertTrue(server.run("kill Bob").contains("[Bob] Tournaments | Alice has beaten the player Bob in a tournament match"));
        assertTrue(server.run("tick 20").contains("[broadcast]  * Tournament Winner: Alice"));
    }

    @Test
    void lastPlayerWinsTheLootboxAndStatsSurviveRestart() throws Exception {
        playUntilKits("Alice", "Bob");
        server.run("kill Bob Alice");
        // Twenty ticks after the last kill the winner is announced, sent to 0, 64, 0 and given the
        // lootbox.
        String win = server.run("tick 20");
        assertTrue(win.contains("[broadcast]  * Tournament Winner: Alice"));
        assertTrue(win.contains("* Alice teleported to world 0.0 64.0 0.0"));
        assertTrue(server.run("inv Alice").contains("    0: CHEST x1 \"Tournament Lootbox\""));
        assertTrue(server.run("Alice /tm start").contains("[Alice] You have successfully started a tournament"));
        server.stop();
        // Restarting on the same root shows the win and the kill were saved to disk.
        server = new ServerConsole(root);
        String stats = server.run("join Alice", "Alice /tm");
        assertTrue(stats.contains("* Tournament Wins: 1"));
        assertTrue(stats.contains("* Kills: 1"));
    }

    @Test
    void quitOrKickInAMatchGivesTheOpponentTheWinAndWaitingPlayersAreOnlyRemoved() throws Exception {
        server.run("join Carol", "join Dave");
        playUntilKits("Alice", "Bob", "Carol");
        // A waiting player who quits is only removed: there is no match result, and the count
        // drops from 3 to 2.
        String waiting = server.run("quit Carol", "Alice /tm info");
        assertFalse(waiting.contains("has beaten"));
        assertTrue(waiting.contains("[Alice] Players Remaining: 2"));
        // A kick during a match counts as a loss to the opponent.
        String kicked = server.run("kick Bob");
        assertTrue(kicked.contains("[Alice] CrankedTournaments | Alice has beaten the player Bob in a tournament match"));
        assertTrue(server.run("tick 20").contains("[broadcast]  * Tournament Winner: Alice"));
        // After rejoining, Bob is no longer kept from other commands, so the kick cleared his
        // tournament mark.
        assertFalse(server.run("join Bob", "Bob /spawn").contains("You cannot use this command"));
    }

    @Test
    void leaveInAMatchLosesItAndTheOpponentIsPairedAgain() throws Exception {
        server.run("join Carol");
        playUntilKits("Alice", "Bob", "Carol");
        // Leaving mid-match hands the win to Bob; Alice goes to 0, 64, 0, Bob goes back to the
        // waiting point, and neither keeps an item.
        String left = server.run("Alice /tm leave", "inv Alice", "inv Bob");
        assertTrue(left.contains("[Carol] Tournaments | Bob has beaten the player Alice in a tournament match"));
        assertTrue(left.contains("* Alice teleported to world 0.0 64.0 0.0"));
        assertTrue(left.contains("* Bob teleported to world 50.0 50.0 50.0"));
        assertFalse(left.contains(" x"));
        // Sixty ticks later Bob, the winner, is placed on the second point, 110, 64, 0, for his
        // match with Carol.
        assertTrue(server.run("tick 60").contains("* Bob teleported to world 110.0 64.0 0.0"));
        assertTrue(server.run("kill Carol Bob", "tick 20").contains("[broadcast]  * Tournament Winner: Bob"));
    }

    @Test
    void leaveBeforeTheKitArrivesGivesNoKitAfterTheMatchIsSettled() throws Exception {
        // 2450 is ten ticks after entry closes, inside the 40 before the kit, so Bob leaves a
        // match that is paired but not yet set up.
        server.run("Alice /tm start", "Alice /tm join", "Bob /tm join", "tick 2450", "Bob /tm leave");
        String after = server.run("tick 40", "inv Alice", "inv Bob");
        // Alice holds only the lootbox and Bob nothing, and no one was sent to a point at 100 or
        // 110, so the pending setup was dropped once the match was settled.
        assertTrue(after.contains("* Alice's inventory:\n    0: CHEST x1 \"Tournament Lootbox\" lore=[Lootbox TournamentLootbox]\n* Bob's inventory:\n"));
        assertFalse(after.contains("teleported to world 1"));
        assertFalse(after.contains("Hofund"));
    }

    @Test
    void playerStillMarkedInATournamentIsResetOnJoin() throws Exception {
        server.stop();
        // This is the UUID an offline-mode server gives the name Dave, so the file is found when
        // he joins.
        UUID dave = UUID.nameUUIDFromBytes("OfflinePlayer:Dave".getBytes(StandardCharsets.UTF_8));
        Path data = Files.createDirectories(root.resolve("plugins/CrankedTournaments/data"));
        // Written while the server is down, the file leaves Dave marked as in a tournament when
        // none is running.
        Files.write(data.resolve(dave + ".json"), ("{\"uuid\": \"" + dave + "\", \"inTournament\": true}").getBytes(StandardCharsets.UTF_8));
        server = new ServerConsole(root);
        String join = server.run("join Dave");
        assertTrue(join.contains("[Dave] (!) An error occured when leaving the tournament, your inventory has been cleared and you have been teleported to /spawn."));
        assertTrue(join.contains("* Dave teleported to world 0.0 64.0 0.0"));
        assertFalse(server.run("Dave /spawn").contains("You cannot use this command"));
    }

    @Test
    void playersInATournamentCannotUseOtherCommandsDropBuildFlyOrOpenInventories() throws Exception {
        server.run("Alice /tm start", "Alice /tm join");
        // Other commands are refused to participants, while /TM below still works, so the command
        // check ignores case.
        assertTrue(server.run("Alice /spawn").contains("[Alice] (!) You cannot use this command in a tournament."));
        assertTrue(server.run("Alice /TM info").contains("[Alice] Players Remaining: 1"));
        assertTrue(server.run("drop Alice").contains("[Alice] (!) You cannot drop items in a tournament."));
        assertTrue(server.run("break Alice").contains("[Alice] (!) You cannot break blocks while in a tournament."));
        assertTrue(server.run("place Alice").contains("[Alice] (!) You cannot place blocks while in a tournament."));
        assertTrue(server.run("fly Alice").contains("* fly Alice: refused"));
        assertTrue(server.run("Alice /tm").contains("* Alice opened \"Cranked Tournaments\""));
        // The main menu opens for a participant, but the picker behind slot 26 does not.
        String picker = server.run("click Alice 26");
        assertTrue(picker.contains("[Alice] (!) You cannot open inventories while in a tournament."));
        assertFalse(picker.contains("opened"));
        assertTrue(server.run("Bob /spawn").contains("[Bob] Unknown command."));
        assertTrue(server.run("fly Bob").contains("* fly Bob: allowed"));
    }

    @Test
    void endSendsEveryParticipantToSpawnAndResets() throws Exception {
        assertTrue(server.run("Bob /tm end").contains("[Bob] An internal error occurred when executing this command."));
        assertTrue(server.run("Alice /tm end").contains("[Alice] There is not an active tournament event"));
        server.run("join Carol", "op Carol");
        playUntilKits("Alice", "Bob");
        // Carol is an operator who never joined, so her end moves and clears only the
        // participants.
        String end = server.run("Carol /tm end");
        assertTrue(end.contains("[Bob] (!) The tournament has been force ended and you have been teleported to spawn!"));
        assertTrue(end.contains("* Bob teleported to world 0.0 64.0 0.0"));
        assertFalse(end.contains("* Carol teleported"));
        assertTrue(end.contains("[Carol] You have successfully ended a tournament"));
        assertFalse(server.run("inv Bob").contains(" x"));
        assertTrue(server.run("Alice /tm start").contains("[Alice] You have successfully started a tournament"));
    }

    @Test
    void endFreesTheArenasOfTheMatchesStillFought() throws Exception {
        playUntilKits("Alice", "Bob");
        server.run("Alice /tm end", "Alice /tm start", "Alice /tm join", "Bob /tm join");
        // The new tournament's first pair is placed in arena1 at 100, 64, 0, so ending mid-match
        // freed the arena.
        assertTrue(server.run("tick 2480").contains("* Alice teleported to world 100.0 64.0 0.0"));
    }

    @Test
    void endStopsTheCountdownSoTheNextStartRunsItsOwn() throws Exception {
        server.run("Alice /tm start", "tick 600", "Alice /tm end");
        // Ending 600 ticks into the countdown and ticking 600 more brings no entry line, so end
        // stops the countdown.
        assertFalse(server.run("tick 600").contains("Tournament entry"));
        server.run("Alice /tm start", "Alice /tm join", "Bob /tm join");
        String countdown = server.run("tick 2440");
        assertTrue(countdown.contains("[Bob] Tournament entry will close in 2m, 0s"));
        // The old countdown would have closed 2440 ticks after its start, within these runs; a
        // single closing line (split length 2 with limit -1) shows only the new countdown closed.
        assertEquals(2, countdown.split("entry has now CLOSED", -1).length);
    }
}
