/*
 * Holds the JSON fields of a create-playlist reply as Gson fills them by reflection. Each field is
 * bound to the key named in its SerializedName annotation, so renaming a Java field leaves the
 * mapping intact, while changing an annotation string breaks it.
 */
package com.rensalio.stamp.providers.amazon.api.models.createplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AMZCreatePlaylistResult {

    /**
     * Declared as Object, so Gson picks the runtime type from the JSON: an array becomes an
     * ArrayList, an object a map, a string a String and a number a Double.
     */
    @SerializedName("bannerArt")
    @Expose
    private Object bannerArt;
    @SerializedName("fourSquareArt")
    @Expose
    private Object fourSquareArt;
    @SerializedName("playlistId")
    @Expose
    private String playlistId;
    @SerializedName("socialSharingErrors")
    @Expose
    private Object socialSharingErrors;
    @SerializedName("version")
    @Expose
    private String version;

    public Object getBannerArt() {
        return bannerArt;
    }

    public void setBannerArt(Object bannerArt) {
        this.bannerArt = bannerArt;
    }

    public Object getFourSquareArt() {
        return fourSquareArt;
    }

    public void setFourSquareArt(Object fourSquareArt) {
        this.fourSquareArt = fourSquareArt;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public Object getSocialSharingErrors() {
        return socialSharingErrors;
    }

    public void setSocialSharingErrors(Object socialSharingErrors) {
        this.socialSharingErrors = socialSharingErrors;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
