/*
 * Pages through one KosuListFragments per added title. Every page is the same kind of fragment
 * reading the shared race list, so pages differ only in their title.
 */
package zalrirel.atyartahminleri.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import zalrirel.atyartahminleri.fragments.KosuListFragments;

public class RacePagerAdapter extends FragmentPagerAdapter
    {

        private ArrayList<String> titles;

        public RacePagerAdapter(FragmentManager fm)
        {
            super(fm);
            titles = new ArrayList<>();
        }


        @Override
        public int getItemPosition(Object object)
        {
            // always recreate the pages
            return POSITION_NONE;
        }


        @Override
        public Fragment getItem(int position)
        {
            // The position is ignored. Because getItemPosition returns POSITION_NONE, each
            // data-set change drops the old fragments and this call builds new ones.
            return new KosuListFragments();
        }


        public void addTitle(String title)
        {
            titles.add(title);
        }


        @Override
        public int getCount()
        {
            return titles.size();
        }


        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }
    }
