/*
 * Looks up names and artists for a list of tracks in batches and builds local track records. call
 * takes the input fifty items at a time and hands each batch to getTracksDetails. That method
 * sends the ids under "catalog.v3.annotateObjects", reads each track's entry from the reply's
 * "result" object and creates one TrackRealm per requested track. The batch lists are joined into
 * one list, and the stream stops at the first batch that yields no tracks.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks.PANTrack;
import com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks.PANTracksResponseResultItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class PANGetTracksDetails {
    public static Observable<RealmList<TrackRealm>> call(final PandoraService service, final PandoraApi.Config config, final List<PANTracksResponseResultItem> input) {
        // Requests details in batches of 50 until a batch comes back empty; none gives an empty list
        return Observable.range(0, Integer.MAX_VALUE - 1).concatMap(new Func1<Integer, Observable<? extends RealmList<TrackRealm>>>() {
            @Override
            public Observable<? extends RealmList<TrackRealm>> call(Integer integer) {
                // Items are removed from the caller's list, so input is empty afterwards; for
                // example, 70 items give batches of 50 and 20, then empty batches.
                List<PANTracksResponseResultItem> subList = new ArrayList<>();
                for (int i=0; i<50; i++){
                    if(!input.isEmpty())
                        subList.add(input.remove(0));
                }

                return getTracksDetails(service, "catalog.v3.annotateObjects", config.authToken, config.partnerId, config.userId, subList);
            }
        }).takeWhile(new Func1<RealmList<TrackRealm>, Boolean>() {
            @Override
            public Boolean call(RealmList<TrackRealm> result) {
                // An empty batch ends the whole stream. This happens once input is exhausted, when
                // a reply has no "result" object, or when create returns null for every track in a
                // batch.
                return !result.isEmpty();
            }
        })
        .scan(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
            @Override
            public RealmList<TrackRealm> call(RealmList<TrackRealm> result1, RealmList<TrackRealm> result2) {
                // Builds a running concatenation, so batches of 50 and 20 give 50 and then 70;
                // lastOrDefault keeps the final total, or an empty list when the first batch is
                // already empty.
                RealmList<TrackRealm> finalResult = new RealmList<>();

                finalResult.addAll(result1);
                finalResult.addAll(result2);

                return finalResult;
            }
        })
        .lastOrDefault(new RealmList<>()).onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<TrackRealm>>>() {
            @Override
            public Observable<? extends RealmList<TrackRealm>> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    /**
     * Handles one batch on its own and passes method through unchanged; the output follows the
     * order of subList, not the key order of the reply.
     */
    public static Observable<RealmList<TrackRealm>> getTracksDetails(PandoraService service, String method, String authToken, String partnerId, String userId, final List<PANTracksResponseResultItem> subList) {
        return service.getTracksDetails(method, authToken, partnerId, userId,
                new GetTracksDetailsRequest(asIdsList(subList), authToken)).map(new Func1<JsonObject, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(JsonObject response) {
                        RealmList<TrackRealm> result = new RealmList<>();
                        JsonObject responseItems = response.getAsJsonObject("result");
                        if (responseItems != null) {
                            // Every requested track gets a record as long as "result" exists, even
                            // if the reply has no entry for that track; its name and artist then
                            // stay empty strings.
                            for(PANTracksResponseResultItem track : subList){
                                String name = "";
                                String author = "";
                                JsonObject trackDetails = responseItems.getAsJsonObject(track.getTrackPandoraId());
                                if (trackDetails != null) {
                                    // Each field is read on its own, so an entry with only "name"
                                    // gives that name and an empty artist.
                                    JsonElement nameValue = trackDetails.get("name");
                                    if (nameValue != null)
                                        name = nameValue.getAsString();

                                    JsonElement authorValue = trackDetails.get("artistName");
                                    if (authorValue != null)
                                        author = authorValue.getAsString();
                                }

                                TrackRealm trackRealm = TrackRealmDAO.create(new PANTrack(track.getTrackPandoraId(), name, author));
                                if (trackRealm != null) {
                                    result.add(trackRealm);
                                }
                            }
                        }
                        return result;
                    }
                });
    }

    /**
     * Collects each track's id in list order, the same order used later to read the reply.
     */
    private static List<String> asIdsList(List<PANTracksResponseResultItem> input) {
        List<String> idsList = new ArrayList<>();
        for (PANTracksResponseResultItem track : input) {
            idsList.add(track.getTrackPandoraId());
        }

        return idsList;
    }

    /**
     * Body for one batch: up to fifty ids, with includeExtraParams always true.
     */
    public static class GetTracksDetailsRequest {
        @SerializedName("pandoraIds")
        private List<String> trackIds;
        @SerializedName("userAuthToken")
        private String authToken;
        @SerializedName("includeExtraParams")
        private boolean includeExtraParams;

        public GetTracksDetailsRequest(List<String> trackIds, String authToken) {
            this.trackIds = trackIds;
            this.authToken = authToken;
            this.includeExtraParams = true;
        }
    }
}
