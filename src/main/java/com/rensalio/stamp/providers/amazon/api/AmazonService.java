/*
 * Declares the Retrofit endpoints that the AMZ call classes use. Each one is a POST whose first
 * path segment is the session realm and whose X-Amz-Target header names the remote operation.
 * Several methods share one URL (cirrus/v3 and playlists), so the header, not the path, selects
 * the operation the server runs. Bodies are the call classes' Request objects serialized by Gson,
 * and results come back as RxJava Observables.
 */
package com.rensalio.stamp.providers.amazon.api;

import com.rensalio.stamp.providers.amazon.api.calls.AMZAddTracksToPlaylist;
import com.rensalio.stamp.providers.amazon.api.calls.AMZAddTracksToUserCollection;
import com.rensalio.stamp.providers.amazon.api.calls.AMZCreatePlaylist;
import com.rensalio.stamp.providers.amazon.api.calls.AMZGetPlaylists;
import com.rensalio.stamp.providers.amazon.api.calls.AMZGetTracksForPlaylist;
import com.rensalio.stamp.providers.amazon.api.calls.AMZSearchTrack;
import com.rensalio.stamp.providers.amazon.api.calls.AMZUpdateSearchIds;
import com.rensalio.stamp.providers.amazon.api.models.addtrackstousercollection.AMZAddTracksToUserCollectionResult;
import com.rensalio.stamp.providers.amazon.api.models.createplaylist.AMZCreatePlaylistResult;
import com.rensalio.stamp.providers.amazon.api.models.getplaylists.AMZGetPlaylistsResult;
import com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist.AMZGetTracksForPlaylistResult;
import com.rensalio.stamp.providers.amazon.api.models.searchtrack.AMZSearchTrackResult;
import com.rensalio.stamp.providers.amazon.api.models.updatesearchids.AMZUpdateSearchIdsResult;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AmazonService {

    /**
     * Track search is the only call on the search/v1_1 path.
     */
    @POST("{realm}/api/search/v1_1/")
    Observable<AMZSearchTrackResult> searchTrack(@Path("realm") String realm, @Header("X-Amz-Target") String target, @Body AMZSearchTrack.Request body);

    /**
     * Shares its URL with addTracksToUserCollection; only the target header and body differ.
     */
    @POST("{realm}/api/cirrus/v3/")
    Observable<AMZUpdateSearchIdsResult> updateSearchIds(@Path("realm") String realm, @Header("X-Amz-Target") String target, @Body AMZUpdateSearchIds.Request body);

    @POST("{realm}/api/cirrus/v3/")
    Observable<AMZAddTracksToUserCollectionResult> addTracksToUserCollection(@Path("realm") String realm, @Header("X-Amz-Target") String target, @Body AMZAddTracksToUserCollection.Request body);

    @POST("{realm}/api/playlists/")
    Observable<AMZCreatePlaylistResult> createPlaylist(@Path("realm") String realm, @Header("X-Amz-Target") String target, @Body AMZCreatePlaylist.Request body);

    /**
     * Void means the response body is not parsed, so AMZAddTracksToPlaylist builds its result from
     * the playlist id it already has.
     */
    @POST("{realm}/api/playlists/")
    Observable<Void> addTracksToPlaylist(@Path("realm") String realm, @Header("X-Amz-Target") String target, @Body AMZAddTracksToPlaylist.Request body);

    @POST("{realm}/api/playlists/")
    Observable<AMZGetPlaylistsResult> getPlaylists(@Path("realm") String realm, @Header("X-Amz-Target") String target, @Body AMZGetPlaylists.Request body);

    @POST("{realm}/api/playlists/")
    Observable<AMZGetTracksForPlaylistResult> getTracksForPlaylist(@Path("realm") String realm, @Header("X-Amz-Target") String target, @Body AMZGetTracksForPlaylist.Request body);

}
