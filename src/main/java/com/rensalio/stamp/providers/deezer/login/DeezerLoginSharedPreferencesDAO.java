/*
 * Supplies the Deezer preferences file name to the shared login-preferences base class, which does
 * the rest.
 */
package com.rensalio.stamp.providers.deezer.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class DeezerLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {

	public DeezerLoginSharedPreferencesDAO(Context context) {
		super(context);
	}

	@Override protected String getSharedPreferencesName() {
		return "com.rensalio.stamp.providers.deezer";
	}
}
