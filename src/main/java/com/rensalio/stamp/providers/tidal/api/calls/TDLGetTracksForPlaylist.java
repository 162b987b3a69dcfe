/*
 * Downloads every track of one playlist, addressed by its source id, in pages of 100 sorted by
 * "INDEX" ascending, and merges them into a single RealmList. Paging is driven by a shared
 * AtomicBoolean: the first page that maps to null or empty sets it, the following step emits a
 * null placeholder without a request, and takeWhile rejects that placeholder to finish the stream.
 * Because concatMap subscribes to one page at a time, each request waits for the previous page to
 * pass takeWhile. Tracks that TrackRealmDAO.create maps to null are skipped, and errors are
 * printed and passed on.
 */
package com.rensalio.stamp.providers.tidal.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.tidal.api.TidalApi;
import com.rensalio.stamp.providers.tidal.api.TidalService;
import com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist.TDLGetTracksForPlaylistResult;
import com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist.Track;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class TDLGetTracksForPlaylist {

    public static Observable<RealmList<TrackRealm>> call(TidalService service, TidalApi.Config config, PlaylistRealm playlist) {
        // Shared between the request step and takeWhile; it starts false and only the
        // compareAndSet below can set it.
        final AtomicBoolean lastCall = new AtomicBoolean(false);

        // Acts as an open-ended page index rather than a real bound. Page n requests offset 100 *
        // n, so page 0 starts at 0 and page 3 at 300.
        return Observable.range(0, Integer.MAX_VALUE - 1)
                .concatMap(new Func1<Integer, Observable<TDLGetTracksForPlaylistResult>>() {
                    @Override
                    public Observable<TDLGetTracksForPlaylistResult> call(Integer page) {
                        // After the flag is set, emitting null here avoids calling the service
                        // again.
                        return lastCall.get() ?
                                Observable.just(null)
                                :
                                service.getTracksForPlaylist(playlist.realmGet$sourceId(), config.countryCode, "INDEX", "ASC", 100, 100 * page);
                    }
                })

                .map(new Func1<TDLGetTracksForPlaylistResult, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(TDLGetTracksForPlaylistResult input) {
                        RealmList<TrackRealm> output;
                        // A result with a null item list becomes null, handled by takeWhile like
                        // an empty page.
                        if (input != null && input.getItems() != null) {
                            output = new RealmList<>();
                            for (Track track : input.getItems()) {
                                TrackRealm trackRealm = TrackRealmDAO.create(track);
                                if (trackRealm != null) {
                                    output.add(trackRealm);
                                }
                            }
                        } else {
                            output = null;
                        }
                        return output;
                    }
                })

                .takeWhile(new Func1<RealmList<TrackRealm>, Boolean>() {
                    @Override
                    public Boolean call(RealmList<TrackRealm> trackRealms) {
                        // A non-empty page always continues. The first empty or null page
                        // continues too, since compareAndSet succeeds and sets the flag; the null
                        // placeholder that follows gets false and completes the stream. For a
                        // 250-track playlist, pages of 100, 100, 50 and 0 pass, then the
                        // placeholder stops it.
                        return trackRealms != null &&
                                !trackRealms.isEmpty() ?
                                true
                                :
                                lastCall.compareAndSet(false, true);
                    }
                })

                .reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(RealmList<TrackRealm> input1, RealmList<TrackRealm> input2) {
                        // Each step copies both sides into a new list, ignoring null, so the final
                        // empty or null page changes nothing; a single null or empty first page is
                        // emitted unchanged without this being called.
                        RealmList<TrackRealm> output = new RealmList<>();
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
                        // Re-emits the same throwable after printing it, so failures still reach
                        // the subscriber.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
