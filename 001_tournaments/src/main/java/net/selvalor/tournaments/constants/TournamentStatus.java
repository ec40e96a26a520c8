/*
 * Status values for the tournament manager; the start command sets JOINABLE.
 */
package net.selvalor.tournaments.constants;

public enum TournamentStatus {
    ACTIVE, JOINABLE, INACTIVE
}
