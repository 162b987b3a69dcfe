/*
 * Adds tracks to an existing remote playlist and reports the outcome as a playlist record. `call`
 * turns each track into one "create" mutation that links the track's target id to the playlist's
 * target id. It sends them all in one request and maps the reply to
 * `PlaylistRealmDAO.createUpdate` for that playlist. A reply that is not "OK" gives a null item,
 * while transport or parse failures are logged and passed on as errors.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicService;
import com.rensalio.stamp.providers.googleplaymusic.api.models.addtrackstoplaylist.GPMAddTracksToPlaylistResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.functions.Func1;

public class GPMAddTracksToPlaylist {
    public static Observable<PlaylistRealm> call(final GooglePlayMusicService service,
                                                 final PlaylistRealm inputPlaylist,
                                                 final List<TrackRealm> inputTracks) {
        // Read once here so the mapping function below can build the result without touching
        // `inputPlaylist` again.
        final String targetId = inputPlaylist.realmGet$targetId();
        return service.addTracksToPlaylist("json", new Request(inputTracks, inputPlaylist.realmGet$targetId()))
                .map(new Func1<GPMAddTracksToPlaylistResult, PlaylistRealm>() {
                    @Override
                    public PlaylistRealm call(GPMAddTracksToPlaylistResult input) {
                        // Only the first mutate response is checked, even when several tracks were
                        // sent. Its response code must equal "OK" exactly. A null reply, an empty
                        // list or any other code emits null rather than an error, so subscribers
                        // must check for null.
                        return input != null && input.getMutateResponse() != null && !input.getMutateResponse().isEmpty() && input.getMutateResponse().get(0) != null && input.getMutateResponse().get(0).getResponseCode() != null && !input.getMutateResponse().get(0).getResponseCode().isEmpty() && input.getMutateResponse().get(0).getResponseCode().equals("OK")
                                ? PlaylistRealmDAO.createUpdate(targetId)
                                : null;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                    @Override
                    public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                        // The stack trace is printed, then the same throwable is re-emitted, so
                        // subscribers still receive the failure.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    public static class Request {
        private List<Request.Mutation> mutations;

        /**
         * One mutation per track, in the list's order. An empty track list gives a request with an
         * empty mutations list.
         */
        public Request(List<TrackRealm> tracks, String playlistId) {
            this.mutations = new ArrayList<>();
            for (TrackRealm track : tracks) {
                mutations.add(new Mutation(track.realmGet$targetId(), playlistId));
            }
        }

        class Mutation {
            private Request.Mutation.Create create;

            Mutation(String trackId, String playlistId) {
                this.create = new Request.Mutation.Create(trackId, playlistId);
            }

            class Create {
                private String trackId;
                private String lastModifiedTimestamp;
                private String playlistId;
                private String creationTimestamp;
                private String deleted;
                private String clientId;
                /**
                 * These fields are only set here and never read in this class; the object is
                 * passed whole to the service method.
                 */
                private String source = "2";

                Create(String trackId, String playlistId) {
                    this.trackId = trackId;
                    this.lastModifiedTimestamp = "0";
                    this.playlistId = playlistId;
                    // Each mutation gets its own client id, so a batch of tracks carries distinct
                    // ids unless the random draws collide.
                    this.clientId = getRandomClientId();
                    this.creationTimestamp = "-1";
                    this.deleted = "false";
                }
                /**
                 * Draws eight random values from 0 to 65535 and writes each in lowercase hex
                 * without leading zeros. Groups one and two are joined, then a hyphen follows
                 * groups two to five, and groups six to eight are joined. With four-digit groups
                 * this gives the 8-4-4-4-12 shape, for example
                 * "1a2b3c4d-5e6f-7a8b-9c0d-1e2f3a4b5c6d". A small value such as 255 gives "ff", so
                 * groups can be shorter.
                 */
                private String getRandomClientId() {
                    Random r = new Random();
                    String result = "";
                    result += Integer.toString(r.nextInt(65536),16);
                    result += Integer.toString(r.nextInt(65536),16) + "-";
                    result += Integer.toString(r.nextInt(65536),16) + "-";
                    result += Integer.toString(r.nextInt(65536),16) + "-";
                    result += Integer.toString(r.nextInt(65536),16) + "-";
                    result += Integer.toString(r.nextInt(65536),16);
                    result += Integer.toString(r.nextInt(65536),16);
                    result += Integer.toString(r.nextInt(65536),16);
                    return result;
                }
            }
        }
    }
}
