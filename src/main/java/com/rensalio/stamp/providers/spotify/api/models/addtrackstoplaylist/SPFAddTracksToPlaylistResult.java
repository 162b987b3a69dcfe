/*
 * Gson model for the add-tracks reply; snapshot_id is read into snapshotId and is the only field
 * kept.
 */
package com.rensalio.stamp.providers.spotify.api.models.addtrackstoplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SPFAddTracksToPlaylistResult {

    @SerializedName("snapshot_id")
    @Expose
    private String snapshotId;

    public String getSnapshotId() {
        return snapshotId;
    }
}
