package com.rensalio.stamp.providers.applemusic.api.models.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the catalog search with types=songs: {"results":{"songs":{"data":[{"id"}]}}}.
 */
public class AMSearchResult {

    @SerializedName("results")
    @Expose
    private Results results;

    public Results getResults() {
        return results;
    }
}
