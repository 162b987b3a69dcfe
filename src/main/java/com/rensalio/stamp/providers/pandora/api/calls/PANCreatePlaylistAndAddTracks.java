/*
 * Creates a playlist on the remote service that holds the given tracks, then records the outcome
 * locally. call builds a Request from the config's auth token, the input playlist's title and each
 * track's target id, and sends it under the method name "playlists.v3.create". On an "ok" reply it
 * asks PlaylistRealmDAO to create or update the local playlist keyed by the input's target id. Any
 * other reply becomes a null item, and transport errors are printed and emitted again.
 */
package com.rensalio.stamp.providers.pandora.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.PandoraService;
import com.rensalio.stamp.providers.pandora.api.models.createplaylistandaddtracks.PANCreatePlaylistAndAddTracksREsult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PANCreatePlaylistAndAddTracks {
    public static Observable<PlaylistRealm> call(PandoraService service, final PandoraApi.Config config,  PlaylistRealm inputPlaylist, List<TrackRealm> inputTracks) {
        // This is read before the request is sent so that the mapping callback can use it; the key
        // given to createUpdate comes from the input playlist, never from the reply.
        final String targetId = inputPlaylist.realmGet$targetId();
        return service.createPlaylistAndAddTracks("playlists.v3.create", config.authToken, config.partnerId, config.userId, new Request(config.authToken, inputPlaylist.realmGet$title(), inputTracks))
                .map(new Func1<PANCreatePlaylistAndAddTracksREsult, PlaylistRealm>() {
                    @Override
                    public PlaylistRealm call(PANCreatePlaylistAndAddTracksREsult input) {
                        // Success needs a non-null reply, a non-null result and a stat of exactly
                        // "ok"; for example, a stat of "fail" or a missing result yields a null
                        // item rather than an error.
                        if (input != null && input.getResult() != null && input.getStat() != null && !input.getStat().isEmpty() && input.getStat().equals("ok")) {
                            return PlaylistRealmDAO.createUpdate(targetId);
                        }

                        return null;
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
            @Override
            public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    public static class Request{
        @SerializedName("details")
        private Details details;
        @SerializedName("includeExtraParams")
        private boolean includeExtraParams;
        @SerializedName("userAuthToken")
        private String token;

        /**
         * Track ids are collected first and the title is set afterwards; this request always sends
         * includeExtraParams as true.
         */
        public Request(String token, String name, List<TrackRealm> inputTracks) {
            details = new Details(inputTracks);
            details.setName(name);
            includeExtraParams = true;
            this.token = token;
        }

        /**
         * Playlist settings sent inside the request; unless a setter changes them, the playlist is
         * private, not secret, has linked type "None" and carries a fixed description.
         */
        public static class Details{
            @SerializedName("name")
            private String name;
            @SerializedName("description")
            private String description = "Created by tunetransfer.example";
            @SerializedName("linkedType")
            private String linkedtype = "None";
            @SerializedName("private")
            private boolean isPrivate = true;
            @SerializedName("secret")
            private boolean secret = false;
            @SerializedName("itemPandoraIds")
            private List<String> ids = new ArrayList<>();

            /**
             * Copies each track's target id in list order, so the created playlist lists items in
             * the same order as inputTracks; an empty list gives an empty id list.
             */
            public Details(List<TrackRealm> inputTracks) {
                for (TrackRealm inputTrack : inputTracks) {
                    ids.add(inputTrack.realmGet$targetId());
                }
            }

            public void setIds(List<String> ids) {
                this.ids = ids;
            }

            public void setPrivate(boolean aPrivate) {
                isPrivate = aPrivate;
            }

            public void setSecret(boolean secret) {
                this.secret = secret;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLinkedtype(String linkedtype) {
                this.linkedtype = linkedtype;
            }
        }
    }

}
