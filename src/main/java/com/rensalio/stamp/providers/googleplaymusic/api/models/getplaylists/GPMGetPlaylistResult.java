/*
 * Gson model for the playlist feed reply, which wraps everything under "data".
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GPMGetPlaylistResult {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
