/*
 * The entry screen opens the main stamp screen at once when every permission in the helper's list
 * is already granted. Otherwise it asks for them and opens that screen when the answer comes back,
 * so in either path the splash ends up finished.
 */
package com.rensalio.stamp.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.rensalio.stamp.config.PermissionsHelper;
import com.rensalio.stamp.config.RequestCodes;
import com.rensalio.stamp.ui.stamp.StampActivity;

import dagger.android.AndroidInjection;

/**
 * The launcher: asks for the permissions the app needs, then opens the app whatever the answer
 * (only CSV files need storage).
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        if (PermissionsHelper.checkPermissions(this, PermissionsHelper.ANDROID_PERMISSIONS)) {
            openStamp();
        } else {
            PermissionsHelper.androidPermissionsRequest(this, PermissionsHelper.ANDROID_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request code is checked, never grantResults, so the main screen opens whether
        // the user allowed or refused.
        if (requestCode == RequestCodes.PERMISSIONS) {
            openStamp();
        }
    }

    private void openStamp() {
        startActivity(new Intent(this, StampActivity.class));
        // Finishing takes the splash off the back stack, so going back from StampActivity does not
        // return here.
        finish();
    }
}
