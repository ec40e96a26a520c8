package net.selvalor.crankedutils.utils;

import java.util.ArrayDeque;

/**
 * Stand-in for the maker's utility plugin (not served): first in, first out.
 */
public class Queue<T> {

    protected final ArrayDeque<T> items = new ArrayDeque<>();

    public void enqueue(T item) {
        items.addLast(item);
    }

    /**
     * Null when empty.
     */
    public T dequeue() {
        return items.pollFirst();
    }

    public int size() {
        return items.size();
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public void clear() {
        items.clear();
    }
}
