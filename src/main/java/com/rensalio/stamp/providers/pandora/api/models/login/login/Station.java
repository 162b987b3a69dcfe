/*
 * Gson model for one station of the login result: the token that identifies it in later calls and
 * its display name.
 */
package com.rensalio.stamp.providers.pandora.api.models.login.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Station {

    @SerializedName("stationToken")
    @Expose
    private String stationToken;
    @SerializedName("stationName")
    @Expose
    private String stationName;

    public String getStationToken() {
        return stationToken;
    }

    public String getStationName() {
        return stationName;
    }
}
