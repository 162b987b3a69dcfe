/*
 * Holds a tracks-for-playlist reply as Gson fills it from the annotated keys: an Object errors
 * value, a page token string, two Boolean flags and a list of Playlist objects.
 */
package com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AMZGetTracksForPlaylistResult {

    @SerializedName("errors")
    @Expose
    private Object errors;
    @SerializedName("isLastPlaylistSplit")
    @Expose
    private Boolean isLastPlaylistSplit;
    /**
     * Copied as the raw string; null when the key is absent.
     */
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    /**
     * Initialized to null, so a reply without the key leaves this null, and callers must check
     * before iterating.
     */
    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;
    @SerializedName("resyncLastPlaylistOnPreviousPage")
    @Expose
    private Boolean resyncLastPlaylistOnPreviousPage;

    public Object getErrors() {
        return errors;
    }

    public void setErrors(Object errors) {
        this.errors = errors;
    }

    /**
     * This pair and getLastPlaylistSplit/setLastPlaylistSplit read and write the same
     * isLastPlaylistSplit field, so either naming works and a value set through one is seen by the
     * other.
     */
    public Boolean getIsLastPlaylistSplit() {
        return isLastPlaylistSplit;
    }

    public void setIsLastPlaylistSplit(Boolean isLastPlaylistSplit) {
        this.isLastPlaylistSplit = isLastPlaylistSplit;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public List<Playlist> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

    public Boolean getResyncLastPlaylistOnPreviousPage() {
        return resyncLastPlaylistOnPreviousPage;
    }

    public void setResyncLastPlaylistOnPreviousPage(Boolean resyncLastPlaylistOnPreviousPage) {
        this.resyncLastPlaylistOnPreviousPage = resyncLastPlaylistOnPreviousPage;
    }

    public Boolean getLastPlaylistSplit() {
        return isLastPlaylistSplit;
    }

    public void setLastPlaylistSplit(Boolean lastPlaylistSplit) {
        isLastPlaylistSplit = lastPlaylistSplit;
    }
}
