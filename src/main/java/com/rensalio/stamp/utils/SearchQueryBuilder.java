package com.rensalio.stamp.utils;

import android.support.annotation.NonNull;

import com.rensalio.stamp.data.realm.models.TrackRealm;

import java.util.regex.Pattern;

/**
 * Builds a search string from a track's title and author. Each step edits the query in place and
 * returns this for chaining.
 */
public class SearchQueryBuilder {
    private String rawQuery = "";

    /**
     * Creates a {@link SearchQueryBuilder} instance.
     *
     * @param track     track to construct the raw query from
     * @param separator the separator between song title and author
     */
    public SearchQueryBuilder(@NonNull TrackRealm track, String separator) {
        rawQuery = track.realmGet$title();

        // append the author only if it is set
        if (track.realmGet$author() == null || track.realmGet$author().isEmpty() || track.realmGet$author().equals("null")) {
            // do nothing
        } else rawQuery += separator + track.realmGet$author();
    }

    /**
     * Creates a {@link SearchQueryBuilder} instance.
     *
     * @param track track to construct the raw query from
     */
    public SearchQueryBuilder(@NonNull TrackRealm track) {
        this(track, " ");
    }

    @Override
    public String toString() {
        return rawQuery;
    }

    public SearchQueryBuilder removeBrackets() {
        // The lazy .*? removes each group on its own, so "A (x) B (y)" becomes "A  B ". Follow
        // with removeMultipleSpaces.
        return removeRoundBrackets()
                .removeSquareBrackets()
                .removeMustaches();
    }

    public SearchQueryBuilder removeSquareBrackets() {
        this.rawQuery = this.rawQuery.replaceAll("\\[(.*?)\\]", "");
        return this;
    }

    public SearchQueryBuilder removeRoundBrackets() {
        this.rawQuery = this.rawQuery.replaceAll("\\((.*?)\\)", "");
        return this;
    }

    public SearchQueryBuilder removeMustaches() {
        this.rawQuery = this.rawQuery.replaceAll("\\{(.*?)\\}", "");
        return this;
    }

    public SearchQueryBuilder removeNonAlphanumerical() {
        // Strips only the listed symbols. Letters, digits, spaces, "&", "-" and backslash stay.
        this.rawQuery = this.rawQuery.replaceAll("[!@#$%^*_+=]", "");
        this.rawQuery = this.rawQuery.replaceAll("[;:'\"|`~<,>.?/]", "");
        return this;
    }

    /**
     * Replaces every match of the given pattern
     *
     * @param specialChar regular expression to match
     * @param replaceWith replacement for each match
     * @return builder holding the query with the matches replaced
     */
    public SearchQueryBuilder replaceSpecialCharacter(String specialChar, String replaceWith) {
        // Both arguments follow String.replaceAll: specialChar is a regex, and "$" or "\" in
        // replaceWith are special.
        this.rawQuery = this.rawQuery.replaceAll(specialChar, replaceWith);
        return this;
    }

    /**
     * Removes specific keyword from query. Case is ignored.
     *
     * @param keyword keyword to remove
     */
    public SearchQueryBuilder removeKeyword(String keyword) {
        // Quoted, so the keyword matches literally, and only as a whole word.
        this.rawQuery = this.rawQuery.replaceAll("(?i)\\b" + Pattern.quote(keyword) + "\\b", "");
        return this;
    }

    public SearchQueryBuilder removeMultipleSpaces() {
        // One pass only halves each run, so four spaces become two. The loop repeats until single
        // spaces remain, and the ends are not trimmed.
        while (this.rawQuery.contains("  ")) {
            this.rawQuery = this.rawQuery.replace("  ", " ");
        }
        return this;
    }
}
