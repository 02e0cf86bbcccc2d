/*
 * Supplies the three pages of the details pager: lead-trade data, history and copy-trade data.
 * Each page is a new fragment that gets the same plan bean under the key copyTradeBean in its
 * arguments. The page count and the tab titles both come from titles, so adding a page needs both
 * a new title and a new case in getItem.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;

public class CopyTradeDetailsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The titles are resolved once per adapter instance. Their order must match the cases in
     * getItem, because getPageTitle indexes this array by position.
     */
    private final String[] titles = {
            ResourceUtils.getResString(R.string.lead_trade_data),
            ResourceUtils.getResString(R.string.history_data),
            ResourceUtils.getResString(R.string.copy_trade_data),
    };

    private final CopyTradeListBean.CopyTradeBean copyTradeBean;

    public CopyTradeDetailsPagerAdapter(FragmentManager fm, CopyTradeListBean.CopyTradeBean copyTradeBean) {
        super(fm);
        this.copyTradeBean = copyTradeBean;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new LeadTradeDataFragment();
                break;
            case 1:
                fragment = new LeadTradeHistoryDataFragment();
                break;
            case 2:
                fragment = new CopyTradeDataFragment();
                break;
            default:
                // Any position outside 0 to 2 throws. getCount returns 3, which keeps the pager
                // within that range.
                throw new IllegalStateException("Unexpected value: " + position);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("copyTradeBean", copyTradeBean);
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
}
