/*
 * Checks that RaceDateHelper loads back a saved date and how it counts days, using dates computed
 * from the current day so the expected values hold whenever the tests run.
 */
package zalrirel.atyartahminleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RaceDateHelperTest {
    private final RaceDateHelper helper = new RaceDateHelper();

    private static String daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    @Test
    public void aSavedDateIsLoadedBack() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric application has nothing saved, so null comes back.
        assertNull(helper.loadSavedDate(context));
        helper.saveDate("20261215", context);
        assertEquals("20261215", helper.loadSavedDate(context));
    }

    @Test
    public void daysAreCountedFromTheLaterOfStartAndToday() {
        // Counting starts from the later of the start and today: a start far in the past to three
        // days ahead gives 3, two days ago to today gives 0, and five days ahead to two days ahead
        // gives -3.
        assertEquals("3", helper.daysBetween("20000101", daysFromToday(3)));
        assertEquals("0", helper.daysBetween(daysFromToday(-2), daysFromToday(0)));
        assertEquals("-3", helper.daysBetween(daysFromToday(5), daysFromToday(2)));
    }
}
