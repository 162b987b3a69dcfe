/*
 * Gson model for a playlist's owner, keeping only the owner's id.
 */
package com.rensalio.stamp.providers.spotify.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Owner {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
