/*
 * Collects a Google Play Music username and password, can remember them, and signs in through the
 * provider's API on an IO thread, with results delivered on the main thread. onCreate binds views,
 * resets the API and prefills saved credentials, while onResume shows a one-time info dialog.
 * googleLogin retries failures other than BrowserLoginException up to five times, 200 ms apart. It
 * calls finishWithSuccess only after a non-empty Auth value has been received and passed to
 * authorize. A BrowserLoginException instead opens an error dialog whose dismissal closes the
 * activity.
 */
package com.rensalio.stamp.providers.googleplaymusic.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.googleplaymusic.api.GooglePlayMusicApi;
import com.rensalio.stamp.providers.googleplaymusic.api.exceptions.BrowserLoginException;
import com.rensalio.stamp.providers.googleplaymusic.api.models.auth2.GPMAuth2Result;
import com.rensalio.stamp.ui.common.dialogs.LoginPromptInfoDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GooglePlayMusicLoginActivity extends BaseLoginActivity {
    @BindView(R.id.activity_gpm_login__username_et)
    EditText usernameET;
    @BindView(R.id.activity_gpm_login__password_et)
    EditText passwordET;
    @BindView(R.id.activity_gpm_login__remember_cb)
    CheckBox rememberCB;
    @BindView(R.id.activity_gpm_login__troubleshooting_tv)
    TextView troubleShootTV;

    private GooglePlayMusicErrorDialog googlePlayMusicErrorDialog;
    private LoginPromptInfoDialog promptInfoDialog;
    private GooglePlayMusicLoginSharedPreferencesDAO preferencesDAO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpm_login);

        ButterKnife.bind(this);

        preferencesDAO = new GooglePlayMusicLoginSharedPreferencesDAO(this);

        // Runs before setup and before any login request, so every attempt from this screen starts
        // from a reset API.
        Provider.GOOGLE_MUSIC.getApi().reset();

        setup();
    }

    @Override
    protected void onResume() {
        super.onResume();

        showInfoPrompt();
    }

    private void setup() {
        // Saved credentials are prefilled only when the DAO reports stored data. The checkbox is
        // ticked to match, so the next login keeps saving them.
        if (preferencesDAO.hasLoginData()){
            usernameET.setText(preferencesDAO.getUsername());
            passwordET.setText(preferencesDAO.getPassword());
            rememberCB.setChecked(true);
        }

        troubleShootTV.setText(Html.fromHtml("<a href=\"https://app-vendor.example/faq.html#collapsefaq-google-music\">Troubleshooting Google Music</a>"));
        troubleShootTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.activity_gpm_login__login_btn)
    public void onLoginClick() {
        login();
    }

    private void login() {
        // This guard stops a second tap from starting a parallel login. The flag stays set until
        // onCompleted, a final onError branch, or the empty-field branch clears it.
        if (!isProcessing()) {
            setProcessing(true);

            final String username = usernameET.getText().toString();
            final String password = passwordET.getText().toString();

            if (!username.isEmpty() && !password.isEmpty()) {
                showLoadingDialog(null);

                // Credentials are written before the request, so they are saved even if the login
                // then fails; unticking the box erases any saved pair.
                if (rememberCB.isChecked()){
                    preferencesDAO.setUsername(username);
                    preferencesDAO.setPassword(password);
                }else{
                    preferencesDAO.clearLoginData();
                }

                googleLogin(username, password, 0);
            } else {
                Toast.makeText(this, "Missing username or password", Toast.LENGTH_SHORT).show();
                setProcessing(false);
            }
        }
    }

    private void googleLogin(final String username, final String password, final int retry) {
        // Each attempt gets its own flag, set by onNext and read in onCompleted, because
        // onCompleted has no access to the emitted result.
        final AtomicBoolean isSuccessfullLogin = new AtomicBoolean(false);

        ((GooglePlayMusicApi) Provider.GOOGLE_MUSIC.getApi())
                .login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GPMAuth2Result>() {
                    @Override
                    public void onCompleted() {
                        setProcessing(false);
                        hideLoadingDialog();

                        // If the observable completes without emitting, or emitted an empty Auth,
                        // the flag is still false and an error toast is shown.
                        if (isSuccessfullLogin.get())
                            finishWithSuccess(Provider.GOOGLE_MUSIC);
                        else
                            showLoginErrorToast();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (e instanceof BrowserLoginException) {
                            setProcessing(false);
                            hideLoadingDialog();

                            showBrowserErrorDialog((BrowserLoginException) e);
                        } else {
                            // retry starts at 0, so at most six requests are made: the first plus
                            // five retries, each posted on the main looper 200 ms after the
                            // previous failure. The processing flag and loading dialog stay up
                            // across all retries.
                            if (retry < 5) {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        googleLogin(username, password, retry + 1);
                                    }
                                }, 200);
                            } else {
                                setProcessing(false);
                                hideLoadingDialog();

                                showLoginErrorToast();
                            }
                        }
                    }

                    @Override
                    public void onNext(GPMAuth2Result result) {
                        // Only a non-null, non-empty Auth token is handed to authorize. An empty
                        // token marks the attempt as failed without any retry, since onError is
                        // not called.
                        if (result.getAuth() != null && !result.getAuth().isEmpty()) {
                            ((GooglePlayMusicApi) Provider.GOOGLE_MUSIC.getApi()).authorize(result.getAuth());
                            isSuccessfullLogin.set(true);
                        } else {
                            isSuccessfullLogin.set(false);
                        }
                    }
        });
    }

    /**
     * Extends the base cleanup to also close this screen's info prompt and browser error dialog.
     */
    @Override
    protected void dismissDialogs() {
        super.dismissDialogs();

        hideInfoPrompt();
        hideBrowserErrorDialog();
    }

    private void showInfoPrompt() {
        // The flag is stored before the dialog is shown, so the prompt appears only while the
        // stored flag is false, even if the screen is left while the dialog is open.
        if (!preferencesDAO.getHasPromptedInfo()) {
            preferencesDAO.setHasPromptedInfo(true);

            promptInfoDialog = new LoginPromptInfoDialog(GooglePlayMusicLoginActivity.this, Html.fromHtml("Music moved <b>TO</b> Google Play Music may appear in the application " +
                    "with slight delay.<br/>" +
                    "This is due to internal Google Play Music processing system over which we have no control.<br/>" +
                    "Also be aware that Google Play Music playlist size limit is <b>1000</b>." +
                    " If you'll try to move more than that into one playlist it will be divided into 2 or more parts."));

            promptInfoDialog.show();
        }
    }

    private void hideInfoPrompt() {
        if (promptInfoDialog != null && promptInfoDialog.isShowing()) {
            promptInfoDialog.dismiss();
        }

        // Setting the field to null after dismissal means repeated calls do nothing when no dialog
        // exists.
        promptInfoDialog = null;
    }

    private void showBrowserErrorDialog(BrowserLoginException e) {
        googlePlayMusicErrorDialog = new GooglePlayMusicErrorDialog(this, e);
        // Any dismissal of this dialog finishes the activity, so a browser-login error always ends
        // the login screen.
        googlePlayMusicErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        googlePlayMusicErrorDialog.show();
    }

    private void hideBrowserErrorDialog() {
        if (googlePlayMusicErrorDialog != null && googlePlayMusicErrorDialog.isShowing()) {
            googlePlayMusicErrorDialog.dismiss();
        }

        googlePlayMusicErrorDialog = null;
    }
}
