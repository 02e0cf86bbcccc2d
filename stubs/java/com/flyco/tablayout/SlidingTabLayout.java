/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves:
 * a scrolling row of tabs tied to a ViewPager. The titles come from the pager's adapter (or the
 * array given with it); a tapped tab turns the pager, a turned page selects its tab. The app
 * also calls setWithoutViewPager, a local addition: the same tabs with titles and no pager, a
 * tapped tab selected and reported to the listener alone.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends TabStrip {
    private ViewPager viewPager;
    private String[] titles;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /** Tabs for the pager's pages, titled by the given array instead of the adapter's titles. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        attach(viewPager);
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setWithoutViewPager(String[] titles) {
        attach(null);
        this.titles = titles;
        notifyDataSetChanged();
    }

    private void attach(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
    }

    /** Rebuilds the tabs from the titles array or, without one, from the pager's adapter. */
    public void notifyDataSetChanged() {
        List<CharSequence> list = new ArrayList<>();
        if (titles != null) {
            list.addAll(Arrays.asList(titles));
        } else if (viewPager != null && viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                list.add(adapter.getPageTitle(i));
            }
        }
        setTabs(list);
        if (viewPager != null) {
            select(viewPager.getCurrentItem());
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        } else {
            super.setCurrentTab(currentTab);
        }
    }

    @Override
    void onTabClick(int position) {
        if (viewPager == null) {
            super.onTabClick(position);
            return;
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    /** The title of that tab, or null when there is no such tab. */
    public TextView getTitleView(int position) {
        return position >= 0 && position < titleViews.size() ? titleViews.get(position) : null;
    }

    /** The badge of that tab, or null when there is no such tab. */
    public MsgView getMsgView(int position) {
        return position >= 0 && position < msgViews.size() ? msgViews.get(position) : null;
    }

    /** Shows the badge of that tab as a small dot without text. */
    public void showDot(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView == null) {
            return;
        }
        msgView.setText("");
        ViewGroup.LayoutParams params = msgView.getLayoutParams();
        params.width = dp(8);
        params.height = dp(8);
        msgView.setLayoutParams(params);
        msgView.setVisibility(View.VISIBLE);
    }
}
