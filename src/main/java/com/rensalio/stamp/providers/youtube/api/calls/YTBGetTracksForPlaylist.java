/*
 * Fetches all items of one playlist from the playlistItems endpoint, 50 per page, turns each into
 * a TrackRealm and merges the pages into one RealmList. Paging follows the same scheme as playlist
 * loading: each range index triggers one request with the token saved from the previous page,
 * takeWhile lets the first page without a token through and then stops, and reduce joins the
 * pages. The playlist is looked up by its sourceId.
 */
package com.rensalio.stamp.providers.youtube.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.youtube.api.YoutubeService;
import com.rensalio.stamp.providers.youtube.api.models.gettracksforplaylist.Track;
import com.rensalio.stamp.providers.youtube.api.models.gettracksforplaylist.YTBGetTracksForPlaylistResult;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class YTBGetTracksForPlaylist {
    public static Observable<RealmList<TrackRealm>> call(final YoutubeService service, final PlaylistRealm inputPlaylist) {
        // Per-call paging state: the next token to request, and whether the last page without a
        // token has already been let through.
        final AtomicBoolean lastCall = new AtomicBoolean(false);
        final AtomicReference<String> pageToken = new AtomicReference<String>(null);

        return Observable
                .range(0, Integer.MAX_VALUE - 1)
                .concatMap(new Func1<Integer, Observable<YTBGetTracksForPlaylistResult>>() {
                    @Override
                    public Observable<YTBGetTracksForPlaylistResult> call(Integer page) {
                        // Once lastCall is set, the only remaining tick maps to null here, which
                        // the takeWhile below rejects, ending the stream with no extra request.
                        if(lastCall.get())
                            return Observable.just(null);

                        // The token read here was stored by the map for the previous page; it is
                        // null on the first tick, so the first page is requested.
                        return service.getTracksForPlaylist(
                                "snippet",
                                inputPlaylist.realmGet$sourceId(),
                                50,
                                pageToken.get()
                        );
                    }
                })
                .map(new Func1<YTBGetTracksForPlaylistResult, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(YTBGetTracksForPlaylistResult input) {
                        RealmList<TrackRealm> output = null;

                        // A null result or item list clears the token so paging ends, and the null
                        // output is skipped by reduce.
                        if (input != null && input.getItems() != null){
                            if(input.getNextPageToken() != null && !input.getNextPageToken().isEmpty()) {
                                pageToken.set(input.getNextPageToken());
                            } else {
                                pageToken.set(null);
                            }

                            output = new RealmList<TrackRealm>();
                            for(Track track: input.getItems()) {
                                TrackRealm data = TrackRealmDAO.create(
                                        track
                                );
                                // Tracks that TrackRealmDAO.create maps to null are skipped, so a
                                // page may add fewer tracks than its item count.
                                if(data != null)
                                    output.add(data);
                            }
                        } else {
                            pageToken.set(null);
                        }
                        return output;
                    }
                })
                .takeWhile(new Func1<RealmList<TrackRealm>, Boolean>() {
                    @Override
                    public Boolean call(RealmList<TrackRealm> trackRealms) {
                        // Example with one page and no nextPageToken: the token is null,
                        // compareAndSet succeeds and the page is kept; the next tick's null fails
                        // compareAndSet and completes the stream, so reduce sees one list and
                        // emits it as is.
                        if(pageToken.get() != null)
                            return true;
                        else
                            return lastCall.compareAndSet(false, true);

                    }
                })
                .reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(RealmList<TrackRealm> input1, RealmList<TrackRealm> input2) {
                        // Each step returns a fresh list holding input1 then input2, so page order
                        // is kept.
                        RealmList<TrackRealm> output = new RealmList<TrackRealm>();
                        if(input1 != null)
                            output.addAll(input1);

                        if(input2 != null)
                            output.addAll(input2);

                        return output;
                    }
                })
                .last()
                .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<TrackRealm>>>() {
                    @Override
                    public Observable<RealmList<TrackRealm>> call(Throwable throwable) {
                        // Logs the failure, then passes the same error on to subscribers.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
