package com.welvivia.mytoken.copytrade.mycopytrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;

import java.util.ArrayList;

/**
 * The pages of one followed trade: 0 its open positions, 1 its finished positions. The fragments
 * are made by the activity; each gets the trade under "myCopyTradeInfoBean".
 */
public class MyCopyTradeDetailsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Title order must match the fragment order the activity passes in.
     */
    private final String[] titles = new String[]{ResourceUtils.getResString(R.string.following), ResourceUtils.getResString(R.string.finished2)};
    private final ArrayList<Fragment> fragments;
    private final MyCopyTradeInfoBean.Data myCopyTradeInfoBean;

    public MyCopyTradeDetailsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, MyCopyTradeInfoBean.Data myCopyTradeInfoBean) {
        super(fm);
        this.fragments = fragments;
        this.myCopyTradeInfoBean = myCopyTradeInfoBean;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        // getItem runs only when the manager holds no fragment for a position, so the arguments
        // are attached once, before the fragment is added.
        if (fragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("myCopyTradeInfoBean", myCopyTradeInfoBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
