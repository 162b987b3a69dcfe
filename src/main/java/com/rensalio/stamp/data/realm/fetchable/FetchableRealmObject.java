package com.rensalio.stamp.data.realm.fetchable;

import android.support.annotation.IntDef;
import android.support.annotation.WorkerThread;

import io.realm.ObjectChangeSet;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import rx.Completable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a T from Realm, fetches it online at most once per instance, and reports through onReady,
 * onChange and onError. Status moves from LOADING to FETCHING or READY, and ends in ERROR on
 * failure.
 */
public abstract class FetchableRealmObject<T extends RealmObject> {

  @IntDef({Status.ERROR, Status.FETCHING, Status.LOADING, Status.READY}) @Retention(
      RetentionPolicy.SOURCE) public @interface Status {
    int LOADING = 0x0001;
    int READY = 0x0002;
    int FETCHING = 0x0003;
    int ERROR = 0x0005;
  }

  @Nullable protected T resource;
  @Nullable protected Subscription fetchDisposable;
  protected Realm mRealm;
  private Scheduler subscribeScheduler;
  private Scheduler observeScheduler;
  @Status private int mStatus = Status.LOADING;
  private boolean wasQueried = false;
  /**
   * Guards the single fetch; compareAndSet lets only the first caller start it.
   */
  private AtomicBoolean hasFetched = new AtomicBoolean(false);

  /**
   * Instantiates a new Fetchable realm object.
   *
   * @param realm the realm
   * @param subscribeScheduler on which scheduler you wish to online fetching to occur
   * @param observeScheduler on which scheduler you wish to observe the result of fetching
   */
  protected FetchableRealmObject(Realm realm, Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    this.mRealm = realm;
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;
  }

  /**
   * Instantiates a new Fetchable realm object.
   * <p>
   * fetching is done via IO Scheduler result will be observed on UI
   *
   * @param realm the realm
   */
  protected FetchableRealmObject(Realm realm) {
    this(realm, Schedulers.io(), AndroidSchedulers.mainThread());
  }

  /**
   * Stops observing the online result of fetching and local changes on the data It is recommended
   * to call this within {@link Activity#onDestroy()} or within {@link Fragment#onDestroy()} or
   * {@link Fragment#onDestroyView()} .
   */
  public void release() {
    // Skips listener removal when the resource is missing or deleted.
    if (isValid()) {
      resource.removeAllChangeListeners();
    }
    if (fetchDisposable != null) {
      fetchDisposable.unsubscribe();
    }
  }

  /**
   * Queries for local data and, if available, returns it. If local data are not available then,
   * fetching from the online source starts.
   * <p>
   * You can call {@link #isValid()} anytime to check if the local data are available or not.
   *
   * @throws IllegalStateException if you call this method multiple times on the same instance
   */
  public void query() {
    // One-shot: status and the fetch flag are never reset.
    if (wasQueried) {
      throw new IllegalStateException("This object was queried before. You have to create new one!");
    }
    wasQueried = true;
    queryInternal();
  }

  /**
   * Also reruns after a fetch completes; with status FETCHING, a still-missing resource then ends
   * in ERROR rather than fetching again.
   */
  public void queryInternal() {
    resource = executeQuery();
    if (resource == null) {
      // local resource is not available, need to start fetching
      if (mStatus == Status.LOADING && hasFetched.compareAndSet(false, true)) {
        // need to start fetching
        mStatus = Status.FETCHING;
        fetch();
      } else {
        // error
        mStatus = Status.ERROR;
        postErrorAndRelease(new FetchFailedException());
      }
    } else {
      // The listener waits for the query result to load before deciding.
      resource.addChangeListener(presenceChangeListener);
    }
  }

  protected abstract T executeQuery();

  /**
   * Here we can check if any of the RealmObject's columns is null or there is no RealmList. Based
   * on that logic we can trigger the fetching or not.
   *
   * @return true if local resource is not null, false if it has to be fetched
   */
  protected abstract boolean isFetched();

  private final RealmChangeListener<T> presenceChangeListener = t -> {
    // Removes itself once loaded, so this decision runs once per query.
    if (resource.isLoaded()) {
      resource.removeAllChangeListeners();
      if (isValid() && isFetched()) {
        if (mStatus != Status.READY) {
          mStatus = Status.READY;
          postReady(resource);
          // if local resource valid then we will start observing to any future changes to that resource
          registerForResourceChanges();
          // refresh from the online source if it has not been fetched before
          if (hasFetched.compareAndSet(false, true)) {
            // This refresh runs with status READY, so its result triggers no requery and its
            // errors are only printed.
            fetch();
          }
        }
      } else {
        // Reached both from LOADING with incomplete data and after a fetch that still left it
        // incomplete; only the first case fetches.
        if (mStatus == Status.LOADING && hasFetched.compareAndSet(false, true)) {
          // need to start fetching
          mStatus = Status.FETCHING;
          fetch();
        } else {
          // error
          mStatus = Status.ERROR;
          postErrorAndRelease(new FetchFailedException());
        }
      }
    }
  };

  /**
   * Updates the observer in case of changes on the local resource.
   */
  private void registerForResourceChanges() {
    // Replaces the one-time presence listener with a permanent one until release.
    resource.addChangeListener((o, changeSet) -> {
      if (resource.isLoaded()) {
        if (isValid()) {
          // update regarding the local resource
          postChange(resource, changeSet);
        } else {
          // probably resource was deleted - error
          mStatus = Status.ERROR;
          postErrorAndRelease(new FetchFailedException());
        }
      }
    });
  }

  /**
   * Gets the resource.
   *
   * @return {@code null} if resource doesn't exist or is invalid. Before getting the resource call
   * first {@link #isValid()}.
   */
  @Nullable
  public T get() {
    return resource;
  }

  private void fetch() {
    // invokes the actual async fetching
    Completable completable = onFetch();
    // A null scheduler leaves the Completable on its default threading.
    if (subscribeScheduler != null) {
      completable = completable.subscribeOn(subscribeScheduler);
    }
    if (observeScheduler != null) {
      completable = completable.observeOn(observeScheduler);
    }
    fetchDisposable = completable.subscribe(() -> {
      // Ignores completion unless still FETCHING, e.g. after a READY refresh or once in ERROR.
      if (mStatus == Status.FETCHING) {
        // everything went fine, so we query again for the resource
        queryInternal();
      }
    }, error -> {
      error.printStackTrace();
      if (mStatus == Status.FETCHING) {
        // error during online fetching
        mStatus = Status.ERROR;
        postErrorAndRelease(error);
      }
    });
  }

  protected void postReady(T resource) {
    onReady(resource);
  }

  protected void postChange(T resource, @Nullable ObjectChangeSet changeSet) {
    onChange(resource, changeSet);
  }

  /**
   * After onError, local changes and the fetch result stop being observed.
   */
  protected void postErrorAndRelease(Throwable error) {
    onError(error);
    release();
  }

  /**
   * Called when the local resource exists and is valid.
   *
   * @param resource the resource
   */
  public abstract void onReady(T resource);

  /**
   * Called when any of the properties of the local resource changed. The {@link ObjectChangeSet}
   * could be null.
   *
   * @param resource the resource
   * @param changeSet the change set
   */
  public abstract void onChange(T resource, @Nullable ObjectChangeSet changeSet);

  /**
   * Called when something goes wrong. The error could be either from the fetching or any other
   * cause.
   *
   * @param error the error
   */
  public abstract void onError(Throwable error);

  /**
   * This method is called when local resource does not exist (is null) or is invalid. It should
   * fetch the resource from the online source and store it locally.
   *
   * @return Completable that completes when the resource has been stored
   */
  @WorkerThread
  protected abstract Completable onFetch();

  /**
   * Is valid boolean. It checks if resource exists and is valid.
   *
   * @return <tt>true</tt> if resource is valid, otherwise <tt>false</tt>
   */
  public boolean isValid() {
    // False when nothing was found, the object was deleted or its Realm closed.
    return resource != null && resource.isValid();
  }

  public static class FetchFailedException extends Exception {}
}
