package com.rensalio.stamp.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.rensalio.stamp.migrator.MigratorService;
import com.rensalio.stamp.ui.splash.SplashScreenActivity;
import com.rensalio.stamp.ui.stamp.StampActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as Android would do it for a user: it
 * launches the launcher activity, answers the permission dialog, starts the activities and the
 * service the app asks for, hands activity results back, and runs the main looper while the app
 * works.
 */
public final class Host {

    private static final long TIMEOUT_MILLIS = 30_000;

    private static ServiceController<MigratorService> migrator;

    private Host() {}

    /**
     * Taps the launcher icon and allows the permissions the app asks for; returns the app's main
     * screen.
     */
    public static ActivityController<StampActivity> launch() {
        migrator = null;
        // analytics hits are built but not sent
        GoogleAnalytics.getInstance(app()).setDryRun(true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent main = shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).clearNextStartedActivities();
        ActivityController<StampActivity> stamp = Robolectric.buildActivity(StampActivity.class, main).setup();
        idle();
        return stamp;
    }

    /** The migration service while it runs, or null. */
    public static MigratorService migrator() {
        return migrator == null ? null : migrator.get();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A tap on the view. */
    public static void click(View view) {
        if (!view.isShown()) throw new IllegalStateException("not on screen: " + view);
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap on the list row that shows the text. */
    public static void clickRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new IllegalStateException("no row shows " + text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view);
    }

    /** The view on screen that shows the text, or is described by it, or null. */
    public static View find(View root, String text) {
        if (root.isShown() && (text.contentEquals(root.getContentDescription() == null ? "" : root.getContentDescription())
                || root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the text field as a user does. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the activity that {@code from} started last, which must be of the given class.
     */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new IllegalStateException("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /**
     * The finished activity's result goes back to the one that started it for a result.
     */
    public static void returnResult(Activity caller, Activity finished) {
        if (!finished.isFinishing()) throw new IllegalStateException(finished + " has not finished");
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs what is due on the main looper, and starts and stops the migration service as the app
     * asks.
     */
    public static void idle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent started = shadowOf(app()).getNextStartedService();
            if (started != null) {
                if (migrator == null) {
                    migrator = Robolectric.buildService(MigratorService.class, started).create();
                }
                migrator.startCommand(0, 1);
                changed = true;
            }
            Intent stopped = shadowOf(app()).getNextStoppedService();
            if (migrator != null && (stopped != null || shadowOf(migrator.get()).isStoppedBySelf())) {
                migrator.destroy();
                migrator = null;
                changed = true;
            }
        }
    }
}
