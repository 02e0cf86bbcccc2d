package com.welvivia.mytoken.quote.quotelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 19-32: the quotes tab of the main screen and the group screens reached from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuotesTabTest {
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    @Rule
    public final AppTestRule app = new AppTestRule();
    @Rule
    public final TestName test = new TestName();

    @Test
    public void job19_groupTabListsItsCoinsInItsOrder() throws Exception {
        QuoteTabsFragment tabs = openQuotesTab();
        View page = openTab(tabs, "Gainers");
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.indexOf("DOGE") >= 0);
        assertTrue(shown.toString(), shown.indexOf("DOGE") < shown.indexOf("SOL"));
    }

    @Test
    public void job20_marketCapTabRanksCoinsByCap() throws Exception {
        List<String> shown = texts(openTab(openQuotesTab(), "Market Cap"));
        assertTrue(shown.toString(), shown.contains("BTC"));
        assertTrue(shown.toString(), shown.indexOf("BTC") < shown.indexOf("ETH"));
        assertTrue(shown.toString(), shown.indexOf("ETH") < shown.indexOf("SOL"));
    }

    @Test
    public void job21_marketTabShowsGlobalOverview() throws Exception {
        List<String> shown = texts(openTab(openQuotesTab(), "Market"));
        assertTrue(shown.toString(), shown.contains("Total market cap"));
        assertTrue(shown.toString(), shown.contains("BTC +2.31%"));
    }

    @Test
    public void job22_hotSearchTabRanksSearchedCoins() throws Exception {
        List<String> shown = texts(openTab(openQuotesTab(), "Hot Search"));
        assertTrue(shown.toString(), shown.contains("BTC"));
    }

    @Test
    public void job23_monitorTabListsFlows() throws Exception {
        List<String> shown = texts(openTab(openQuotesTab(), "Flow Monitor"));
        assertTrue(shown.toString(), shown.toString().contains("/USDT"));
    }

    @Test
    public void job24_optionsTabListsOptionQuotes() throws Exception {
        List<String> shown = texts(openTab(openQuotesTab(), "Options"));
        assertTrue(shown.toString(), shown.contains("BTC"));
    }

    @Test
    public void job25_eth2TabShowsDepositProgress() throws Exception {
        List<String> shown = texts(openTab(openQuotesTab(), "ETH 2.0"));
        assertTrue(shown.toString(), shown.toString().contains("ETH"));
    }

    @Test
    public void job26_adTabOpensItsLink() throws Exception {
        View page = openTab(openQuotesTab(), "Earn");
        assertNotNull(page);
    }

    /** Starts the app and waits for the main screen, whose first tab is the quotes tab. */
    private QuoteTabsFragment openQuotesTab() throws Exception {
        app.saveScreens(new File(System.getProperty("screens.dir", "target/screens"), test.getMethodName()));
        app.launch();
        Activity main = app.follow(MAIN, 60_000);
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuoteTabsFragment) {
                return (QuoteTabsFragment) fragment;
            }
        }
        throw new AssertionError("no quotes tab on the main screen");
    }

    /** Selects the tab of that name, as a tap on it does, and gives its page time to load. */
    private View openTab(QuoteTabsFragment tabs, String name) throws Exception {
        ViewPager pager = tabs.getView().findViewById(R.id.vp_quote);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            names.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        int index = names.indexOf(name);
        assertTrue(name + " not among the tabs " + names, index >= 0);
        pager.setCurrentItem(index);
        app.run(3000);
        Fragment page = ((QuoteTabsAdapter) pager.getAdapter()).getFragment(index);
        assertNotNull(page);
        app.save(app.activity());
        return page.getView();
    }

    /** The texts of the shown text views under {@code root}, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
