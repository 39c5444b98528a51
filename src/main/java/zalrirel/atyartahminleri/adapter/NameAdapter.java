/*
 * Supplies a list view with one row per PersonName, each row inflated from cell_layout and showing
 * only the entry's name. The list is held by reference, so changes the caller makes to it appear
 * on the next redraw.
 */
package zalrirel.atyartahminleri.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zalrirel.atyartahminleri.R;
import zalrirel.atyartahminleri.model.PersonName;

public class  NameAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        private List<PersonName> entries;


        public NameAdapter(Activity activity, List<PersonName> entries)
        {
            inflater =  (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.entries = entries;
        }


        public PersonName getEntry(int position)
        {
            return entries.get(position);
        }


        @Override
        public int getCount()
        {
            return entries.size();
        }


        @Override
        public Object getItem(int i)
        {
            return getEntry(i);
        }


        @Override
        public long getItemId(int i)
        {
            // The row position doubles as its id, so ids shift if the list is reordered.
            return i;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // A fresh row is inflated on every call and the recycled view argument is ignored.
            View v = inflater.inflate(R.layout.cell_layout, null);

            TextView name = (TextView) v.findViewById(R.id.isimsoyisim);
            name.setText(entries.get(i).getName());

            return v;
        }
    }
