/*
 * Keeps the state of a migration (a session id plus a source and a target Provider) in its own
 * preferences file. Providers are stored by their name() string and rebuilt with valueOf, so
 * renaming a constant makes previously stored values read back as null.
 */
package com.rensalio.stamp.data.sharedpreferences.migration;

import android.annotation.SuppressLint;
import android.app.Application;

import com.rensalio.stamp.data.sharedpreferences.BaseSharedPreferencesDAO;
import com.rensalio.stamp.providers.Provider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressLint("ApplySharedPref")
public class MigrationSharedPreferencesDAO extends BaseSharedPreferencesDAO {

    // ===========
    // Constants
    // ===========

    private static final String PREFERENCES_NAME = "com.rensalio.stamp.migration";

    /**
     * Keys inside the migration file; they only need to be unique within it.
     */
    private final String KEY__SESSION__ID = "session.id";
    private final String KEY__PROVIDER__SOURCE = "provider.source";
    private final String KEY__PROVIDER__TARGET = "provider.target";

    // ==============
    // Constructors
    // ==============

    @Inject
    public MigrationSharedPreferencesDAO(Application app) {
        super(app, PREFERENCES_NAME);
    }

    // ===========
    // Putters
    // ===========

    public void setSourceProvider(Provider sourceProvider) {
        // A null provider writes a null string, which removes the key, so a later
        // getSourceProvider returns null.
        putString(KEY__PROVIDER__SOURCE, sourceProvider == null ? null : sourceProvider.name());
    }

    public void setTargetProvider(Provider targetProvider) {
        putString(KEY__PROVIDER__TARGET, targetProvider == null ? null : targetProvider.name());
    }

    public void setSessionId(String sessionId) {
        putString(KEY__SESSION__ID, sessionId);
    }

    // ========
    // Getters
    // ========

    public Provider getSourceProvider() {
        Provider type;

        try {
            // A missing key passes null to valueOf, and a stored name with no matching constant is
            // also rejected; both throw, and the catch turns either case into null.
            type = Provider.valueOf(getString(KEY__PROVIDER__SOURCE, null));
        } catch (Exception e) {
            type = null;
        }

        return type;
    }

    public Provider getTargetProvider() {
        Provider type;

        try {
            type = Provider.valueOf(getString(KEY__PROVIDER__TARGET, null));
        } catch (Exception e) {
            type = null;
        }

        return type;
    }

    /**
     * Returns null when no session id has been stored or after it was set to null.
     */
    public String getSessionId() {
        return getString(KEY__SESSION__ID, null);
    }

}
