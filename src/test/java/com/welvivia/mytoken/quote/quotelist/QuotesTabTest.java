/*
 * Robolectric tests that open the quotes tab through the QuoteScreens helpers, switch to a named
 * page and check the list of strings collected from its views, mostly for presence and relative
 * order via indexOf. JUnit builds a fresh AppTestRule for each test, and saveScreens runs before
 * each test to point the rule's screen output at a folder named after the running method, which is
 * why TestName is a rule as well. Some tests follow into a new activity by class name with a
 * millisecond limit. Others read the intent that the shadow application recorded as the next
 * started activity. The remaining tests build a CoinGroup, CoinTag or SortItem directly and drive
 * a single screen or view.
 */
package com.welvivia.mytoken.quote.quotelist;

import static com.welvivia.mytoken.quote.QuoteScreens.MAIN;
import static com.welvivia.mytoken.quote.QuoteScreens.dialog;
import static com.welvivia.mytoken.quote.QuoteScreens.openQuotesTab;
import static com.welvivia.mytoken.quote.QuoteScreens.openTab;
import static com.welvivia.mytoken.quote.QuoteScreens.tap;
import static com.welvivia.mytoken.quote.QuoteScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.quote.cointag.CoinListByTagActivity;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemContent;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.SignIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 19-32: the quotes tab of the main screen, its pages, and the group screens reached from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuotesTabTest {
    @Rule
    public final AppTestRule app = new AppTestRule();
    /**
     * Supplies the running method's name, which saveScreens uses to name that test's output
     * folder.
     */
    @Rule
    public final TestName test = new TestName();

    @Before
    public void saveScreens() {
        // The screens.dir system property sets the base folder and falls back to target/screens,
        // so the first test writes to target/screens/job19_groupTabListsItsCoinsInItsOrder.
        app.saveScreens(new File(System.getProperty("screens.dir", "target/screens"), test.getMethodName()));
    }

    @Test
    public void job19_groupTabListsItsCoinsInItsOrder() throws Exception {
        List<String> shown = texts(openTab(app, openQuotesTab(app), "Gainers").getView());
        assertTrue(shown.toString(), shown.contains("DOGE"));
        // The contains check above makes DOGE's index non-negative, so this check also fails if
        // SOL is absent, because its indexOf is -1.
        assertTrue(shown.toString(), shown.indexOf("DOGE") < shown.indexOf("SOL"));
        // The percentage text is matched exactly, including its sign and two decimals.
        assertTrue(shown.toString(), shown.contains("+8.92%"));
        // DOGE's price in the second currency
        assertTrue(shown.toString(), shown.contains("¥1.130"));
    }

    @Test
    public void job20_marketCapTabRanksCoinsByCap() throws Exception {
        List<String> shown = texts(openTab(app, openQuotesTab(app), "Market Cap").getView());
        assertTrue(shown.toString(), shown.contains("BTC"));
        // The two pairwise checks chain BTC before ETH before SOL, and because BTC's index is
        // non-negative, all three coins must be present.
        assertTrue(shown.toString(), shown.indexOf("BTC") < shown.indexOf("ETH"));
        assertTrue(shown.toString(), shown.indexOf("ETH") < shown.indexOf("SOL"));
    }

    @Test
    public void job21_marketTabShowsGlobalOverview() throws Exception {
        List<String> shown = texts(openTab(app, openQuotesTab(app), "Market").getView());
        assertTrue(shown.toString(), shown.contains("Total market cap"));
        // Both cards read as a coin followed by a signed percentage, so the two expected strings
        // differ only in the value: +2.31% on the first card and -0.06% on the premium card.
        assertTrue(shown.toString(), shown.contains("BTC +2.31%"));
        // the second card: the average premium of BTC's contracts
        assertTrue(shown.toString(), shown.contains("BTC -0.06%"));
    }

    @Test
    public void job22_hotSearchTabRanksSearchedCoins() throws Exception {
        List<String> shown = texts(openTab(app, openQuotesTab(app), "Hot Search").getView());
        assertTrue(shown.toString(), shown.contains("ETH"));
        assertTrue(shown.toString(), shown.indexOf("ETH") < shown.indexOf("BTC"));
        // The price is matched with its thousands separator and two decimals, so a change in
        // number formatting fails this test.
        assertTrue(shown.toString(), shown.contains("3,520.75"));
    }

    @Test
    public void job23_monitorTabListsFlows() throws Exception {
        List<String> shown = texts(openTab(app, openQuotesTab(app), "Flow Monitor").getView());
        // The next assertion needs the tag text to sit exactly two entries after AVAX/USDT, and to
        // occur once, because indexOf equals lastIndexOf only for a single occurrence.
        assertTrue(shown.toString(), shown.contains("LINK/USDT"));
        // only the pool the data names new is tagged so
        assertTrue(shown.toString(), shown.indexOf("新建") == shown.indexOf("AVAX/USDT") + 2 && shown.indexOf("新建") == shown.lastIndexOf("新建"));
    }

    @Test
    public void job24_optionsTabListsOptionQuotes() throws Exception {
        List<String> shown = texts(openTab(app, openQuotesTab(app), "Options").getView());
        assertTrue(shown.toString(), shown.contains("BTC"));
    }

    @Test
    public void job25_eth2TabShowsDepositProgress() throws Exception {
        List<String> shown = texts(openTab(app, openQuotesTab(app), "ETH 2.0").getView());
        // The search runs on the list's joined toString, so ETH only has to appear inside some
        // entry rather than as a whole entry.
        assertTrue(shown.toString(), shown.toString().contains("ETH"));
    }

    @Test
    public void job26_adTabOpensItsLinkOnTap() throws Exception {
        View page = openTab(app, openQuotesTab(app), "Earn").getView();
        page.findViewById(R.id.iv_ad).performClick();
        // The shadow application records the intents of started activities instead of running
        // them, and getNextStartedActivity hands back the next recorded one.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(web);
        assertEquals("com.welvivia.mytoken.h5.H5WebInfoActivity", web.getComponent().getClassName());
        // The link is looked for in the extras bundle's toString, so the test does not depend on
        // the key of the extra.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("https://earn.example/"));
    }

    /** A web group's page of another site, whose name merely contains the app's, gets no session cookie. */
    @Test
    public void job26_webGroupOfAnotherSiteGetsNoSessionCookie() throws Exception {
        SignIn.as("alice@example.com");
        CoinGroup group = new CoinGroup();
        group.type = 4;
        group.name = "Rank";
        group.link = "https://mytokenfans.example/rank";
        app.start(c -> MarketGroupTabActivity.start(c, group));
        // The activity class name and a 10,000 ms limit are passed to follow, and the extra
        // run(500) lets the page load before the cookie store is read.
        app.follow(MarketGroupTabActivity.class.getName(), 10_000);
        app.run(500);
        // getCookie returns null when no cookie matches the URL, so any cookie set for this link
        // fails the test.
        assertNull(CookieManager.getInstance().getCookie(group.link));
    }

    @Test
    public void job27_28_29_allGroupsOpenAGroupFullScreenOrAsList() throws Exception {
        QuoteTabsFragment tabs = openQuotesTab(app);
        // The all-groups icon lives in the tabs fragment's own view, so it is found through
        // getView and not through the activity.
        tabs.getView().findViewById(R.id.iv_all_group).performClick();
        Activity all = app.follow("com.welvivia.mytoken.quote.group.AllGroupActivity", 10_000);
        List<String> shown = texts(all.getWindow().getDecorView());
        // All three group names are checked in a single assertion, and on failure the message
        // prints the whole list.
        assertTrue(shown.toString(), shown.contains("Losers") && shown.contains("Layer 1") && shown.contains("Exchanges"));

        // a group that is a quotes tab opens full screen with its own sort bar (job 27)
        tap(all.getWindow().getDecorView(), "Gainers");
        Activity groupTab = app.follow("com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity", 10_000);
        shown = texts(groupTab.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.indexOf("DOGE") >= 0 && shown.indexOf("DOGE") < shown.indexOf("SOL"));

        // any other group opens as a plain coin list (job 29)
        groupTab.onBackPressed();
        app.run(500);
        tap(all.getWindow().getDecorView(), "Losers");
        Activity list = app.follow("com.welvivia.mytoken.quote.market.CoinListActivity", 10_000);
        shown = texts(list.getWindow().getDecorView());
        // UNI must be present and before APE, so APE must be present too for the order check to
        // pass.
        assertTrue(shown.toString(), shown.indexOf("UNI") >= 0 && shown.indexOf("UNI") < shown.indexOf("APE"));

        // a group listed after its ranked coins lists each coin once
        list.onBackPressed();
        app.run(500);
        tap(all.getWindow().getDecorView(), "New Listings");
        shown = texts(app.follow("com.welvivia.mytoken.quote.market.CoinListActivity", 10_000).getWindow().getDecorView());
        // With ARB present, indexOf equal to lastIndexOf means exactly one occurrence.
        assertTrue(shown.toString(), shown.contains("ARB") && shown.indexOf("ARB") == shown.lastIndexOf("ARB"));
    }

    @Test
    public void job27_aSortColumnBoundAgainInAscendingOrderStaysClickable() {
        // The item is built without any screen, so only the binding of a header view to an item
        // that is already ascending is under test.
        SortItem percent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        percent.direction = SortItem.ASC;
        TextView header = new TextView(RuntimeEnvironment.getApplication());
        List<SortItem> clicked = new ArrayList<>();
        // clicked::add is the click callback, so each header click that reaches it adds one entry.
        percent.setTextView(header, clicked::add);
        header.performClick();
        // One click must produce exactly one callback: zero or two both fail.
        assertEquals(1, clicked.size());
    }

    @Test
    public void job31_shareSendsAPictureOfTheList() throws Exception {
        openTab(app, openQuotesTab(app), "Gainers");
        // The share action sits in the main activity's toolbar menu, so the current activity is
        // cast to BaseToolbarActivity to reach it.
        BaseToolbarActivity main = (BaseToolbarActivity) app.activity();
        main.toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // The share goes through a chooser, and the ACTION_SEND intent travels in the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // File.length returns 0 for a missing file, so this single check covers both that the
        // picture was written and that it is non-empty.
        assertTrue(new File(picture.getPath()).length() > 0);
    }

    @Test
    public void job32_tagListsTheCoinsOfThatTag() throws Exception {
        // Opening the quotes tab leaves the main activity current, and that activity is the
        // context used to launch the tag list.
        openQuotesTab(app);
        CoinTag tag = new CoinTag();
        tag.id = "meme";
        tag.name = "Meme";
        CoinListByTagActivity.toCoinTag(app.activity(), tag);
        Activity list = app.follow("com.welvivia.mytoken.quote.cointag.CoinListByTagActivity", 10_000);
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("DOGE"));
        // BTC's absence shows that the list is limited to the tag's coins and is not the whole
        // market.
        assertTrue(shown.toString(), !shown.contains("BTC"));
    }
}
