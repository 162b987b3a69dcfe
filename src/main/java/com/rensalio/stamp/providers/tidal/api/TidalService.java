/*
 * Retrofit interface that declares the Tidal REST endpoints as Rx Observables for reading
 * playlists, playlist items and search results, logging in, creating playlists and adding tracks.
 * Read calls take a countryCode and limit/offset paging. Login, create and add send form-encoded
 * bodies. Create and add return the raw Retrofit Response, so callers can inspect the status and
 * headers, not only a parsed body. Adding tracks also sends the caller's etag in an If-None-Match
 * header.
 */
package com.rensalio.stamp.providers.tidal.api;

import com.rensalio.stamp.providers.tidal.api.models.getplaylists.Playlist;
import com.rensalio.stamp.providers.tidal.api.models.getplaylists.TDLGetPlaylistsResult;
import com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist.TDLGetTracksForPlaylistResult;
import com.rensalio.stamp.providers.tidal.api.models.login.TDLLoginResult;
import com.rensalio.stamp.providers.tidal.api.models.searchtrack.TDLSearchTrackResult;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods marked FormUrlEncoded send Field values in the form body while Path and Query values
 * stay in the URL; e.g. createPlaylist puts countryCode in the query string and title and
 * description in the body.
 */
public interface TidalService {

    // READ

    @GET("/v1/users/{userId}/playlists")
    Observable<TDLGetPlaylistsResult> getPlaylists(@Path("userId") String userId, @Query("countryCode") String countryCode, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The uuid fills the path; order and orderDirection are passed through as plain strings, and
     * limit with offset select one page of items.
     */
    @GET("/v1/playlists/{uuid}/items")
    Observable<TDLGetTracksForPlaylistResult> getTracksForPlaylist(@Path("uuid") String uuid, @Query("countryCode") String countryCode, @Query("order") String order, @Query("orderDirection") String orderDirection, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The types string restricts which kinds of result the search returns, and limit with offset
     * page through them.
     */
    @GET("/v1/search")
    Observable<TDLSearchTrackResult> searchTrack(
            @Query("query") String query,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("types") String types,
            @Query("countryCode") String countryCode
    );

    // LOGIN

    @FormUrlEncoded
    @POST("/v1/login/username")
    Observable<TDLLoginResult> login(@Field("username") String username, @Field("password") String password, @Field("clientVersion") String clientVersion);

    // CREATE
    // Playlist

    @FormUrlEncoded
    @POST("/v1/users/{userId}/playlists")
    Observable<Response<Playlist>> createPlaylist(@Path("userId") String userId, @Query("countryCode") String countryCode, @Field("title") String title, @Field("description") String description);

    // UPDATE
    // Playlist

    @FormUrlEncoded
    @POST("/v1/playlists/{playlistId}/items")
    Observable<Response<Void>> addTracksToPlaylist(@Header("If-None-Match") String etag, @Path("playlistId") String playlistId, @Query("countryCode") String countryCode, @Field("trackIds") String trackIds, @Field("toIndex") int index);
}
