/*
 * Adds tracks to an existing remote playlist. It builds a request body that lists each track's
 * target id as a song, posts it to the playlist's target id, and on success emits the playlist
 * record that PlaylistRealmDAO.createUpdate gives for that id. Failures are printed and passed on
 * unchanged.
 */
package com.rensalio.stamp.providers.applemusic.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicService;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AMAddTracksToPlaylist {
    public static Observable<PlaylistRealm> call(AppleMusicService service, PlaylistRealm inputPlaylist, List<TrackRealm> inputTracks) {
        // Captured once, so the request path and the success mapping use the same id.
        String targetId = inputPlaylist.realmGet$targetId();

        return service.addTracksToPlaylist(targetId, new RequestBody(inputTracks))
            .map(new Func1<Void, PlaylistRealm>() {
                @Override
                public PlaylistRealm call(Void input) {
                    // The response carries no content, so the emitted playlist is built from the
                    // id alone.
                    return PlaylistRealmDAO.createUpdate(targetId);
                }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                @Override
                public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                    throwable.printStackTrace();
                    return Observable.<PlaylistRealm>error(throwable);
                }
            });
    }

    public static class RequestBody {
        @SerializedName("data") private List<Track> data;

        /**
         * An empty track list gives an empty data array; the order of inputTracks is kept.
         */
        public RequestBody(List<TrackRealm> inputTracks) {
            this.data = new ArrayList<>();

            for (TrackRealm tr : inputTracks) {
                this.data.add(new Track(tr.realmGet$targetId()));
            }
        }

        public static class Track {
            @SerializedName("id") private String id;
            @SerializedName("type") private String type;

            public Track(String id) {
                this.id = id;
                // Every entry is sent with type songs, so each id is read as a song id.
                this.type = "songs";
            }
        }
    }
}
