/*
 * Robolectric tests of the exchange screens: the rankings reached through the quotes group list,
 * the watched and favourite exchange lists, an exchange's detail and main screens, and searching
 * within an exchange or among exchanges. Most tests open a screen from a plain host activity built
 * before each test, follow it by class name, and run substring checks on its joined text. Tests
 * for signed-in screens sign in first and read the returned user record after tapping. Two tests
 * prepare state before the screen opens: a cached pair list, or a slowed server route that is
 * restored in a finally block.
 */
package com.welvivia.mytoken.quote.exchange;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.Category;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.quote.Views;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeLocalData;
import com.welvivia.mytoken.search.SearchCoinByMarketActivity;
import com.welvivia.mytoken.stubserver.Routes;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeMainActivity;
import com.welvivia.mytoken.quote.worldquote.myexchange.MyExchangeActivity;
import com.welvivia.mytoken.quote.worldquote.myexchange.SearchExchangeActivity;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.SignIn;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 80-85: exchanges. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExchangeJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/exchange"));

    /** The screen the app starts these from: the start helpers want an activity. */
    private Activity context;

    @Before
    public void openHost() {
        // setup() takes the plain activity through create, start and resume, so the start helpers
        // can launch screens from it.
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String shownIn(Class<? extends Activity> type) throws Exception {
        // The caller starts the screen first; this then follows it by name, passing 15,000 as the
        // limit.
        Activity activity = app.follow(type.getName(), 15_000);
        // All the text in the window is read into one string, which the assertions search for
        // substrings.
        return Shown.text(activity.getWindow().getDecorView());
    }

    /**
     * Starts the app and opens the exchanges group as the quotes tab's group list does for a group
     * without a tab of its own; returns what the rankings show.
     */
    private String openExchangeRankings() throws Exception {
        app.launch();
        // The full app start gets a limit of 60,000, four times the 15,000 used for single
        // screens.
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
        // The group is built by hand with fixed field values, and only this object is handed to
        // the tab screen.
        CoinGroup group = new CoinGroup();
        group.type = 7;
        group.smartGroupId = 70;
        group.name = "Exchanges";
        MarketGroupTabActivity.start(main, group);
        return shownIn(MarketGroupTabActivity.class);
    }

    private static void assertShows(String shown, String... texts) {
        // Each text gets its own assertion, so a failure names the first missing text and prints
        // the whole screen with it.
        for (String text : texts) {
            assertTrue("missing '" + text + "' in:\n" + shown, shown.contains(text));
        }
    }

    @Test
    public void job80_exchangeRankingsShowSpotDerivativesAndDex() throws Exception {
        String shown = openExchangeRankings();
        // spot ranking, derivatives ranking (exchanges with contracts), DEX ranking
        assertShows(shown, "Harbor Exchange", "Lumen", "Kestrel", "Meridian Futures", "Swapwell");
    }

    @Test
    public void rankedExchangesShowTheirRankChange() throws Exception {
        openExchangeRankings();
        // The ranking must contain at least one view with the rank-change background id in the
        // current activity's window.
        assertNotNull("no rank change badge shown", Views.shown(app.activity().getWindow().getDecorView(), R.id.ll_bg_change));
    }

    @Test
    public void highRiskExchangesFollowTheRanking() throws Exception {
        String shown = openExchangeRankings();
        // the ranking holds the others; once it has no more pages the high-risk list follows it
        assertTrue(shown, shown.indexOf("Oakmarket") > shown.indexOf("Kestrel"));
        assertTrue(shown, shown.indexOf("Kestrel") >= 0);
    }

    @Test
    public void job81_watchedExchangesShowFollowedOnes() throws Exception {
        // Signs a user in before the screen opens, so the list loads that user's watched
        // exchanges.
        SignIn.as("alice@example.com");
        MyExchActivity.toMyExch(context, "My exchanges");
        assertShows(shownIn(MyExchActivity.class), "Harbor Exchange", "BTC USDT");
    }

    @Test
    public void job82_favouriteExchangesListed() throws Exception {
        SignIn.as("alice@example.com");
        MyExchangeActivity.toMyExchangeActivity(context, false);
        assertShows(shownIn(MyExchangeActivity.class), "Harbor Exchange");
    }

    @Test
    public void job83_exchangeDetailShowsChosenExchange() throws Exception {
        JsonObject user = SignIn.as("alice@example.com");
        // Exchange id "1324" and name "meridian" pick the record whose funding rates are checked
        // below.
        ExchangeDetailsActivity.toExchangeInfo(context, "1324", "meridian");
        // its BTC funding rates: coin-margined and USDT-margined
        assertShows(shownIn(ExchangeDetailsActivity.class), "meridian", "0.0019%", "-0.0109%");

        // the star adds it to the watched exchanges, a second tap takes it out
        Toolbar toolbar = app.activity().findViewById(R.id.toolbar);
        // Triggers the star menu item as a tap would, without drawing the menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_star, 0);
        // Gives the request time to reach the server before the user record is read.
        app.run(1500);
        // The favourites are turned into JSON text and searched for the id, so any entry
        // containing "1324" counts.
        assertTrue(user.get("favorite_exchanges").toString(), user.get("favorite_exchanges").toString().contains("1324"));
        // The second tap on the same item must remove the id again.
        toolbar.getMenu().performIdentifierAction(R.id.action_star, 0);
        app.run(1500);
        assertFalse(user.get("favorite_exchanges").toString(), user.get("favorite_exchanges").toString().contains("1324"));
    }

    @Test
    public void job84_exchangeMainShowsPairs() throws Exception {
        ExchangeMainActivity.toExchangeInfo(context, "1324", "meridian");
        assertShows(shownIn(ExchangeMainActivity.class), "Meridian Futures");
    }

    @Test
    public void job84_pairTabsFollowTheServerOverAnOlderCache() throws Exception {
        // an earlier visit cached a pair category the server has since renamed
        Category old = new Category();
        old.title = "Spot pairs";
        old.type = 1;
        ArrayList<Category> cached = new ArrayList<>();
        cached.add(old);
        // The cache must be written before the screen starts so that the screen finds it on its
        // first load.
        ExchangeLocalData.savePairs("1324", cached);
        ExchangeMainActivity.toExchangeInfo(context, "1324", "meridian");
        String shown = shownIn(ExchangeMainActivity.class);
        assertShows(shown, "Pairs");
        // The server's title replaces the cached one, so the old title must be gone and not merely
        // joined by the new one.
        assertFalse(shown, shown.contains("Spot pairs"));
    }

    @Test
    public void job85_searchInExchangeFiltersItsPairs() throws Exception {
        Market market = new Market();
        market.id = 101;
        market.marketId = 101;
        market.name = "harbor";
        market.alias = "Harbor Exchange";
        // The market is built by hand with id and marketId both set to 101; the first argument is
        // null.
        SearchCoinByMarketActivity.toSearch(context, null, market);
        Activity search = app.follow(SearchCoinByMarketActivity.class.getName(), 15_000);
        ((EditText) search.findViewById(R.id.et_search)).setText("ETH");
        // Gives the typed keyword time to trigger a search and for the results to arrive.
        app.run(3000);
        String shown = Shown.text(search.getWindow().getDecorView());
        assertShows(shown, "ETH", "Ethereum");
        // Fails if the coin's name appears twice in a row in the joined text.
        assertFalse(shown, shown.contains("Ethereum, Ethereum"));
        // A coin that does not match the keyword must be filtered out of the results.
        assertFalse(shown, shown.contains("SOL"));
    }

    @Test
    public void keywordTypedBeforeExchangesLoadFiltersThem() throws Exception {
        // the list comes slowly, so the keyword is in the box before it arrives
        Routes.Route route = AppTestRule.server().routes().find("exchange/exchangelist");
        AppTestRule.server().routes().add("exchange/exchangelist", call -> {
            try {
                // The delay holds the exchange list back, so the keyword is typed before any data
                // arrives.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception clears.
                Thread.currentThread().interrupt();
            }
            return route.answer(call);
        });
        try {
            Activity search = app.start(SearchExchangeActivity::toSearch);
            ((EditText) search.findViewById(R.id.et_search)).setText("Kestrel");
            // 4000 covers the 1500 delay plus the load that follows.
            app.run(4000);
            String shown = Shown.text(search.getWindow().getDecorView());
            // A non-matching exchange absent from the screen shows the keyword was applied to the
            // list that arrived late.
            assertFalse(shown, shown.contains("Harbor Exchange"));
        } finally {
            // Runs even when an assertion throws, so the server is left answering with the
            // original route.
            AppTestRule.server().routes().add("exchange/exchangelist", route);
        }
    }
}
