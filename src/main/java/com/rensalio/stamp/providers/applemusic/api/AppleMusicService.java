/*
 * Declares the Apple Music endpoints as a Retrofit interface. AppleMusicApi.authorize builds its
 * implementation, and the AM call classes invoke it. Library reads page with limit and offset,
 * catalog search goes through a storefront path, and every method returns an Rx Observable.
 */
package com.rensalio.stamp.providers.applemusic.api;

import com.rensalio.stamp.providers.applemusic.api.calls.AMAddTracksToPlaylist;
import com.rensalio.stamp.providers.applemusic.api.models.getplaylists.AMGetPlaylistsResult;
import com.rensalio.stamp.providers.applemusic.api.models.getplaylists.Playlist;
import com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist.AMGetTracksForLibraryOrPlaylistResult;
import com.rensalio.stamp.providers.applemusic.api.models.login.AMLoginResult;
import com.rensalio.stamp.providers.applemusic.api.models.search.AMSearchResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AppleMusicService {
    @GET("/v1/me/storefront")
    Observable<AMLoginResult> login();

    @GET("/v1/me/library/playlists")
    Observable<AMGetPlaylistsResult> getPlaylists(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/v1/me/library/songs")
    Observable<AMGetTracksForLibraryOrPlaylistResult> getTracksForLibrary(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/v1/me/library/playlists/{playlistId}/tracks")
    Observable<AMGetTracksForLibraryOrPlaylistResult> getTracksForPlaylist(@Path("playlistId") String playlistId, @Query("limit") int limit, @Query("offset") int offset);

    @POST("/v1/me/library/playlists")
    Observable<AMGetPlaylistsResult> createPlaylist(@Body Playlist playlist);

    @GET("/v1/catalog/{storefront}/search")
    Observable<AMSearchResult> searchTrack(@Path("storefront") String storefront, @Query("term") String term, @Query("types") String types, @Query("limit") int limit);

    @POST("/v1/me/library/playlists/{playlistId}/tracks")
    Observable<Void> addTracksToPlaylist(@Path("playlistId") String playlistId, @Body AMAddTracksToPlaylist.RequestBody body);
}
