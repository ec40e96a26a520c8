/*
 * An immutable holder for two values of independent types, set once in the constructor and read
 * through the getters; it defines no equals or hashCode.
 */
package net.selvalor.tournaments.utils;

/**
 * Two values held together, such as an arena's two spawn points or its two fighters.
 */
public class Pair<L, R> {

    private final L left;
    private final R right;

    public Pair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public L getLeft() {
        return left;
    }

    public R getRight() {
        return right;
    }
}
