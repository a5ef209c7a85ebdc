package in.tallebex.vedas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests do on the app's screens, under Robolectric. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's own threads run until done holds, for 5 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts an activity with string extras given as key, value, key, value... */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(type, intent);
    }

    /** Opens the activity that the given one started last, which must be of the given type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The action bar's up arrow, as the framework hands its tap to the activity. */
    static void up(AppCompatActivity activity) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
    }

    /**
     * Points the database stand-in at a copy of the sample data in which the value at the
     * slash-separated path is replaced, or removed where value is null.
     */
    static void useSampleWith(String path, Object value) throws Exception {
        JSONObject root = new JSONObject(new String(Files.readAllBytes(new File("stubs/database.json").toPath()), StandardCharsets.UTF_8));
        String[] keys = path.split("/");
        Object node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            node = node instanceof JSONArray ? ((JSONArray) node).get(Integer.parseInt(keys[i])) : ((JSONObject) node).get(keys[i]);
        }
        ((JSONObject) node).put(keys[keys.length - 1], value);
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database", file.getPath());
    }

    static void useDatabaseFile(String path) {
        System.setProperty("firebase.database", path);
    }

    static void useSample() {
        System.clearProperty("firebase.database");
    }
}
