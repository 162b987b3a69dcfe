/*
 * Declares the Retrofit endpoints for Google Play Music: two form-encoded posts to "auth" and five
 * calls under sj/v2.5 that list playlists, page through playlist entries, search, create playlists
 * and add entries. Each method returns an RxJava Observable, so no request is made until something
 * subscribes, and each reply is parsed into its matching result model. auth2 sends a Token field,
 * so it comes after a first step that has produced one.
 */
package com.rensalio.stamp.providers.googleplaymusic.api;

import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMAddTracksToPlaylist;
import com.rensalio.stamp.providers.googleplaymusic.api.calls.GPMCreatePlaylist;
import com.rensalio.stamp.providers.googleplaymusic.api.models.addtrackstoplaylist.GPMAddTracksToPlaylistResult;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth1.GPMAuth1Result;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth2.GPMAuth2Result;
import com.rensalio.stamp.providers.googleplaymusic.api.models.createplaylist.GPMCreatePlaylistResult;
import com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks.GPMGetAllTracksResult;
import com.rensalio.stamp.providers.googleplaymusic.api.models.getplaylists.GPMGetPlaylistResult;
import com.rensalio.stamp.providers.googleplaymusic.api.models.searchtrack.GPMSearchTrackResult;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The same interface serves the auth host (auth1, auth2) and the API host (the rest), so the
 * paths are relative to the base URL.
 */
public interface GooglePlayMusicService {

    /**
     * Sends the email and password with the fixed device fields as a form body; the int parameters
     * go out as their decimal text.
     */
    @FormUrlEncoded
    @POST("auth")
    Observable<GPMAuth1Result> auth1(@Field("Email") String username,
                                     @Field("Passwd") String password,
                                     @Field("androidId") int androidId,
                                     @Field("device_country") String deviceCountry,
                                     @Field("accountType") String accountType,
                                     @Field("lang") String lang,
                                     @Field("add_account") int addAccount,
                                     @Field("service") String service,
                                     @Field("operatorCountry") String operatorCountry,
                                     @Field("source") String source,
                                     @Field("sdk_version") int sdkVersion,
                                     @Field("has_permission") int hasPermission);

    /**
     * Same "auth" path as auth1, but with a Token in place of the password and an extra app field,
     * and its reply is parsed as GPMAuth2Result.
     */
    @FormUrlEncoded
    @POST("auth")
    Observable<GPMAuth2Result> auth2(@Field("Token") String token,
                                     @Field("app") String app,
                                     @Field("device_country") String deviceCountry,
                                     @Field("accountType") String accountType,
                                     @Field("androidId") int androidId,
                                     @Field("Email") String username,
                                     @Field("lang") String lang,
                                     @Field("service") String service,
                                     @Field("operatorCountry") String operatorCountry,
                                     @Field("source") String source,
                                     @Field("sdk_version") int sdkVersion,
                                     @Field("has_permission") int hasPermission);

    /**
     * A POST with no body; the caller supplies the Content-Type header value itself.
     */
    @POST("sj/v2.5/playlistfeed")
    Observable<GPMGetPlaylistResult> getPlaylists(@Header("Content-Type") String contentType);

    /**
     * Every key and value of the map becomes a query parameter, so the caller decides the paging
     * and size options; the reply's nextPageToken tells whether more pages remain.
     */
    @POST("sj/v2.5/plentryfeed")
    Observable<GPMGetAllTracksResult> getAllTracks(@QueryMap HashMap<String, Object> request);

    /**
     * Retrofit URL-encodes q, so the search text may hold spaces or symbols; ct is passed through
     * as given.
     */
    @GET("sj/v2.5/query")
    Observable<GPMSearchTrackResult> searchTrack(@Query("max-results") int maxResults,
                                                 @Query("q") String query,
                                                 @Query("ct") String types);

    /**
     * The request object is serialized as the body by the converter the Retrofit instance was
     * built with; alt goes out as a query parameter.
     */
    @POST("sj/v2.5/playlistbatch")
    Observable<GPMCreatePlaylistResult> createPlaylist(@Query("alt") String alt,
                                                       @Body GPMCreatePlaylist.Request request);

    /**
     * Same shape as createPlaylist, but posts entry mutations to plentriesbatch and parses the
     * reply as GPMAddTracksToPlaylistResult.
     */
    @POST("sj/v2.5/plentriesbatch")
    Observable<GPMAddTracksToPlaylistResult> addTracksToPlaylist(@Query("alt") String alt,
                                                                 @Body GPMAddTracksToPlaylist.Request request);
}
