/*
 * Gson model for one track in a station's track list, which PANGetTracksForStation hands to
 * TrackRealmDAO.create. Every field is mapped to its JSON key, marked with Expose, and has a plain
 * getter and setter.
 */
package com.rensalio.stamp.providers.pandora.api.models.gettracksforstation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Track {

    /**
     * Typed as List<Object>, so Gson fills it with generic values (maps for JSON objects, strings,
     * doubles) and readers must cast. It stays null when the key is absent.
     */
    @SerializedName("albumArt")
    @Expose
    private List<Object> albumArt = null;
    /**
     * Expose only matters when the Gson instance is built to exclude fields without it; a default
     * Gson reads every field anyway.
     */
    @Expose
    @SerializedName("feedbackId")
    private String feedbackId;
    /**
     * Boxed Boolean: a missing key gives null, so unboxing getIsPositive directly can throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("isPositive")
    private Boolean isPositive;
    /**
     * Nothing here checks these against the station that was requested.
     */
    @Expose
    @SerializedName("stationId")
    private String stationId;
    @Expose
    @SerializedName("stationName")
    private String stationName;
    @Expose
    @SerializedName("musicId")
    private String musicId;
    @Expose
    @SerializedName("pandoraId")
    private String pandoraId;
    /**
     * Titles and names are plain strings and may be null when missing.
     */
    @Expose
    @SerializedName("songTitle")
    private String songTitle;
    @Expose
    @SerializedName("albumTitle")
    private String albumTitle;
    @Expose
    @SerializedName("artistName")
    private String artistName;
    /**
     * Tokens and URLs are kept as raw strings; no parsing or validation happens in this class.
     */
    @Expose
    @SerializedName("artistSeoToken")
    private String artistSeoToken;
    @Expose
    @SerializedName("artistDetailUrl")
    private String artistDetailUrl;
    @Expose
    @SerializedName("trackSeoToken")
    private String trackSeoToken;
    @Expose
    @SerializedName("trackDetailUrl")
    private String trackDetailUrl;
    @Expose
    @SerializedName("albumSeoToken")
    private String albumSeoToken;
    @Expose
    @SerializedName("sampleUrl")
    private String sampleUrl;
    @Expose
    @SerializedName("amazonUrl")
    private String amazonUrl;
    @Expose
    @SerializedName("amazonDigitalAsin")
    private String amazonDigitalAsin;
    @Expose
    @SerializedName("albumAmazonDigitalAsin")
    private String albumAmazonDigitalAsin;
    @Expose
    @SerializedName("itunesUrl")
    private String itunesUrl;
    /**
     * Boxed Integers, so absent keys give null rather than 0; null-check before arithmetic.
     */
    @Expose
    @SerializedName("trackNum")
    private Integer trackNum;
    @Expose
    @SerializedName("discNum")
    private Integer discNum;
    @Expose
    @SerializedName("trackLength")
    private Integer trackLength;

    /**
     * Accessors only read or write the field, with no copying, defaults or validation, so any
     * getter may return null.
     */
    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public Boolean getIsPositive() {
        return isPositive;
    }

    public void setIsPositive(Boolean isPositive) {
        this.isPositive = isPositive;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getPandoraId() {
        return pandoraId;
    }

    public void setPandoraId(String pandoraId) {
        this.pandoraId = pandoraId;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getArtistSeoToken() {
        return artistSeoToken;
    }

    public void setArtistSeoToken(String artistSeoToken) {
        this.artistSeoToken = artistSeoToken;
    }

    public String getArtistDetailUrl() {
        return artistDetailUrl;
    }

    public void setArtistDetailUrl(String artistDetailUrl) {
        this.artistDetailUrl = artistDetailUrl;
    }

    public String getTrackSeoToken() {
        return trackSeoToken;
    }

    public void setTrackSeoToken(String trackSeoToken) {
        this.trackSeoToken = trackSeoToken;
    }

    public String getTrackDetailUrl() {
        return trackDetailUrl;
    }

    public void setTrackDetailUrl(String trackDetailUrl) {
        this.trackDetailUrl = trackDetailUrl;
    }

    public String getAlbumSeoToken() {
        return albumSeoToken;
    }

    public void setAlbumSeoToken(String albumSeoToken) {
        this.albumSeoToken = albumSeoToken;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public void setSampleUrl(String sampleUrl) {
        this.sampleUrl = sampleUrl;
    }

    public String getAmazonUrl() {
        return amazonUrl;
    }

    public void setAmazonUrl(String amazonUrl) {
        this.amazonUrl = amazonUrl;
    }

    public String getAmazonDigitalAsin() {
        return amazonDigitalAsin;
    }

    public void setAmazonDigitalAsin(String amazonDigitalAsin) {
        this.amazonDigitalAsin = amazonDigitalAsin;
    }

    public String getAlbumAmazonDigitalAsin() {
        return albumAmazonDigitalAsin;
    }

    public void setAlbumAmazonDigitalAsin(String albumAmazonDigitalAsin) {
        this.albumAmazonDigitalAsin = albumAmazonDigitalAsin;
    }

    public String getItunesUrl() {
        return itunesUrl;
    }

    public void setItunesUrl(String itunesUrl) {
        this.itunesUrl = itunesUrl;
    }

    public Integer getTrackNum() {
        return trackNum;
    }

    public void setTrackNum(Integer trackNum) {
        this.trackNum = trackNum;
    }

    public Integer getDiscNum() {
        return discNum;
    }

    public void setDiscNum(Integer discNum) {
        this.discNum = discNum;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public void setTrackLength(Integer trackLength) {
        this.trackLength = trackLength;
    }

    /**
     * Returns the list instance held by this object, so changes made through it change this
     * object.
     */
    public List<Object> getAlbumArt() {
        return albumArt;
    }

    /**
     * Stores the given list without copying it.
     */
    public void setAlbumArt(List<Object> albumArt) {
        this.albumArt = albumArt;
    }
}
