// Stand-in for the support library's FragmentPagerAdapter: a(int) is a page's fragment, b() the
// page count, b(int) a page's title, a(Object) a page's position. a(ViewGroup, int) makes a page's
// fragment once, adds it to the pager and gives the same fragment on every later call.
package android.support.v4.app;

import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class m {
    private final j fragments;

    public m(j fragments) {
        this.fragments = fragments;
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence b(int position) {
        return null;
    }

    public int a(Object object) {
        return -1;
    }

    public Object a(ViewGroup container, int position) {
        FragmentManager manager = fragments.manager;
        String tag = "android:switcher:" + container.getId() + ":" + position;
        android.app.Fragment page = manager.findFragmentByTag(tag);
        if (page == null) {
            page = a(position);
            manager.beginTransaction().add(container.getId(), page, tag).commitNow();
        }
        return page;
    }
}
