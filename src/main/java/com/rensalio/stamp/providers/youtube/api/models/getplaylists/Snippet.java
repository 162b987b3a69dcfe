/*
 * Gson model for a playlist's snippet, keeping only the title.
 */
package com.rensalio.stamp.providers.youtube.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
