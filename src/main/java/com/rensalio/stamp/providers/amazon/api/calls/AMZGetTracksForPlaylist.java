/*
 * Fetches every track of one playlist by paging through AmazonService.getTracksForPlaylist and
 * merges the pages into one RealmList of TrackRealm. A counter stream drives the paging. Each step
 * sends a Request carrying the playlist's source id, the config's device and customer values, and
 * the page token saved from the previous response. Two shared atomics, the page token and a
 * last-call flag, link the request, mapping and stop steps, so requests must run strictly one
 * after another. Request is the body sent for each page.
 */
package com.rensalio.stamp.providers.amazon.api.calls;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.amazon.api.AmazonApi;
import com.rensalio.stamp.providers.amazon.api.AmazonService;
import com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist.AMZGetTracksForPlaylistResult;
import com.rensalio.stamp.providers.amazon.api.models.gettracksforplaylist.Track;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AMZGetTracksForPlaylist {

    /**
     * Emits a single merged list once paging ends. Errors are printed and then passed on unchanged
     * to the subscriber.
     */
    public static Observable<RealmList<TrackRealm>> call(final AmazonService service, final AmazonApi.Config config, final PlaylistRealm playlist) {
        // Set by takeWhile when the page with no next token passes; from then on no more requests
        // are sent.
        final AtomicBoolean lastCall = new AtomicBoolean(false);
        // Starts null so the first request asks for the first page; map stores each accepted
        // response's next token here.
        final AtomicReference<String> pageToken = new AtomicReference<>(null);

        // The range only serves as a page counter, far larger than any playlist needs. concatMap
        // subscribes to one inner request at a time, so each request reads the token stored by the
        // response before it.
        return Observable.range(0, Integer.MAX_VALUE - 1)
                .concatMap(new Func1<Integer, Observable<? extends AMZGetTracksForPlaylistResult>>() {
                    @Override
                    public Observable<? extends AMZGetTracksForPlaylistResult> call(Integer num) {
                        if(!lastCall.get()) {
                            return service.getTracksForPlaylist(config.realm, "com.amazon.musicplaylist.model.MusicPlaylistService.getPlaylistsByIdV2",
                                    new Request(playlist.realmGet$sourceId(), config, pageToken.get()));
                        }
                        // After the last page, each further number yields a single null, which
                        // takeWhile rejects.
                        return Observable.just(null);
                    }
                }).map(new Func1<AMZGetTracksForPlaylistResult, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(AMZGetTracksForPlaylistResult amzGetTracksForPlaylistResult) {
                        RealmList<TrackRealm> trackRealms = null;
                        // A page is accepted only when the response holds exactly one playlist;
                        // any other response maps to null and leaves pageToken as it was.
                        if(amzGetTracksForPlaylistResult != null && amzGetTracksForPlaylistResult.getPlaylists() != null && amzGetTracksForPlaylistResult.getPlaylists().size() == 1){
                            //Breaking Infinite Paging Loop on Last Page
                            pageToken.set(amzGetTracksForPlaylistResult.getNextPageToken());

                            trackRealms = new RealmList<>();
                            if (amzGetTracksForPlaylistResult.getPlaylists().get(0).getTracks() != null) {
                                for (Track track : amzGetTracksForPlaylistResult.getPlaylists().get(0).getTracks()) {
                                    // Tracks for which create returns null are dropped from the
                                    // page.
                                    TrackRealm trackRealm = TrackRealmDAO.create(track);
                                    if (trackRealm != null) {
                                        trackRealms.add(trackRealm);
                                    }
                                }
                            }
                        }
                        return trackRealms;
                    }
                }).takeWhile(new Func1<RealmList<TrackRealm>, Boolean>() {
                    @Override
                    public Boolean call(RealmList<TrackRealm> trackRealmRealmList) {
                        // Pages returning tokens A, B and then null pass as follows. A and B pass
                        // because the token is non-null. The third passes because compareAndSet
                        // flips lastCall from false to true. The null emitted after it fails both
                        // tests and ends the stream. The first item always passes, since the token
                        // starts null and lastCall starts false.
                        return pageToken.get() != null || lastCall.compareAndSet(false, true);
                    }
                }).reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
                    @Override
                    public RealmList<TrackRealm> call(RealmList<TrackRealm> trackRealmRealmList, RealmList<TrackRealm> trackRealmRealmList2) {
                        // A fresh list is built at each step so pages are joined in request order,
                        // and null pages add nothing. With only one accepted item, reduce never
                        // calls this, so a one-page playlist yields that page's list as is, or
                        // null when its only response was rejected.
                        RealmList<TrackRealm> reducedTrackRealms = new RealmList<>();
                        if(trackRealmRealmList != null) {
                            reducedTrackRealms.addAll(trackRealmRealmList);
                        }
                        if(trackRealmRealmList2 != null) {
                            reducedTrackRealms.addAll(trackRealmRealmList2);
                        }
                        return reducedTrackRealms;
                    }
                }).last().onErrorResumeNext(new Func1<Throwable, Observable<RealmList<TrackRealm>>>() {
                    @Override
                    public Observable<RealmList<TrackRealm>> call(Throwable throwable) {
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Body of one page request. Its fields are only set in the constructors and are what call
     * hands to service.getTracksForPlaylist.
     */
    public static class Request {

        private List<String> playlistIds;
        private List<String> requestedMetadata;

        private String deviceId;
        private String deviceType;
        private String musicTerritory;
        private String customerId;
        private String pageToken;

        /**
         * Copies device, territory and customer values out of the config in the order the full
         * constructor expects. pageToken is null for the first page.
         */
        public Request(String playlistId, AmazonApi.Config config, String pageToken){
            this(playlistId, config.deviceId, config.deviceType, config.musicTerritory, config.customerId, pageToken);
        }

        public Request(String playlistId, String deviceId, String deviceType, String musicTerritory, String customerId, String pageToken) {
            // The body takes a list of ids, but each request here carries exactly one playlist.
            this.playlistIds = new ArrayList<>();
            this.playlistIds.add(playlistId);

            requestedMetadata = new ArrayList<>();
            requestedMetadata.add("albumName");
            requestedMetadata.add("artistName");
            requestedMetadata.add("title");

            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.musicTerritory = musicTerritory;
            this.customerId = customerId;
            this.pageToken = pageToken;
        }
    }

}
