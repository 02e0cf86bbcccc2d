/*
 * Robolectric tests of the wiki entry screen, driven through AppTestRule. Each test opens
 * WikiInfoActivity with WikiInfoActivity.toWikiInfo, waits for it with app.follow, and checks what
 * its window shows. The first test opens a proper_noun entry from a bare host activity. The second
 * launches the app to its main activity, opens a capital entry, switches to its Portfolio tab,
 * changes category through a dialog and opens a project's page. projects and shownList read the
 * visible portfolio list by walking the decor view for the shown RecyclerView with id rvData.
 */
package com.welvivia.mytoken.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;
import com.welvivia.mytoken.testing.Shown;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Wiki, jobs 210-211 of the jobs list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WikiJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job210_wikiEntryShowsTheChosenEntry() throws Exception {
        // A plain Robolectric activity is the only thing toWikiInfo starts from here; the app
        // itself is not launched in this test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WikiInfoActivity.toWikiInfo(host, "501", "proper_noun");
        Activity shown = app.follow(WikiInfoActivity.class.getName(), 15_000);
        // Passing the screen text as the assertion message prints everything shown when the check
        // fails.
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("Proof of Stake"));
    }

    /** The project names the shown portfolio list has, in order (its first row is the filter). */
    private static List<String> projects(Activity wiki) {
        // If no shown rvData list exists, list is null and the next line throws, which fails the
        // test.
        RecyclerView list = shownList(wiki.getWindow().getDecorView());
        List<String> out = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
            // rows on screen are counted, and rows without a tvName view are skipped.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.findViewById(R.id.tvName) != null) {
                out.add(((TextView) row.itemView.findViewById(R.id.tvName)).getText().toString());
            }
        }
        return out;
    }

    private static RecyclerView shownList(View view) {
        // Depth-first search: a view matches only when both its id is rvData and it is shown, so
        // hidden lists with the same id are passed over.
        if (view.getId() == R.id.rvData && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match in child order wins, and the search stops there.
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void job211_aCapitalsPortfolioListsItsProjectsByCategory() throws Exception {
        app.launch();
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
        WikiInfoActivity.toWikiInfo(main, "503", "capital");
        Activity wiki = app.follow(WikiInfoActivity.class.getName(), 15_000);
        TabLayout tabs = wiki.findViewById(R.id.tabCategory);
        // The select below relies on tab index 1 being Portfolio.
        assertEquals("Portfolio", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        app.run(2000);

        // the first category with projects is chosen: its two layer 1 projects
        assertEquals(Arrays.asList("Solana", "Avalanche"), projects(wiki));
        // The filter row shows the current category with its project count: Layer 1(2) matches the
        // two names checked just above.
        TextView filter = ScreenText.find(wiki.getWindow().getDecorView(), "Layer 1(2)");
        filter.performClick();
        app.run(500);
        // The latest dialog is the category sheet that the click on the filter opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView defi = ScreenText.find(sheet.getWindow().getDecorView(), "DeFi(1)");
        // The sheet's full text is the message, so a failure shows which categories were offered.
        assertTrue(Shown.text(sheet.getWindow().getDecorView()), defi != null);
        defi.performClick();
        app.run(1500);
        assertEquals(Arrays.asList("Uniswap"), projects(wiki));
        // get(1) is the second recorded call to this endpoint, the one that follows the default
        // category's load, so its category must be the one just picked.
        assertEquals("DeFi", AppTestRule.server().calls("wiki/capitalprojectlistbycategory").get(1).param("category"));

        // a project opens its own page: a coin its detail
        shownList(wiki.getWindow().getDecorView()).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity coin = app.follow(CoinDetailActivity.class.getName(), 20_000);
        assertTrue(Shown.text(coin.getWindow().getDecorView()), Shown.text(coin.getWindow().getDecorView()).contains("UNI"));
    }
}
