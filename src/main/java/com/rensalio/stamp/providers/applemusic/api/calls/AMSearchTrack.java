/*
 * Looks up an Apple Music song that matches a stored track and turns the first hit into a stored
 * track record. call builds a cleaned text query from the given track with asSearchQuery, asks the
 * service to search the configured storefront for songs, and passes the first song's id to
 * TrackRealmDAO.createUpdate. A reply with no usable song yields a null item rather than an error,
 * so subscribers must check for null.
 */
package com.rensalio.stamp.providers.applemusic.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicApi;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicService;
import com.rensalio.stamp.providers.applemusic.api.models.search.AMSearchResult;
import com.rensalio.stamp.utils.SearchQueryBuilder;

import rx.Observable;
import rx.functions.Func1;

public class AMSearchTrack {

    public static Observable<TrackRealm> call(final AppleMusicService service, final AppleMusicApi.Config config, final TrackRealm trackRealm) {
        return service.searchTrack(config.storeFront, asSearchQuery(trackRealm), "songs", 1)
                    .map(new Func1<AMSearchResult, TrackRealm>() {
                        @Override
                        public TrackRealm call(AMSearchResult data) {
                            // Each level of the parsed reply is checked in turn because any of
                            // them may be absent. Only a non-empty id on the first song reaches
                            // createUpdate; every other case emits null.
                            if (data != null &&
                                    data.getResults() != null &&
                                    data.getResults().getSongs() != null &&
                                    data.getResults().getSongs().getData() != null &&
                                    !data.getResults().getSongs().getData().isEmpty() &&
                                    data.getResults().getSongs().getData().get(0) != null &&
                                    data.getResults().getSongs().getData().get(0).getId() != null &&
                                    !data.getResults().getSongs().getData().get(0).getId().isEmpty())
                                return TrackRealmDAO.createUpdate(data.getResults().getSongs().getData().get(0).getId());
                            else
                                return null;
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends TrackRealm>>() {
                        @Override
                        public Observable<? extends TrackRealm> call(Throwable throwable) {
                            // The failure is logged and then passed on unchanged, so subscribers
                            // still receive the same error.
                            throwable.printStackTrace();
                            return Observable.error(throwable);
                        }
                    });
    }

    /**
     * Builds the search text from the track, with "-" given to the builder. It strips brackets,
     * the keywords lyrics, ft and feat, and non-alphanumeric characters, then turns hyphens and
     * ampersands into spaces.
     */
    private static String asSearchQuery(TrackRealm trackRealm) {
        // The steps run in the order written. Collapsing repeated spaces comes last, so the spaces
        // added by the hyphen and ampersand replacements are merged too.
        SearchQueryBuilder searchQueryBuilder = new SearchQueryBuilder(trackRealm, "-")
                .removeBrackets()
                .removeKeyword("lyrics")
                .removeKeyword("ft")
                .removeKeyword("feat")
                .removeNonAlphanumerical()
                .replaceSpecialCharacter("-", " ")
                .replaceSpecialCharacter("&", " ")
                .removeMultipleSpaces();

        return searchQueryBuilder.toString();
    }
}
