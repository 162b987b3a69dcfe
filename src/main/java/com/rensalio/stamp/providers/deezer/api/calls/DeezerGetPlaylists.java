/*
 * Builds a cold Observable that, once subscribed, pages through the current user's playlists with
 * blocking requests and emits them all as one list of PlaylistRealm. Any exception from a request
 * or from parsing reaches the subscriber as onError.
 */
package com.rensalio.stamp.providers.deezer.api.calls;

import com.deezer.sdk.model.PaginatedList;
import com.deezer.sdk.model.Playlist;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.request.DeezerRequest;
import com.deezer.sdk.network.request.DeezerRequestFactory;
import com.deezer.sdk.network.request.JsonUtils;
import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;

import io.realm.RealmList;

import java.util.concurrent.Callable;

import rx.Observable;

public class DeezerGetPlaylists {
	public static Observable<RealmList<PlaylistRealm>> call(final DeezerConnect deezerConnect) {
		return Observable.fromCallable(new Callable<RealmList<PlaylistRealm>>() {
			@Override public RealmList<PlaylistRealm> call() throws Exception {
				DeezerRequest request = DeezerRequestFactory.requestCurrentUserPlaylists();

				RealmList<PlaylistRealm> output = new RealmList<>();

				// One loop pass per page: three pages, the first two carrying a next URL, mean
				// three requests and one emitted list.
				while (request != null) {
					String JSON = deezerConnect.requestSync(request);

					PaginatedList<Playlist> input = (PaginatedList<Playlist>) JsonUtils.deserializeJson(JSON);

					for (Playlist playlist : input) {
						PlaylistRealm playlistRealm = PlaylistRealmDAO.create(playlist);
						// Playlists that PlaylistRealmDAO.create turns into null are left out, so
						// the list can be shorter than the pages.
						if (playlistRealm != null) {
							output.add(playlistRealm);
						}
					}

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
