/*
 * Gson model for the search reply; its entries list is null, not empty, when the reply omits it.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GPMSearchTrackResult {

    @SerializedName("entries")
    @Expose
    private List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }
}
