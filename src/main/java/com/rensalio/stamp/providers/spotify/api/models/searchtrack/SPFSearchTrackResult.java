/*
 * Gson model for the top of a track search reply; the nested Tracks object holds the matching
 * items.
 */
package com.rensalio.stamp.providers.spotify.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET v1/search with type=track: {"tracks":{"items":[{"id"}]}}.
 */
public class SPFSearchTrackResult {

    @SerializedName("tracks")
    @Expose
    private Tracks tracks;

    public Tracks getTracks() {
        return tracks;
    }
}
