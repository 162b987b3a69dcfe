/*
 * Gson model for one mutation result of the add-tracks reply, holding only its response code as a
 * string.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.addtrackstoplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MutateResponse {

    @SerializedName("response_code")
    @Expose
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
