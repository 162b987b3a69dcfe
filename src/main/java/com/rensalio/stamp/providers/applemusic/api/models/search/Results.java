/*
 * Gson model of the "results" object of a catalog search, holding the songs block.
 */
package com.rensalio.stamp.providers.applemusic.api.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {

    @SerializedName("songs")
    @Expose
    private Songs songs;

    public Songs getSongs() {
        return songs;
    }
}
