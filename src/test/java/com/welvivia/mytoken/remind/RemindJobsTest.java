/*
 * Robolectric tests covering price reminders, the reminder hub and its alert settings, the popup
 * for a fired reminder, the coin share sheet, the floating price window and the home-screen
 * widget. Each test checks both the screen and the server state read through AppTestRule.server().
 * Tests that start the whole app go through mainOfAlice, which first closes the popup for the
 * reminder that has already fired, while others open a screen from a bare Robolectric activity
 * right after SignIn. The floating-window tests share the NewFloatWindowManager singleton, so
 * forgetFloatWindow clears it by reflection after every test and before each visit to the
 * settings. The widget test swaps in the HomeScreenWidgets shadow and cancels the service's timer
 * itself.
 */
package com.welvivia.mytoken.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.Me;
import com.welvivia.mytoken.floatwindow.FloatSettingActivity;
import com.welvivia.mytoken.floatwindow.FloatWindowService;
import com.welvivia.mytoken.floatwindow.window.NewFloatWindowManager;
import com.welvivia.mytoken.model.remind.LatestPriceBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.widget.TokenWidgetProvider;
import com.welvivia.mytoken.widget.TokenWidgetService;
import com.welvivia.mytoken.widget.WidgetService;
import com.welvivia.mytoken.quote.detail.RemindNumberActivity;
import com.welvivia.mytoken.quote.detail.remind.RemindModelAcrtivity;
import com.welvivia.mytoken.quote.detail.remind.RemindNoticeActivity;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;
import com.welvivia.mytoken.stubserver.DataSet;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.SignIn;
import com.welvivia.mytoken.testing.Views;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs 215-224 of the jobs list: price reminders, the share sheet, the floating price window and the widget. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemindJobsTest {
    /**
     * The signed-in account's email, which alice() uses to find its record in the server state.
     */
    private static final String ALICE = "alice@example.com";

    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job215_reminderHubListsTheUsersReminders() throws Exception {
        SignIn.as(ALICE);
        // A bare Activity set up by Robolectric serves only as the context that starts the hub, so
        // the app's own start flow is skipped.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.remind.RemindSettingActivity.toRemindSetting(host);
        Activity shown = app.follow("com.welvivia.mytoken.remind.RemindSettingActivity", 15_000);
        // The check matches on the view tree's joined text, so BTC/USD may sit inside a longer
        // label.
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("BTC/USD"));
    }

    /** Alice's record as the stand-in server holds it now. */
    private static JsonObject alice() throws Exception {
        // The server state is read at call time, so after an app action the record reflects the
        // requests made so far.
        return DataSet.find(AppTestRule.server().state().accounts(), "email", ALICE);
    }

    private static JsonArray reminders() throws Exception {
        // The array returned is the one inside the server state, which is why tests that add
        // entries to it or edit them change what the server serves next.
        return alice().getAsJsonArray("reminders");
    }

    /** Signs Alice in and starts the app, up to its main screen. */
    private Activity mainOfAlice() throws Exception {
        SignIn.as(ALICE);
        app.launch();
        // her reminder that has fired pops up first: she closes it
        app.follow(RemindNoticeActivity.class.getName(), 60_000).findViewById(R.id.cancel).performClick();
        return app.follow("com.welvivia.mytoken.main.MainActivity", 10_000);
    }

    /** Signs Alice in, starts the app, opens BTC's detail as a list row does and taps its reminder bell. */
    private SettingRemindActivity1 openReminderFormOfBtc() throws Exception {
        Activity main = mainOfAlice();
        // Coin id 1 opens Bitcoin's detail, whose bell action opens the reminder form for its
        // pair.
        CoinDetailActivity.toDetail(main, "1");
        Activity detail = app.follow(CoinDetailActivity.class.getName(), 30_000);
        detail.findViewById(R.id.action_remind).performClick();
        // The cast fails at once if the detail opened some other form class.
        return (SettingRemindActivity1) app.follow(SettingRemindActivity1.class.getName(), 15_000);
    }

    @Test
    public void job216_reminderSetOnACoinIsStoredAndListed() throws Exception {
        SettingRemindActivity1 form = openReminderFormOfBtc();
        // on the global market the form prices in CNY (the coin detail passes CNY as the anchor)
        String price = ((TextView) form.findViewById(R.id.tv_current_price)).getText().toString();
        assertTrue("no current price: " + price, price.contains("CNY"));
        // The count is taken before the add, so the check does not depend on how many reminders
        // the account starts with.
        int before = reminders().size();

        ((EditText) form.findViewById(R.id.et_price_high1)).setText("600000");
        // The field above gets 600000, far above the current price, so the form accepts it as a
        // rise target.
        form.findViewById(R.id.btn_add_remind).performClick();
        app.run(2000);

        JsonArray after = reminders();
        assertEquals(before + 1, after.size());
        // The new reminder is expected last in the array, that is, appended.
        JsonObject added = after.get(after.size() - 1).getAsJsonObject();
        assertEquals("BTC/USD", added.get("pair").getAsString());
        assertEquals(0, added.get("type").getAsInt());
        assertEquals("CNY", added.get("mainPriceType").getAsString());
        // setMainPrice is compared as a double with a tolerance of 0.001, so a stored 600000 and
        // 600000.0 both pass.
        assertEquals(600000, added.get("setMainPrice").getAsDouble(), 0.001);
        // the form's list below shows the pair's reminders, the new one with them
        assertEquals(before + 1, com.welvivia.mytoken.testing.Views.itemCount(form, R.id.rv_remind));
    }

    @Test
    public void job216_riseTargetBelowThePriceIsRefusedOnTheForm() throws Exception {
        SettingRemindActivity1 form = openReminderFormOfBtc();
        int before = reminders().size();
        ((EditText) form.findViewById(R.id.et_price_high1)).setText("1000");
        // The entered 1000 is below the current price, so the form must refuse it with a toast and
        // send no request.
        form.findViewById(R.id.btn_add_remind).performClick();
        app.run(1000);
        // The expected toast text is read from the app's own resources, so it follows the test's
        // locale.
        assertEquals(form.getString(R.string.cur_price_more_than_setting_price), ShadowToast.getTextOfLatestToast());
        assertEquals(before, reminders().size());
        // An empty list of addPriceReminder calls shows that the refusal happened on the device,
        // before any request.
        assertTrue(AppTestRule.server().calls("priceReminder/addPriceReminder").isEmpty());
    }

    @Test
    public void job216_emptyFormIsRefused() throws Exception {
        SettingRemindActivity1 form = openReminderFormOfBtc();
        // Nothing is typed before the add, so the empty-field check is the one that must fire.
        form.findViewById(R.id.btn_add_remind).performClick();
        app.run(500);
        assertEquals(form.getString(R.string.edit_cant_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestRule.server().calls("priceReminder/addPriceReminder").isEmpty());
    }

    @Test
    public void job216_reminderFormOpenedWithThePairIdLoadsItsPrice() throws Exception {
        Activity host = mainOfAlice();
        // The form is opened directly with the pair's arguments instead of through the detail, and
        // the current price must still load, priced in the CNY passed here.
        SettingRemindActivity1.toRemind(host, "130300001", "1", "1303", "BTC/USD", "Global", "CNY", "BTC", null, null, 7, "Bitcoin");
        Activity form = app.follow(SettingRemindActivity1.class.getName(), 15_000);
        // run(1000) leaves time for the price request before the label is read.
        app.run(1000);
        String price = ((TextView) form.findViewById(R.id.tv_current_price)).getText().toString();
        assertTrue("no current price: " + price, price.contains("CNY"));
    }

    @Test
    public void job216_reminderFormWithAnAnchorOpensBeforeAnyLegalCurrencyIsSet() throws Exception {
        SignIn.as(ALICE);
        // Only sign-in and a bare activity come before the form, so no legal currency has been
        // chosen in the app yet.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingRemindActivity1.toRemind(host, "130300001", "1", "1303", "BTC/USD", "Global", "USD", "BTC", null, null, 7, "Bitcoin");
        Activity form = app.follow(SettingRemindActivity1.class.getName(), 15_000);
        // The first price row shows the anchor passed in, USD, and the second row shows CNY.
        assertEquals("USD", ((TextView) form.findViewById(R.id.tv_high_legal1)).getText().toString());
        assertEquals("CNY", ((TextView) form.findViewById(R.id.tv_high_legal2)).getText().toString());
    }

    @Test
    public void job216_riseReminderAddedOnAnExchangePairAfterAnAmplitudeOneIsStored() throws Exception {
        Activity host = mainOfAlice();
        // The reminder switch setting is saved as on before the form is opened.
        com.welvivia.mytoken.account.SettingHelper.saveReminderSwitch(true);
        // This is the exchange-pair form class, SettingRemindActivity, with its numbered price
        // fields and add buttons, not the SettingRemindActivity1 used above.
        SettingRemindActivity.toRemind(host, "130300001", "1", "1303", "BTC/USD", "Global", "USD", "BTC", null, null, 7, "Bitcoin");
        Activity form = app.follow(SettingRemindActivity.class.getName(), 15_000);
        app.run(1000);
        ((EditText) form.findViewById(R.id.et_price3)).setText("5");
        // The amplitude reminder is added first, with 5 in the third field, and the rise reminder
        // added after it must still be stored.
        form.findViewById(R.id.add_remind3).performClick();
        app.run(2000);
        ((EditText) form.findViewById(R.id.et_price1)).setText("600000");
        form.findViewById(R.id.add_remind1).performClick();
        app.run(2000);
        JsonArray after = reminders();
        // The second-to-last entry comes from the amplitude add and the last from the price add,
        // so both requests reached the server in that order.
        assertEquals(2, after.get(after.size() - 2).getAsJsonObject().get("type").getAsInt());
        JsonObject added = after.get(after.size() - 1).getAsJsonObject();
        assertEquals(0, added.get("type").getAsInt());
        assertEquals(600000, added.get("setMainPrice").getAsDouble(), 0.001);
    }

    @Test
    public void job216_moreThanAPageOfRemindersIsListedOnceOnThePairForm() throws Exception {
        Activity host = mainOfAlice();
        JsonArray reminders = reminders();
        // Ten deep copies of the first reminder go straight into the server's array; deepCopy
        // keeps each new entry separate from the original.
        for (int i = 0; i < 10; i++) reminders.add(reminders.get(0).deepCopy());
        SettingRemindActivity.toRemind(host, "130300001", "1", "1303", "BTC/USD", "Global", "USD", "BTC", null, null, 7, "Bitcoin");
        SettingRemindActivity form = (SettingRemindActivity) app.follow(SettingRemindActivity.class.getName(), 15_000);
        // The next page is requested directly, and the count must then be exactly 11, so no
        // reminder is listed twice or left out.
        form.onLoadMore();
        app.run(2000);
        assertEquals(11, Views.itemCount(form, R.id.rv_remind));
    }

    /** Signs Alice in and opens the reminder hub as the profile's entry does. */
    private Activity openHub() throws Exception {
        SignIn.as(ALICE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened from a bare activity, so the hub's state comes only from the server data loaded
        // for the signed-in account.
        RemindSettingActivity.toRemindSetting(host);
        return app.follow(RemindSettingActivity.class.getName(), 15_000);
    }

    @Test
    public void job218_alertStyleSwitchIsSavedAndShownOnTheHub() throws Exception {
        Activity hub = openHub();
        Views.tap(hub.findViewById(R.id.ll_remind_mode));
        Activity style = app.follow(RemindModelAcrtivity.class.getName(), 10_000);
        // the server's style: vibrate and ring on, repeated ring off
        assertTrue(((Switch) style.findViewById(R.id.switch_vibrate)).isChecked());
        assertTrue(((Switch) style.findViewById(R.id.switch_ring)).isChecked());
        assertFalse(((Switch) style.findViewById(R.id.switch_repeate_ring)).isChecked());

        // performClick toggles the ring switch, and the run gives the save request time before the
        // saved config is read.
        style.findViewById(R.id.switch_ring).performClick();
        app.run(1500);
        JsonObject saved = alice().getAsJsonObject("reminder_config");
        // The stored values are strings: "0" for the ring that is now off and "1" for vibrate,
        // which stays on.
        assertEquals("0", saved.get("reminderTypeVoice").getAsString());
        assertEquals("1", saved.get("reminderTypeShake").getAsString());

        // Finishing the style screen returns to the hub, whose summary label must then show the
        // vibrate string alone.
        style.finish();
        app.follow(RemindSettingActivity.class.getName(), 10_000);
        String label = ((TextView) hub.findViewById(R.id.tv)).getText().toString();
        assertEquals(hub.getString(R.string.vibrate), label);
    }

    @Test
    public void job219_repeatCountChosenIsSavedAndShown() throws Exception {
        Activity hub = openHub();
        // Before any change, the hub shows the one-time count that the server config starts with.
        assertEquals(hub.getString(R.string.one_times), ((TextView) hub.findViewById(R.id.tv_number)).getText().toString());
        Views.tap(hub.findViewById(R.id.ll_remind_number));
        Activity count = app.follow(RemindNumberActivity.class.getName(), 10_000);
        // Choosing the second option must show two times on the hub and store 2 in reminderType.
        Views.tap(count.findViewById(R.id.ll2));
        app.follow(RemindSettingActivity.class.getName(), 10_000);
        assertEquals(hub.getString(R.string.two_times), ((TextView) hub.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(2, alice().getAsJsonObject("reminder_config").get("reminderType").getAsInt());
    }

    @Test
    public void job219_alwaysIsSentAs100AndCheckedOnReturn() throws Exception {
        Activity hub = openHub();
        Views.tap(hub.findViewById(R.id.ll_remind_number));
        // The third option is the one stored as 100, as the next assertion checks.
        Views.tap(app.follow(RemindNumberActivity.class.getName(), 10_000).findViewById(R.id.ll3));
        app.follow(RemindSettingActivity.class.getName(), 10_000);
        assertEquals(100, alice().getAsJsonObject("reminder_config").get("reminderType").getAsInt());

        Views.tap(hub.findViewById(R.id.ll_remind_number));
        Activity count = app.follow(RemindNumberActivity.class.getName(), 10_000);
        // On return, the check mark follows the stored 100 to the third row and leaves the first
        // row unmarked.
        assertEquals(android.view.View.VISIBLE, count.findViewById(R.id.img_check3).getVisibility());
        assertEquals(android.view.View.GONE, count.findViewById(R.id.img_check1).getVisibility());
    }

    @Test
    public void job220_firedReminderPopsUpAtStartAndOpensTheCoin() throws Exception {
        // Alice's reminder: BTC/USD rising to 67000; the data set's BTC is above it
        SignIn.as(ALICE);
        app.launch();
        // Up to 60,000 ms is allowed for the start and the reminder check to bring up the popup.
        Activity notice = app.follow(RemindNoticeActivity.class.getName(), 60_000);
        String text = Shown.text(notice.getWindow().getDecorView());
        assertTrue(text, text.contains("Global BTC/USD"));
        // Either number format is accepted, with or without the thousands separator.
        assertTrue(text, text.contains("67,000") || text.contains("67000"));

        notice.findViewById(R.id.tv_go).performClick();
        CoinDetailActivity detail = (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
        // The detail's intent must carry the pair id under CURRENCY_ON_MARKET_ID, not the coin id.
        assertEquals("130300001", detail.getIntent().getStringExtra(CoinDetailActivity.CURRENCY_ON_MARKET_ID));
    }

    @Test
    public void job220_noPopupWhenNoReminderHasFired() throws Exception {
        SignIn.as(ALICE);
        // Raising the target to 90000, above the BTC price the server serves, leaves the reminder
        // unfired; it is set before launch so the very first check sees it.
        reminders().get(0).getAsJsonObject().addProperty("setMainPrice", "90000");
        app.launch();
        app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
        app.run(3000);
        // The latestReminder request was made, so the absent popup comes from its answer rather
        // than from the check never running.
        assertFalse(AppTestRule.server().calls("priceReminder/latestReminder").isEmpty());
        assertFalse(app.activity() instanceof RemindNoticeActivity);
    }

    @Test
    public void job220_reminderFiredWhileThePopupIsOpenAddsItsCard() throws Exception {
        SignIn.as(ALICE);
        app.launch();
        Activity notice = app.follow(RemindNoticeActivity.class.getName(), 60_000);
        // fl holds one card view per reminder shown, so its child count counts the cards.
        ViewGroup cards = notice.findViewById(R.id.fl);
        int before = cards.getChildCount();
        // The notice's own serialized extra is sent again through toNoticeActivity, standing for a
        // second reminder that fires while the popup is open.
        RemindNoticeActivity.toNoticeActivity(notice, (LatestPriceBean) notice.getIntent().getSerializableExtra("notice_latest_price"));
        // follow returns the same instance, so the open popup was reused instead of a second one
        // being started.
        assertEquals(notice, app.follow(RemindNoticeActivity.class.getName(), 10_000));
        assertEquals(before + 1, cards.getChildCount());
    }

    /** The view under {@code root} showing exactly this text, or null. */
    private static View withText(View root, String text) {
        // contentEquals compares characters, so a styled or non-String text still matches, and the
        // search is depth-first, returning the first match.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text, or its nearest parent that takes taps. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no '" + text + "' in:\n" + Shown.text(root), view);
        // The loop climbs to the nearest clickable ancestor and stops at the root once the parent
        // is no longer a View; performClick runs on whichever view the loop ends on.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void job221_shareSheetSavesTheCoinCard() throws Exception {
        // No sign-in precedes this launch, so the share sheet is exercised without an account.
        app.launch();
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
        CoinDetailActivity.toDetail(main, "1");
        CoinDetailActivity detail = (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
        Application context = RuntimeEnvironment.getApplication();
        // The storage permission is granted up front, so saving the image is not held back by a
        // permission request.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.action_share).performClick();
        app.run(1000);
        DialogFragment sheet = null;
        // The sheet is found by type among the detail's fragments, and if there are several the
        // last match is kept.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareDialogFragment) sheet = (DialogFragment) fragment;
        }
        assertNotNull("no share sheet", sheet);
        View shown = sheet.getDialog().getWindow().getDecorView();
        String text = Shown.text(shown);
        assertTrue(text, text.contains(context.getString(R.string.customer_service)));

        // The save-image entry is found by its localized label and tapped through the local tap
        // helper.
        tap(shown, context.getString(R.string.share_save_img));
        app.run(1000);
        assertEquals(context.getString(R.string.save_sus), ShadowToast.getTextOfLatestToast());
        // After the save, the dialog must be either gone or no longer showing.
        assertFalse(sheet.getDialog() != null && sheet.getDialog().isShowing());
    }

    /**
     * From the start, 'Me' and its floating-window entry. The window's manager is a process-wide
     * singleton: the tests of a sandbox share the process, so each starts as a new process would,
     * without one.
     */
    private FloatSettingActivity openFloatSettings() throws Exception {
        // The manager is cleared first, so this test never sees a window left behind by an earlier
        // one.
        forgetFloatWindow();
        Activity profile = Me.open(app);
        profile.findViewById(R.id.ll_float).performClick();
        return (FloatSettingActivity) app.follow(FloatSettingActivity.class.getName(), 15_000);
    }

    /** The floating-window settings, the window allowed and switched on, its first coin chosen. */
    private FloatSettingActivity switchedOnWithTheFirstCoin() throws Exception {
        FloatSettingActivity settings = openFloatSettings();
        // The overlay permission is granted through the shadow before the switch is turned on.
        ShadowSettings.setCanDrawOverlays(true);
        settings.findViewById(R.id.switch_float).performClick();
        app.run(500);
        // Choosing a coin needs the window switched on, which the click above does.
        Views.tap(coinRow(settings, 0).findViewById(R.id.layout_coin_item));
        app.run(500);
        return settings;
    }

    /** The process ends: its floating window goes with it, and the next start makes a new manager. */
    @After
    public void forgetFloatWindow() throws Exception {
        // The singleton sits in a private static field, reached by reflection, and get(null) reads
        // its static value.
        java.lang.reflect.Field instance = NewFloatWindowManager.class.getDeclaredField("floatWindowManger");
        instance.setAccessible(true);
        NewFloatWindowManager old = (NewFloatWindowManager) instance.get(null);
        if (old != null) {
            // An existing window is closed, and the main looper is idled so that queued removal
            // work runs before the field is cleared.
            old.closeFloatWindow();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Once the static field is null, the next test starts with no manager left over.
        instance.set(null, null);
    }

    /** The row of the settings list at this position, as shown. */
    private static View coinRow(FloatSettingActivity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.lv_list);
        // findViewByPosition returns null for a row that is not laid out, so a caller's
        // findViewById on it would throw.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void job222_floatSettingsListTheWatchlistAndKeepTheChosenCoin() throws Exception {
        FloatSettingActivity settings = openFloatSettings();
        // At least two coins are needed, because the later test chooses both the first and the
        // second row.
        assertTrue(com.welvivia.mytoken.testing.Views.itemCount(settings, R.id.lv_list) >= 2);
        ShadowSettings.setCanDrawOverlays(true);
        settings.findViewById(R.id.switch_float).performClick();
        // isShowFloat is static and is already true right after the switch click, before any run.
        assertTrue(FloatSettingActivity.isShowFloat());
        app.run(500);

        View row = coinRow(settings, 0);
        String name = ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString();
        Views.tap(row.findViewById(R.id.layout_coin_item));
        app.run(500);
        assertEquals(View.VISIBLE, coinRow(settings, 0).findViewById(R.id.img_check).getVisibility());
        // The chosen coin is saved under the FloatWindowCoin preference, and the saved text must
        // contain the row's name.
        String kept = com.welvivia.mytoken.library.tool.PreferenceUtils.getPrefString("FloatWindowCoin", "");
        assertTrue(kept, kept.contains(name));
        // The service start is read from the intents of started services that the shadow
        // application recorded.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", service);
        assertEquals(FloatWindowService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void job222_coinsCannotBeChosenWhileTheWindowIsOff() throws Exception {
        FloatSettingActivity settings = openFloatSettings();
        Views.tap(coinRow(settings, 0).findViewById(R.id.layout_coin_item));
        app.run(500);
        // With the window off, a tap shows the tips toast and changes none of the check mark, the
        // preference or the manager's coins.
        assertEquals(settings.getString(R.string.float_setting_open_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, coinRow(settings, 0).findViewById(R.id.img_check).getVisibility());
        assertEquals("", com.welvivia.mytoken.library.tool.PreferenceUtils.getPrefString("FloatWindowCoin", ""));
        assertTrue(NewFloatWindowManager.getInstance().getWindowCoins().isEmpty());
    }

    /** The floating window's list of coins, among the views added to the window manager. */
    private static RecyclerView floatList() {
        // The views added to the window manager are read through its Robolectric shadow.
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        RecyclerView found = null;
        for (View view : windows.getViews()) {
            // Only a view that contains float_view counts, and its rv_data list is returned, the
            // last one found if there are several.
            View list = view.findViewById(R.id.float_view) == null ? null : view.findViewById(R.id.rv_data);
            if (list instanceof RecyclerView) found = (RecyclerView) list;
        }
        return found;
    }

    @Test
    public void job222_turningTheWindowOffRemovesItAlsoWhenNoCoinIsLeftInIt() throws Exception {
        FloatSettingActivity settings = switchedOnWithTheFirstCoin();
        // The first coin, chosen by the helper, is tapped again so that no coin is chosen while
        // the window is still on.
        Views.tap(coinRow(settings, 0).findViewById(R.id.layout_coin_item));
        app.run(500);
        assertNotNull("no floating window", floatList());
        settings.findViewById(R.id.switch_float).performClick();
        app.run(500);
        assertTrue("the window stayed on screen", floatList() == null);
    }

    @Test
    public void job223_floatWindowShowsTheChosenCoinsAndComesBackRefreshingAtTheNextStart() throws Exception {
        FloatSettingActivity settings = switchedOnWithTheFirstCoin();
        // A second coin is chosen, so the window's list must hold two rows.
        Views.tap(coinRow(settings, 1).findViewById(R.id.layout_coin_item));
        app.run(1000);
        RecyclerView window = floatList();
        assertNotNull("no floating window", window);
        assertEquals(2, window.getAdapter().getItemCount());

        // at the next start of the app (a new process) the window is back with the same coins
        // when the main screen is shown on a tab other than the quotes (which show these prices)
        forgetFloatWindow();
        // With the manager cleared, opening Me and finishing it lands on the main screen away from
        // the quotes tab, where the window must come back.
        Activity profile = Me.open(app);
        profile.finish();
        app.follow("com.welvivia.mytoken.main.MainActivity", 10_000);
        window = floatList();
        assertNotNull("the window did not come back", window);
        // The window is measured and laid out by hand, 600 pixels wide and at most 800 high, so
        // that its rows exist before their text is read.
        window.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 600, window.getMeasuredHeight());
        assertEquals(Shown.text(window), 2, window.getAdapter().getItemCount());
        // and every 10 s it takes the served prices again
        int calls = AppTestRule.server().calls("currency/favoritelist").size();
        app.run(10_500);
        assertTrue(AppTestRule.server().calls("currency/favoritelist").size() > calls);
        window.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 600, window.getMeasuredHeight());
        String shown = Shown.text(window);
        assertTrue(shown, shown.contains("BTC"));
        // The (?s) flag lets the dot match newlines, so the pattern finds a digit anywhere in the
        // multi-line text.
        assertTrue(shown, shown.matches("(?s).*\\d.*"));
    }

    /**
     * The home screen's part: a widget host shows what the app sends to its provider's widgets
     * (Robolectric's widget manager takes updates by widget id only).
     */
    @Implements(AppWidgetManager.class)
    public static class HomeScreenWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Robolectric's shadow takes updates by widget id only, so this override looks up the
            // provider's ids and forwards the views to them, letting the host's views receive the
            // update.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = HomeScreenWidgets.class)
    public void job224_widgetListsTheServedPricesWithTheUpdateTime() throws Exception {
        // Alice, signed in on the phone, places the widget on the home screen
        SignIn.as(ALICE);
        Application context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget binds a new widget of this provider and layout, and the provider's update
        // is expected to start WidgetService.
        int widget = host.createWidget(TokenWidgetProvider.class, R.layout.layout_widget);
        Intent started = shadowOf(context).getNextStartedService();
        assertNotNull("the widget started no service", started);
        assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());

        // the system runs the service: its first tick refreshes the list and stamps the time
        int calls = AppTestRule.server().calls("currency/favoritelist").size();
        // Built and started through Robolectric, so the service gets one create and one start
        // command, which begin its timer.
        WidgetService service = Robolectric.buildService(WidgetService.class, started).create().startCommand(0, 1).get();
        try {
            app.run(3000);
        } finally {
            // its timer thread ends with the app's process, not with the service: stopped here so
            // that it does not refresh (without a sign-in) into later tests of this JVM
            java.lang.reflect.Field timer = WidgetService.class.getDeclaredField("timer");
            // The timer field is private, so reflection opens it up to be cancelled.
            timer.setAccessible(true);
            ((java.util.Timer) timer.get(service)).cancel();
        }
        assertTrue(AppTestRule.server().calls("currency/favoritelist").size() > calls);
        String time = ((android.widget.TextView) host.getViewFor(widget).findViewById(R.id.tv_time)).getText().toString();
        // The stamp must be two digits, a dash, two digits, a space, and then three
        // colon-separated pairs of digits.
        assertTrue(time, time.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // the widget's list, as the host reads it from the list service
        TokenWidgetService rows = Robolectric.buildService(TokenWidgetService.class).create().get();
        // The factory is asked for directly, the same way a widget host asks for the list's rows.
        RemoteViewsService.RemoteViewsFactory factory = rows.onGetViewFactory(new Intent(context, TokenWidgetService.class));
        // onDataSetChanged loads the rows, so getCount is read only after it.
        factory.onDataSetChanged();
        assertTrue(factory.getCount() >= 2);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            // Each RemoteViews row is applied into a throwaway FrameLayout so that its text can be
            // read.
            text.append(Shown.text(row.apply(context, new FrameLayout(context)))).append('\n');
        }
        // The row's text puts two spaces between the coin's name and its price.
        assertTrue(text.toString(), text.toString().contains("Bitcoin  67,250.40"));
    }
}
