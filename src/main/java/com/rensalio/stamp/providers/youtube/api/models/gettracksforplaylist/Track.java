package com.rensalio.stamp.providers.youtube.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A playlistItems resource: id is the playlist item's id, snippet.title the video title.
 */
public class Track {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
