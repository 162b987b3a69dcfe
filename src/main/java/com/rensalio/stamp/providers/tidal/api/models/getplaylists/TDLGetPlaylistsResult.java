/*
 * Gson model for the playlist list reply; items stays null when the reply lacks it.
 */
package com.rensalio.stamp.providers.tidal.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TDLGetPlaylistsResult {

    @SerializedName("items")
    @Expose
    private List<Playlist> items;

    public List<Playlist> getItems() {
        return items;
    }
}
