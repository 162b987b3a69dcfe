package com.rensalio.stamp.utils;

/**
 * Cleans playlist names before they are sent to a service or used as a file name.
 */
public class Trimmer {

    /**
     * Surrounding whitespace removed; null gives an empty name.
     */
    public static String trim(String name) {
        return name == null ? "" : name.trim();
    }

    /**
     * A name that is safe as a file name: characters that file systems refuse become "_", and an
     * empty result becomes "playlist".
     */
    public static String trimForFile(String name) {
        String trimmed = trim(name).replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
        return trimmed.isEmpty() ? "playlist" : trimmed;
    }
}
