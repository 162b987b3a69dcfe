/*
 * Stores one long in its own preferences file, read by getTime and written by setTime. A
 * never-written value reads as TIME_ALWAYS (1), and writes below TIME_NEVER (-1) are raised to -1
 * before storing.
 */
package com.rensalio.stamp.data.sharedpreferences.rateus;

import android.annotation.SuppressLint;
import android.app.Application;

import com.rensalio.stamp.data.sharedpreferences.BaseSharedPreferencesDAO;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressLint("ApplySharedPref")
public class RateUsSharedPreferencesDAO extends BaseSharedPreferencesDAO {

    // ===========
    // Constants
    // ===========

    private static final String PREFERENCES_NAME = "com.rensalio.stamp.rateus";

    private final String KEY_TIME = "time";

    /**
     * Sentinel values for the stored time; TIME_ALWAYS is also what a fresh install reads.
     */
    public static final    long      TIME_ALWAYS                   = 1;
    public static final    long      TIME_NEVER                    = -1;

    // ==============
    // Constructors
    // ==============

    @Inject
    public RateUsSharedPreferencesDAO(Application app) {
        super(app, PREFERENCES_NAME);
    }

    // ===========
    // Putters
    // ===========

    public void setTime(long time) {
        // Clamps from below: setTime(-5) stores -1, setTime(0) stores 0 and setTime(1000) stores
        // 1000.
        putLong(KEY_TIME, Math.max(time, TIME_NEVER));
    }

    // ========
    // Getters
    // ========

    public long getTime() {
        // Returns 1 when the key has never been written or the file was cleared.
        return getLong(KEY_TIME, TIME_ALWAYS);
    }

}
