/*
 * Groups the two players of one pairing with the arena they fight in, storing only these three
 * references without checking for null or for the same player on both sides.
 */
package net.selvalor.tournaments.objects;

/**
 * Two players paired against each other in an arena
 */
public class TournamentMatch {

    private TournamentPlayer playerOne;
    private TournamentPlayer playerTwo;
    private Arena arena;

    public TournamentPlayer getPlayerOne() {
        return playerOne;
    }

    public TournamentPlayer getPlayerTwo() {
        return playerTwo;
    }

    public Arena getArena() {
        return arena;
    }

    public void setPlayerOne(TournamentPlayer playerOne) {
        this.playerOne = playerOne;
    }

    public void setPlayerTwo(TournamentPlayer playerTwo) {
        this.playerTwo = playerTwo;
    }

    public void setArena(Arena arena) {
        this.arena = arena;
    }

    /**
     * The arena's own currentlyFighting pair is not touched here; it has to be set on the Arena
     * separately.
     */
    public TournamentMatch(TournamentPlayer playerOne, TournamentPlayer playerTwo, Arena arena) {
        this.playerOne = playerOne;
        this.playerTwo = playerTwo;
        this.arena = arena;
    }
}
