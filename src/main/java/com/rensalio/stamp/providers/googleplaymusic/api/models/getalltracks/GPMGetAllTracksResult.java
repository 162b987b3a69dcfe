package com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the playlist entry feed; nextPageToken is absent on the last page.
 */
public class GPMGetAllTracksResult {

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public Data getData() {
        return data;
    }
}
