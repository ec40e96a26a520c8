/*
 * Declares an empty class with no fields or methods.
 */
package net.selvalor.tournaments.inventory;

public class TournamentInventory {
}
