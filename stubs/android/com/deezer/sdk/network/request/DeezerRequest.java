/*
 * Stand-in for DeezerRequest of the Deezer Android SDK (the SDK is not served). Here it only holds
 * what to GET: a path of Deezer's API (e.g. "user/me/playlists") or a full URL (the "next" URL of
 * a paged answer). DeezerConnect.requestSync runs it.
 */
package com.deezer.sdk.network.request;

/**
 * A GET request to Deezer's API.
 */
public class DeezerRequest {

    private final String pathOrUrl;

    /**
     * @param pathOrUrl a path relative to https://api.deezer.com/ or a full https URL
     */
    public DeezerRequest(String pathOrUrl) {
        this.pathOrUrl = pathOrUrl;
    }

    /**
     * @return the path or URL given to the constructor
     */
    public String getPathOrUrl() {
        return pathOrUrl;
    }
}
