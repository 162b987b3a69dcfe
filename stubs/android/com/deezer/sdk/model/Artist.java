/*
 * Stand-in for the Deezer Android SDK's Artist model (the SDK is not served). Here it holds the
 * artist name of a track object of Deezer's API.
 */
package com.deezer.sdk.model;

/**
 * A Deezer artist.
 */
public class Artist {

    private final String name;

    public Artist(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
