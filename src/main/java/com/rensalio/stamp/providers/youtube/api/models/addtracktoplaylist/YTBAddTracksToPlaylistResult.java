/*
 * Gson model for the reply of adding an item to a playlist; only its id is read.
 */
package com.rensalio.stamp.providers.youtube.api.models.addtracktoplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YTBAddTracksToPlaylistResult {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
