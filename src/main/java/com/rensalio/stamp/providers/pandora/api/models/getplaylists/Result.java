/*
 * Gson model for a playlist listing: view, listener id, limit, version and the list of Item
 * entries.
 */
package com.rensalio.stamp.providers.pandora.api.models.getplaylists;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("view")
    private String view;
    @SerializedName("listenerId")
    private Long listenerId;
    /**
     * The boxed types here and above stay null when their keys are missing.
     */
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("version")
    private Long version;
    /**
     * Starts as null, so getItems returns null, not an empty list, when the response has no
     * "items" key. Check it before iterating.
     */
    @SerializedName("items")
    private List<Item> items = null;

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public Long getListenerId() {
        return listenerId;
    }

    public void setListenerId(Long listenerId) {
        this.listenerId = listenerId;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

}
