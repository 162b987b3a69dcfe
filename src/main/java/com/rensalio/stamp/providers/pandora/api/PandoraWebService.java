/*
 * Website endpoints for stations: the stations page is fetched with its body discarded as Void,
 * while the cookie jar keeps its csrftoken cookie; station feedback is then posted with that token
 * and the auth token passed as explicit headers.
 */
package com.rensalio.stamp.providers.pandora.api;

import com.rensalio.stamp.providers.pandora.api.calls.PANGetTracksForStation;
import com.rensalio.stamp.providers.pandora.api.models.gettracksforstation.GetTracksForStationResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface PandoraWebService {

    @GET("stations/")
    Observable<Void> getStations();

    @POST("api/v1/station/getStationFeedback")
    Observable<GetTracksForStationResult> getTracksForStation(
            @Header("X-CsrfToken") String csrfToken,
            @Header("X-AuthToken") String authToken,
            @Header("Referer") String referer,
            @Header("Origin") String origin,
            @Body PANGetTracksForStation.Request body);

}
