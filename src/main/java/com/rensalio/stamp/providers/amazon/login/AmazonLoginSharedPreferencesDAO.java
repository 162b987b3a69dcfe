/*
 * Stores whether the Amazon sign-in info prompt has been shown, in a preferences file named for
 * this provider.
 */
package com.rensalio.stamp.providers.amazon.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class AmazonLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {

    protected static final String KEY_HAS_PROMPTED__INFO = "prompt_info";

    public AmazonLoginSharedPreferencesDAO(final Context context) {
        super(context);
    }

    @Override
    protected String getSharedPreferencesName() {
        return "com.rensalio.stamp.providers.amazon";
    }

    public void setHasPromptedInfo(final boolean wasDisplayed) {
        if (preferences != null) {
            // commit writes the change before returning. If preferences is null, the call does
            // nothing.
            preferences.edit().putBoolean(KEY_HAS_PROMPTED__INFO, wasDisplayed).commit();
        }
    }

    public boolean getHasPromptedInfo() {
        // Returns false when preferences is null or the flag was never saved, so the prompt shows
        // in either case.
        return preferences != null ? preferences.getBoolean(KEY_HAS_PROMPTED__INFO, false) : false;
    }
}
