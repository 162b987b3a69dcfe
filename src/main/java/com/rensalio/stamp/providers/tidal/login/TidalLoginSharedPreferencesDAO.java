/*
 * Supplies the preferences name used by the inherited login storage; the base class does all the
 * reading, writing and clearing of credentials.
 */
package com.rensalio.stamp.providers.tidal.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class TidalLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {

    public TidalLoginSharedPreferencesDAO(Context context) {
        super(context);
    }

    @Override
    protected String getSharedPreferencesName() {
        return "com.rensalio.stamp.providers.tidal";
    }
}
