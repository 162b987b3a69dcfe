/*
 * Stores Apple Music login flags in a shared preferences file named by getSharedPreferencesName,
 * using the preferences object from the base class. Both accessors handle a null preferences
 * object: the setter then does nothing, and the getter reports false, which is also the default
 * when the flag was never written.
 */
package com.rensalio.stamp.providers.applemusic.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class AppleMusicLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {
    protected final static String KEY_HAS_PROMPTED__INFO = "prompt_info";

    public AppleMusicLoginSharedPreferencesDAO(Context context) {
        super(context);
    }

    @Override
    protected String getSharedPreferencesName() {
        return "com.rensalio.stamp.providers.applemusic";
    }

    public void setHasPromptedInfo(boolean wasDisplayed) {
        // commit writes synchronously, so the flag is saved by the time the method returns.
        if (preferences != null)
            preferences.edit().putBoolean(KEY_HAS_PROMPTED__INFO, wasDisplayed).commit();
    }

    public boolean getHasPromptedInfo() {
        return preferences != null ? preferences.getBoolean(KEY_HAS_PROMPTED__INFO, false) : false;
    }
}
