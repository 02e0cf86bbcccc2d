/*
 * Robolectric tests that open each index screen from a plain host activity with a chosen index id
 * or name, then check the joined screen text for the index and its values. The follow test signs a
 * user in and toggles the subscription twice, reading the user record after each tap. Only the
 * rule and the host activity are shared between tests.
 */
package com.welvivia.mytoken.quote.index;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.index.NewIndexDetailsActivity;
import com.welvivia.mytoken.index.NewIndexListActivity;
import com.welvivia.mytoken.index.norm.NormDetailsActivity;
import com.welvivia.mytoken.quote.exponents.ExponentsListActivity;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.SignIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 66-70 and 242: indices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IndexJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The screen the app starts these from: the start helpers want an activity. */
    private Activity context;

    @Before
    public void openHost() {
        // The host activity is rebuilt before each test, so no screen state carries over between
        // tests.
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String shownIn(Class<? extends Activity> type) throws Exception {
        // Follows a screen started by the caller, with 15,000 as the limit, and reads all its
        // window text.
        Activity activity = app.follow(type.getName(), 15_000);
        return Shown.text(activity.getWindow().getDecorView());
    }

    private static void assertShows(String shown, String... texts) {
        for (String text : texts) {
            // The message holds the missing text and the whole screen, so a failure shows what was
            // rendered instead.
            assertTrue("missing '" + text + "' in:\n" + shown, shown.contains(text));
        }
    }

    @Test
    public void job66_indexListShowsIndicesWithPrices() throws Exception {
        IndexListActivity.toIndexList(context);
        // This list shows the price with a thousands separator ("1,834.22"), while the newer list
        // below shows the same value without one.
        assertShows(shownIn(IndexListActivity.class), "Top 10 Index", "1,834.22", "DeFi Index");
    }

    @Test
    public void job67_indexGroupsShowFollowedAndRecommended() throws Exception {
        ExponentsListActivity.start(context);
        assertShows(shownIn(ExponentsListActivity.class), "Market indices", "Sentiment", "On-chain");
    }

    @Test
    public void job68_indexDetailShowsChosenIndex() throws Exception {
        IndexDetailActivity.toIndexDetail(context, "2", "DeFi Index");
        assertShows(shownIn(IndexDetailActivity.class), "DeFi Index", "412.80");
    }

    @Test
    public void job69_newIndexDetailShowsChosenIndex() throws Exception {
        // Passes the index key "AHR999", the id "50" and a colour.
        NewIndexDetailsActivity.start(context, "AHR999", "50", Color.BLACK);
        assertShows(shownIn(NewIndexDetailsActivity.class), "AHR999", "0.94", "+1.10%");
    }

    @Test
    public void job70_normDetailShowsChosenIndex() throws Exception {
        // followed by default: the button unfollows it, then follows it again
        JsonObject user = SignIn.as("alice@example.com");
        NormDetailsActivity.start(context, "Fear & Greed", "21", Color.BLACK);
        // Expects the index value and its change as the screen formats them.
        assertShows(shownIn(NormDetailsActivity.class), "Fear & Greed", "64", "+3.00%");

        app.activity().findViewById(R.id.tv_subscribe).performClick();
        app.run(1500);
        // The id is searched with its quotes, so "\"21\"" cannot match inside another id such as
        // "121" or "210".
        assertFalse(user.get("indices").toString(), user.get("indices").toString().contains("\"21\""));
        app.activity().findViewById(R.id.tv_subscribe).performClick();
        app.run(1500);
        // A second tap on the same button restores the subscription, so the button toggles both
        // ways.
        assertTrue(user.get("indices").toString(), user.get("indices").toString().contains("\"21\""));
    }

    @Test
    public void job242_newIndexListShowsAllIndices() throws Exception {
        NewIndexListActivity.start(context);
        // Expects the same top index price as the first list, written here as "1834.22" without a
        // separator.
        assertShows(shownIn(NewIndexListActivity.class), "Top 10 Index", "1834.22", "Fear & Greed");
    }
}
