/*
 * Supplies the top-level protocol pages from a list of tab beans. Page 0 is a DeFi container built
 * from the first bean's child tabs, page 1 is a fixed web page, and each later page is an L2
 * container built from its own bean's child tabs. The page count and the page titles come from the
 * same list.
 */
package com.welvivia.mytoken.protocol.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.model.protocol.ProtocolTabBean;
import com.welvivia.mytoken.protocol.fragment.DeFiContainerFragment;
import com.welvivia.mytoken.protocol.fragment.L2ContainerFragment;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;

import java.util.ArrayList;

public class ProtocolPagerAdapter extends FragmentPagerAdapter {
    /**
     * List position matches pager position, so bean 0 and bean 1 must stand for the DeFi and web
     * pages.
     */
    private ArrayList<ProtocolTabBean> tabBeans;

    public ProtocolPagerAdapter(FragmentManager fm, ArrayList<ProtocolTabBean> tabBeans) {
        super(fm);
        this.tabBeans = tabBeans;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (tabBeans.get(0) != null) {
                return DeFiContainerFragment.getFragment(tabBeans.get(position).type);
            }
        } else if (position == 1) {
            //NFT
            return WebInfoFragment.newFragment("https://h5-cn-east.web.example/nft-list/");
        } else {
            return L2ContainerFragment.getFragment(tabBeans.get(position).type);
        }
        return L2ContainerFragment.getFragment(tabBeans.get(position).type);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing.
        return tabBeans == null ? 0 : tabBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabBeans.get(position).title;
    }
}
