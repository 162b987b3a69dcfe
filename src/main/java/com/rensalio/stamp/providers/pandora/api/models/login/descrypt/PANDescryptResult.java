package com.rensalio.stamp.providers.pandora.api.models.login.descrypt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the helper's decrypt_sync_time/: the decoded sync time, a JSON number of seconds.
 */
public class PANDescryptResult {

    @SerializedName("data")
    @Expose
    private long data;

    public long getData() {
        return data;
    }
}
