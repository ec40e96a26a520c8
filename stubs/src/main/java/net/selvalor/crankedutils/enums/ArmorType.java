package net.selvalor.crankedutils.enums;

/**
 * Stand-in for the maker's utility plugin (not served).
 */
public enum ArmorType {
    HELMET, CHESTPLATE, LEGGINGS, BOOTS
}
