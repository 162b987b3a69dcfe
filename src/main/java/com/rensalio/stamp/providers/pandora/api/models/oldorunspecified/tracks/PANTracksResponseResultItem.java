/*
 * Maps one entry of a track list JSON array, holding a numeric item id, a track id string and a
 * Long timestamp. Gson binds each to its key, and each is null when its key is absent.
 */
package com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PANTracksResponseResultItem {

    @SerializedName("itemId")
    @Expose
    private Integer itemId;
    @SerializedName("trackPandoraId")
    @Expose
    private String trackPandoraId;
    /**
     * Long, so values past the int range parse without error; this class does not fix the unit.
     */
    @SerializedName("addedTimestamp")
    @Expose
    private Long addedTimestamp;

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getTrackPandoraId() {
        return trackPandoraId;
    }

    public void setTrackPandoraId(String trackPandoraId) {
        this.trackPandoraId = trackPandoraId;
    }

    public Long getAddedTimestamp() {
        return addedTimestamp;
    }

    public void setAddedTimestamp(Long addedTimestamp) {
        this.addedTimestamp = addedTimestamp;
    }

}
