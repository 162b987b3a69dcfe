/*
 * Fetches details for a list of playlist items in batches and turns them into local playlist
 * records. call takes the input list fifty items at a time and sends each batch's ids under
 * "playlists.v3.annotatePlaylists". It then parses every entry of the reply's "result" object into
 * a DetailsItem and a PlaylistRealm, and joins the batches into one list. asIdsList supplies the
 * ids and GetPlaylistsDetailsRequest carries them.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.getplaylists.Item;
import com.rensalio.stamp.providers.pandora.api.models.getplaylists.details.DetailsItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class PANGetPlaylistsDetails {
    public static Observable<RealmList<PlaylistRealm>> call(final PandoraService service, final PandoraApi.Config config,  final List<Item> input) {
        // Requests details in batches of 50 until a batch comes back empty; none gives an empty list
        return Observable.range(0, Integer.MAX_VALUE - 1).concatMap(new Func1<Integer, Observable<? extends JsonObject>>() {
            @Override
            public Observable<? extends JsonObject> call(Integer page) {
                // Items are removed from the caller's list, so input is empty once the batches
                // have been sent; for example, 120 items give batches of 50, 50 and 20, then empty
                // batches.
                List<Item> subList = new ArrayList<>();
                for (int i=0; i<50; i++){
                    if(!input.isEmpty())
                        subList.add(input.remove(0));
                }

                return service.getPlaylistsDetails("playlists.v3.annotatePlaylists", config.authToken, config.partnerId, config.userId,
                        new GetPlaylistsDetailsRequest(asIdsList(subList), config.authToken));
            }
        }).map(new Func1<JsonObject, RealmList<PlaylistRealm>>() {
            @Override
            public RealmList<PlaylistRealm> call(JsonObject json) {
                RealmList<PlaylistRealm> result = new RealmList<>();
                JsonObject jsonResult = json.getAsJsonObject("result");
                if (jsonResult != null) {
                    // Entries are handled in the reply's key order; a new Gson is built for each
                    // entry, and items for which create returns null are left out.
                    for (Map.Entry<String, JsonElement> entry : jsonResult.entrySet()) {
                        if (entry.getValue() != null) {
                            DetailsItem item = new Gson().fromJson(entry.getValue(), DetailsItem.class);
                            PlaylistRealm playlistRealm = PlaylistRealmDAO.create(item);

                            if (playlistRealm != null) {
                                result.add(playlistRealm);
                            }
                        }
                    }
                }

                // An empty list here ends the whole stream through takeWhile, and this also
                // happens when every entry of a batch fails to convert, even if input still holds
                // items.
                return result;
            }
        }).takeWhile(result -> !result.isEmpty())
        .scan((result1, result2) -> {
            // scan emits a running concatenation, so batches of 50 and 20 give 50 and then 70;
            // lastOrDefault keeps only the final total.
            RealmList<PlaylistRealm> finalResult = new RealmList<>();

            finalResult.addAll(result1);
            finalResult.addAll(result2);

            return finalResult;
        })
        .lastOrDefault(new RealmList<>()).onErrorResumeNext(new Func1<Throwable, Observable<? extends RealmList<PlaylistRealm>>>() {
            @Override
            public Observable<? extends RealmList<PlaylistRealm>> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    /**
     * Maps each item to its id and keeps the input order.
     */
    private static List<String> asIdsList(List<Item> input) {
        List<String> idsList = new ArrayList<>();
        for (Item playlist : input) {
            idsList.add(playlist.getPandoraId());
        }

        return idsList;
    }

    /**
     * Body of one batch request; the id list holds at most fifty ids, or none once the input is
     * exhausted.
     */
    public static class GetPlaylistsDetailsRequest {
        @SerializedName("includeExtraParams")
        private boolean includeExtraParams;
        @SerializedName("pandoraIds")
        private List<String> playlistsIds;
        @SerializedName("userAuthToken")
        private String authToken;

        public GetPlaylistsDetailsRequest(List<String> playlistsIds, String authToken) {
            this.includeExtraParams = true;
            this.playlistsIds = playlistsIds;
            this.authToken = authToken;
        }
    }

}
