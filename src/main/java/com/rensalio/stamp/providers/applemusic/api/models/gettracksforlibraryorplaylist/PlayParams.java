/*
 * Carries the play parameters of an item listed for a library or playlist, which Gson maps from
 * the keys id, isLibrary and kind. It has the same shape as the getplaylists PlayParams but is a
 * separate type. A missing key leaves its field null, including the boxed isLibrary.
 */
package com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist;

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
