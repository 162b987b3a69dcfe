/*
 * Gson model for one search match, keeping only the track id.
 */
package com.rensalio.stamp.providers.spotify.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Track {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
