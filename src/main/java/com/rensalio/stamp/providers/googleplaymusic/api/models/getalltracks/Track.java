/*
 * Gson model for the track details nested in a playlist entry: title, album and artist as plain
 * strings. Gson leaves each one null when the reply omits it.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Track {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("album")
    @Expose
    private String album;
    @SerializedName("artist")
    @Expose
    private String artist;

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }
}
