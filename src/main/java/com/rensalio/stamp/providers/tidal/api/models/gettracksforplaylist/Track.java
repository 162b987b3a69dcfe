package com.rensalio.stamp.providers.tidal.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A playlist entry; the track itself is under "item".
 */
public class Track {

    @SerializedName("item")
    @Expose
    private Details item;

    public Details getItem() {
        return item;
    }
}
