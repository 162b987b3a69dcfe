/*
 * Creates a YouTube playlist titled after the given PlaylistRealm and returns a PlaylistRealm for
 * it. The Request classes serialize to a snippet holding only the title, and the id in the
 * response is passed to PlaylistRealmDAO.createUpdate.
 */
package com.rensalio.stamp.providers.youtube.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.youtube.api.YoutubeService;
import com.rensalio.stamp.providers.youtube.api.models.createplaylist.YTBCreatePlaylistResult;
import com.google.gson.annotations.SerializedName;

import rx.Observable;
import rx.functions.Func1;

public class YTBCreatePlaylist {
    public static class Request {
        public static class Snippet {
            private String title;

            public Snippet(String title) {
                this.title = title;
            }
        }

        @SerializedName("snippet")
        private Snippet snippet;

        public Request(String title) {
            snippet = new Snippet(title);
        }
    }

    public static Observable<PlaylistRealm> call(final YoutubeService service, PlaylistRealm input) {
        return service.createPlaylist(
                "snippet",
                new Request(
                        input.realmGet$title()
                )
        )
                .map(new Func1<YTBCreatePlaylistResult, PlaylistRealm>() {
                    @Override
                    public PlaylistRealm call(YTBCreatePlaylistResult input) {
                        // The returned object comes from the new playlist's id, not from the input
                        // playlist; a missing or empty id gives a null emission instead of an
                        // error.
                        if (input != null && input.getId() != null && !input.getId().isEmpty()) {
                            return PlaylistRealmDAO.createUpdate(
                                    input.getId()
                            );
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                    @Override
                    public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                        // The error is only logged here and then passed on unchanged.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
