/*
 * Shows two BillboardTabFragment pages behind a two-segment tab bar that sits in a custom action
 * bar, one page per title in coinHelperTitles. Callers start it through one of the static
 * launchers, which put tag strings into the Intent. onCreate reads them back and forwards them to
 * both fragments, adding tagGroupType "4" to the first and "5" to the second. Tab bar and
 * ViewPager each listen to the other, so choosing either keeps both on the same index. The
 * tagGroupType from the launching Intent picks the opening page.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.BillboardTabFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class MoneyFlowActivity extends BaseToolbarActivity {

    /**
     * Package-private so the generated ViewBinder can assign it during ButterKnife.bind.
     */
    ViewPager viewpager;
    /**
     * Tag type from the launching Intent, passed unchanged to both fragments; null when the
     * activity was started through the two-argument launcher.
     */
    String type;
    /**
     * Tab titles in page order: index 0 labels the fragment with group "4", index 1 the one with
     * group "5"; resolved once when the class loads.
     */
    private static final String coinHelperTitles[] = {ResourceUtils.getResString(R.string.input),
            ResourceUtils.getResString(R.string.output)};

    /**
     * Fixes tagTabType to "2"; passing group "5" opens the second page, and any other group opens
     * the first.
     */
    public static void toMoneyFlowActivity(Context context, String group, String type) {
        Intent intent = new Intent(context, MoneyFlowActivity.class);
        intent.putExtra("tagType", type);
        intent.putExtra("tagTabType", "2");
        intent.putExtra("tagGroupType", group);
        context.startActivity(intent);
    }

    /**
     * Sends only tagTabType, so type stays null and the activity opens on the first page.
     */
    public static void toMoneyFlowActivity(Context context, String tagTabType) {
        Intent intent = new Intent(context, MoneyFlowActivity.class);
        intent.putExtra("tagTabType", tagTabType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_money_flow);
        // Must run before viewpager is used below, because binding is what sets that field.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("tagType");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Zeroing padding and content insets lets the custom view span the full toolbar width
        // instead of leaving the default start gap.
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);
        LayoutInflater inflater = LayoutInflater.from(this);
        View actionBar = inflater.inflate(R.layout.layout_money_flow, null);
        TextView tv_record = (TextView) actionBar.findViewById(R.id.tv_record);
        tv_record.setVisibility(View.GONE);
        SegmentTabLayout tablayout = (SegmentTabLayout) actionBar.findViewById(R.id.tl_1);
        ImageView iv_back = (ImageView) actionBar.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });
        ActionBar.LayoutParams layoutParams =
                new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        getSupportActionBar().setCustomView(actionBar, layoutParams);

        tablayout.setTabData(coinHelperTitles);
        // Both fragments get the same tagTabType and tagType and differ only in tagGroupType: "4"
        // at index 0 and "5" at index 1.
        Fragment[] movelFragment = new Fragment[2];
        Bundle inBundle = new Bundle();
        inBundle.putString("tagTabType", getIntent().getStringExtra("tagTabType"));
        inBundle.putString("tagGroupType", "4");
        inBundle.putString("tagType", type);

        Bundle outBundle = new Bundle();
        outBundle.putString("tagTabType", getIntent().getStringExtra("tagTabType"));
        outBundle.putString("tagGroupType", "5");
        outBundle.putString("tagType", type);

        BillboardTabFragment inFragment = new BillboardTabFragment();
        inFragment.setArguments(inBundle);
        BillboardTabFragment outFragment = new BillboardTabFragment();
        outFragment.setArguments(outBundle);

        movelFragment[0] = inFragment;
        movelFragment[1] = outFragment;

        viewpager.setAdapter(new MoneyFlowAdapter(getSupportFragmentManager(), movelFragment));
        // Tapping a segment moves the pager to the page with the same index.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping updates the segment highlight, so tab and page stay in step in both directions.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Only the four-argument launcher sets tagGroupType: group "5" opens page 1, while "4" or
        // a missing value opens page 0.
        if ("5".equals(getIntent().getStringExtra("tagGroupType"))) {
            viewpager.setCurrentItem(1);
        } else {
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void destroy() {

    }
}
