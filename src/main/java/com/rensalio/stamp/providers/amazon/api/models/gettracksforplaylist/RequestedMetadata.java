/*
 * Holds the per-track details from a "requestedMetadata" object, each field filled by Gson from
 * its annotated key. Every field is a String, including numeric-looking and flag-looking ones, so
 * callers convert as needed; the class itself does no parsing or checking. Gson's string adapter
 * accepts JSON numbers and booleans for String fields and writes their text form, so a key sent as
 * 215 or true arrives as "215" or "true".
 */
package com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestedMetadata {

    @SerializedName("albumAsin")
    @Expose
    private String albumAsin;
    @SerializedName("albumName")
    @Expose
    private String albumName;
    @SerializedName("artistAsin")
    @Expose
    private String artistAsin;
    @SerializedName("artistName")
    @Expose
    private String artistName;
    /**
     * Holds the "asin" key as read; null if absent, with no check that it is non-empty.
     */
    @SerializedName("asin")
    @Expose
    private String asin;
    @SerializedName("assetType")
    @Expose
    private String assetType;
    /**
     * Text form of the disc number: Integer.parseInt("1") gives 1, while an empty or non-numeric
     * string throws NumberFormatException, so callers that parse it must guard the call.
     */
    @SerializedName("discNum")
    @Expose
    private String discNum;
    /**
     * Kept as the text Gson read, with no unit attached here; converting it is left to the caller,
     * for example Long.parseLong("215") yields 215.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    /**
     * Flag-like values such as instantImport, isMusicSubscription, purchased and uploaded stay
     * strings. Boolean.parseBoolean returns true only for "true" (ignoring case), so "1" or "yes"
     * would read as false.
     */
    @SerializedName("instantImport")
    @Expose
    private String instantImport;
    /**
     * Here the getter is getIsMusicSubscription and returns a String, while the Playlist model
     * maps the same key to a Boolean behind getMusicSubscription, so values from the two are not
     * the same type.
     */
    @SerializedName("isMusicSubscription")
    @Expose
    private String isMusicSubscription;
    @SerializedName("objectId")
    @Expose
    private String objectId;
    @SerializedName("primeStatus")
    @Expose
    private String primeStatus;
    @SerializedName("purchased")
    @Expose
    private String purchased;
    /**
     * The sort-name fields hold the separate sort strings from the reply alongside artistName and
     * albumName; nothing here derives one from the other.
     */
    @SerializedName("sortAlbumArtistName")
    @Expose
    private String sortAlbumArtistName;
    @SerializedName("sortAlbumName")
    @Expose
    private String sortAlbumName;
    @SerializedName("sortArtistName")
    @Expose
    private String sortArtistName;
    /**
     * Free text from the reply; the class does not restrict it to any set of values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Parse before ordering: Integer.parseInt("3") gives 3, while sorting the raw strings puts
     * "10" before "2".
     */
    @SerializedName("trackNum")
    @Expose
    private String trackNum;
    @SerializedName("uploaded")
    @Expose
    private String uploaded;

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

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getDiscNum() {
        return discNum;
    }

    public void setDiscNum(String discNum) {
        this.discNum = discNum;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getInstantImport() {
        return instantImport;
    }

    public void setInstantImport(String instantImport) {
        this.instantImport = instantImport;
    }

    public String getIsMusicSubscription() {
        return isMusicSubscription;
    }

    public void setIsMusicSubscription(String isMusicSubscription) {
        this.isMusicSubscription = isMusicSubscription;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPrimeStatus() {
        return primeStatus;
    }

    public void setPrimeStatus(String primeStatus) {
        this.primeStatus = primeStatus;
    }

    public String getPurchased() {
        return purchased;
    }

    public void setPurchased(String purchased) {
        this.purchased = purchased;
    }

    public String getSortAlbumArtistName() {
        return sortAlbumArtistName;
    }

    public void setSortAlbumArtistName(String sortAlbumArtistName) {
        this.sortAlbumArtistName = sortAlbumArtistName;
    }

    public String getSortAlbumName() {
        return sortAlbumName;
    }

    public void setSortAlbumName(String sortAlbumName) {
        this.sortAlbumName = sortAlbumName;
    }

    public String getSortArtistName() {
        return sortArtistName;
    }

    public void setSortArtistName(String sortArtistName) {
        this.sortArtistName = sortArtistName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrackNum() {
        return trackNum;
    }

    public void setTrackNum(String trackNum) {
        this.trackNum = trackNum;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }
}
