/*
 * Gson model wrapping the playlists reply's result object, which is null when the reply has none.
 */
package com.rensalio.stamp.providers.pandora.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PANGetPlaylistsResult {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
