/*
 * Looks up the remote id of a local track by free-text search. A query is built from the track by
 * SearchQueryBuilder and the search is limited to the "track" type. Only the first hit is used,
 * and its id goes to TrackRealmDAO.createUpdate. No hits, or a first hit without an id, give a
 * null item, while errors are printed and re-emitted.
 */
package com.rensalio.stamp.providers.spotify.api.call;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.spotify.api.SpotifyService;
import com.rensalio.stamp.providers.spotify.api.models.searchtrack.SPFSearchTrackResult;
import com.rensalio.stamp.utils.SearchQueryBuilder;

import rx.Observable;
import rx.functions.Func1;

public class SPFSearchTrack {
  public static Observable<TrackRealm> call(SpotifyService service, final TrackRealm trackRealm) {

    return service.searchTrack(asSearchQuery(trackRealm), "track")
        .map(new Func1<SPFSearchTrackResult, TrackRealm>() {
          @Override public TrackRealm call(SPFSearchTrackResult input) {
            // Each level is checked in turn, so a response with an empty item list or a first hit
            // lacking an id yields null instead of throwing.
            return input != null && input.getTracks() != null && input.getTracks().getItems() != null &&
                !input.getTracks().getItems().isEmpty() && input.getTracks().getItems().get(0)!= null &&
                input.getTracks().getItems().get(0).getId() != null && !input.getTracks().getItems().get(0).getId().isEmpty() ?
                TrackRealmDAO.createUpdate(input.getTracks().getItems().get(0).getId()) : null;
          }
        })
        .onErrorResumeNext(new Func1<Throwable, Observable<? extends TrackRealm>>() {
          @Override public Observable<? extends TrackRealm> call(Throwable input) {
            input.printStackTrace();
            return Observable.error(input);
          }
        });
  }

  private static String asSearchQuery(TrackRealm trackRealm) {
    // Keywords are removed before non-alphanumerical characters, and removeMultipleSpaces runs
    // last, so it sees the spaces produced by the "-" and "&" replacements.
    return new SearchQueryBuilder(trackRealm, "-")
        .removeBrackets()
        .removeKeyword("lyrics")
        .removeKeyword("ft")
        .removeKeyword("feat")
        .removeNonAlphanumerical()
        .replaceSpecialCharacter("-", " ")
        .replaceSpecialCharacter("&", " ")
        .removeMultipleSpaces()
        .toString();
  }
}
