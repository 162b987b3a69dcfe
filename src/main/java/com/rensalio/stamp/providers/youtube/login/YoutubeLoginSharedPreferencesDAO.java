/*
 * Stores YouTube login data in a preferences file named for this provider; login data counts as
 * present only when the preferences object exists and holds the username key.
 */
package com.rensalio.stamp.providers.youtube.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class YoutubeLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {

    @Override
    protected String getSharedPreferencesName() {
        return "com.rensalio.stamp.providers.youtube";
    }

    public YoutubeLoginSharedPreferencesDAO(Context context) {
        super(context);
    }

    @Override
    public boolean hasLoginData() {
        return preferences != null && preferences.contains(KEY_USERNAME);
    }
}
