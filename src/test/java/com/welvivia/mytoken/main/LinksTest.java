package com.welvivia.mytoken.main;

import static com.welvivia.mytoken.main.ShellSteps.assertPage;
import static com.welvivia.mytoken.main.ShellSteps.find;
import static com.welvivia.mytoken.main.ShellSteps.startToMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.main.dialog.MainNotifyDialog;
import com.welvivia.mytoken.stubserver.StartArea;
import com.welvivia.mytoken.testing.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 13 and 14: the main screen opened on a tab by the extras of its intent, and the deep-link router. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinksTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job13_otherScreensOpenTheMainScreenOnATab() throws Exception {
        MainActivity main = startToMain(app);
        assertSame(main, app.start(c -> MainActivity.toMain(c, "news", "exchangePoint")));
        app.run(1000);
        assertPage(main, "NewsMainFragment");
        assertSame(main, app.start(c -> MainActivity.toMain(c, "copytrade", "list")));
        app.run(500);
        assertPage(main, "CopyTradeFragment");
        assertSame(main, app.start(c -> MainActivity.toMain(c, "assetManage")));
        app.run(500);
        assertPage(main, "AssetsFragment");
        // the market-group extras open that group on its own screen
        app.open(new Intent(main, MainActivity.class).putExtra("toTurnOver", true));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity", next.getComponent().getClassName());
        // an unknown tab leaves the main screen as it is
        app.start(c -> MainActivity.toMain(c, "nowhere", "x"));
        app.run(500);
        assertPage(main, "AssetsFragment");
    }

    /** The server posts a notice whose link is this; a new start shows it and its button follows the link. */
    private Intent follow(String link) throws Exception {
        StartArea.notices(AppTestRule.server().state()).getAsJsonObject("en").addProperty("link", link);
        MainActivity main = startToMain(app);
        find(main, MainNotifyDialog.class).getDialog().findViewById(R.id.btn_notify_detail).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void job14_linksOpenTheirPages() throws Exception {
        Intent tab = follow("mytoken://toMain?pageTab=quotation&pageItem=toMarketCap");
        assertEquals(ShellSteps.MAIN, tab.getComponent().getClassName());
        assertEquals("quotation", tab.getStringExtra("pageTab"));
        assertEquals("toMarketCap", tab.getStringExtra("pageItem"));

        // the hash-power cloud is for accounts: a device user is asked to log in first
        Intent cloud = follow("mytoken://hashpower?currency_id=1&symbol=BTC");
        assertEquals("com.welvivia.mytoken.login.LoginActivity", cloud.getComponent().getClassName());

        Intent plate = follow("mytoken://plate");
        assertEquals("com.welvivia.mytoken.creator.certification.navigation.ContainerActivity",
                plate.getComponent().getClassName());

        Intent browser = follow("mytoken://browser?link=https%3A%2F%2Fstatus.example%2F");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://status.example/"), browser.getData());
    }
}
