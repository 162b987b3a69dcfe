/*
 * Connects a JavaScript promise to Apple Music sign-in. login opens the Apple authentication
 * screen with startActivityForResult and keeps the promise in a field. The activity listener
 * registered in the constructor settles that promise when a result comes back with request code 1.
 * It resolves with the music user token or rejects with the SDK error text. The field holds one
 * pending promise at a time.
 */
package com.reactlibrary;

import android.app.Activity;
import android.content.Intent;

import com.apple.android.sdk.authentication.AuthenticationFactory;
import com.apple.android.sdk.authentication.AuthenticationManager;
import com.apple.android.sdk.authentication.TokenResult;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AppleMusicSigninModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext;

  private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
  private static final String E_APPLE_LOGIN_FAILED = "E_APPLE_LOGIN_FAILED";
  private static final String E_FAILED_TO_OPEN_LOGIN = "E_FAILED_TO_OPEN_LOGIN";
  private static final int APPLE_MUSIC_LOGIN_REQUEST = 1;

  /**
   * Set by login and cleared once it is resolved or rejected, so a repeated result with the same
   * request code is ignored.
   */
  private Promise mLoginPromise;
  /**
   * Replaced on each login call; the listener uses it to parse the returned intent, so it must be
   * set before a result can arrive.
   */
  private AuthenticationManager authenticationManager;

  private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      // The listener sees results from every activity the host app starts, so results with other
      // request codes are skipped.
      if (requestCode == APPLE_MUSIC_LOGIN_REQUEST) {
        if (mLoginPromise != null) {
          TokenResult result = authenticationManager.handleTokenResult(data);
          if (result.isError()) {
            mLoginPromise.reject(E_APPLE_LOGIN_FAILED, result.getError().toString());
          } else {
            mLoginPromise.resolve(result.getMusicUserToken());
          }
          mLoginPromise = null;
        }
      }
    }
  };

  public AppleMusicSigninModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    // Registered once for the module's lifetime, so the results of all later login calls reach the
    // same listener.
    reactContext.addActivityEventListener(mActivityEventListener);
  }

  @Override
  public String getName() {
    return "AppleMusicSignin";
  }

  @ReactMethod
  public void login(String developerToken, Promise loginPromise) {
    Activity currentActivity = getCurrentActivity();
    if (currentActivity == null) {
      loginPromise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
      return;
    }
    mLoginPromise = loginPromise;
    try {
      authenticationManager = AuthenticationFactory.createAuthenticationManager(currentActivity);
      Intent intent = authenticationManager.createIntentBuilder(developerToken)
        .setStartScreenMessage("To transfer your library, connect Stamp to Apple Music.")
        .build();
      currentActivity.startActivityForResult(intent, APPLE_MUSIC_LOGIN_REQUEST);
    } catch(Exception e) {
      // No activity was started, so no result will come back; the promise is settled here and
      // cleared.
      mLoginPromise.reject(E_FAILED_TO_OPEN_LOGIN, e);
      mLoginPromise = null;
    }
  }
}
