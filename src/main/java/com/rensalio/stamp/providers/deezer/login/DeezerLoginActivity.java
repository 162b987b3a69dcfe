/*
 * Signs the user in to Deezer as soon as the screen opens, through the client held by DeezerApi.
 * onCreate resets the provider API and starts authorize. The result listener finishes with
 * success, closes on cancel, or on error clears the busy flag and shows the failure text. Tapping
 * the logo then hides that text and tries again.
 */
package com.rensalio.stamp.providers.deezer.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.deezer.sdk.network.connect.event.DialogListener;
import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.BaseLoginActivity;
import com.rensalio.stamp.providers.Provider;
import com.rensalio.stamp.providers.deezer.api.DeezerApi;
import com.rensalio.stamp.ui.common.dialogs.LoginPromptInfoDialog;

public class DeezerLoginActivity extends BaseLoginActivity {

	/**
	 * Scopes requested from the user in the authorize call.
	 */
	private static final String[] PERMISSIONS = {"basic_access", "manage_library"};


	@BindView(R.id.activity_deezer_login__failinfo_tv) TextView failInfoTV;

	private DeezerLoginSharedPreferencesDAO preferencesDAO;

	private LoginPromptInfoDialog promptInfoDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deezer_login);
		ButterKnife.bind(this);

		preferencesDAO = new DeezerLoginSharedPreferencesDAO(this);

		Provider.DEEZER.getApi().reset();

		// Login immediately
		login();
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@OnClick(R.id.activity_deezer_login__logo_iv)
	public void onLogoClick() {
		toggleFailInfo(false);
		login();
	}

	private void login() {
		// The processing flag keeps a second authorize from starting while one is pending, for
		// example on repeated logo taps.
		if (!isProcessing()) {
			// The cast requires Provider.DEEZER.getApi() to return a DeezerApi.
			setProcessing(true);
			((DeezerApi) Provider.DEEZER.getApi()).getDeezerConnect().authorize(this, PERMISSIONS, loginResultListener);
		}
	}

	@Override
	protected void dismissDialogs() {
		super.dismissDialogs();
	}

	private void toggleFailInfo(boolean isShow) {
		failInfoTV.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Set when the activity is constructed, so it is ready when onCreate calls login; success and
	 * cancel leave processing set because the activity finishes in both.
	 */
	private DialogListener loginResultListener = new DialogListener() {
		@Override public void onComplete(Bundle values) {
			finishWithSuccess(Provider.DEEZER);
		}

		@Override public void onCancel() {
			finish();
		}

		@Override public void onException(Exception e) {
			setProcessing(false);
			showLoginErrorToast();
			toggleFailInfo(true);
		}
	};
}
