/*
 * Gson model for the create-playlist reply; only the new playlist's id is read.
 */
package com.rensalio.stamp.providers.youtube.api.models.createplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YTBCreatePlaylistResult {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
