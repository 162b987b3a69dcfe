/*
 * Gson model for the data wrapper of a playlist entry feed page; items stays null when the reply
 * lacks it.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.models.getalltracks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
