// Stand-in for the design library's TabLayout: one tab per pager page, titled by the pager's
// adapter; tapping a tab makes its page current, and the current tab is highlighted.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {
    public static final int GRAVITY_FILL = 0;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        FragmentPagerAdapter adapter = viewPager.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            final int page = position;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(position));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 24, 16, 24);
            tab.setOnClickListener(view -> viewPager.setCurrentItem(page));
            addView(tab);
        }
        // Each call adds one more listener; the real TabLayout removes the one it added before.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(viewPager.getCurrentItem());
    }

    /**
     * Sets only tabs already made, unlike the real TabLayout, whose gravity also holds for tabs
     * added later.
     */
    public void setTabGravity(int gravity) {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setLayoutParams(gravity == GRAVITY_FILL
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void select(int position) {
        for (int index = 0; index < getChildCount(); index++) {
            TextView tab = (TextView) getChildAt(index);
            tab.setSelected(index == position);
            tab.setBackgroundColor(index == position ? Color.parseColor("#2E7D32") : Color.parseColor("#E0E0E0"));
            tab.setTextColor(index == position ? Color.WHITE : Color.parseColor("#333333"));
        }
    }
}
