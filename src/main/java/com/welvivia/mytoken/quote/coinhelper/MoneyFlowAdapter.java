package com.welvivia.mytoken.quote.coinhelper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvivia.mytoken.quote.FragmentListPagerAdapter;

import java.util.Arrays;

/**
 * Shows the given pages in array order. The titles live in the activity's own tab strip.
 */
public class MoneyFlowAdapter extends FragmentListPagerAdapter {

    public MoneyFlowAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm, Arrays.asList(fragments), null);
    }
}
