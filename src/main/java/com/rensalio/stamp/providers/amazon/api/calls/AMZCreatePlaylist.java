/*
 * Creates a remote playlist with the input's title and no tracks, then returns the local record
 * keyed by the new playlist id. Tracks are added afterwards by a separate append call.
 */
package com.rensalio.stamp.providers.amazon.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.api.AmazonService;
import com.rensalio.stamp.providers.amazon.api.models.createplaylist.AMZCreatePlaylistResult;

import rx.Observable;
import rx.functions.Func1;

public class AMZCreatePlaylist {

    public static Observable<PlaylistRealm> call(AmazonService service, AmazonApi.Config config, PlaylistRealm input) {
        return service.createPlaylist(config.realm,
                "com.amazon.musicplaylist.model.MusicPlaylistService.createPlaylist",
                new Request(input.realmGet$title(), config)).map(new Func1<AMZCreatePlaylistResult, PlaylistRealm>() {
            @Override
            public PlaylistRealm call(AMZCreatePlaylistResult response) {
                String id = null;
                // A missing response or a null or empty playlistId yields null, so the subscriber
                // gets a null item instead of an error.
                if (response != null && response.getPlaylistId() != null && !response.getPlaylistId().isEmpty())
                    id = response.getPlaylistId();

                // createUpdate keys the local record by the server's new id, not by any id the
                // input already had.
                return id == null ? null : PlaylistRealmDAO.createUpdate(id);
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
            @Override
            public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    public static class Request {
        private String title, customerId, deviceType, deviceId, musicTerritory;
        private String[] tracks;

        public Request(String title, AmazonApi.Config config) {
            this(title, config.customerId, config.deviceType, config.deviceId, config.musicTerritory);
        }

        public Request(String title, String customerId, String deviceType, String deviceId, String musicTerritory) {
            this.title = title;
            this.customerId = customerId;
            this.deviceType = deviceType;
            this.deviceId = deviceId;
            this.musicTerritory = musicTerritory;
            // Always an empty array, so the playlist is created without tracks.
            this.tracks = new String[]{};
        }
    }
}
