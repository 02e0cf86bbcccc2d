package com.welvivia.mytoken.quote.futures;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.creator.certification.navigation.ContainerActivity;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.obser.QuotesObserverActivity;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;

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
        LegalCurrency usd = new LegalCurrency();
        usd.id = "1";
        usd.currency = "USD";
        usd.symbol = "$";
        usd.name = "US Dollar";
        SettingHelper.saveCurrency(usd);
    }

    private String shownIn(Class<? extends Activity> type) throws Exception {
        Activity activity = app.follow(type.getName(), 15_000);
        return Shown.text(activity.getWindow().getDecorView());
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
    public void job75_longShortShowsRatios() throws Exception {
        ContainerActivity.start(context, "Long/short", "buyAndSell");
        assertShows(shownIn(ContainerActivity.class), "BTC");
    }

    @Test
    public void job76_liquidationsShowTotals() throws Exception {
        ContainerActivity.start(context, "Liquidations", "futuresBurst");
        assertShows(shownIn(ContainerActivity.class), "BTC");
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
    }
}
