/*
 * Gson model of one song found by the catalog search; only its catalog id is mapped.
 */
package com.rensalio.stamp.providers.applemusic.api.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Song {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
