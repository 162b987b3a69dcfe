/*
 * Declares the Spotify Web API endpoints that SpotifyApi uses, as Retrofit methods that return
 * RxJava observables. The base URL, JSON conversion and authorization header come from the
 * Retrofit instance that SpotifyApi builds around this interface.
 */
package com.rensalio.stamp.providers.spotify.api;

import com.rensalio.stamp.providers.spotify.api.call.SPFCreatePlaylist;
import com.rensalio.stamp.providers.spotify.api.models.addtrackstoplaylist.SPFAddTracksToPlaylistResult;
import com.rensalio.stamp.providers.spotify.api.models.createplaylist.SPFCreatePlaylistResult;
import com.rensalio.stamp.providers.spotify.api.models.getplaylists.SPFGetPlaylistsResult;
import com.rensalio.stamp.providers.spotify.api.models.gettracksforlibraryorplaylist.SPFGetTracksForLibraryOrPlaylistResult;
import com.rensalio.stamp.providers.spotify.api.models.login.SPFLoginResult;
import com.rensalio.stamp.providers.spotify.api.models.searchtrack.SPFSearchTrackResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SpotifyService {

  @GET("/v1/me/playlists")
  Observable<SPFGetPlaylistsResult> getPlaylists(@Query("limit") int limit, @Query("offset") int offset);

  @GET("/v1/me/tracks")
  Observable<SPFGetTracksForLibraryOrPlaylistResult> getTracksForLibrary(@Query("limit") int limit, @Query("offset") int offset);

  @GET("/v1/users/{user}/playlists/{playlistId}/tracks")
  Observable<SPFGetTracksForLibraryOrPlaylistResult> getTracksForPlaylist(@Path("user") String userId, @Path("playlistId") String playlistSourceId, @Query("offset") int offset);

  @GET("v1/search")
  Observable<SPFSearchTrackResult> searchTrack(@Query("q") String query, @Query("type") String type);

  @POST("/v1/users/{user}/playlists")
  Observable<SPFCreatePlaylistResult> createPlaylist(@Path("user") String userId, @Body SPFCreatePlaylist.Request body);

  @POST("/v1/users/{user}/playlists/{playlistId}/tracks")
  Observable<SPFAddTracksToPlaylistResult> addTracksToPlaylist(@Path("user") String userId, @Path("playlistId") String playlistId, @Query("position") int position, @Query("uris") String uris);

  @GET("/v1/me")
  Observable<SPFLoginResult> getUserId();
}
