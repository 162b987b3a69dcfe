/*
 * Gson model for a playlist's details: id, name and version, each null when the reply omits it.
 * version is a boxed Integer, so callers must check it before unboxing.
 */
package com.rensalio.stamp.providers.pandora.api.models.getplaylists.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value of the annotatePlaylists result map. version is a whole number.
 */
public class DetailsItem {

    @SerializedName("pandoraId")
    @Expose
    private String pandoraId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("version")
    @Expose
    private Integer version;

    public String getPandoraId() {
        return pandoraId;
    }

    public String getName() {
        return name;
    }

    public Integer getVersion() {
        return version;
    }
}
