package com.rensalio.stamp.data.realm.models;

import io.realm.RealmObject;

/**
 * Realm stores each public field as a column, and extra1 is not set in the constructor, so it
 * starts null like the others.
 */
public class TrackRealm extends RealmObject {
    public String sourceId;
    public String targetId;
    public String title;
    public String author;
    public String album;
    public String extra1;

    public TrackRealm() {
        this.sourceId = null;
        this.targetId = null;
        this.title = null;
        this.author = null;
        this.album = null;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    /**
     * Only the title is returned, so this is null when no title was set.
     */
    public String getDetails() {
        return this.title;
    }
}
