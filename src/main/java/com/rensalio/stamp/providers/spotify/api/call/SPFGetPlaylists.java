/*
 * Fetches all playlists the service returns, page by page, and emits them as one list with a
 * library placeholder in front. An endless page counter drives requests of 50 items in order. Each
 * page becomes PlaylistRealm records, takeWhile ends the stream once the total from the first
 * response is covered, reduce concatenates the pages, and a placeholder built from the config is
 * inserted at the front. The three atomic holders are state shared by these callbacks and are
 * created fresh for each call.
 */
package com.rensalio.stamp.providers.spotify.api.call;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.spotify.api.SpotifyApi;
import com.rensalio.stamp.providers.spotify.api.SpotifyService;
import com.rensalio.stamp.providers.spotify.api.models.getplaylists.Playlist;
import com.rensalio.stamp.providers.spotify.api.models.getplaylists.SPFGetPlaylistsResult;

import io.realm.RealmList;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class SPFGetPlaylists {
  public static Observable<RealmList<PlaylistRealm>> call(SpotifyService service, final SpotifyApi.Config config) {
    // Set once the final page has been let through; after that, requests are replaced by a null
    // item that ends the stream.
    final AtomicBoolean lastCall = new AtomicBoolean(false);
    // Offset as counter
    final AtomicInteger offset = new AtomicInteger(0);
    // -1 means the total is not known yet.
    final AtomicLong nrOfPlaylists = new AtomicLong(-1);

    return Observable.range(0, Integer.MAX_VALUE - 1)
        .concatMap(new Func1<Integer, Observable<SPFGetPlaylistsResult>>() {
          @Override public Observable<SPFGetPlaylistsResult> call(Integer page) {
            // getAndSet returns this page's start and stores the next page's start, so during page
            // 2 the request uses 100 while offset already holds 150.
            return lastCall.get() ? Observable.just(null) : service.getPlaylists(50, offset.getAndSet((page + 1) * 50));
          }
        })
        .map(new Func1<SPFGetPlaylistsResult, RealmList<PlaylistRealm>>() {
          @Override public RealmList<PlaylistRealm> call(SPFGetPlaylistsResult input) {
            if(input == null || input.getTotal() == null || input.getItems() == null) return null;

            // Only the first response's total is kept; totals on later pages are ignored.
            if(nrOfPlaylists.get() == -1) {
              nrOfPlaylists.set(input.getTotal());
            }

            RealmList<PlaylistRealm> output = new RealmList<>();
            for(Playlist playlist : input.getItems()) {
              // Make sure not to add null items
              PlaylistRealm playlistRealm = PlaylistRealmDAO.create(playlist);
              if(playlistRealm != null) {
                output.add(playlistRealm);
              }
            }
            return output;
          }
        })
        .takeWhile(new Func1<RealmList<PlaylistRealm>, Boolean>() {
          // With a total of 120, the pages at 0 and 50 pass because 120 exceeds the stored 50 and
          // 100. The page at 100 leaves 150, so the compareAndSet lets it through once. The next
          // item is the null placeholder, the compareAndSet fails, and the stream completes after
          // three pages. A total of 0 lets one empty page through.
          @Override public Boolean call(RealmList<PlaylistRealm> input) {
            //noinspection SimplifiableIfStatement
            if(nrOfPlaylists.get() > offset.get()) return true;
            return lastCall.compareAndSet(false, true);
          }
        })
        .reduce(new Func2<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
          @Override public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> input1, RealmList<PlaylistRealm> input2) {
            // Each step builds a new list; null pages add nothing.
            RealmList<PlaylistRealm> output = new RealmList<>();
            if(input1 != null) output.addAll(input1);
            if(input2 != null) output.addAll(input2);
            return output;
          }
        })
        .last()
        .map(new Func1<RealmList<PlaylistRealm>, RealmList<PlaylistRealm>>() {
          @Override public RealmList<PlaylistRealm> call(RealmList<PlaylistRealm> input) {
            // Index 0 puts the library placeholder ahead of every fetched playlist.
            input.add(0, createFakeLibrary(config));
            return input;
          }
        })
        .onErrorResumeNext(new Func1<Throwable, Observable<RealmList<PlaylistRealm>>>() {
          @Override public Observable<RealmList<PlaylistRealm>> call(Throwable input) {
            input.printStackTrace();
            return Observable.error(input);
          }
        });
  }

  /**
   * @return a fake playlist standing for the Spotify library
   */
  private static PlaylistRealm createFakeLibrary(SpotifyApi.Config config) {
    // Only the title and the source id are set, the id coming from the config.
    PlaylistRealm fakePlaylist = new PlaylistRealm();
    fakePlaylist.setTitle("Library");
    fakePlaylist.setSourceId(config.libraryFakeId);
    return fakePlaylist;
  }
}
