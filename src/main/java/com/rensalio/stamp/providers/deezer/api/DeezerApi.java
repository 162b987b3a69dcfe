/*
 * Loads a user's Deezer library as playlists with their tracks attached, using the one
 * DeezerConnect client this class keeps. getLibrary fetches the playlist pages first. Inside the
 * same map step it then runs one blocking track fetch per playlist and attaches the results before
 * the list is emitted. init must have run before getLibrary or getDeezerConnect return a usable
 * client. Creating playlists, searching and adding tracks are not offered here and throw
 * UnsupportedOperationException.
 */
package com.rensalio.stamp.providers.deezer.api;

import com.deezer.sdk.network.connect.DeezerConnect;
import com.rensalio.stamp.StampApp;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.ProviderApi;
import com.rensalio.stamp.providers.deezer.api.calls.DeezerGetPlaylists;
import com.rensalio.stamp.providers.deezer.api.calls.DeezerGetTracksForPlaylists;

import io.realm.RealmList;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeezerApi extends ProviderApi {

	private static final String APPLICATION_ID = "YOUR_DEEZER_APP_ID";

	/**
	 * Created once by init and kept across later init calls; the login screen authorizes this same
	 * instance, so the session it gets is the one getLibrary uses.
	 */
	private DeezerConnect deezerConnect;

	@Override protected void init() {
		if (deezerConnect == null) {
			deezerConnect = new DeezerConnect(APPLICATION_ID);
		}

		// Every init ends any stored session on the client, so a later login starts signed out.
		deezerConnect.logout(StampApp.get().getApplicationContext());
	}

	public DeezerConnect getDeezerConnect() {
		return deezerConnect;
	}

	@Override public Observable<RealmList<PlaylistRealm>> getLibrary() {
		return DeezerGetPlaylists.call(deezerConnect)
				.map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
					@Override public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> playlistRealms) {
						// A null playlist list passes through as null and is not iterated.
						if (playlistRealms == null) {
							return null;
						}

						// A final holder lets the error callback, an inner class, hand its
						// Throwable back to this loop.
						final AtomicReference<Throwable> error = new AtomicReference<>();
						for (final PlaylistRealm playlist : playlistRealms) {
							// Immediate schedulers keep this fetch synchronous, so tracks are
							// added before playlistRealms is returned. A playlist whose fetch
							// fails fails the library.
							DeezerGetTracksForPlaylists.call(deezerConnect, playlist)
									.subscribeOn(Schedulers.immediate())
									.observeOn(Schedulers.immediate())
									.subscribe(new Action1<RealmList<TrackRealm>>() {
										@Override public void call(RealmList<TrackRealm> trackRealms) {
											if (trackRealms != null) {
												playlist.addUnprocessedTracks(trackRealms);
											}
										}
									}, new Action1<Throwable>() {
										@Override
										public void call(Throwable throwable) {
											error.set(throwable);
										}
									});
							// Checked after each playlist, so the first failure stops the loop;
							// propagate rethrows it unchecked, and the enclosing map turns that
							// into one onError for the whole library.
							if (error.get() != null) throw Exceptions.propagate(error.get());
						}

						return playlistRealms;
					}
				});
	}

	@Override public Observable<PlaylistRealm> createPlaylist(PlaylistRealm input) {
		throw new UnsupportedOperationException();
	}

	@Override public Observable<TrackRealm> searchTrack(TrackRealm input) {
		throw new UnsupportedOperationException();
	}

	@Override public Observable<PlaylistRealm> addTracksToPlaylist(PlaylistRealm inputPLaylist, List<TrackRealm> tracks) {
		throw new UnsupportedOperationException();
	}
}
