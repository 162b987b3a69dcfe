/*
 * Loads the current migration session's candidate playlists and saves the user's choice as pending
 * playlists. init checks that a source provider is stored and switches to a new session id if a
 * valid session exists for the old one. load then runs a SessionFRO query. On ready, finalizeLoad
 * reads the session again by id, publishes its candidate playlists and sets state to READY. Any
 * failure sets ERROR and releases the session and the query through deinit. pick writes the
 * selection inside a realmMT transaction and reports through pickingState and pickingError. deinit
 * also runs when the view model is cleared.
 */
package com.rensalio.stamp.ui.stamp.pick;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.rensalio.stamp.data.BaseLiveData;
import com.rensalio.stamp.data.realm.fetchable.SessionFRO;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.ui.common.BaseViewModel;

import io.realm.ObjectChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class PickViewModel extends BaseViewModel {

    // IDLE, LOADING, READY or ERROR
    public final BaseLiveData<Integer> state = new BaseLiveData<>(State.IDLE);

    /**
     * Holds the session's candidate playlists once loading has succeeded; it stays unset until
     * then.
     */
    public final BaseLiveData<OrderedRealmCollection<PlaylistRealm>> playlists = new BaseLiveData<>();

    // IDLE, LOADING while picking, READY on success, ERROR
    public final BaseLiveData<Integer> pickingState = new BaseLiveData<>(State.IDLE);

    public final BaseLiveData<Throwable> pickingError = new BaseLiveData<>();

    private SessionRealm sessionRealm;
    private SessionFRO sessionFRO;
    private MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;

    public PickViewModel(MigrationSharedPreferencesDAO migrationSharedPreferencesDAO) {
        this.migrationSharedPreferencesDAO = migrationSharedPreferencesDAO;
    }

    @Override
    protected void onCleared() {
        deinit();
        super.onCleared();
    }

    public void init() {
        // A call while LOADING does nothing, so retry taps during a load cannot start a second
        // query.
        if(state.getValue() != State.LOADING) {
            state.setValue(State.LOADING);

            // Without a stored source provider no query is made and state goes straight to ERROR.
            if(migrationSharedPreferencesDAO.getSourceProvider() == null) {
                deinitWithStateError();
            } else {
                // Get session
                sessionRealm = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());

                // If a session already exists, switch to a new session id
                if(isSessionRealmValid()) {
                    migrationSharedPreferencesDAO.setSessionId(UUID.randomUUID().toString());
                }

                // load reads the session id back from preferences, so after the switch above it
                // queries under the new id.
                load();
            }
        }
    }

    private void load() {
        sessionFRO = new SessionFRO(realmMT, migrationSharedPreferencesDAO.getSessionId(), migrationSharedPreferencesDAO.getSourceProvider()) {
            @Override
            public void onReady(SessionRealm resource) {
                finalizeLoad();
                // finalizeLoad may already have released and cleared it
                if(sessionFRO != null)
                    sessionFRO.release();
            }

            @Override
            public void onChange(SessionRealm resource, @Nullable ObjectChangeSet changeSet) {

            }

            @Override
            public void onError(Throwable e) {
                // A failed query ends in ERROR and releases the query along with any session
                // reference.
                deinitWithStateError();
            }
        };
        sessionFRO.query();
    }

    private void finalizeLoad() {
        // Get session
        sessionRealm = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());

        if(!isSessionRealmValid()) {
            deinitWithStateError();
        } else {
            playlists.setValue(sessionRealm.realmGet$candidatePlaylists());

            state.setValue(State.READY);
        }
    }

    private void deinitWithStateError() {
        // State is set before deinit clears the fields, so observers see ERROR no matter what
        // deinit then releases.
        state.setValue(State.ERROR);

        deinit();
    }

    private void deinit() {
        // Listeners are removed only from a valid object; an invalid or missing session is simply
        // dropped.
        if(isSessionRealmValid())
            sessionRealm.removeAllChangeListeners();

        sessionRealm = null;

        if(sessionFRO != null)
            sessionFRO.release();

        sessionFRO = null;
    }

    private boolean isSessionRealmValid() {
        return sessionRealm != null && sessionRealm.isValid();
    }

    public void pick(List<String> excludedIds) {
        // A second call while picking (LOADING) is ignored.
        if(pickingState.getValue() != State.LOADING) {
            pickingState.setValue(State.LOADING);

            // Excluding as many ids as there are candidates means nothing is picked. Example: 3
            // candidates and 3 excluded ids gives ERROR with a message. The size comparison
            // depends on the ids being unique, which the adapter guarantees.
            if(excludedIds == null || excludedIds.size() == sessionRealm.realmGet$candidatePlaylists().size()) {
                pickingState.setValue(State.ERROR);
                pickingError.setValue(new Throwable("You must pick at least one playlist"));
            } else {
                // Any exception inside the transaction cancels it, so realmMT is never left
                // mid-transaction or holding a partial write.
                realmMT.beginTransaction();

                try {
                    if(excludedIds.isEmpty()) {
                        // With no exclusions, all candidates are used directly and the query below
                        // is skipped.
                        sessionRealm.setPendingPlaylists(sessionRealm.realmGet$candidatePlaylists());
                    } else {
                        // Selects the candidates whose sourceId is not among the excluded ids.
                        // Example: candidates a, b, c, d with a and b excluded gives c and d.
                        RealmResults<PlaylistRealm> pickedPlaylists = sessionRealm.realmGet$candidatePlaylists().where()
                                .not()
                                .in("sourceId", excludedIds.toArray(new String[0]))
                                .findAll();

                        sessionRealm.setPendingPlaylists(pickedPlaylists);
                    }

                    realmMT.commitTransaction();
                    pickingState.setValue(State.READY);

                } catch (Exception e) {
                    realmMT.cancelTransaction();
                    pickingState.setValue(State.ERROR);
                    pickingError.setValue(e);
                }
            }
        }
    }

    /**
     * Builds PickViewModel instances from an injected migration preferences DAO. create ignores
     * modelClass and always returns a PickViewModel cast to T.
     */
    public static class Factory extends BaseViewModel.Factory<PickViewModel> {

        @Inject
        public MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;

        @Inject
        public Factory() {
            super(PickViewModel.class);
        }

        @Override
        @NonNull
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Uses the injected field, so it must already be set when the lifecycle machinery
            // calls create.
            return (T) new PickViewModel(migrationSharedPreferencesDAO);
        }
    }
}
