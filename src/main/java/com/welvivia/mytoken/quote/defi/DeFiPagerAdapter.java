/*
 * Builds one fragment per DeFi tab, choosing the fragment class from the tab's key and passing the
 * shared subject, plus id for the currency tab. RefreshTabTitle swaps in a new tab list. Because
 * getItemPosition answers POSITION_NONE, every page is then rebuilt through getItem.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.welvivia.mytoken.model.DefiTabData;

import java.util.ArrayList;

public class DeFiPagerAdapter extends FragmentStatePagerAdapter {
    public Context mContext;
    public ArrayList<DefiTabData> tabList;
    public String subject;
    public String id;

    public DeFiPagerAdapter(FragmentManager fm, Context context, ArrayList<DefiTabData> list, String subject, String id) {
        super(fm);
        this.mContext = context;
        this.tabList = list;
        this.subject = subject;
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list, an out-of-range position, a null tab or an empty key each fall back to a
        // LoanFragment with no arguments at all. The keyed cases below always receive subject.
        if (tabList == null || position < 0 || position >= tabList.size() || tabList.get(position) == null || TextUtils.isEmpty(tabList.get(position).key)) {
            return new LoanFragment();
        }
        Bundle bundle = new Bundle();
        Fragment fragment;
        // Keys are matched exactly; an unknown key such as "pool" also yields a LoanFragment, but
        // this one has subject set.
        switch (tabList.get(position).key) {
            case "project":
                fragment = new LockCoinFragment();
                break;
            case "dex":
                fragment = new DexFragment();
                break;
            case "loan":
                fragment = new LoanFragment();
                break;
            case "rate":
                fragment = new RateFragment();
                break;
            case "currency":
                fragment = new ConceptCoinFragment();
                bundle.putString("id", id);
                break;
            default:
                fragment = new LoanFragment();
                break;
        }
        bundle.putString("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing.
        return tabList == null ? 0 : tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).name;
    }

    /**
     * All three values are replaced before notifying, so the rebuilt pages read the new subject
     * and id.
     */
    public void RefreshTabTitle(ArrayList<DefiTabData> tab, String subject, String id) {
        this.tabList = tab;
        this.subject = subject;
        this.id = id;
        notifyDataSetChanged();
    }

    // Forces all pages to be recreated after the tabs change
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
