/*
 * Fetches every song in the user's library in pages of 100 and emits them as one merged list of
 * track records. concatMap requests one page at a time, and paging stops after the first page that
 * is null or converts to no tracks. The lastCall flag lets that page through once and then turns
 * the next request into a null item, which ends the stream. reduce then joins the pages in order.
 */
package com.rensalio.stamp.providers.applemusic.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicService;
import com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist.AMGetTracksForLibraryOrPlaylistResult;
import com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist.Track;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AMGetTracksForLibrary {
    public static Observable<RealmList<TrackRealm>> call(AppleMusicService service) {
        // Per-call state shared by concatMap and takeWhile.
        final AtomicBoolean lastCall = new AtomicBoolean(false);

        return Observable.<Integer>range(0, Integer.MAX_VALUE - 1)
            .concatMap(new Func1<Integer, Observable<AMGetTracksForLibraryOrPlaylistResult>>() {
                @Override
                public Observable<AMGetTracksForLibraryOrPlaylistResult> call(Integer page) {
                    if (lastCall.get()) {
                        return Observable.just(null);
                    }

                    // The offset grows by 100 per page: page 0 uses offset 0, page 1 uses 100,
                    // page 2 uses 200.
                    return service.getTracksForLibrary(100, page * 100);
                }
            })
            .map(new Func1<AMGetTracksForLibraryOrPlaylistResult, RealmList<TrackRealm>>() {
                @Override
                public RealmList<TrackRealm> call(AMGetTracksForLibraryOrPlaylistResult input) {
                    RealmList<TrackRealm> output = null;
                    // A response without a data list becomes null, which takeWhile treats like an
                    // empty page.
                    if (input == null || input.getData() == null) {
                        output = null;
                    } else {
                        output = new RealmList<TrackRealm>();

                        TrackRealm trackRealm;
                        for (Track track : input.getData()) {
                            // Tracks for which the DAO returns null are dropped. If every track of
                            // a page drops, the page counts as empty and paging stops.
                            trackRealm = TrackRealmDAO.create(track);
                            if (trackRealm != null) {
                                output.add(trackRealm);
                            }
                        }
                    }

                    return output;
                }
            })
            .takeWhile(new Func1<RealmList<TrackRealm>, Boolean>() {
                @Override
                public Boolean call(RealmList<TrackRealm> trackRealms) {
                    // With 250 songs: pages 0, 1 and 2 hold 100, 100 and 50 tracks and pass. If
                    // page 3 at offset 300 comes back empty, it passes once through the
                    // compareAndSet, and page 4 becomes a null item that fails both tests and ends
                    // paging.
                    return (trackRealms != null && !trackRealms.isEmpty()) || lastCall.compareAndSet(false, true);
                }
            })
            .reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
                @Override
                public RealmList<TrackRealm> call(RealmList<TrackRealm> input1, RealmList<TrackRealm> input2) {
                    RealmList<TrackRealm> output = new RealmList<TrackRealm>();
                    // Null pages are skipped. If only one page passed, reduce emits it unchanged,
                    // so a first page without data makes the result null.
                    if (input1 != null) {
                        output.addAll(input1);
                    }
                    if (input2 != null) {
                        output.addAll(input2);
                    }

                    return output;
                }
            })
            .last()
            .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<TrackRealm>>>() {
                @Override
                public Observable<RealmList<TrackRealm>> call(Throwable throwable) {
                    // Printed, then re-emitted so the caller sees the original error.
                    throwable.printStackTrace();
                    return Observable.<RealmList<TrackRealm>>error(throwable);
                }
            });
    }
}
