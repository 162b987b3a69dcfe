/*
 * Pages through the user's owned playlists 100 at a time and merges every page into one RealmList.
 * Three shared atomics drive the loop: offset holds the start of the next page, nrOfPlaylists
 * holds the total reported by the latest response, and lastCall records that the final page has
 * been fetched. concatMap sends one request per page index, in order. After each page, takeWhile
 * decides whether to continue, and reduce joins the pages while skipping nulls.
 */
package com.rensalio.stamp.providers.amazon.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.api.AmazonService;
import com.rensalio.stamp.providers.amazon.api.models.getplaylists.AMZGetPlaylistsResult;
import com.rensalio.stamp.providers.amazon.api.models.getplaylists.Playlist;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AMZGetPlaylists {

    public static Observable<RealmList<PlaylistRealm>> call(final AmazonService service, final AmazonApi.Config config) {

        final AtomicBoolean lastCall = new AtomicBoolean(false);
        final AtomicLong offset = new AtomicLong(0);
        final AtomicLong nrOfPlaylists = new AtomicLong(0);

        // The range serves as an open-ended page counter; takeWhile ends the stream long before
        // the range runs out.
        return Observable.range(0, Integer.MAX_VALUE - 1).concatMap(new Func1<Integer, Observable<? extends AMZGetPlaylistsResult>>() {
            @Override
            public Observable<? extends AMZGetPlaylistsResult> call(Integer page) {
                if (!lastCall.get()) {
                    return service.getPlaylists(config.realm,
                            "com.amazon.musicplaylist.model.MusicPlaylistService.getOwnedPlaylistsInLibrary",
                            new Request(100, offset.getAndSet((page + 1) * 100), config));
                } else {
                    // After the last page, no request is made. The null item flows through map as
                    // a null list, and takeWhile rejects it.
                    return Observable.just(null);
                }
            }
        }).map(new Func1<AMZGetPlaylistsResult, RealmList<PlaylistRealm>>() {
            @Override
            public RealmList<PlaylistRealm> call(AMZGetPlaylistsResult input) {
                RealmList<PlaylistRealm> output = null;
                // If a response lacks the playlists or the count, the page becomes null and
                // nrOfPlaylists keeps its earlier value (0 on the first page), so the loop ends
                // after this page.
                if (input != null && input.getPlaylists() != null && input.getNumberOfOwnedPlaylists() != null) {
                    nrOfPlaylists.set(input.getNumberOfOwnedPlaylists());

                    output = new RealmList<>();
                    for (Playlist playlist : input.getPlaylists()) {
                        PlaylistRealm playlistRealm = PlaylistRealmDAO.create(playlist);
                        // Playlists that PlaylistRealmDAO.create returns as null are dropped from
                        // the page.
                        if (playlistRealm != null) output.add(playlistRealm);
                    }
                }
                return output;
            }
        }).takeWhile(new Func1<RealmList<PlaylistRealm>, Boolean>() {
            @Override
            public Boolean call(RealmList<PlaylistRealm> playlistRealms) {
                // Continues while the reported total is past the offset that the next page would
                // start at. With 150 playlists, page 0 leaves offset at 100 and 150 > 100
                // continues, while page 1 leaves 200 and falls through to the check below.
                if (nrOfPlaylists.get() > offset.get()) {
                    return true;
                } else {
                    // compareAndSet succeeds only once, so the page that reached the end is still
                    // let through and lastCall is set. The next item fails the check and ends the
                    // stream. With 50 playlists, page 0 is kept this way and page 1 stops the
                    // loop.
                    return lastCall.compareAndSet(false, true);
                }
            }
        }).reduce(new Func2<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
            @Override
            public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> input1, RealmList<PlaylistRealm> input2) {
                // Builds a new list for each step and skips null pages, so a final null page adds
                // nothing.
                RealmList<PlaylistRealm> output = new RealmList<>();
                if (input1 != null) output.addAll(input1);
                if (input2 != null) output.addAll(input2);
                return output;
            }
        }).last().onErrorResumeNext(new Func1<Throwable, Observable<RealmList<PlaylistRealm>>>() {
            @Override
            public Observable<RealmList<PlaylistRealm>> call(Throwable throwable) {
                // Logs the failure and re-emits the same error, so a failed page fails the whole
                // library fetch.
                throwable.printStackTrace();
                return Observable.error(throwable);
            }
        });
    }

    public static class Request {
        private long entryOffset;
        private int pageSize;
        private String customerId, deviceType, deviceId, musicTerritory;

        public Request(int pageSize, long entryOffset, AmazonApi.Config config) {
            this(pageSize, entryOffset, config.customerId, config.deviceType, config.deviceId, config.musicTerritory);
        }

        /**
         * pageSize and entryOffset choose the slice; the session fields come from Config and are
         * sent with every page.
         */
        public Request(int pageSize, long entryOffset, String customerId, String deviceType, String deviceId, String musicTerritory) {
            this.pageSize = pageSize;
            this.entryOffset = entryOffset;
            this.customerId = customerId;
            this.deviceType = deviceType;
            this.deviceId = deviceId;
            this.musicTerritory = musicTerritory;
        }
    }
}
