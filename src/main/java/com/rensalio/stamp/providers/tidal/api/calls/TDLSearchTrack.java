/*
 * Looks for a remote match for a local track: builds a cleaned-up query from the track, searches
 * the service for "TRACKS" in the configured country, and turns the id of the first returned item
 * into a track update record via TrackRealmDAO.createUpdate. A search with no usable first item
 * yields null instead of an error; request failures are printed and re-emitted.
 */
package com.rensalio.stamp.providers.tidal.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.tidal.api.TidalApi;
import com.rensalio.stamp.providers.tidal.api.TidalService;
import com.rensalio.stamp.providers.tidal.api.models.searchtrack.TDLSearchTrackResult;
import com.rensalio.stamp.utils.SearchQueryBuilder;

import rx.Observable;
import rx.functions.Func1;

public class TDLSearchTrack {

    public static Observable<TrackRealm> call(TidalService service, TidalApi.Config config, TrackRealm input) {
        return service.searchTrack(asSearchQuery(input), 1, 0, "TRACKS", config.countryCode)

                .map(new Func1<TDLSearchTrackResult, TrackRealm>() {
                    @Override
                    public TrackRealm call(TDLSearchTrackResult result) {
                        // Each level of the result is null-checked in turn, so any missing tracks
                        // object, empty item list, null first item or null id gives null. Only the
                        // first item is used, and its id is converted to a String by concatenation
                        // before being passed to createUpdate.
                        return result != null &&
                                result.getTracks() != null &&
                                result.getTracks().getItems() != null &&
                                !result.getTracks().getItems().isEmpty() &&
                                result.getTracks().getItems().get(0) != null &&
                                result.getTracks().getItems().get(0).getId() != null ?
                                TrackRealmDAO.createUpdate("" + result.getTracks().getItems().get(0).getId())
                                :
                                null;
                    }
                })

                .onErrorResumeNext(new Func1<Throwable, Observable<? extends TrackRealm>>() {
                    @Override
                    public Observable<? extends TrackRealm> call(Throwable throwable) {
                        // Prints and re-emits the error so the subscriber decides how to handle
                        // it.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Applies the SearchQueryBuilder cleaning steps to the track in the chained order shown, then
     * uses the builder's string form as the query text.
     */
    private static String asSearchQuery(TrackRealm track) {
        return new SearchQueryBuilder(track)
                .removeBrackets()
                .removeKeyword("lyrics")
                .removeNonAlphanumerical()
                .removeMultipleSpaces()
                .toString();
    }
}
