/*
 * Robolectric tests that launch the app, switch the bottom bar to its helper tab, and check the
 * tab's three pages against the stub server's data and the screens and requests they lead to.
 * openHelper must run first in every test, because it sets the shared main activity that page,
 * showPage and chainSymbol read. After each tap the tests call app.run so the loading it starts
 * can settle before anything is checked. Expected figures are either fixed strings or recomputed
 * from the stub data set through Coins, Series and DataSet. The static pager method walks a view
 * tree to find the ViewPager whose adapter is of a given class.
 */
package com.welvivia.mytoken.quote.coinhelper;

import static com.welvivia.mytoken.quote.Views.assertShows;
import static com.welvivia.mytoken.quote.Views.findByText;
import static com.welvivia.mytoken.quote.Views.lastCall;
import static com.welvivia.mytoken.quote.Views.tap;
import static com.welvivia.mytoken.quote.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.stubserver.Coins;
import com.welvivia.mytoken.stubserver.DataSet;
import com.welvivia.mytoken.stubserver.Series;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 86-101 (the helper tab: market overview, on-chain data, billboards): from the start, bottom
 * tab 1, then its pages and what they open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoinHelperJobsTest {
    /**
     * Name of the activity that openHelper waits for after launch; the helper tab lives inside it.
     */
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";
    /**
     * Index of the helper tab among the children of the bottom bar layout_bottom.
     */
    private static final int HELPER_TAB = 1;

    /**
     * Screens are saved under the directory named by the screens.dir system property, or
     * target/screens when it is unset, in a coin-helper subfolder.
     */
    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new File(System.getProperty("screens.dir", "target/screens"), "coin-helper"));

    /**
     * Null until openHelper runs, so calling the other helpers before it fails on a null activity.
     */
    private Activity main;

    /** The start, then the helper tab of the bottom bar; its market page loads. */
    private View openHelper() throws Exception {
        // The launch lands on a start screen first; follow then waits up to 60 seconds for the
        // main activity and returns it.
        app.launch();
        main = app.follow(MAIN, 60_000);
        ((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(HELPER_TAB).performClick();
        // Gives the helper tab five seconds to load its market page before the pager is checked.
        app.run(5000);
        // page(0) also asserts that the pager opened on the market page.
        return page(0);
    }

    /** The helper tab's page {@code index} (0 market, 1 on-chain, 2 billboard), chosen by its tab. */
    private View showPage(int index) throws Exception {
        ((SlidingTabLayout) main.findViewById(R.id.tl_1)).getTitleView(index).performClick();
        // Switching pages starts that page's requests; five seconds lets them finish.
        app.run(5000);
        // page asserts the pager really moved to index, so a tab tap that did not switch fails
        // here.
        return page(index);
    }

    /**
     * Finds the helper pager by its adapter class rather than by an id, because the pages hold
     * other pagers and reuse ids such as tl_1.
     */
    private View page(int index) {
        // Searches from the decor view, so the pager is found wherever the tab's layout puts it.
        ViewPager pages = pager(main.getWindow().getDecorView(), CoinHelperMainAdapter.class);
        assertEquals(index, pages.getCurrentItem());
        return com.welvivia.mytoken.quote.Views.currentPage(pages);
    }

    /** The on-chain page's symbol tab {@code index} (0 BTC, 1 ETH, 2 ERC20 tokens), chosen by its tab. */
    private View chainSymbol(View chain, int index) throws Exception {
        ((SlidingTabLayout) chain.findViewById(R.id.tl_1)).getTitleView(index).performClick();
        // Three seconds lets the chosen symbol's page load.
        app.run(3000);
        // The on-chain page's own pager has the id vp; its current page is the symbol page that
        // was just picked.
        return com.welvivia.mytoken.quote.Views.currentPage((ViewPager) chain.findViewById(R.id.vp));
    }

    /**
     * Types the name and fires the keyboard's search action; no button is tapped, so only the
     * editor action starts the search.
     */
    private void searchToken(View symbolPage, String name) throws Exception {
        EditText search = symbolPage.findViewById(R.id.et_search);
        search.setText(name);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two seconds lets the search request return before its result is read.
        app.run(2000);
    }

    /**
     * Depth-first search: a view that is itself a matching pager is returned at once, otherwise
     * the first match among its children in child order; null when nothing matches. For example,
     * when the decor view's content holds the helper pager, and that pager's page holds another
     * pager, a search for CoinHelperMainAdapter returns the outer pager, because the inner pager's
     * adapter is of a different class.
     */
    static ViewPager pager(View view, Class<?> adapter) {
        // Matching on the adapter's class instead of the id tells apart pagers that share a layout
        // id.
        if (view instanceof ViewPager && adapter.isInstance(((ViewPager) view).getAdapter())) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        // Reached for leaves and for groups with no match; callers that need a pager then fail on
        // null.
        return null;
    }

    @Test
    public void job86_helperTabHasItsThreePagesAndTheAvatarOpensProfile() throws Exception {
        openHelper();
        ViewPager pages = pager(main.getWindow().getDecorView(), CoinHelperMainAdapter.class);
        // The helper pager has exactly three pages.
        assertEquals(3, pages.getAdapter().getCount());
        // The second page's title comes from the chain string resource.
        assertEquals(main.getString(R.string.chain), pages.getAdapter().getPageTitle(1));
        // The user info is fetched at least once by the time the tab is shown, which the avatar
        // needs.
        assertTrue(AppTestRule.server().calls("user/userinfo").size() > 0);
        main.findViewById(R.id.iv_avatar).performClick();
        // The avatar opens the profile screen; follow fails if it does not appear within 20
        // seconds.
        app.follow("com.welvivia.mytoken.account.ProfileActivity", 20_000);
    }

    @Test
    public void job87_marketOverviewShowsTotalCapAndBtc() throws Exception {
        View market = openHelper();
        double cap = 0;
        // Sums market_cap_usd over every coin in the data set, the figure the page shows as the
        // total cap.
        for (JsonElement coin : Coins.all()) cap += coin.getAsJsonObject().get("market_cap_usd").getAsDouble();
        String shown = texts(market);
        // The cap is shown in trillions with two decimals, in dollars and in yuan at 7.24: a total
        // of 2.5e12 reads "$2.50T" and "¥18.10T".
        assertShows(shown, "Total market cap", String.format(Locale.US, "$%.2fT", cap / 1e12),
                String.format(Locale.US, "¥%.2fT", cap * 7.24 / 1e12), "67,250.40", "Rise / fall");
        // The global market index request must have been made.
        assertTrue(lastCall("common/globalmarketindex") != null);
        // the BTC card, scrolled to as a person does, opens the coin where it is tapped
        View btc = market.findViewById(R.id.ll_btc_price);
        // Scrolls the root scroll view so the BTC card's top is at the top of the screen; a tap is
        // only counted where the card is on screen.
        market.findViewById(R.id.sv_root).scrollTo(0, btc.getTop());
        app.run(500);
        com.welvivia.mytoken.testing.Views.tap(btc);
        // The tap must open the coin detail screen within 20 seconds.
        app.follow("com.welvivia.mytoken.quote.detail.CoinDetailActivity", 20_000);
    }

    @Test
    public void job88_tickerPagerShowsEachSymbolAndTheWatchList() throws Exception {
        View market = openHelper();
        SlidingTabLayout symbols = market.findViewById(R.id.tab_symbol);
        // Title 1 picks the second ticker card.
        symbols.getTitleView(1).performClick();
        app.run(2000);
        ViewPager cards = market.findViewById(R.id.vp_symbol);
        // The card pager followed the tab.
        assertEquals(1, cards.getCurrentItem());
        assertShows(texts(cards), "423.00b", "24h change");
        // Title 3 is the watch list card.
        symbols.getTitleView(3).performClick();
        // The watch list takes longer, since it loads the user's coins before their prices.
        app.run(4000);
        assertEquals(3, cards.getCurrentItem());
        // the device user's watch list: BTC and ETH
        String watch = texts(cards);
        assertShows(watch, "BTC", "ETH");
        // under each price the price in the second currency (CNY beside USD), not the first one again
        assertShows(watch, "¥486,892.9", "¥25,490.23");
    }

    @Test
    public void job89_myShortcutsAreShownAndMoreOpensAllFeatures() throws Exception {
        View market = openHelper();
        View nav = market.findViewById(R.id.rv_nav);
        // The user's shortcut grid shows five shortcuts and a More entry.
        assertShows(texts(nav), "Market cap", "Hot search", "Indices", "Futures", "Observer", "More");
        tap(nav, "More");
        // More opens the screen with all functions.
        app.follow("com.welvivia.mytoken.creator.certification.activity.FunctionNavigationActivity", 20_000);
    }

    @Test
    public void job90_aFunctionAddedToMyShortcutsIsSaved() throws Exception {
        View market = openHelper();
        tap(market.findViewById(R.id.rv_nav), "More");
        Activity features = app.follow("com.welvivia.mytoken.creator.certification.activity.FunctionNavigationActivity", 20_000);
        // fl_first is the section of the user's own shortcuts; its cb_edit check box switches
        // editing.
        View mine = features.findViewById(R.id.fl_first);
        ((CompoundButton) mine.findViewById(R.id.cb_edit)).setChecked(true);
        app.run(500);
        // Adds Price reminders from the fl_four section.
        tap(features.findViewById(R.id.fl_four), "Price reminders");
        app.run(500);
        ((CompoundButton) mine.findViewById(R.id.cb_edit)).setChecked(false);
        app.run(2000);

        // The saved ids sent in nav_ids include n8.
        assertTrue(lastCall("common/updatenav").param("nav_ids").contains("n8"));
        // The added function is now among the user's shortcuts.
        assertShows(texts(mine), "Price reminders");
    }

    @Test
    public void job91_screenerListsPickedCoinsWithTheirTags() throws Exception {
        View market = openHelper();
        View picks = market.findViewById(R.id.fl_choose_coin);
        // The screener's preview shows picked coins with their tags.
        assertShows(texts(picks), "Rising", "Active");
        market.findViewById(R.id.tv_choose_more).performClick();
        // More opens the full screener, which fetches its list through the filter request.
        Activity all = app.follow(SelectCoinHelperActivity.class.getName(), 20_000);
        assertTrue(lastCall("currency/currencyselecthelperfilter") != null);
        // the first coins matching no tag: those the helper picks first
        assertShows(texts(all.findViewById(R.id.fl)), "ARB", "Rising");
    }

    @Test
    public void job92_bottomListsRankCoinsAndOpenTheirDetail() throws Exception {
        View market = openHelper();
        View bottom = market.findViewById(R.id.fl_bottom);
        assertShows(texts(bottom), "Gainers", "Losers", "Turnover");
        // The bottom lists first load with the key change_up, so Gainers is the list shown by
        // default.
        assertEquals("change_up", lastCall("common/currencylist").param("key"));
        // the turnover list's circulation column: a coin's share of the market cap (USDT first)
        tap(bottom, "Turnover");
        app.run(2000);
        // The circulation share shown for the first turnover coin is 5.44%.
        assertShows(texts(bottom), "5.44%");
        // the top gainer of the data set
        tap(bottom, "Gainers");
        app.run(2000);
        // DOGE is looked up by its text among the Gainers rows and tapped.
        Views.tap(findByText(bottom, "DOGE"));
        // The coin detail can take up to 30 seconds to load.
        Activity detail = app.follow("com.welvivia.mytoken.quote.detail.CoinDetailActivity", 30_000);
        // The detail opened for the tapped coin, not for another row.
        assertEquals("DOGE", ((android.widget.TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void job92_aBottomListGivenNoKeyStillOpens() throws Exception {
        openHelper();
        // The list fragment is made with a title but no key argument, unlike the lists the bottom
        // pager builds.
        HelperBottomItemFragment list = new HelperBottomItemFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("title", "Gainers");
        list.setArguments(args);
        ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, list).commitNow();
        app.run(1000);
        // The list still lays out and shows its More button without a key.
        assertTrue(list.getView().findViewById(R.id.tv_more).isShown());
    }

    @Test
    public void job93_billboardTabOpensItsFullRanking() throws Exception {
        View market = openHelper();
        View bottom = market.findViewById(R.id.fl_bottom);
        // Taps the 7-day gainers tab among the bottom lists.
        tap(bottom, "7-day gainers");
        app.run(3000);
        // That tab loads its list with type percent_change_7d.
        assertEquals("percent_change_7d", lastCall("common/listdata").param("type"));
        // rv_content holds a ViewPager; the More button on its current page opens the full
        // ranking.
        com.welvivia.mytoken.quote.Views.currentPage((ViewPager) bottom.findViewById(R.id.rv_content)).findViewById(R.id.tv_more).performClick();
        Activity details = app.follow("com.welvivia.mytoken.quote.coinhelper.billboard.BillboardDetailsActivity", 20_000);
        // the data set's top 7-day gainer heads the full ranking (its daily series moves with the day)
        String top = null;
        // Starts below any ratio, so the first coin always becomes the first best.
        double best = -Double.MAX_VALUE;
        for (JsonElement item : Coins.all()) {
            JsonObject coin = item.getAsJsonObject();
            // Eight daily values for each coin, made by Series from its id and price in the same
            // way the stub server makes them.
            double[] days = Series.values(coin.get("currency_id").getAsString(), "1d", coin.get("price_usd").getAsDouble(), 8);
            // Ranks by last over first value: days[0] 100 and days[7] 110 give 1.10. A strict
            // greater-than keeps the earlier coin on a tie.
            if (days[days.length - 1] / days[0] > best) {
                best = days[days.length - 1] / days[0];
                top = coin.get("symbol").getAsString();
            }
        }
        // The symbol of the coin with the highest ratio must appear on the details screen.
        assertShows(texts(details.getWindow().getDecorView()), top);
    }

    @Test
    public void job93_billboardPageMarkedVisibleBeforeItsViewLoadsWhenShown() throws Exception {
        openHelper();
        // Made with the same arguments the helper's bottom pager gives its 7-day gainers page.
        com.welvivia.mytoken.quote.coinhelper.billboard.frafment.HelperBillboardFragment board =
                com.welvivia.mytoken.quote.coinhelper.billboard.frafment.HelperBillboardFragment.getFragment("percent_change_7d", false, "7-day gainers");
        // a pager marks its first page visible before it adds the page
        board.setUserVisibleHint(true);
        ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, board).commitNow();
        // Two seconds for the list request and its rows.
        app.run(2000);
        // The page still loads its data when it was marked visible before it had a view.
        assertEquals("percent_change_7d", lastCall("common/listdata").param("type"));
        // The list was filled, not left empty.
        assertTrue(((android.support.v7.widget.RecyclerView) board.getView().findViewById(R.id.rv_data)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void job93_thirdTapOnAHeaderOfTheTurnoverRankingSortsByTurnoverAgain() throws Exception {
        openHelper();
        // Opens the turnover ranking directly, sorted by volume_24h.
        com.welvivia.mytoken.quote.coinhelper.billboard.BillboardDetailsActivity.start(main, "volume_24h", "Turnover");
        Activity details = app.follow("com.welvivia.mytoken.quote.coinhelper.billboard.BillboardDetailsActivity", 20_000);
        // Taps the tv_right header three times, a second apart so each request is made.
        for (int tap = 0; tap < 3; tap++) {
            Views.tap(details.findViewById(R.id.tv_right));
            app.run(1000);
        }
        // After the third tap the sort is back on turnover, descending.
        assertEquals("volume_24h", lastCall("common/listdata").param("sort"));
        assertEquals("desc", lastCall("common/listdata").param("direction"));
    }

    @Test
    public void job93_failedRankingLoadStopsTheSpinnerAndSaysSo() throws Exception {
        openHelper();
        // The real listdata route is kept so it can be put back.
        com.welvivia.mytoken.stubserver.Routes routes = AppTestRule.server().routes();
        com.welvivia.mytoken.stubserver.Routes.Route listData = routes.find("common/listdata");
        // Every listdata request now throws, so the ranking's load fails.
        routes.add("common/listdata", call -> {
            throw new IllegalStateException("rankings are down");
        });
        try {
            com.welvivia.mytoken.quote.coinhelper.billboard.BillboardDetailsActivity.start(main, "volume_24h", "Turnover");
            Activity details = app.follow("com.welvivia.mytoken.quote.coinhelper.billboard.BillboardDetailsActivity", 20_000);
            app.run(3000);
            // The SwipeRefreshLayout is taken as the first child of fl_container.
            android.support.v4.widget.SwipeRefreshLayout refresh = (android.support.v4.widget.SwipeRefreshLayout)
                    ((ViewGroup) details.findViewById(R.id.fl_container)).getChildAt(0);
            // The spinner is stopped after the failure rather than left running.
            assertFalse(refresh.isRefreshing());
            // A toast reports the failure.
            assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            // Put back in finally, so the stub serves listdata again even when an assertion above
            // fails.
            routes.add("common/listdata", listData);
        }
    }

    @Test
    public void job94_mediaStripOpensTheArticle() throws Exception {
        View market = openHelper();
        View media = market.findViewById(R.id.rv_media);
        JsonObject newest = null;
        // Finds the newest type 1 news item by published_at; a strict greater-than keeps the
        // earlier item on a tie.
        for (JsonElement item : DataSet.readArray("news")) {
            JsonObject news = item.getAsJsonObject();
            if (news.get("type").getAsInt() == 1 && (newest == null
                    || news.get("published_at").getAsLong() > newest.get("published_at").getAsLong())) newest = news;
        }
        // Throws a NullPointerException if the data set holds no type 1 news, since newest is then
        // still null.
        String title = newest.get("title").getAsString();
        assertShows(texts(media), title);
        tap(media, title);
        // Tapping the title opens the news detail screen.
        app.follow("com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity", 20_000);
    }

    @Test
    public void job95_onChainPageSearchesErc20Tokens() throws Exception {
        openHelper();
        View chain = showPage(1);
        // The on-chain page's symbol tabs are BTC, ETH and ERC20 tokens.
        assertShows(texts(chain.findViewById(R.id.tl_1)), "BTC", "ETH", "ERC20 tokens");
        View tokens = chainSymbol(chain, 2);
        searchToken(tokens, "UNI");
        // The search request carries the typed name.
        assertEquals("UNI", lastCall("chaindata/ercsearch").param("name"));
        // The search results appear in a popup, found as the latest popup window of the
        // application.
        android.widget.PopupWindow found = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(found.isShowing());
        assertShows(texts(found.getContentView()), "UNI");
    }

    @Test
    public void job96_exchangeMoneyFlowShowsInflowAndOutflow() throws Exception {
        openHelper();
        View chain = showPage(1);
        String shown = texts(chain);
        // Harbor Exchange is the exchange named in the flows of the data set.
        assertShows(shown, "Exchange inflow/outflow trend ($)", "Inflow ($)", "Outflow ($)", "Harbor Exchange");
        // the hourly rows of the day, the first 23 hours back
        assertShows(shown, new java.text.SimpleDateFormat("MM-dd HH:00", Locale.US).format(new java.util.Date(System.currentTimeMillis() - 23 * 3600_000L)));
        // The page's index request asks for currency_id 1.
        assertEquals("1", lastCall("chaindata/index").param("currency_id"));
        // the header's day inflow is the flows' figure, not a zero
        assertFalse("0".equals(((android.widget.TextView) chain.findViewById(R.id.tv_input_number)).getText().toString()));
    }

    @Test
    public void job97_largeTransfersListAndItsFullScreen() throws Exception {
        openHelper();
        View chain = showPage(1);
        tap(chain, "Large transfers");
        app.run(3000);
        // Switching to Large transfers requests the transfer list.
        assertTrue(lastCall("chaindata/ordermonitorlist") != null);
        // each transfer's time reads as a time, never as raw seconds
        assertFalse(texts(chain).matches("(?s).*\\b1\\d{9}\\b.*"));
        // shown finds the tv_more that is on screen, as the page holds more than one.
        com.welvivia.mytoken.quote.Views.shown(chain, R.id.tv_more).performClick();
        Activity transfers = app.follow(BigTransferActivity.class.getName(), 20_000);
        // The full screen lists BTC transfers.
        assertShows(texts(transfers.getWindow().getDecorView()), "BTC");
    }

    @Test
    public void job98_activeAddressesOfTheChosenErc20Token() throws Exception {
        openHelper();
        View chain = showPage(1);
        View tokens = chainSymbol(chain, 2);
        searchToken(tokens, "UNI");
        // Picks UNI from the search popup, which loads that token's on-chain data.
        tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "UNI");
        app.run(3000);

        // The symbol is compared in upper case, so the request may send it in any case.
        assertEquals("UNI", lastCall("chaindata/increaseactivity").param("symbol").toUpperCase(Locale.ROOT));
        assertShows(texts(tokens), "UNI", "Harbor Exchange");
        // UNI's supply: its market cap over its price
        assertShows(texts(tokens), "Circulating supply 598.78m");
        // its large transfers from $10K up, the amount its filter shows by default
        assertEquals("1", lastCall("chaindata/ordermonitorlist").param("money"));
        // its holders over the day run from yesterday to today
        assertShows(texts(tokens), java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")));
    }

    @Test
    public void job99_billboardCardOpensItsRankingLists() throws Exception {
        openHelper();
        View board = showPage(2);
        // the leaders with their prices in dollars
        assertShows(texts(board), "Gainers", "DOGE", "0.156300", "Losers", "UNI");
        tap(board, "Gainers");
        Activity billboard = app.follow(BillboardActivity.class.getName(), 20_000);
        // The billboard screen loads its ranking from currencyrank/list.
        assertTrue(lastCall("currencyrank/list") != null);
        assertShows(texts(billboard.getWindow().getDecorView()), "DOGE");
        // The screen must not show the no-data tip.
        assertFalse(texts(billboard.getWindow().getDecorView()).contains(billboard.getString(R.string.no_data_tips)));
        // the title's rules icon is drawn beside it
        android.widget.TextView title = (android.widget.TextView) ((android.support.v7.app.AppCompatActivity) billboard).getSupportActionBar().getCustomView();
        // Index 2 of the compound drawables is the one on the right of the text; a width above
        // zero means it was given bounds and is drawn.
        assertTrue(title.getCompoundDrawables()[2].getBounds().width() > 0);
    }

    @Test
    public void job99_holdersRankingShowsTheTopAddressesShares() throws Exception {
        openHelper();
        tap(showPage(2), "Top holders");
        Activity billboard = app.follow(BillboardActivity.class.getName(), 20_000);
        // The Top holders ranking is requested with type 3.
        assertEquals("3", lastCall("currencyrank/list").param("type"));
        // its rows put the top 10 and top 50 addresses' shares where the others show price and value
        assertTrue(texts(billboard.getWindow().getDecorView()).matches("(?s).*\\d%.*\\d%.*"));
    }

    /** The billboard page's inflow ranking, opened from its money-flow section. */
    private Activity openInflow() throws Exception {
        openHelper();
        View board = showPage(2);
        // the money-flow section is below the others: a person scrolls down to it
        android.support.v7.widget.RecyclerView ranks = (android.support.v7.widget.RecyclerView) com.welvivia.mytoken.quote.Views.shown(board, R.id.rv_hot_billboard);
        // Scrolls to the last section, since a RecyclerView lays out only the rows on screen and
        // the money-flow row must exist before it can be tapped.
        ranks.scrollToPosition(ranks.getAdapter().getItemCount() - 1);
        app.run(500);
        tap(board, "Inflow");
        // Inflow opens the money-flow screen.
        return app.follow(MoneyFlowActivity.class.getName(), 20_000);
    }

    @Test
    public void job100_moneyFlowRanksInflowAndOutflow() throws Exception {
        Activity flows = openInflow();
        assertTrue(lastCall("currencyrank/list") != null);
        // the inflow ranking (type 6) and the outflow one (type 7) behind the second tab
        java.util.Set<String> types = new java.util.HashSet<>();
        // Collects the type of every ranking request, since the inflow and outflow pages each make
        // one.
        for (com.welvivia.mytoken.stubserver.Call call : AppTestRule.server().calls("currencyrank/list")) types.add(call.param("type"));
        assertTrue(types.contains("6") && types.contains("7"));
        assertShows(texts(flows.findViewById(R.id.viewpager)), "Net inflow", "USDT", "ETH");
    }

    @Test
    public void job100_changeBillboardSwitchesBetweenItsTwoRankings() throws Exception {
        Activity flows = openInflow();
        // the inflow page's two rankings; its change button shows the other one
        ViewPager inflow = pager(flows.getWindow().getDecorView(), BillboardAdapter.class);
        int before = inflow.getCurrentItem();
        inflow.findViewById(R.id.tv_change_billboard).performClick();
        app.run(1000);
        // 1 - before switches between the two pages: from 0 to 1, or from 1 to 0.
        assertEquals(1 - before, inflow.getCurrentItem());
    }

    @Test
    public void job101_billboardRulesPage() throws Exception {
        openHelper();
        View board = showPage(2);
        tap(board, "Hot");
        // Hot opens the rules screen.
        Activity rules = app.follow("com.welvivia.mytoken.quote.quotelist.DefiRuleActivity", 20_000);
        // The rules screen was started with the tag extra "2".
        assertEquals("2", rules.getIntent().getStringExtra("tag"));
    }
}
