/*
 * Gson model for one page of the playlist list. nextPageToken, when present, identifies the
 * following page; Gson leaves it null if the reply omits it, as it does items.
 */
package com.rensalio.stamp.providers.youtube.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YTBGetPlaylistsResult {

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    @SerializedName("items")
    @Expose
    private List<Playlist> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Playlist> getItems() {
        return items;
    }
}
