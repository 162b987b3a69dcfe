package com.rensalio.stamp.providers.pandora.api.models.gettracksforstation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of api/v1/station/getStationFeedback: total is the count over all pages, the page's tracks
 * are under "feedback".
 */
public class GetTracksForStationResult {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("feedback")
    @Expose
    private List<Track> tracks;

    public Integer getTotal() {
        return total;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
