/*
 * Gson model of one Amazon search hit, wrapping the matched item under the "document" key.
 */
package com.rensalio.stamp.providers.amazon.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hit {

    @SerializedName("document")
    @Expose
    private Document document;

    public Document getDocument() {
        return document;
    }
}
