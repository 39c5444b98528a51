/*
 * Builds the sample database file, takes the launcher activity from the package manager instead of
 * naming a class, drains the main looper so queued callbacks run, then walks the view tree and
 * sorts the visible texts by screen position. MainActivityTest and YarisParogramiActivityTest
 * reuse sampleDay and useSampleDatabaseToday, so a change to these helpers affects those tests
 * too.
 */
package zalrirel.atyartahminleri;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Date;

/**
 * The app's start under Robolectric, its host here: puts the sample database under today's date,
 * launches the manifest's launcher activity and prints the texts that the screen shows, top to bottom.
 * Run alone with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The cities of the one day in stubs/database-sample.json. */
    static JsonObject sampleDay() throws Exception {
        // The path is relative, so the tests must run with the project directory as the working
        // directory.
        try (FileReader reader = new FileReader("stubs/database-sample.json", StandardCharsets.UTF_8)) {
            // Takes the value of the first top-level entry only and discards its day key; a sample
            // with no entries makes next throw NoSuchElementException.
            return JsonParser.parseReader(reader).getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject();
        }
    }

    /** Points the Realtime Database stand-in at the sample's day, moved to today's date. */
    static void useSampleDatabaseToday() throws Exception {
        JsonObject today = new JsonObject();
        // The key uses the same yyyyMMdd form as MainActivityTest.today, so the activity finds the
        // cities under the current day.
        today.add(new SimpleDateFormat("yyyyMMdd").format(new Date()), sampleDay());
        // Each call makes a new temporary file; deleteOnExit removes it only when the JVM ends, so
        // files from several tests pile up until then.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), today.toString().getBytes(StandardCharsets.UTF_8));
        // A system property holds for the whole JVM, so it stays set for later tests until another
        // test replaces it.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        useSampleDatabaseToday();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent's component names the activity class to build.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup moves the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks posted to the main looper, such as data callbacks, before the view tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // Sorts by y first and then by x, so texts on one row print left to right; the position is
        // looked up again for every comparison.
        texts.sort(Comparator.comparingInt((TextView text) -> screenPosition(text)[1]).thenComparingInt(text -> screenPosition(text)[0]));
        for (TextView text : texts) {
            System.out.println(text.getText());
        }
    }

    private static int[] screenPosition(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position;
    }

    private static void collectTexts(View view, List<TextView> texts) {
        // A hidden parent hides its whole subtree, so returning here skips all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; Button extends TextView, so button labels are collected as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                collectTexts(((ViewGroup) view).getChildAt(index), texts);
            }
        }
    }
}
