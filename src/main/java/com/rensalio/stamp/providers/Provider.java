/*
 * Each constant bundles a display name, the login screen to start, its ProviderApi class, an icon,
 * and two limits that apply when writing to the service. getApi builds the API by reflection once
 * per constant and keeps it in the enum's own field. Every caller therefore shares one session
 * state, and reset on that instance clears it.
 */
package com.rensalio.stamp.providers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.login.AmazonLoginActivity;
import com.rensalio.stamp.providers.applemusic.api.AppleMusicApi;
import com.rensalio.stamp.providers.applemusic.login.AppleMusicLoginActivity;
import com.rensalio.stamp.providers.csv.api.CSVApi;
import com.rensalio.stamp.providers.csv.login.CSVLoginActivity;
import com.rensalio.stamp.providers.deezer.api.DeezerApi;
import com.rensalio.stamp.providers.deezer.login.DeezerLoginActivity;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicApi;
import com.rensalio.stamp.providers.googleplaymusic.login.GooglePlayMusicLoginActivity;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.login.PandoraLoginActivity;
import com.rensalio.stamp.providers.spotify.api.SpotifyApi;
import com.rensalio.stamp.providers.spotify.login.SpotifyLoginActivity;
import com.rensalio.stamp.providers.tidal.api.TidalApi;
import com.rensalio.stamp.providers.tidal.login.TidalLoginActivity;
import com.rensalio.stamp.providers.youtube.api.YoutubeApi;
import com.rensalio.stamp.providers.youtube.login.YoutubeLoginActivity;

/**
 * The music services. Names are stored in the preferences, so a constant must never be renamed.
 */
public enum Provider {
    /**
     * Google Play Music takes 100 tracks per add and at most 1000 per playlist. It is the only
     * constant with a size limit.
     */
    GOOGLE_MUSIC("Google Play Music", GooglePlayMusicLoginActivity.class, GooglePlayMusicApi.class,
            R.drawable.provider_googleplaymusic, 100, 1000),
    SPOTIFY("Spotify", SpotifyLoginActivity.class, SpotifyApi.class,
            R.drawable.provider_spotify, 100, Constants.NO_MAX_SIZE),
    APPLE_MUSIC("Apple Music", AppleMusicLoginActivity.class, AppleMusicApi.class,
            R.drawable.provider_applemusic, 100, Constants.NO_MAX_SIZE),
    // Only the first track of an add reaches YouTube, so tracks go one by one.
    YOUTUBE("YouTube", YoutubeLoginActivity.class, YoutubeApi.class,
            R.drawable.provider_youtube, 1, Constants.NO_MAX_SIZE),
    TIDAL("Tidal", TidalLoginActivity.class, TidalApi.class,
            R.drawable.provider_tidal, 100, Constants.NO_MAX_SIZE),
    AMAZON("Amazon Music", AmazonLoginActivity.class, AmazonApi.class,
            R.drawable.provider_amazonmusic, 100, Constants.NO_MAX_SIZE),
    // Each add creates the whole playlist on Pandora.
    PANDORA("Pandora", PandoraLoginActivity.class, PandoraApi.class,
            R.drawable.provider_pandora, Constants.WHOLE_PLAYLIST, Constants.NO_MAX_SIZE),
    // Source only.
    DEEZER("Deezer", DeezerLoginActivity.class, DeezerApi.class,
            R.drawable.provider_deezer, 0, Constants.NO_MAX_SIZE),
    // Each add writes the whole playlist file.
    CSV("CSV", CSVLoginActivity.class, CSVApi.class,
            R.drawable.provider_excel, Constants.WHOLE_PLAYLIST, Constants.NO_MAX_SIZE);

    /**
     * NO_MAX_SIZE is public, so callers can compare getPlaylistMaxSize() against it.
     * WHOLE_PLAYLIST is package-private: as a batch size, Integer.MAX_VALUE is never smaller than
     * a track list, so all tracks fit in one add.
     */
    public static class Constants {
        public static final int NO_MAX_SIZE = -3;
        static final int WHOLE_PLAYLIST = Integer.MAX_VALUE;
    }

    private final String name;
    private final Class<?> loginActivity;
    private final Class<? extends ProviderApi> apiClass;
    private final @DrawableRes int smallIconId;
    private final int addTracksBatchSize;
    private final int playlistMaxSize;

    /**
     * This mutable state lives in an enum constant, so it is shared process-wide by every user of
     * that provider; synchronization covers only its creation in getApi.
     */
    private ProviderApi api;

    Provider(String name, Class<?> loginActivity, Class<? extends ProviderApi> apiClass,
             @DrawableRes int smallIconId, int addTracksBatchSize, int playlistMaxSize) {
        this.name = name;
        this.loginActivity = loginActivity;
        this.apiClass = apiClass;
        this.smallIconId = smallIconId;
        this.addTracksBatchSize = addTracksBatchSize;
        this.playlistMaxSize = playlistMaxSize;
    }

    public String getName() {
        return name;
    }

    public Intent getLoginIntent(Context context) {
        return new Intent(context, loginActivity);
    }

    public @DrawableRes int getSmallIconId() {
        return smallIconId;
    }

    /**
     * The one API instance of this provider, created on first use.
     */
    public synchronized ProviderApi getApi() {
        if (api == null) {
            try {
                // newInstance needs an accessible no-argument constructor on the API class;
                // otherwise the failure surfaces as an IllegalStateException on first use.
                api = apiClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // init runs only this once, right after construction. Later sessions are cleared
            // through ProviderApi.reset, which calls init again.
            api.init();
        }
        return api;
    }

    /**
     * Number of matched tracks sent to the target in one add.
     */
    public int getAddTracksBatchSize() {
        // YouTube gets 1, Pandora and CSV get WHOLE_PLAYLIST, Deezer gets 0, and the rest get 100.
        return addTracksBatchSize;
    }

    /**
     * Most tracks a playlist may hold on the target, -3 when there is no limit.
     */
    public int getPlaylistMaxSize() {
        // Compare the result with Constants.NO_MAX_SIZE rather than with the literal -3.
        return playlistMaxSize;
    }
}
