/*
 * Hosts the followed and full index lists as two swipeable pages under a tab strip. onCreate binds
 * views, sets the toolbar title, attaches an IndexPagerAdapter to the ViewPager and links the tabs
 * to it, and toTotalPage lets a page jump to the full list.
 */
package com.welvivia.mytoken.index;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class NewIndexListActivity extends BaseToolbarActivity {
    ViewPager vpContainer;

    SlidingTabLayout tabTitle;

    private IndexPagerAdapter mPagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewIndexListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_new_index_list);
        ButterKnife.bind(this);
        // Without an action bar onCreate stops here, so the pager gets no adapter and toTotalPage
        // then does nothing.
        if (getSupportActionBar() == null) {
            return;
        }

        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.market_index_title));
        mPagerAdapter = new IndexPagerAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(mPagerAdapter);
        tabTitle.setViewPager(vpContainer);
    }

    public void toTotalPage() {
        if (vpContainer==null){
            return;
        }
        if (mPagerAdapter==null|| mPagerAdapter.getCount()<2){
            return;
        }
        vpContainer.setCurrentItem(1);
    }

    @Override
    public void destroy() {

    }
}
