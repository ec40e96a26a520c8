package net.selvalor.storageutils.struct;

/**
 * Stand-in for the maker's storage plugin (not served): a stored value that knows its key.
 */
public interface NewKeyToSave<K> {

    K getKey();

    void setKey(K key);
}
