/*
 * Maps each tab description to the fragment that shows it, choosing by exchange id and type, and
 * takes page titles from each tab's exchangeName. The list is held by reference, so entries the
 * owner adds to or removes from it are seen on the next call.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.welvivia.mytoken.model.futures.FuturesTab;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;
import com.welvivia.mytoken.quote.futures.info.FutureLongShortFragment;

import java.util.ArrayList;

public class FuturesPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<FuturesTab> tabList;
    private GotoNewsFragment gotoNewsFragment;
    public FuturesPagerAdapter(FragmentManager fm, ArrayList<FuturesTab> tabList, GotoNewsFragment gotoNewsFragment) {
        super(fm);
        this.tabList = tabList;
        this.gotoNewsFragment = gotoNewsFragment;
    }

    @Override
    public Fragment getItem(int i) {
        if(tabList!=null&& tabList.size()!=0&& tabList.get(i)!=null){
            if(!TextUtils.isEmpty(tabList.get(i).exchangId)&&"0".equals(tabList.get(i).exchangId)){
                FutureFirstFragment futureFirstFragment=FutureFirstFragment.getFragment();
                futureFirstFragment.setGotoMarketListener(gotoNewsFragment);
                return futureFirstFragment;
            }else if(TextUtils.isEmpty(tabList.get(i).exchangId)&&!TextUtils.isEmpty(tabList.get(i).type)&& tabList.get(i).type.equals("EXCHANGE")){
                return new FutureExchangeFragment();
            }else if(TextUtils.isEmpty(tabList.get(i).exchangId)&&!TextUtils.isEmpty(tabList.get(i).type)&& tabList.get(i).type.equals("LONG_SHORT")){
                return new FutureLongShortFragment();
            }else if(TextUtils.isEmpty(tabList.get(i).exchangId)&&!TextUtils.isEmpty(tabList.get(i).type)&& tabList.get(i).type.equals("BURST_WAREHOUSE")){
                return new FutureBurstFragment();
            }else if(TextUtils.isEmpty(tabList.get(i).exchangId)&&!TextUtils.isEmpty(tabList.get(i).type)&& tabList.get(i).type.equals("FUTURES_DATA")){
                return WebInfoFragment.newFragment(tabList.get(i).link, false, true);
            }else {
                return FuturesListFragment.getFragment(tabList.get(i));
            }
        }else {
            return new FutureExchangeFragment();
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).exchangeName;
    }
    @Override
    public int getItemPosition(Object object) {
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
