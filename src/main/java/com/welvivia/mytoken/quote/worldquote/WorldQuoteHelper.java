/*
 * Recognises the screen-type tags by comparing them with fixed strings, and builds the list of
 * header items that a tag's screen offers.
 */
package com.welvivia.mytoken.quote.worldquote;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class WorldQuoteHelper {
    private static final String TAG_WORLD = "rank_list";
    private static final String TAG_EXCHANGE = "exchange_pair_list";
    private static final String TAG_NEW = "daily_new";

    /**
     * The world-rank tag gets a rank selector plus four sort headers starting with market cap. The
     * selector shows "TOP 500" at first, because WorldQuoteItem defaults to the last of the five
     * options. Any other tag, including null, gets a clear item over market cap plus three sort
     * headers.
     */
    public static ArrayList<WorldQuoteItem> getSortItems(String tag) {
        ArrayList<WorldQuoteItem> list = new ArrayList<>();
        if (isWorldRank(tag)) {
            list.add(new WorldQuoteItem("select", "TOP 500", "rank_limit",
                    new String[]{"TOP 100", "TOP 200", "TOP 300", "TOP 400", "TOP 500"}));
            list.add(new WorldQuoteItem("sort",
                    ResourceUtils.getResString(R.string.market_cap),
                    "market_cap_usd"));
            list.add(new WorldQuoteItem("sort",
                    ResourceUtils.getResString(R.string.market_trade_value),
                    "volume_24h_usd"));
            list.add(new WorldQuoteItem("sort",
                    ResourceUtils.getResString(R.string.price),
                    "price_cny"));
            list.add(new WorldQuoteItem("sort",
                    ResourceUtils.getResString(R.string.today_percent), "percent_change_utc0"));
            return list;
        }
        list.add(new WorldQuoteItem("clear",
                ResourceUtils.getResString(R.string.default_sort),
                "market_cap_usd"));
        list.add(new WorldQuoteItem("sort",
                ResourceUtils.getResString(R.string.market_trade_value),
                "volume_24h_usd"));
        list.add(new WorldQuoteItem("sort",
                ResourceUtils.getResString(R.string.price),
                "price_cny"));
        list.add(new WorldQuoteItem("sort",
                ResourceUtils.getResString(R.string.today_percent), "percent_change_utc0"));
        return list;
    }

    public static boolean isWorldRank(String tag) {
        // Only this check ignores case; the other two need an exact match. A null tag is false for
        // all three.
        return TAG_WORLD.equalsIgnoreCase(tag);
    }

    public static boolean isDailyNew(String tag) {
        return TAG_NEW.equals(tag);
    }

    public static boolean isExchange(String tag) {
        return TAG_EXCHANGE.equals(tag);
    }
}
