/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, behind typed
 * protected put and get helpers for subclasses. Each putter opens a fresh editor, writes one value
 * and commits synchronously, returning true only when the preferences object exists and the commit
 * succeeds. Each getter returns the stored value, or the caller's default when the key is absent
 * or the preferences object is null. clear empties the whole file the same way, so subclasses only
 * define names and keys.
 */
package com.rensalio.stamp.data.sharedpreferences;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Set;

/**
 * Lint's advice to use apply is silenced because every write here uses commit, which blocks until
 * written and reports success as a boolean.
 */
@SuppressLint("ApplySharedPref")
public abstract class BaseSharedPreferencesDAO {

    // ==============
    // Attributes
    // ==============

    protected SharedPreferences preferences;

    // ==============
    // Constructors
    // ==============

    public BaseSharedPreferencesDAO(Application app, String preferencesName) {
        // MODE_PRIVATE keeps the file to this app; the name passed by each subclass gives it a
        // separate file, so keys in different subclasses cannot collide.
        preferences = app.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    // ==============
    // Putters
    // ==============

    protected boolean putString(String key, @Nullable final String value) {
        // The null check short-circuits to false without touching an editor; a null value makes
        // the Android editor remove the key instead of storing null.
        return preferences != null && preferences.edit().putString(key, value).commit();
    }

    protected boolean putStringSet(String key, @Nullable final Set<String> value) {
        return preferences != null && preferences.edit().putStringSet(key, value).commit();
    }

    protected boolean putInt(String key, final int value) {
        return preferences != null && preferences.edit().putInt(key, value).commit();
    }

    protected boolean putLong(String key, final long value) {
        return preferences != null && preferences.edit().putLong(key, value).commit();
    }

    protected boolean putFloat(String key, final float value) {
        return preferences != null && preferences.edit().putFloat(key, value).commit();
    }

    protected boolean putBoolean(String key, final boolean value) {
        return preferences != null && preferences.edit().putBoolean(key, value).commit();
    }

    // ==============
    // Getters
    // ==============

    protected String getString(String key, @Nullable String defValue) {
        // The default is handed both to SharedPreferences for a missing key and returned directly
        // when preferences is null, so callers see one fallback path.
        return preferences != null ? preferences.getString(key, defValue) : defValue;
    }

    protected Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return preferences != null ? preferences.getStringSet(key, defValues) : defValues;
    }

    protected int getInt(String key, final int defValue) {
        return preferences != null ? preferences.getInt(key, defValue) : defValue;
    }

    protected long getLong(String key, final long defValue) {
        return preferences != null ? preferences.getLong(key, defValue) : defValue;
    }

    protected float getFloat(String key, final float defValue) {
        return preferences != null ? preferences.getFloat(key, defValue) : defValue;
    }

    protected boolean getBoolean(String key, final boolean defValue) {
        return preferences != null ? preferences.getBoolean(key, defValue) : defValue;
    }

    // ===========
    // Actions
    // ===========

    public boolean clear() {
        // Removes every key in this subclass's file only; other preference files are untouched.
        return preferences != null && preferences.edit().clear().commit();
    }

}
