/*
 * Gson model for the playlist tracks reply; each item is an entry that wraps the track details
 * under "item".
 */
package com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TDLGetTracksForPlaylistResult {

    @SerializedName("items")
    @Expose
    private List<Track> items;

    public List<Track> getItems() {
        return items;
    }
}
