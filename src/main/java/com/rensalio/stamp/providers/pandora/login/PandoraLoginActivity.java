/*
 * Lets the user sign in to Pandora, optionally remembering the username and password, and passes
 * the returned token, user id and partner id to the Pandora API before finishing with success.
 * onCreate binds the views, resets the shared Pandora API and fills in any saved credentials. A
 * click on the login button runs login. The processing flag from the base class blocks overlapping
 * attempts. The request runs on an IO thread and reports on the main thread. onNext records
 * whether the result was complete, and onCompleted then picks success or an error toast.
 */
package com.rensalio.stamp.providers.pandora.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.pandora.api.PandoraApi;
import com.rensalio.stamp.providers.pandora.api.models.login.finalresult.PANFinalResult;
import com.rensalio.stamp.ui.common.dialogs.LoginPromptInfoDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PandoraLoginActivity extends BaseLoginActivity {

  @BindView(R.id.activity_pandora_login__username_et)
  EditText usernameET;
  @BindView(R.id.activity_pandora_login__password_et)
  EditText passwordET;
  @BindView(R.id.activity_pandora_login__remember_cb)
  CheckBox rememberCB;

  private PandoraLoginSharedPreferencesDAO preferencesDAO;
  private LoginPromptInfoDialog promptInfoDialog;
  private Subscription loginSubscription;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pandora_login);
    ButterKnife.bind(this);
    preferencesDAO = new PandoraLoginSharedPreferencesDAO(this);
    // Resets the API object shared through Provider.PANDORA before a new login can begin.
    Provider.PANDORA.getApi().reset();
    setup();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A pending login must not call back into a destroyed activity.
    if(loginSubscription != null && !loginSubscription.isUnsubscribed())
      loginSubscription.unsubscribe();
  }

  @Override
  protected void onResume() {
    super.onResume();
    showVpnPrompt();
  }

  private void setup() {
    // Saved credentials are restored only when the preferences report login data. The checkbox is
    // then ticked, so a later login keeps them stored.
    if(preferencesDAO.hasLoginData()) {
      usernameET.setText(preferencesDAO.getUsername());
      passwordET.setText(preferencesDAO.getPassword());
      rememberCB.setChecked(true);
    }
  }

  @OnClick(R.id.activity_pandora_login__login_btn)
  public void onLoginClick() {
    login();
  }

  private void login() {
    // A second click is ignored while a login is pending. The empty-input branch, onCompleted and
    // onError each clear the flag again.
    if(!isProcessing()) {
      setProcessing(true);
      String username = usernameET.getText().toString();
      String password = passwordET.getText().toString();
      if(!username.isEmpty() && !password.isEmpty()) {
        showLoadingDialog(null);
        // Credentials are written before the request is sent, so they stay stored even if the
        // login then fails. Unticking the box erases any earlier copy.
        if(rememberCB.isChecked()) {
          preferencesDAO.setUsername(username);
          preferencesDAO.setPassword(password);
        } else {
          preferencesDAO.clearLoginData();
        }
        
        // onNext only records the outcome, and onCompleted acts on it. If the stream completes
        // without emitting anything, the flag stays false and the error toast is shown.
        final AtomicBoolean isSuccessfullLogin = new AtomicBoolean(false);

        loginSubscription = ((PandoraApi) Provider.PANDORA.getApi()).login(username, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<PANFinalResult>() {
          @Override
          public void onCompleted() {
            setProcessing(false);
            hideLoadingDialog();
            if(isSuccessfullLogin.get()) {
              finishWithSuccess(Provider.PANDORA);
            } else {
              showLoginErrorToast();
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            setProcessing(false);
            hideLoadingDialog();
            showLoginErrorToast();
          }

          @Override
          public void onNext(PANFinalResult result) {
            // A result counts as a login only when the token, partner id and user id are all
            // present. Only then is the API authorized with them.
            if(result != null && result.getAuthToken() != null && result.getPartnerId() != null && result.getUserId() != null) {
              ((PandoraApi)Provider.PANDORA.getApi()).authorize(result.getAuthToken(), result.getUserId(), result.getPartnerId());
              isSuccessfullLogin.set(true);
            }
            else {
              isSuccessfullLogin.set(false);
            }
          }
        });
      }
      else {
        Toast.makeText(this, "Missing username or password", Toast.LENGTH_SHORT).show();
        setProcessing(false);
      }
    }
  }

  /**
   * Besides the base class dialogs, the VPN notice is closed too.
   */
  @Override protected void dismissDialogs() {
    super.dismissDialogs();
    hideVpnPrompt();
  }

  private void showVpnPrompt() {
    // The flag is saved before the dialog is shown, so the notice appears on the first resume
    // only, even if the user leaves before reading it.
    if(!preferencesDAO.getHasPromptedVpn()) {
      preferencesDAO.setHasPromptedVpn(true);
      promptInfoDialog = new LoginPromptInfoDialog(this, Html.fromHtml("Pandora is available only in selected countries.<br/>To login you must either be on territory of one of those<br/>countries or use <b>VPN</b>."));
      promptInfoDialog.show();
    }
  }

  private void hideVpnPrompt() {
    if(promptInfoDialog != null && promptInfoDialog.isShowing()) {
      promptInfoDialog.dismiss();
    }
    // The reference is cleared even when the dialog was already closed by the user.
    promptInfoDialog = null;
  }
}
