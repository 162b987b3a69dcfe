package com.rensalio.stamp.providers.pandora.api.models.createplaylistandaddtracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of playlists.v3.create: stat is "ok" on success. result holds whatever Gson builds from the
 * created playlist.
 */
public class PANCreatePlaylistAndAddTracksREsult {

    @SerializedName("stat")
    @Expose
    private String stat;
    @SerializedName("result")
    @Expose
    private Object result;

    public String getStat() {
        return stat;
    }

    public Object getResult() {
        return result;
    }
}
