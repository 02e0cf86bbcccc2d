/*
 * Robolectric tests of the message centre. With an account signed in, MessageMainActivity is
 * started and checked for the following: its ViewPager has four pages, messages of each kind show,
 * each page can be saved as a screen, and tapping one notice's text starts MainActivity. Without
 * an account, starting the centre must lead to LoginActivity.
 */
package com.welvivia.mytoken.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 244: the message centre's tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCenterTabsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/messages"));

    @Test
    public void job244_eachTabShowsItsMessagesOfTheAccount() throws Exception {
        // The account is signed in before the centre starts; the other test shows that the centre
        // asks for a login when no account is set.
        Accounts.signIn("alice@example.com");
        app.start(MessageMainActivity::start);
        Activity centre = app.follow(MessageMainActivity.class.getName(), 15_000);
        ViewPager pages = centre.findViewById(R.id.vp_container);
        assertEquals(4, pages.getAdapter().getCount());
        // Views.texts reads the whole activity once. Each assertion passes it as the failure
        // message, so a failure prints everything on screen.
        String shown = Views.texts(centre);
        // messages (with the account's own), exchange announcements, key quotes, exclusive notices
        assertTrue(shown, shown.contains("Welcome"));
        assertTrue(shown, shown.contains("Your BTC price reminder fired"));
        assertTrue(shown, shown.contains("Harbor Exchange lists AVAX/USDT perpetual"));
        assertTrue(shown, shown.contains("BTC/USDT broke 67,000"));
        assertTrue(shown, shown.contains("Your weekly report"));
        // Tabs 1 to 3 are visited in turn, each given 300 ms to settle before its screen is saved;
        // tab 0 is already in front.
        for (int tab = 1; tab < 4; tab++) {
            pages.setCurrentItem(tab);
            app.run(300);
            app.save(centre);
        }
        // tapping an exclusive notice's text follows its link (mytoken://toMain...), as its row does
        ArrayList<View> text = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the string, ignoring case; the
        // first match is tapped.
        centre.getWindow().getDecorView().findViewsWithText(text, "Your watchlist rose", View.FIND_VIEWS_WITH_TEXT);
        Views.tap(text.get(0));
        // If the tap starts nothing, getNextStartedActivity returns null and the test ends on a
        // NullPointerException rather than on the assertion.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAccountTheCentreAsksToLogIn() throws Exception {
        // No signIn call is made here, so no account is set, and the centre has 15 seconds to hand
        // over to LoginActivity.
        app.start(MessageMainActivity::start);
        app.follow(LoginActivity.class.getName(), 15_000);
    }
}
