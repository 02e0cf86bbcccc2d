/*
 * Supplies two tabs over one copy-trade list response: position 0 is the following tab, fed
 * curItems, and position 1 is the finished tab, fed hisItems. Each page gets its items through
 * fragment arguments, and getItem builds a new fragment every time the pager asks for one.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.MyCopyTradeListBean;

public class MyCopyTradePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The titles are resolved once, and their length sets the page count, so adding a tab means
     * adding both a title and a case in getItem.
     */
    private final String[] titles = new String[]{ResourceUtils.getResString(R.string.following), ResourceUtils.getResString(R.string.finished2)};
    private final MyCopyTradeListBean.Data myCopyTradeInfoBean;

    public MyCopyTradePagerAdapter(FragmentManager fm, MyCopyTradeListBean.Data myCopyTradeInfoBean) {
        super(fm);
        this.myCopyTradeInfoBean = myCopyTradeInfoBean;
    }

    @Override
    public Fragment getItem(int position) {


        Bundle bundle = new Bundle();

        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new MyCopyTradeFollowingFragment();
                bundle.putParcelableArrayList("curItems", myCopyTradeInfoBean.curItems);
                break;


            case 1:
                fragment = new MyCopyTradeFinishedFragment();
                bundle.putParcelableArrayList("hisItems", myCopyTradeInfoBean.hisItems);
                break;


            // Any position other than 0 or 1 throws.
            default:
                throw new IllegalStateException("Unexpected value: " + position);


        }


        fragment.setArguments(bundle);


        return fragment;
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
     * Returning POSITION_NONE makes the pager treat every existing page as removed on
     * notifyDataSetChanged, so pages are rebuilt with fresh arguments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
