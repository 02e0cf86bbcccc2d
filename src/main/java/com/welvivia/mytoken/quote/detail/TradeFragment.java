/*
 * Shows three pages for one market pair under a tab strip: a DepthFragment with type "1", a
 * TradeRecordFragment, and a DepthFragment with type "2". The ids come from the arguments set by
 * getFragment. onAfterCreate builds the child fragments, attaches them to the pager through
 * TradeAdapter and labels the tabs. When this fragment becomes visible or resumes, it marks the
 * current page visible too.
 */
package com.welvivia.mytoken.quote.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;
import com.welvivia.mytoken.quote.detail.chart.DepthFragment;
import com.welvivia.mytoken.quote.detail.chart.TradeRecordFragment;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class TradeFragment extends BaseFragment {
    public static final String COMID_TAG = "comIdTag";
    public static final String MARKET_ID_TAG = "marketIdTag";
    public static final String TITLE_TAG = "titleTag";
    ArrayList<Fragment> list;
    TabLayout tabTrade;
    NoScrollViewPager vpTrade;
    TextView tvTitle;

    public static TradeFragment getFragment(String comId, String marketId, String title) {
        TradeFragment fragment = new TradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COMID_TAG, comId);
        bundle.putString(MARKET_ID_TAG, marketId);
        bundle.putString(TITLE_TAG, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a title argument, the title view is hidden in onAfterCreate.
     */
    public static TradeFragment getFragment(String comId, String marketId) {
        TradeFragment fragment = new TradeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COMID_TAG, comId);
        bundle.putString(MARKET_ID_TAG, marketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_trade, null);
        // Fields are bound from this inflated view, and ButterKnife.unbind in onDestroy clears
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle levelsBundle, chartBundle;
        Bundle bundle = getArguments();
        // The list order sets the page order. The tab labels below assume exactly this order and
        // exactly three entries.
        list = new ArrayList<>();
        levelsBundle = new Bundle();
        levelsBundle.putString(COMID_TAG, bundle.getString(COMID_TAG));
        levelsBundle.putString(MARKET_ID_TAG, bundle.getString(MARKET_ID_TAG));
        // The same bundle is shared by the first depth page and the trade record page, so both get
        // type "1".
        levelsBundle.putString("type", "1");
        DepthFragment fragmentWei = DepthFragment.getFragment(levelsBundle);
        list.add(fragmentWei);
        TradeRecordFragment recordFragment = TradeRecordFragment.getFragment(levelsBundle);
        list.add(recordFragment);
        chartBundle = new Bundle();
        chartBundle.putString(COMID_TAG, bundle.getString(COMID_TAG));
        chartBundle.putString(MARKET_ID_TAG, bundle.getString(MARKET_ID_TAG));
        chartBundle.putString("type", "2");
        DepthFragment fragmentDepth = DepthFragment.getFragment(chartBundle);
        list.add(fragmentDepth);
        // A null or empty title hides the title view.
        String title = bundle.getString(TITLE_TAG);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        TradeAdapter tradeAdapter = new TradeAdapter(getChildFragmentManager(), list);
        // A limit of 2 with three pages keeps every page in memory, so switching tabs does not
        // recreate them.
        vpTrade.setOffscreenPageLimit(2);
        vpTrade.setAdapter(tradeAdapter);
        // setupWithViewPager creates one tab per adapter page, so it must run before getTabAt;
        // otherwise the tabs would be null.
        tabTrade.setupWithViewPager(vpTrade);
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabTrade.getTabAt(i);
            tab.setCustomView(R.layout.item_trade_tab);
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(R.string.weidan);
            } else if (i == 1) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(R.string.trade);
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_name)).setText(R.string.depth);
            }
        }

        vpTrade.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes the newly selected page index, 0 to 2, to setCoinDetailTradeTabShow.
                Umeng.setCoinDetailTradeTabShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // vpTrade is null until the view is bound, since the hint can arrive before onCreateView.
        // Once it is bound, the current child is told it is visible.
        if (isVisibleToUser && null != vpTrade) {
            list.get(vpTrade.getCurrentItem()).setUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the visibility hint for the current page when the fragment resumes.
        if (null != vpTrade) {
            list.get(vpTrade.getCurrentItem()).setUserVisibleHint(true);
        }
    }

    @Override
    public void whenDestroy() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
