/*
 * Shows two record lists for one coin symbol in a tabbed, swipeable pager, with recharge records
 * first and withdraw records second. onCreate binds the views and links the tabs to the pager. It
 * then builds one WithdrawRecordFragment per list, passing each the symbol from the launching
 * intent and a type of 1 or 2. The private adapter serves those fragments by position and takes
 * tab labels from the static titles array, so both arrays must keep the same order and length.
 */
package com.welvivia.mytoken.wallet;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class WithdrawRechargeRecordActivity extends BaseToolbarActivity {
    /**
     * Filled once when the class is first used, not once per activity; index 0 must label the
     * recharge fragment and index 1 the withdraw one.
     */
    private static String[] titles = {ResourceUtils.getResString(R.string.recharge_record),
            ResourceUtils.getResString(R.string.withdraw_record)};
    TabLayout tablayout;
    ViewPager viewpager;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_recharge_withdraw_reocrd);
        ButterKnife.bind(this);
        tablayout.setupWithViewPager(viewpager);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.history_record));
        // Null when the caller put no symbol, and then the null is passed on to both fragments
        // unchanged.
        String symbol = getIntent().getStringExtra("type_symbol");
        Fragment[] fragments = new Fragment[2];
        WithdrawRecordFragment rechargeRecordFragment = new WithdrawRecordFragment();
        Bundle rechargeArgs = new Bundle();
        rechargeArgs.putString("tag_select_symbol", symbol);
        // Type 1 makes the fragment request recharge records and show amounts with a plus sign.
        rechargeArgs.putInt("tag_type", 1);
        rechargeRecordFragment.setArguments(rechargeArgs);
        fragments[0] = rechargeRecordFragment;
        WithdrawRecordFragment withdrawRecordFragment = new WithdrawRecordFragment();
        Bundle withdrawArgs = new Bundle();
        withdrawArgs.putString("tag_select_symbol", symbol);
        // Type 2 selects withdraw records and minus-signed amounts.
        withdrawArgs.putInt("tag_type", 2);
        withdrawRecordFragment.setArguments(withdrawArgs);
        fragments[1] = withdrawRecordFragment;
        viewpager.setAdapter(new RecordAdapter(getSupportFragmentManager(), fragments));

    }



    @Override
    public void destroy() {

    }


    private class RecordAdapter extends FragmentStatePagerAdapter {
        private Fragment[] fragments;

        public RecordAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than a new one, so position must be 0 or 1.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}
