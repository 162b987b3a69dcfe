/*
 * Fetches every track of a playlist by paging through the remote service. call requests pages of
 * 100 under "playlists.v3.getTracks", each tagged with whether more tracks follow. It lets pages
 * through up to and including the first one that reports no more tracks, then joins their track
 * lists. getTracks performs one page request, and GetTracksRequest is its body.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import android.util.Pair;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks.PANTracksResponseResultItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

public class PANGetTracksForPlaylist {
    public static Observable<List<PANTracksResponseResultItem>> call(PandoraService service, PandoraApi.Config config, PlaylistRealm input) {
        // Set once the page reporting no further tracks has been let through
        AtomicBoolean lastCall = new AtomicBoolean(false);
        // Each page uses offset page * 100. concatMap starts a page only after the previous one
        // has completed, so once the final page has set lastCall, the next item is a null instead
        // of a request. Worked case with 250 tracks: offsets 0 and 100 report more tracks and
        // pass; offset 200 reports none, so compareAndSet succeeds and that page passes; the
        // following null fails compareAndSet and the stream completes.
        return Observable.range(0, Integer.MAX_VALUE - 1)
                .concatMap(page -> lastCall.get() ? Observable.just(null)
                        : getTracks(service, "playlists.v3.getTracks", config.authToken, config.partnerId, config.userId, input, 100, page * 100, page != 0))
                .takeWhile(result -> result != null && result.first ? true : lastCall.compareAndSet(false, true))
                .map(result -> result != null ? result.second : null)
                .reduce((result1, result2) -> {
                    // Null track lists are skipped while joining; the first page always passes, so
                    // reduce always receives at least one item.
                    List<PANTracksResponseResultItem> finalResult = new ArrayList<>();

                    if (result1 != null) {
                        finalResult.addAll(result1);
                    }

                    if (result2 != null) {
                        finalResult.addAll(result2);
                    }

                    return finalResult;
                }).last()
                .onErrorResumeNext(throwable -> {
                    throwable.printStackTrace();
                    return Observable.error(throwable);
                });
    }

    public static Observable<Pair<Boolean, List<PANTracksResponseResultItem>>> getTracks(PandoraService service, String method, String authToken, String partnerId, String userId,
                                                                                         PlaylistRealm input, int limit, int offset, boolean shouldAppendVersion) {
        // extra1 is parsed as the playlist version, and a non-numeric value throws at this point,
        // which ends the stream with that error.
        return service.getTracks(method, authToken, partnerId, userId,
                new GetTracksRequest(limit, offset, Integer.valueOf(input.realmGet$extra1()), input.realmGet$sourceId(), authToken, shouldAppendVersion))
                .map(panTracksResponse -> {
                    // More pages follow only when the total is greater than limit plus offset; for
                    // example, a total of 200 at offset 100 gives false, so that page is the last.
                    return new Pair<>(panTracksResponse.getResult().getTotalTracks() > limit + offset, panTracksResponse.getResult().getTracks());
                });
    }

    public static class GetTracksRequest {
        @SerializedName("limit")
        private int limit;
        @SerializedName("offset")
        private int offset;
        @SerializedName("playlistVersion")
        private Integer playlistVersion;
        @SerializedName("pandoraId")
        private String playlistId;
        @SerializedName("userAuthToken")
        private String authToken;
        @SerializedName("includeExtraParams")
        private Boolean includeExtraParams;
        @SerializedName("annotationLimit")
        private int annotationLimit;

        public GetTracksRequest(int limit, int offset, int playlistVersion, String playlistId, String authToken, boolean shouldAppendVersion){
            this.limit = limit;
            this.offset = offset;
            // Only pages after the first carry playlistVersion; on the first page it stays null.
            if (shouldAppendVersion)
                this.playlistVersion = playlistVersion;
            this.playlistId = playlistId;
            this.authToken = authToken;
            this.includeExtraParams = true;
            this.annotationLimit = 0;
        }
    }
}
