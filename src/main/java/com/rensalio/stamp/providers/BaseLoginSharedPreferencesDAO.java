package com.rensalio.stamp.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login data of one provider, kept in that provider's own preferences file. Credentials are
 * stored only when the user asked to be remembered.
 */
@SuppressLint("ApplySharedPref")
public abstract class BaseLoginSharedPreferencesDAO {

    //region: Fields and Constants

    protected static final String KEY_USERNAME = "username";
    protected static final String KEY_PASSWORD = "password";

    protected SharedPreferences preferences;

    //endregion

    public BaseLoginSharedPreferencesDAO(Context context) {
        preferences = context.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE);
    }

    protected abstract String getSharedPreferencesName();

    //region: Login data

    public boolean hasLoginData() {
        return preferences != null && preferences.contains(KEY_USERNAME) && preferences.contains(KEY_PASSWORD);
    }

    public String getUsername() {
        return preferences != null ? preferences.getString(KEY_USERNAME, null) : null;
    }

    public void setUsername(String username) {
        if (preferences != null) {
            preferences.edit().putString(KEY_USERNAME, username).commit();
        }
    }

    public String getPassword() {
        return preferences != null ? preferences.getString(KEY_PASSWORD, null) : null;
    }

    public void setPassword(String password) {
        if (preferences != null) {
            preferences.edit().putString(KEY_PASSWORD, password).commit();
        }
    }

    /**
     * Removes everything this provider stored, prompt flags included.
     */
    public void clearLoginData() {
        if (preferences != null) {
            preferences.edit().clear().commit();
        }
    }

    //endregion
}
