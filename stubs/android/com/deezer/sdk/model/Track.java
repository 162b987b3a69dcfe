/*
 * Stand-in for the Deezer Android SDK's Track model (the SDK is not served). Here it holds the
 * fields the app reads from a track object of Deezer's API.
 */
package com.deezer.sdk.model;

/**
 * A Deezer track.
 */
public class Track {

    private final long id;
    private final String title;
    private final Artist artist;
    private final Album album;

    public Track(long id, String title, Artist artist, Album album) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Artist getArtist() {
        return artist;
    }

    public Album getAlbum() {
        return album;
    }
}
