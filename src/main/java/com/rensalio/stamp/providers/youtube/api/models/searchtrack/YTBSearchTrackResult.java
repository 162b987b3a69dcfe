/*
 * The top level of a search response as Gson reads it: the items array becomes the list of Track
 * objects.
 */
package com.rensalio.stamp.providers.youtube.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YTBSearchTrackResult {

    @SerializedName("items")
    @Expose
    private List<Track> items;

    public List<Track> getItems() {
        return items;
    }
}
