/*
 * Stand-in for the Deezer Android SDK's Album model (the SDK is not served). Here it holds the
 * album title of a track object of Deezer's API.
 */
package com.deezer.sdk.model;

/**
 * A Deezer album.
 */
public class Album {

    private final String title;

    public Album(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
