/*
 * Gson model whose single field holds a JSON object mapping string keys to arrays of strings, read
 * and replaced through its getter and setter.
 */
package com.rensalio.stamp.providers.amazon.api.models.updatesearchids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AMZUpdateSearchIdsResult {

    /**
     * Null if the response has no "asinTrackIdsMap" key. Gson builds both the map and its lists.
     */
    @Expose
    @SerializedName("asinTrackIdsMap")
    private Map<String, List<String>> asinTrackIdsMap;

    public Map<String, List<String>> getAsinTrackIdsMap() {
        return asinTrackIdsMap;
    }

    public void setAsinTrackIdsMap(Map<String, List<String>> asinTrackIdsMap) {
        this.asinTrackIdsMap = asinTrackIdsMap;
    }

}
