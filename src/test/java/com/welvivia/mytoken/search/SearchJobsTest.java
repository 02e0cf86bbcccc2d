package com.welvivia.mytoken.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.quote.worldquote.QuoteSortActivity;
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

/** Jobs 117-124, 235: the search screen and the sorted pair list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/search"));

    @Test
    public void job117_searchHomeShowsHotList() throws Exception {
        app.start(NewSearchActivity::toNewSearch);
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "BTC");
    }

    @Test
    public void job118_keywordShowsMatchingCoins() throws Exception {
        app.start(c -> NewSearchActivity.toNewSearch(c, "ETH", ""));
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "Ethereum");
    }

    @Test
    public void job235_quoteSortShowsPairsOfTag() throws Exception {
        app.start(c -> QuoteSortActivity.toQuoteSort(c, "defi", "DeFi"));
        Activity sort = app.follow(QuoteSortActivity.class.getName(), 20_000);
        assertShows(sort, "DeFi");
    }

    private static void assertShows(Activity activity, String text) throws Exception {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        String shown = String.join(" | ", out);
        assertTrue(shown + " / unserved " + AppTestRule.server().unserved(), shown.contains(text));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
