/*
 * Gson model for the data wrapper of the playlist feed; items stays null when the reply lacks it.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("items")
    @Expose
    private List<Playlist> items;

    public List<Playlist> getItems() {
        return items;
    }
}
