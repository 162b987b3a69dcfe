/*
 * Adds a list of tracks to an existing remote playlist and reports success as a playlist update
 * record. The tracks are joined into one comma-separated string of Spotify track URIs and sent in
 * a single service call for the configured user and the playlist's target id. A response carrying
 * a snapshot id is mapped to PlaylistRealmDAO.createUpdate for that id, and failures are printed
 * and passed on.
 */
package com.rensalio.stamp.providers.spotify.api.call;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.spotify.api.SpotifyApi;
import com.rensalio.stamp.providers.spotify.api.SpotifyService;
import com.rensalio.stamp.providers.spotify.api.models.addtrackstoplaylist.SPFAddTracksToPlaylistResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SPFAddTracksToPlaylist {
  public static Observable<PlaylistRealm> call(SpotifyService service, final SpotifyApi.Config config,
      final PlaylistRealm inputPlaylist, final List<TrackRealm> inputTracks) {

    // Read once, outside the callbacks, so the mapper checks the same id that was sent.
    final String targetId = inputPlaylist.realmGet$targetId();

    return service.addTracksToPlaylist(config.userId, targetId, 0, getTracksIds(inputTracks))
        .map(new Func1<SPFAddTracksToPlaylistResult, PlaylistRealm>() {
          @Override public PlaylistRealm call(SPFAddTracksToPlaylistResult input) {
            // A missing snapshot id or target id yields a null item rather than an error.
            return input != null && input.getSnapshotId() != null && targetId != null ?
                PlaylistRealmDAO.createUpdate(targetId) : null;
          }
        })
        .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
          @Override public Observable<? extends PlaylistRealm> call(Throwable input) {
            // Printing is the only side effect; the same throwable is re-emitted, so subscribers
            // still see the failure.
            input.printStackTrace();
            return Observable.error(input);
          }
        });
  }

  /**
   * For target ids "a" and "b" the result is "spotify:track:a,spotify:track:b"; an empty list
   * gives an empty string.
   */
  private static String getTracksIds(List<TrackRealm> inputTracks) {
    StringBuilder trackIds = new StringBuilder();

    for(TrackRealm trackRealm : inputTracks) {
      if(trackIds.length() > 0) {
        trackIds.append(",");
      }
      trackIds.append("spotify:track:").append(trackRealm.realmGet$targetId());
    }
    return trackIds.toString();
  }
}
