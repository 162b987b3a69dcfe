/*
 * Gson model for the partner login result: the partner auth token and partner id, plus the sync
 * time kept as text, since it is encrypted and must be decoded before it can be used as a number.
 */
package com.rensalio.stamp.providers.pandora.api.models.login.partnerlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * syncTime is the encrypted sync time as sent, a hex string.
 */
public class Result {

    @SerializedName("partnerAuthToken")
    @Expose
    private String partnerAuthToken;
    @SerializedName("partnerId")
    @Expose
    private String partnerId;
    @SerializedName("syncTime")
    @Expose
    private String syncTime;

    public String getPartnerAuthToken() {
        return partnerAuthToken;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSyncTime() {
        return syncTime;
    }
}
