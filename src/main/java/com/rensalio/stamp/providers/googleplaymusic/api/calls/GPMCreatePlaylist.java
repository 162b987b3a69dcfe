/*
 * Creates a new playlist on the remote service from a local playlist's title and emits the local
 * record for the id the service assigns. `call` wraps the title in a request holding one "create"
 * mutation and sends it with "json". It then passes the id from the first mutate response to
 * `PlaylistRealmDAO.createUpdate`. If no id comes back, null is emitted; request failures are
 * logged and re-emitted as errors.
 */
package com.rensalio.stamp.providers.googleplaymusic.api.calls;

import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicService;
import com.rensalio.stamp.providers.googleplaymusic.api.models.createplaylist.GPMCreatePlaylistResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class GPMCreatePlaylist {
    public static Observable<PlaylistRealm> call(final GooglePlayMusicService service, final PlaylistRealm input) {
        // Only the title is taken from the input; the new record is built from the returned id,
        // not from `input`.
        return service.createPlaylist("json", new Request(input.realmGet$title()))
                .map(new Func1<GPMCreatePlaylistResult, PlaylistRealm>() {
                    @Override
                    public PlaylistRealm call(GPMCreatePlaylistResult input) {
                        // The first mutate response must be present and carry a non-empty id.
                        // Otherwise null is emitted instead of an error, so subscribers must check
                        // for null.
                        return input != null && input.getMutateResponse() != null && !input.getMutateResponse().isEmpty() && input.getMutateResponse().get(0) != null && input.getMutateResponse().get(0).getId() != null && !input.getMutateResponse().get(0).getId().isEmpty()
                                ? PlaylistRealmDAO.createUpdate(input.getMutateResponse().get(0).getId())
                                : null;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PlaylistRealm>>() {
                    @Override
                    public Observable<? extends PlaylistRealm> call(Throwable throwable) {
                        // The same throwable is re-emitted after logging, so the error still
                        // reaches subscribers.
                        throwable.printStackTrace();
                        return Observable.error(throwable);
                    }
                });
    }

    public static class Request {
        private List<Request.Mutation> mutations;

        public Request(String name) {
            this.mutations = new ArrayList<>();
            // Exactly one mutation is sent, because this request creates a single playlist.
            mutations.add(new Mutation(name));
        }

        class Mutation {
            private Request.Mutation.Create create;

            Mutation(String name) {
                this.create = new Request.Mutation.Create(name);
            }

            class Create {
                private String name;
                private String type;
                private int lastModifiedTimestamp;
                private int creationTimestamp;
                private boolean deleted;
                /**
                 * The type is fixed to "USER_GENERATED" and `deleted` to false. The two timestamps
                 * are sent as 0 and -1 rather than taken from the clock.
                 */
                Create(String name) {
                    this.name = name;
                    this.type = "USER_GENERATED";
                    this.lastModifiedTimestamp = 0;
                    this.creationTimestamp = -1;
                    this.deleted = false;
                }
            }
        }
    }
}
