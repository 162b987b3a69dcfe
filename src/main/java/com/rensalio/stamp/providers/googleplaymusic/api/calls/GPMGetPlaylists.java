/*
 * Fetches all of the user's playlists and emits them as one list of local records. `call` sends
 * the request with a form-encoded content type and converts each returned item with
 * `PlaylistRealmDAO.create`. Unlike the other calls here, an empty reply gives an empty list
 * rather than null. Failures are logged and re-emitted.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicService;
import com.rensalio.stamp.providers.googleplaymusic.api.models.getplaylists.GPMGetPlaylistResult;
import com.rensalio.stamp.providers.googleplaymusic.api.models.getplaylists.Playlist;

import io.realm.RealmList;

import rx.Observable;
import rx.functions.Func1;

public class GPMGetPlaylists {
    public static Observable<RealmList<PlaylistRealm>> call(final GooglePlayMusicService service) {
        // The argument is the content-type string that the service method sends with this request.
        return service.getPlaylists("application/x-www-form-urlencoded; charset=utf-8")
                .map(new Func1<GPMGetPlaylistResult, RealmList<PlaylistRealm>>() {
                    @Override
                    public RealmList<PlaylistRealm> call(GPMGetPlaylistResult input) {
                        RealmList<PlaylistRealm> output;
                        // A missing or empty item list (no playlists) maps to an empty list. Items
                        // the DAO cannot convert are dropped.
                        if (input != null && input.getData() != null && input.getData().getItems() != null && !input.getData().getItems().isEmpty()) {
                            output = new RealmList<>();
                            for (Playlist playlist : input.getData().getItems()) {
                                // Each playlist is converted independently, so one failed
                                // conversion drops only that item. For example, three items with
                                // one unconvertible item give a list of two.
                                PlaylistRealm playlistRealm = PlaylistRealmDAO.create(playlist);
                                if (playlistRealm != null)
                                    output.add(playlistRealm);
                            }
                        } else {
                            output = new RealmList<>();
                        }
                        return output;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<PlaylistRealm>>>() {
                    @Override
                    public Observable<RealmList<PlaylistRealm>> call(Throwable throwable) {
                        // The same throwable is re-emitted after printing, so subscribers still
                        // see the error.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
