/*
 * Turns each BillboardTabBean in the list into a pager page. getItem builds a
 * BillboardListFragment whose arguments carry the bean's group_type and type as strings,
 * getPageTitle returns the bean's name, and the page count is the list size. The list is held by
 * reference, so the pager sees changes to it only once it is told the data changed.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.model.quote.BillboardTabBean;

import java.util.ArrayList;

public class BillboardAdapter extends FragmentStatePagerAdapter {
    public static final String TAG_GROUPTYPE = "tagGroupType";
    public static final String TAG_TYPE = "tagType";
    private ArrayList<BillboardTabBean> categoryList;

    public BillboardAdapter(FragmentManager fm, ArrayList<BillboardTabBean> categoryList) {
        super(fm);
        this.categoryList = categoryList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this when it needs a new fragment for a page, so each
        // call builds a fresh instance.
        BillboardListFragment fragment = new BillboardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_GROUPTYPE, String.valueOf(categoryList.get(position).group_type));
        bundle.putString(TAG_TYPE, String.valueOf(categoryList.get(position).type));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).name;
    }
}
