package com.rensalio.stamp.data.realm.models;

import io.realm.PlaylistRealmRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm stores each public field as a column, so renaming or retyping a field changes the stored
 * schema.
 */
public class PlaylistRealm extends RealmObject implements PlaylistRealmRealmProxyInterface {

    public String sourceId;
    public String targetId;
    public String title;
    public RealmList<TrackRealm> pendingTracks;
    public TrackRealm currentTrack;
    public RealmList<TrackRealm> processedTracks;
    public RealmList<TrackRealm> failedTracks;
    public Integer migratedTracksCount;
    public Integer originalTracksCount;
    public String extra1;

    /**
     * Lists start empty rather than null, so the add methods and size calls never meet a null
     * list.
     */
    public PlaylistRealm() {
        this.sourceId = null;
        this.targetId = null;
        this.title = null;
        this.pendingTracks = new RealmList<>();
        this.currentTrack = null;
        this.processedTracks = new RealmList<>();
        this.failedTracks = new RealmList<>();
        this.migratedTracksCount = 0;
        this.originalTracksCount = 0;
        this.extra1 = null;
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

    public String getSourceId() {
        return sourceId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Adds a single track to unprocessed tracks of this playlist
     * @param track
     */
    public void addUnprocessedTrack(TrackRealm track) {
        pendingTracks.add(track);
    }

    /**
     * Adds collection of tracks to unprocessed tracks of this playlist
     * @param tracks
     */
    public void addUnprocessedTracks(RealmList<TrackRealm> tracks) {
        pendingTracks.addAll(tracks);
    }

    /**
     * Adds a single track to processed tracks of this playlist tracks
     * @param track
     */
    public void addProcessedTrack(TrackRealm track) {
        // Adding here does not remove the track from pendingTracks, so a track moved from pending
        // must be removed there separately or it sits in both lists.
        processedTracks.add(track);
    }

    /**
     * Adds collection of tracks to processed tracks of this playlist
     * @param tracks
     */
    public void addProcessedTracks(RealmList<TrackRealm> tracks) {
        processedTracks.addAll(tracks);
    }

    /**
     * Adds a single track to failed tracks of this playlist
     * @param track
     */
    public void addFailedTrack(TrackRealm track) {
        failedTracks.add(track);
    }

    /**
     * Adds collection of tracks to failed tracks of this playlist
     * @param tracks
     */
    public void addFailedTracks(RealmList<TrackRealm> tracks) {
        failedTracks.addAll(tracks);
    }

    /**
     * Sets the migrated tracks count; a null value is ignored
     * @param change
     */
    public void setMigratedCount(Integer change) {
        if (change != null) {
            migratedTracksCount = change;
        }
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    /***
     * Stores the current number of pending tracks as the original tracks count
     */
    public void calculateOriginalTracksCount() {
        // This is a snapshot of pendingTracks only, and later adds or moves do not update it. With
        // 12 pending tracks it stays 12 after all are processed.
        originalTracksCount = pendingTracks.size();
    }

    // ==============
    // PlaylistRealmRealmProxyInterface: plain accessors over the fields
    // above (what Realm's bytecode transformer would have added)
    // ==============

    @Override
    public RealmList<TrackRealm> realmGet$pendingTracks() {
        return pendingTracks;
    }

    @Override
    public void realmSet$pendingTracks(RealmList<TrackRealm> value) {
        this.pendingTracks = value;
    }

    @Override
    public TrackRealm realmGet$currentTrack() {
        return currentTrack;
    }

    @Override
    public void realmSet$currentTrack(TrackRealm value) {
        this.currentTrack = value;
    }

    @Override
    public RealmList<TrackRealm> realmGet$processedTracks() {
        return processedTracks;
    }

    @Override
    public void realmSet$processedTracks(RealmList<TrackRealm> value) {
        this.processedTracks = value;
    }

    @Override
    public RealmList<TrackRealm> realmGet$failedTracks() {
        return failedTracks;
    }

    @Override
    public void realmSet$failedTracks(RealmList<TrackRealm> value) {
        this.failedTracks = value;
    }

    @Override
    public Integer realmGet$originalTracksCount() {
        return originalTracksCount;
    }

    @Override
    public void realmSet$originalTracksCount(Integer value) {
        this.originalTracksCount = value;
    }

    @Override
    public Integer realmGet$migratedTracksCount() {
        return migratedTracksCount;
    }

    @Override
    public void realmSet$migratedTracksCount(Integer value) {
        this.migratedTracksCount = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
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
