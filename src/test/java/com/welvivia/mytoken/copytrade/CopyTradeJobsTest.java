package com.welvivia.mytoken.copytrade;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.SignIn;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Copy trade (tab 2 of the main screen), jobs 188-206 of the jobs list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CopyTradeJobsTest {
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new java.io.File("target/screens/copytrade"));

    @Test
    public void job188_copyTradeTabListsTheServedPlans() throws Exception {
        app.launch();
        Activity main = app.follow(MAIN, 30_000);
        Field items = com.welvivia.mytoken.base.ui.activity.BottomNavigationActivity.class
                .getDeclaredField("itemViewList");
        items.setAccessible(true);
        ((List<View>) items.get(main)).get(2).performClick();
        app.run(4000);
        String shown = Shown.text(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("BTC swing, low leverage"));
        assertTrue(shown, shown.contains("ETH trend, invite only"));
    }

    @Test
    public void job199_copyTradeMessagesListTheUsersNotices() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.copytrade.msg.CopyTradeMsgActivity.toCopyTradeMsg(host);
        Activity shown = app.follow(com.welvivia.mytoken.copytrade.msg.CopyTradeMsgActivity.class.getName(), 15_000);
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("Welcome to copy trading"));
    }

    @Test
    public void job195_myCopyTradesListThePlansFollowed() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeActivity.toMyCopyTrade(host);
        Activity shown = app.follow(com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeActivity.class.getName(), 15_000);
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("Harbor Quant"));
    }
}
