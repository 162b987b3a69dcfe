/*
 * Creates a remote playlist for the configured user, named after the local playlist's title, and
 * maps the returned id to PlaylistRealmDAO.createUpdate. A response with no id or an empty id
 * becomes a null item, and errors are printed and re-emitted unchanged.
 */
package com.rensalio.stamp.providers.spotify.api.call;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.spotify.api.SpotifyApi;
import com.rensalio.stamp.providers.spotify.api.SpotifyService;
import com.rensalio.stamp.providers.spotify.api.models.createplaylist.SPFCreatePlaylistResult;
import com.rensalio.stamp.utils.Trimmer;

import rx.Observable;
import rx.functions.Func1;

public class SPFCreatePlaylist {
  public static Observable<PlaylistRealm> call(SpotifyService service, final SpotifyApi.Config config,
      final PlaylistRealm inputPlaylist) {

    return service.createPlaylist(config.userId, new Request(inputPlaylist.realmGet$title()))
        .map(new Func1<SPFCreatePlaylistResult, PlaylistRealm>() {
          @Override public PlaylistRealm call(SPFCreatePlaylistResult input) {
            // An empty id counts as a failed creation, just as a missing id does.
            return input != null && input.getId() != null && !input.getId().isEmpty() ?
                PlaylistRealmDAO.createUpdate(input.getId()) : null;
          }
        })
        .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
          @Override public Observable<? extends PlaylistRealm> call(Throwable input) {
            input.printStackTrace();
            return Observable.error(input);
          }
        });
  }

  /**
   * Request payload for the create call; it holds only the playlist name.
   */
  public static class Request {
    private String name;

    public Request(String name) {
      // The title goes through Trimmer.trim before it reaches the service.
      this.name = Trimmer.trim(name);
    }
  }
}
