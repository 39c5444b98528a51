/*
 * Opens YarisParogramiActivity with the İstanbul entry of the sample day as its raceData extra and
 * checks the tabs, the header, the runner rows, the locking of runners and the buy flow. raceType
 * is reset to 0 before each test, and open rebuilds the activity, so a test can change raceType
 * and reopen to see the other state. The helpers find the visible page of the view pager and build
 * rows straight from that page's list adapter. The @After method restores the billing response
 * that the next test relies on, since several tests change it.
 */
package zalrirel.atyartahminleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.b;
import com.android.billingclient.api.h;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import zalrirel.atyartahminleri.fragments.KosuListFragments;

@RunWith(RobolectricTestRunner.class)
public class YarisParogramiActivityTest {
    /**
     * Kept so the purchase test can compare it with the extra of the reopened activity.
     */
    private String raceData;
    private YarisParogramiActivity activity;

    @Before
    public void openIstanbul() throws Exception {
        // Set before open so every test starts the activity in the same state.
        KosuListFragments.raceType = 0;
        raceData = AppStart.sampleDay().get("İstanbul").toString();
        activity = open();
    }

    @After
    public void unpaid() {
        b.setPurchaseResponse(3, null);
    }

    private YarisParogramiActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YarisParogramiActivity.class);
        // setup runs the full lifecycle with the extra already on the intent.
        return Robolectric.buildActivity(YarisParogramiActivity.class, intent.putExtra("raceData", raceData)).setup().get();
    }

    private static View shownPage(YarisParogramiActivity activity) {
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        for (int index = 0; index < pager.getChildCount(); index++) {
            // Returns the first visible child, so the tests rely on only the current page being
            // visible.
            if (pager.getChildAt(index).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(index);
            }
        }
        throw new AssertionError("no page is shown");
    }

    private static View row(YarisParogramiActivity activity, int position) {
        ListView runners = shownPage(activity).findViewById(R.id.listView1);
        // getView with a null convertView builds a new row, so any position can be checked without
        // scrolling the list.
        return runners.getAdapter().getView(position, null, runners);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int background(View view) {
        // The cast fails if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private String header() {
        return text(activity.getWindow().getDecorView(), R.id.textView_saat);
    }

    private void tapBuyAndAnswerYes() {
        shownPage(activity).findViewById(R.id.button).performClick();
        // Presses the positive button of the confirmation dialog; idling then lets the billing
        // result arrive before the test asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstRaceIsShownUnderItsHeader() {
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getChildCount());
        // The second tab shows the key kosu2 as its label.
        assertEquals("kosu2", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Koşu Saati : 13:30  Koşu Pisti : 1400", header());
        assertEquals(Color.parseColor("#99cc00"), background(activity.findViewById(R.id.top_ll)));
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.textView_saat)).getCurrentTextColor());

        ListView runners = shownPage(activity).findViewById(R.id.listView1);
        assertEquals(3, runners.getAdapter().getCount());
        View first = row(activity, 0);
        // Joins ten text views into one string, so a single assert checks every field of the row
        // and their order.
        assertEquals("1 RÜZGAR A. ÇELİK 92 Turbo - Bahar 4yda 1 2 1 3 Ali Kaya 58kg KLV : 3",
                String.join(" ", text(first, R.id.no_textView), text(first, R.id.horse_name_textView),
                        text(first, R.id.jokey_name_textView), text(first, R.id.puan_textView),
                        text(first, R.id.org_name_textView), text(first, R.id.yas_textView),
                        text(first, R.id.last_6_textView), text(first, R.id.owner_textView),
                        text(first, R.id.kilo_textView), text(first, R.id.klv_textView)));
        // The first row's background must differ from the second row's #F1F1F1, and only the first
        // row shows imageView2.
        assertEquals(0xFFFFBB53, background(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageView2).getVisibility());
        View second = row(activity, 1);
        assertEquals(Color.parseColor("#F1F1F1"), background(second));
        assertEquals(View.GONE, second.findViewById(R.id.imageView2).getVisibility());
        assertEquals("select_content item_name=Yarış listesi Ekranı Açıldı",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void tappingTheSecondTabShowsTheSecondRace() {
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // A click on the tab view switches the page, and the header text and top colour must
        // follow.
        tabs.getChildAt(1).performClick();

        assertEquals("Koşu Saati : 14:00  Koşu Pisti : 1600", header());
        assertEquals(Color.parseColor("#cc9900"), background(activity.findViewById(R.id.top_ll)));
        assertEquals("KARTAL", text(row(activity, 0), R.id.horse_name_textView));
    }

    @Test
    public void runnersAfterTheSecondStayLockedUntilSubscribed() {
        View locked = row(activity, 2);
        assertEquals("Sentetik", text(locked, R.id.horse_name_textView));
        // While raceType is 0 the third row shows Sentetik with a mask filter on its paint, and
        // the buy button is visible.
        assertNotNull(((TextView) locked.findViewById(R.id.horse_name_textView)).getPaint().getMaskFilter());
        assertEquals(View.VISIBLE, shownPage(activity).findViewById(R.id.button).getVisibility());

        // With raceType 7 the reopened activity shows FIRTINA in the same row, with no mask filter
        // and no buy button.
        KosuListFragments.raceType = 7;
        activity = open();
        View plain = row(activity, 2);
        assertEquals("FIRTINA", text(plain, R.id.horse_name_textView));
        assertNull(((TextView) plain.findViewById(R.id.horse_name_textView)).getPaint().getMaskFilter());
        assertEquals(View.GONE, shownPage(activity).findViewById(R.id.button).getVisibility());
    }

    @Test
    public void theBuyButtonAsksAndALockedRowStartsBilling() {
        shownPage(activity).findViewById(R.id.button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ganyan AI", shadowOf(dialog).getTitle().toString());
        assertEquals("Hayır", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").size());

        ListView runners = shownPage(activity).findViewById(R.id.listView1);
        // Position 1 adds no BillingClient log entry but position 2 adds one, so only rows after
        // the second start billing while runners are locked.
        runners.performItemClick(null, 1, 1);
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").size());
        runners.performItemClick(null, 2, 2);
        assertEquals(2, ShadowLog.getLogsForTag("BillingClient").size());
    }

    @Test
    public void unpaidBillingLeavesTheRunnersLocked() {
        // The response set in the @After method also holds at the start, so billing is launched
        // but raceType stays 0 and no activity is started.
        tapBuyAndAnswerYes();

        assertEquals("Ödeme sistemi için google play hesabını kontrol ediniz", ShadowToast.getTextOfLatestToast());
        assertEquals("launchBillingFlow a_week subs", ShadowLog.getLogsForTag("BillingClient").get(0).msg);
        assertEquals(0, KosuListFragments.raceType);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPurchaseUnlocksAndReopensTheProgramme() {
        // With response 0 and one h item, the test expects raceType 7, today's date saved, an
        // analytics event and the programme reopened with the same raceData.
        b.setPurchaseResponse(0, Collections.singletonList(new h("token-1")));
        tapBuyAndAnswerYes();

        assertEquals(7, KosuListFragments.raceType);
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), new RaceDateHelper().loadSavedDate(activity));
        assertEquals("select_content item_name=Satın Alınma Başarılı",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(1).msg);
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(YarisParogramiActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(raceData, reopened.getStringExtra("raceData"));
    }

    @Test
    public void aCancelledPurchaseStaysLockedAndAnOwnedOneUnlocks() {
        // Response 1 leaves raceType at 0 and response 7 raises it to 7; each tap logs one more
        // analytics event, hence indices 1 and 2.
        b.setPurchaseResponse(1, null);
        tapBuyAndAnswerYes();
        assertEquals(0, KosuListFragments.raceType);
        assertEquals("select_content item_name=Satın Almaktan vazgeçti",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(1).msg);

        b.setPurchaseResponse(7, null);
        tapBuyAndAnswerYes();
        assertEquals(7, KosuListFragments.raceType);
        assertEquals("select_content item_name=Satın Alınma Zaten Mevcut",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(2).msg);
    }

    @Test
    public void theBackButtonClosesTheProgramme() {
        activity.findViewById(R.id.back_button).performClick();
        // The back button finishes the activity instead of starting another one.
        assertEquals(true, activity.isFinishing());
    }
}
