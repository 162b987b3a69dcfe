/*
 * Holds one track's source and target ids, its title, author and album, plus an extra1 string, as
 * a Realm object. PlaylistRealm keeps these in its pending, processed and failed lists and in
 * currentTrack. The plain setters and the realmSet$ methods write the same public fields, so a
 * value set through either is read back the same way by both the getters and the realmGet$
 * methods. The ids have no plain getter and are read only through realmGet$sourceId and
 * realmGet$targetId.
 */
package com.rensalio.stamp.data.realm.models;

import io.realm.RealmObject;
import io.realm.TrackRealmRealmProxyInterface;

public class TrackRealm extends RealmObject implements TrackRealmRealmProxyInterface {
    public String sourceId;
    public String targetId;
    public String title;
    public String author;
    public String album;
    public String extra1;

    /**
     * Nulls five of the six fields; extra1 is not assigned here and stays at the Java default of
     * null.
     */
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
     * Returns only the title, without author or album, so the result is null whenever no title has
     * been set.
     */
    public String getDetails() {
        return this.title;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAlbum() {
        return album;
    }

    // ==============
    // TrackRealmRealmProxyInterface: plain accessors over the fields
    // above (what Realm's bytecode transformer would have added)
    // ==============

    @Override
    public String realmGet$title() {
        return title;
    }

    /**
     * Each realmSet$ method assigns its field directly, with no null check or conversion, just as
     * the matching plain setter does.
     */
    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$album() {
        return album;
    }

    @Override
    public void realmSet$album(String value) {
        this.album = value;
    }

    @Override
    public String realmGet$author() {
        return author;
    }

    @Override
    public void realmSet$author(String value) {
        this.author = value;
    }

    @Override
    public String realmGet$sourceId() {
        return sourceId;
    }

    @Override
    public void realmSet$sourceId(String value) {
        this.sourceId = value;
    }

    @Override
    public String realmGet$targetId() {
        return targetId;
    }

    @Override
    public void realmSet$targetId(String value) {
        this.targetId = value;
    }

    @Override
    public String realmGet$extra1() {
        return extra1;
    }

    @Override
    public void realmSet$extra1(String value) {
        this.extra1 = value;
    }
}
