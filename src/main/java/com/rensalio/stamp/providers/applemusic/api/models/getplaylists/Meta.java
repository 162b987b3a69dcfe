/*
 * Gson model of the "meta" block of a reply. total is a boxed Integer, so it is null when the key
 * is absent.
 */
package com.rensalio.stamp.providers.applemusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getTotal() {
        return total;
    }
}
