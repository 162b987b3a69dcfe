/*
 * Keeps Google Play Music login preferences in their own SharedPreferences file, named by
 * getSharedPreferencesName. It adds one flag that records whether the info prompt has been shown.
 */
package com.rensalio.stamp.providers.googleplaymusic.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class GooglePlayMusicLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {
    protected final static String KEY_HAS_PROMPTED__INFO = "prompt_info";

    public GooglePlayMusicLoginSharedPreferencesDAO(Context context) {
        super(context);
    }

    @Override
    protected String getSharedPreferencesName() {
        return "com.rensalio.stamp.providers.googleplaymusic";
    }

    public void setHasPromptedInfo(boolean wasDisplayed) {
        // When preferences is null, the write is skipped and getHasPromptedInfo returns false.
        // commit writes synchronously on the calling thread.
        if (preferences != null) {
            preferences.edit()
                    .putBoolean(KEY_HAS_PROMPTED__INFO, wasDisplayed)
                    .commit();
        }
    }

    public boolean getHasPromptedInfo() {
        return preferences != null
                ? preferences.getBoolean(KEY_HAS_PROMPTED__INFO, false)
                : false;
    }
}
