/*
 * Downloads the full track library page by page and emits it as one merged list. An endless index
 * stream drives `concatMap`, which issues one request at a time for 50 items, using the page token
 * saved by the previous page. Each page is converted by `TrackRealmDAO.create` and also updates
 * the shared token. `takeWhile` ends the stream after the last page, and `reduce` joins all pages.
 * `lastCall` and `pageToken` are the state shared by these steps and exist once per `call`.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicService;
import com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks.GPMGetAllTracksResult;
import com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks.Item;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GPMGetAllTracks {
    public static Observable<RealmList<TrackRealm>> call(final GooglePlayMusicService service) {

        // Set only by the `takeWhile` step once the final page has passed. After that, `concatMap`
        // stops making network calls.
        final AtomicBoolean lastCall = new AtomicBoolean(false);
        final AtomicReference<String> pageToken = new AtomicReference<>(null);

        return Observable.range(0, Integer.MAX_VALUE - 1)
                .concatMap(new Func1<Integer, Observable<GPMGetAllTracksResult>>() {
                    @Override
                    public Observable<GPMGetAllTracksResult> call(Integer integer) {
                        // `concatMap` subscribes to one page at a time, and `map` stores that
                        // page's token before the next index is handled, so each request sees the
                        // previous page's token. Once `lastCall` is true, `just(null)` supplies a
                        // null item without a request, and that item makes `takeWhile` stop.
                        return (lastCall.get())
                                ? Observable.just(null)
                                : ((pageToken.get() == null)
                                ? service.getAllTracks(prepareRequest(50))
                                : service.getAllTracks(prepareRequest(50, pageToken.get())));
                    }
                })
                .map(new Func1<GPMGetAllTracksResult, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(GPMGetAllTracksResult input) {
                        RealmList<TrackRealm> output;
                        if (input != null && input.getData() != null && input.getData().getItems() != null && !input.getData().getItems().isEmpty()) {
                            // A missing or empty next token is stored as null, which marks this
                            // page as the last.
                            pageToken.set(input.getNextPageToken() != null && !input.getNextPageToken().isEmpty() ? input.getNextPageToken() : null);
                            output = new RealmList<>();
                            for (Item track : input.getData().getItems()) {
                                // Items the DAO returns as null are dropped, so a page may
                                // contribute fewer than 50 tracks.
                                TrackRealm trackRealm = TrackRealmDAO.create(track);
                                if (trackRealm != null)
                                    output.add(trackRealm);
                            }
                        } else {
                            // An empty page, or the `just(null)` item, clears the token and maps
                            // to null, which `reduce` later skips.
                            pageToken.set(null);
                            output = null;
                        }
                        return output;
                    }
                })
                // Continue while a next page token exists; once it is gone, let exactly one more page through
                .takeWhile(new Func1<RealmList<TrackRealm>, Boolean>() {
                    @Override
                    public Boolean call(RealmList<TrackRealm> trackRealms) {
                        // Example with three pages whose next tokens are "a", "b" and none. Pages
                        // one and two pass because the token is set. Page three passes because
                        // `compareAndSet` turns `lastCall` from false to true. The following
                        // `just(null)` item fails both tests, so the stream completes. At least
                        // the first item always passes, so `reduce` never sees an empty stream.
                        return pageToken.get() != null || lastCall.compareAndSet(false, true);
                    }
                })
                .reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(RealmList<TrackRealm> input1, RealmList<TrackRealm> input2) {
                        // Each step builds a new list from the two inputs in page order. With a
                        // single page this function is never called, and the result is that page's
                        // list, or null if it was empty.
                        RealmList<TrackRealm> output = new RealmList<>();
                        if (input1 != null)
                            output.addAll(input1);
                        if (input2 != null)
                            output.addAll(input2);
                        return output;
                    }
                })
                .last()
                .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<TrackRealm>>>() {
                    @Override
                    public Observable<RealmList<TrackRealm>> call(Throwable throwable) {
                        // The failure is logged and re-emitted, so the whole download fails if any
                        // page request fails.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Used for every page after the first; the token is sent under "start-token".
     */
    private static HashMap<String, Object> prepareRequest(int maxresults, String starttoken) {
        HashMap<String, Object> request = new HashMap<>();

        request.put("max-results", maxresults);
        request.put("start-token", starttoken);

        return request;
    }

    /**
     * Used for the first page only; it has no "start-token" entry.
     */
    private static HashMap<String, Object> prepareRequest(int maxresults) {
        HashMap<String, Object> request = new HashMap<>();

        request.put("max-results", maxresults);

        return request;
    }
}
