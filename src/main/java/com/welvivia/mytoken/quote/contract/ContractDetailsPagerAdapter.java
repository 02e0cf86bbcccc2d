/*
 * Builds the fragment for each tab by comparing the tab's title with localized string resources.
 * The details tab gets a GridDetailsFragment with the order id, pair and run_or_history. The
 * executing tab gets an ExecutingFragment with the id, pair, leverage, force_price, total_contract
 * and order_side. The finished tab gets a FinishedFragment with just the id. The tab count and
 * titles read straight from the list reference passed in by ContractDetailsFragment.
 */
package com.welvivia.mytoken.quote.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class ContractDetailsPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> tabList;
    private String orderId;
    private String pair;
    private String leverage;
    private String force_price;
    private String total_contract;
    private String order_side;
    private String run_or_history;


    public ContractDetailsPagerAdapter(FragmentManager fm, ArrayList<String> tabList,
                                       String orderId, String pair, String leverage, String force_price, String total_contract,String order_side,String run_or_history) {
        super(fm);
        this.tabList = tabList;
        this.orderId = orderId;
        this.pair = pair;
        this.leverage = leverage;
        this.force_price = force_price;
        this.total_contract = total_contract;
        this.order_side = order_side;
        this.run_or_history = run_or_history;
    }

    @Override
    public Fragment getItem(int position) {
        // Matching depends on tabList holding the exact strings ResourceUtils returns for these
        // resources. A title that matches none falls through to an argument-less FinishedFragment.
        if (tabList.get(position).equals(ResourceUtils.getResString(R.string.contract_grid_details))) {
            GridDetailsFragment gridDetailsFragment = new GridDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            bundle.putString("pair", pair);
            bundle.putString("run_or_history", run_or_history);
            gridDetailsFragment.setArguments(bundle);
            return gridDetailsFragment;
        } else if (tabList.get(position).equals(ResourceUtils.getResString(R.string.contract_executing))) {
            ExecutingFragment executingFragment = new ExecutingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            bundle.putString("pair", pair);
            bundle.putString("leverage", leverage);
            bundle.putString("force_price", force_price);
            bundle.putString("total_contract", total_contract);
            bundle.putString("order_side", order_side);
            executingFragment.setArguments(bundle);
            return executingFragment;
        } else if (tabList.get(position).equals(ResourceUtils.getResString(R.string.finished))) {
            FinishedFragment finishedFragment = new FinishedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            finishedFragment.setArguments(bundle);
            return finishedFragment;
        } else
            return new FinishedFragment();
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as removed on
        // notifyDataSetChanged, so all pages are rebuilt through getItem.
        return POSITION_NONE;
    }
}
