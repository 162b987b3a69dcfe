/*
 * Gson model of the songs block of a search. data lists the matches and is null when absent.
 */
package com.rensalio.stamp.providers.applemusic.api.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Songs {

    @SerializedName("data")
    @Expose
    private List<Song> data;

    public List<Song> getData() {
        return data;
    }
}
