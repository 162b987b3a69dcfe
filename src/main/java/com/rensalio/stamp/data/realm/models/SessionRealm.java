/*
 * Stores the state of one playlist migration session as a Realm object, built from the
 * PlaylistRealm records it holds in its candidate, pending, current and failed slots.
 * setPendingPlaylists takes a snapshot of the playlist and track totals, and the progress methods
 * work from that snapshot. Failed and unprocessed totals are counted live from the lists, and the
 * successful total is whatever remains after subtracting both from the snapshot.
 * setPendingPlaylists must run before the progress methods give meaningful results, because until
 * then the baseline is 0.
 */
package com.rensalio.stamp.data.realm.models;

import android.support.annotation.IntDef;

import io.realm.OrderedRealmCollection;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SessionRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/***
 * Session represents the state of the migration process
 */

public class SessionRealm extends RealmObject implements SessionRealmRealmProxyInterface {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Action.GET_PLAYLIST, Action.CREATE_PLAYLIST, Action.GET_TRACK, Action.SEARCH_TRACK, Action.ADD_TRACKS, Action.UNKNOWN})
    public @interface Action {
        int GET_PLAYLIST = 1;
        int CREATE_PLAYLIST = 2;
        int GET_TRACK = 3;
        int SEARCH_TRACK = 4;
        int ADD_TRACKS = 5;
        int UNKNOWN = 99;
    }

    /**
     * No constructor default is set here, so the key stays null until setSessionId or
     * realmSet$sessionId assigns it.
     */
    @PrimaryKey
    private String sessionId;
    public RealmList<PlaylistRealm> candidatePlaylists;
    public Integer nextAction;
    public RealmList<PlaylistRealm> pendingPlaylists;
    public PlaylistRealm currentPlaylist; // Current playlist for which we are migrating
    public RealmList<PlaylistRealm> failedPlaylists;
    public Boolean isPremiumActive; // Premium account used for the session
    public Boolean hasUsedFreeBatch;
    public Boolean failedExported; // Whether user saved failed songs
    /**
     * This is the baseline track total written by generate_initialCounts, and
     * getSuccessfullTracksCount subtracts from it.
     */
    public Integer _initialTracksCount;
    public Integer _initialPlaylistsCount;

    public SessionRealm() {
        this.candidatePlaylists = new RealmList<>();
        this.nextAction = 0;
        this.pendingPlaylists = new RealmList<>();
        this.currentPlaylist = null;
        this.failedPlaylists = new RealmList<>();
        this.isPremiumActive = false;
        this.hasUsedFreeBatch = false;
        this.failedExported = false;
        this._initialTracksCount = 0;
        this._initialPlaylistsCount = 0;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Clears and refills the existing list rather than replacing it, so earlier references see the
     * new contents; passing null leaves the list empty.
     */
    public void setCandidatePlaylists(List<PlaylistRealm> candidatePlaylists) {
        this.candidatePlaylists.clear();
        if (candidatePlaylists != null) {
            this.candidatePlaylists.addAll(candidatePlaylists);
        }
    }

    public void setNextAction(@Action Integer action) {
        this.nextAction = action;
    }

    /**
     * Every call recomputes both baseline counts from the new list, so calling it again partway
     * through a session moves the baseline; for example, pending playlists with 3 and 5 pending
     * tracks give 2 playlists and 8 tracks.
     */
    public void setPendingPlaylists(OrderedRealmCollection<PlaylistRealm> pendingPlaylists) {
        this.pendingPlaylists.clear();
        if (pendingPlaylists != null) {
            this.pendingPlaylists.addAll(pendingPlaylists);
        }
        generate_initialCounts();
    }

    public void setIsPremiumActive(Boolean isPremiumActive) {
        this.isPremiumActive = isPremiumActive;
    }

    public void setHasUsedFreeBatch(Boolean hasUsedFreeBatch) {
        this.hasUsedFreeBatch = hasUsedFreeBatch;
    }

    public void setFailedExported(Boolean failedExported) {
        this.failedExported = failedExported;
    }

    /**
     * Counts only the pendingTracks of the pending playlists; processed or failed tracks already
     * on them, and currentPlaylist, are not included.
     */
    private void generate_initialCounts() {
        this._initialPlaylistsCount = this.pendingPlaylists.size();
        this._initialTracksCount = 0;

        for (PlaylistRealm playlist : pendingPlaylists) {
            this._initialTracksCount += playlist.pendingTracks.size();
        }
    }

    /**
     * A null value, or any value above ADD_TRACKS, gives UNKNOWN; any other value is returned
     * unchanged, including the constructor's 0.
     */
    public Integer getNextAction() {
        if (nextAction != null && nextAction <= Action.ADD_TRACKS) {
            return nextAction;
        } else {
            return Action.UNKNOWN;
        }
    }

    /**
     * Sums failedTracks across failedPlaylists and currentPlaylist only; failed tracks held by
     * pending playlists are not counted here.
     */
    public int getFailedTracksCount() {

        int failedCount = 0;

        for (PlaylistRealm playlist : failedPlaylists) {
            failedCount += playlist.failedTracks.size();
        }

        if (currentPlaylist != null) {
            failedCount += currentPlaylist.failedTracks.size();
        }

        return failedCount;
    }

    /**
     * Adds the pendingTracks of every pending playlist to the pending and processed tracks of
     * currentPlaylist.
     */
    public int getUnprocessedTracksCount() {

        int unprocessedCount = 0;

        for (PlaylistRealm playlist : pendingPlaylists) {
            unprocessedCount += playlist.pendingTracks.size();
        }

        if (currentPlaylist != null) {
            unprocessedCount += currentPlaylist.pendingTracks.size();
            // processed tracks of the current playlist still count as unprocessed
            unprocessedCount += currentPlaylist.processedTracks.size();
        }

        return unprocessedCount;
    }

    /**
     * Derived by subtraction from the snapshot: with a baseline of 8, 1 failed track and 3
     * unprocessed tracks, the result is 4.
     */
    public int getSuccessfullTracksCount() {
        return _initialTracksCount - getFailedTracksCount() - getUnprocessedTracksCount();
    }

    /**
     * Premium sessions divide by the baseline track count, and other sessions divide by a fixed
     * 10f; for example, 2 failed tracks out of 8 gives 0.25 for a premium session and 0.2
     * otherwise.
     */
    public float getFailedRatio() {
        if (isPremiumActive) {
            return getFailedTracksCount() / (float) _initialTracksCount;
        } else {
            return getFailedTracksCount() / 10f;
        }
    }

    // ==============
    // SessionRealmRealmProxyInterface: plain accessors over the fields
    // above (what Realm's bytecode transformer would have added)
    // ==============

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$sessionId(String value) {
        this.sessionId = value;
    }

    @Override
    public Boolean realmGet$hasUsedFreeBatch() {
        return hasUsedFreeBatch;
    }

    @Override
    public void realmSet$hasUsedFreeBatch(Boolean value) {
        this.hasUsedFreeBatch = value;
    }

    @Override
    public Boolean realmGet$isPremiumActive() {
        return isPremiumActive;
    }

    @Override
    public void realmSet$isPremiumActive(Boolean value) {
        this.isPremiumActive = value;
    }

    @Override
    public Integer realmGet$nextAction() {
        return nextAction;
    }

    @Override
    public void realmSet$nextAction(Integer value) {
        this.nextAction = value;
    }

    @Override
    public Integer realmGet$_initialPlaylistsCount() {
        return _initialPlaylistsCount;
    }

    @Override
    public void realmSet$_initialPlaylistsCount(Integer value) {
        this._initialPlaylistsCount = value;
    }

    @Override
    public Integer realmGet$_initialTracksCount() {
        return _initialTracksCount;
    }

    @Override
    public void realmSet$_initialTracksCount(Integer value) {
        this._initialTracksCount = value;
    }

    @Override
    public RealmList<PlaylistRealm> realmGet$candidatePlaylists() {
        return candidatePlaylists;
    }

    @Override
    public void realmSet$candidatePlaylists(RealmList<PlaylistRealm> value) {
        this.candidatePlaylists = value;
    }

    @Override
    public RealmList<PlaylistRealm> realmGet$failedPlaylists() {
        return failedPlaylists;
    }

    @Override
    public void realmSet$failedPlaylists(RealmList<PlaylistRealm> value) {
        this.failedPlaylists = value;
    }

    @Override
    public RealmList<PlaylistRealm> realmGet$pendingPlaylists() {
        return pendingPlaylists;
    }

    @Override
    public void realmSet$pendingPlaylists(RealmList<PlaylistRealm> value) {
        this.pendingPlaylists = value;
    }

    @Override
    public PlaylistRealm realmGet$currentPlaylist() {
        return currentPlaylist;
    }

    @Override
    public void realmSet$currentPlaylist(PlaylistRealm value) {
        this.currentPlaylist = value;
    }

    @Override
    public Boolean realmGet$failedExported() {
        return failedExported;
    }

    @Override
    public void realmSet$failedExported(Boolean value) {
        this.failedExported = value;
    }
}
