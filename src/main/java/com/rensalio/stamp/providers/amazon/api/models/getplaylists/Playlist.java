/*
 * Models one playlist entry inside a listing reply, with Gson writing each JSON key into the field
 * named by its SerializedName. Flags are Boolean wrappers and counts are Integer wrappers, so a
 * key the reply omits stays null, and unboxing it into a boolean or int throws
 * NullPointerException. Art, image and error fields are typed Object and keep whatever JSON shape
 * arrives.
 */
package com.rensalio.stamp.providers.amazon.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Playlist {

    /**
     * With an Object target, Gson builds an ArrayList for a JSON array, a map for an object, a
     * String for a string and a Double for a number, so callers must test the runtime type before
     * casting.
     */
    @SerializedName("bannerArt")
    @Expose
    private Object bannerArt;
    @SerializedName("bannerImage")
    @Expose
    private Object bannerImage;
    /**
     * Null when the key is absent; compare with Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("canEditContents")
    @Expose
    private Boolean canEditContents;
    @SerializedName("canRemovePlaylist")
    @Expose
    private Boolean canRemovePlaylist;
    @SerializedName("canRenamePlaylist")
    @Expose
    private Boolean canRenamePlaylist;
    /**
     * Gson reads this as a whole number, so 3725 arrives as 3725 (62 minutes 5 seconds), while a
     * fractional value such as 12.5 makes parsing fail with a JsonSyntaxException.
     */
    @SerializedName("durationSeconds")
    @Expose
    private Integer durationSeconds;
    @SerializedName("fourSquareArt")
    @Expose
    private Object fourSquareArt;
    @SerializedName("fourSquareImage")
    @Expose
    private Object fourSquareImage;
    /**
     * The field keeps the is prefix to match the JSON key, while its accessors drop it
     * (getMusicSubscription, setMusicSubscription). Gson goes by the field and its annotation, not
     * the accessors, so these names can differ freely.
     */
    @SerializedName("isMusicSubscription")
    @Expose
    private Boolean isMusicSubscription;
    @SerializedName("isPrime")
    @Expose
    private Boolean isPrime;
    @SerializedName("isShareableType")
    @Expose
    private Boolean isShareableType;
    /**
     * Stored as the raw string from the reply; nothing here checks its format or whether it is
     * empty.
     */
    @SerializedName("playlistId")
    @Expose
    private String playlistId;
    @SerializedName("shareBlurb")
    @Expose
    private String shareBlurb;
    /**
     * Starts as an empty ArrayList, which remains only if the reply lacks the key. A JSON value
     * replaces it with whatever type Gson picks for an Object field, so a list is not guaranteed.
     */
    @SerializedName("socialSharingErrors")
    @Expose
    private Object socialSharingErrors = new ArrayList<Object>();
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("totalTrackCount")
    @Expose
    private Integer totalTrackCount;
    @SerializedName("version")
    @Expose
    private String version;

    public Object getBannerArt() {
        return bannerArt;
    }

    public void setBannerArt(Object bannerArt) {
        this.bannerArt = bannerArt;
    }

    public Object getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(Object bannerImage) {
        this.bannerImage = bannerImage;
    }

    public Boolean getCanEditContents() {
        return canEditContents;
    }

    public void setCanEditContents(Boolean canEditContents) {
        this.canEditContents = canEditContents;
    }

    public Boolean getCanRemovePlaylist() {
        return canRemovePlaylist;
    }

    public void setCanRemovePlaylist(Boolean canRemovePlaylist) {
        this.canRemovePlaylist = canRemovePlaylist;
    }

    public Boolean getCanRenamePlaylist() {
        return canRenamePlaylist;
    }

    public void setCanRenamePlaylist(Boolean canRenamePlaylist) {
        this.canRenamePlaylist = canRenamePlaylist;
    }

    public Integer getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public Object getFourSquareArt() {
        return fourSquareArt;
    }

    public void setFourSquareArt(Object fourSquareArt) {
        this.fourSquareArt = fourSquareArt;
    }

    public Object getFourSquareImage() {
        return fourSquareImage;
    }

    public void setFourSquareImage(Object fourSquareImage) {
        this.fourSquareImage = fourSquareImage;
    }

    public Boolean getMusicSubscription() {
        return isMusicSubscription;
    }

    public void setMusicSubscription(Boolean musicSubscription) {
        isMusicSubscription = musicSubscription;
    }

    public Boolean getPrime() {
        return isPrime;
    }

    public void setPrime(Boolean prime) {
        isPrime = prime;
    }

    public Boolean getShareableType() {
        return isShareableType;
    }

    public void setShareableType(Boolean shareableType) {
        isShareableType = shareableType;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getShareBlurb() {
        return shareBlurb;
    }

    public void setShareBlurb(String shareBlurb) {
        this.shareBlurb = shareBlurb;
    }

    public Object getSocialSharingErrors() {
        return socialSharingErrors;
    }

    public void setSocialSharingErrors(Object socialSharingErrors) {
        this.socialSharingErrors = socialSharingErrors;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTotalTrackCount() {
        return totalTrackCount;
    }

    public void setTotalTrackCount(Integer totalTrackCount) {
        this.totalTrackCount = totalTrackCount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
