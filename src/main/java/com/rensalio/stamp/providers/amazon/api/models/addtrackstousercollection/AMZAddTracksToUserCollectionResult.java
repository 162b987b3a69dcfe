/*
 * Gson model of the reply to adding tracks to an Amazon user collection. Both getters return null
 * after a successful insert, so a non-null type marks a failure.
 */
package com.rensalio.stamp.providers.amazon.api.models.addtrackstousercollection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A successful insert answers {}; a failure carries __type and message.
 */
public class AMZAddTracksToUserCollectionResult {

    @SerializedName("__type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
