/*
 * Gson model for a track found by search, carrying its nid and storeId strings as sent, each null
 * if absent.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Track {

    @SerializedName("nid")
    @Expose
    private String nid;
    @SerializedName("storeId")
    @Expose
    private String storeId;

    public String getNid() {
        return nid;
    }

    public String getStoreId() {
        return storeId;
    }
}
