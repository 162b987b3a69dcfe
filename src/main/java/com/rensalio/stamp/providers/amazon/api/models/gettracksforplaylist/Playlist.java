/*
 * Gson model of an Amazon playlist's track listing; getTracks returns null when the reply has no
 * "tracks" key.
 */
package com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Playlist {

    @SerializedName("tracks")
    @Expose
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
