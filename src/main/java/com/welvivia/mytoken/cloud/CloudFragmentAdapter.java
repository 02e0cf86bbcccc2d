/*
 * Supplies the three pages of the cloud screen to a ViewPager, each titled from a string resource.
 * Position 0 is a ShopFragment and position 1 is a MinePowerFragment; both receive the
 * constructor's currency id and symbol as arguments. Every later position gets a WebInfoFragment.
 * getItem builds a new fragment on each call, because FragmentStatePagerAdapter may destroy pages
 * and ask for them again.
 */
package com.welvivia.mytoken.cloud;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;

public class CloudFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The order must match getItem's positions. getCount comes from this array's length, so adding
     * a title adds a page that lands in the else branch.
     */
    private String[] titles = new String[]{
            ResourceUtils.getResString(R.string.shop_title),
            ResourceUtils.getResString(R.string.power_title),
            ResourceUtils.getResString(R.string.ming_title)
    };
    private String currencyId;
    private String symbol;

    public CloudFragmentAdapter(FragmentManager fm, String currencyId, String symbol) {
        super(fm);
        this.currencyId = currencyId;
        this.symbol = symbol;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        bundle.putString("currencyId", currencyId);
        bundle.putString("symbol", symbol);
        if (position == 0) {
            fragment = new ShopFragment();
            fragment.setArguments(bundle);
        } else if (position == 1) {
            fragment = new MinePowerFragment();
            fragment.setArguments(bundle);
        } else {
            // Any position from 2 upward gets the web page, and the currency bundle is not used
            // for it.
            fragment = WebInfoFragment.newFragment("https://h5.example/media/tutorials/?id=169"
            );
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly. The pager asks only for positions below getCount.
        return titles[position];
    }
}
