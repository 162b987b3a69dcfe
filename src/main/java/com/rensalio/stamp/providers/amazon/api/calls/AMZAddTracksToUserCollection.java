/*
 * Adds tracks to the user's library by sending their target ids as asinList to insertTracksByAsin,
 * and reports the outcome as a Boolean. The Boolean is true when the response carries a type or a
 * message, which AmazonApi.addTracksToPlaylist reads as failure and which stops its chain.
 * Transport errors are logged and passed on as errors.
 */
package com.rensalio.stamp.providers.amazon.api.calls;

import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.api.AmazonService;
import com.rensalio.stamp.providers.amazon.api.models.addtrackstousercollection.AMZAddTracksToUserCollectionResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AMZAddTracksToUserCollection {

    public static Observable<Boolean> call(AmazonService service, AmazonApi.Config config, List<TrackRealm> inputTracks) {
        return service.addTracksToUserCollection(config.realm,
                "com.amazon.cirrus.libraryservice.v3.CirrusLibraryServiceExternalV3.insertTracksByAsin",
                new Request(inputTracks, config)).map(new Func1<AMZAddTracksToUserCollectionResult, Boolean>() {
            @Override
            public Boolean call(AMZAddTracksToUserCollectionResult response) {
                // For example, a response with both type and message null maps to false and the
                // chain goes on, while a response with any message maps to true.
                return response.getType() != null || response.getMessage() != null;
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
            @Override
            public Observable<? extends Boolean> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    public static class Request {
        private String[] asinList;
        private String customerId, deviceType, deviceId, musicTerritory, mode;

        public Request(List<TrackRealm> tracks, AmazonApi.Config config) {
            this(tracks, config.customerId, config.deviceType, config.deviceId, config.musicTerritory);
        }

        public Request(List<TrackRealm> tracks, String customerId, String deviceType, String deviceId, String musicTerritory) {

            // The array is sized to the list, so an empty list sends an empty asinList, and
            // entries follow the list's order.
            this.asinList = new String[tracks.size()];

            for (int i = 0; i < tracks.size(); i++) {
                this.asinList[i] = tracks.get(i).realmGet$targetId();
            }

            // The same fixed mode value is sent with every insert.
            this.mode = "HAWKFIRE";

            this.customerId = customerId;
            this.deviceType = deviceType;
            this.deviceId = deviceId;
            this.musicTerritory = musicTerritory;
        }
    }
}
