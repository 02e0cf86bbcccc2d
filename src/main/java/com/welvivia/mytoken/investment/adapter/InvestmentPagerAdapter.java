/*
 * Supplies three tabbed pages to a pager, with titles taken from string resources and one fragment
 * per position; fragment state is kept by FragmentStatePagerAdapter.
 */
package com.welvivia.mytoken.investment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.investment.fragment.InvestmentSquareFragment;
import com.welvivia.mytoken.investment.fragment.MineSubscribeFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;

public class InvestmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Titles are resolved once at construction. Their length sets the page count to three, and
     * getPageTitle indexes into them directly.
     */
    private String[] titles = {ResourceUtils.getResString(R.string.stable_profit), ResourceUtils.getResString(R.string.my_subscription)
            , ResourceUtils.getResString(R.string.know_strategy)};

    public InvestmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the square page and 1 the subscriptions page. Any other position gives
        // the web page.
        return position == 0 ? InvestmentSquareFragment.getFragment()
                : position == 1 ? MineSubscribeFragment.getFragment() : WebInfoFragment.newFragment("https://h5.app.example/media/tutorials/?id=185");
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * POSITION_NONE makes the pager treat every existing fragment as removed on
     * notifyDataSetChanged, so all pages are rebuilt through getItem.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
