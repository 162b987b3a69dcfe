/*
 * Fetches track ids for a set of tracks by their asin, stored as targetId, and keeps asking until
 * every asin is mapped or twenty attempts are used up. call sends the same Request, built from the
 * tracks and the config, once per number of a 20-step range, one request at a time. Each response
 * becomes a list of TrackRealm updated through TrackRealmDAO.createUpdate with the first track id
 * per asin. A shared flag records whether every returned asin had an id, and the stream stops
 * after the first fully mapped response and emits only the final list.
 */
package com.rensalio.stamp.providers.amazon.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.api.AmazonService;
import com.rensalio.stamp.providers.amazon.api.models.updatesearchids.AMZUpdateSearchIdsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;

public class AMZUpdateSearchIds {

    /**
     * Returns the last list produced. That is the first complete mapping if one arrives; otherwise
     * it is the twentieth response's list, which is null when that response had no entries. Errors
     * are printed and passed on unchanged.
     */
    public static Observable<List<TrackRealm>> call(final AmazonService service, final AmazonApi.Config config, final List<TrackRealm> trackRealms){

        // Starts true and is cleared only by a response in which every asin has a track id;
        // takeUntil reads it after each mapped list.
        final AtomicBoolean isMissingMapping = new AtomicBoolean(true);

        // Each of the 20 numbers is delayed by two seconds before concatMap turns it into a
        // request. concatMap finishes one request before starting the next, so at most 20 are
        // sent.
        return Observable.range(0, 20)
                .delay(2, TimeUnit.SECONDS)
                .concatMap(new Func1<Integer, Observable<? extends AMZUpdateSearchIdsResult>>() {
            @Override
            public Observable<? extends AMZUpdateSearchIdsResult> call(Integer num) {
                // The number is ignored: every attempt sends an identical request for the same
                // tracks.
                return service.updateSearchIds(config.realm, "com.amazon.cirrus.libraryservice.v3.CirrusLibraryServiceExternalV3.getTrackIdsByAsin",
                        new Request(trackRealms, config));
            }
        }).map(new Func1<AMZUpdateSearchIdsResult, List<TrackRealm>>() {
            @Override
            public List<TrackRealm> call(AMZUpdateSearchIdsResult amzUpdateSearchIdsResult) {
                List<TrackRealm> newTrackRealms = null;

                // A null or empty map yields null and leaves the flag set, so another attempt
                // follows.
                if(amzUpdateSearchIdsResult != null && amzUpdateSearchIdsResult.getAsinTrackIdsMap() != null && !amzUpdateSearchIdsResult.getAsinTrackIdsMap().isEmpty()){
                    newTrackRealms = new ArrayList<>();

                    // mappedAll stays true only when every returned asin has at least one track
                    // id. Any empty entry sets it to false.
                    boolean mappedAll = true;
                    // iterate all TrackIds for each targetId (asin)
                    for(Map.Entry<String, List<String>> asinTrackIds : amzUpdateSearchIdsResult.getAsinTrackIdsMap().entrySet()){
                        if(asinTrackIds.getValue() != null && !asinTrackIds.getValue().isEmpty()) {
                            // update trackId to newer one
                            newTrackRealms.add(TrackRealmDAO.createUpdate(asinTrackIds.getValue().get(0)));
                        }else{
                            mappedAll = false;
                        }
                    }
                    // Take a response mapping a1 to [t1, t2] and a2 to []. Only t1 becomes a
                    // TrackRealm and mappedAll is false, so polling goes on. A later response
                    // mapping a1 to [t1] and a2 to [t2] gives two tracks and clears the flag.
                    if(mappedAll){
                        isMissingMapping.set(false);
                    }
                }

                return newTrackRealms;
            }
        }).takeUntil(new Func1<List<TrackRealm>, Boolean>() {
            @Override
            public Boolean call(List<TrackRealm> trackRealms) {
                // takeUntil emits the list that met the condition before completing, so last()
                // returns that complete mapping.
                return !isMissingMapping.get();
            }
        }).last().onErrorResumeNext(new Func1<Throwable, Observable<? extends List<TrackRealm>>>() {
            @Override
            public Observable<? extends List<TrackRealm>> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }


    public static class Request {

        private String[] asinList;
        private String customerId;
        private String deviceType;
        private String deviceId;
        private String musicTerritory;

        public Request(List<TrackRealm> trackRealms, AmazonApi.Config config) {
            this(trackRealms, config.customerId, config.deviceType, config.deviceId, config.musicTerritory);
        }

        /**
         * asinList keeps the order of trackRealms, one targetId each; an empty list gives an empty
         * array.
         */
        public Request(List<TrackRealm> trackRealms, String customerId, String deviceType, String deviceId, String musicTerritory) {
            this.asinList = new String[trackRealms.size()];

            for (int i = 0; i < trackRealms.size(); i++) {
                this.asinList[i] = trackRealms.get(i).realmGet$targetId();
            }

            this.customerId = customerId;
            this.deviceType = deviceType;
            this.deviceId = deviceId;
            this.musicTerritory = musicTerritory;
        }
    }

}
