/*
 * Gson model for one mutation result of the create-playlist reply; only its id is read.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.createplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MutateResponse {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
