/*
 * Hosts the copy-trader lists of one plan. The plan id arrives in the intent and is handed to a
 * two-page pager adapter, and the tab strip is tied to the pager so its titles and selection
 * follow the pages.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

public class MyCopyTraderListActivity extends BaseToolbarActivity {
    ImageView iv_back;
    SlidingTabLayout tl_title;
    ViewPager vp_container;

    private String planId;

    public static void toMyCopyTraderList(Context context, String planId) {
        Intent intent = new Intent(context, MyCopyTraderListActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_copy_trader_list);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        iv_back.setOnClickListener(v -> {
            this.finish();
        });

        planId = getIntent().getStringExtra("planId");

        // A limit of 2 keeps both pages' fragments (following and finished) attached when the user
        // switches tabs.
        vp_container.setOffscreenPageLimit(2);
        vp_container.setAdapter(new MyCopyTraderListPagerAdapter(getSupportFragmentManager(), planId));
        tl_title.setViewPager(vp_container);
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }
}
