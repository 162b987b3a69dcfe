/*
 * Looks up one track by text search and emits it as a TrackRealm, or null when nothing matches.
 * The query comes from asSearchQuery and is sent in a Request limited to one result. The first
 * result goes to TrackRealmDAO.createUpdate, and failures are logged and re-emitted.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.searchtrack.PANSearchTrackResult;
import com.rensalio.stamp.utils.SearchQueryBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PANSearchTrack {

    public static Observable<TrackRealm> call(PandoraService service, PandoraApi.Config config, final TrackRealm input) {
        return service.searchTrack(
                "sod.v3.search",
                config.authToken,
                config.partnerId,
                config.userId,
                new Request(asSearchQuery(input), config.authToken)

        ).map(new Func1<PANSearchTrackResult, TrackRealm>() {
                  @Override
                  public TrackRealm call(PANSearchTrackResult input) {

                      // Each level of the response is checked because any of them may be absent.
                      // When there is no usable first result, a null item is emitted rather than
                      // an error, so subscribers must handle null.
                      return
                              input != null
                                      && input.getResult() != null
                                      && input.getResult().getResults() != null
                                      && !input.getResult().getResults().isEmpty()
                                      && input.getResult().getResults().get(0) != null
                                      && !input.getResult().getResults().get(0).isEmpty()
                              ? TrackRealmDAO.createUpdate(input.getResult().getResults().get(0))
                              : null;

                  }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends TrackRealm>>() {
            @Override
            public Observable<? extends TrackRealm> call(Throwable throwable) {

                throwable.printStackTrace();
                return Observable.error(throwable);

            }
        });
    }

    /**
     * Strips brackets, the keyword "lyrics" and non-alphanumeric characters from the track text.
     * Collapsing repeated spaces runs last so that it also covers gaps the earlier removals leave.
     */
    private static String asSearchQuery(TrackRealm track) {
        return new SearchQueryBuilder(track)
                .removeBrackets()
                .removeKeyword("lyrics")
                .removeNonAlphanumerical()
                .removeMultipleSpaces()
                .toString();
    }

    /**
     * types holds only "TR", count is 1 and start is 0, so only the first match is requested. The
     * auth token is sent here as well as in the call arguments.
     */
    public static class Request {

        @SerializedName("query")
        private String query;
        @SerializedName("types")
        private List<String> types;
        @SerializedName("userAuthToken")
        private String token;
        @SerializedName("count")
        private int count;
        @SerializedName("start")
        private int start = 0;
        @SerializedName("includeExtraParams")
        private boolean extraParams;

        public Request(String query, String token) {
            this.query = query;
            this.types = new ArrayList<>();
            types.add("TR");
            this.token = token;
            this.count = 1;
            extraParams = true;
        }

    }
}
