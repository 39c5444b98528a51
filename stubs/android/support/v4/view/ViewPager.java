// Stand-in for the support library's ViewPager: a FrameLayout that shows only the current page's
// fragment view and keeps the pages within the offscreen limit of the current one created.
package android.support.v4.view;

import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends FrameLayout {
    private final Map<Integer, Object> pages = new TreeMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private PageTransformer transformer;
    private int offscreenPageLimit = 1;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // Taken as given; the real ViewPager raises a limit below 1 to 1.
        offscreenPageLimit = limit;
        populate();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        // reverseDrawingOrder is ignored, unlike the real ViewPager.
        transformer = pageTransformer;
        showCurrentPage();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the page current, then tells each listener that it is selected. */
    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
        // Listeners hear this even when the item is already current; the real ViewPager stays
        // silent then.
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        for (int position = Math.max(0, currentItem - offscreenPageLimit); position <= last; position++) {
            // Pages are never removed, where the real ViewPager destroys those beyond the limit.
            pages.put(position, adapter.instantiateItem(this, position));
        }
        showCurrentPage();
    }

    /** A page's view arrives once its fragment's view is made. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentPage();
    }

    private void showCurrentPage() {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            View view = ((Fragment) page.getValue()).getView();
            if (view != null) {
                int offset = page.getKey() - currentItem;
                view.setVisibility(offset == 0 ? VISIBLE : GONE);
                if (transformer != null) {
                    transformer.transformPage(view, offset);
                }
            }
        }
    }

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {

        void transformPage(View page, float position);
    }
}
