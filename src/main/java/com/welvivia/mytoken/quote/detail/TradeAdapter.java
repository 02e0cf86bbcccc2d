package com.welvivia.mytoken.quote.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvivia.mytoken.quote.FragmentListPagerAdapter;

import java.util.ArrayList;

/**
 * The depth and trade pages of TradeFragment, in list order. Tab labels are set by the fragment
 * itself through custom tab views.
 */
public class TradeAdapter extends FragmentListPagerAdapter {

    public TradeAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm, list, null);
    }
}
