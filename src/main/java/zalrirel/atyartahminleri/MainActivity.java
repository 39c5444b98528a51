/*
 * Shows the cities in today's race bulletin and opens the race program for a tapped city. onCreate
 * first sets currentDate through checkBulletinDate, then listens on the database node named by
 * that date. Each data change rebuilds cities from the node's keys and rebinds the list.
 * progressLayout stays visible while the node is empty or the lookup fails. A tap serializes that
 * city's child value to JSON and passes it as the raceData extra to YarisParogramiActivity, and
 * onDestroy detaches the listener kept in cityListener.
 */
package zalrirel.atyartahminleri;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import zalrirel.atyartahminleri.adapter.NameAdapter;
import zalrirel.atyartahminleri.fragments.KosuListFragments;
import zalrirel.atyartahminleri.model.PersonName;

public class MainActivity
        extends AppCompatActivity {
    /**
     * List positions index into this list, so its order must match what the adapter shows.
     */
    final List<PersonName> cities = new ArrayList<PersonName>();
    RelativeLayout contentLayout;
    RaceDateHelper dateHelper = new RaceDateHelper();
    RelativeLayout progressLayout;
    ProgressBar progressBar;
    TextView progressText;

    String currentDate;
    DatabaseReference myRef;
    ValueEventListener cityListener;

    /**
     * Formats today as yyyyMMdd into currentDate, which onCreate uses as the database path, then
     * compares the saved date against it.
     */
    private void checkBulletinDate() {
        try {
            java.util.Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            currentDate = sdf.format(date);
            String value = dateHelper.loadSavedDate(this);

            // daysBetween starts from the later of the saved date and today and ends at today, so
            // whenever parsing succeeds the count is zero or negative: a saved date two days ahead
            // gives -2, and a past one gives 0.
            String numberOfDays = dateHelper.daysBetween(value, currentDate);
            System.out.println("tarih " + numberOfDays);
            // The count arrives as a string, so it is parsed back to int here; a non-numeric value
            // lands in the catch.
            if (Integer.parseInt(numberOfDays) <= 0) {
                KosuListFragments.raceType = 7;
            }
        } catch (Exception e) {
            // Any failure, including no saved date, is only printed; raceType keeps its previous
            // value, and currentDate stays set because it was assigned first.
            System.out.println("lfkmgrf " + e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page_layout);

        contentLayout = (RelativeLayout) findViewById(R.id.rl);
        progressLayout = (RelativeLayout) findViewById(R.id.prog_rl);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressText = (TextView) findViewById(R.id.progressBarinsideText);


        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // hide content and show progress bar
        progressLayout.setVisibility(View.VISIBLE);
        progressText.setText("Yükleniyor");

        new ContentLogger(this, "Şehir Listesi Gösteriliyor").logSelection();

        // Must run before the database lookup, because it assigns currentDate, which is passed to
        // firebaseDatabase.getReference below.
        checkBulletinDate();
        try {

            // The node is keyed by today's yyyyMMdd string, so each day reads a different
            // bulletin.
            myRef = firebaseDatabase.getReference(currentDate);
            // Read from the database
            if (myRef != null) {
                // The listener is kept in cityListener so onDestroy can remove it; it stays
                // attached and fires again on every change to the node.
                myRef.addValueEventListener(cityListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The node's value is read as a map from city name to that city's data; a
                        // null value means the day's node holds nothing yet.
                        final Map cityMap = (Map) dataSnapshot.getValue();
                        if (cityMap != null) {

                            // Cleared first so a repeated callback replaces the list instead of
                            // appending duplicates.
                            cities.clear();
                            for (Map.Entry<String, Object> entry : ((Map<String, Object>) cityMap).entrySet()) {

                                PersonName name = new PersonName(entry.getKey());

                                cities.add(name);

                            }
                            ListView listView1 = (ListView) findViewById(R.id.listView1);

                            listView1.setAdapter(new NameAdapter(MainActivity.this, cities));

                            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    new ContentLogger(MainActivity.this, "Şehir Listesi Tıklandı").logSelection();

                                    Intent raceIntent = new Intent(MainActivity.this, YarisParogramiActivity.class);

                                    Gson gson = new Gson();
                                    // Looks the city up by name in the map from this same
                                    // callback, so the JSON sent is that city's subtree;
                                    // YarisParogramiActivity reads its bulten object.
                                    String json = gson.toJson(cityMap.get(cities.get(position).getName()));

                                    raceIntent.putExtra("raceData", json);

                                    startActivity(raceIntent);
                                }
                            });
                            // The progress overlay is hidden only after the list and its click
                            // handler are bound.
                            progressLayout.setVisibility(View.GONE);
                        }
                        else {


                            // No data for today: the progress overlay stays up with a waiting
                            // message, and a later change can still fill the list because the
                            // listener remains attached.
                            progressLayout.setVisibility(View.VISIBLE);
                            progressText.setText("Yapay Zeka Şuan Koşulara Hazırlanıyor");

                            Snackbar.make(contentLayout, "Günlük Program Yükleniyor", Snackbar.LENGTH_LONG).show();


                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.w("MainActivity", "Failed to read value.", databaseError.toException());
                    }

                });

            } else {
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setText("Yapay Zeka Şuan Koşulara Hazırlanıyor");

                Snackbar.make(contentLayout, "Günlük Program Yükleniyor", Snackbar.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            // Any exception while getting the reference or attaching the listener shows the same
            // waiting state.
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText("Yapay Zeka Şuan Koşulara Hazırlanıyor");

            Snackbar.make(contentLayout, "Günlük Program Yükleniyor", Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onDestroy() {
        // myRef stays null if getReference threw, in which case no listener was attached.
        if (myRef != null) {
            myRef.removeEventListener(cityListener);
        }
        super.onDestroy();
    }

}
