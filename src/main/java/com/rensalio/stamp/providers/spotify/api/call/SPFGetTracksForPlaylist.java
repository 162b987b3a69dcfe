/*
 * Downloads every track of one playlist page by page and emits them as one list. The request is
 * addressed by the playlist's extra1 and sourceId values, and page offsets are 100 apart. Pages
 * are requested in order from an endless counter and converted to TrackRealm records. takeWhile
 * stops after the first empty or unreadable page, and reduce concatenates all pages into a fresh
 * list. lastCall is shared by the callbacks and is created per call.
 */
package com.rensalio.stamp.providers.spotify.api.call;

import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.spotify.api.SpotifyService;
import com.rensalio.stamp.providers.spotify.api.models.gettracksforlibraryorplaylist.Item;
import com.rensalio.stamp.providers.spotify.api.models.gettracksforlibraryorplaylist.SPFGetTracksForLibraryOrPlaylistResult;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class SPFGetTracksForPlaylist {
  public static Observable<RealmList<TrackRealm>> call(SpotifyService service, final PlaylistRealm inputPlaylist) {
    // Becomes true when the first empty page is let through; the next request is then replaced by
    // a null item.
    final AtomicBoolean lastCall = new AtomicBoolean(false);

    return Observable.range(0, Integer.MAX_VALUE - 1)
        .concatMap(new Func1<Integer, Observable<SPFGetTracksForLibraryOrPlaylistResult>>() {
          @Override public Observable<SPFGetTracksForLibraryOrPlaylistResult> call(Integer page) {
            // The call takes no page size, so the step of 100 must match the size of the pages
            // returned, or items are skipped or fetched twice. Page 2 asks from item 200.
            return lastCall.get() ? Observable.just(null) :
                service.getTracksForPlaylist(inputPlaylist.realmGet$extra1(), inputPlaylist.realmGet$sourceId(), page * 100);
          }
        })
        .map(new Func1<SPFGetTracksForLibraryOrPlaylistResult, RealmList<TrackRealm>>() {
          @Override public RealmList<TrackRealm> call(SPFGetTracksForLibraryOrPlaylistResult input) {
            // A missing body or item list becomes null and is handled like an empty page below.
            if(input == null || input.getItems() == null) return null;

            RealmList<TrackRealm> output = new RealmList<>();
            for(Item item : input.getItems()) {
              // Make sure not to add null items
              TrackRealm trackRealm = TrackRealmDAO.create(item.getTrack());
              // Tracks the DAO cannot build are left out instead of stored as null.
              if(trackRealm != null) {
                output.add(trackRealm);
              }
            }
            return output;
          }
        })
        .takeWhile(new Func1<RealmList<TrackRealm>, Boolean>() {
          // For 250 tracks, pages 0, 1 and 2 bring 100, 100 and 50 items and pass. Page 3 is empty
          // and passes once via the compareAndSet. The null placeholder for page 4 fails it, and
          // the stream completes.
          @Override
          public Boolean call(RealmList<TrackRealm> input) {
            //noinspection SimplifiableIfStatement
            if(input != null && !input.isEmpty()) return true;
            return lastCall.compareAndSet(false, true);
          }
        })
        .reduce(new Func2<RealmList<TrackRealm>, RealmList<TrackRealm>, RealmList<TrackRealm>>() {
          @Override
          public RealmList<TrackRealm> call(RealmList<TrackRealm> input1, RealmList<TrackRealm> input2) {
            // Merging into a new list keeps earlier pages first and skips null pages.
            RealmList<TrackRealm> output = new RealmList<>();
            if(input1 != null) output.addAll(input1);
            if(input2 != null) output.addAll(input2);
            return output;
          }
        })
        .last()
        .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<TrackRealm>>>() {
          @Override public Observable<RealmList<TrackRealm>> call(Throwable input) {
            input.printStackTrace();
            return Observable.error(input);
          }
        });
  }
}
