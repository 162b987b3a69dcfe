/*
 * Carries a playlist's play parameters, which Gson maps from the JSON keys id, isLibrary and kind.
 * A field stays null when its key is missing, so getIsLibrary can return null and must not be
 * unboxed without a check.
 */
package com.rensalio.stamp.providers.applemusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayParams {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("isLibrary")
    @Expose
    private Boolean isLibrary;
    @SerializedName("kind")
    @Expose
    private String kind;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIsLibrary() {
        return isLibrary;
    }

    public void setIsLibrary(Boolean isLibrary) {
        this.isLibrary = isLibrary;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

}
