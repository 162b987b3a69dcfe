package com.rensalio.stamp.host;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.rensalio.stamp.R;
import com.rensalio.stamp.providers.csv.login.CSVLoginActivity;
import com.rensalio.stamp.providers.tidal.login.TidalLoginActivity;
import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.ui.stamp.StampActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.Consumer;

/**
 * The steps of a user's way through the app, for the tests.
 */
public final class Journey {

    private Journey() {}

    /** The replacement servers with the start's data (stubs/servers/data), which the tests share. */
    public static ReplacementServer startServers() throws Exception {
        return ReplacementServer.start(new File("stubs/servers/data"));
    }

    /** The replacement servers with the data in src/test/resources/{folder}. */
    public static ReplacementServer startServers(String folder) throws Exception {
        return ReplacementServer.start(new File("src/test/resources/" + folder));
    }

    /** A CSV file on the device's storage, one "n,title,author,album" row per line. */
    public static File csvFile(String name, String... rows) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name + ".csv");
        try (FileWriter writer = new FileWriter(file)) {
            for (String row : rows) writer.write(row + "\n");
        }
        return file;
    }

    /**
     * Taps the service's icon, signs in on its login screen as {@code signIn} does it, and comes
     * back with the login's result.
     */
    public static <T extends Activity> T signIn(StampActivity stamp, int iconId, Class<T> login, Consumer<T> signIn) {
        Host.click(stamp, iconId);
        T activity = Host.open(stamp, login).get();
        signIn.accept(activity);
        Host.waitFor("the sign-in to end", activity::isFinishing);
        Host.returnResult(stamp, activity);
        return activity;
    }

    /** Tidal, signed in with the account of the tests' data. */
    public static void signInTidal(StampActivity stamp) {
        signIn(stamp, R.id.provider__tidal_iv, TidalLoginActivity.class, login -> fillInTidal(login, "tidal-pass"));
    }

    /** Types the account and the password on Tidal's login screen and taps Log in. */
    public static void fillInTidal(TidalLoginActivity login, String password) {
        Host.type(login, R.id.activity_tidal_login__username_et, "ann@example.com");
        Host.type(login, R.id.activity_tidal_login__password_et, password);
        Host.click(login, R.id.activity_tidal_login__login_btn);
    }

    /** CSV as the source: picks the named files on the CSV screen. */
    public static void pickCsvFiles(StampActivity stamp, String... names) {
        signIn(stamp, R.id.provider__excel_iv, CSVLoginActivity.class, login -> {
            Host.waitFor("the files", () -> Host.find(login.getWindow().getDecorView(), names[0]) != null);
            for (String name : names) Host.clickRow(login, name);
            Host.click(login, R.id.login_csv_activity__begin_btn);
        });
    }

    public static Fragment screen(StampActivity stamp) {
        return stamp.getSupportFragmentManager().findFragmentById(R.id.activity_stamp_fragment_container);
    }

    public static void waitForScreen(StampActivity stamp, Class<? extends Fragment> screen) {
        Host.waitFor(screen.getSimpleName(), () -> screen.isInstance(screen(stamp)));
    }

    /** Waits for the playlist picker's list. */
    public static void waitForPlaylists(StampActivity stamp) {
        Host.waitFor("the playlists", () -> stamp.findViewById(R.id.fragment_pick_playlists__selecting__cl).isShown());
    }

    /** Waits for the playlist picker's load error. */
    public static void waitForLoadError(StampActivity stamp) {
        Host.waitFor("the load error", () -> stamp.findViewById(R.id.fragment_pick_playlists__error__cl).isShown());
    }
}
