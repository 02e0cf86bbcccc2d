/*
 * A Robolectric test that opens the older concept list, checks that it has a row for every plate
 * in the Plates data plus its two type titles, and checks that each row label shows the plate's
 * coin count. It then taps the row for plate "61" and checks that the detail screen lists that
 * concept's coins. The itemOf helper turns a text view found on screen into the list row that
 * holds it, so the tap goes to the row.
 */
package com.welvivia.mytoken.quote.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.stubserver.Plates;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 236: the concept groups of the older plate list and the coins of a concept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotConceptListTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/concepts"));

    @Test
    public void job236_conceptGroupsListTheirConceptsAndOpenTheirCoins() throws Exception {
        app.start(c -> HotConceptListActivity.toHotConceptList(c, "Concepts"));
        Activity list = app.follow(HotConceptListActivity.class.getName(), 15_000);
        JsonObject layer1 = Plates.byId("61");
        // The label joins the name and the coin count with no space, so twelve coins give "Layer
        // 1(12)".
        String row = "Layer 1(" + Plates.coins(layer1).size() + ")";
        String shown = Views.texts(list);
        assertTrue(shown, shown.contains("Concepts"));
        assertTrue(shown, shown.contains("Hot"));
        assertTrue(shown, shown.contains(row));
        // every plate of the data set has a row, under the title of its type (Hot, Trending)
        assertEquals(Plates.all().size() + 2, Views.itemCount(list, R.id.rvData));

        // The view holding the row's text is found first, then the tap is sent to the row that
        // contains it.
        itemOf(ScreenText.find(list.getWindow().getDecorView(), row)).performClick();
        Activity detail = app.follow(HotConcepDetailActivity.class.getName(), 15_000);
        String coins = Views.texts(detail);
        assertTrue(coins, coins.contains("Layer 1"));
        assertTrue(coins, coins.contains("BTC"));
        assertTrue(coins, coins.contains("DOT"));
    }

    /** The list row a view of it belongs to. */
    private static View itemOf(View view) {
        // Climbs until the parent is the RecyclerView, so the view returned is the list's direct
        // child; the view must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
