package com.welvivia.mytoken.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.RemindNumberActivity;
import com.welvivia.mytoken.quote.detail.remind.RemindModelAcrtivity;
import com.welvivia.mytoken.quote.detail.remind.RemindNoticeActivity;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;
import com.welvivia.mytoken.stubserver.DataSet;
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
import org.robolectric.shadows.ShadowToast;

/** Price reminders, jobs 215-220 of the jobs list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemindJobsTest {
    private static final String ALICE = "alice@example.com";

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job215_reminderHubListsTheUsersReminders() throws Exception {
        SignIn.as(ALICE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.remind.RemindSettingActivity.toRemindSetting(host);
        Activity shown = app.follow("com.welvivia.mytoken.remind.RemindSettingActivity", 15_000);
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("BTC/USD"));
    }

    /** Alice's record as the stand-in server holds it now. */
    private static JsonObject alice() throws Exception {
        return DataSet.find(AppTestRule.server().state().accounts(), "email", ALICE);
    }

    private static JsonArray reminders() throws Exception {
        return alice().getAsJsonArray("reminders");
    }

    /** Signs Alice in, starts the app, opens BTC's detail as a list row does and taps its reminder bell. */
    private SettingRemindActivity1 openReminderFormOfBtc() throws Exception {
        SignIn.as(ALICE);
        app.launch();
        // her reminder that has fired pops up first: she closes it
        app.follow(RemindNoticeActivity.class.getName(), 60_000).findViewById(R.id.cancel).performClick();
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 10_000);
        CoinDetailActivity.toDetail(main, "1");
        Activity detail = app.follow(CoinDetailActivity.class.getName(), 30_000);
        detail.findViewById(R.id.action_remind).performClick();
        return (SettingRemindActivity1) app.follow(SettingRemindActivity1.class.getName(), 15_000);
    }

    @Test
    public void job216_reminderSetOnACoinIsStoredAndListed() throws Exception {
        SettingRemindActivity1 form = openReminderFormOfBtc();
        // on the global market the form prices in CNY (the coin detail passes CNY as the anchor)
        String price = ((TextView) form.findViewById(R.id.tv_current_price)).getText().toString();
        assertTrue("no current price: " + price, price.contains("CNY"));
        int before = reminders().size();

        ((EditText) form.findViewById(R.id.et_price_high1)).setText("600000");
        form.findViewById(R.id.btn_add_remind).performClick();
        app.run(2000);

        JsonArray after = reminders();
        assertEquals(before + 1, after.size());
        JsonObject added = after.get(after.size() - 1).getAsJsonObject();
        assertEquals("BTC/USD", added.get("pair").getAsString());
        assertEquals(0, added.get("type").getAsInt());
        assertEquals("CNY", added.get("mainPriceType").getAsString());
        assertEquals(600000, added.get("setMainPrice").getAsDouble(), 0.001);
        // the form's list below shows the pair's reminders, the new one with them
        assertEquals(before + 1, com.welvivia.mytoken.testing.Views.itemCount(form, R.id.rv_remind));
    }

    @Test
    public void job216_riseTargetBelowThePriceIsRefusedOnTheForm() throws Exception {
        SettingRemindActivity1 form = openReminderFormOfBtc();
        int before = reminders().size();
        ((EditText) form.findViewById(R.id.et_price_high1)).setText("1000");
        form.findViewById(R.id.btn_add_remind).performClick();
        app.run(1000);
        assertEquals(form.getString(R.string.cur_price_more_than_setting_price), ShadowToast.getTextOfLatestToast());
        assertEquals(before, reminders().size());
        assertTrue(AppTestRule.server().calls("priceReminder/addPriceReminder").isEmpty());
    }

    @Test
    public void job216_emptyFormIsRefused() throws Exception {
        SettingRemindActivity1 form = openReminderFormOfBtc();
        form.findViewById(R.id.btn_add_remind).performClick();
        app.run(500);
        assertEquals(form.getString(R.string.edit_cant_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestRule.server().calls("priceReminder/addPriceReminder").isEmpty());
    }

    /** Signs Alice in and opens the reminder hub as the profile's entry does. */
    private Activity openHub() throws Exception {
        SignIn.as(ALICE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemindSettingActivity.toRemindSetting(host);
        return app.follow(RemindSettingActivity.class.getName(), 15_000);
    }

    @Test
    public void job218_alertStyleSwitchIsSavedAndShownOnTheHub() throws Exception {
        Activity hub = openHub();
        hub.findViewById(R.id.ll_remind_mode).performClick();
        Activity style = app.follow(RemindModelAcrtivity.class.getName(), 10_000);
        // the server's style: vibrate and ring on, repeated ring off
        assertTrue(((Switch) style.findViewById(R.id.switch_vibrate)).isChecked());
        assertTrue(((Switch) style.findViewById(R.id.switch_ring)).isChecked());
        assertFalse(((Switch) style.findViewById(R.id.switch_repeate_ring)).isChecked());

        style.findViewById(R.id.switch_ring).performClick();
        app.run(1500);
        JsonObject saved = alice().getAsJsonObject("reminder_config");
        assertEquals("0", saved.get("reminderTypeVoice").getAsString());
        assertEquals("1", saved.get("reminderTypeShake").getAsString());

        style.finish();
        app.follow(RemindSettingActivity.class.getName(), 10_000);
        String label = ((TextView) hub.findViewById(R.id.tv)).getText().toString();
        assertEquals(hub.getString(R.string.vibrate), label);
    }

    @Test
    public void job219_repeatCountChosenIsSavedAndShown() throws Exception {
        Activity hub = openHub();
        assertEquals(hub.getString(R.string.one_times), ((TextView) hub.findViewById(R.id.tv_number)).getText().toString());
        hub.findViewById(R.id.ll_remind_number).performClick();
        Activity count = app.follow(RemindNumberActivity.class.getName(), 10_000);
        count.findViewById(R.id.ll2).performClick();
        app.follow(RemindSettingActivity.class.getName(), 10_000);
        assertEquals(hub.getString(R.string.two_times), ((TextView) hub.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(2, alice().getAsJsonObject("reminder_config").get("reminderType").getAsInt());
    }

    @Test
    public void job219_alwaysIsSentAs100AndCheckedOnReturn() throws Exception {
        Activity hub = openHub();
        hub.findViewById(R.id.ll_remind_number).performClick();
        app.follow(RemindNumberActivity.class.getName(), 10_000).findViewById(R.id.ll3).performClick();
        app.follow(RemindSettingActivity.class.getName(), 10_000);
        assertEquals(100, alice().getAsJsonObject("reminder_config").get("reminderType").getAsInt());

        hub.findViewById(R.id.ll_remind_number).performClick();
        Activity count = app.follow(RemindNumberActivity.class.getName(), 10_000);
        assertEquals(android.view.View.VISIBLE, count.findViewById(R.id.img_check3).getVisibility());
        assertEquals(android.view.View.GONE, count.findViewById(R.id.img_check1).getVisibility());
    }

    @Test
    public void job220_firedReminderPopsUpAtStartAndOpensTheCoin() throws Exception {
        // Alice's reminder: BTC/USD rising to 67000; the data set's BTC is above it
        SignIn.as(ALICE);
        app.launch();
        Activity notice = app.follow(RemindNoticeActivity.class.getName(), 60_000);
        String text = Shown.text(notice.getWindow().getDecorView());
        assertTrue(text, text.contains("Global BTC/USD"));
        assertTrue(text, text.contains("67,000") || text.contains("67000"));

        notice.findViewById(R.id.tv_go).performClick();
        CoinDetailActivity detail = (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
        assertEquals("130300001", detail.getIntent().getStringExtra(CoinDetailActivity.CURRENCY_ON_MARKET_ID));
    }

    @Test
    public void job220_noPopupWhenNoReminderHasFired() throws Exception {
        SignIn.as(ALICE);
        reminders().get(0).getAsJsonObject().addProperty("setMainPrice", "90000");
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
        app.run(3000);
        assertFalse(AppTestRule.server().calls("priceReminder/latestReminder").isEmpty());
        assertFalse(app.activity() instanceof RemindNoticeActivity);
    }
}
