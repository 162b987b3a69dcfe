/*
 * Gson model for one track entry in a track search response, holding album, artist and track
 * fields plus untyped artwork values. Gson fills the private fields from JSON keys named by each
 * @SerializedName, and callers read them through the plain getters and setters, which add no
 * checks or conversion.
 */
package com.rensalio.stamp.providers.amazon.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Silences unused warnings for members that are used only through reflection or not at all in the
 * shown code.
 */
@SuppressWarnings("unused")
public class Document {

    @Expose
    @SerializedName("__type")
    private String type;

    @Expose
    @SerializedName("albumAsin")
    private String albumAsin;

    @Expose
    @SerializedName("albumName")
    private String albumName;

    /**
     * Artwork is declared as Object, so Gson builds generic values for it, such as maps, lists,
     * strings or doubles. Callers must cast or inspect the value before use.
     */
    @Expose
    @SerializedName("artFull")
    private Object artFull;

    @Expose
    @SerializedName("artLarge")
    private Object artLarge;

    @Expose
    @SerializedName("artMedium")
    private Object artMedium;

    @Expose
    @SerializedName("artOriginal")
    private Object artOriginal;

    @Expose
    @SerializedName("artistAsin")
    private String artistAsin;

    @Expose
    @SerializedName("artistName")
    private String artistName;

    @Expose
    @SerializedName("asin")
    private String asin;

    /**
     * Boxed types are used for numbers so a key that is missing or null in the JSON leaves null
     * here rather than 0. Callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("discNum")
    private Integer discNum;

    @Expose
    @SerializedName("duration")
    private Integer duration;

    /**
     * Kept as a String rather than a Boolean, so any check compares text. The raw value is kept as
     * sent.
     */
    @Expose
    @SerializedName("isMusicSubscription")
    private String isMusicSubscription;

    /**
     * Stored as a Double because Gson reads JSON numbers this way here. No unit or conversion is
     * applied in this class.
     */
    @Expose
    @SerializedName("originalReleaseDate")
    private Double originalReleaseDate;

    @Expose
    @SerializedName("primaryGenre")
    private String primaryGenre;

    @Expose
    @SerializedName("primeStatus")
    private String primeStatus;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("trackNum")
    private Integer trackNum;

    /**
     * Returns the value of the "__type" key, or null if the response lacked it.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlbumAsin() {
        return albumAsin;
    }

    public void setAlbumAsin(String albumAsin) {
        this.albumAsin = albumAsin;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * Returns whatever generic structure Gson produced for "artFull", unchanged.
     */
    public Object getArtFull() {
        return artFull;
    }

    public void setArtFull(Object artFull) {
        this.artFull = artFull;
    }

    public Object getArtLarge() {
        return artLarge;
    }

    public void setArtLarge(Object artLarge) {
        this.artLarge = artLarge;
    }

    public Object getArtMedium() {
        return artMedium;
    }

    public void setArtMedium(Object artMedium) {
        this.artMedium = artMedium;
    }

    public Object getArtOriginal() {
        return artOriginal;
    }

    public void setArtOriginal(Object artOriginal) {
        this.artOriginal = artOriginal;
    }

    public String getArtistAsin() {
        return artistAsin;
    }

    public void setArtistAsin(String artistAsin) {
        this.artistAsin = artistAsin;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getAsin() {
        return asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public Integer getDiscNum() {
        return discNum;
    }

    public void setDiscNum(Integer discNum) {
        this.discNum = discNum;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getIsMusicSubscription() {
        return isMusicSubscription;
    }

    public void setIsMusicSubscription(String isMusicSubscription) {
        this.isMusicSubscription = isMusicSubscription;
    }

    public Double getOriginalReleaseDate() {
        return originalReleaseDate;
    }

    public void setOriginalReleaseDate(Double originalReleaseDate) {
        this.originalReleaseDate = originalReleaseDate;
    }

    public String getPrimaryGenre() {
        return primaryGenre;
    }

    public void setPrimaryGenre(String primaryGenre) {
        this.primaryGenre = primaryGenre;
    }

    public String getPrimeStatus() {
        return primeStatus;
    }

    public void setPrimeStatus(String primeStatus) {
        this.primeStatus = primeStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTrackNum() {
        return trackNum;
    }

    public void setTrackNum(Integer trackNum) {
        this.trackNum = trackNum;
    }

}
