/*
 * Creates, looks up and deletes SessionRealm rows keyed by sessionId; create and both lookups
 * return null when the Realm is null or closed or sessionId is null. Deletion clears the session's
 * pending playlists, and through them their tracks, before the session itself.
 */
package com.rensalio.stamp.data.realm.managers;

import com.rensalio.stamp.data.realm.models.SessionRealm;

import io.realm.Realm;

public abstract class SessionRealmDAO extends BaseRealmDAO {
    public static SessionRealm create(Realm realm, String sessionId) {
        if (!isValid(realm, sessionId)) return null;
        // createObject writes into the Realm, so callers must already be inside a write
        // transaction.
        SessionRealm object = realm.createObject(SessionRealm.class);
        object.setSessionId(sessionId);
        return object;
    }

    public static SessionRealm findFirstBySessionId(Realm realm, String sessionId) {
        if (!isValid(realm, sessionId)) return null;
        return realm.where(SessionRealm.class).equalTo("sessionId", sessionId).findFirst();
    }

    public static SessionRealm findFirstBySessionIdAsync(Realm realm, String sessionId) {
        if (!isValid(realm, sessionId)) return null;
        // findFirstAsync returns at once with an object that is filled in when the query finishes,
        // so check isLoaded before reading it.
        return realm.where(SessionRealm.class).equalTo("sessionId", sessionId).findFirstAsync();
    }

    public static void remove(SessionRealm session) {
        if (!isValid(session)) return;

        PlaylistRealmDAO.remove(session.realmGet$pendingPlaylists());

        // Lastly remove the current session
        session.deleteFromRealm();
    }
}
