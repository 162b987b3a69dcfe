/*
 * Adds a batch of tracks to an existing remote playlist and reports the outcome as a playlist
 * update record. The request carries the playlist's extra1 value, its target id, the country code,
 * the tracks' target ids joined into one string and a fixed 0. A successful response is reduced to
 * its ETag header, which is paired with the target id through PlaylistRealmDAO.createUpdate.
 * Errors are printed and passed on unchanged.
 */
package com.rensalio.stamp.providers.tidal.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.tidal.api.TidalApi;
import com.rensalio.stamp.providers.tidal.api.TidalService;

import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class TDLAddTracksToPlaylist {

    public static Observable<PlaylistRealm> call(TidalService service, TidalApi.Config config, PlaylistRealm inputPlaylist, List<TrackRealm> inputTracks) {
        // Captured before the request so the mapping callback can key the update record by the
        // same id that was sent.
        String targetId = inputPlaylist.realmGet$targetId();
        return service.addTracksToPlaylist(inputPlaylist.realmGet$extra1(),
                        targetId /* playlist targetId */,
                        config.countryCode,
                        getTracksIds(inputTracks),
                        0)

                .map(new Func1<Response<Void>, PlaylistRealm>() {
                    @Override
                    public PlaylistRealm call(Response<Void> response) {
                        // A response without an ETag header maps to null instead of an error; with
                        // ETag "abc" and target id "p1" the result is createUpdate("p1", "abc").
                        return response.headers() != null
                                && response.headers().get("ETag") != null ? PlaylistRealmDAO.createUpdate(targetId, response.headers().get("ETag")) : null;
                    }
                })

                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                    @Override
                    public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                        // Printing and re-emitting the same throwable leaves the subscriber to
                        // handle the failure.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * A comma is added only before the second and later ids, so tracks "1", "2", "3" give "1,2,3"
     * with no spaces or trailing separator, and an empty list gives an empty string.
     */
    private static String getTracksIds(List<TrackRealm> inputTracks) {
        StringBuilder result = new StringBuilder();
        for (TrackRealm track : inputTracks) {
            if (result.length() > 0) {
                result.append(",");
            }
            result.append(track.realmGet$targetId());
        }
        return result.toString();
    }
}
