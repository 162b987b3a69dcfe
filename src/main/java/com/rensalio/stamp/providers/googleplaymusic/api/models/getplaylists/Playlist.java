/*
 * Gson model for one playlist of the feed. deleted is a boxed Boolean, so it is null rather than
 * false when missing, and unboxing it without a check would throw.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playlist {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("deleted")
    @Expose
    private Boolean deleted;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getDeleted() {
        return deleted;
    }
}
