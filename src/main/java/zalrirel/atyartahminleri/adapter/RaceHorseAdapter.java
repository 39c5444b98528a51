/*
 * Renders race entries as list rows, reading them from the static YarisParogramiActivity.races
 * list that the constructor overwrites, so every holder of that list sees the same data. Rows are
 * striped by position and highlighted when starred. When raceType is 7 every row shows the full
 * entry. Otherwise only the first two rows are filled normally, and later rows show blurred
 * jockey, points and horse name fields holding lastRaceTrack text.
 */
package zalrirel.atyartahminleri.adapter;

import android.app.Activity;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zalrirel.atyartahminleri.R;
import zalrirel.atyartahminleri.YarisParogramiActivity;
import zalrirel.atyartahminleri.model.RaceEntry;

public class  RaceHorseAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        /**
         * Fixed at construction, so a later change to KosuListFragments.raceType shows only
         * through a newly built adapter.
         */
        int raceType;
        public RaceHorseAdapter(Activity activity, List<RaceEntry> entries, int raceType)
        {
            inflater =  (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // There is no private copy: getEntry and getCount read whatever
            // YarisParogramiActivity.races holds at call time.
            YarisParogramiActivity.races = entries;
            this.raceType = raceType;
        }


        public RaceEntry getEntry(int position)
        {
            return YarisParogramiActivity.races.get(position);
        }


        @Override
        public int getCount()
        {
            return YarisParogramiActivity.races.size();
        }


        @Override
        public Object getItem(int i)
        {
            return getEntry(i);
        }


        @Override
        public long getItemId(int i)
        {
            return i;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
          View v = inflater.inflate(R.layout.race_horse_list_layout, null);

            TextView jokeyName = (TextView) v.findViewById(R.id.jokey_name_textView);
            TextView pointsTextView = (TextView) v.findViewById(R.id.puan_textView);

            TextView no = (TextView) v.findViewById(R.id.no_textView);
            TextView horseName = (TextView) v.findViewById(R.id.horse_name_textView);
            TextView orgName = (TextView) v.findViewById(R.id.org_name_textView);

            TextView yas = (TextView) v.findViewById(R.id.yas_textView);
            TextView last6 = (TextView) v.findViewById(R.id.last_6_textView);
            TextView owner = (TextView) v.findViewById(R.id.owner_textView);
            TextView kilo = (TextView) v.findViewById(R.id.kilo_textView);
            TextView klv = (TextView) v.findViewById(R.id.klv_textView);
            ImageView star = (ImageView) v.findViewById(R.id.imageView2);



            RaceEntry entry = YarisParogramiActivity.races.get(i);
            star.setVisibility(View.GONE);

            // Odd positions (1, 3, 5, ...) get a light grey stripe, while even ones keep the
            // layout background.
            if (i % 2 == 1)
            {
                v.setBackgroundColor(Color.parseColor("#F1F1F1"));
            }


            // This runs after the stripe, so a starred odd row ends up highlighted, not grey.
            // parseColor reads the eight hex digits as alpha, then red, green and blue.
            if (entry.starred)
            {
                v.setBackgroundColor(Color.parseColor("#FFFFBB53"));
                star.setVisibility(View.VISIBLE);
            }


            if (raceType == 7)
            {
                jokeyName.setText(entry.jockeyName);
                pointsTextView.setText(String.valueOf(entry.points));
                no.setText(String.valueOf(entry.number));
                horseName.setText(entry.horseName);
                orgName.setText(entry.origin);
                // horseAge must be non-null here. Its spaces are stripped, so "4 y" shows as "4y".
                yas.setText(entry.horseAge.replace(" ",""));
                last6.setText(entry.allRaces);

                owner.setText(entry.owner);
                kilo.setText(entry.weight+"kg");
                klv.setText("KLV : " + entry.klvAmount);
            }
            else
            {
                // Positions 0 and 1 fall through and are filled in full. From position 2 on, the
                // row is blurred and the method returns early.
                if (i > 1)
                {
                    // Mask filters are not drawn on hardware-accelerated views, so these three
                    // views switch to software layers, a call available only from Honeycomb on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    {
                        jokeyName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        pointsTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        horseName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }

                    // blur the entries beyond the first two
                    float size = jokeyName.getTextSize() / 3.0f;

                    // The radius is a third of the jockey text size, so 45 px text gives a 15 px
                    // blur. One filter object is shared by all three views.
                    BlurMaskFilter filter = new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL);

                    jokeyName.getPaint().setMaskFilter(filter);
                    pointsTextView.getPaint().setMaskFilter(filter);
                    horseName.getPaint().setMaskFilter(filter);


                    // The blurred views get lastRaceTrack instead of the real values.
                    // String.valueOf turns a null into the text "null".
                    jokeyName.setText(String.valueOf(entry.lastRaceTrack));
                    pointsTextView.setText(String.valueOf(entry.lastRaceTrack));
                    horseName.setText(String.valueOf(entry.lastRaceTrack));

                    // Returning here leaves the number, origin, age, last races, owner, weight and
                    // KLV views with their layout text.
                    return v;
                }

                jokeyName.setText(entry.jockeyName);
                pointsTextView.setText(String.valueOf(entry.points));
                no.setText(String.valueOf(entry.number));
                horseName.setText(entry.horseName);
                orgName.setText(entry.origin);
                yas.setText(entry.horseAge.replace(" ",""));
                last6.setText(entry.allRaces);

                owner.setText(entry.owner);
                kilo.setText(entry.weight+"kg");
                klv.setText("KLV : " + entry.klvAmount);
            }

            return v;
        }
    }
