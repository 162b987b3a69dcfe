/*
 * Gson model for a playlist track's album, keeping only its title.
 */
package com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Album {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
