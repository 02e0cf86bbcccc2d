/*
 * Supplies the pages of a tab pager from a list of ProtocolChildrenTab entries. Each tab's key is
 * mapped to a numeric type, that type picks which fragment to build, and the tab's name becomes
 * the page title. Keys outside the five handled ones fall through to a web page fragment.
 */
package com.welvivia.mytoken.protocol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.model.protocol.ProtocolChildrenTab;
import com.welvivia.mytoken.protocol.fragment.defi.DeFiHotFragment;
import com.welvivia.mytoken.protocol.fragment.defi.DefiTotalFragment;
import com.welvivia.mytoken.protocol.fragment.l2.L2LockFragment;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;

import java.util.ArrayList;

public class DeFiContainerPagerAdapter extends FragmentPagerAdapter {

    /**
     * May be null; getCount then reports zero pages, so the pager never asks getItem or
     * getPageTitle for a position.
     */
    private ArrayList<ProtocolChildrenTab> tabs;

    @Override
    public Fragment getItem(int position) {
        // 0: lock, 1: hot, 2: all, 3: new, 4: airdrop, -1: unknown
        int tabType;
        switch (tabs.get(position).key) {
            case "lock_up_amount":
                tabType = 0;
                break;
            case "all":
                tabType = 2;
                break;
            case "hot":
                tabType = 1;
                break;
            case "new":
                tabType = 3;
                break;
            case "airdrop":
                tabType = 4;
                break;
            default:
                tabType = -1;
                break;
        }
        // Example: key "new" gives tabType 3, which shares its branch with 4 and builds
        // DefiTotalFragment with the key and false; only "all" passes true.
        switch (tabType) {
            case 1:
                return DeFiHotFragment.getFragment();
            case 2:
                return DefiTotalFragment.getFragment(tabs.get(position).key, true);
            case 0:
                return L2LockFragment.getFragment();
            case 4:
            case 3:
                return DefiTotalFragment.getFragment(tabs.get(position).key, false);
            default:
                break;
        }
        // Reached only for tabType -1, meaning any key other than the five listed, because every
        // other case returns.
        return WebInfoFragment.newFragment("https://h5-cn-east.coinboard.example/nft-list/");

    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }

    public DeFiContainerPagerAdapter(FragmentManager fm, ArrayList<ProtocolChildrenTab> tabs) {
        super(fm);
        this.tabs = tabs;
    }
}
