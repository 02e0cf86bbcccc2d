package com.welvivia.mytoken.remind;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.SignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Price reminders, jobs 215-220 of the jobs list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemindJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job215_reminderHubListsTheUsersReminders() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.remind.RemindSettingActivity.toRemindSetting(host);
        Activity shown = app.follow("com.welvivia.mytoken.remind.RemindSettingActivity", 15_000);
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("BTC/USD"));
    }
}
