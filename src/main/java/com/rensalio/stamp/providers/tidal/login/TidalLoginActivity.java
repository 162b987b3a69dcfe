/*
 * Signs the user in to Tidal. onCreate binds the views, builds the preferences DAO, resets the
 * shared Tidal API and pre-fills any saved credentials. A login click checks the input, then saves
 * or clears the credentials. It runs the API login on an I/O thread and handles the result on the
 * main thread. A valid result authorizes the shared API; on completion the screen either finishes
 * with success or shows an error toast. The processing flag blocks overlapping attempts and is
 * cleared on the empty-input, error and completion paths.
 */
package com.rensalio.stamp.providers.tidal.login;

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
import com.rensalio.stamp.providers.tidal.api.TidalApi;
import com.rensalio.stamp.providers.tidal.api.models.login.TDLLoginResult;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TidalLoginActivity extends BaseLoginActivity {
    @BindView(R.id.activity_tidal_login__username_et)
    EditText usernameET;
    @BindView(R.id.activity_tidal_login__password_et)
    EditText passwordET;
    @BindView(R.id.activity_tidal_login__remember_cb)
    CheckBox rememberCB;

    private TidalLoginSharedPreferencesDAO preferencesDAO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tidal_login);
        ButterKnife.bind(this);
        preferencesDAO = new TidalLoginSharedPreferencesDAO(this);
        // Resets the shared Tidal API held by the provider each time this screen is created,
        // before any new login.
        Provider.TIDAL.getApi().reset();
        setup();
    }

    private void setup() {
        // The fields are filled and the box ticked only when stored login data exists; otherwise
        // the form starts empty.
        if (preferencesDAO.hasLoginData()){
            usernameET.setText(preferencesDAO.getUsername());
            passwordET.setText(preferencesDAO.getPassword());
            rememberCB.setChecked(true);
        }
    }

    @OnClick(R.id.activity_tidal_login__login_btn)
    public void onLoginClick() {
        login();
    }

    private void login() {
        // Stops a second tap from starting a parallel request while one is pending. The flag must
        // be cleared on each path that ends the attempt.
        if (isProcessing()) return;

        setProcessing(true);

        String username = usernameET.getText().toString();
        String password = passwordET.getText().toString();

        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Missing username or password", Toast.LENGTH_SHORT).show();
            setProcessing(false);
            return;
        }

        showLoadingDialog(null);

        // The credentials are saved or cleared before the request runs, so this choice holds
        // whether or not the login later succeeds.
        if (rememberCB.isChecked()){
            preferencesDAO.setUsername(username);
            preferencesDAO.setPassword(password);
        }
        else{
            preferencesDAO.clearLoginData();
        }

        // Carries the onNext outcome to onCompleted. It stays false if the stream completes
        // without emitting anything, and that leads to the error toast.
        final AtomicBoolean isSuccessfullLogin = new AtomicBoolean(false);
        ((TidalApi) Provider.TIDAL.getApi()).login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TDLLoginResult>() {
                    @Override
                    public void onCompleted() {
                        setProcessing(false);
                        hideLoadingDialog();
                        if (isSuccessfullLogin.get())
                            finishWithSuccess(Provider.TIDAL);
                        else
                            showLoginErrorToast();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setProcessing(false);
                        hideLoadingDialog();
                        showLoginErrorToast();
                    }

                    @Override
                    public void onNext(TDLLoginResult tdlLoginResult) {
                        // A result counts as valid only when it and its session id, user id and
                        // country code are all non-null. The user id is converted to text by
                        // string concatenation before it is passed to authorize.
                        if (tdlLoginResult == null
                                || tdlLoginResult.getSessionId() == null
                                || tdlLoginResult.getUserId() == null
                                || tdlLoginResult.getCountryCode() == null)
                            isSuccessfullLogin.set(false);
                        else {
                            ((TidalApi) Provider.TIDAL.getApi()).authorize(
                                    tdlLoginResult.getSessionId(),
                                    tdlLoginResult.getUserId() + "",
                                    tdlLoginResult.getCountryCode());
                            isSuccessfullLogin.set(true);
                        }
                    }
                });
    }
}
