/*
 * Turns the list of CoinGroup entries into pager pages: getItem picks a fragment type from each
 * group's flags and smart group id, getPageTitle and getTabView describe the matching tab, and
 * getCount follows the list size. Each fragment it hands out is recorded by position in
 * fragmentMap and dropped again in destroyItem, so getFragment only finds pages the pager
 * currently holds. The sort and parent-status callbacks passed to the constructor are forwarded to
 * the QuoteFragment and MarketFragment pages it builds.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.protocol.fragment.DeFiContainerFragment;
import com.welvivia.mytoken.protocol.fragment.L2ContainerFragment;
import com.welvivia.mytoken.quote.AdFragment;
import com.welvivia.mytoken.quote.defi.DeFiNewFragment;
import com.welvivia.mytoken.quote.detail.WebInfoFragment;
import com.welvivia.mytoken.quote.futures.FutureMainFragment;
import com.welvivia.mytoken.quote.hot.HotSearchContainerFragment;
import com.welvivia.mytoken.quote.market.MarketFragment;
import com.welvivia.mytoken.quote.monitor.MonitorFragment;
import com.welvivia.mytoken.quote.nft.NFTNewFragment;
import com.welvivia.mytoken.quote.option.OptionFragment;
import com.welvivia.mytoken.quote.optional.OptionalListFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateContainerFragment;
import com.welvivia.mytoken.quote.quotelist.exchange.ExchangeContainerFragment;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;
import com.welvivia.mytoken.quote.worldquote.sort.ParentSort;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteTabsAdapter extends FragmentStatePagerAdapter {
    private ArrayList<CoinGroup> itemList;
    /**
     * Pages currently instantiated by the pager, keyed by position; filled in getItem and cleared
     * per position in destroyItem.
     */
    private HashMap<Integer, Fragment> fragmentMap;
    private Context context;
    private ParentStatusListener parentStatusListener;
    private ClearSort clearSort;
    private ParentSort parentSort;

    public QuoteTabsAdapter(FragmentManager fm, Context context, ArrayList<CoinGroup> itemList,
                            ParentStatusListener parentStatusListener, ClearSort clearSort, ParentSort parentSort) {
        super(fm);
        this.itemList = itemList;
        this.context = context;
        fragmentMap = new HashMap<>();
        this.clearSort = clearSort;
        this.parentSort = parentSort;
        this.parentStatusListener = parentStatusListener;
    }

    /**
     * The tests run in a fixed order and the first match wins, so a group whose smartGroupId is
     * 210 and that is also a self group gets a DeFiNewFragment, not an OptionalListFragment.
     * Precondition: position indexes into a non-empty itemList, since the group's flags are read
     * straight away.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        CoinGroup coinGroup = getGroup(position);
        if (coinGroup.isOptionTab()) {
            fragment = OptionFragment.getFragment();
        } else if (coinGroup.isL2Project()) {
            fragment = L2ContainerFragment.getFragment();
        } else if (coinGroup.isDeFiProject()) {
            fragment = DeFiContainerFragment.getFragment();
        } else if (coinGroup.isMonitor()) {
            fragment = MonitorFragment.getFragment();
        } else if (210 == coinGroup.smartGroupId){
            fragment = new DeFiNewFragment();
            // The DeFi page gets the group's smart id, id and type through its arguments under the
            // keys smartGroupId, id and group_type.
            Bundle bundle = new Bundle();
            bundle.putInt("smartGroupId",coinGroup.getSmartGroupId());
            bundle.putString("id",coinGroup.id);
            bundle.putInt("group_type",coinGroup.type);
            fragment.setArguments(bundle);
        } else if (coinGroup.isSelfGroup()) {
            fragment = OptionalListFragment.getFragment(itemList.get(position));
        } else if (227 == coinGroup.smartGroupId) {
            fragment = new EthFragment();
        } else if (coinGroup.isMarketValue()) {
            fragment = new MarketCapTabFragment();
        } else if (coinGroup.isAdGroup() || coinGroup.isMarket() || coinGroup.isNFT()
            || coinGroup.isPlate() || coinGroup.isCoinExchange() || coinGroup.isFutures() || coinGroup.isAd) {
            // The inner chain tests the flags again in its own order, so a group flagged both NFT
            // and market gets an NFTNewFragment.
            if (coinGroup.isNFT()) {
                fragment = new NFTNewFragment();
            } else if (coinGroup.isPlate()) {
                fragment = PlateContainerFragment.newInstance();
            } else if (coinGroup.isMarket()) {
                MarketFragment marketFragment = new MarketFragment();
                // The market page reports back through the same parent status listener as the
                // quote pages.
                marketFragment.setParentStatusListener(parentStatusListener);
                fragment = marketFragment;
            } else if (coinGroup.isCoinExchange()) {
                fragment = ExchangeContainerFragment.newInstance(coinGroup.smartGroupId);
            } else if (coinGroup.isFutures()) {
                fragment = new FutureMainFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMain", false);
                fragment.setArguments(bundle);
            } else if (coinGroup.isHotSearch()) {
                fragment = new HotSearchContainerFragment();
            } else if (coinGroup.isAd) {
                fragment = AdFragment.newInstance(coinGroup.adBanner);
            } else {
                // coinGroup.isAdGroup()
                fragment = WebInfoFragment.newFragment(coinGroup.link, true);
            }
        } else {
            // Default page for ordinary groups: a QuoteFragment bound to this group and sharing
            // the adapter's sort and status callbacks.
            QuoteFragment quoteFragment = new QuoteFragment();
            if (itemList != null && itemList.size() > 0) {
                quoteFragment.setCurrentItem(itemList.get(position));
            }
            quoteFragment.setClearSort(clearSort);
            quoteFragment.setParentSort(parentSort);
            quoteFragment.setParentStatusListener(parentStatusListener);
            fragment = quoteFragment;
        }

        // Recorded after every branch, replacing any earlier fragment stored for the same
        // position.
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Returns null for a position the pager has not instantiated or has already destroyed.
     */
    public Fragment getFragment(int position) {
        return fragmentMap.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty img string wins over name, so image tabs get the image reference as their
        // title rather than the name; getTabView uses the same test to pick image or text.
        if (TextUtils.isEmpty(itemList.get(position).img)) {
            return itemList.get(position).name;
        } else {
            return itemList.get(position).img;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Recreate every page on refresh so tab images stay up to date
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Keeps fragmentMap in step with the pager so getFragment does not return a page the pager
        // has destroyed.
        fragmentMap.remove(position);
    }

    /**
     * Returns null when the list is null or empty; otherwise position must be in range or
     * ArrayList throws IndexOutOfBoundsException.
     */
    CoinGroup getGroup(int position) {
        if (itemList != null && itemList.size() > 0) {
            return itemList.get(position);
        }
        return null;
    }

    /**
     * Builds the custom tab for a position: an image loaded from img when present, otherwise the
     * group name as text; null for a null or empty list.
     */
    View getTabView(int position) {
        if (itemList != null && itemList.size() > 0) {
            CoinGroup coinGroup = itemList.get(position);
            View view = LayoutInflater.from(context).inflate(R.layout.view_quote_title, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView imageView = view.findViewById(R.id.img_ad);
            if (TextUtils.isEmpty(coinGroup.img)) {
                imageView.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(imageView, coinGroup.img, 0);
                tvName.setVisibility(View.GONE);
            }
            // The TextView is handed to the group and its text set even when hidden, so the group
            // keeps a reference to its own tab label.
            coinGroup.setTvName(tvName);
            tvName.setText(coinGroup.getName());
            return view;
        }
        return null;
    }

}
