/*
 * Maps a JSON object that describes one track collection: identity and listener fields, name and
 * description, timing values, visibility flags, and a list of track entries held as
 * PANTracksResponseResultItem objects. Gson binds each field to the key named in its
 * @SerializedName, and because every type is boxed, an absent key gives null. The class only
 * stores values. No method here checks that totalTracks matches the size of tracks or that offset
 * lies within range.
 */
package com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PANTracksResponseResult {

    @SerializedName("offset")
    @Expose
    private Integer offset;

    /**
     * Untyped like the genre field of the login result: Gson fills it with maps, lists, strings,
     * Double numbers or booleans, and readers must cast.
     */
    @SerializedName("annotations")
    @Expose
    private Object annotations;

    @SerializedName("notModified")
    @Expose
    private Boolean notModified;

    /**
     * Null when the key is absent, whereas an empty JSON array gives an empty list, so the two
     * cases stay distinguishable.
     */
    @SerializedName("tracks")
    @Expose
    private List<PANTracksResponseResultItem> tracks = null;

    @SerializedName("pandoraId")
    @Expose
    private String pandoraId;

    @SerializedName("version")
    @Expose
    private Integer version;

    /**
     * Long, so identifiers beyond the int range parse; an Integer field would make Gson reject
     * them.
     */
    @SerializedName("listenerId")
    @Expose
    private Long listenerId;

    @SerializedName("listenerIdToken")
    @Expose
    private String listenerIdToken;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Held as a raw Long with no unit conversion; the same holds for duration and timeLastUpdated.
     */
    @SerializedName("timeCreated")
    @Expose
    private Long timeCreated;

    /**
     * isPrivate and secret are separate flags, and each is null when its own key is missing.
     */
    @SerializedName("isPrivate")
    @Expose
    private Boolean isPrivate;

    @SerializedName("secret")
    @Expose
    private Boolean secret;

    @SerializedName("totalTracks")
    @Expose
    private Integer totalTracks;

    @SerializedName("urlPath")
    @Expose
    private String urlPath;

    @SerializedName("thorLayers")
    @Expose
    private String thorLayers;

    @SerializedName("duration")
    @Expose
    private Long duration;

    @SerializedName("unlocked")
    @Expose
    private Boolean unlocked;

    @SerializedName("timeLastUpdated")
    @Expose
    private Long timeLastUpdated;

    /**
     * The JSON key __type maps to the Java field type; serializing writes it back under __type,
     * because the annotation governs both directions.
     */
    @SerializedName("__type")
    @Expose
    private String type;

    /**
     * Returns the boxed value, which is null when the key was absent; unboxing it in a condition
     * would throw NullPointerException.
     */
    public Boolean getNotModified() {
        return notModified;
    }

    public void setNotModified(Boolean notModified) {
        this.notModified = notModified;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * object.
     */
    public List<PANTracksResponseResultItem> getTracks() {
        return tracks;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setTracks(List<PANTracksResponseResultItem> tracks) {
        this.tracks = tracks;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Object getAnnotations() {
        return annotations;
    }

    public void setAnnotations(Object annotations) {
        this.annotations = annotations;
    }

    public String getPandoraId() {
        return pandoraId;
    }

    public void setPandoraId(String pandoraId) {
        this.pandoraId = pandoraId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Long getListenerId() {
        return listenerId;
    }

    public void setListenerId(Long listenerId) {
        this.listenerId = listenerId;
    }

    public String getListenerIdToken() {
        return listenerIdToken;
    }

    public void setListenerIdToken(String listenerIdToken) {
        this.listenerIdToken = listenerIdToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(Long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Boolean getSecret() {
        return secret;
    }

    public void setSecret(Boolean secret) {
        this.secret = secret;
    }

    public Integer getTotalTracks() {
        return totalTracks;
    }

    public void setTotalTracks(Integer totalTracks) {
        this.totalTracks = totalTracks;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getThorLayers() {
        return thorLayers;
    }

    public void setThorLayers(String thorLayers) {
        this.thorLayers = thorLayers;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Boolean getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(Boolean unlocked) {
        this.unlocked = unlocked;
    }

    public Long getTimeLastUpdated() {
        return timeLastUpdated;
    }

    public void setTimeLastUpdated(Long timeLastUpdated) {
        this.timeLastUpdated = timeLastUpdated;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
