/*
 * Runs MainActivity under Robolectric against a database file named by
 * FirebaseDatabase.FILE_PROPERTY, then drains the main looper before asserting on the city list,
 * the loading overlay, toasts and log output. KosuListFragments.raceType is a static shared by
 * every test, so it is reset before each one. ShadowLog is read for analytics and error messages,
 * and ShadowToast for toasts. changeTodaysCitiesTo rewrites the file and calls fileChanged, after
 * which the tests expect screens that are still open to show the new content.
 */
package zalrirel.atyartahminleri;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import zalrirel.atyartahminleri.fragments.KosuListFragments;
import zalrirel.atyartahminleri.model.PersonName;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void lock() {
        // Reset because aSavedSubscriptionDateUnlocksAtStart raises it to 7, and the static would
        // otherwise carry that into the next test.
        KosuListFragments.raceType = 0;
    }

    private static String today() {
        // Same yyyyMMdd form as the keys that useSampleDatabaseToday writes.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup lets the data callback run before the test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTodaysCitiesAndHidesTheOverlay() throws Exception {
        AppStart.useSampleDatabaseToday();
        // Only create has run and the looper is not idled yet, so the overlay is checked in its
        // loading state before any data arrives.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prog_rl).getVisibility());
        assertEquals("Yükleniyor", ((TextView) activity.findViewById(R.id.progressBarinsideText)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        ListView cities = activity.findViewById(R.id.listView1);
        // The sample day holds two cities; position 1 is Ankara, so the test also fixes their
        // order.
        assertEquals(2, cities.getAdapter().getCount());
        View row = cities.getAdapter().getView(1, null, cities);
        assertEquals("Ankara", ((TextView) row.findViewById(R.id.isimsoyisim)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.prog_rl).getVisibility());
        // get(0) holds only if this is the first FirebaseAnalytics log entry of the test.
        assertEquals("select_content item_name=Şehir Listesi Gösteriliyor",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    private static void changeTodaysCitiesTo(String city) throws Exception {
        // Builds a day with one city whose value is an empty object.
        String database = "{\"" + today() + "\": {\"" + city + "\": {}}}";
        // Writes to the file that useSampleDatabaseToday set in the property, so that helper must
        // have run first.
        Files.write(new File(System.getProperty(FirebaseDatabase.FILE_PROPERTY)).toPath(), database.getBytes(StandardCharsets.UTF_8));
        FirebaseDatabase.getInstance().fileChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChangedProgrammeReplacesTheCities() throws Exception {
        AppStart.useSampleDatabaseToday();
        MainActivity activity = start();
        changeTodaysCitiesTo("Bursa");

        ListView cities = activity.findViewById(R.id.listView1);
        assertEquals(1, cities.getAdapter().getCount());
        assertEquals("Bursa", ((PersonName) cities.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aClosedScreenNoLongerListens() throws Exception {
        AppStart.useSampleDatabaseToday();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
        changeTodaysCitiesTo("Bursa");

        // After destroy the change to Bursa must not reach the activity, so cities still holds the
        // two sample entries.
        assertEquals(2, controller.get().cities.size());
    }

    @Test
    public void withoutTodaysProgrammeTheOverlayWaits() throws Exception {
        File database = File.createTempFile("database", ".json");
        // Only a past day is present, so there is no entry under today's key.
        Files.write(database.toPath(), "{\"19990101\": {\"Adana\": {}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
        MainActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.prog_rl).getVisibility());
        assertEquals("Yapay Zeka Şuan Koşulara Hazırlanıyor",
                ((TextView) activity.findViewById(R.id.progressBarinsideText)).getText().toString());
        assertEquals("Günlük Program Yükleniyor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedReadIsLoggedAndTheOverlayStays() {
        // This file cannot be read, and the test expects the activity to log the failure and keep
        // its loading text.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, "/nonexistent/database.json");
        MainActivity activity = start();

        assertEquals("Failed to read value.", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prog_rl).getVisibility());
        assertEquals("Yükleniyor", ((TextView) activity.findViewById(R.id.progressBarinsideText)).getText().toString());
    }

    @Test
    public void tappingACityOpensItsRaceProgramme() throws Exception {
        AppStart.useSampleDatabaseToday();
        MainActivity activity = start();
        ListView cities = activity.findViewById(R.id.listView1);
        // Goes through the list's click listener for position 1, as a tap on the second row would.
        cities.performItemClick(null, 1, 1);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(YarisParogramiActivity.class.getName(), opened.getComponent().getClassName());
        // raceData carries the clicked city's JSON as a string; its bulten.kosu1[0].saat must be
        // 15:15.
        JSONObject raceData = new JSONObject(opened.getStringExtra("raceData"));
        assertEquals("15:15", raceData.getJSONObject("bulten").getJSONArray("kosu1").getJSONObject(0).getString("saat"));
        // Index 1, because opening the list already logged the first analytics event.
        assertEquals("select_content item_name=Şehir Listesi Tıklandı",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(1).msg);
    }

    @Test
    public void aSavedSubscriptionDateUnlocksAtStart() throws Exception {
        AppStart.useSampleDatabaseToday();
        start();
        assertEquals(0, KosuListFragments.raceType);

        // Saving today's date and then starting again must raise raceType from 0 to 7.
        new RaceDateHelper().saveDate(today(), RuntimeEnvironment.getApplication());
        start();
        assertEquals(7, KosuListFragments.raceType);
    }

    @Test
    public void logSelectionSendsOneSelectContentEvent() {
        // Called directly with no activity, so exactly one log line is expected.
        new ContentLogger(RuntimeEnvironment.getApplication(), "Koşu").logSelection();

        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertEquals("select_content item_name=Koşu", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }
}
