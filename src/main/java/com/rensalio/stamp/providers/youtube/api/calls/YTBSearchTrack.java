/*
 * Searches YouTube for the single best video matching a track and returns a TrackRealm for it. The
 * track is turned into a cleaned text query, sent with maxResults 1 and type video, and the first
 * result's video id and kind are handed to TrackRealmDAO.createUpdate.
 */
package com.rensalio.stamp.providers.youtube.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.youtube.api.YoutubeService;
import com.rensalio.stamp.providers.youtube.api.models.searchtrack.YTBSearchTrackResult;
import com.rensalio.stamp.utils.SearchQueryBuilder;

import rx.Observable;
import rx.functions.Func1;

public class YTBSearchTrack {
    public static Observable<TrackRealm> call(final YoutubeService service, TrackRealm input) {
        return service.searchTrack(
                "snippet",
                1,
                asSearchQuery(input),
                "video"
        )
                .map(new Func1<YTBSearchTrackResult, TrackRealm>() {
                    @Override
                    public TrackRealm call(YTBSearchTrackResult input) {
                        // Every step of the chain to the first item's id is checked, and both
                        // videoId and kind must be non-empty; if any check fails the observable
                        // emits null, so no match shows as a null value rather than an error.
                        if (input != null &&
                                input.getItems() != null &&
                                !input.getItems().isEmpty() &&
                                input.getItems().get(0) != null &&
                                input.getItems().get(0).getId() != null &&
                                input.getItems().get(0).getId().getVideoId() != null &&
                                !input.getItems().get(0).getId().getVideoId().isEmpty() &&
                                input.getItems().get(0).getId().getKind() != null &&
                                !input.getItems().get(0).getId().getKind().isEmpty()) {
                            return TrackRealmDAO.createUpdate(
                                    input.getItems().get(0).getId().getVideoId(),
                                    input.getItems().get(0).getId().getKind()
                            );
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends TrackRealm>>() {
                    @Override
                    public Observable<? extends TrackRealm> call(Throwable throwable) {
                        // Errors are logged and passed on unchanged.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Builds the q parameter by running the track through SearchQueryBuilder's steps in the order
     * written, then taking toString.
     */
    private static String asSearchQuery(TrackRealm track) {
        return new SearchQueryBuilder(track)
                .removeBrackets()
                .removeKeyword("lyrics")
                .removeNonAlphanumerical()
                .removeMultipleSpaces()
                .toString();
    }
}
