/*
 * Gson model of an Amazon track search reply; results stays null when the reply lacks a "results"
 * array.
 */
package com.rensalio.stamp.providers.amazon.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AMZSearchTrackResult {

    @SerializedName("results")
    @Expose
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
