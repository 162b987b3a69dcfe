/*
 * Gson model for the search result: the matching ids as strings, with results left null when the
 * reply omits it.
 */
package com.rensalio.stamp.providers.pandora.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ids of the matches, e.g. "TR:123".
 */
public class Result {

    @SerializedName("results")
    @Expose
    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
