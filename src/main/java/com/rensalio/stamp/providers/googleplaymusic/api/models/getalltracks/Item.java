package com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A playlist entry: the playlist it belongs to, the track id and the track's details.
 */
public class Item {

    @SerializedName("trackId")
    @Expose
    private String trackId;
    @SerializedName("playlistId")
    @Expose
    private String playlistId;
    @SerializedName("track")
    @Expose
    private Track track;

    public String getTrackId() {
        return trackId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public Track getTrack() {
        return track;
    }
}
