/*
 * Stand-in for DeezerRequestFactory of the Deezer Android SDK (the SDK is not served). Here it
 * makes the two requests the app sends, as paths of Deezer's public API.
 */
package com.deezer.sdk.network.request;

/**
 * Makes the requests for Deezer's API endpoints.
 */
public final class DeezerRequestFactory {

    private DeezerRequestFactory() {
    }

    /**
     * @return the request for the signed-in user's playlists (paged)
     */
    public static DeezerRequest requestCurrentUserPlaylists() {
        return new DeezerRequest("user/me/playlists");
    }

    /**
     * @return the request for a playlist's tracks (paged)
     */
    public static DeezerRequest requestPlaylistTracks(long playlistId) {
        return new DeezerRequest("playlist/" + playlistId + "/tracks");
    }
}
