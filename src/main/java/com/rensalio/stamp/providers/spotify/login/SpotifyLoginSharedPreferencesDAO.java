/*
 * Persists one boolean, whether the login info prompt was shown, in a SharedPreferences file named
 * by this class. The base class supplies the preferences field; when it is null, the setter does
 * nothing and the getter reports false.
 */
package com.rensalio.stamp.providers.spotify.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class SpotifyLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {

    //region: Fields and Constants

    protected static final String KEY_HAS_PROMPTED__INFO = "prompt_info";

    //endregion

    public SpotifyLoginSharedPreferencesDAO(Context context) {
        super(context);
    }

    @Override
    protected String getSharedPreferencesName() {
        // Returned to the base class as the preferences file name, which keeps these keys apart
        // from other providers' files.
        return "com.rensalio.stamp.providers.spotify";
    }

    //region: Preferences

    //region: HasPromptedInfo

    public void setHasPromptedInfo(boolean wasDisplayed) {
        if (preferences != null) {
            // commit writes synchronously on the calling thread; its boolean result is ignored.
            preferences.edit().putBoolean(KEY_HAS_PROMPTED__INFO, wasDisplayed).commit();
        }
    }

    public boolean getHasPromptedInfo() {
        // Defaults to false when the key was never written.
        return preferences != null && preferences.getBoolean(KEY_HAS_PROMPTED__INFO, false);
    }

    //endregion

    //endregion
}
