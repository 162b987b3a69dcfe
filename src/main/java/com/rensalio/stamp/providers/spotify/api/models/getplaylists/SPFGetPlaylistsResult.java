package com.rensalio.stamp.providers.spotify.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of GET /v1/me/playlists. total is the count over all pages.
 */
public class SPFGetPlaylistsResult {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<Playlist> items;

    public Integer getTotal() {
        return total;
    }

    public List<Playlist> getItems() {
        return items;
    }
}
