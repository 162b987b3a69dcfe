/*
 * Launches the app from the launcher under Robolectric with the replacement servers running, then
 * after the launch and after each scripted action prints the top screen's visible texts, controls,
 * dialog, menu and new toast, and saves a PNG of it. The activities deque acts as the back stack:
 * act() works on its head or on a showing dialog, follow() pushes activities the app started and
 * pops finished ones, and show() reads the head. Every action line runs in the order act, follow,
 * show, so the printout always describes the screen the action led to.
 */
package com.rensalio.stamp.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensalio.stamp.servers.ReplacementServer;
import com.rensalio.stamp.ui.stamp.StampActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, from the launcher, with the replacement servers up, and shows
 * each screen: its texts and controls, and a picture in target/screens/. A user's taps and typing
 * can be given as a file of actions, one per line (-Dstamp.actions=FILE):
 * <pre>
 *   tap TEXT          taps the control showing TEXT (or described by it), or the list row showing it
 *   type ID TEXT      types TEXT into the text field with that id
 *   menu TITLE        picks the options menu item
 *   back              presses Back
 *   wait TEXT         waits until TEXT is on screen
 * </pre>
 * Run it with: mvn -B test -Dtest=Start [-Dstamp.actions=FILE] [-Dstamp.data=FOLDER]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * Back stack: the head is the activity on screen, the last element is the launched one, which
     * is never popped.
     */
    private final Deque<Activity> activities = new ArrayDeque<>();
    /**
     * Robolectric keeps returning the latest toast, so its text is remembered to print each toast
     * only once.
     */
    private String lastToast;
    /**
     * Counts saved pictures and names them 01.png, 02.png and so on.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        // The data folder comes from -Dstamp.data or defaults to the shared data; the finally
        // block stops the servers even when an action throws.
        ReplacementServer server = ReplacementServer.start(new File(System.getProperty("stamp.data", "stubs/servers/data")));
        try {
            activities.push(Host.launch().get());
            show("launch");
            String actions = System.getProperty("stamp.actions");
            if (actions != null) {
                // Lines are trimmed, and blank lines and lines starting with # are skipped.
                for (String line : Files.readAllLines(new File(actions).toPath(), StandardCharsets.UTF_8)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    act(line);
                    follow();
                    show(line);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void act(String line) {
        // Splits only at the first space: "type search_et red hot" gives the verb "type" and the
        // argument "search_et red hot"; a bare "back" gets an empty argument.
        String[] words = line.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        // Taken before the action, so a showing dialog, not the activity beneath it, is searched
        // and typed into.
        View window = window();
        switch (words[0]) {
            case "tap":
                View view = Host.find(window, argument);
                if (view == null) throw new IllegalStateException("nothing on screen shows " + argument);
                // Climbs from the matched view to the nearest clickable ancestor, but stops at a
                // direct child of a RecyclerView so that a list row itself is clicked.
                while (!view.isClickable() && !(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                Host.click(view);
                break;
            case "type":
                // The text may contain spaces; a line with only an id clears the field.
                String[] field = argument.split(" ", 2);
                // The id name is looked up in the top activity's package, so it is the entry name
                // as written in the layout.
                int id = activities.peek().getResources().getIdentifier(field[0], "id", activities.peek().getPackageName());
                ((EditText) window.findViewById(id)).setText(field.length > 1 ? field[1] : "");
                break;
            case "menu":
                // A fresh menu is inflated through onCreateOptionsMenu; every item whose title
                // matches is selected, and no match does nothing.
                RoboMenu menu = new RoboMenu(activities.peek());
                activities.peek().onCreateOptionsMenu(menu);
                for (int i = 0; i < menu.size(); i++) {
                    if (argument.contentEquals(menu.getItem(i).getTitle())) {
                        activities.peek().onOptionsItemSelected(new RoboMenuItem(menu.getItem(i).getItemId()));
                    }
                }
                break;
            case "back":
                // Back goes to a showing dialog first, so it closes the dialog rather than the
                // activity.
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed();
                else activities.peek().onBackPressed();
                break;
            case "wait":
                Host.waitFor(argument, () -> {
                    // follow() runs on each poll so an activity opened in the meantime becomes the
                    // window searched.
                    follow();
                    return Host.find(window(), argument) != null;
                });
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
        }
        Host.idle();
    }

    /** Opens what the app started and closes what it finished, as Android does. */
    private void follow() {
        // Repeats until a pass changes nothing, because each pass handles one start or one finish
        // and a new activity can start or finish another at once.
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = activities.peek();
            Intent next = shadowOf(top).peekNextStartedActivity();
            if (next != null) {
                // The intent is consumed only after peeking, so each started activity is handled
                // once.
                shadowOf(top).getNextStartedActivity();
                // Only activities of the app's own package are built (created, started and
                // resumed) and pushed; any other intent is printed and the stack stays as it is.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(top.getPackageName())) {
                    try {
                        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                        activities.push(Robolectric.buildActivity(type, next).setup().get());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    System.out.println("(the app asks Android to open " + next + ")");
                }
                changed = true;
            } else if (top.isFinishing() && activities.size() > 1) {
                activities.pop();
                Host.returnResult(activities.peek(), top);
                changed = true;
            }
            Host.idle();
        }
    }

    private Dialog dialog() {
        // Only the latest dialog counts, and once dismissed it is ignored, so window() falls back
        // to the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView();
    }

    private void show(String after) throws Exception {
        Activity activity = activities.peek();
        StringBuilder screen = new StringBuilder();
        screen.append("\n=== after: ").append(after).append(" — ").append(activity.getClass().getSimpleName());
        if (activity instanceof StampActivity) {
            // For the main activity the header also names the fragment in its container.
            screen.append(" / ").append(Journey.screen((StampActivity) activity).getClass().getSimpleName());
        }
        screen.append(" ===\n");
        describe(activity.getWindow().getDecorView(), screen);
        Dialog dialog = dialog();
        if (dialog != null) {
            screen.append("--- dialog ---\n");
            describe(dialog.getWindow().getDecorView(), screen);
        }
        // The options menu is listed only for the launched activity.
        if (activity instanceof AppCompatActivity && activity == activities.getLast()) {
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            for (int i = 0; i < menu.size(); i++) screen.append("(menu) ").append(menu.getItem(i).getTitle()).append('\n');
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast with the same text as the last one printed is not repeated.
        if (toast != null && !toast.equals(lastToast)) screen.append("(toast) ").append(toast).append('\n');
        lastToast = toast;
        System.out.print(screen);
        // The picture shows the activity's window only, not a dialog.
        picture(activity.getWindow().getDecorView());
    }

    private static void describe(View view, StringBuilder screen) {
        // Hidden views are skipped with their whole subtree.
        if (!view.isShown()) return;
        // Only ids whose top byte is 0x7f, the package byte of app resources, get a "#name"
        // suffix; framework and generated ids get none.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Order matters: EditText and Button are TextViews and CheckBox is a Button, so the
        // narrower types are tested first; an EditText shows its hint when empty.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            screen.append("[ ").append(field.getText().length() > 0 ? field.getText() : field.getHint()).append(" ]").append(id).append('\n');
        } else if (view instanceof CheckBox) {
            CheckBox box = (CheckBox) view;
            screen.append(box.isChecked() ? "[x] " : "[ ] ").append(box.getText()).append(id).append('\n');
        } else if (view instanceof Button) {
            screen.append("( ").append(((Button) view).getText()).append(" )").append(id).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) screen.append(text).append(id).append('\n');
        } else if (view instanceof ImageView && view.isClickable()) {
            screen.append("(icon: ").append(view.getContentDescription()).append(')').append(id).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), screen);
        }
    }

    private void picture(View decor) throws Exception {
        // A window not laid out yet has no size and gets no picture; the counter is not advanced,
        // so file numbers have no gaps.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The counter is zero-padded to two digits, e.g. the third picture is
        // target/screens/03.png.
        File file = new File("target/screens/" + String.format("%02d", ++shown) + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }
}
