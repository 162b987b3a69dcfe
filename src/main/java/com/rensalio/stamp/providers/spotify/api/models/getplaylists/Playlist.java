/*
 * Gson model for one playlist of the list reply: its id, name and the nested owner, which lets a
 * caller compare the owner id with the user's.
 */
package com.rensalio.stamp.providers.spotify.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playlist {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("owner")
    @Expose
    private Owner owner;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Owner getOwner() {
        return owner;
    }
}
