package com.rensalio.stamp.providers.spotify.api.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET /v1/me; only the user id is read.
 */
public class SPFLoginResult {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
