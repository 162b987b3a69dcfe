package com.rensalio.stamp.providers.pandora.api.models.oldorunspecified.tracks;

/**
 * A playlist track put together from its id and the name and artist read from the
 * catalog.v3.annotateObjects reply. Not parsed from JSON.
 */
public class PANTrack {

    private String id;
    private String name;
    private String author;

    public PANTrack(String id, String name, String author) {
        this.id = id;
        this.name = name;
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }
}
