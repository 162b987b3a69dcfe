package com.rensalio.stamp;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.rensalio.stamp.ui.splash.SplashScreenActivity;
import com.rensalio.stamp.ui.stamp.StampActivity;
import com.rensalio.stamp.ui.stamp.source.SourceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheSourcePicker() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StampActivity.class.getName(), next.getComponent().getClassName());

        StampActivity activity = Robolectric.buildActivity(StampActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.activity_stamp_fragment_container);
        assertTrue(fragment instanceof SourceFragment);
        assertNotNull(activity.findViewById(R.id.provider__spotify_iv));
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(5, menu.size());
    }
}
