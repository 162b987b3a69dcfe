/*
 * Static factories map each provider's playlist model, or a bare title, onto a new PlaylistRealm,
 * and static removers delete stored playlists together with their tracks. Each create overload
 * copies an id into sourceId and a name into title, sometimes an extra value into extra1, and
 * returns null instead of throwing if any step fails. Objects are built with new and no Realm is
 * touched, so persisting them is left to the caller. Removal goes from collection to playlist to
 * TrackRealmDAO, deleting tracks before the playlist that holds them.
 */
package com.rensalio.stamp.data.realm.managers;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.pandora.api.models.getplaylists.details.DetailsItem;
import com.rensalio.stamp.providers.pandora.api.models.login.login.Station;
import com.rensalio.stamp.providers.tidal.api.models.getplaylists.Playlist;

import io.realm.OrderedRealmCollection;

public abstract class PlaylistRealmDAO extends BaseRealmDAO {
    /**
     * Any exception, such as a null item, lands in the catch and yields null, so callers must
     * null-check the result; every overload below follows this pattern.
     */
    public static PlaylistRealm create(Playlist item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getUuid());
            playlistRealm.setTitle(item.getTitle());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(com.rensalio.stamp.providers.applemusic.api.models.getplaylists.Playlist item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getId());
            playlistRealm.setTitle(item.getAttributes().getName());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(com.deezer.sdk.model.Playlist item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            // String concatenation turns the id into its text form, so an id of 42 is stored as
            // "42".
            playlistRealm.setSourceId("" + item.getId());
            playlistRealm.setTitle(item.getTitle());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(com.rensalio.stamp.providers.youtube.api.models.getplaylists.Playlist item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getId());
            // The title comes from the nested snippet; a null snippet makes the whole call return
            // null.
            playlistRealm.setTitle(item.getSnippet().getTitle());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(com.rensalio.stamp.providers.spotify.api.models.getplaylists.Playlist item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getId());
            playlistRealm.setTitle(item.getName());
            // extra1 keeps the owner's id next to the playlist id; with no owner the call returns
            // null rather than a playlist without it.
            playlistRealm.setExtra1(item.getOwner().getId());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(com.rensalio.stamp.providers.googleplaymusic.api.models.getplaylists.Playlist item) {
        try {
            // Playlists flagged deleted are dropped by returning null, the same result a failed
            // conversion gives.
            if (item.getDeleted()) return null;
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getId());
            playlistRealm.setTitle(item.getName());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(com.rensalio.stamp.providers.amazon.api.models.getplaylists.Playlist item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getPlaylistId());
            playlistRealm.setTitle(item.getTitle());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(Station item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getStationToken());
            // The prefix sets stations apart from ordinary playlists by title, e.g. a station
            // named Jazz becomes "Station: Jazz".
            playlistRealm.setTitle("Station: " + item.getStationName());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(DetailsItem item) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setSourceId(item.getPandoraId());
            playlistRealm.setTitle(item.getName());
            // The version is stored as text in extra1 alongside the id.
            playlistRealm.setExtra1("" + item.getVersion());
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static PlaylistRealm create(String title) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setTitle(title);
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only targetId and, if given, the first extra argument are set; createUpdate("a") leaves
     * extra1 unset, and createUpdate("a", "b", "c") stores "b" and ignores "c".
     */
    public static PlaylistRealm createUpdate(String targetPlaylist, String... newPlaylist) {
        try {
            PlaylistRealm playlistRealm = new PlaylistRealm();
            playlistRealm.setTargetId(targetPlaylist);
            if (newPlaylist.length > 0) {
                playlistRealm.setExtra1(newPlaylist[0]);
            }
            return playlistRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove(OrderedRealmCollection<PlaylistRealm> playlists) {
        // A null collection is a no-op.
        if (!isValid(playlists)) return;

        // Deleting shrinks the collection, so the count is taken up front
        int count = playlists.size();
        for (int i = 0; i < count; i++) {
            // Always taking the first element works because each delete removes it from the
            // collection; with 3 items, three passes each delete whatever is then at index 0.
            remove(playlists.first());
        }
    }

    public static void remove(PlaylistRealm playlist) {
        if (!isValid(playlist)) return;

        // Child tracks are deleted first because a playlist's accessors can no longer be read once
        // it is deleted; null lists or a null current track are skipped inside
        // TrackRealmDAO.remove.
        TrackRealmDAO.remove(playlist.realmGet$pendingTracks());
        TrackRealmDAO.remove(playlist.realmGet$processedTracks());
        TrackRealmDAO.remove(playlist.realmGet$failedTracks());
        TrackRealmDAO.remove(playlist.realmGet$currentTrack());

        playlist.deleteFromRealm();
    }
}
