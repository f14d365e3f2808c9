package com.config.util;

/**
 * Stand-in for the maker's config library (not served by any registry): only what NcertApi calls.
 */
public class SupportUtil {

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.trim().isEmpty();
    }
}
