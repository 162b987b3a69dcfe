/*
 * Gson model for the login reply: the session id, the numeric user id and the account's country
 * code. userId is a boxed Long, so it is null when missing and must be checked before unboxing.
 */
package com.rensalio.stamp.providers.tidal.api.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST /v1/login/username. userId is a JSON number.
 */
public class TDLLoginResult {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("userId")
    @Expose
    private Long userId;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public String getSessionId() {
        return sessionId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
