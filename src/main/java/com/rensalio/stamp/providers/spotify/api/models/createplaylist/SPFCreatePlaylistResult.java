/*
 * Gson model for the create-playlist reply; only the new playlist's id is read.
 */
package com.rensalio.stamp.providers.spotify.api.models.createplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SPFCreatePlaylistResult {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
