/*
 * Gson model of an Apple Music storefront reply; only its id is mapped.
 */
package com.rensalio.stamp.providers.applemusic.api.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreFront {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
