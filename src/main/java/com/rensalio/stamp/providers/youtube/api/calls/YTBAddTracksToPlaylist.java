/*
 * Adds a video to a YouTube playlist and maps a successful insert to an updated PlaylistRealm. The
 * nested Request classes mirror the JSON body Gson writes: snippet holding playlistId and a
 * resourceId with kind and videoId. Only the first track of the list is used, so adding several
 * tracks takes one call per track.
 */
package com.rensalio.stamp.providers.youtube.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.youtube.api.YoutubeService;
import com.rensalio.stamp.providers.youtube.api.models.addtracktoplaylist.YTBAddTracksToPlaylistResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class YTBAddTracksToPlaylist {
    public static class Request {
        public static class Snippet {
            public static class ResourceId {
                private String kind;
                private String videoId;

                public ResourceId(String kind, String videoId) {
                    this.kind = kind;
                    this.videoId = videoId;
                }
            }

            private String playlistId;
            private ResourceId resourceId;

            public Snippet(String playlistId, String kind, String videoId) {
                this.playlistId = playlistId;
                this.resourceId = new ResourceId(kind, videoId);
            }
        }

        @SerializedName("snippet")
        private Snippet snippet;

        public Request(String playlistId, String kind, String videoId){
            this.snippet = new Snippet(playlistId, kind, videoId);
        }
    }

    public static Observable<PlaylistRealm> call(final YoutubeService service, PlaylistRealm inputPlaylist, List<TrackRealm> inputTracks) {
        final String targetId = inputPlaylist.realmGet$targetId();
        String kind = null;
        String videoId = null;
        // kind comes from the first track's extra1 and videoId from its targetId; with a null or
        // empty list both stay null and the request is still sent.
        if (inputTracks != null && !inputTracks.isEmpty()){
            kind = inputTracks.get(0).realmGet$extra1();
        }
        if (inputTracks != null && !inputTracks.isEmpty()){
            videoId = inputTracks.get(0).realmGet$targetId();
        }
        return service.addTracksToPlaylist(
                "snippet",
                new Request(targetId, kind, videoId)
        )
                .map(new Func1<YTBAddTracksToPlaylistResult, PlaylistRealm>() {
                    @Override
                    public PlaylistRealm call(YTBAddTracksToPlaylistResult input) {
                        // A response with a non-empty id counts as success, and the result is
                        // built from the input playlist's targetId, not from the response;
                        // otherwise the observable emits null rather than failing.
                        if (input != null && input.getId() != null && !input.getId().isEmpty() && targetId != null) {
                            return PlaylistRealmDAO.createUpdate(
                                    targetId
                            );
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                    @Override
                    public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                        // Logs and re-emits the same error, so subscribers still see the failure.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
