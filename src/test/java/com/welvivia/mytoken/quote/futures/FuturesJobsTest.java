package com.welvivia.mytoken.quote.futures;

import static com.welvivia.mytoken.quote.Views.lastCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;

import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.creator.certification.navigation.ContainerActivity;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.quote.QuoteScreens;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.obser.QuotesObserverActivity;
import com.welvivia.mytoken.stubserver.Call;
import com.welvivia.mytoken.stubserver.StandInServer;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.Views;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 71-79: futures and derivatives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FuturesJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The screen the app starts these from: the start helpers want an activity. */
    private Activity context;

    @Before
    public void openHost() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // the currency a person picked (the start stores the server's default the same way)
        SettingHelper.saveCurrency(currency("1", "USD", "$", "US Dollar"));
        // and the second currency beside it, which the start derives from the currency list it stores
        SettingHelper.saveSubCurrency(currency("2", "CNY", "¥", "Chinese Yuan"));
    }

    private static LegalCurrency currency(String id, String code, String symbol, String name) {
        LegalCurrency currency = new LegalCurrency();
        currency.id = id;
        currency.currency = code;
        currency.symbol = symbol;
        currency.name = name;
        return currency;
    }

    private String shownIn(Class<? extends Activity> type) throws Exception {
        Activity activity = app.follow(type.getName(), 15_000);
        return Shown.text(activity.getWindow().getDecorView());
    }

    /** Starts the app as a person does, then opens the futures hub from the main screen. */
    private Activity openHub() throws Exception {
        app.launch();
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
        FuturesMainActivity.toFuturesMain(main);
        return app.follow(FuturesMainActivity.class.getName(), 15_000);
    }

    private View page(Activity hub, String title) throws Exception {
        return QuoteScreens.page(app, (ViewPager) hub.findViewById(R.id.vp_futures), title);
    }

    /** The stand-in's user for this device (the automatic login of the start). */
    private static JsonObject deviceUser() throws Exception {
        StandInServer server = AppTestRule.server();
        return server.state().device(server.calls("user/login").get(0).param("udid"));
    }

    private static void assertShows(String shown, String... texts) {
        for (String text : texts) {
            assertTrue("missing '" + text + "' in:\n" + shown, shown.contains(text));
        }
    }

    @Test
    public void job71_futuresHubShowsTabsFromServer() throws Exception {
        FuturesMainActivity.toFuturesMain(context);
        assertShows(shownIn(FuturesMainActivity.class), "Meridian Futures", "Harbor Exchange", "Bullish");
    }

    @Test
    public void job71_futuresHubOpensOnTheRequestedTab() throws Exception {
        // the first visit: no tabs stored yet, so the pager is built from the server's list
        FuturesMainActivity.toFuturesMain(context, "LONG_SHORT");
        ViewPager pager = app.follow(FuturesMainActivity.class.getName(), 15_000).findViewById(R.id.vp_futures);
        assertEquals("Long/Short", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    @Test
    public void job72_overviewShowsMarketAndKeepsTheVote() throws Exception {
        View overview = page(openHub(), "Overview");
        // the news feed of its tab, liquidations by span, event cards with their prices
        assertShows(Shown.text(overview), "BTCUSDT", "Meridian Futures BTC", "SOL up 5% in an hour", "12h");
        assertFalse(Shown.text(overview), Shown.text(overview).contains("null"));
        overview.findViewById(R.id.rb1).performClick();
        app.run(3000);
        assertEquals("bullish", deviceUser().get("vote").getAsString());
        // the tally takes the buttons' place
        assertEquals(View.VISIBLE, overview.findViewById(R.id.future_vote_result).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.future_vote).getVisibility());
    }

    @Test
    public void job73_contractListOfExchangeOpensChosenContract() throws Exception {
        View list = page(openHub(), "Lumen");
        assertShows(Shown.text(list), "BTC", "ETH");
        RecyclerView rows = list.findViewById(R.id.rvData);
        View first = null;
        for (int i = 0; i < rows.getChildCount() && first == null; i++) {
            if (rows.getChildViewHolder(rows.getChildAt(i)) instanceof FuturesListAdapter.ItemViewHolder) {
                first = rows.getChildAt(i);
            }
        }
        first.performClick();
        assertShows(shownIn(FuturesDetailActivity1.class), "Lumen");
    }

    @Test
    public void contractListSwitchesBetweenUsdtAndCoinMarginedContracts() throws Exception {
        View list = page(openHub(), "Meridian Futures");
        // the screen binds its coin-margined tab to tv_usdt and its USDT tab to tv_usd
        list.findViewById(R.id.tv_usdt).performClick();
        app.run(500);
        String coinMargined = Shown.text(list.findViewById(R.id.rvData));
        assertTrue(coinMargined, coinMargined.contains("Quarterly") && !coinMargined.contains("Perpetual"));
        list.findViewById(R.id.tv_usd).performClick();
        app.run(500);
        String usdt = Shown.text(list.findViewById(R.id.rvData));
        assertTrue(usdt, usdt.contains("Perpetual") && !usdt.contains("Quarterly"));
    }

    @Test
    public void job74_derivativesRankingListsExchangesWithContracts() throws Exception {
        View ranking = page(openHub(), "Exchanges");
        String shown = Shown.text(ranking);
        assertShows(shown, "Meridian Futures", "Harbor Exchange", "Lumen", "Gridline");
        // exchanges without contracts are not derivatives venues
        assertTrue(shown, !shown.contains("Kestrel"));
        // the contract volume head sorts the ranking by it, biggest first
        ranking.findViewById(R.id.exchangeSort).findViewById(R.id.tvTradeValue).performClick();
        app.run(3000);
        List<Call> asked = AppTestRule.server().calls("futurescontract/centerlist");
        assertEquals("future_contract_volume_24h_usd", asked.get(asked.size() - 1).param("sort"));
        List<Double> volumes = new ArrayList<>();
        List<String> texts = Shown.texts(ranking);
        for (int i = 0; i + 1 < texts.size(); i++) {
            // a row: name, contract volume, balance
            if (texts.get(i).matches("[A-Z][a-z].*") && texts.get(i + 1).matches("\\$[0-9.]+B")) {
                volumes.add(Double.parseDouble(texts.get(i + 1).replaceAll("[$B]", "")));
            }
        }
        assertTrue(volumes.toString(), volumes.size() >= 4);
        for (int i = 1; i < volumes.size(); i++) {
            assertTrue(volumes.toString(), volumes.get(i) <= volumes.get(i - 1));
        }
    }

    @Test
    public void job75_longShortShowsRatios() throws Exception {
        ContainerActivity.start(context, "Long/short", "buyAndSell");
        // the exchange breakdown: Harbor's BTC ratios on USDT and coin margin, each with its change
        assertShows(shownIn(ContainerActivity.class), "BTC", "Meridian Futures BTCUSDT Perpetual", "Long 41.82%", "$3.07b",
                "1.31  ", "0.95  ");
        Views.tap(app.activity().findViewById(R.id.rb1));
        app.run(1000);
        assertEquals("15m", lastCall("futurescontract/futurescontractlongshort").param("period"));
    }

    @Test
    public void job76_liquidationsShowTotals() throws Exception {
        ContainerActivity.start(context, "Liquidations", "futuresBurst");
        // totals by span, by coin and by exchange, in the chosen currency
        assertShows(shownIn(ContainerActivity.class), "BTC", "1h", "≈$", "Harbor Exchange");
        Views.tap(app.activity().findViewById(R.id.rb1));
        app.run(1000);
        assertEquals("15m", lastCall("futurescontract/futuresperiodburstdata").param("period"));
    }

    @Test
    public void job77_contractDetailShowsChosenContract() throws Exception {
        // the K-line periods come from the config the start loads
        app.launch();
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 40_000);
        FuturesDetailActivity1.toFuturesInfo(main, "1324", "5001");
        assertShows(shownIn(FuturesDetailActivity1.class), "Meridian Futures", "Perpetual", "67,224.84 USDT");
    }

    @Test
    public void job78_premiumListShowsSpreads() throws Exception {
        context.startActivity(new Intent(context, FutureDiffActivity.class));
        assertShows(shownIn(FutureDiffActivity.class), "BTC");
    }

    @Test
    public void job79_observerShowsMarketEvents() throws Exception {
        QuotesObserverActivity.toQuotesObserver(context);
        assertShows(shownIn(QuotesObserverActivity.class), "BTC");
        assertShows(Shown.text(QuoteScreens.page(app, app.activity().findViewById(R.id.vpObserver), "Big transfers")), "BTC USD", "Big transfer");
    }
}
