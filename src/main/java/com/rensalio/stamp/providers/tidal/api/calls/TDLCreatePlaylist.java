/*
 * Creates a new remote playlist for the configured user, titled after the input playlist and with
 * a fixed description, and maps the response to a playlist update record keyed by the new
 * playlist's UUID and the response's ETag header. Failures are printed and re-emitted to the
 * subscriber.
 */
package com.rensalio.stamp.providers.tidal.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.tidal.api.TidalApi;
import com.rensalio.stamp.providers.tidal.api.TidalService;
import com.rensalio.stamp.providers.tidal.api.models.getplaylists.Playlist;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class TDLCreatePlaylist {

    public static Observable<PlaylistRealm> call(TidalService service, TidalApi.Config config, PlaylistRealm input) {
        return service.createPlaylist(config.userId, config.countryCode, input.realmGet$title(), "Created via STAMP at https://playlist-transfer.example")
                .map(new Func1<Response<Playlist>, PlaylistRealm>() {
                    @Override
                    public PlaylistRealm call(Response<Playlist> response) {
                        // Both an ETag header and a body with a non-empty UUID are needed; if
                        // either is missing the stream emits null rather than an error.
                        if (response.headers() != null && response.headers().get("ETag") != null) {
                            Playlist  playlist = null;
                            // An exception while reading the body is printed and swallowed,
                            // leaving playlist null so the null result is emitted.
                            try {
                                playlist = response.body();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return  playlist != null && playlist.getUuid() != null && !playlist.getUuid().isEmpty() ? PlaylistRealmDAO.createUpdate(playlist.getUuid(), response.headers().get("ETag")) : null;
                        } else {
                            return null;
                        }
                    }
                })

                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                    @Override
                    public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                        // Re-emits the original throwable so callers still see the failure.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }
}
