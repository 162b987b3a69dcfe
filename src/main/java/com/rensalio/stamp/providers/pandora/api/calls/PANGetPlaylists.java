/*
 * Fetches the user's playlist collection with one request and returns its items. call sends a
 * GetPlaylistsRequest under "collections.v3.getSortedItems" with the config's token, partner id
 * and user id, then reduces the reply to its item list; errors are printed and emitted again.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.getplaylists.Item;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PANGetPlaylists {
    public static Observable<List<Item>> call(PandoraService service, PandoraApi.Config config) {
        // The mapped value is null, not an empty list, when the reply, its result or its items are
        // missing or when there are no items, so subscribers must check for null.
        return service.getPlaylists("collections.v3.getSortedItems", config.authToken, config.partnerId, config.userId,
                new GetPlaylistsRequest(config.authToken))
                .map(r -> r != null && r.getResult() != null && r.getResult().getItems() != null && !r.getResult().getItems().isEmpty() ? r.getResult().getItems() : null)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<Item>>>() {
                    @Override
                    public Observable<? extends List<Item>> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Asks for one page of up to 1000 items with no annotations and view "PL"; only one request is
     * made, so items past that limit are not fetched.
     */
    public static class GetPlaylistsRequest {
        @SerializedName("limit")
        private int limit = 1000;
        @SerializedName("annotationLimit")
        private int annotationLimit = 0;
        @SerializedName("view")
        private String view = "PL";
        @SerializedName("userAuthToken")
        private String authToken;
        @SerializedName("includeExtraParams")
        private Boolean includeExtraParams;

        public GetPlaylistsRequest(String authToken) {
            this.authToken = authToken;
            this.includeExtraParams = false;
        }
    }
}
