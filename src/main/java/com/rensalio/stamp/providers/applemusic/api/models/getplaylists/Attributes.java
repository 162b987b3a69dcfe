/*
 * Holds the attributes of one playlist as Gson reads them: its name, whether it can be edited, a
 * nested description and its play parameters. Any field missing from the JSON stays null. That
 * includes canEdit, which is a boxed Boolean, so callers must null-check it before unboxing.
 */
package com.rensalio.stamp.providers.applemusic.api.models.getplaylists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes {

    @SerializedName("canEdit")
    @Expose
    private Boolean canEdit;
    @SerializedName("description")
    @Expose
    private Description description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("playParams")
    @Expose
    private PlayParams playParams;

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PlayParams getPlayParams() {
        return playParams;
    }

    public void setPlayParams(PlayParams playParams) {
        this.playParams = playParams;
    }
}
