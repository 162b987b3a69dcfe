package com.rensalio.stamp.providers;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.rensalio.stamp.ui.common.dialogs.LoadingDialog;

/**
 * Sign-in screen of one provider. It ends with RESULT_OK and the provider in the "provider" extra
 * once the provider's API is authorized. Not injected: login activities have no injector.
 */
public abstract class BaseLoginActivity extends AppCompatActivity {

    public static final String EXTRA__PROVIDER = "provider";

    private boolean isProcessing;

    private LoadingDialog loadingDialog;

    @Override
    protected void onDestroy() {
        dismissDialogs();

        super.onDestroy();
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    /**
     * @param status the text to show, or null for the dialog's default
     */
    public void showLoadingDialog(@Nullable String status) {
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this, status);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * May be called from any thread.
     */
    public void showLoginErrorToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseLoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void finishWithSuccess(Provider provider) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA__PROVIDER, provider));
        finish();
    }

    /**
     * Hides every dialog of the screen; subclasses hide their own and call super.
     */
    protected void dismissDialogs() {
        hideLoadingDialog();
    }
}
