/*
 * Declares the realmGet$/realmSet$ accessor pairs for a session record: its id, Boolean flags for
 * the free batch, premium state and failed export, Integer fields for nextAction and two
 * underscore-prefixed initial counts, and playlists held as candidate, pending and failed lists
 * plus a current one.
 */
package io.realm;

import com.rensalio.stamp.data.realm.models.PlaylistRealm;

public interface SessionRealmRealmProxyInterface {
    public String realmGet$sessionId();
    public void realmSet$sessionId(String value);
    /**
     * Flags are boxed Booleans, so each may be null as well as true or false, and unboxing a null
     * one throws.
     */
    public Boolean realmGet$hasUsedFreeBatch();
    public void realmSet$hasUsedFreeBatch(Boolean value);
    public Boolean realmGet$isPremiumActive();
    public void realmSet$isPremiumActive(Boolean value);
    public Integer realmGet$nextAction();
    public void realmSet$nextAction(Integer value);
    public Integer realmGet$_initialPlaylistsCount();
    public void realmSet$_initialPlaylistsCount(Integer value);
    public Integer realmGet$_initialTracksCount();
    public void realmSet$_initialTracksCount(Integer value);
    public RealmList<PlaylistRealm> realmGet$candidatePlaylists();
    public void realmSet$candidatePlaylists(RealmList<PlaylistRealm> value);
    public RealmList<PlaylistRealm> realmGet$failedPlaylists();
    public void realmSet$failedPlaylists(RealmList<PlaylistRealm> value);
    public RealmList<PlaylistRealm> realmGet$pendingPlaylists();
    public void realmSet$pendingPlaylists(RealmList<PlaylistRealm> value);
    public PlaylistRealm realmGet$currentPlaylist();
    public void realmSet$currentPlaylist(PlaylistRealm value);
    public Boolean realmGet$failedExported();
    public void realmSet$failedExported(Boolean value);
}
