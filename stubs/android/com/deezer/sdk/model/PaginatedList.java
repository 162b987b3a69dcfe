/*
 * Stand-in for PaginatedList of the Deezer Android SDK (the SDK is not served). Here it is one page
 * of a paged answer of Deezer's API, as JsonUtils.deserializeJson reads it: the page's items and
 * the "next" URL.
 */
package com.deezer.sdk.model;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One page of items.
 *
 * @param <T> the item type, e.g. Playlist or Track
 */
public class PaginatedList<T> implements Iterable<T> {

    private final List<T> items;
    private final String nextUrl;

    /**
     * @param items   the page's items
     * @param nextUrl the URL of the next page, null on the last page
     */
    public PaginatedList(List<T> items, String nextUrl) {
        this.items = Collections.unmodifiableList(items);
        this.nextUrl = nextUrl;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    /**
     * @return the URL of the next page, null on the last page
     */
    public String getNextUrl() {
        return nextUrl;
    }
}
