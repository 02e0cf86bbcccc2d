/*
 * Robolectric tests that open the market list and the price list for the coin with id "2" and
 * check them against the stub server's data. Expected row counts come from Markets.pairsOf, capped
 * at 20. The tests also check that the list request names the coin, that tapping a price row opens
 * the coin detail, and that a row tap with no app to handle it leaves the list open. A last test
 * checks that an unknown coin gives an empty list and the server's message as a toast. Each test
 * starts its screen with app.start, then reads it through app.follow.
 */
package com.welvivia.mytoken.quote.detail.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.stubserver.Markets;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 237: the exchanges trading a coin, and its prices across them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketListsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/market-lists"));

    @Test
    public void job237_marketsAndPricesOfTheChosenCoin() throws Exception {
        // Counts every pair of the coin, so three pairs on markets A, A and B give 3 here but 2
        // exchanges on the next line.
        int pairs = Markets.pairsOf("2").size();
        // a row an exchange, whatever its pairs of the coin
        long exchanges = Markets.pairsOf("2").stream().map(Markets.Pair::marketId).distinct().count();
        app.start(c -> TradeMarketListActivity.toMarketList(c, "2", "ETH"));
        Activity markets = app.follow(TradeMarketListActivity.class.getName(), 15_000);
        // The list shows at most 20 rows, so 25 exchanges in the data would still expect 20 rows
        // here.
        assertEquals(Math.min(exchanges, 20), rows(markets));
        String shown = Views.texts(markets);
        assertTrue(shown, shown.contains("ETH/USDT"));
        // The first recorded market/marketlist call must carry the same id that toMarketList was
        // given.
        assertEquals("2", AppTestRule.server().calls("market/marketlist").get(0).param("currency_id"));

        app.start(c -> MarketPriceActivity.toPriceList(c, "2", "ETH"));
        Activity prices = app.follow(MarketPriceActivity.class.getName(), 15_000);
        assertEquals(Math.min(pairs, 20), rows(prices));
        // a row opens that pair's detail
        ListView list = prices.findViewById(R.id.lv_list);
        // getChildAt(0) needs the list laid out with at least one row; it returns null otherwise.
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.follow(CoinDetailActivity.class.getName(), 15_000);
    }

    @Test
    public void job237_aMarketSiteNoAppOpensLeavesTheListOpen() throws Exception {
        app.start(c -> TradeMarketListActivity.toMarketList(c, "2", "ETH"));
        Activity markets = app.follow(TradeMarketListActivity.class.getName(), 15_000);
        // no app on the device opens web pages
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ListView list = markets.findViewById(R.id.lv_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The screen must absorb the failed launch and stay open rather than finish.
        assertFalse(markets.isFinishing());
    }

    /** The rows of the screen's list, without its loading footer. */
    private static int rows(Activity activity) {
        ListView list = activity.findViewById(R.id.lv_list);
        // A list with a footer reports the footer in its adapter count, so 20 data rows plus one
        // loading footer give 21 - 1 = 20; a screen with no adapter counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void anUnknownCoinShowsTheServersError() throws Exception {
        app.start(c -> TradeMarketListActivity.toMarketList(c, "99999", "NONE"));
        Activity markets = app.follow(TradeMarketListActivity.class.getName(), 15_000);
        assertEquals(0, rows(markets));
        // The toast text is the server's error message for the unknown id "99999".
        assertEquals("Currency not found", ShadowToast.getTextOfLatestToast());
    }
}
