/*
 * Looks up a local track in the remote catalogue and emits a record for the first matching id.
 * `call` cleans the track into a query string and runs one search with the fixed arguments shown.
 * It then scans the entries in order for the first one of type "1" and passes that entry's id to
 * `TrackRealmDAO.createUpdate`. When there is no such entry, null is emitted; failures are logged
 * and re-emitted.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicService;
import com.rensalio.stamp.providers.googleplaymusic.api.models.searchtrack.Entry;
import com.rensalio.stamp.providers.googleplaymusic.api.models.searchtrack.GPMSearchTrackResult;
import com.rensalio.stamp.utils.SearchQueryBuilder;

import rx.Observable;
import rx.functions.Func1;

public class GPMSearchTrack {
    public static Observable<TrackRealm> call(
            final GooglePlayMusicService service,
            final TrackRealm input) {
        // The query is built once, before the request, from the `input` track. The `input`
        // parameter inside `map` is the search result, not this track.
        final String query = asSearchQuery(input);
        return service.searchTrack(1, query, "1,2,3,4,5,6,7,8,9")
                .map(new Func1<GPMSearchTrackResult, TrackRealm>() {
                    @Override
                    public TrackRealm call(GPMSearchTrackResult input) {
                        TrackRealm realm = null;
                        if (input != null && input.getEntries() != null && !input.getEntries().isEmpty()) {
                            String targetId = null;
                            // The loop stops at the first entry of type "1". Entries of other
                            // types are skipped, and a null type throws inside `map`, which
                            // arrives as an error.
                            for (Entry entry : input.getEntries()) {
                                if (targetId != null) {
                                    break;
                                } else if (entry.getType().equals("1")) {
                                    // If the nid starts with "T", the nid is used; otherwise the
                                    // store id is used. For example, nid "Tabc" gives "Tabc",
                                    // while nid "xyz" gives the store id.
                                    if (entry.getTrack().getNid().indexOf("T") == 0) {
                                        targetId = entry.getTrack().getNid();
                                    } else {
                                        targetId = entry.getTrack().getStoreId();
                                    }
                                }
                            }
                            // No entries, or no entry of type "1", leaves `realm` null, so null is
                            // emitted.
                            if (targetId != null) {
                                realm = TrackRealmDAO.createUpdate(targetId);
                            }
                        }
                        return realm;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends TrackRealm>>() {
                    @Override
                    public Observable<? extends TrackRealm> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Applies the builder's steps in this order: brackets, the keyword "lyrics", non-alphanumeric
     * characters, then repeated spaces. Space collapsing comes last, so gaps left by the earlier
     * removals are also collapsed.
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
