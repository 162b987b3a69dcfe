/*
 * Declares the YouTube Data API v3 endpoints used by the call classes as Retrofit methods that
 * return RxJava observables. The two list endpoints take a pageToken so callers can walk pages,
 * the two POST endpoints send a Gson-serialized Request body, and search takes a free-text query.
 */
package com.rensalio.stamp.providers.youtube.api;

import com.rensalio.stamp.providers.youtube.api.calls.YTBAddTracksToPlaylist;
import com.rensalio.stamp.providers.youtube.api.calls.YTBCreatePlaylist;
import com.rensalio.stamp.providers.youtube.api.models.addtracktoplaylist.YTBAddTracksToPlaylistResult;
import com.rensalio.stamp.providers.youtube.api.models.createplaylist.YTBCreatePlaylistResult;
import com.rensalio.stamp.providers.youtube.api.models.getplaylists.YTBGetPlaylistsResult;
import com.rensalio.stamp.providers.youtube.api.models.gettracksforplaylist.YTBGetTracksForPlaylistResult;
import com.rensalio.stamp.providers.youtube.api.models.searchtrack.YTBSearchTrackResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface YoutubeService {
    /**
     * mine=true limits the list to the account whose token the client sends; Retrofit leaves a
     * null pageToken out of the URL, which asks for the first page.
     */
    @GET("/youtube/v3/playlists")
    Observable<YTBGetPlaylistsResult> getPlaylists(
            @Query("part") String part,
            @Query("mine") boolean mine,
            @Query("maxResults") int maxResults,
            @Query("pageToken") String pageToken
    );

    /**
     * Lists the items of one playlist by its id, paged the same way as getPlaylists.
     */
    @GET("/youtube/v3/playlistItems")
    Observable<YTBGetTracksForPlaylistResult> getTracksForPlaylist(
            @Query("part") String part,
            @Query("playlistId") String playlistId,
            @Query("maxResults") int maxResults,
            @Query("pageToken") String pageToken
    );

    @POST("/youtube/v3/playlists")
    Observable<YTBCreatePlaylistResult> createPlaylist(
            @Query("part") String part,
            @Body YTBCreatePlaylist.Request request
    );

    /**
     * Each call inserts one item; the body names a single video.
     */
    @POST("/youtube/v3/playlistItems")
    Observable<YTBAddTracksToPlaylistResult> addTracksToPlaylist(
            @Query("part") String part,
            @Body YTBAddTracksToPlaylist.Request request
    );

    /**
     * type narrows results to one resource kind, such as video.
     */
    @GET("/youtube/v3/search")
    Observable<YTBSearchTrackResult> searchTrack(
            @Query("part") String part,
            @Query("maxResults") int maxResults,
            @Query("q") String q,
            @Query("type") String type
    );
}
