/*
 * Collects a username, optionally saves it, then fetches a Google OAuth token for the YouTube
 * scope on a background task and, on success, passes it to the YouTube API object and finishes
 * successfully. If Google reports a recoverable error, the activity opens the recovery screen once
 * and retries with re-login disabled, so a second recoverable error ends in an error toast. The
 * processing flag blocks double submission, and every ending branch clears it and hides the
 * loading dialog. Any stored login is reset as soon as the activity is created.
 */
package com.rensalio.stamp.providers.youtube.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.youtube.api.YoutubeApi;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

public class YoutubeLoginActivity extends BaseLoginActivity {

    /**
     * Request code checked in onActivityResult to recognise the return from the Google recovery
     * screen.
     */
    private final static int REQUEST_CODE__LOGIN_2 = 2041;

    /**
     * Scope passed to GoogleAuthUtil.getToken; the "oauth2:" prefix asks for an OAuth2 access
     * token covering the listed scope.
     */
    private final static String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube";

    @BindView(R.id.activity_youtube_login__username_et)
    EditText usernameET;
    @BindView(R.id.activity_youtube_login__remember_cb)
    CheckBox rememberCB;

    /**
     * Kept so onDestroy can cancel a token request still in flight; each call to youtubeLogin
     * replaces it.
     */
    private AsyncTask<Void, Void, Object> loginAsyncTask;

    private YoutubeLoginSharedPreferencesDAO preferencesDAO;
    /**
     * Set on the main thread in login and read by the background task, including on the retry
     * after recovery.
     */
    private String username;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_login);
        ButterKnife.bind(this);

        preferencesDAO = new YoutubeLoginSharedPreferencesDAO(this);

        // Forget old login
        Provider.YOUTUBE.getApi().reset();

        // Must run after ButterKnife.bind and after the preferences object is created, because it
        // touches both.
        setup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A cancelled AsyncTask does not call onPostExecute, so no toast, dialog or finish runs on
        // a destroyed activity.
        if (loginAsyncTask != null && !loginAsyncTask.isCancelled())
            loginAsyncTask.cancel(true);
    }

    private void setup() {
        // The checkbox starts checked only when a username was saved, matching the choice made at
        // the last login.
        if (preferencesDAO.hasLoginData()) {
            usernameET.setText(preferencesDAO.getUsername());
            rememberCB.setChecked(true);
        }
    }

    @OnClick(R.id.activity_youtube_login__login_btn)
    public void onLoginClick() {
        login();
    }

    private void login() {
        // Taps are ignored while a login is already under way.
        if (!isProcessing()) {
            setProcessing(true);

            username = usernameET.getText().toString();
            // There is no trim, so a username of only spaces passes this check.
            if (username.isEmpty()) {
                Toast.makeText(this, "Missing username", Toast.LENGTH_SHORT).show();
                // The flag is cleared so the user can fix the field and tap again.
                setProcessing(false);
            } else {
                showLoadingDialog(null);

                // Unchecking the box removes any saved username, so the next visit starts with an
                // empty field.
                if (rememberCB.isChecked()) preferencesDAO.setUsername(username);
                else preferencesDAO.clearLoginData();

                // true allows exactly one trip through the recovery screen.
                youtubeLogin(true);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void youtubeLogin(final boolean allowRelog) {
        // The result is typed Object because the background step has three outcomes: a token
        // String, a recovery Intent, or null for any other exception.
        loginAsyncTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                String token;

                try {
                    // getToken blocks on the network, which is why it runs in doInBackground.
                    token = GoogleAuthUtil.getToken(YoutubeLoginActivity.this, username, SCOPE);
                } catch (UserRecoverableAuthException userEx) {
                    // The intent is returned rather than started here so the activity is launched
                    // from onPostExecute on the main thread.
                    return userEx.getIntent();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return token;
            }

            @Override
            protected void onPostExecute(Object result) {
                // instanceof is false for null, so a failed request falls through to the last
                // branch.
                if (result instanceof String) {
                    ((YoutubeApi) Provider.YOUTUBE.getApi()).authorize((String) result);

                    setProcessing(false);
                    hideLoadingDialog();
                    finishWithSuccess(Provider.YOUTUBE);

                } else if (result instanceof Intent) {
                    // On the retry allowRelog is false, so a second recoverable error shows the
                    // error toast instead of reopening the recovery screen in a loop.
                    if (allowRelog) {
                        Intent intent = (Intent) result;
                        // The loading dialog and processing flag stay as they are;
                        // onActivityResult either retries or clears them.
                        startActivityForResult(intent, REQUEST_CODE__LOGIN_2);
                    } else {
                        setProcessing(false);
                        hideLoadingDialog();
                        showLoginErrorToast();
                    }

                } else {
                    setProcessing(false);
                    hideLoadingDialog();
                    showLoginErrorToast();
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request code also ends the login with the error toast.
        if (requestCode == REQUEST_CODE__LOGIN_2) {
            if (resultCode == Activity.RESULT_OK) {
                // Retry once the user has granted access, this time without allowing another
                // recovery screen.
                youtubeLogin(false);
            } else {
                setProcessing(false);
                hideLoadingDialog();
                showLoginErrorToast();
            }

        } else {
            setProcessing(false);
            hideLoadingDialog();
            showLoginErrorToast();
        }
    }
}
