/*
 * Gson model for one result block of a track search response: a failure flag, a label, a count, a
 * next-page value and a list of hits. Every field is nullable and filled only from matching JSON
 * keys; the accessors pass values through unchanged.
 */
package com.rensalio.stamp.providers.amazon.api.models.searchtrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Silences unused warnings for members reached only through Gson reflection.
 */
@SuppressWarnings("unused")
public class Result {

    /**
     * Untyped, so Gson stores whatever structure arrives under "contentInfo" as generic maps,
     * lists or primitives.
     */
    @Expose
    @SerializedName("contentInfo")
    private Object contentInfo;

    /**
     * A Boolean object, so it is null when the key is absent. Unboxing it directly in a condition
     * would throw.
     */
    @Expose
    @SerializedName("hasFailure")
    private Boolean hasFailure;

    /**
     * Starts as null and stays null when the response has no "hits" key. Callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("hits")
    private List<Hit> hits = null;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("nextPage")
    private String nextPage;

    /**
     * Null when absent; the value comes from the response and is not checked against the size of
     * hits.
     */
    @Expose
    @SerializedName("totalHitCount")
    private Integer totalHitCount;

    public Object getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(Object contentInfo) {
        this.contentInfo = contentInfo;
    }

    public Boolean getHasFailure() {
        return hasFailure;
    }

    public void setHasFailure(Boolean hasFailure) {
        this.hasFailure = hasFailure;
    }

    public List<Hit> getHits() {
        return hits;
    }

    public void setHits(List<Hit> hits) {
        this.hits = hits;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public Integer getTotalHitCount() {
        return totalHitCount;
    }

    public void setTotalHitCount(Integer totalHitCount) {
        this.totalHitCount = totalHitCount;
    }

}
