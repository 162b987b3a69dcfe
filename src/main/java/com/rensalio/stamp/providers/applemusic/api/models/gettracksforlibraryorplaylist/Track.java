/*
 * Gson model of one Apple Music track, holding its id and its attributes. Either one is null when
 * the reply lacks that key.
 */
package com.rensalio.stamp.providers.applemusic.api.models.gettracksforlibraryorplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Track {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("attributes")
    @Expose
    private Attributes attributes;

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
