/*
 * Adds a membership test and the removal of any element to the parent queue by working directly on
 * its inherited items collection.
 */
package net.selvalor.tournaments.utils;

/**
 * The players waiting for a match, first in first out, from which a leaving player can be taken
 * out.
 */
public class Queue<T> extends net.selvalor.crankedutils.utils.Queue<T> {

    public boolean contains(T item) {
        return items.contains(item);
    }

    public void removeFromQueue(T item) {
        items.remove(item);
    }
}
