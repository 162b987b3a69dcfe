/*
 * Carries a playlist-listing reply as Gson fills it: a count and a list of Playlist entries.
 */
package com.rensalio.stamp.providers.amazon.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AMZGetPlaylistsResult {

    @SerializedName("numberOfOwnedPlaylists")
    @Expose
    private Integer numberOfOwnedPlaylists;
    /**
     * If the reply has no "playlists" key, the empty list from this initializer stays, so callers
     * can iterate without a null check; an explicit JSON null replaces it with null.
     */
    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = new ArrayList<Playlist>();


    public Integer getNumberOfOwnedPlaylists() {
        return numberOfOwnedPlaylists;
    }

    public void setNumberOfOwnedPlaylists(Integer numberOfOwnedPlaylists) {
        this.numberOfOwnedPlaylists = numberOfOwnedPlaylists;
    }

    public List<Playlist> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

}
