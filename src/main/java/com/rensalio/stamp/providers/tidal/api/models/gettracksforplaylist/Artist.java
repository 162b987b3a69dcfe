/*
 * Gson model for a track's artist, keeping only the name.
 */
package com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Artist {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
