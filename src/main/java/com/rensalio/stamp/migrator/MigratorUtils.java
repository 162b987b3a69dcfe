package com.rensalio.stamp.migrator;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.SessionRealm;

import io.realm.Realm;

public class MigratorUtils {

    public static void updateHasExported(Realm realm, final SessionRealm session, final boolean hasExported) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                session.setFailedExported(hasExported);
            }
        });
    }

    /**
     * Puts the playlists with failed tracks back in the queue, as new playlists for the next
     * target. The migrator moves each one's failed tracks back to its pending tracks when it takes
     * the playlist.
     */
    public static void markFailedTracksListAsUnprocessed(Realm realm, final SessionRealm session) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (PlaylistRealm playlist : session.failedPlaylists) {
                    playlist.setTargetId(null);
                    playlist.setExtra1(null);
                    playlist.migratedTracksCount = 0;
                    session.pendingPlaylists.add(playlist);
                }
                session.failedPlaylists.clear();
            }
        });
    }
}
