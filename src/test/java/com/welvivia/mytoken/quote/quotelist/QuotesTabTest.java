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
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new File(System.getProperty("screens.dir", "target/screens"), "quotes"));

    @Test
    public void job19_groupTabListsItsCoinsInItsOrder() throws Exception {
        QuoteTabsFragment tabs = openQuotesTab();
        View page = openTab(tabs, "Gainers");
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.indexOf("DOGE") >= 0);
        assertTrue(shown.toString(), shown.indexOf("DOGE") < shown.indexOf("SOL"));
    }

    /** Starts the app and waits for the main screen, whose first tab is the quotes tab. */
    private QuoteTabsFragment openQuotesTab() throws Exception {
        app.launch();
        Activity main = app.follow(MAIN, 30_000);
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
