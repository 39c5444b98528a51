package zalrirel.atyartahminleri.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.m;

import java.util.ArrayList;

import zalrirel.atyartahminleri.fragments.KosuListFragments;

public class RacePagerAdapter extends m
    {

        private ArrayList titles;

        public RacePagerAdapter(j fm)
        {
            super(fm);
            titles = new ArrayList();
        }


        @Override
        public int a(Object object)
        {
            // always recreate the pages
            return -2;
        }


        @Override
        public Fragment a(int position)
        {
            KosuListFragments fragment = new KosuListFragments();
            return fragment;
        }


        public void addTitle(String title)
        {
            titles.add(title);
        }


        @Override
        public int b()
        {
            return titles.size();
        }


        @Override
        public CharSequence b(int position)
        {
            return titles.get(position).toString();
        }
    }
