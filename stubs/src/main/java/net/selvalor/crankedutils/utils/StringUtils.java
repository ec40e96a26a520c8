package net.selvalor.crankedutils.utils;

/**
 * Stand-in for the maker's utility plugin (not served).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * "HELMET" gives "Helmet".
     */
    public static String getProperCase(String text) {
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }
}
