/*
 * Gson model of a track's attributes. name and artistName hold the title and the artist read from
 * the reply; each is null when its key is missing.
 */
package com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("artistName")
    @Expose
    private String artistName;

    public String getName() {
        return name;
    }

    public String getArtistName() {
        return artistName;
    }
}
