/*
 * Loads the session for one id from Realm. When the session is missing, it fetches the library
 * playlists from the provider, stores them as that session's candidate playlists, and completes,
 * so the base class queries again.
 */
package com.rensalio.stamp.data.realm.fetchable;

import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.providers.Provider;

import io.realm.Realm;

import rx.Completable;

public abstract class SessionFRO extends FetchableRealmObject<SessionRealm> {
  private String sessionId;
  private Provider provider;

  public SessionFRO(Realm realm, String id, Provider provider) {
    super(realm);

    this.sessionId = id;
    this.provider = provider;
  }

  @Override
  protected SessionRealm executeQuery() {
    return SessionRealmDAO.findFirstBySessionIdAsync(mRealm, sessionId);
  }

  @Override
  protected Completable onFetch() {
    return provider.getApi()
        .getLibrary()
        .doOnNext(playlists -> {

          for (PlaylistRealm playlist : playlists) {
            // Counts are computed before copyToRealm, so the stored copies carry them.
            playlist.calculateOriginalTracksCount();
          }

          // This runs on the subscribe scheduler thread, not the thread that opened mRealm. Realm
          // instances are bound to their thread, so a separate one is opened here.
          Realm realm = RealmManager.open();
          try {
            realm.executeTransaction(realm1 -> {
              SessionRealm session = SessionRealmDAO.create(realm, sessionId);
              session.setCandidatePlaylists(realm.copyToRealm(playlists));
            });
          } catch (Exception e) {
            // The error is logged and passed on, so the fetch fails with it.
            e.printStackTrace();
            throw e;
          } finally {
            // The realm is closed whether the transaction succeeded or threw.
            RealmManager.close(realm);
          }
        })
        .toCompletable();
  }

  @Override
  protected boolean isFetched() {
    // A session counts as fetched as soon as it exists and is valid. Its candidate playlists are
    // not checked.
    return super.isValid();
  }
}
