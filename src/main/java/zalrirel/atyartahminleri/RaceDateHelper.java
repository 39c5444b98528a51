/*
 * Keeps one date string in the atyarislari preferences under the key date and computes whole-day
 * differences between yyyyMMdd strings. saveDate and loadSavedDate share that file and key.
 * daysBetween measures from the later of its start date and today up to its end date.
 */
package zalrirel.atyartahminleri;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RaceDateHelper {

    public String loadSavedDate(Context cnt) {

        SharedPreferences prefs = cnt.getSharedPreferences("atyarislari", 0);

        // Returns null when saveDate has never run.
        return prefs.getString("date", null);
    }

    public String daysBetween(String sStartDate, String sEndDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()); //simple date formatter
        Date startDate = null, endDate = null, currentDate = null;



        try {
            startDate = sdf.parse(sStartDate); //convert your startdate string in startDate object
            endDate = sdf.parse(sEndDate);
            currentDate = sdf.parse(sdf.format(new Date()));  //get only date

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startDateCal = null, endDateCal = null;
        // Clamps the start to today: a start date in the past counts as today, so only future
        // start dates shift the count.
        if (startDate.after(currentDate)) {
            startDateCal = Calendar.getInstance();
            startDateCal.setTime(startDate);
        } else {
            startDateCal = Calendar.getInstance();
            startDateCal.setTime(currentDate);
        }

        endDateCal = Calendar.getInstance();
        endDateCal.setTime(endDate);

        int
                startDateYearInt = 0,
                endDateYearInt = 0,
                startDateMonthInt = 0,
                endDateMonthInt = 0,
                startDateDayInt = 0,
                endDateDayInt = 0;


        startDateYearInt = startDateCal.get(Calendar.YEAR);
        startDateMonthInt = startDateCal.get(Calendar.MONTH);
        startDateDayInt = startDateCal.get(Calendar.DAY_OF_MONTH);

        endDateYearInt = endDateCal.get(Calendar.YEAR);
        endDateMonthInt = endDateCal.get(Calendar.MONTH);
        endDateDayInt = endDateCal.get(Calendar.DAY_OF_MONTH);

        //Now calculate the date span:

        Calendar
                startCal = Calendar.getInstance(),
                endCal = Calendar.getInstance();

        // Calendars cleared and then set from year, month and day alone sit at midnight, so the
        // difference spans whole days.
        startCal.clear();
        startCal.set(startDateYearInt, startDateMonthInt, startDateDayInt); //Note: Month is 0-11
        endCal.clear();
        endCal.set(endDateYearInt, endDateMonthInt, endDateDayInt);

        long timeDiff = endCal.getTimeInMillis() - startCal.getTimeInMillis();

        // Float division followed by an int cast truncates toward zero, so a span of two days and
        // a few hours becomes 2.
        int dayCount = (int) (timeDiff / (1000F * 60 * 60 * 24)); //1000*60*60*24 = milliseconds in a day

        return String.valueOf(dayCount);
    }

    public void saveDate(String date, Context cont) {
        //Save value to SharedPreferences
        SharedPreferences sp = cont.getSharedPreferences("atyarislari", 0);
        SharedPreferences.Editor ed;
        ed = sp.edit();
        ed.putString("date", date);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following loadSavedDate already sees the new value.
        ed.apply();
        return;
    }
}
