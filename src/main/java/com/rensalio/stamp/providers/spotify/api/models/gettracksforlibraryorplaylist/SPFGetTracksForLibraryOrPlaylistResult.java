package com.rensalio.stamp.providers.spotify.api.models.gettracksforlibraryorplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of GET /v1/me/tracks or of a playlist's tracks; both wrap the track in an item.
 */
public class SPFGetTracksForLibraryOrPlaylistResult {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
