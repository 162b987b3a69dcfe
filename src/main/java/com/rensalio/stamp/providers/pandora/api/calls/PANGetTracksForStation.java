/*
 * Fetches all of a station's tracks page by page and emits them once as a single RealmList.
 * concatMap builds one request per page of 10 from a shared offset. map converts each response and
 * records the reported total. takeWhile compares that total with the offset to decide when to
 * stop, and reduce joins the pages. The atomic values are shared by these steps, so each page must
 * be mapped and tested before the next request is built.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraWebService;
import com.rensalio.stamp.providers.pandora.api.models.gettracksforstation.GetTracksForStationResult;
import com.rensalio.stamp.providers.pandora.api.models.gettracksforstation.Track;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class PANGetTracksForStation {
    public static Observable<RealmList<TrackRealm>> call(final PandoraWebService service,
                                                         final PandoraApi.Config config,
                                                         final PlaylistRealm input) {
        // Set once the final page has passed takeWhile. After that, concatMap emits null instead
        // of calling the service, and takeWhile rejects that null, which ends the stream.
        final AtomicBoolean lastCall = new AtomicBoolean(false);
        // getAndSet hands out the current start index and moves it past this page, so after page p
        // it holds (p+1)*10.
        final AtomicInteger offset = new AtomicInteger(0);
        final AtomicInteger nrOfTracks = new AtomicInteger(0);

        return Observable.range(0, Integer.MAX_VALUE - 1)
                .concatMap(new Func1<Integer, Observable<GetTracksForStationResult>>() {
                    @Override
                    public Observable<GetTracksForStationResult> call(Integer page) {

                        // Example with a total of 25: pages 0, 1 and 2 request start indexes 0, 10
                        // and 20. By page 3 lastCall is set, so no request is made.
                        return lastCall.get()
                                ? Observable.just(null)
                                : service.getTracksForStation(
                                config.webCookie.value(),
                                config.authToken,
                                "https://www.pandora.com/stations",
                                "https://www.pandora.com/",
                                new PANGetTracksForStation.Request(input.getSourceId(), true, 10, offset.getAndSet((page + 1) * 10))
                        );
                    }
                })
                .map(new Func1<GetTracksForStationResult, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(GetTracksForStationResult input) {
                        RealmList<TrackRealm> output = null;

                        // A response missing its tracks or total yields null rather than an empty
                        // list, and nrOfTracks keeps its earlier value.
                        if (input != null && input.getTracks() != null && input.getTotal() != null) {

                            nrOfTracks.set(input.getTotal());

                            output = new RealmList<>();

                            for (Track item : input.getTracks()) {

                                TrackRealm trackRealm = TrackRealmDAO.create(item);

                                // Tracks that TrackRealmDAO.create returns null for are dropped,
                                // so a page can hold fewer than 10 items.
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

                        // More pages remain while the total exceeds the offset already advanced
                        // for the next page. Otherwise compareAndSet lets exactly one item
                        // through. With a total of 25, after page 2 the offset is 30, so the flag
                        // flips and page 2 passes; page 3's null then fails. The first item always
                        // passes, so reduce is never empty.
                        return nrOfTracks.get() > offset.get() ? true : lastCall.compareAndSet(false, true);

                    }
                })
                .reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(RealmList<TrackRealm> input1, RealmList<TrackRealm> input2) {

                        // Null pages add nothing. If only one item reaches reduce, this is not
                        // called and that item, possibly null, is the result.
                        RealmList<TrackRealm> output = new RealmList<>();

                        if(input1 != null) {
                            output.addAll(input1);
                        }

                        if(input2 != null) {
                            output.addAll(input2);
                        }

                        return output;

                    }
                })
                .last()
                .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<TrackRealm>>>() {
                    @Override
                    public Observable<RealmList<TrackRealm>> call(Throwable throwable) {

                        // Logs and re-emits the same error, so subscribers still get onError.
                        throwable.printStackTrace();
                        return Observable.error(throwable);

                    }
                });
    }

    /**
     * call always passes positive as true and a page size of 10.
     */
    public static class Request {

        private String stationId;
        private boolean positive;
        private int pageSize;
        private int startIndex;

        public Request(String stationId, boolean positive, int pageSize, int startIndex) {
            this.stationId = stationId;
            this.positive = positive;
            this.pageSize = pageSize;
            this.startIndex = startIndex;
        }

    }
}
