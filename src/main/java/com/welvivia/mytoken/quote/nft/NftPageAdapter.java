/*
 * Pager adapter with two kinds of page. Position 0 is a NftConceptFragment and every later
 * position is a NftProjectFragment. The page count and titles both come from the titles array.
 */
package com.welvivia.mytoken.quote.nft;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class NftPageAdapter extends FragmentStatePagerAdapter {
    public String[] titles;
    public Context mContext;

    public NftPageAdapter(FragmentManager fm, String[] titles, Context context) {
        super(fm);
        this.titles = titles;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // With three titles, positions 1 and 2 each get their own new NftProjectFragment.
        if (position == 0) {
            return new NftConceptFragment();
        } else {
            return new NftProjectFragment();
        }
    }

    @Override
    public int getCount() {
        return titles != null ? titles.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only called for positions below getCount, so a null titles array yields no pages and no
        // call here.
        return titles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged,
        // so all fragments are rebuilt after the titles change.
        return POSITION_NONE;
    }
}
