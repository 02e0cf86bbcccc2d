/*
 * Drives the app's search screen, and the tag-sorted pair list, under Robolectric through
 * AppTestRule. Each test opens the screen with its own static start helper, sometimes after a cold
 * launch has reached MainActivity, and waits in follow until the screen has settled. It then
 * checks the text drawn on screen, or the parameters the local server recorded for its calls. Some
 * tests swap the handler for esearch/appSearch to make it fail or to change its answer. They put
 * the saved handler back in a finally block, so the original answers again even when an assertion
 * fails.
 */
package com.welvivia.mytoken.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.test.DebugActivity;

import com.welvivia.mytoken.quote.worldquote.QuoteSortActivity;
import com.welvivia.mytoken.search.results.news.SearchCalendarFragment;
import com.welvivia.mytoken.search.results.news.SearchNewsChildrenFragment;
import com.welvivia.mytoken.search.results.news.SearchNewsFragment;
import com.welvivia.mytoken.search.results.project.SearchProjectFragment;
import com.welvivia.mytoken.stubserver.Call;
import com.welvivia.mytoken.stubserver.Routes;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;

import java.io.File;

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
    /**
     * The rule does the per-test set-up and tear-down, and saves a numbered PNG of each screen
     * reached into target/screens/search.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/search"));

    @Test
    public void job117_searchHomeShowsHotList() throws Exception {
        // There is no launch here: toNewSearch is handed a context wrapper that only captures its
        // intent, and that intent is opened directly.
        app.start(NewSearchActivity::toNewSearch);
        // follow returns only once the screen has been in front for at least 3000 ms, and it fails
        // after 20 s.
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "BTC");
    }

    @Test
    public void job118_keywordShowsMatchingCoins() throws Exception {
        app.launch();
        // Waiting for MainActivity lets the launch finish its start loading before the search
        // screen is opened on top of it.
        app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
        app.start(NewSearchActivity::toNewSearch);
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        ((EditText) search.findViewById(R.id.etSearch)).setText("ETH");
        // Tapping tvSearch submits the typed keyword, and run(3000) steps the looper in 50 ms
        // slices while answers arrive in real time.
        search.findViewById(R.id.tvSearch).performClick();
        app.run(3000);
        assertShows(search, "Ethereum");
        // a contract's change rounded as the other change fields are
        assertShows(search, "-1.3%");
        assertShows(search, "Layer 1");
        // Only the first recorded appSearch call is checked, so this depends on the keyword search
        // being the first such call in this test.
        assertEquals("ETH", AppTestRule.server().calls("esearch/appSearch").get(0).param("queryString"));
    }

    @Test
    public void job119_projectSearchShowsMatchingProject() throws Exception {
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
        // With the overload taking a keyword and a category, the screen opens already searching
        // "solana" in the "project_price" category.
        app.start(c -> NewSearchActivity.toNewSearch(c, "solana", "project_price"));
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "SOL");
        assertShows(search, "$168.32");
        assertShows(search, "¥1,218.64");
        assertShows(search, "+5.47%");
        // The project search must be asked exactly once; a second request would make the count 2.
        assertEquals(1, AppTestRule.server().calls("currency/projectsearch").size());
    }

    @Test
    public void job119_projectSearchErrorStopsRefresh() throws Exception {
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
        app.start(c -> NewSearchActivity.toNewSearch(c, "solana", "project_price"));
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "SOL");
        SwipeRefreshLayout refresh = null;
        // This looks for the project results fragment among the activity's fragments; if it is not
        // attached, refresh stays null and setRefreshing below throws.
        for (Fragment fragment : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchProjectFragment) {
                refresh = fragment.getView().findViewById(R.id.layout_refresh);
            }
        }
        Routes routes = AppTestRule.server().routes();
        // The current handler is kept so that the finally block can restore it.
        Routes.Route appSearch = routes.find("esearch/appSearch");
        // The replacement throws on every call, so each search request in this test fails.
        routes.add("esearch/appSearch", call -> {
            throw new IllegalStateException("search is down");
        });
        try {
            // a pull to refresh while the search fails
            refresh.setRefreshing(true);
            ((EditText) search.findViewById(R.id.etSearch)).setText("ETH");
            search.findViewById(R.id.tvSearch).performClick();
            app.run(3000);
            // The failed request must still clear the refresh indicator that was set by hand
            // above.
            assertFalse(refresh.isRefreshing());
        } finally {
            // Restoring the handler here keeps the failing one from answering anything after this
            // test.
            routes.add("esearch/appSearch", appSearch);
        }
    }

    @Test
    public void job122_functionSearchShowsMatchingFunction() throws Exception {
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
        // The "app_function" category searches the app's own functions rather than coins.
        app.start(c -> NewSearchActivity.toNewSearch(c, "asset", "app_function"));
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "Asset book");
    }

    @Test
    public void job120_sectorSearchShowsMatchingSector() throws Exception {
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
        app.start(c -> NewSearchActivity.toNewSearch(c, "defi", "sector"));
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "DeFi");
        // the sector's leading riser (LINK, +3.05%) beside it
        assertShows(search, "LINK");
        // The category sent with the first appSearch call must be the one the screen was opened
        // with.
        assertEquals("sector", AppTestRule.server().calls("esearch/appSearch").get(0).param("category"));
    }

    @Test
    public void job121_newsSearchShowsMatchingArticle() throws Exception {
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
        app.start(c -> NewSearchActivity.toNewSearch(c, "staking", "info"));
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "Ethereum staking share reaches new high");
        // a search that finds no news empties the list
        ((EditText) search.findViewById(R.id.etSearch)).setText("zzzq");
        search.findViewById(R.id.tvSearch).performClick();
        app.run(3000);
        // "zzzq" is a keyword expected to match no article, so the earlier title must be gone from
        // the screen.
        assertTrue(!ScreenText.shown(search).contains("Ethereum staking share reaches new high"));
        // and shows the news tab's empty view
        for (Fragment page : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (!(page instanceof SearchNewsFragment)) continue;
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof SearchNewsChildrenFragment) {
                    assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layoutEmpty).getVisibility());
                    return;
                }
            }
        }
        throw new AssertionError("no news tab");
    }

    @Test
    public void job121_calendarLoadMoreOfEmptyPageEndsPaging() throws Exception {
        Routes routes = AppTestRule.server().routes();
        // The route is wrapped before launch, so every appSearch call in this test, the first
        // included, goes through the wrapper.
        Routes.Route appSearch = routes.find("esearch/appSearch");
        // a first page of 20 calendar rows, so that more may follow; the next page is empty
        routes.add("esearch/appSearch", call -> {
            // The original handler builds the answer, and only its calendar group on page 1 is
            // altered.
            JsonObject answer = appSearch.answer(call);
            for (JsonElement group : answer.getAsJsonObject("data").getAsJsonArray("result_list")) {
                JsonObject g = group.getAsJsonObject();
                // A missing page parameter counts as page 1, and later pages pass through
                // unchanged.
                if ("calendar".equals(g.get("key").getAsString()) && call.intParam("page", 1) == 1) {
                    JsonObject row = g.getAsJsonArray("list").get(0).getAsJsonObject();
                    // Adding 19 deep copies to the first row gives 20 rows, and each copy is a
                    // separate JsonObject.
                    for (int i = 1; i < 20; i++) g.getAsJsonArray("list").add(row.deepCopy());
                }
            }
            return answer;
        });
        try {
            app.launch();
            app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
            app.start(c -> NewSearchActivity.toNewSearch(c, "ethereum", "info"));
            Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
            // rb_calendar switches the news results to their calendar tab, whose RecyclerView is
            // looked up next.
            search.findViewById(R.id.rb_calendar).performClick();
            app.run(3000);
            RecyclerView list = null;
            for (Fragment page : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
                if (!(page instanceof SearchNewsFragment)) continue;
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof SearchCalendarFragment) list = tab.getView().findViewById(R.id.rv_data);
                }
            }
            // scrolling to the loading row asks for page 2, which is empty
            list.scrollToPosition(20);
            app.run(3000);
            boolean asked = false;
            for (Call call : AppTestRule.server().calls("esearch/appSearch")) {
                // Parameters are compared as strings, and asked becomes true if any recorded call
                // is an "info" search for page "2".
                asked |= "info".equals(call.param("category")) && "2".equals(call.param("page"));
            }
            assertTrue(asked);
            // the loading row goes: the 20 rows are all there is
            assertEquals(20, list.getAdapter().getItemCount());
        } finally {
            routes.add("esearch/appSearch", appSearch);
        }
    }

    @Test
    public void job123_wikiSearchShowsMatchingNoun() throws Exception {
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 30_000);
        // The "famous" category holds the wiki nouns.
        app.start(c -> NewSearchActivity.toNewSearch(c, "stake", "famous"));
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        assertShows(search, "Proof of Stake");
    }

    @Test
    public void job124_typing9527OpensDebugConsole() throws Exception {
        app.start(NewSearchActivity::toNewSearch);
        Activity search = app.follow(NewSearchActivity.class.getName(), 20_000);
        ((EditText) search.findViewById(R.id.etSearch)).setText("9527");
        // Setting the text alone, with no tap on search, must lead to DebugActivity within 10 s.
        Activity debug = app.follow(DebugActivity.class.getName(), 10_000);
        assertEquals(DebugActivity.class, debug.getClass());
    }

    @Test
    public void job235_quoteSortShowsPairsOfTag() throws Exception {
        // The list opens for tag "defi", and "DeFi" is the title the test then expects to see.
        app.start(c -> QuoteSortActivity.toQuoteSort(c, "defi", "DeFi"));
        Activity sort = app.follow(QuoteSortActivity.class.getName(), 20_000);
        assertShows(sort, "DeFi");
    }

    /**
     * Reads all text drawn on the activity; a failure prints that text with the server's unserved
     * paths, so a missing route can be told apart from a display fault.
     */
    private static void assertShows(Activity activity, String text) throws Exception {
        String shown = ScreenText.shown(activity);
        assertTrue(shown + " / unserved " + AppTestRule.server().unserved(), shown.contains(text));
    }
}
