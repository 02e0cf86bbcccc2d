package com.welvivia.mytoken.quote.quotelist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;

/**
 * Eight tabs, and getItem builds a new QuoteFragment for each with three boolean flags and a
 * CoinGroup chosen by position. The order of titles must match the switch cases. Position 0 uses
 * the total-market-cap group, and position 1 turns off both market-cap flags and uses a group of
 * type 2 with id "77". Positions 2 to 7 each use a fixed smartGroupId with isMarketCapTab set.
 */
public class MarketCapTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * The first two titles are read from resources when the adapter is built, and the rest are
     * literal. The array's length sets both getCount and the pager's offscreen limit.
     */
    public String[] titles = new String[]{
            ResourceUtils.getResString(R.string.quotes),ResourceUtils.getResString(R.string.latest), "BRC-20", "MEME", "AI", "Solana", "GameFi", "Metaverse"
    };

    public MarketCapTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        QuoteFragment instance = new QuoteFragment();
        Bundle bundle = new Bundle();
        // These are the defaults for every tab; only case 1 overrides two of them.
        bundle.putBoolean("needSetUpSort", true);
        bundle.putBoolean("isShowMarketCap", true);
        bundle.putBoolean("isMarketCapSortType", true);
        CoinGroup coinGroup;
        switch (position) {
            case 1:
                bundle.putBoolean("isShowMarketCap", false);
                bundle.putBoolean("isMarketCapSortType", false);
                coinGroup = new CoinGroup();
                coinGroup.type = 2;
                coinGroup.id = "77";
                break;
            case 2:
                coinGroup = new CoinGroup();
                coinGroup.smartGroupId = 505;
                coinGroup.isMarketCapTab = true;
                break;
            case 3:
                coinGroup = new CoinGroup();
                coinGroup.smartGroupId = 288;
                coinGroup.isMarketCapTab = true;
                break;
            case 4:
                coinGroup = new CoinGroup();
                coinGroup.smartGroupId = 33;
                coinGroup.isMarketCapTab = true;
                break;
            case 5:
                coinGroup = new CoinGroup();
                coinGroup.smartGroupId = 292;
                coinGroup.isMarketCapTab = true;
                break;
            case 6:
                coinGroup = new CoinGroup();
                coinGroup.smartGroupId = 256;
                coinGroup.isMarketCapTab = true;
                break;
            case 7:
                coinGroup = new CoinGroup();
                coinGroup.smartGroupId = 291;
                coinGroup.isMarketCapTab = true;
                break;
            // Covers position 0, giving the group from CoinGroupList.getTotalMarketCap.
            default:
                coinGroup = CoinGroupList.getTotalMarketCap();
        }
        // The group travels in the arguments under "currentItem", next to the three flags.
        bundle.putParcelable("currentItem", coinGroup);
        instance.setArguments(bundle);
        return instance;

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must lie in 0..7; any other value throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
