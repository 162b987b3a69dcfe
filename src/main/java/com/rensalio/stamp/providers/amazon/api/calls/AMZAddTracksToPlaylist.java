/*
 * Appends tracks to an existing remote playlist by sending their target ids to
 * appendTracksToPlaylist under the playlist's target id. The response body is not read, so success
 * is reported by emitting the local record for that id from PlaylistRealmDAO.createUpdate. Errors
 * are logged and passed on unchanged.
 */
package com.rensalio.stamp.providers.amazon.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.api.AmazonService;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AMZAddTracksToPlaylist {

    public static Observable<PlaylistRealm> call(AmazonService service, AmazonApi.Config config, final PlaylistRealm inputPlaylist, List<TrackRealm> inputTracks) {
        // The playlist's targetId serves both as the remote playlistId in the body and as the key
        // of the record returned on success.
        final String targetId = inputPlaylist.realmGet$targetId();

        return service.addTracksToPlaylist(config.realm,
                "com.amazon.musicplaylist.model.MusicPlaylistService.appendTracksToPlaylist",
                new Request(inputTracks, config, targetId)).map(new Func1<Void, PlaylistRealm>() {
            @Override
            public PlaylistRealm call(Void aVoid) {
                // Runs only when the request completes without error; the emitted record is looked
                // up or created by id, not parsed from the response.
                return PlaylistRealmDAO.createUpdate(targetId);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
            @Override
            public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    /**
     * Gson serializes these fields under their own names, so renaming a field changes the JSON the
     * server receives.
     */
    public static class Request {
        private static class TrackObject {
            /**
             * Each entry is tagged with a fixed "__type" value marking it as a library track.
             */
            @SerializedName("__type")
            private String type;

            private String objectId;

            public TrackObject(String objectId) {
                this.objectId = objectId;
                this.type = "com.amazon.musicplaylist.model#LibraryTrack";
            }
        }

        private List<TrackObject> tracks;
        private String playlistId, customerId, deviceType, deviceId, musicTerritory, version;
        private boolean rejectDuplicateTracks;


        public Request(List<TrackRealm> tracks, AmazonApi.Config config, String playlistId) {
            this(tracks, playlistId, config.customerId, config.deviceType, config.deviceId, config.musicTerritory);
        }

        public Request(List<TrackRealm> tracks, String playlistId, String customerId, String deviceType, String deviceId, String musicTerritory) {
            // Keeps the input order, so tracks with target ids A and B become two TrackObject
            // entries, A then B.
            this.tracks = new ArrayList<>();
            for (TrackRealm t : tracks) {
                this.tracks.add(new TrackObject(t.realmGet$targetId()));
            }
            this.playlistId = playlistId;
            // Sent as false on every request, together with the constant version "1".
            this.rejectDuplicateTracks = false;
            this.version = "1";
            this.customerId = customerId;
            this.deviceType = deviceType;
            this.deviceId = deviceId;

            this.musicTerritory = musicTerritory;
        }
    }
}
