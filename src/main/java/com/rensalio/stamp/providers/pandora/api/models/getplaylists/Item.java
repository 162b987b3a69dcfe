/*
 * Gson model for one playlist entry, holding its id, type, added time and the "__type" key; Result
 * holds a list of these.
 */
package com.rensalio.stamp.providers.pandora.api.models.getplaylists;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("pandoraId")
    private String pandoraId;
    @SerializedName("pandoraType")
    private String pandoraType;
    /**
     * Boxed, so a missing key leaves null instead of 0.
     */
    @SerializedName("addedTime")
    private Long addedTime;
    /**
     * The JSON key "__type" is mapped to a field named type.
     */
    @SerializedName("__type")
    private String type;

    public String getPandoraId() {
        return pandoraId;
    }

    public void setPandoraId(String pandoraId) {
        this.pandoraId = pandoraId;
    }

    public String getPandoraType() {
        return pandoraType;
    }

    public void setPandoraType(String pandoraType) {
        this.pandoraType = pandoraType;
    }

    public Long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(Long addedTime) {
        this.addedTime = addedTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
