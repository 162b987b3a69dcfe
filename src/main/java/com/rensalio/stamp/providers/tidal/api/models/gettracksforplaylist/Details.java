/*
 * Holds one track's details as Gson maps them from JSON. Each field carries the key it is read
 * from and written to through @SerializedName, and @Expose keeps it included when Gson is set to
 * skip fields that lack that annotation. Every field has a boxed or reference type, so a key
 * missing from the response leaves the field null rather than zero or false. The getters and
 * setters only read and assign the fields, with no checks or conversion, and they nest the Artist
 * and Album models.
 */
package com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Details {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("replayGain")
    @Expose
    private Double replayGain;
    @SerializedName("peak")
    @Expose
    private Double peak;
    @SerializedName("allowStreaming")
    @Expose
    private Boolean allowStreaming;
    @SerializedName("streamReady")
    @Expose
    private Boolean streamReady;
    /**
     * Kept as the raw JSON string; nothing here parses it into a date, so callers must handle its
     * format themselves.
     */
    @SerializedName("streamStartDate")
    @Expose
    private String streamStartDate;
    @SerializedName("premiumStreamingOnly")
    @Expose
    private Boolean premiumStreamingOnly;
    @SerializedName("trackNumber")
    @Expose
    private Integer trackNumber;
    @SerializedName("volumeNumber")
    @Expose
    private Integer volumeNumber;
    /**
     * Typed Object, so Gson fills it with whatever JSON value arrives: a String, Double, Boolean,
     * List, a map for a JSON object, or null.
     */
    @SerializedName("version")
    @Expose
    private Object version;
    @SerializedName("popularity")
    @Expose
    private Integer popularity;
    @SerializedName("copyright")
    @Expose
    private String copyright;
    /**
     * Like version, this is an untyped Object that holds a plain Gson value such as a String or a
     * map, or null.
     */
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("isrc")
    @Expose
    private String isrc;
    @SerializedName("explicit")
    @Expose
    private Boolean explicit;
    /**
     * Read from its own key, separately from the artists list; nothing in this class keeps the two
     * consistent.
     */
    @SerializedName("artist")
    @Expose
    private Artist artist;
    /**
     * Starts as an empty list. When Gson builds the object through the default constructor and the
     * response has no such key, callers get an empty list rather than null. An explicit JSON null
     * or setArtists(null) still leaves the field null.
     */
    @SerializedName("artists")
    @Expose
    private List<Artist> artists = new ArrayList<Artist>();
    @SerializedName("album")
    @Expose
    private Album album;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Double getReplayGain() {
        return replayGain;
    }

    public void setReplayGain(Double replayGain) {
        this.replayGain = replayGain;
    }

    public Double getPeak() {
        return peak;
    }

    public void setPeak(Double peak) {
        this.peak = peak;
    }

    public Boolean getAllowStreaming() {
        return allowStreaming;
    }

    public void setAllowStreaming(Boolean allowStreaming) {
        this.allowStreaming = allowStreaming;
    }

    public Boolean getStreamReady() {
        return streamReady;
    }

    public void setStreamReady(Boolean streamReady) {
        this.streamReady = streamReady;
    }

    public String getStreamStartDate() {
        return streamStartDate;
    }

    public void setStreamStartDate(String streamStartDate) {
        this.streamStartDate = streamStartDate;
    }

    public Boolean getPremiumStreamingOnly() {
        return premiumStreamingOnly;
    }

    public void setPremiumStreamingOnly(Boolean premiumStreamingOnly) {
        this.premiumStreamingOnly = premiumStreamingOnly;
    }

    public Integer getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(Integer trackNumber) {
        this.trackNumber = trackNumber;
    }

    public Integer getVolumeNumber() {
        return volumeNumber;
    }

    public void setVolumeNumber(Integer volumeNumber) {
        this.volumeNumber = volumeNumber;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsrc() {
        return isrc;
    }

    public void setIsrc(String isrc) {
        this.isrc = isrc;
    }

    public Boolean getExplicit() {
        return explicit;
    }

    public void setExplicit(Boolean explicit) {
        this.explicit = explicit;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it or removing from it changes this
     * object.
     */
    public List<Artist> getArtists() {
        return artists;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show up here.
     */
    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }
}
