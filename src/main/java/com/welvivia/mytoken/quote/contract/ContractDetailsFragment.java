/*
 * Shows one contract order's details as swipeable tabs. onCreateView inflates the layout and binds
 * tabFutures and vpFutures. onAfterCreate then reads the order fields from its Bundle and builds
 * two or three tab titles. setUpTabs passes those titles and fields to ContractDetailsPagerAdapter
 * and links the strip to the pager, so the views must be bound before onAfterCreate runs. The tab
 * strip is also published in a static field for getTabLayout, and onDestroyView clears it only if
 * it still belongs to this instance.
 */
package com.welvivia.mytoken.quote.contract;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class ContractDetailsFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and holds only the strip set by the last instance
     * to run onAfterCreate.
     */
    private static SlidingTabLayout mTabLayout;
    SlidingTabLayout tabFutures;
    ViewPager vpFutures;
    private ContractDetailsPagerAdapter pagerAdapter;
    private ArrayList<String> tabList;

    private String orderId;
    private String pair;
    private String leverage;
    private String force_price;
    private String total_contract;
    private String order_side;
    private String run_or_history;


    public static ContractDetailsFragment getFragment() {
        return new ContractDetailsFragment();
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contract_pager, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // savedInstanceState must be non-null here. A missing key yields null, and that null is
        // passed on unchanged to the tab fragments.
        orderId = savedInstanceState.getString("order_id");
        pair = savedInstanceState.getString("pair");
        leverage = savedInstanceState.getString("leverage");
        force_price = savedInstanceState.getString("force_price");
        total_contract = savedInstanceState.getString("total_contract");
        order_side = savedInstanceState.getString("order_side");
        run_or_history = savedInstanceState.getString("run_or_history");
        // Published before the tabs are built, so getTabLayout can return a strip whose pager has
        // no adapter yet.
        mTabLayout = tabFutures;
        tabList = new ArrayList<>();
        // A tabListSize of 2 gives the details and finished tabs. Any other value gives three tabs
        // with executing in the middle, including a missing key, which reads as 0.
        if (savedInstanceState.getInt("tabListSize") == 2) {
            tabList.add(ResourceUtils.getResString(R.string.contract_grid_details));
            tabList.add(ResourceUtils.getResString(R.string.finished));
        } else {
            tabList.add(ResourceUtils.getResString(R.string.contract_grid_details));
            tabList.add(ResourceUtils.getResString(R.string.contract_executing));
            tabList.add(ResourceUtils.getResString(R.string.finished));
        }
        setUpTabs();
    }

    private void setUpTabs() {
        if (tabList == null || tabList.size() == 0) return;
        // The adapter keeps this same list and the order strings, and it picks each page's
        // fragment by matching these titles.
        pagerAdapter = new ContractDetailsPagerAdapter(getChildFragmentManager(), tabList,
                orderId, pair, leverage, force_price, total_contract, order_side, run_or_history);
        vpFutures.setAdapter(pagerAdapter);
        // Called after setAdapter, so the strip takes its titles from the adapter's getPageTitle.
        tabFutures.setViewPager(vpFutures);

        vpFutures.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the tab layout from the latest instance to run onAfterCreate, or null before any
     * has or once that instance's view is destroyed.
     */
    public static SlidingTabLayout getTabLayout() {
        return mTabLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check keeps an older instance from clearing the strip a newer instance
        // published. It must run before unbind, because unbind nulls tabFutures.
        if (mTabLayout == tabFutures) {
            mTabLayout = null;
        }
        ButterKnife.unbind(this);
    }
}
