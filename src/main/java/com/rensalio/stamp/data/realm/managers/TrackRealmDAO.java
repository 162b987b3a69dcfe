/*
 * Static factories turn each provider's track model, or three plain strings, into a new
 * TrackRealm, and two removers delete tracks from the Realm. Every create overload catches any
 * exception and returns null, so a missing required part such as a null nested item or metadata
 * object gives null rather than a partial track; optional parts like artist or album are
 * null-checked and simply left unset. No Realm is passed in, so saving the result is up to the
 * caller. The removers are what PlaylistRealmDAO calls to clear a playlist's track lists and
 * current track.
 */
package com.rensalio.stamp.data.realm.managers;

import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.fabric.FabricManager;
import com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks.Item;
import com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks.PANTrack;
import com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist.Track;

import io.realm.RealmList;

public abstract class TrackRealmDAO extends BaseRealmDAO {
    public static TrackRealm create(Track item) {
        try {
            TrackRealm trackRealm = new TrackRealm();
            // The id becomes text by string concatenation; a null inner item throws here and
            // returns null, while a missing artist or album only leaves author or album unset.
            trackRealm.setSourceId("" + item.getItem().getId());
            trackRealm.setTitle(item.getItem().getTitle());
            if (item.getItem().getArtist() != null)
                trackRealm.setAuthor(item.getItem().getArtist().getName());
            if (item.getItem().getAlbum() != null)
                trackRealm.setAlbum(item.getItem().getAlbum().getTitle());
            return trackRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist.Track item) {
        try {
            TrackRealm trackRealm = new TrackRealm();
            trackRealm.setSourceId("" + item.getId());
            trackRealm.setTitle(item.getAttributes().getName());
            if (item.getAttributes().getArtistName() != null)
                trackRealm.setAuthor(item.getAttributes().getArtistName());
            return trackRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(com.deezer.sdk.model.Track item) {
        try {
            TrackRealm trackRealm = new TrackRealm();
            trackRealm.setSourceId("" + item.getId());
            trackRealm.setTitle(item.getTitle());
            if (item.getArtist() != null)
                trackRealm.setAuthor(item.getArtist().getName());
            if (item.getAlbum() != null)
                trackRealm.setAlbum(item.getAlbum().getTitle());
            return trackRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(com.rensalio.stamp.providers.youtube.api.models.gettracksforplaylist.Track item) {
        try {
            TrackRealm trackRealm = new TrackRealm();
            trackRealm.setSourceId(item.getId());
            trackRealm.setTitle(item.getSnippet().getTitle());
            return trackRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(com.rensalio.stamp.providers.spotify.api.models.gettracksforlibraryorplaylist.Track item) {
        try {
            TrackRealm trackRealm = new TrackRealm();
            trackRealm.setSourceId(item.getId());
            trackRealm.setTitle(item.getName());
            if (item.getAlbum() != null) {
                trackRealm.setAlbum(item.getAlbum().getName());
            }
            // Only the first artist becomes author; a null or empty artist list leaves author
            // unset instead of failing on get(0).
            if (item.getArtists() != null && !item.getArtists().isEmpty()) {
                trackRealm.setAuthor(item.getArtists().get(0).getName());
            }
            return trackRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(Item track) {
        try {
            TrackRealm realm = new TrackRealm();
            realm.setSourceId(track.getTrackId());
            realm.setTitle(track.getTrack().getTitle());
            if (track.getTrack().getAlbum() != null) {
                realm.setAlbum(track.getTrack().getAlbum());
            }
            if (track.getTrack().getArtist() != null) {
                realm.setAuthor(track.getTrack().getArtist());
            }
            // extra1 records the playlist id carried by the source item.
            realm.setExtra1(track.getPlaylistId());
            return realm;
        } catch (Exception e) {
            // Only this overload reports the failure, with the tag shown, before returning null.
            FabricManager.logException(e, "TrackRealmDAO -> GPM");
            return null;
        }
    }

    public static TrackRealm create(com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist.Track track) {
        try {
            TrackRealm realm = new TrackRealm();
            realm.setSourceId("");
            // All three fields come from the same nested metadata; if any level of it is missing
            // the call returns null.
            realm.setTitle(track.getMetadata().getRequestedMetadata().getTitle());
            realm.setAlbum(track.getMetadata().getRequestedMetadata().getAlbumName());
            realm.setAuthor(track.getMetadata().getRequestedMetadata().getArtistName());
            return realm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(com.rensalio.stamp.providers.pandora.api.models.gettracksforstation.Track track) {
        try {
            TrackRealm realm = new TrackRealm();
            realm.setSourceId(track.getPandoraId());
            realm.setTitle(track.getSongTitle());
            realm.setAuthor(track.getArtistName());
            return realm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(PANTrack track) {
        try {
            TrackRealm realm = new TrackRealm();
            realm.setSourceId(track.getId());
            realm.setTitle(track.getName());
            realm.setAuthor(track.getAuthor());
            return realm;
        } catch (Exception e) {
            return null;
        }
    }

    public static TrackRealm create(String trackName, String albumName, String authorName) {
        try {
            TrackRealm trackRealm = new TrackRealm();
            // The literal text "null" is stored as a real null, so create("null", "Abbey", null)
            // gives no title, album "Abbey" and no author; other values pass through unchanged.
            trackRealm.setTitle(trackName != null && trackName.equals("null") ? null : trackName);
            trackRealm.setAlbum(albumName != null && albumName.equals("null") ? null : albumName);
            trackRealm.setAuthor(authorName != null && authorName.equals("null") ? null : authorName);
            return trackRealm;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same shape as PlaylistRealmDAO.createUpdate: targetId plus an optional extra1 from the first
     * extra argument; later arguments are ignored.
     */
    public static TrackRealm createUpdate(String targetPlaylist, String... newPlaylist) {
        try {
            TrackRealm trackRealm = new TrackRealm();
            trackRealm.setTargetId(targetPlaylist);
            if (newPlaylist.length > 0) {
                trackRealm.setExtra1(newPlaylist[0]);
            }
            return trackRealm;
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove(RealmList<TrackRealm> trackRealms) {
        if (!isValid(trackRealms)) return;

        // deleteAllFromRealm deletes every element from the Realm, not just from the list, and
        // needs an open write transaction.
        trackRealms.deleteAllFromRealm();
    }

    public static void remove(TrackRealm track) {
        // A null track is a no-op, which lets callers pass an unset current track.
        if (!isValid(track)) return;

        track.deleteFromRealm();
    }
}
