/*
 * Shows one tab per race of a city's bulletin, received as JSON in the raceData extra. onCreate
 * takes the bulletin's bulten object, counts its keys into raceCount and builds tabs kosu1 to
 * kosuN. Whenever a page is selected, and once for the first page at start, the matching kosu
 * array is decoded into RaceEntry lists. The header entry at index 0 colors the top bar and fills
 * the time and track text. The static races list holds the remaining entries, and the page's
 * refresh is called right after it is set.
 */
package zalrirel.atyartahminleri;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalrirel.atyartahminleri.adapter.RacePagerAdapter;
import zalrirel.atyartahminleri.model.RaceEntry;

public class YarisParogramiActivity
        extends AppCompatActivity {

    /**
     * Static, so it is shared across instances and visible outside this activity; each loadRace
     * overwrites it.
     */
    public static List<RaceEntry> races;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<RaceEntry> currentRaces;
    private TextView raceInfoText;
    private LinearLayout topLayout;
    RacePagerAdapter pagerAdapter;
    /**
     * If the bulten parse in onCreate fails, this stays empty, so loadRace finds no arrays and
     * only prints the JSONException.
     */
    private JSONObject bulletin = new JSONObject();

    private JSONArray raceArray = new JSONArray();
    int raceCount = 0;
    int pageIndex = 0;

    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }

    private void loadRace(RacePagerAdapter pagerAdapter, int position) {

        try {

            Gson gson = new Gson();
            // Keys are one-based: kosu1 is the first race.
            raceArray = bulletin.getJSONArray("kosu" + (position));

            Type type = new TypeToken<List<RaceEntry>>() {
            }.getType();

            // Parsed twice into separate lists, so removing the header from races leaves
            // currentRaces intact for the header fields below.
            races = gson.fromJson(String.valueOf(raceArray), type);
            currentRaces = gson.fromJson(String.valueOf(raceArray), type);


            races.remove(0);
            // trackType 1 selects one background color; any other value selects the other.
            if (currentRaces.get(0).trackType == 1) {

                topLayout.setBackgroundColor(Color.parseColor("#99cc00"));
            } else
                topLayout.setBackgroundColor(Color.parseColor("#cc9900"));
            raceInfoText.setTextColor(Color.WHITE);
            raceInfoText.setText("Koşu Saati : " + currentRaces.get(0).raceTime + "  Koşu Pisti : " + currentRaces.get(0).raceTrack);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void refreshRacePage(RacePagerAdapter pagerAdapter, int position) {

        // instantiateItem returns the adapter's page for this position; it must implement
        // Refreshable, or the cast throws outside the try.
        Refreshable page = (Refreshable) pagerAdapter.instantiateItem(viewPager, position);

        if (page != null) {
            try {
                // ViewPager positions are zero-based while bulletin keys start at kosu1, hence the
                // +1. The data is loaded before refresh so the page is refreshed after races is
                // set.
                loadRace(pagerAdapter, position + 1);
                page.refresh();

            } catch (Exception e) {

                // On any exception, such as an empty kosu array or a failure in refresh, the first
                // race's data is loaded instead and the page is not refreshed.
                loadRace(pagerAdapter, 1);
            }
        }


    }

    private void setupPages(int totalRaces) {
        System.out.println("koşu size " + totalRaces);
        // Titles run kosu1 to kosuN, one per bulletin key, matching the keys loadRace reads.
        for (int i = 1; i <= totalRaces; i++) {
            pagerAdapter.addTitle("kosu" + i);
        }
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Alpha falls with distance from the center: a page half scrolled away, at
                // position 0.5, is drawn at alpha 0.5.
                page.setAlpha(1f - Math.abs(position));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kosu_layout);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        raceInfoText = (TextView) findViewById(R.id.textView_saat);
        topLayout = (LinearLayout) findViewById(R.id.top_ll);
        pagerAdapter = new RacePagerAdapter(getSupportFragmentManager());

        String data = getIntent().getStringExtra("raceData");

        System.out.println("response  :  " + data);

        new ContentLogger(this, "Yarış listesi Ekranı Açıldı").logSelection();
        // Initialize the Mobile Ads SDK.

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        try {
            bulletin = new JSONObject(data).getJSONObject("bulten");
            // Only the number of keys is used, and every key counts as one race.
            Iterator<?> keys = bulletin.keys();
            while (keys.hasNext()) {
                keys.next();

                raceCount++;

            }

            setupPages(raceCount);
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("hata : " + raceCount);

            // On a parse failure the pager is still set up with whatever count was reached, which
            // may be zero tabs.
            setupPages(raceCount);
        }

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        Button backButton = (Button) findViewById(R.id.back_button);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // onPageSelected does not fire for the initial page, so the first race is loaded and
        // refreshed explicitly.
        refreshRacePage(pagerAdapter, 0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                refreshRacePage(pagerAdapter, position);
            }
        });

    }
}
