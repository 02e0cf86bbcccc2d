/*
 * Supplies the coin detail page's tabs. Each CoinDetailCategory maps by its numeric type to a
 * fragment built from the current Coin, and its title becomes the tab label. The longer
 * constructor adds marketId and title, which are read only by the trade tab (type 9) when the
 * coin's market is "cmc". Because getItemPosition returns POSITION_NONE, setCategoryList makes the
 * pager drop and rebuild every page.
 */
package com.welvivia.mytoken.quote.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;

import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetailCategory;
import com.welvivia.mytoken.quote.chain.HoldersCoinFragment;
import com.welvivia.mytoken.quote.detail.category.CoinPriceTabFragment;
import com.welvivia.mytoken.quote.detail.introduce.fragment.NewCoinIntroductionFragment;

import java.util.ArrayList;

public class CoinDetailPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the list reference passed to the constructor; setCategoryList changes its contents in
     * place, so it must be non-null before that call.
     */
    private ArrayList<CoinDetailCategory> categoryList;
    private Coin coin;
    private String marketId;
    private String title;

    public CoinDetailPagerAdapter(FragmentManager fm, ArrayList<CoinDetailCategory> categoryList, Coin coin) {
        super(fm);
        this.categoryList = categoryList;
        this.coin = coin;
    }

    public CoinDetailPagerAdapter(FragmentManager fm, ArrayList<CoinDetailCategory> categoryList, Coin coin, String marketId, String title) {
        super(fm);
        this.categoryList = categoryList;
        this.coin = coin;
        this.marketId = marketId;
        this.title = title;
    }

    /**
     * Replaces the contents instead of the reference, then notifies the pager so pages are
     * rebuilt.
     */
    public void setCategoryList(ArrayList<CoinDetailCategory> categoryList) {
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Types 8, 12 and any unlisted code leave fragment null, and getItem returns an empty page.
        switch (categoryList.get(position).type) {
            case 1:
                fragment = CoinPriceTabFragment.newPriceTabFragment(coin.getCurrencyId());
                break;
            case 2:
                fragment = NewCoinIntroductionFragment.getFragment(coin.getCurrencyId(), coin.symbol);
                break;
            case 3:
                // This tab is driven by the category's own link rather than by coin fields.
                fragment = WebInfoFragment.newFragment(categoryList.get(position).link, false, true);
                break;
            case 4:
                fragment = CoinMarketFragment.getCoinMarket(coin.getCurrencyId(), coin.symbol);
                break;
            case 5:
                fragment = CoinTwittersFragment.newFragment(coin.getCurrencyId(), categoryList.get(position));
                break;
            case 6:
                fragment = CoinNewsFragment.newFragment(coin.getCurrencyId(), categoryList.get(position));
                break;
            case 7:
                fragment = HoldersCoinFragment.getHoldersCoinFragment(coin.symbol, coin.getCurrencyId());
                break;
            case 11:
                fragment = AttentionFragment.getHoldersFragment(coin.getCurrencyId(), coin.currencyOnMarketId);
                break;
            case 9:
                // Title must look like "market,BASE/QUOTE": for example "cmc, btc/usdt" splits to
                // " btc/usdt", becomes " btc_usdt", and is trimmed and uppercased to "BTC_USDT". A
                // title with no comma has no index 1 and throws.
                if (coin.market_name.toLowerCase().equals("cmc") && title != null) {
                    // 解析couple
                    String couple = title.split(",")[1].replace("/", "_").trim().toUpperCase();
                    fragment = TradeFragment.getFragment(couple, marketId, title);
                } else {
                    // The pair is built from coin fields, so symbol "eth" with anchor "usdt" gives
                    // "ETH_USDT". The label is the market alias when non-empty, else the market
                    // name, joined to the pair by a comma, which is the same shape the cmc branch
                    // parses.
                    fragment = TradeFragment.getFragment(coin.symbol.toUpperCase() + "_" + coin.anchor.toUpperCase(),
                            coin.market_id,
                            (TextUtils.isEmpty(coin.market_alias) ? coin.market_name : coin.market_alias) + "," + coin.pair);
                }
                break;
            case 10:
                fragment = HistoryDataFragment.getHistoryFragment(coin.getCurrencyId());
                break;
            case 13:
                // Unlike the other tabs, this one passes the currency_id field directly instead of
                // getCurrencyId().
                fragment = CoinDetailChainFragment.getFragment(coin.symbol, coin.currency_id);
                break;
            case 14:
                fragment = CoinDetailWalletFragment.getFragment(coin.getCurrencyId());
                break;
        }
        if (fragment == null) {
            // A blank Fragment stands in so the pager is never handed null.
            return new Fragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces all pages to be recreated on notifyDataSetChanged,
        // so tabs follow the new category list even where positions coincide.
        return PagerAdapter.POSITION_NONE;
    }
}
