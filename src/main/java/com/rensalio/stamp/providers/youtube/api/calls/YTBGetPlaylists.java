/*
 * Fetches every playlist of the authorized account, 50 per page, and merges them into one
 * RealmList of PlaylistRealm. An unbounded range of indexes drives one request per index;
 * pageToken and lastCall, shared by the operators of a single call, carry the next-page token
 * forward and mark the final page. takeWhile stops the stream one step after the last page, and
 * reduce concatenates the pages into a single emission.
 */
package com.rensalio.stamp.providers.youtube.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.youtube.api.YoutubeService;
import com.rensalio.stamp.providers.youtube.api.models.getplaylists.Playlist;
import com.rensalio.stamp.providers.youtube.api.models.getplaylists.YTBGetPlaylistsResult;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class YTBGetPlaylists {
    public static Observable<RealmList<PlaylistRealm>> call(final YoutubeService service) {
        // Both are created per call, so separate calls do not share paging state.
        final AtomicBoolean lastCall = new AtomicBoolean(false);
        final AtomicReference<String> pageToken = new AtomicReference<String>(null);

        // range only supplies ticks; the index is unused and the stream is ended by takeWhile, not
        // by reaching the bound.
        return Observable
                .range(0, Integer.MAX_VALUE - 1)
                .concatMap(new Func1<Integer, Observable<YTBGetPlaylistsResult>>() {
                    @Override
                    public Observable<YTBGetPlaylistsResult> call(Integer page) {
                        // After the final page has passed, one more tick arrives; it yields null
                        // instead of a request so takeWhile can end the stream without another
                        // network call.
                        if(lastCall.get())
                            return Observable.just(null);

                        return service.getPlaylists(
                                "contentDetails,snippet",
                                true,
                                50,
                                pageToken.get()
                        );
                    }
                })
                .map(new Func1<YTBGetPlaylistsResult, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(YTBGetPlaylistsResult input) {
                        RealmList<PlaylistRealm> output = null;

                        if (input != null && input.getItems() != null){
                            // A missing or empty nextPageToken clears the token, marking this page
                            // as the last.
                            if(input.getNextPageToken() != null && !input.getNextPageToken().isEmpty()) {
                                pageToken.set(input.getNextPageToken());
                            } else {
                                pageToken.set(null);
                            }

                            output = new RealmList<PlaylistRealm>();
                            for(Playlist playlist: input.getItems()) {
                                PlaylistRealm data = PlaylistRealmDAO.create(
                                        playlist
                                );
                                // Items that PlaylistRealmDAO.create turns into null are dropped.
                                if(data != null)
                                    output.add(data);
                            }
                        } else {
                            // A null result or item list also ends paging; output stays null and
                            // reduce skips it.
                            pageToken.set(null);
                        }
                        return output;
                    }
                })
                .takeWhile(new Func1<RealmList<PlaylistRealm>, Boolean>() {
                    @Override
                    public Boolean call(RealmList<PlaylistRealm> playlistRealms) {
                        // Trace with two pages: page 0 stores token A, so true; page 1 has no
                        // token, compareAndSet(false, true) succeeds, so page 1 passes and
                        // lastCall becomes true; tick 2 maps to null, compareAndSet fails, and the
                        // stream completes.
                        if(pageToken.get() != null)
                            return true;
                        else
                            return lastCall.compareAndSet(false, true);

                    }
                })
                .reduce(new Func2<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> input1, RealmList<PlaylistRealm> input2) {
                        // Builds a new list each step, so neither input is changed; null pages add
                        // nothing.
                        RealmList<PlaylistRealm> output = new RealmList<PlaylistRealm>();
                        if(input1 != null)
                            output.addAll(input1);

                        if(input2 != null)
                            output.addAll(input2);

                        return output;
                    }
                })
                .last()
                .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<PlaylistRealm>>>() {
                    @Override
                    public Observable<RealmList<PlaylistRealm>> call(Throwable throwable) {
                        // Logs the failure, then passes the same error on to subscribers.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });

    }
}
