/*
 * Gson model wrapping the search reply's result object, null when the reply has none.
 */
package com.rensalio.stamp.providers.pandora.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PANSearchTrackResult {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
