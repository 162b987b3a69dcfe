package com.rensalio.stamp.providers.applemusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description {

    @SerializedName("standard")
    @Expose
    private String standard;

    public String getStandard() {
        return standard;
    }
}
