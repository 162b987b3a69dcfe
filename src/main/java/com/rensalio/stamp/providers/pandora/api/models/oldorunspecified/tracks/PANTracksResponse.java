/*
 * Gson model wrapping the tracks reply's result, a PANTracksResponseResult that is null when the
 * reply has no result.
 */
package com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PANTracksResponse {

    @SerializedName("result")
    @Expose
    private PANTracksResponseResult result;

    public PANTracksResponseResult getResult() {
        return result;
    }
}
