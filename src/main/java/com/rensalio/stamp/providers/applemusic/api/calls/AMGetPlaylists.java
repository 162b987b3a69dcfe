/*
 * Fetches all library playlists 100 at a time and emits them as one list, with a synthetic Library
 * playlist in front. concatMap requests pages one after another, map converts each page and
 * records the reported total, takeWhile decides whether another page is needed, and reduce joins
 * the pages; last then emits the single merged list. The four atomics hold state shared by these
 * steps for one call only.
 */
package com.rensalio.stamp.providers.applemusic.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicApi;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicService;
import com.rensalio.stamp.providers.applemusic.api.models.getplaylists.AMGetPlaylistsResult;
import com.rensalio.stamp.providers.applemusic.api.models.getplaylists.Playlist;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AMGetPlaylists {
    public static Observable<RealmList<PlaylistRealm>> call(AppleMusicService service, AppleMusicApi.Config config) {
        // Set once the Library entry is added, so only the first page carries it.
        final AtomicBoolean hasAttachedFakeLibrary = new AtomicBoolean(false);
        // Once set, the next page request is replaced by a null item, which ends the stream.
        final AtomicBoolean lastCall = new AtomicBoolean(false);
        // Holds the offset of the next page to request; takeWhile compares it with the total.
        final AtomicInteger offset = new AtomicInteger(0);
        // Stays 0 if no page reports a total, and paging then ends after the first page.
        final AtomicLong nrOfPlaylists = new AtomicLong(0);

        return Observable.<Integer>range(0, Integer.MAX_VALUE - 1)
            .concatMap(new Func1<Integer, Observable<AMGetPlaylistsResult>>() {
                @Override
                public Observable<AMGetPlaylistsResult> call(Integer page) {
                    if (lastCall.get()) {
                        return Observable.just(null);
                    }

                    // Returns this page's offset and stores the next one. With a total of 250:
                    // page 0 fetches offset 0 and stores 100, page 1 fetches 100 and stores 200,
                    // page 2 fetches 200 and stores 300.
                    int thisOffset = offset.getAndSet((page + 1) * 100);
                    return service.getPlaylists(100, thisOffset);
                }
            })
            .map(new Func1<AMGetPlaylistsResult, RealmList<PlaylistRealm>>() {
                @Override
                public RealmList<PlaylistRealm> call(AMGetPlaylistsResult input) {
                    RealmList<PlaylistRealm> output = null;
                    // The total lets takeWhile ask for the pages after this one.
                    if (input != null && input.getMeta() != null && input.getMeta().getTotal() != null) {
                        nrOfPlaylists.set(input.getMeta().getTotal());
                    }
                    if (!hasAttachedFakeLibrary.get()) {
                        output = new RealmList<PlaylistRealm>();
                        output.add(createFakeLibrary(config));
                        hasAttachedFakeLibrary.set(true);
                    }

                    // A page without playlists yields null only after the Library entry is added,
                    // so the first page always yields at least that entry.
                    if ((input == null || input.getData() == null || input.getData().isEmpty()) && output == null) {
                        output = null;
                    } else {
                        if (output == null) {
                            output = new RealmList<PlaylistRealm>();
                        }

                        // the fake library may be present even when the response carries no playlists
                        if (input != null && input.getData() != null) {
                            PlaylistRealm playlistRealm;
                            for (Playlist playlist : input.getData()) {
                                // Playlists for which the DAO returns null are dropped.
                                playlistRealm = PlaylistRealmDAO.create(playlist);
                                if (playlistRealm != null) {
                                    output.add(playlistRealm);
                                }
                            }
                        }
                    }

                    return output;
                }
            })
            .takeWhile(new Func1<RealmList<PlaylistRealm>, Boolean>() {
                @Override
                public Boolean call(RealmList<PlaylistRealm> playlistRealms) {
                    // Continues while playlists remain beyond the stored offset. When none remain,
                    // the compareAndSet lets this one last page through and sets lastCall.
                    // Continuing the example: after page 2, 250 > 300 fails, the CAS succeeds and
                    // page 2 is kept; page 3 is a null item, both tests fail, and the stream
                    // completes.
                    return nrOfPlaylists.get() > offset.get() || lastCall.compareAndSet(false, true);
                }
            })
            .reduce(new Func2<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
                @Override
                public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> input1, RealmList<PlaylistRealm> input2) {
                    RealmList<PlaylistRealm> output = new RealmList<PlaylistRealm>();
                    // Null pages are skipped, so the merge keeps Library first and then the
                    // playlists in page order.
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
            .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<PlaylistRealm>>>() {
                @Override
                public Observable<RealmList<PlaylistRealm>> call(Throwable throwable) {
                    // Printed, then re-emitted so getLibrary fails with the same error.
                    throwable.printStackTrace();
                    return Observable.<RealmList<PlaylistRealm>>error(throwable);
                }
            });
    }

    private static PlaylistRealm createFakeLibrary(AppleMusicApi.Config config) {
        // Only title and sourceId are set. The sourceId makes getLibrary fetch library songs for
        // this entry.
        PlaylistRealm fakeLibrary = new PlaylistRealm();
        fakeLibrary.setTitle("Library");
        fakeLibrary.setSourceId(config.libraryFakeId);
        return fakeLibrary;
    }
}
