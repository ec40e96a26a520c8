package net.selvalor.storageutils.utils;

import net.selvalor.storageutils.struct.NewKeyToSave;

/**
 * Stand-in for the maker's storage plugin (not served): the String-keyed generation of its stored
 * values.
 */
public interface KeyToSave extends NewKeyToSave<String> {
}
