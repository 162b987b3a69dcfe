/*
 * Downloads all of the user's playlists page by page, 100 per request, and merges them into one
 * RealmList. An AtomicBoolean, lastCall, shared by the request step and the takeWhile step ends
 * the paging: the first page that maps to null or an empty list sets it, and the next step emits a
 * null placeholder instead of making another request, which takeWhile then rejects. concatMap
 * keeps requests strictly sequential, so the flag is always set before the following page is asked
 * for. Playlists that PlaylistRealmDAO.create maps to null are dropped, and any error is printed
 * and re-emitted.
 */
package com.rensalio.stamp.providers.tidal.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.tidal.api.TidalApi;
import com.rensalio.stamp.providers.tidal.api.TidalService;
import com.rensalio.stamp.providers.tidal.api.models.getplaylists.Playlist;
import com.rensalio.stamp.providers.tidal.api.models.getplaylists.TDLGetPlaylistsResult;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class TDLGetPlaylists {
    public static Observable<RealmList<PlaylistRealm>> call(TidalService service, TidalApi.Config config) {
        // Starts false and is set at most once, by the compareAndSet in takeWhile.
        final AtomicBoolean lastCall = new AtomicBoolean(false);

        // The range serves only as a page counter; paging ends through takeWhile, not the range's
        // end. Page n asks for offset 100 * n, so page 2 starts at offset 200.
        return Observable.range(0, Integer.MAX_VALUE - 1)
                .concatMap(new Func1<Integer, Observable<TDLGetPlaylistsResult>>() {
                    @Override
                    public Observable<TDLGetPlaylistsResult> call(Integer page) {
                        // Once lastCall is set, a null placeholder stands in for a request, so no
                        // further page is fetched.
                        return lastCall.get() ?
                                Observable.just(null)
                                :
                                service.getPlaylists(config.userId, config.countryCode, 100, 100 * page);
                    }
                })

                .map(new Func1<TDLGetPlaylistsResult, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(TDLGetPlaylistsResult input) {
                        RealmList<PlaylistRealm> output;
                        // A result with no item list maps to null, which takeWhile treats the same
                        // as an empty page.
                        if (input != null && input.getItems() != null) {
                            output = new RealmList<>();
                            for (Playlist playlist : input.getItems()) {
                                PlaylistRealm playlistRealm = PlaylistRealmDAO.create(playlist);
                                if (playlistRealm != null) {
                                    output.add(playlistRealm);
                                }
                            }
                        } else {
                            output = null;
                        }
                        return output;
                    }
                })

                .takeWhile(new Func1<RealmList<PlaylistRealm>, Boolean>() {
                    @Override
                    public Boolean call(RealmList<PlaylistRealm> playlistRealms) {
                        // Non-empty pages always pass. The first null or empty page also passes
                        // because compareAndSet succeeds and sets the flag; the placeholder after
                        // it fails the now-failing compareAndSet and completes the stream. With
                        // pages of 100, 40 and 0 items, all three pass and the placeholder ends
                        // it.
                        return playlistRealms != null &&
                                !playlistRealms.isEmpty() ?
                                true
                                :
                                lastCall.compareAndSet(false, true);
                    }
                })

                .reduce(new Func2<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> input1, RealmList<PlaylistRealm> input2) {
                        // Builds a fresh list on each step and skips null inputs, so the closing
                        // empty or null page adds nothing; if the first page is already null or
                        // empty, reduce emits it as is without calling this.
                        RealmList<PlaylistRealm> output = new RealmList<>();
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

                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<PlaylistRealm>>>() {
                    @Override
                    public Observable<? extends RealmList<PlaylistRealm>> call(Throwable throwable) {
                        // Printing then re-emitting keeps the error visible to the subscriber.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
