package com.rensalio.stamp.premium;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.rensalio.stamp.data.sharedpreferences.BaseSharedPreferencesDAO;

/**
 * Whether the user has premium, and the data of a purchase that still has to be reported to the
 * premium server. Kept in its own preferences file, so clearing another DAO leaves it alone.
 */
@SuppressLint("ApplySharedPref")
public class PremiumPrefsDAO extends BaseSharedPreferencesDAO {

    // ===========
    // Constants
    // ===========

    private static final String PREFERENCES_NAME = "com.rensalio.stamp.premium";

    private static final String KEY__HAS_PREMIUM = "premium.has";
    private static final String KEY__PURCHASE__EMAIL = "purchase.email";
    private static final String KEY__PURCHASE__SKU = "purchase.sku";
    private static final String KEY__PURCHASE__TOKEN = "purchase.token";

    // ==============
    // Constructors
    // ==============

    /**
     * Any Context will do (an Activity, a Service); the file is opened through its Application.
     */
    public PremiumPrefsDAO(Context context) {
        super((Application) context.getApplicationContext(), PREFERENCES_NAME);
    }

    // ===========
    // Putters
    // ===========

    public void setHasPremium(boolean hasPremium) {
        putBoolean(KEY__HAS_PREMIUM, hasPremium);
    }

    /**
     * Stores the purchase to report. A null value removes that key.
     */
    public void setPurchaseData(String email, String sku, String token) {
        putString(KEY__PURCHASE__EMAIL, email);
        putString(KEY__PURCHASE__SKU, sku);
        putString(KEY__PURCHASE__TOKEN, token);
    }

    /**
     * Removes the stored purchase; premium itself is kept.
     */
    public void clearPurchaseData() {
        putString(KEY__PURCHASE__EMAIL, null);
        putString(KEY__PURCHASE__SKU, null);
        putString(KEY__PURCHASE__TOKEN, null);
    }

    // ========
    // Getters
    // ========

    /**
     * False until setHasPremium(true) was called.
     */
    public boolean hasPremium() {
        return getBoolean(KEY__HAS_PREMIUM, false);
    }

    /**
     * True if any part of a purchase is stored; callers check each part for null.
     */
    public boolean hasPurchaseData() {
        return getPurchaseDataEmail() != null
                || getPurchaseDataSku() != null
                || getPurchaseDataToken() != null;
    }

    public String getPurchaseDataEmail() {
        return getString(KEY__PURCHASE__EMAIL, null);
    }

    public String getPurchaseDataSku() {
        return getString(KEY__PURCHASE__SKU, null);
    }

    public String getPurchaseDataToken() {
        return getString(KEY__PURCHASE__TOKEN, null);
    }

}
