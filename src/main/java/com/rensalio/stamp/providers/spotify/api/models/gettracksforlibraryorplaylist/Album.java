/*
 * Gson model for a track's album, keeping only its name.
 */
package com.rensalio.stamp.providers.spotify.api.models.gettracksforlibraryorplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Album {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
