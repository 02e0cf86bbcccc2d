package com.welvivia.mytoken.quote.plate.details.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvivia.mytoken.quote.FragmentListPagerAdapter;

import java.util.ArrayList;

/**
 * Tabs of a plate's detail screen; titles.get(i) labels fragments.get(i). The pages already
 * carry the plate id in their arguments.
 */
public class PlateDetailsAdapter extends FragmentListPagerAdapter {

    public PlateDetailsAdapter(FragmentManager fm, String smartGroupId, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm, fragments, titles);
    }
}
