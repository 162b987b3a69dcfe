/*
 * Gson model for the "tracks" part of a search reply; items is null when the reply omits it.
 */
package com.rensalio.stamp.providers.spotify.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tracks {

    @SerializedName("items")
    @Expose
    private List<Track> items;

    public List<Track> getItems() {
        return items;
    }
}
