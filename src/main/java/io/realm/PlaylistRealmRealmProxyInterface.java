/*
 * Declares the realmGet$/realmSet$ accessor pairs for a playlist record: its tracks split into
 * pending, processed and failed lists plus a current one, original and migrated track counts, a
 * title, source and target ids, and extra1.
 */
package io.realm;

import com.rensalio.stamp.data.realm.models.TrackRealm;

public interface PlaylistRealmRealmProxyInterface {
    public RealmList<TrackRealm> realmGet$pendingTracks();
    public void realmSet$pendingTracks(RealmList<TrackRealm> value);
    public TrackRealm realmGet$currentTrack();
    public void realmSet$currentTrack(TrackRealm value);
    public RealmList<TrackRealm> realmGet$processedTracks();
    public void realmSet$processedTracks(RealmList<TrackRealm> value);
    public RealmList<TrackRealm> realmGet$failedTracks();
    public void realmSet$failedTracks(RealmList<TrackRealm> value);
    /**
     * Counts are boxed Integers, so a stored value may be null and must be checked before
     * unboxing.
     */
    public Integer realmGet$originalTracksCount();
    public void realmSet$originalTracksCount(Integer value);
    public Integer realmGet$migratedTracksCount();
    public void realmSet$migratedTracksCount(Integer value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$sourceId();
    public void realmSet$sourceId(String value);
    public String realmGet$targetId();
    public void realmSet$targetId(String value);
    public String realmGet$extra1();
    public void realmSet$extra1(String value);
}
