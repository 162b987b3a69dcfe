package com.rensalio.stamp.providers.googleplaymusic.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entry {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("artist")
    @Expose
    private Object artist;

    @SerializedName("best_result")
    @Expose
    private Boolean bestResult;

    @SerializedName("navigational_result")
    @Expose
    private Boolean navigationalResult;

    @SerializedName("album")
    @Expose
    private Object album;

    @SerializedName("track")
    @Expose
    private Track track;

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The artist
     */
    public Object getArtist() {
        return artist;
    }

    /**
     * @param artist The artist
     */
    public void setArtist(Object artist) {
        this.artist = artist;
    }

    /**
     * @return The bestResult
     */
    public Boolean getBestResult() {
        return bestResult;
    }

    /**
     * @param bestResult The best_result
     */
    public void setBestResult(Boolean bestResult) {
        this.bestResult = bestResult;
    }

    /**
     * @return The navigationalResult
     */
    public Boolean getNavigationalResult() {
        return navigationalResult;
    }

    /**
     * @param navigationalResult The navigational_result
     */
    public void setNavigationalResult(Boolean navigationalResult) {
        this.navigationalResult = navigationalResult;
    }

    /**
     * @return The album
     */
    public Object getAlbum() {
        return album;
    }

    /**
     * @param album The album
     */
    public void setAlbum(Object album) {
        this.album = album;
    }

    /**
     * @return The track
     */
    public Track getTrack() {
        return track;
    }

    /**
     * @param track The track
     */
    public void setTrack(Track track) {
        this.track = track;
    }

}
