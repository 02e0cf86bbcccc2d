/*
 * Supplies the three pages of the exchange pager: an ExchangeFragment for the total list, a
 * FutureExchangeFragment and a DEX fragment, titled from string resources and a fixed DEX label.
 * Only the first page is connected to the two icon views passed in: clicks on them drive that
 * fragment, and callbacks from it retint them gray or blue to show whether a collection or filter
 * is active.
 */
package com.welvivia.mytoken.quote.quotelist.exchange;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ExchangeFilterItem;
import com.welvivia.mytoken.quote.exchange.ExchangeDexFragment;
import com.welvivia.mytoken.quote.exchange.ExchangeFilterFragment;
import com.welvivia.mytoken.quote.exchange.ExchangeFragment;
import com.welvivia.mytoken.quote.exchange.ExchangeSortLayout;
import com.welvivia.mytoken.quote.futures.FutureExchangeFragment;

public class ExchangePagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles are resolved once when the adapter is built, and their count is the page count, so
     * getItem's switch must cover each index here.
     */
    private String[] titles = {
            ResourceUtils.getResString(R.string.text_total),
            ResourceUtils.getResString(R.string.exchange_future),
            "DEX"
    };

    private int smartGroupId;
    private ImageView ivCollection;
    private ImageView ivFilter;


    public ExchangePagerAdapter(FragmentManager fm, int smartGroupId, ImageView ivCollection,ImageView ivFilter) {
        super(fm);
        this.smartGroupId = smartGroupId;
        this.ivCollection = ivCollection;
        this.ivFilter  = ivFilter;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                final ExchangeFragment exchangeFragment = new ExchangeFragment();
                fragment = exchangeFragment;
                Bundle bundle = new Bundle();
                // The exchange page reads its group under the key smart_group_id, not the
                // smartGroupId key the container uses.
                bundle.putInt("smart_group_id", smartGroupId);
                exchangeFragment.setArguments(bundle);
                setupCollectAndFilterIcon(exchangeFragment);
                break;
            case 1:
                fragment = new FutureExchangeFragment();
                break;
            case 2:
                fragment = ExchangeDexFragment.getFragment();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
        return fragment;
    }

    /**
     * The icon views are shared, so each call replaces their click listeners with ones pointing at
     * this fragment.
     */
    private void setupCollectAndFilterIcon(final ExchangeFragment fragment){
        fragment.setOnCollectPageBackListener(new ExchangeFragment.OnCollectPageBackListener() {
            @Override
            public void onCollectPageBack() {
                // Returning from the collection page resets the collection icon to gray.
                ivCollection.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ivFilter.getContext(), R.color.text_gray3)));
            }
        });
        fragment.setOnFilterSelectedListener(new ExchangeFilterFragment.OnFilterSelected() {
            @Override
            public void onFilterSelected(ExchangeFilterItem exchangeFilterItem) {
                // A null item or the all choice means no filter and shows gray; any narrower
                // filter turns the icon blue.
                if(exchangeFilterItem == null || exchangeFilterItem.isAll()){
                    ivFilter.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ivFilter.getContext(), R.color.text_gray3)));
                }else{
                    ivFilter.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ivFilter.getContext(), R.color.blue)));
                }
            }
        });
        ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onCallBack();
                // The static isCheck flag is read after onCallBack, so the tint follows whatever
                // state that call leaves: blue when set, gray otherwise.
                if (!ExchangeSortLayout.isCheck) {
                    ivCollection.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ivFilter.getContext(), R.color.text_gray3)));
                } else {
                    ivCollection.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ivFilter.getContext(), R.color.blue)));
                }
            }
        });
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onFilterClick();
            }
        });
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so positions must be below getCount.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
