/*
 * Declares the tuner endpoints used by PandoraApi and the call classes. Every method POSTs to the
 * same relative path json/ and differs only by the method query value, the body and the response
 * type. Auth token, partner id and user id always travel as query parameters; Retrofit leaves out
 * a query parameter whose value is null, so steps before login can pass null for credentials they
 * don't have yet. Some details responses are declared as raw JsonObject rather than a typed model,
 * leaving the caller to read the fields it needs.
 */
package com.rensalio.stamp.providers.pandora.api;

import com.rensalio.stamp.providers.pandora.api.calls.PANCreatePlaylistAndAddTracks;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetPlaylists;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetPlaylistsDetails;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetTracksDetails;
import com.rensalio.stamp.providers.pandora.api.calls.PANGetTracksForPlaylist;
import com.rensalio.stamp.providers.pandora.api.calls.PANPartnerLogin;
import com.rensalio.stamp.providers.pandora.api.calls.PANSearchTrack;
import com.rensalio.stamp.providers.pandora.api.models.createplaylistandaddtracks.PANCreatePlaylistAndAddTracksREsult;
import com.rensalio.stamp.providers.pandora.api.models.getplaylists.PANGetPlaylistsResult;
import com.rensalio.stamp.providers.pandora.api.models.login.available.PANAvailableResult;
import com.rensalio.stamp.providers.pandora.api.models.login.login.PANLoginResult;
import com.rensalio.stamp.providers.pandora.api.models.login.partnerlogin.PANPartnerLoginResult;
import com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks.PANTracksResponse;
import com.rensalio.stamp.providers.pandora.api.models.searchtrack.PANSearchTrackResult;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PandoraService {

    //helper/login
    @POST("json/")
    Observable<PANAvailableResult> isAvailable(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId);

    /**
     * Its result supplies the partner auth token, partner id and sync time that the rest of login
     * depends on.
     */
    @POST("json/")
    Observable<PANPartnerLoginResult> partnerLogin(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body PANPartnerLogin.Request body);

    /**
     * Takes a raw RequestBody, which Retrofit sends unchanged without the Gson converter, so data
     * returned by the helper's encrypt step can be posted as it is.
     */
    @POST("json/")
    Observable<PANLoginResult> login(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body RequestBody body);

    //get playlists
    @POST("json/")
    Observable<PANGetPlaylistsResult> getPlaylists(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body PANGetPlaylists.GetPlaylistsRequest body);

    /**
     * Response kept as JsonObject; callers read the playlist details from the raw JSON tree.
     */
    @POST("json/")
    Observable<JsonObject> getPlaylistsDetails(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body PANGetPlaylistsDetails.GetPlaylistsDetailsRequest body);

    /**
     * Request type is nested in PANGetTracksForPlaylist; the typed response carries the track
     * items later passed to getTracksDetails.
     */
    @POST("json/")
    Observable<PANTracksResponse> getTracks(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body PANGetTracksForPlaylist.GetTracksRequest body);

    @POST("json/")
    Observable<JsonObject> getTracksDetails(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body PANGetTracksDetails.GetTracksDetailsRequest body);

    @POST("json/")
    Observable<PANSearchTrackResult> searchTrack(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body PANSearchTrack.Request body);

    /**
     * Creates a playlist and adds tracks in one request, as used by
     * PandoraApi.addTracksToPlaylist.
     */
    @POST("json/")
    Observable<PANCreatePlaylistAndAddTracksREsult> createPlaylistAndAddTracks(
            @Query("method") String method,
            @Query("auth_token") String authToken,
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Body PANCreatePlaylistAndAddTracks.Request body);

}
