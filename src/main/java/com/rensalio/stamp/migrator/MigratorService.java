/*
 * Runs playlist migration as a foreground Android service driven by a Realm change listener on the
 * session object: every step writes the session's next action in a main-thread transaction, and
 * the listener dispatches on that action to the matching step. Control moves through getPlaylist,
 * createPlaylist, getTrack, searchTrack and addTracks, and the three network steps call the target
 * provider's API on an IO thread and write results back on the main thread. Because progress is
 * stored in the Realm session, a step that finds a playlist already created or a track already
 * chosen skips ahead. The status field gates every step and callback, so once stop() moves it away
 * from PROCESSING nothing further runs, and end states and failures reach the UI through EventBus.
 */
package com.rensalio.stamp.migrator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.rensalio.stamp.config.StampNotifications;
import com.rensalio.stamp.data.realm.RealmManager;
import com.rensalio.stamp.data.realm.managers.PlaylistRealmDAO;
import com.rensalio.stamp.data.realm.managers.SessionRealmDAO;
import com.rensalio.stamp.data.realm.managers.TrackRealmDAO;
import com.rensalio.stamp.data.realm.models.PlaylistRealm;
import com.rensalio.stamp.data.realm.models.SessionRealm;
import com.rensalio.stamp.data.realm.models.TrackRealm;
import com.rensalio.stamp.data.sharedpreferences.migration.MigrationSharedPreferencesDAO;
import com.rensalio.stamp.events.migration.ActionDetailsUpdateEvent;
import com.rensalio.stamp.events.migration.FinishedMigrationEndEvent;
import com.rensalio.stamp.events.migration.NoPremiumMigrationEndEvent;
import com.rensalio.stamp.events.migration.NotMatchedUpdateEvent;
import com.rensalio.stamp.premium.PremiumPrefsDAO;
import com.rensalio.stamp.providers.Provider;

import dagger.android.DaggerService;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Foreground service that migrates the playlists of the current session to the target provider.
 * Each step stores the next action in the session, and the session change listener runs it.
 */
public class MigratorService extends DaggerService {
    // Number of processed tracks added per batch when premium is not active
    public static final int NOPREMIUM_BATCH_SIZE = 10;

    /**
     * Static flag that is true between onCreate and onDestroy, so other components can tell
     * whether an instance exists without binding to it.
     */
    public static boolean isRunning = false;
    /**
     * SOURCE retention means the annotation is discarded at compile time; it only lets tools check
     * that mStatus receives one of these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int STARTING = 1;
        int PROCESSING = 2;
        int STOPPING = 3;
        int FINISHED = 4;
    }
    /**
     * Starts at STARTING for each new instance; onStartCommand moves it to PROCESSING once, and
     * stop() moves it to STOPPING. The boxed Integer is unboxed in the == comparisons against the
     * int constants.
     */
    private @Status Integer mStatus = Status.STARTING;

    /**
     * Package-private rather than private so MigratorService_MembersInjector, in the same package,
     * can assign it; DaggerService sets it during super.onCreate(), before onStartCommand calls
     * init.
     */
    @Inject
    MigrationSharedPreferencesDAO migrationSharedPreferencesDAO;
    /**
     * Built from this Context in onCreate rather than injected; init reads hasPremium() from it
     * once per run.
     */
    private PremiumPrefsDAO premiumPrefsDAO;

    /**
     * Session shared by all steps; every write to it happens inside a transaction on realmMT, so
     * it is only touched on the main thread.
     */
    private SessionRealm mSession;
    // Target provider reference
    private Provider targetProvider;
    // Realm instance used on the main thread
    private Realm realmMT;
    /**
     * Receives the unprocessed count at start, then 1 per searched track, or a whole pending list
     * when playlist creation fails.
     */
    private MigratorTimeEstimator timeEstimator;
    /**
     * Only one API call is tracked at a time; each network step disposes the previous one before
     * storing its own.
     */
    private Subscription currentSubscription;

    /**
     * From Android O the service must be started with startForegroundService, which requires
     * onStartCommand to call startForeground promptly; older versions use plain startService.
     */
    public static void start(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, MigratorService.class));
        } else {
            context.startService(new Intent(context, MigratorService.class));
        }
    }

    /**
     * Leads to onDestroy, which removes the listener and unsubscribes; unlike the private stop(),
     * it does not change mStatus.
     */
    public static void stop(Context context) {
        context.stopService(new Intent(context, MigratorService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start command initialises; later calls to start() find PROCESSING or
        // STOPPING and are ignored.
        if (mStatus == Status.STARTING) {
            mStatus = Status.PROCESSING;
            // Called before init so the foreground requirement is met even when init ends the
            // migration at once.
            startForeground(StampNotifications.NOTIFICATION_ID__MIGRATION, StampNotifications.createMigrationNotification(this));
            init();
        }
        // If the process is killed the system does not recreate the service; the session state
        // stays in Realm for the next start().
        return START_NOT_STICKY;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;

        // Main-thread Realm kept open for the whole service lifetime and closed in onDestroy.
        realmMT = RealmManager.open();
        premiumPrefsDAO = new PremiumPrefsDAO(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;

        // deinit runs before the Realm is closed because removing the listeners and checking
        // mSession.isValid need realmMT still open.
        stopForeground(true);
        deinit();
        RealmManager.close(realmMT);
    }

    private void init() {
        // The session id comes from shared preferences; a missing or deleted row leads to the else
        // branch.
        mSession = SessionRealmDAO.findFirstBySessionId(realmMT, migrationSharedPreferencesDAO.getSessionId());
        if (isSessionValid()) {
            // The listener is added before the transaction below so that its commit fires the
            // first onChange and starts the chain.
            mSession.addChangeListener(sessionChangeListener);
            targetProvider = migrationSharedPreferencesDAO.getTargetProvider();
            timeEstimator = MigratorTimeEstimator.get();
            // Initialize time estimator with current unprocessed tracks count
            timeEstimator.start(mSession.getUnprocessedTracksCount());
            // Set session initial values
            realmMT.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The stored flag is what getTrack reads later; premiumPrefsDAO is not
                    // consulted again during the run.
                    mSession.setIsPremiumActive(premiumPrefsDAO.hasPremium());
                    // Each run starts from playlist selection; getPlaylist then carries on with a
                    // saved currentPlaylist if there is one.
                    mSession.setNextAction(SessionRealm.Action.GET_PLAYLIST);
                }
            });
        } else { // Session is gone?
            // With no session to migrate, the run is reported as finished, which also stops the
            // service.
            endMigration_cause_finished();
        }
    }
    private void deinit() {
        // Unsubscribing first keeps an in-flight callback from touching mSession after it is set
        // to null.
        disposeCurrentSubscription();
        deinitSession();
    }
    private void disposeCurrentSubscription() {
        if (currentSubscription != null && !currentSubscription.isUnsubscribed()) {
            currentSubscription.unsubscribe();
        }
        currentSubscription = null;
    }
    private void deinitSession() {
        if (isSessionValid()) {
            // A deleted or closed session is skipped here, and the reference is dropped either
            // way.
            mSession.removeAllChangeListeners();
        }
        mSession = null;
    }
    private boolean isSessionValid() {
        return mSession != null && mSession.isValid();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // No binding; the service is only started and stopped.
        return null;
    }

    /** EventBus **/
    private void postActionDetailsUpdateEvent(String details) {
        EventBus.getDefault().post(new ActionDetailsUpdateEvent(details));
    }
    private void postNotMatchedUpdateEvent() {
        // Called after the failure transaction commits, so the count already includes the tracks
        // just marked failed.
        EventBus.getDefault().post(new NotMatchedUpdateEvent(mSession.getFailedTracksCount()));
    }

    // Change listener to trigger actions when a session property has changed
    private final RealmChangeListener<RealmModel> sessionChangeListener = new RealmChangeListener<RealmModel>() {
        @Override
        public void onChange(RealmModel realmModel) {
            // The listener fires for any committed change to the session, including the writes it
            // triggered itself; the status check silences it once stopping.
            if (mStatus == Status.PROCESSING) {
                // A deleted session ends the run as finished.
                if (!isSessionValid()) { // This session is not longer valid
                    endMigration_cause_finished();
                } else {
                    // Trigger next action: 1 get playlist, 2 create playlist, 3 get track, 4 search track, 5 add tracks
                    switch (mSession.getNextAction()) {
                        case SessionRealm.Action.GET_PLAYLIST:
                            getPlaylist();
                            break;
                        case SessionRealm.Action.CREATE_PLAYLIST:
                            createPlaylist();
                            break;
                        case SessionRealm.Action.GET_TRACK:
                            getTrack();
                            break;
                        case SessionRealm.Action.SEARCH_TRACK:
                            searchTrack();
                            break;
                        case SessionRealm.Action.ADD_TRACKS:
                            addTracks();
                            break;
                    }
                }
            }
        }
    };

    //region Migrator actions
    private void getPlaylist() {
        if (mStatus == Status.PROCESSING) {
            // An existing currentPlaylist goes straight to CREATE_PLAYLIST, which itself skips
            // creation if the playlist already has a target id.
            if (mSession.currentPlaylist != null) {
                realmMT.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        mSession.setNextAction(SessionRealm.Action.CREATE_PLAYLIST);
                    }
                });
            } else {
                // No playlists left, so the migration is complete.
                if (mSession.pendingPlaylists.isEmpty()) {
                    endMigration_cause_finished();
                } else {
                    realmMT.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Playlists are taken in list order: the head is removed from
                            // pendingPlaylists and made current in the same transaction.
                            mSession.currentPlaylist = mSession.pendingPlaylists.remove(0);
                            // Add previously failed tracks to unprocessed tracks
                            mSession.currentPlaylist.addUnprocessedTracks(
                                    mSession.currentPlaylist.failedTracks);
                            // Cleared after the copy so the retried tracks are not also left in
                            // failedTracks.
                            mSession.currentPlaylist.failedTracks.clear();
                            mSession.setNextAction(SessionRealm.Action.CREATE_PLAYLIST);
                        }
                    });
                }
            }
        }
    }
    private void createPlaylist() {
        if (mStatus == Status.PROCESSING) {
            if (mSession.currentPlaylist.targetId != null) { // Dirty, playlist already created
                realmMT.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        mSession.setNextAction(SessionRealm.Action.GET_TRACK);
                    }
                });
            } else {
                // Drops any earlier call so a late callback cannot write over this step's result.
                disposeCurrentSubscription();
                // The call runs on the IO scheduler, but results are observed on the main thread,
                // where realmMT and mSession belong; Realm objects cannot be used from another
                // thread.
                currentSubscription = targetProvider.getApi()
                        .createPlaylist(mSession.currentPlaylist)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PlaylistRealm>() {
                            @Override
                            public void onCompleted() {}
                            @Override
                            public void onError(Throwable e) {
                                // onError and a null onNext both end in onFail, and neither does
                                // anything once the status has left PROCESSING.
                                if (mStatus == Status.PROCESSING) {
                                    onFail();
                                }
                            }
                            @Override
                            public void onNext(final PlaylistRealm result) {
                                if (mStatus == Status.PROCESSING) {
                                    if (result != null) {
                                        onSuccess(result);
                                    } else {
                                        onFail();
                                    }
                                }
                            }
                            private void onSuccess(final PlaylistRealm result) {
                                realmMT.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // This targetId is what later createPlaylist calls check
                                        // to skip creation.
                                        mSession.currentPlaylist.setTargetId(result.targetId);
                                        mSession.currentPlaylist.setExtra1(result.extra1);
                                        mSession.setNextAction(SessionRealm.Action.GET_TRACK);
                                    }
                                });
                            }
                            private void onFail() {
                                // Small workaround here. If any error, it will mark all
                                // the tracks as not matched and go to the next playlist
                                timeEstimator.reportProcessedCountChange(
                                        mSession.currentPlaylist.pendingTracks.size());
                                // The estimator is reported before this transaction because
                                // pendingTracks is cleared inside it; the size must be read while
                                // the list still holds the tracks.
                                realmMT.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        mSession.currentPlaylist.addFailedTracks(
                                                mSession.currentPlaylist.pendingTracks);
                                        mSession.currentPlaylist.pendingTracks.clear();
                                        // The playlist goes to failedPlaylists, not back to
                                        // pendingPlaylists, so the next getPlaylist takes a
                                        // different pending playlist.
                                        mSession.failedPlaylists.add(
                                                mSession.currentPlaylist);
                                        mSession.currentPlaylist = null;
                                        mSession.setNextAction(SessionRealm.Action.GET_PLAYLIST);
                                    }
                                });
                                postNotMatchedUpdateEvent();
                            }
                        });
            }
        }
    }
    private void getTrack() {
        if (mStatus == Status.PROCESSING) {
            // At this point, check for no-premium account (to end service).
            if (!mSession.isPremiumActive
                    && mSession.hasUsedFreeBatch && mSession.getUnprocessedTracksCount() > 0) {
                // A free session stops here once its one batch has been added and tracks remain;
                // with nothing left unprocessed, it carries on and finishes normally.
                endMigration_cause_nopremium();
            } else if (
                    // Track limit reached, current playlist
                    (mSession.currentPlaylist.migratedTracksCount + targetProvider.getAddTracksBatchSize() > targetProvider.getPlaylistMaxSize())
                            && (targetProvider.getPlaylistMaxSize() != Provider.Constants.NO_MAX_SIZE)
                    ) {
                // Example with a max size of 10000 and a batch size of 100: at 9950 migrated, 9950
                // + 100 exceeds 10000, so the target playlist counts as full. Clearing targetId
                // and the migrated count makes createPlaylist create a fresh target playlist for
                // the rest.
                realmMT.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Force create a new one
                        mSession.currentPlaylist.setTargetId(null);
                        mSession.currentPlaylist.setExtra1("");
                        mSession.currentPlaylist.setMigratedCount(0);
                        mSession.setNextAction(SessionRealm.Action.CREATE_PLAYLIST);
                    }
                });
            } else { // Check for conditions
                // case1 flushes the last partial batch, case2 flushes at the provider's batch
                // size, and case3 flushes non-premium batches at NOPREMIUM_BATCH_SIZE. With a
                // provider batch of 100, a free session sends its tracks after 10 matches.
                // Equality is enough because each search adds at most one processed track before
                // getTrack runs again.
                boolean case1 = mSession.currentPlaylist.pendingTracks.isEmpty()
                        && !mSession.currentPlaylist.processedTracks.isEmpty();
                boolean case2 = mSession.currentPlaylist.processedTracks.size() == targetProvider.getAddTracksBatchSize();
                boolean case3 = mSession.currentPlaylist.processedTracks.size() == NOPREMIUM_BATCH_SIZE;

                boolean caseTrackPremium = mSession.isPremiumActive && (case1 || case2);
                boolean caseTrackNoPremium = !mSession.isPremiumActive && (case1 || case2 || case3);

                if (caseTrackPremium || caseTrackNoPremium) {
                    realmMT.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            mSession.setNextAction(SessionRealm.Action.ADD_TRACKS);
                        }
                    });
                } else {
                    // Take the next pending track?
                    if (mSession.currentPlaylist.currentTrack != null) {
                        realmMT.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                mSession.setNextAction(SessionRealm.Action.SEARCH_TRACK);
                            }
                        });
                    } else if (!mSession.currentPlaylist.pendingTracks.isEmpty()) {
                        realmMT.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The head of pendingTracks is copied into currentTrack and then
                                // removed within one transaction, so after the commit the track
                                // sits in exactly one of the two places.
                                mSession.currentPlaylist.currentTrack =
                                        mSession.currentPlaylist.pendingTracks.get(0);
                                mSession.currentPlaylist.pendingTracks.remove(0);
                                mSession.setNextAction(SessionRealm.Action.SEARCH_TRACK);
                            }
                        });
                        // Playlist done without failed tracks. So remove it and go to the next one
                    } else if (mSession.currentPlaylist.failedTracks.isEmpty()) {
                        realmMT.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                PlaylistRealmDAO.remove(mSession.currentPlaylist);
                                mSession.setNextAction(SessionRealm.Action.GET_PLAYLIST);
                            }
                        });
                    } else {
                        // Some tracks failed, so the playlist is kept in failedPlaylists with its
                        // failed tracks, and the next pending playlist is taken.
                        realmMT.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                mSession.currentPlaylist.pendingTracks.clear();
                                mSession.failedPlaylists.add(
                                        mSession.currentPlaylist);
                                mSession.currentPlaylist = null;
                                mSession.setNextAction(SessionRealm.Action.GET_PLAYLIST);
                            }
                        });
                    }
                }
            }
        }
    }
    private void searchTrack() {
        if (mStatus == Status.PROCESSING) {
            // The track's details are posted before the search so the UI shows what is being
            // matched.
            postActionDetailsUpdateEvent(mSession.currentPlaylist.currentTrack.getDetails());
            disposeCurrentSubscription();
            currentSubscription = targetProvider.getApi()
                    .searchTrack(mSession.currentPlaylist.currentTrack)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TrackRealm>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {
                            if (mStatus == Status.PROCESSING) {
                                onFail();
                            }
                        }
                        @Override
                        public void onNext(final TrackRealm result) {
                            if (mStatus == Status.PROCESSING) {
                                if (result != null) {
                                    onSuccess(result);
                                } else {
                                    onFail();
                                }
                            }
                        }
                        private void onSuccess(final TrackRealm result) {
                            // One track is resolved either way, so onSuccess and onFail each
                            // report 1 to the estimator.
                            timeEstimator.reportProcessedCountChange(1);
                            realmMT.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The provider's target id and extra1 are stored on the track,
                                    // which addTracks later sends as part of processedTracks.
                                    mSession.currentPlaylist.currentTrack.setTargetId(result.targetId);
                                    mSession.currentPlaylist.currentTrack.setExtra1(result.extra1);
                                    // Mark as processed
                                    mSession.currentPlaylist.addProcessedTrack(mSession.currentPlaylist.currentTrack);
                                    mSession.currentPlaylist.currentTrack = null;
                                    mSession.setNextAction(SessionRealm.Action.GET_TRACK);
                                }
                            });
                        }
                        private void onFail() {
                            timeEstimator.reportProcessedCountChange(1);
                            realmMT.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Mark as not matched
                                    mSession.currentPlaylist.addFailedTrack(mSession.currentPlaylist.currentTrack);
                                    mSession.currentPlaylist.currentTrack = null;
                                    mSession.setNextAction(SessionRealm.Action.GET_TRACK);
                                }
                            });
                            postNotMatchedUpdateEvent();
                        }
                    });
        }
    }
    private void addTracks() {
        if (mStatus == Status.PROCESSING) {
            disposeCurrentSubscription();
            // Sends the whole processed list in one call; its size is set by the flush rules in
            // getTrack.
            currentSubscription = targetProvider.getApi()
                    .addTracksToPlaylist(mSession.currentPlaylist,                             // The playlist to insert
                            mSession.currentPlaylist.processedTracks)                          // The matched tracks to insert
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PlaylistRealm>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {
                            if (mStatus == Status.PROCESSING) {
                                onFail();
                            }
                        }
                        @Override
                        public void onNext(final PlaylistRealm result) {
                            if (mStatus == Status.PROCESSING) {
                                if (result != null) {
                                    onSuccess(result);
                                } else {
                                    onFail();
                                }
                            }
                        }
                        private void onSuccess(final PlaylistRealm result) {
                            realmMT.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The returned playlist's target id and extra1 replace the
                                    // stored ones.
                                    mSession.currentPlaylist.setTargetId(result.targetId);
                                    mSession.currentPlaylist.setExtra1(result.extra1);
                                    // Example: 200 already migrated plus 100 just added gives 300.
                                    // The sum is taken before TrackRealmDAO.remove runs on the
                                    // processed list, and it feeds the size check in getTrack.
                                    mSession.currentPlaylist.setMigratedCount(
                                            mSession.currentPlaylist.migratedTracksCount + mSession.currentPlaylist.processedTracks.size());
                                    TrackRealmDAO.remove(mSession.currentPlaylist.processedTracks);
                                    // Mark free batch as used
                                    if (!mSession.hasUsedFreeBatch) {
                                        mSession.setHasUsedFreeBatch(true);
                                    }
                                    mSession.setNextAction(SessionRealm.Action.GET_TRACK);
                                }
                            });
                        }
                        private void onFail() {
                            // A failed add marks the whole batch as not matched; the estimator is
                            // not touched because these tracks were counted when searched.
                            realmMT.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                        mSession.currentPlaylist.addFailedTracks(
                                                mSession.currentPlaylist.processedTracks);
                                        mSession.currentPlaylist.processedTracks.clear();
                                        mSession.setNextAction(SessionRealm.Action.GET_TRACK);
                                }
                            });
                            postNotMatchedUpdateEvent();
                        }
                    });
        }
    }
    //endregion Migrator actions

    //region Migrator termination
    private void stop() {
        // The status changes first, so the listener and any pending callback become no-ops before
        // stopSelf leads to onDestroy.
        mStatus = Status.STOPPING;
        stopSelf();
    }
    private void endMigration_cause_finished() {
        // Notification, then stop, then the event, so subscribers to FinishedMigrationEndEvent see
        // mStatus already at STOPPING.
        StampNotifications.showFinishedNotification(this);
        stop();
        EventBus.getDefault().post(new FinishedMigrationEndEvent());
    }
    private void endMigration_cause_nopremium() {
        // Same order as the finished path, but with the no-premium notification and event.
        StampNotifications.showNoPremiumNotification(this);
        stop();
        EventBus.getDefault().post(new NoPremiumMigrationEndEvent());
    }
    //endregion Migrator termination
}
