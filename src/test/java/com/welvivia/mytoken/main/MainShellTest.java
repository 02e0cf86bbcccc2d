/*
 * Starts the app to MainActivity through ShellSteps and checks its bottom tabs, the requests it
 * makes on start, its back-press exit, and the popups and float ad it shows. Shown texts are
 * compared with the DataSet files, and the requests with the calls the server recorded.
 * Preferences are set before a start where a test needs a setting, and read back afterwards to see
 * what the screen counted. The last test edits the server's notice before a start to reach its
 * other paths.
 */
package com.welvivia.mytoken.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.main.dialog.DialogNewUser;
import com.welvivia.mytoken.main.dialog.MainNotifyDialog;
import com.welvivia.mytoken.stubserver.DataSet;
import com.welvivia.mytoken.stubserver.StartArea;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 6, 7: the main screen's tabs and the popups it opens on start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainShellTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/main"));

    @Test
    public void job4_mainScreenHostsFiveTabsAndLoadsItsConfig() throws Exception {
        MainActivity main = ShellSteps.startToMain(app);
        // The three arrays are parallel and in bar order: entry i gives the tab, its label and the
        // page its tap must show.
        BottomItem[] items = {BottomItem.QUOTE, BottomItem.HELPER, BottomItem.COPY_TRADE, BottomItem.NEWS, BottomItem.ACCOUNT};
        String[] names = {"Markets", "Assistant", "Copy trading", "News", "Assets"};
        String[] pages = {"QuoteTabsFragment", "CoinHelperMainFragment", "CopyTradeFragment", "NewsMainFragment",
                "AssetsFragment"};
        android.view.ViewGroup bar = main.findViewById(R.id.layout_bottom);
        assertEquals(5, bar.getChildCount());
        for (int i = 0; i < 5; i++) {
            BottomItemView tab = main.getItemView(items[i]);
            // Each item's tab view must also be the bar's child at the same position, which checks
            // the bar's order.
            assertEquals(bar.getChildAt(i), tab);
            assertEquals(names[i], ((TextView) tab.findViewById(R.id.tv)).getText().toString());
            tab.performClick();
            app.run(500);
            // Half a second of looper time lets the page swap finish before the shown page is
            // read.
            assertEquals(pages[i], ShellSteps.page(main).getClass().getSimpleName());
        }
        // what the main screen fetched and keeps: menu, socket config and rates, exchanges, user, search data
        for (String path : new String[]{"config/appconfigurablemenu", "config/appwsconfig", "exchange/exchangelist",
                "user/userinfo", "esearch/recommendation"}) {
            // The path is the assertion message, so a failure names the request that was never
            // made.
            assertTrue(path, AppTestRule.server().calls(path).size() > 0);
        }
        // The socket link the server handed out must be the one the app keeps in AppWsConfigBean.
        assertEquals(AppTestRule.server().state().wsLink,
                com.welvivia.mytoken.model.quote.AppWsConfigBean.getRate().wsLink);

        // back twice within two seconds leaves
        main.onBackPressed();
        // The first back shows the exit hint and leaves the screen open; the second, straight
        // after, finishes it.
        assertEquals(main.getString(R.string.twice_back_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void defaultTabFollowsTheHomeSetting() throws Exception {
        // A stored home key of 5 opens News, the fourth tab in the bar order of job4, so the key
        // does not count bar positions.
        PreferenceUtils.setPrefInt("selectHomeKey", 5);
        MainActivity main = ShellSteps.startToMain(app);
        assertEquals("NewsMainFragment", ShellSteps.page(main).getClass().getSimpleName());
    }

    @Test
    public void job6_homeNoticeShowsTheServersNoticeAndOpensItsLink() throws Exception {
        MainActivity main = ShellSteps.startToMain(app);
        JsonObject notice = DataSet.readObject("notices").getAsJsonObject("en");
        MainNotifyDialog dialog = ShellSteps.find(main, MainNotifyDialog.class);
        View view = dialog.getDialog().findViewById(R.id.tv_notify_title);
        assertEquals(DataSet.str(notice, "title"), ((TextView) view).getText().toString());
        assertEquals(DataSet.str(notice, "description"),
                ((TextView) dialog.getDialog().findViewById(R.id.tv_notify_content)).getText().toString());
        app.save(dialog.getDialog().getWindow(), "MainNotifyDialog");

        // A notice with a link opens that link in H5WebInfoActivity, passed as the tagUrl extra.
        dialog.getDialog().findViewById(R.id.btn_notify_detail).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.welvivia.mytoken.h5.H5WebInfoActivity", next.getComponent().getClassName());
        assertEquals(DataSet.str(notice, "link"), next.getStringExtra("tagUrl"));
    }

    @Test
    public void job7_newUserEnvelopeOffersRegistration() throws Exception {
        MainActivity main = ShellSteps.startToMain(app);
        DialogNewUser dialog = ShellSteps.find(main, DialogNewUser.class);
        String amount = DataSet.readObject("activity").getAsJsonObject("red_envelopes").get("amount").getAsString();
        // Here MT follows the amount with no space, unlike the check-in dialog's text.
        assertEquals("+" + amount + "MT", ((TextView) dialog.getDialog().findViewById(R.id.tv_sign)).getText().toString());
        dialog.getDialog().findViewById(R.id.iv_envelopes).performClick();
        // Tapping the envelope reveals the rl_new panel inside the same dialog.
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.rl_new).getVisibility());
        app.run(100);
        app.save(dialog.getDialog().getWindow(), "DialogNewUser");

        dialog.getDialog().findViewById(R.id.rl_view_now).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.welvivia.mytoken.account.RegisterActivity", next.getComponent().getClassName());
        // shown once a day (times 1 in the data set)
        assertEquals(1, PreferenceUtils.getPrefInt("times", 0));
    }

    @Test
    public void job12_floatAdOfTheConfigShowsOverTheTabsAndOpensItsLink() throws Exception {
        MainActivity main = ShellSteps.startToMain(app);
        View ad = main.findViewById(R.id.layoutMainAd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The ad's stored record counts one showing for the day after this start.
        assertEquals(1, com.google.gson.JsonParser.parseString(PreferenceUtils.getPrefString("mainAd", "{}"))
                .getAsJsonObject().get("curDayShowTimes").getAsInt());
        main.findViewById(R.id.imgAd).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.welvivia.mytoken.investment.InvestmentActivity", next.getComponent().getClassName());
        main.findViewById(R.id.imgClose).performClick();
        // Closing hides the ad, and a start straight after must keep it hidden.
        assertEquals(View.GONE, ad.getVisibility());
        // shown again at most every ten minutes
        main = ShellSteps.startToMain(app);
        assertEquals(View.GONE, main.findViewById(R.id.layoutMainAd).getVisibility());
    }

    @Test
    public void job243_noticeWithoutLinkOpensTheWholeNoticeAndAnEmptyOneShowsNothing() throws Exception {
        JsonObject notice = StartArea.notices(AppTestRule.server().state()).getAsJsonObject("en");
        // Without a link, the notice button opens MainNotifyActivity with the whole notice instead
        // of a web page.
        notice.remove("link");
        MainActivity main = ShellSteps.startToMain(app);
        ShellSteps.find(main, MainNotifyDialog.class).getDialog().findViewById(R.id.btn_notify_detail).performClick();
        android.app.Activity whole = app.follow("com.welvivia.mytoken.main.notify.MainNotifyActivity", 10_000);
        assertEquals(DataSet.str(notice, "title"), ((TextView) whole.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(DataSet.str(notice, "description"), ((TextView) whole.findViewById(R.id.tvContent)).getText().toString());

        // With title and description empty, the next start must show no notice dialog.
        notice.addProperty("title", "");
        notice.addProperty("description", "");
        main = ShellSteps.startToMain(app);
        assertTrue(!ShellSteps.shows(main, MainNotifyDialog.class));
    }
}
