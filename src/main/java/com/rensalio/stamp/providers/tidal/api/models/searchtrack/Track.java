package com.rensalio.stamp.providers.tidal.api.models.searchtrack;

import com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist.Details;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "tracks" part of a search reply. Its items have the same shape as a playlist entry's track.
 */
public class Track {

    @SerializedName("items")
    @Expose
    private List<Details> items;

    public List<Details> getItems() {
        return items;
    }
}
