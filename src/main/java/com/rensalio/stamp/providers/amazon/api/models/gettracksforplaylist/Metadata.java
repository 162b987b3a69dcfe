/*
 * Wraps the "requestedMetadata" JSON object: Gson builds a RequestedMetadata from it, and the
 * field stays null when the key is absent.
 */
package com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Metadata {

    @SerializedName("requestedMetadata")
    @Expose
    private RequestedMetadata requestedMetadata;

    public RequestedMetadata getRequestedMetadata() {
        return requestedMetadata;
    }

    public void setRequestedMetadata(RequestedMetadata requestedMetadata) {
        this.requestedMetadata = requestedMetadata;
    }

}
