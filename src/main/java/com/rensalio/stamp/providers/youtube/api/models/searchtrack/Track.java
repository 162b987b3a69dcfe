package com.rensalio.stamp.providers.youtube.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A search result; its id is an object naming the kind and the video.
 */
public class Track {

    @SerializedName("id")
    @Expose
    private Id id;

    public Id getId() {
        return id;
    }
}
