/*
 * Builds a cold Observable that, once subscribed, fetches every page of one playlist's tracks with
 * blocking requests and emits them as a single list of TrackRealm.
 */
package com.rensalio.stamp.providers.deezer.api.calls;

import com.deezer.sdk.model.PaginatedList;
import com.deezer.sdk.model.Track;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.request.DeezerRequest;
import com.deezer.sdk.network.request.DeezerRequestFactory;
import com.deezer.sdk.network.request.JsonUtils;
import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;

import io.realm.RealmList;

import java.util.concurrent.Callable;

import rx.Observable;

public class DeezerGetTracksForPlaylists {
	public static Observable<RealmList<TrackRealm>> call(final DeezerConnect deezerConnect, final PlaylistRealm playlistRealm) {
		return Observable.fromCallable(new Callable<RealmList<TrackRealm>>() {
			@Override public RealmList<TrackRealm> call() throws Exception {
				// The playlist's sourceId must be a numeric string; a value such as "abc" makes
				// Long.valueOf throw inside the callable, so it arrives as onError on
				// subscription, not when call is invoked.
				DeezerRequest request = DeezerRequestFactory.requestPlaylistTracks(Long.valueOf(playlistRealm.realmGet$sourceId()));

				RealmList<TrackRealm> output = new RealmList<>();

				while (request != null) {
					String JSON = deezerConnect.requestSync(request);

					PaginatedList<Track> input = (PaginatedList<Track>) JsonUtils.deserializeJson(JSON);

					for (Track track : input) {
						TrackRealm trackRealm = TrackRealmDAO.create(track);
						// Tracks that TrackRealmDAO.create turns into null are skipped.
						if (trackRealm != null) {
							output.add(trackRealm);
						}
					}

					// The first request is always made, and the loop stops at the first page whose
					// next URL is null.
					if (input.getNextUrl() != null) {
						request = new DeezerRequest(input.getNextUrl());
					} else {
						request = null;
					}
				}

				return output;
			}
		});
	}
}
