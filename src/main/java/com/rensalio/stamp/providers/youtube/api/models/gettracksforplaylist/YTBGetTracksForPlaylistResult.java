/*
 * Gson model for one page of a playlist's items. nextPageToken, when present, identifies the
 * following page; Gson leaves it null if the reply omits it, as it does items.
 */
package com.rensalio.stamp.providers.youtube.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YTBGetTracksForPlaylistResult {

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    @SerializedName("items")
    @Expose
    private List<Track> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Track> getItems() {
        return items;
    }
}
