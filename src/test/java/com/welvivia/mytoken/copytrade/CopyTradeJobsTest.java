/*
 * Drives the copy-trading screens of the app under Robolectric, end to end against the server that
 * AppTestRule provides, and checks both what the screens show and what that server has recorded.
 * Each test signs in, or starts signed in, then launches a screen through its static starter on a
 * bare host activity. It then uses the rule's follow to take each screen that opens next, chaining
 * taps through search, plan details, key choice, start, my-follow and lead-trade screens.
 * Assertions read shown text through Shown and server state through the mine, follows and
 * planOnServer helpers, which return the JSON kept per account or in the shared plan list. View
 * lookups go through first, rows and row, which prefer views that are shown and laid out, so a
 * pager's hidden pages and rows of no height do not match.
 */
package com.welvivia.mytoken.copytrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.copytrade.apikey.PlatformAPIKeyListActivity;
import com.welvivia.mytoken.copytrade.copytradelist.CopyTradeSearchActivity;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.SignIn;
import com.welvivia.mytoken.testing.Views;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Copy trade (tab 2 of the main screen), jobs 188-206 of the jobs list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CopyTradeJobsTest {
    /**
     * Kept as a string and handed to follow, like the other screen names below; follow is given a
     * class name and a time limit in milliseconds, and its result is used as that screen.
     */
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    /**
     * JUnit builds a new test instance, and with it a new rule, for each test method; screens the
     * rule saves go under target/screens/copytrade.
     */
    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new java.io.File("target/screens/copytrade"));

    @Test
    public void job188_copyTradeTabListsTheServedPlans() throws Exception {
        // The main screen is given 30000 ms here, twice the limit most other screens get in this
        // class.
        app.launch();
        Activity main = app.follow(MAIN, 30_000);
        openTab(main);
        // Shown.text gathers the texts of the whole window, so the checks pass whichever view
        // holds each plan name, and the full text becomes the failure message.
        String shown = Shown.text(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("BTC swing, low leverage"));
        assertTrue(shown, shown.contains("ETH trend, invite only"));
    }

    /** Taps the copy trade tab of the main screen. */
    private void openTab(Activity main) throws Exception {
        // The bottom bar's item views sit in a private field of BottomNavigationActivity, read by
        // reflection from the running main screen; renaming that field makes getDeclaredField
        // throw NoSuchFieldException in every test that opens the tab.
        Field items = com.welvivia.mytoken.base.ui.activity.BottomNavigationActivity.class
                .getDeclaredField("itemViewList");
        // Without setAccessible, reading the private field throws IllegalAccessException.
        items.setAccessible(true);
        ((List<View>) items.get(main)).get(2).performClick();
        // Index 2 of the item list is the third item, counted from zero; the 4000 ms run lets the
        // tab load before the caller reads the screen.
        app.run(4000);
    }

    @Test
    public void job199_copyTradeMessagesListTheUsersNotices() throws Exception {
        // Signing in comes before any screen starts, so the message screen opens for that account.
        SignIn.as("alice@example.com");
        // A bare Activity built and set up by Robolectric serves only as the context the static
        // starter needs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.copytrade.msg.CopyTradeMsgActivity.toCopyTradeMsg(host);
        // The starter launched the screen from the bare host, so follow is how the test gets hold
        // of the new screen.
        Activity shown = app.follow(com.welvivia.mytoken.copytrade.msg.CopyTradeMsgActivity.class.getName(), 15_000);
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("Welcome to copy trading"));
    }

    @Test
    public void job195_myCopyTradesListThePlansFollowed() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Same pattern as above: sign in, start from a bare host, then take the started screen
        // through follow.
        com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeActivity.toMyCopyTrade(host);
        Activity shown = app.follow(com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeActivity.class.getName(), 15_000);
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("Harbor Quant"));
    }

    // ---- following a plan (jobs 189-193) ----

    private static final String SEARCH = CopyTradeSearchActivity.class.getName();
    private static final String DETAILS = "com.welvivia.mytoken.copytrade.copytradelist.CopyTradeDetailsActivity";
    private static final String KEY_LIST = PlatformAPIKeyListActivity.class.getName();
    private static final String BIND = "com.welvivia.mytoken.copytrade.apikey.BindPlatformAPIKeyActivity";
    private static final String START = "com.welvivia.mytoken.copytrade.mycopytrade.CopyTradeStartActivity";
    private static final String MY_COPY_TRADE = "com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeActivity";

    /** Opens plan search signed in as alice (she follows plan 703 on key k101) and types a keyword. */
    private Activity searchPlans(String keyword) throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The starter is called with false as its second argument, and the search screen it opens
        // is taken by follow.
        CopyTradeSearchActivity.toCopyTradeSearch(host, false);
        Activity search = app.follow(SEARCH, 15_000);
        ((TextView) search.findViewById(R.id.et_search)).setText(keyword);
        // Only text is set, with no search button pressed; the 2500 ms run gives the list time to
        // refill with the filtered rows before rows or row reads it.
        app.run(2500);
        return search;
    }

    /** The keys offered to copy the public plan "BTC swing, low leverage", found by search. */
    private Activity btcSwingKeys() throws Exception {
        // Copying is reached through search, so the plan's row is found by name among the filtered
        // results.
        Activity search = searchPlans("btc swing");
        // tap climbs from the copy label to the nearest view with a click listener, so this works
        // whether the label itself or a parent handles the click.
        tap(row(search, R.id.lv_list, "BTC swing, low leverage").findViewById(R.id.tv_copy_trade));
        // The click opens a dialog; 500 ms lets it show before the latest dialog is read.
        app.run(500);
        // The dialog's OK is pressed, and only after that does the key list open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Callers start from key choice, with the key list screen returned.
        return app.follow(KEY_LIST, 15_000);
    }

    @Test
    public void job189_searchShowsOnlyThePlansWhoseNameHoldsTheKeyword() throws Exception {
        Activity search = searchPlans("eth");
        List<String> rows = rows(search, R.id.lv_list);
        // With the keyword eth exactly one row must remain, and it must be the invite-only plan;
        // any other count prints the rows seen as the message.
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("ETH trend, invite only"));
    }

    @Test
    public void job190_planDetailsShowTheLeadTradersStatsHistoryAndFollowers() throws Exception {
        Activity search = searchPlans("btc swing");
        // Views.tap on the row's root view opens the plan's details page.
        Views.tap(row(search, R.id.lv_list, "BTC swing, low leverage").findViewById(R.id.cl_root));
        Activity details = app.follow(DETAILS, 15_000);
        String shown = Shown.text(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("BTC swing, low leverage"));
        // followers: the data set's 320 before, and three since (Aya left)
        assertTrue(shown, shown.contains("323"));
        assertTrue(shown, shown.contains("2/"));
        // The details pager is moved directly by index: page 1 holds the trade history and page 2
        // the followers, each given 2000 ms to load.
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) details.findViewById(R.id.vp_container);
        pages.setCurrentItem(1);
        app.run(2000);
        String history = Shown.text(details.getWindow().getDecorView());
        assertTrue(history, history.contains("ETH-USDT-SWAP"));
        pages.setCurrentItem(2);
        app.run(2000);
        String followers = Shown.text(details.getWindow().getDecorView());
        // The followers page must list the two current followers and leave out the one who left,
        // which agrees with the count of 323 checked above.
        assertTrue(followers, followers.contains("Ming") && followers.contains("Tom") && !followers.contains("Aya"));
    }

    @Test
    public void job191_copyingAPlanAgreesPicksAFreeKeyAndStartsTheFollow() throws Exception {
        // the agreement accepted, the keys are offered
        Activity keys = btcSwingKeys();
        // k101 runs alice's follow of plan 703: only her free keys are offered, the first chosen
        String shownKeys = Shown.text(keys.getWindow().getDecorView());
        // Keys show masked and are matched in that form: the free key must be offered, and the key
        // that runs the existing follow must not be.
        assertTrue(shownKeys, shownKeys.contains("c0ff****cc02"));
        assertFalse(shownKeys, shownKeys.contains("a1b2****ff00"));
        // Confirm goes on with the key chosen by default, since no row was tapped.
        keys.findViewById(R.id.tv_confirm).performClick();
        Activity start = app.follow(START, 15_000);
        String shownStart = Shown.text(start.getWindow().getDecorView());
        assertTrue(shownStart, shownStart.contains("Kestrel Capital"));
        // first picks the start button that is shown and laid out, because pager pages can share
        // view ids.
        first(start, R.id.tv_start_copy_trade).performClick();
        // After starting, the app moves to the my-copy-trade list; following that screen comes
        // before the server's follows are read.
        app.follow(MY_COPY_TRADE, 15_000);
        // Index 1 is the new follow: index 0 holds the follow the account already had, the one the
        // stop and edit tests read at index 0.
        JsonObject follow = follows("alice@example.com").get(1).getAsJsonObject();
        assertEquals("701", follow.get("master_plan_id").getAsString());
        // k102 is the first free key, the default pick, and no ratio was typed, so 0.9 is the
        // ratio the start screen sent on its own.
        assertEquals("k102", follow.get("api_service_id").getAsString());
        assertEquals("0.9", follow.get("follow_ratio").getAsString());
    }

    @Test
    public void job191_aTakeProfitBegunWithAPointLeavesTheNoticeAtItsDefault() throws Exception {
        // Goes straight to the start screen with the default key.
        btcSwingKeys().findViewById(R.id.tv_confirm).performClick();
        Activity start = app.follow(START, 15_000);
        // the first key of ".5"
        ((TextView) first(start, R.id.et_take_profit_money)).setText(".");
        assertEquals(start.getString(R.string.take_profit_money_notice, start.getString(R.string.default_text)),
                ((TextView) first(start, R.id.tv_take_profit_money_notice)).getText().toString());
    }

    @Test
    public void job191_aPrivatePlanAsksForItsInvitationCode() throws Exception {
        Activity search = searchPlans("eth trend");
        tap(row(search, R.id.lv_list, "ETH trend, invite only").findViewById(R.id.tv_copy_trade));
        app.run(500);
        // The invitation-code dialog is the latest dialog after the copy tap.
        Dialog code = ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.et_code)).setText("ELM2024");
        // A wrong code keeps the dialog open and makes its error view visible.
        code.findViewById(R.id.tv_ok).performClick();
        assertEquals(View.VISIBLE, code.findViewById(R.id.tv_error).getVisibility());
        ((TextView) code.findViewById(R.id.et_code)).setText("OAK2024");
        // After the right code, 500 ms lets the next dialog appear.
        code.findViewById(R.id.tv_ok).performClick();
        app.run(500);
        // The code dialog must be closed, and the newest dialog must be a different one that has
        // its own OK button.
        assertFalse(code.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    @Test
    public void job191_theServerRefusesAFollowLargerThanTheKeysBalance() throws Exception {
        Activity keys = btcSwingKeys();
        // the second free key holds 1500 USDT: 0.9 of a 50000 plan is beyond it
        Views.tap(row(keys, R.id.lv_list, "d00d****5603").findViewById(R.id.rl_root));
        keys.findViewById(R.id.tv_confirm).performClick();
        Activity start = app.follow(START, 15_000);
        first(start, R.id.tv_start_copy_trade).performClick();
        app.run(2000);
        // The toast text is compared in full, so any change to the server's wording fails this
        // check.
        assertEquals("Not enough balance on this API key", ShadowToast.getTextOfLatestToast());
        // Still one follow, the one the account had before, so a refused start records nothing.
        assertEquals(1, follows("alice@example.com").size());
    }

    @Test
    public void job192_keyListOffersTheFreeKeysAndDeletesOne() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The starter is given null as its second argument; the list it opens still offers only
        // keys that run nothing.
        PlatformAPIKeyListActivity.toChooseOrBindAPIKey(host, null);
        Activity keys = app.follow(KEY_LIST, 15_000);
        // The account has three keys bound and one of them runs a follow, so two rows are offered.
        assertEquals(rows(keys, R.id.lv_list).toString(), 2, rows(keys, R.id.lv_list).size());
        // The delete control sits inside the row; tap climbs to whichever view handles its click.
        tap(row(keys, R.id.lv_list, "d00d****5603").findViewById(R.id.tv_delete_api_key));
        app.run(2500);
        List<String> rows = rows(keys, R.id.lv_list);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("c0ff****cc02"));
        // Three bound keys less the deleted one leaves two on the server, while only one shows,
        // since the other runs the follow.
        assertEquals(2, mine("alice@example.com").getAsJsonArray("api_keys").size());
    }

    @Test
    public void job193_bindingAnOkxKeyAddsItToTheList() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformAPIKeyListActivity.toChooseOrBindAPIKey(host, null);
        Activity keys = app.follow(KEY_LIST, 15_000);
        keys.findViewById(R.id.tv_bind_new_api).performClick();
        Activity bind = app.follow(BIND, 15_000);
        // Choosing this exchange's API option makes the screen show an IP allowlist; 1500 ms lets
        // it arrive.
        bind.findViewById(R.id.rb_okx_api).performClick();
        app.run(1500);
        TextView ips = (TextView) first(bind, R.id.tv_ip_white_list);
        // The allowlist shown is compared in full and later must be stored unchanged with the new
        // key.
        assertEquals("203.0.113.10,203.0.113.11", ips.getText().toString());
        ((TextView) first(bind, R.id.et_input_account_name)).setText("desk");
        ((TextView) first(bind, R.id.et_input_api_key)).setText("feedbeef-0000-1111-2222-333344445555");
        ((TextView) first(bind, R.id.et_input_api_secret)).setText("secret");
        ((TextView) first(bind, R.id.et_input_api_secret_pwd)).setText("pass");
        // A successful bind ends on a key list, which follow takes again.
        first(bind, R.id.tv_bind).performClick();
        Activity list = app.follow(KEY_LIST, 15_000);
        String shown = Shown.text(list.getWindow().getDecorView());
        // The new key shows as its first four and last four characters around four stars, so
        // feedbeef-…-333344445555 becomes feed****5555.
        assertTrue(shown, shown.contains("feed****5555"));
        JsonArray bound = mine("alice@example.com").getAsJsonArray("api_keys");
        // The newly bound key is read from the end of the server's list, so binds must append.
        JsonObject added = bound.get(bound.size() - 1).getAsJsonObject();
        assertEquals("desk", added.get("remark").getAsString());
        assertEquals("203.0.113.10,203.0.113.11", added.get("ips").getAsString());
    }

    @Test
    public void job193_theSameKeyIsNotBoundTwice() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformAPIKeyListActivity.toPlatformAPIKeyList(host, null, null);
        app.follow(KEY_LIST, 15_000).findViewById(R.id.tv_bind_new_api).performClick();
        Activity bind = app.follow(BIND, 15_000);
        bind.findViewById(R.id.rb_okx_api).performClick();
        app.run(1500);
        ((TextView) first(bind, R.id.et_input_account_name)).setText("again");
        ((TextView) first(bind, R.id.et_input_api_key)).setText("c0ffee11-2233-4455-6677-8899aabbcc02");
        ((TextView) first(bind, R.id.et_input_api_secret)).setText("secret");
        ((TextView) first(bind, R.id.et_input_api_secret_pwd)).setText("pass");
        // This key's masked form, c0ff****cc02, is a key the account already has, so binding it
        // again must be refused.
        first(bind, R.id.tv_bind).performClick();
        app.run(2000);
        assertEquals("This API key is bound already", ShadowToast.getTextOfLatestToast());
        // Three keys remain, the count the account starts with, so the refused bind added none.
        assertEquals(3, mine("alice@example.com").getAsJsonArray("api_keys").size());
    }

    @Test
    public void job194_oauthHandsOffToTheExchangeAndBindsWithTheCodeItReturns() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformAPIKeyListActivity.toPlatformAPIKeyList(host, null, null);
        app.follow(KEY_LIST, 15_000).findViewById(R.id.tv_bind_new_api).performClick();
        Activity bind = app.follow(BIND, 15_000);
        // No API option is chosen here, and tapping bind starts an activity outside the app
        // instead of posting a key.
        first(bind, R.id.tv_bind).performClick();
        // Robolectric records activities the app starts; this takes the next one from the
        // application's shadow.
        Intent handOff = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("exchange", handOff.getData().getScheme());
        assertEquals("oauth_page", handOff.getData().getHost());
        // The state is kept so the return can echo it back; the forged-state test below shows that
        // a different state binds nothing.
        String state = handOff.getData().getQueryParameter("state");
        // The redirect address the exchange must call back, which the manifest check below
        // resolves.
        assertEquals("mytoken_oauth://okx_oauth_callback", handOff.getData().getQueryParameter("redirect_uri"));

        // the exchange's app sends the user back to the redirect address with the code and state
        Intent back = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mytoken_oauth://okx_oauth_callback?state=" + state + "&code=auth-code-1"));
        // Resolving the return intent through the package manager checks that the manifest routes
        // the redirect address to the bind screen.
        assertEquals(BIND, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(back, 0).activityInfo.name);
        // The bind screen is already running, so the return is handed to its onNewIntent instead
        // of starting a new screen.
        newIntent(bind, back);
        Activity list = app.follow(KEY_LIST, 15_000);
        // Binding must end on a key list screen other than the bind screen itself.
        assertTrue(list != bind);
        JsonArray bound = mine("alice@example.com").getAsJsonArray("api_keys");
        // Three keys before plus the one bound through OAuth makes four, and the fourth, at index
        // 3, is the new one.
        assertEquals(4, bound.size());
        // Keys bound this way carry a key value beginning with oauth-.
        assertTrue(bound.get(3).getAsJsonObject().get("key").getAsString().startsWith("oauth-"));
    }

    @Test
    public void job194_aRedirectWithAnotherStateBindsNothing() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformAPIKeyListActivity.toPlatformAPIKeyList(host, null, null);
        app.follow(KEY_LIST, 15_000).findViewById(R.id.tv_bind_new_api).performClick();
        Activity bind = app.follow(BIND, 15_000);
        // Starting the hand-off first puts the screen in the state of waiting for a return, which
        // then carries a state it never issued.
        first(bind, R.id.tv_bind).performClick();
        newIntent(bind, new Intent(Intent.ACTION_VIEW,
                Uri.parse("mytoken_oauth://okx_oauth_callback?state=forged&code=auth-code-1")));
        app.run(1500);
        // The failure message is compared with the resource string, and the count of three shows
        // nothing was bound.
        assertEquals(bind.getString(R.string.api_key_bind_failed3), ShadowToast.getTextOfLatestToast());
        assertEquals(3, mine("alice@example.com").getAsJsonArray("api_keys").size());
    }

    // ---- alice's follow of plan 703 (jobs 196-198) ----

    private static final String MY_DETAILS = "com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeDetailsActivity";

    /** Opens alice's copy trades and taps her running follow. */
    private Activity myFollowDetails() throws Exception {
        SignIn.as("alice@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeActivity.toMyCopyTrade(host);
        Activity mine = app.follow(MY_COPY_TRADE, 15_000);
        // tap on the row climbs to whichever view handles the row's click.
        tap(row(mine, R.id.lv_list, "Harbor Quant"));
        return app.follow(MY_DETAILS, 15_000);
    }

    @Test
    public void job196_copyTradeDetailShowsThePlanAndTheScaledPositions() throws Exception {
        Activity details = myFollowDetails();
        String shown = Shown.text(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Multi-coin market neutral"));
        // Resource strings are read through the activity, so the check follows the app's own
        // wording.
        assertTrue(shown, shown.contains(details.getString(R.string.following)));
        // 0.1 of 120000 USDT
        assertTrue(shown, shown.contains("12000"));
        // copying for 20 days: the count takes in the first day
        assertTrue(shown, shown.contains(details.getString(R.string.n_days, "21")));
        // Both open positions of the followed plan must be listed on the front page.
        assertTrue(shown, shown.contains("ETH-USDT-SWAP"));
        assertTrue(shown, shown.contains("SOL-USDT-SWAP"));
        // the orders the lead trader closed while alice followed
        ((android.support.v4.view.ViewPager) details.findViewById(R.id.vp_container)).setCurrentItem(1);
        // Page 1 of the pager lists the orders closed during the follow; it must show a fully
        // traded order and no canceled one.
        app.run(2000);
        String orders = Shown.text(details.getWindow().getDecorView());
        assertTrue(orders, orders.contains("BTC-USDT-SWAP"));
        assertTrue(orders, orders.contains(details.getString(R.string.trade_fully)) && !orders.contains(details.getString(R.string.canceled_order)));
    }

    @Test
    public void job197_editingTheFollowSavesTheNewTakeProfit() throws Exception {
        Activity details = myFollowDetails();
        // Editing reuses the start screen, and the button check below confirms it is labeled for
        // saving.
        details.findViewById(R.id.tv_edit_copy_trade).performClick();
        Activity edit = app.follow(START, 15_000);
        TextView save = (TextView) first(edit, R.id.tv_start_copy_trade);
        assertEquals(edit.getString(R.string.save_edit), save.getText().toString());
        ((TextView) first(edit, R.id.et_take_profit_money)).setText("900");
        // Saving returns to the follow's details screen, which follow waits for before the server
        // is read.
        save.performClick();
        app.follow(MY_DETAILS, 15_000);
        JsonObject follow = follows("alice@example.com").get(0).getAsJsonObject();
        assertEquals("900", follow.get("stop_profit_amount").getAsString());
        // Status 1 after an edit means the follow still runs, unlike status 2, which the stop test
        // expects.
        assertEquals(1, follow.get("status").getAsInt());
    }

    @Test
    public void job198_stoppingEndsTheFollowOnTheServer() throws Exception {
        Activity details = myFollowDetails();
        // Stopping asks for confirmation first; 300 ms lets the dialog show before its OK is
        // pressed.
        details.findViewById(R.id.tv_finish_copy_trade).performClick();
        app.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        app.run(2500);
        // The status updates in place on the same details screen, with no new screen followed.
        assertEquals(details.getString(R.string.finished2),
                ((TextView) details.findViewById(R.id.tv_status)).getText().toString());
        JsonObject follow = follows("alice@example.com").get(0).getAsJsonObject();
        // Status 2 is what a stopped follow holds on the server.
        assertEquals(2, follow.get("status").getAsInt());
    }

    // ---- lead trading: Carol leads plan 704 on key k301 (jobs 200-206) ----

    private static final String MY_LEAD = "com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeActivity";
    private static final String PLAN_DETAILS = "com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeProjectDetailsActivity";

    /**
     * Signs in as the lead-trading account and opens its lead-trade screen, given 30000 ms like
     * the main screen.
     */
    private Activity myLeadTrade() throws Exception {
        SignIn.as("carol@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeActivity.toMyLeadTrade(host);
        return app.follow(MY_LEAD, 30_000);
    }

    /**
     * Each call signs in and opens the lead-trade list afresh, then taps the plan's row to reach
     * its details.
     */
    private Activity carolsPlan() throws Exception {
        tap(row(myLeadTrade(), R.id.lv_list, "Carol's SOL momentum"));
        return app.follow(PLAN_DETAILS, 15_000);
    }

    /** The settings button of Carol's plan opens its edit screen. */
    private Activity editCarolsPlan() throws Exception {
        // The settings icon on the plan's details opens the edit screen taken by follow.
        carolsPlan().findViewById(R.id.iv_setting).performClick();
        return app.follow("com.welvivia.mytoken.copytrade.myleadtrade.EditLeadTradeProjectActivity", 15_000);
    }

    /** Fills the new plan's form (margins per follower from min to max, 40000 in all, 10 followers) and saves. */
    private static void savePlan(Activity create, String name, String introduction, String min, String max) {
        ((TextView) create.findViewById(R.id.et_set_project_name)).setText(name);
        ((TextView) create.findViewById(R.id.et_edit_lead_trade_project_introduce)).setText(introduction);
        ((TextView) create.findViewById(R.id.et_receive_rebates_address)).setText("T9yD14Nj9j7xAB4dbGeiX9h8unkKHxuWwf");
        ((TextView) create.findViewById(R.id.et_amount_upper_limit)).setText("40000");
        ((TextView) create.findViewById(R.id.et_user_min_limit)).setText(min);
        ((TextView) create.findViewById(R.id.et_user_max_limit)).setText(max);
        ((TextView) create.findViewById(R.id.et_set_copy_trade_user_count_limit)).setText("10");
        // Save is tapped only after every field is set; callers read the outcome through follow or
        // a toast.
        create.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void job200_applyingWithTheFourProofsIsReviewedIntoALeadTrader() throws Exception {
        // This account is signed in by phone number, and its copytrade data is later looked up by
        // its mobile field.
        Activity main = com.welvivia.mytoken.testing.Accounts.startSignedIn(app, "13800138000");
        openTab(main);
        // the tab's apply card
        Views.tap(main.findViewById(R.id.cl_apply_lead_trader));
        // The apply card opens a dialog whose OK leads to the application form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        app.run(1500);
        Activity apply = app.follow("com.welvivia.mytoken.copytrade.applyleadtrader.ApplyLeadTraderActivity", 15_000);
        // Each of the four proof images is set by tapping its slot and answering the picker that
        // slot opens.
        int[] proofs = {R.id.iv_apply_lead_trader_condition1, R.id.iv_apply_lead_trader_condition2,
                R.id.iv_apply_lead_trader_condition3, R.id.iv_apply_lead_trader_condition4};
        for (int proof : proofs) {
            apply.findViewById(proof).performClick();
            // pickPicture reads the picker intent that the click has just started, so it must run
            // straight after each click.
            pickPicture(apply);
            app.run(1500);
        }
        ((TextView) apply.findViewById(R.id.et_area_code)).setText("86");
        ((TextView) apply.findViewById(R.id.et_phone_number)).setText("13800138000");
        ((TextView) apply.findViewById(R.id.et_trade_style)).setText("Swing trades on majors");
        apply.findViewById(R.id.tv_apply).performClick();
        // A submitted application lands on the checking screen.
        app.follow("com.welvivia.mytoken.copytrade.applyleadtrader.ApplyLeadTraderCheckingActivity", 15_000);
        JsonObject application = AppTestRule.server().state().account("mobile", "13800138000")
                .getAsJsonObject("copytrade").getAsJsonObject("application");
        // The area code and number are stored joined with no separator: 86 followed by the typed
        // number.
        assertEquals("8613800138000", application.get("tel").getAsString());
        // The proof pictures were uploaded, so the stored picture value points into the server's
        // uploads path.
        assertTrue(application.get("social_pic").getAsString().contains("/uploads/"));

        // once reviewed (review_seconds of the data set), the same entry shows the result
        Thread.sleep(3000);
        // The starter is called on whichever screen is now in front, taken from the rule.
        com.welvivia.mytoken.copytrade.applyleadtrader.ApplyLeadTraderAgreementDialog.toApplyLeadTrader(app.activity());
        Activity result = app.follow("com.welvivia.mytoken.copytrade.applyleadtrader.ApplyLeadTraderResultActivity", 15_000);
        // The result screen must show the approved text once the review time has passed.
        assertEquals(result.getString(R.string.result_approved), ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void job201_myLeadTradingShowsTheOverviewAndMyPlans() throws Exception {
        Activity lead = myLeadTrade();
        assertEquals("1", ((TextView) lead.findViewById(R.id.tv_current_followers)).getText().toString());
        // Two followers in all with one still copying, which agrees with the copying and finished
        // pages checked in the follower list test.
        assertEquals("2", ((TextView) lead.findViewById(R.id.tv_followers)).getText().toString());
        assertEquals("1500", ((TextView) lead.findViewById(R.id.tv_current_assets)).getText().toString());
        assertEquals("Carol", ((TextView) lead.findViewById(R.id.tv_name)).getText().toString());
        // All shown plan rows are joined, so a single contains check covers the whole list.
        String plans = String.join("\n", rows(lead, R.id.lv_list));
        assertTrue(plans, plans.contains("Carol's SOL momentum"));
    }

    @Test
    public void job202_aNewPlanOnAFreeKeyGoesToReview() throws Exception {
        Activity lead = myLeadTrade();
        // A new plan starts from key choice, where only keys running no plan are offered.
        lead.findViewById(R.id.tv_new_project).performClick();
        Activity keys = app.follow(KEY_LIST, 15_000);
        List<String> offered = rows(keys, R.id.lv_list);
        // k301 runs plan 704
        assertEquals(offered.toString(), 1, offered.size());
        // The single key offered is the account's other key, shown masked.
        assertTrue(offered.get(0), offered.get(0).contains("ca80****6602"));
        keys.findViewById(R.id.tv_confirm).performClick();
        Activity create = app.follow("com.welvivia.mytoken.copytrade.myleadtrade.CreateLeadTradeProjectActivity", 15_000);
        // Smallest margin 50 below largest 4000, so the form is accepted.
        savePlan(create, "Carol's BTC carry", "Funding-rate carry on BTC.", "50", "4000");
        // An accepted plan ends on the review result screen.
        Activity result = app.follow("com.welvivia.mytoken.copytrade.myleadtrade.LeadTreadProjectReviewResultActivity", 15_000);
        assertNotNull(result);
        // The lead-trade list is opened afresh, so the new plan must come back from the server.
        lead = myLeadTrade();
        String plans = String.join("\n", rows(lead, R.id.lv_list));
        assertTrue(plans, plans.contains("Carol's BTC carry"));
    }

    @Test
    public void job202_aPlanWhoseLargestMarginIsBelowTheSmallestIsRefused() throws Exception {
        SignIn.as("carol@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The create screen is started directly with key k302, skipping key choice.
        com.welvivia.mytoken.copytrade.myleadtrade.CreateLeadTradeProjectActivity.toCreateLeadTradeProject(host, "k302", "OKX");
        Activity create = app.follow("com.welvivia.mytoken.copytrade.myleadtrade.CreateLeadTradeProjectActivity", 15_000);
        // A smallest margin of 500 above a largest of 100 breaks the order the form requires.
        savePlan(create, "Upside down", "Limits the wrong way round.", "500", "100");
        app.run(2000);
        assertEquals("The largest margin must be above the smallest", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the entered values can be corrected.
        assertFalse(create.isFinishing());
    }

    @Test
    public void job203_planDetailShowsItsFollowersMarginAndStatus() throws Exception {
        Activity plan = carolsPlan();
        String shown = Shown.text(plan.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Carol's SOL momentum"));
        // in_effect is the status text the running plan must show.
        assertTrue(shown, shown.contains(plan.getString(R.string.in_effect)));
        // The plan's details show the key unmasked, unlike the masked key lists.
        assertTrue(shown, shown.contains("ca801aaa-1111-2222-3333-444455556601"));
        // The settings icon that editCarolsPlan taps must be visible on this screen.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.iv_setting).getVisibility());
    }

    @Test
    public void job203_planDetailOpenedAgainForAnotherPlanShowsThatPlan() throws Exception {
        Activity plan = carolsPlan();
        // Carol leads a second plan
        JsonObject second = planOnServer("704").deepCopy();
        second.addProperty("id", "790");
        second.addProperty("plan_name", "Carol's ETH carry");
        com.welvivia.mytoken.stubserver.Store.of(AppTestRule.server().state())
                .shared("copytrade_plans", JsonArray::new).add(second);
        // The writes below must follow, one for one and with the same types, the order in which
        // the bean's CREATOR reads them, or its fields shift.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeString("790");
        parcel.writeString("Carol's ETH carry");
        parcel.writeString("OKX");
        parcel.writeInt(1);
        parcel.writeLong(0);
        parcel.writeString("0");
        parcel.writeString("0");
        parcel.writeString("0");
        // Rewinds to the start so createFromParcel reads from the first value written.
        parcel.setDataPosition(0);
        // The second plan's details are started from the details screen already showing the first
        // plan.
        com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeProjectDetailsActivity.toMyLeadTradeProjectDetails(plan,
                com.welvivia.mytoken.model.MyLeadTradeProjectListBean.MyLeadTradeProjectBean.CREATOR.createFromParcel(parcel));
        // The parcel goes back to the pool once the bean is built from it.
        parcel.recycle();
        app.follow(PLAN_DETAILS, 15_000);
        app.run(1500);
        // The screen in front must show the second plan's name and not the first plan's.
        assertEquals("Carol's ETH carry", ((TextView) app.activity().findViewById(R.id.tv_project_name)).getText().toString());
    }

    @Test
    public void job204_editingAPlanMakesItInviteOnlyWithTheCodesGenerated() throws Exception {
        Activity edit = editCarolsPlan();
        ((TextView) edit.findViewById(R.id.et_set_copy_trade_user_count_limit)).setText("30");
        ((android.widget.CompoundButton) edit.findViewById(R.id.rb_need_invite_code)).setChecked(true);
        ((TextView) edit.findViewById(R.id.et_invite_code_count)).setText("2");
        // Generating fills the code list from the count typed above; that text is kept to compare
        // with what is saved.
        edit.findViewById(R.id.tv_generate_invite_code).performClick();
        String codes = ((TextView) edit.findViewById(R.id.tv_invite_code_list)).getText().toString();
        edit.findViewById(R.id.tv_save).performClick();
        app.follow(PLAN_DETAILS, 15_000);
        JsonObject plan = planOnServer("704");
        assertEquals("30", plan.get("max_user_num").getAsString());
        assertEquals(1, plan.get("is_private").getAsInt());
        // max_user_num takes the typed 30, is_private becomes 1, and the codes are stored exactly
        // as the screen showed them.
        assertEquals(codes, plan.get("private_code").getAsString());
    }

    @Test
    public void job204_aCountThatDeletingWouldLeaveAtZeroKeepsItsDigit() throws Exception {
        Activity edit = editCarolsPlan();
        ((android.widget.CompoundButton) edit.findViewById(R.id.rb_need_invite_code)).setChecked(true);
        android.widget.EditText count = (android.widget.EditText) edit.findViewById(R.id.et_invite_code_count);
        count.setText("10");
        // Deleting the first digit of 10 would leave 0, so the field must refuse the edit and keep
        // 10.
        count.getText().delete(0, 1);
        assertEquals("10", count.getText().toString());
        edit.findViewById(R.id.tv_generate_invite_code).performClick();
        String codes = ((TextView) edit.findViewById(R.id.tv_invite_code_list)).getText().toString();
        // The codes are separated by commas, so ten codes split into ten parts.
        assertEquals(codes, 10, codes.split(",").length);
    }

    @Test
    public void job204_takingAPlanOfflineEndsItsListing() throws Exception {
        Activity edit = editCarolsPlan();
        edit.findViewById(R.id.tv_offline).performClick();
        // 300 ms lets the confirmation show; it is a MaterialDialog, and its positive button
        // confirms.
        app.run(300);
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Confirming returns to the plan details, whose status must read offline.
        Activity plan = app.follow(PLAN_DETAILS, 15_000);
        assertEquals(plan.getString(R.string.offline2), ((TextView) plan.findViewById(R.id.tv_status)).getText().toString());
        // Status 2 marks the plan as offline on the server.
        assertEquals(2, planOnServer("704").get("status").getAsInt());
    }

    @Test
    public void job205_commissionsListTheLastThirtyDaysRewards() throws Exception {
        carolsPlan().findViewById(R.id.tv_commission_data).performClick();
        Activity commissions = app.follow("com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeCommissionsActivity", 15_000);
        String shown = Shown.text(commissions.getWindow().getDecorView());
        // The commission rate shows as a percentage.
        assertTrue(shown, shown.contains("10%"));
        // At least two reward rows are required, not exactly two, so further rewards in range
        // still pass.
        assertTrue(rows(commissions, R.id.lv_list).toString(), rows(commissions, R.id.lv_list).size() >= 2);
    }

    @Test
    public void job206_followersAreSplitIntoCopyingAndFinished() throws Exception {
        carolsPlan().findViewById(R.id.tv_follower_list).performClick();
        Activity followers = app.follow("com.welvivia.mytoken.copytrade.myleadtrade.MyCopyTraderListActivity", 15_000);
        List<View> lists = new ArrayList<>();
        // Each pager page has its own list with the same id, so all of them are gathered rather
        // than only the first shown.
        collect(followers.getWindow().getDecorView(), R.id.lv_list, lists);
        List<String> pages = new ArrayList<>();
        for (View list : lists) pages.add(Shown.text(list));
        assertTrue(pages.toString(), pages.stream().anyMatch(p -> p.contains("Nora") && !p.contains("Ivan")));
        // One follower must appear only on one page and the other only on another, which holds
        // whatever the order of the pages.
        assertTrue(pages.toString(), pages.stream().anyMatch(p -> p.contains("Ivan") && !p.contains("Nora")));
    }

    // ---- looking at screens and the server ----

    /** Answers the picture picker the screen opened with a picture file, as a gallery would. */
    private static void pickPicture(Activity activity) throws Exception {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        // Takes the next activity started for a result, which must be a pick action.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The file name carries the request code, so each proof slot writes its own file in the
        // cache directory.
        java.io.File picture = new java.io.File(activity.getCacheDir(), "proof-" + pick.requestCode + ".png");
        // A small 40 by 30 bitmap filled with one color is enough to write a readable PNG.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri to the screen's onActivityResult under the
        // picker's request code.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Hands an intent to a running single-task activity, as the system does when it is started again. */
    private static void newIntent(Activity activity, Intent intent) {
        // onNewIntent is protected, so it is called through Robolectric's reflection helper;
        // ClassParameter names the Intent type so the right method is found.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onNewIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, intent));
    }

    /** The user's copy-trade object on the stand-in server. */
    private static JsonObject mine(String email) throws Exception {
        // The account is looked up by its email field; if it has no copytrade member,
        // getAsJsonObject returns null and the caller's next call fails.
        return AppTestRule.server().state().account("email", email).getAsJsonObject("copytrade");
    }

    /** A plan as the stand-in server keeps it now. */
    private static JsonObject planOnServer(String id) throws Exception {
        JsonArray plans = com.welvivia.mytoken.stubserver.Store.of(AppTestRule.server().state())
                .shared("copytrade_plans", JsonArray::new);
        // Ids are compared as strings, so a plan id must be given as text.
        for (JsonElement plan : plans) {
            if (id.equals(plan.getAsJsonObject().get("id").getAsString())) return plan.getAsJsonObject();
        }
        // A missing plan fails the test with its id instead of returning null.
        throw new AssertionError("no plan " + id);
    }

    private static JsonArray follows(String email) throws Exception {
        // The tests here read the account's earlier follow at index 0 and a newly started one at
        // index 1.
        return mine(email).getAsJsonArray("follows");
    }

    /** The first shown view of this id (pages of a pager share ids; the page in front is laid out). */
    private static View first(Activity activity, int id) {
        // Gathers every view with the id in tree order, then prefers the first that is shown and
        // has been laid out with a width above zero.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        for (View view : found) {
            if (view.isShown() && view.getWidth() > 0) return view;
        }
        // If none is shown but some exist, the first found is used; with none at all the assertion
        // fails naming the id.
        assertFalse("no view " + id, found.isEmpty());
        return found.get(0);
    }

    private static void collect(View view, int id, List<View> out) {
        // The view is checked before its children, so the order is depth first from the root, the
        // order first relies on.
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The texts of each row a list shows (rows of no height are hidden). */
    private static List<String> rows(Activity activity, int listId) {
        // The list is found through first, so a hidden page's list with the same id is passed
        // over.
        RecyclerView list = (RecyclerView) first(activity, listId);
        List<String> out = new ArrayList<>();
        // getChildCount counts only the rows the RecyclerView has laid out, not every item of its
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows of no height, or with no text at all, are left out.
            if (row.getHeight() > 0 && !Shown.texts(row).isEmpty()) out.add(Shown.text(row));
        }
        return out;
    }

    /** The shown row of a list that holds this text. */
    private static View row(Activity activity, int listId, String text) {
        RecyclerView list = (RecyclerView) first(activity, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows with height are searched, and the first whose text holds the given words
            // wins.
            if (row.getHeight() > 0 && Shown.text(row).contains(text)) return row;
        }
        // The failure message lists the rows that were seen, which shows what the list held
        // instead.
        throw new AssertionError("no row with " + text + " in " + rows(activity, listId));
    }

    /** Taps a view as a finger would: the nearest view from it up that handles clicks. */
    private static void tap(View view) {
        View target = view;
        // The climb stops at the first view with a click listener, or at the top view, whose
        // parent is not a View.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        assertNotNull(target);
        // If nothing up the chain has a listener, the top view gets the click and it has no
        // effect.
        target.performClick();
    }
}
