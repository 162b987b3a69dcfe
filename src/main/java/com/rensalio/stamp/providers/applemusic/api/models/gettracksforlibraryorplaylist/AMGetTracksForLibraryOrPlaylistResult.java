/*
 * Gson model of an Apple Music track list reply, for either the library or one playlist. Tracks
 * arrive under "data", which is null if absent.
 */
package com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AMGetTracksForLibraryOrPlaylistResult {

    @SerializedName("data")
    @Expose
    private List<Track> data;

    public List<Track> getData() {
        return data;
    }
}
