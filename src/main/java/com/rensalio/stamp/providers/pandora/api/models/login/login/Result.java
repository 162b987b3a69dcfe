/*
 * Maps a JSON object that carries an account's user name, user id, auth token, listening limits,
 * ad and subscription flags, and its station list. Gson binds each field to the key named in its
 * @SerializedName; @Expose only has an effect when Gson is built to honour that annotation. Every
 * field has a boxed or reference type, so a key missing from the JSON leaves the field null rather
 * than zero or false, and callers must check for null before unboxing. The nested station list is
 * parsed into its own typed class, while the genre stations stay untyped.
 */
package com.rensalio.stamp.providers.pandora.api.models.login.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Boxed Boolean, so the flag has three states: true, false, or null when the key is missing.
     */
    @SerializedName("hasAudioAds")
    @Expose
    private Boolean hasAudioAds;
    @SerializedName("canListen")
    @Expose
    private Boolean canListen;
    /**
     * Integer rather than int, so null marks an absent count apart from a reported zero; a JSON
     * value outside the int range makes Gson fail the parse.
     */
    @SerializedName("complimentarySecondsRemaining")
    @Expose
    private Integer complimentarySecondsRemaining;
    @SerializedName("subscriptionHasExpired")
    @Expose
    private Boolean subscriptionHasExpired;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Typed as String, not Integer: Gson's string reading accepts either a JSON string or a JSON
     * number here, so any numeric use needs parsing by the caller.
     */
    @SerializedName("listeningTimeoutMinutes")
    @Expose
    private String listeningTimeoutMinutes;
    @SerializedName("zeroVolumeNumMutedTracks")
    @Expose
    private Integer zeroVolumeNumMutedTracks;
    @SerializedName("zeroVolumeAutoPauseEnabledFlag")
    @Expose
    private Boolean zeroVolumeAutoPauseEnabledFlag;
    @SerializedName("maxStationsAllowed")
    @Expose
    private Integer maxStationsAllowed;
    @SerializedName("stationListResult")
    @Expose
    private StationListResult stationListResult;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: maps, lists, strings,
     * booleans, or numbers as Double under Gson's default settings. Callers must cast to use it.
     */
    @SerializedName("genreStationsResult")
    @Expose
    private Object genreStationsResult;
    @SerializedName("listeningTimeoutAlertMsgUri")
    @Expose
    private String listeningTimeoutAlertMsgUri;
    @SerializedName("userProfileUrl")
    @Expose
    private String userProfileUrl;
    @SerializedName("userAuthToken")
    @Expose
    private String userAuthToken;

    public Boolean getHasAudioAds() {
        return hasAudioAds;
    }

    /**
     * The setters build or alter instances by hand; Gson itself writes the fields directly by
     * reflection and never calls them.
     */
    public void setHasAudioAds(Boolean hasAudioAds) {
        this.hasAudioAds = hasAudioAds;
    }

    public Integer getComplimentarySecondsRemaining() {
        return complimentarySecondsRemaining;
    }

    public void setComplimentarySecondsRemaining(Integer complimentarySecondsRemaining) {
        this.complimentarySecondsRemaining = complimentarySecondsRemaining;
    }

    /**
     * Returns the nested station holder, or null if the JSON lacked it; the holder's own list of
     * stations may also be null, so both need checking.
     */
    public StationListResult getStationListResult() {
        return stationListResult;
    }

    public void setStationListResult(StationListResult stationListResult) {
        this.stationListResult = stationListResult;
    }

    /**
     * Returns the untyped value exactly as parsed; see the field for the runtime types it can
     * hold.
     */
    public Object getGenreStationsResult() {
        return genreStationsResult;
    }

    public void setGenreStationsResult(Object genreStationsResult) {
        this.genreStationsResult = genreStationsResult;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Boolean getCanListen() {
        return canListen;
    }

    public void setCanListen(Boolean canListen) {
        this.canListen = canListen;
    }

    public Boolean getSubscriptionHasExpired() {
        return subscriptionHasExpired;
    }

    public void setSubscriptionHasExpired(Boolean subscriptionHasExpired) {
        this.subscriptionHasExpired = subscriptionHasExpired;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getListeningTimeoutMinutes() {
        return listeningTimeoutMinutes;
    }

    public void setListeningTimeoutMinutes(String listeningTimeoutMinutes) {
        this.listeningTimeoutMinutes = listeningTimeoutMinutes;
    }

    public Integer getZeroVolumeNumMutedTracks() {
        return zeroVolumeNumMutedTracks;
    }

    public void setZeroVolumeNumMutedTracks(Integer zeroVolumeNumMutedTracks) {
        this.zeroVolumeNumMutedTracks = zeroVolumeNumMutedTracks;
    }

    public Boolean getZeroVolumeAutoPauseEnabledFlag() {
        return zeroVolumeAutoPauseEnabledFlag;
    }

    public void setZeroVolumeAutoPauseEnabledFlag(Boolean zeroVolumeAutoPauseEnabledFlag) {
        this.zeroVolumeAutoPauseEnabledFlag = zeroVolumeAutoPauseEnabledFlag;
    }

    public Integer getMaxStationsAllowed() {
        return maxStationsAllowed;
    }

    public void setMaxStationsAllowed(Integer maxStationsAllowed) {
        this.maxStationsAllowed = maxStationsAllowed;
    }

    public String getListeningTimeoutAlertMsgUri() {
        return listeningTimeoutAlertMsgUri;
    }

    public void setListeningTimeoutAlertMsgUri(String listeningTimeoutAlertMsgUri) {
        this.listeningTimeoutAlertMsgUri = listeningTimeoutAlertMsgUri;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }

    public String getUserAuthToken() {
        return userAuthToken;
    }

    public void setUserAuthToken(String userAuthToken) {
        this.userAuthToken = userAuthToken;
    }
}
