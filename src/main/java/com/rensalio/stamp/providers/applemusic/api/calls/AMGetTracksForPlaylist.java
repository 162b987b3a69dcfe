/*
 * Fetches every track of one library playlist, named by its sourceId, in pages of 100, and emits
 * them as one merged list of track records. Pages are requested one at a time, and a 404 from a
 * page turns into a null page. Paging stops after the first null or empty page, which the lastCall
 * flag lets through once before the next request becomes a null item. reduce joins the pages in
 * order; other request failures reach the final error handler and fail the whole fetch.
 */
package com.rensalio.stamp.providers.applemusic.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicService;
import com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist.AMGetTracksForLibraryOrPlaylistResult;
import com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist.Track;
import com.rensalio.stamp.utils.apis.RetrofitException;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AMGetTracksForPlaylist {
    /**
     * playlist must carry the remote playlist id as its sourceId; getLibrary sends the synthetic
     * Library entry to the library songs fetch instead.
     */
    public static Observable<RealmList<TrackRealm>> call(AppleMusicService service, final PlaylistRealm playlist) {
        // Per-call state: once set, the next page request is replaced by a null item.
        final AtomicBoolean lastCall = new AtomicBoolean(false);

        return Observable.<Integer>range(0, Integer.MAX_VALUE - 1)
            .concatMap(new Func1<Integer, Observable<AMGetTracksForLibraryOrPlaylistResult>>() {
                @Override
                public Observable<AMGetTracksForLibraryOrPlaylistResult> call(Integer page) {
                    if (lastCall.get()) {
                        return Observable.just(null);
                    }

                    // The offset is page * 100, so page 2 asks for tracks from 200 onward.
                    return service.getTracksForPlaylist(playlist.realmGet$sourceId(), 100, page * 100)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMGetTracksForLibraryOrPlaylistResult>>() {
                            @Override
                            public Observable<? extends AMGetTracksForLibraryOrPlaylistResult> call(Throwable throwable) {
                                // A playlist without tracks answers 404, which ends paging like an
                                // empty page; any other failure fails the fetch.
                                if (throwable instanceof RetrofitException && ((RetrofitException) throwable).getResponse() != null
                                        && ((RetrofitException) throwable).getResponse().code() == 404) {
                                    // The null page becomes a null list in map. If this happens on
                                    // page 0, the merged result is null.
                                    return Observable.just(null);
                                }
                                return Observable.error(throwable);
                            }
                        });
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
                            // Tracks for which the DAO returns null are dropped; a page where
                            // every track drops counts as empty and ends paging.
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
                    // With 150 tracks: page 0 (100) and page 1 (50) pass. Page 2, empty or a 404,
                    // passes once as the compareAndSet succeeds; page 3 becomes a null item, both
                    // tests fail, and the stream completes.
                    return (trackRealms != null && !trackRealms.isEmpty()) || lastCall.compareAndSet(false, true);
                }
            })
            .reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
                @Override
                public RealmList<TrackRealm> call(RealmList<TrackRealm> input1, RealmList<TrackRealm> input2) {
                    RealmList<TrackRealm> output = new RealmList<TrackRealm>();
                    // Null pages are skipped. With a single passed page, reduce emits it
                    // unchanged, which can be null.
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
                    // Reached for page failures other than 404 and for errors outside the per-page
                    // handler.
                    throwable.printStackTrace();
                    return Observable.<RealmList<TrackRealm>>error(throwable);
                }
            });
    }
}
