/*
 * Stand-in for the Deezer Android SDK's Playlist model (the SDK is not served). Here it holds the
 * fields the app reads from a playlist object of Deezer's API.
 */
package com.deezer.sdk.model;

/**
 * A Deezer playlist.
 */
public class Playlist {

    private final long id;
    private final String title;

    public Playlist(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
