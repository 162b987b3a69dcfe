/*
 * Keeps Pandora login data in a preferences file of its own through the base DAO. It adds a flag
 * that records whether the VPN notice has been shown.
 */
package com.rensalio.stamp.providers.pandora.login;

import android.content.Context;

import com.rensalio.stamp.providers.BaseLoginSharedPreferencesDAO;

public class PandoraLoginSharedPreferencesDAO extends BaseLoginSharedPreferencesDAO {

  protected static final String KEY_HAS_PROMPTED__VPN = "prompt_vpn";

  public PandoraLoginSharedPreferencesDAO(Context context) {
    super(context);
  }

  @Override protected String getSharedPreferencesName() {
    return "com.rensalio.stamp.providers.pandora";
  }
  
  public void setHasPromptedVpn(boolean wasDisplayed) {
    // When the base class has no preferences object, writes are skipped and getHasPromptedVpn
    // reports false.
    if(preferences != null) {
      preferences.edit().putBoolean(KEY_HAS_PROMPTED__VPN, wasDisplayed).commit();
    }
  }

  public boolean getHasPromptedVpn() {
    return preferences != null? preferences.getBoolean(KEY_HAS_PROMPTED__VPN, false) : false;
  }
}
