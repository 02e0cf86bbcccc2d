/*
 * Checks the campaign popups MainActivity shows an account on start, driven by ShellSteps helpers
 * and by changes made to the server state before the app starts. A @Before step moves the default
 * time zone so the local clock reads three in the afternoon, and @After puts the saved zone back.
 * checkInOffered logs an account in and restarts to the main screen; tests then tap a popup and
 * await the next popup or the server call it makes. Expected texts and amounts are read from the
 * same DataSet files.
 */
package com.welvivia.mytoken.main;

import static com.welvivia.mytoken.main.ShellSteps.await;
import static com.welvivia.mytoken.main.ShellSteps.find;
import static com.welvivia.mytoken.main.ShellSteps.logIn;
import static com.welvivia.mytoken.main.ShellSteps.shows;
import static com.welvivia.mytoken.main.ShellSteps.startToMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.main.dialog.DialogOldUserSign;
import com.welvivia.mytoken.main.dialog.PosterDialog;
import com.welvivia.mytoken.main.dialog.PushDialog;
import com.welvivia.mytoken.main.dialog.RiseAndFallDialog;
import com.welvivia.mytoken.stubserver.DataSet;
import com.welvivia.mytoken.stubserver.StandInServer;
import com.welvivia.mytoken.stubserver.StartArea;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-11: the campaign popups an account sees on the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CampaignTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/campaign"));

    /**
     * Zone saved before afternoon changes it, so restoreZone can put it back; without that, the
     * shifted zone would carry over into later tests in the same JVM.
     */
    private TimeZone zone;

    /** The device's clock shows the afternoon (the guess opens at 8:15), whatever the hour here. */
    @Before
    public void afternoon() {
        zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a whole-hour offset in -12..+11 that turns the current UTC hour into local 15.
        // With UTC hour 3, floorMod(24, 24) - 12 = -12, and 3 - 12 wraps to 15 of the day before.
        // With UTC hour 20, 7 - 12 = -5, giving 15. Minutes stay as they are, and the local date
        // can differ from the UTC one.
        int offset = Math.floorMod(15 - utcHour + 12, 24) - 12;
        // %+03d keeps the sign and two digits, so -5 becomes GMT-05:00 and 0 becomes GMT+00:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * An account logs in, then starts the app again: the main screen offers its daily check-in.
     * (Its price alerts are off, so no fired alert opens over the main screen.)
     */
    private DialogOldUserSign checkInOffered(String email, String password) throws Exception {
        account(email).addProperty("alarm_enabled", 0);
        MainActivity main = startToMain(app);
        logIn(app, main, email, password);
        // The first start only serves to log in; the check-in is expected on the second start,
        // with the account already logged in.
        main = startToMain(app);
        return find(main, DialogOldUserSign.class);
    }

    private JsonObject account(String email) throws Exception {
        return AppTestRule.server().state().account("email", email);
    }

    @Test
    public void job8_accountChecksInDailyForCandy() throws Exception {
        JsonObject envelope = DataSet.readObject("activity").getAsJsonObject("red_envelopes");
        // Candy is read before the check-in so the award can be checked as a difference
        // afterwards.
        double candyBefore = account("alice@example.com").get("candy").getAsDouble();
        DialogOldUserSign sign = checkInOffered("alice@example.com", "alice-pass-1");
        assertEquals("+" + envelope.get("amount").getAsString() + " MT",
                ((TextView) sign.getDialog().findViewById(R.id.tv_sign_candy)).getText().toString());
        assertEquals("+" + envelope.get("yesterday_predict_reward").getAsString() + " MT",
                ((TextView) sign.getDialog().findViewById(R.id.tv_rise_fall_reward)).getText().toString());
        // A short looper run lets the dialog lay out before its window is saved as a screen.
        app.run(100);
        app.save(sign.getDialog().getWindow(), "DialogOldUserSign");

        MainActivity main = (MainActivity) sign.getActivity();
        sign.getDialog().findViewById(R.id.rl_sign).performClick();
        // Waits for the check-in dialog to close, then expects exactly one candy/signin call and a
        // balance raised by the envelope amount, compared within 0.001 because it is a double.
        await(app, () -> !shows(main, DialogOldUserSign.class), 10_000);
        assertEquals(1, AppTestRule.server().calls("candy/signin").size());
        assertEquals(candyBefore + envelope.get("amount").getAsDouble(),
                account("alice@example.com").get("candy").getAsDouble(), 0.001);
    }

    @Test
    public void job9_checkInLeadsToTheDailyRiseOrFallGuess() throws Exception {
        DialogOldUserSign sign = checkInOffered("alice@example.com", "alice-pass-1");
        MainActivity main = (MainActivity) sign.getActivity();
        sign.getDialog().findViewById(R.id.rl_sign).performClick();
        await(app, () -> shows(main, RiseAndFallDialog.class), 10_000);
        RiseAndFallDialog guess = find(main, RiseAndFallDialog.class);
        JsonObject envelope = DataSet.readObject("activity").getAsJsonObject("red_envelopes");
        // The guess shows both rewards added as whole numbers: an amount of 10 and a reward of 5
        // would read +15 MT.
        int reward = envelope.get("amount").getAsInt() + envelope.get("yesterday_predict_reward").getAsInt();
        assertEquals("+" + reward + " MT", ((TextView) guess.getDialog().findViewById(R.id.tv_reward)).getText().toString());
        // the server's vote split and candy pool
        LinearLayout pool = guess.getDialog().findViewById(R.id.ll_reword_number);
        // The pool is drawn as one child view per digit of the data set's pool, so a pool of 1500
        // would give four children; waiting for a first child lets that drawing happen first.
        await(app, () -> pool.getChildCount() > 0, 10_000);
        String amount = String.valueOf(DataSet.readObject("activity").getAsJsonObject("predict").get("pool").getAsInt());
        assertEquals(amount.length(), pool.getChildCount());
        assertTrue(((TextView) guess.getDialog().findViewById(R.id.tv_increase)).getText().toString().startsWith("Rise 62"));
        app.run(100);
        app.save(guess.getDialog().getWindow(), "RiseAndFallDialog");

        guess.getDialog().findViewById(R.id.tv_choose_rise).performClick();
        await(app, () -> !shows(main, RiseAndFallDialog.class), 10_000);
        assertEquals(main.getString(R.string.guess_rise_fall_up), ShadowToast.getTextOfLatestToast());
        // Choosing rise is stored on the account as direction 1.
        assertEquals("1", account("alice@example.com").get("predicted_direction").getAsString());
    }

    @Test
    public void job10_posterCampaignSendsAnAccountWithoutPhoneToAssetManagement() throws Exception {
        // this account's check-in answers with the poster campaign (entrance 2)
        DialogOldUserSign sign = checkInOffered("carol@example.com", "carol-pass-3");
        MainActivity main = (MainActivity) sign.getActivity();
        sign.getDialog().findViewById(R.id.rl_sign).performClick();
        await(app, () -> shows(main, PosterDialog.class), 10_000);
        PosterDialog poster = find(main, PosterDialog.class);
        StandInServer server = AppTestRule.server();
        // The poster is tapped only once the security-centre request has been made once and
        // another half second has run.
        await(app, () -> server.calls("userwallet/securityCentre").size() == 1, 10_000);
        app.run(500);

        poster.getDialog().findViewById(R.id.iv_poster).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShellSteps.MAIN, next.getComponent().getClassName());
        assertEquals("assetManage", next.getStringExtra("pageType"));
        MainActivity assets = (MainActivity) app.open(next);
        app.run(1000);
        // Opening the returned intent must land in the very same MainActivity instance, now
        // showing its assets page.
        assertTrue(assets == main);
        ShellSteps.assertPage(assets, "AssetsFragment");
    }

    @Test
    public void job11_withTheCampaignOffAccountsAreAskedToTurnOnNotifications() throws Exception {
        // Switches the campaign off in the server state before the first start, so neither start
        // offers the check-in.
        StartArea.campaign(AppTestRule.server().state()).addProperty("enabled", 0);
        account("alice@example.com").addProperty("alarm_enabled", 0);
        MainActivity main = startToMain(app);
        logIn(app, main, "alice@example.com", "alice-pass-1");
        // notifications were turned off in the push settings
        PreferenceUtils.setPrefBoolean("open_tag", false);
        main = startToMain(app);
        assertFalse(shows(main, DialogOldUserSign.class));
        // The push check stamps today's date as yyyy-MM-dd, in the shifted default zone, on every
        // day of the month, prompt or not.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, PreferenceUtils.getPrefString("push_day", ""));
        // the prompt is made on the first two days of a month only
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The assertion holds on any day: on days 1 and 2 the prompt must show, on other days it
        // must not, and only when it shows is its button tapped.
        assertEquals(day <= 2, shows(main, PushDialog.class));
        if (day <= 2) {
            find(main, PushDialog.class).getDialog().findViewById(R.id.btn_open).performClick();
            assertEquals("com.welvivia.mytoken.account.setting.push.PushMainSettingActivity",
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // once a day: a second start the same day asks no more
        main = startToMain(app);
        assertFalse(shows(main, PushDialog.class));
    }
}
