package com.rensalio.stamp.providers.applemusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the library playlists list, and of playlist creation (the new playlist is the first
 * item).
 */
public class AMGetPlaylistsResult {

    @SerializedName("data")
    @Expose
    private List<Playlist> data;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<Playlist> getData() {
        return data;
    }

    /**
     * meta.total: how many playlists the library holds, across all pages.
     */
    public Meta getMeta() {
        return meta;
    }
}
