package com.rensalio.stamp.data.realm.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm stores each public field as a column, so renaming or retyping a field changes the stored
 * schema.
 */
public class PlaylistRealm extends RealmObject {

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

}
