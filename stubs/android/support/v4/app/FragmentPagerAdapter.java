// Stand-in for the support library's FragmentPagerAdapter: getItem(int) is a page's fragment,
// getCount() the page count, getPageTitle(int) a page's title, getItemPosition(Object) a page's
// position. instantiateItem(ViewGroup, int) makes a page's fragment once, adds it to the pager and
// gives the same fragment on every later call.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;
    private final FragmentManager fragments;

    public FragmentPagerAdapter(FragmentManager fragments) {
        this.fragments = fragments;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        android.app.FragmentManager manager = fragments.manager;
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment page = manager.findFragmentByTag(tag);
        if (page == null) {
            page = getItem(position);
            // Commits at once, where the real adapter batches the add and commits it in
            // finishUpdate.
            manager.beginTransaction().add(container.getId(), page, tag).commitNow();
        }
        return page;
    }
}
