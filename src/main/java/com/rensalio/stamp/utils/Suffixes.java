package com.rensalio.stamp.utils;

public class Suffixes {
    /**
     * Automatically pluralizes songs suffix
     *
     * @param count how many songs
     */
    public static String songsSuffix(int count) {
        String singular = "song";
        String plural   = "songs";

        // Only exactly 1 is singular, so 0 gives "0 songs".
        return (count == 1) ? count + " " + singular : count + " " + plural;
    }
}
