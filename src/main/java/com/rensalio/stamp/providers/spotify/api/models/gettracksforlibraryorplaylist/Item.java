/*
 * Gson model for one item of a track page; the track sits nested under "track".
 */
package com.rensalio.stamp.providers.spotify.api.models.gettracksforlibraryorplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("track")
    @Expose
    private Track track;

    public Track getTrack() {
        return track;
    }
}
