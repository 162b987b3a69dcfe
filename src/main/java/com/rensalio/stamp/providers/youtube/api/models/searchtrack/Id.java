/*
 * Gson fills this from the id object of a search result's JSON; each field stays null when its key
 * is absent.
 */
package com.rensalio.stamp.providers.youtube.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Id {

    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getKind() {
        return kind;
    }

    public String getVideoId() {
        return videoId;
    }
}
