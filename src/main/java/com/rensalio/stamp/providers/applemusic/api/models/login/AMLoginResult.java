/*
 * Wraps the login reply: Gson maps its data array to a list of StoreFront objects, and the list
 * stays null when the key is absent.
 */
package com.rensalio.stamp.providers.applemusic.api.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AMLoginResult {
    @SerializedName("data")
    @Expose
    private List<StoreFront> data;

    public List<StoreFront> getData() {
        return data;
    }

    public void setData(List<StoreFront> data) {
        this.data = data;
    }
}
