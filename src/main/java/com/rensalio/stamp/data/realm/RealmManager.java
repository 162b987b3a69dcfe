/*
 * Sets the default Realm configuration once, then opens and closes instances from it. init must
 * run before the first open.
 */
package com.rensalio.stamp.data.realm;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {

  /**
   * Initializes Realm
   *
   * @param application the application
   */
  public static void init(Application application) {
    Realm.init(application);

    RealmConfiguration.Builder config = new RealmConfiguration.Builder();
    config.schemaVersion(2080060);
    // When the stored schema does not match, the database file is deleted instead of migrated, so
    // cached data is lost and has to be fetched again.
    config.deleteRealmIfMigrationNeeded();

    Realm.setDefaultConfiguration(config.build());
  }

  /**
   * Opens a Realm synchronously.
   *
   * @return the Realm db
   */
  public static Realm open() {
    return Realm.getDefaultInstance();
  }

  public static void close(Realm realm) {
    // Null or already closed realms are ignored. A failure while removing listeners is swallowed
    // so that close still runs.
    if (realm != null && !realm.isClosed()) {
      try {
        realm.removeAllChangeListeners();
      } catch (Exception ignored) {
      }
      realm.close();
    }
  }
}
