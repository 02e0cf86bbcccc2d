/*
 * Shows the contract history screen: a custom toolbar title over a tab strip linked to a pager
 * with two pages. The pager's adapter builds one history fragment per tab, and the only difference
 * between them is the isCoinContract argument, true for the first tab and false for the second.
 * Tab labels and the page count both come from the same titles array.
 */
package com.welvivia.mytoken.quote.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordActivity extends BaseToolbarActivity {

    /**
     * Resolved once when the class loads; its length sets the page count and its entries the tab
     * labels, so both stay in step.
     */
    private static String[] titles = new String[]{
            ResourceUtils.getResString(R.string.coin_contract_grid),
            ResourceUtils.getResString(R.string.usdt_contract_grid)
    };
    SlidingTabLayout tabContractHistory;
    ViewPager vpContractHistory;
    private List<Fragment> fragmentList = new ArrayList<>();
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_contract_history_record);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.contract_history_record);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(toolbarView);
        }
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        vpContractHistory.setAdapter(pageAdapter);
        // Linked after the adapter is set because the tab strip takes its tabs from the pager's
        // adapter.
        tabContractHistory.setViewPager(vpContractHistory);
    }

    @Override
    public void destroy() {

    }
    private static class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CoinHistoryFragment coinRunningFragment= CoinHistoryFragment.getFragment();
            Bundle bundle =new Bundle();
            // Position 0 gets isCoinContract true; every other position, here only 1, gets false.
            if (position == 0){
                bundle.putBoolean("isCoinContract",true);
            }else {
                bundle.putBoolean("isCoinContract",false);
            }
            coinRunningFragment.setArguments(bundle);
            return coinRunningFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
