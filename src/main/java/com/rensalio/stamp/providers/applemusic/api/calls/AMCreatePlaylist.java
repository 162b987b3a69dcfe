/*
 * Creates a remote playlist named after the input's title and turns the reply into a stored
 * playlist record. The request body holds only the name attribute, and the first playlist id in
 * the reply is passed to PlaylistRealmDAO.createUpdate. Errors are printed and passed on
 * unchanged.
 */
package com.rensalio.stamp.providers.applemusic.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicService;
import com.rensalio.stamp.providers.applemusic.api.models.getplaylists.AMGetPlaylistsResult;
import com.rensalio.stamp.providers.applemusic.api.models.getplaylists.Attributes;
import com.rensalio.stamp.providers.applemusic.api.models.getplaylists.Playlist;

import rx.Observable;
import rx.functions.Func1;

public class AMCreatePlaylist {
    public static Observable<PlaylistRealm> call(AppleMusicService service, PlaylistRealm input) {
        return service.createPlaylist(createBody(input))
            .map(new Func1<AMGetPlaylistsResult, PlaylistRealm>() {
                @Override
                public PlaylistRealm call(AMGetPlaylistsResult input) {
                    // Any missing link (no result, no data, empty data, a null first entry, or a
                    // null or empty id) makes the stream emit null instead of failing, so callers
                    // must handle a null playlist.
                    return input != null
                        && input.getData() != null
                        && !input.getData().isEmpty()
                        && input.getData().get(0) != null
                        && input.getData().get(0).getId() != null
                        && !input.getData().get(0).getId().isEmpty()
                        ? PlaylistRealmDAO.createUpdate(input.getData().get(0).getId())
                        : null;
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

    private static Playlist createBody(PlaylistRealm input) {
        Playlist output = new Playlist();
        // Attributes must exist before the name can be set through them; no other attribute is
        // sent.
        output.setAttributes(new Attributes());
        output.getAttributes().setName(input.realmGet$title());

        return output;
    }
}
