/*
 * Checks the settings reached from 'Me': language, pricing currency, default home page, theme,
 * rise and fall colours, time base, asset masking and push switches. Each test changes a setting
 * through the screens. It then looks for the result, where it applies, in three places: the label
 * on 'Me', the stub server's account state, and the parameters of the latest request to a path,
 * found by lastCall. Some results are read straight from app-side stores such as PreferenceUtils,
 * User, SettingInstance and AppCompatDelegate. Several tests leave and reopen a screen to show
 * that the choice is kept.
 */
package com.welvivia.mytoken.account.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.LanguageSettingActivity;
import com.welvivia.mytoken.account.ChooseHomeActivity;
import com.welvivia.mytoken.account.Me;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.account.RateSettingActivity;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.account.setting.push.PushMainSettingActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.stubserver.Call;
import com.welvivia.mytoken.stubserver.StandInServer;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 142-149: the settings reached from the 'Me' screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingJobsTest {
    /**
     * JUnit builds a new rule for each test method, so every test starts its own app run; the File
     * given to saveScreens names this class's own directory under target/screens.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/settings"));

    private static State state() throws Exception {
        return AppTestRule.server().state();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The newest call the app made to this path. */
    private static Call lastCall(String path) throws Exception {
        // Fails with a message naming the path when no call was made; otherwise returns the last
        // entry, e.g. index 2 when there are three calls.
        List<Call> calls = AppTestRule.server().calls(path);
        assertFalse("no call to " + path, calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    private Activity aliceOnMe() throws Exception {
        return Me.logIn(app, Me.open(app), "alice@example.com", "alice-pass-1");
    }

    @Test
    public void job142_languageSwitchShowsScreensInChosenLanguage() throws Exception {
        Activity profile = Me.open(app);
        profile.findViewById(R.id.ll_language).performClick();
        Activity language = app.follow(LanguageSettingActivity.class.getName(), 10_000);
        RecyclerView list = language.findViewById(R.id.rv_language);
        // Row 1 of the language list is picked, then the title in the action bar's custom view is
        // tapped to leave the screen and return to 'Me'.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AppCompatActivity) language).getSupportActionBar().getCustomView().findViewById(R.id.tv_title).performClick();
        profile = app.follow(ProfileActivity.class.getName(), 10_000);
        assertEquals("简体中文", text(profile, R.id.tv_language_value));
        // The string resource now resolves in Chinese, and the next currency-list request carries
        // language zh_CN.
        assertEquals("语言设置", profile.getString(R.string.language_setting));
        assertEquals("zh_CN", lastCall("ticker/legalcurrencylist").param("language"));
    }

    @Test
    public void job143_pricingCurrencyIsUsedForThePricesAsked() throws Exception {
        Activity profile = Me.open(app);
        profile.findViewById(R.id.ll_price_show).performClick();
        Activity price = app.follow(PriceSettingActivity.class.getName(), 20_000);
        RecyclerView list = price.findViewById(R.id.rv_price);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // Row 2 must be the euro entry; tapping its check mark updates the current-choice text at
        // once, before the clock runs.
        View euro = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Euro", ((TextView) euro.findViewById(R.id.tv_name)).getText().toString());
        euro.findViewById(R.id.img_check).performClick();
        assertEquals(price.getString(R.string.price_select_tips, "Euro"), text(price, R.id.tv_current));
        app.run(2000);
        // After the clock runs, the latest appconfig request must carry EUR as legal_currency.
        assertEquals("EUR", lastCall("config/appconfig").param("legal_currency"));
        price.onBackPressed();
        profile = app.follow(ProfileActivity.class.getName(), 20_000);
        assertEquals("Euro", text(profile, R.id.tv_price_tag));
    }

    @Test
    public void job144_defaultHomePageIsChosenAndKept() throws Exception {
        Activity profile = aliceOnMe();
        profile.findViewById(R.id.ll_home_choose).performClick();
        Activity choose = app.follow(ChooseHomeActivity.class.getName(), 20_000);
        choose.findViewById(R.id.rl_news_fast).performClick();
        app.run(2000);
        // The news-flash choice is sent as type 5, kept on the server as index_config and stored
        // locally under SELECT_HOME_KEY; the 1 passed to getPrefInt is only the default for a
        // missing key.
        assertEquals("5", lastCall("common/indexconfig").param("type"));
        assertEquals(5, state().account("email", "alice@example.com").get("index_config").getAsInt());
        assertEquals(5, PreferenceUtils.getPrefInt(ChooseHomeActivity.SELECT_HOME_KEY, 1));
        // The label joins the news and news-flash strings with a hyphen and must appear both here
        // and on 'Me'.
        String name = choose.getString(R.string.choose_news) + "-" + choose.getString(R.string.news_fast);
        assertEquals(name, text(choose, R.id.tv_content));
        choose.onBackPressed();
        profile = app.follow(ProfileActivity.class.getName(), 20_000);
        assertEquals(name, text(profile, R.id.tv_home_choose));
    }

    @Test
    public void job145_themeCyclesToNightAndRecreatesTheScreen() throws Exception {
        Activity profile = Me.open(app);
        assertEquals(profile.getString(R.string.app_theme_day), text(profile, R.id.tv_night_mode_switch));
        profile.findViewById(R.id.ll_night_mode).performClick();
        // The theme change recreates the profile screen, so it is followed again before the night
        // mode and label are checked.
        profile = app.follow(ProfileActivity.class.getName(), 30_000);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(profile.getString(R.string.app_theme_night), text(profile, R.id.tv_night_mode_switch));
        // the main screen behind is recreated too: the favourites page it drops stops listening (its
        // tick callback would throw, and each throw fails the list socket, which then reconnects)
        int handshakes = AppTestRule.server().calls(StandInServer.TICKER_SOCKET_PATH).size();
        app.run(10_000);
        assertTrue(AppTestRule.server().calls(StandInServer.TICKER_SOCKET_PATH).size() < handshakes + 5);
    }

    @Test
    public void job146_riseFallColoursAreSwapped() throws Exception {
        Activity profile = Me.open(app);
        // The label is chosen from the value before the tap: if red meant up before, the label
        // must now read red down, green up.
        boolean redUp = User.isRedUp();
        profile.findViewById(R.id.ll_up_down).performClick();
        assertEquals(!redUp, User.isRedUp());
        assertEquals(profile.getString(redUp ? R.string.red_down_green_up : R.string.red_up_green_down),
                text(profile, R.id.tv_up_down_value));
    }

    @Test
    public void job147_changeBaseSwitchesBetweenUtc8AndUtc0() throws Exception {
        Activity profile = Me.open(app);
        // The time base must differ after one tap; a new value of 0 expects the Beijing label and
        // any other value the international one.
        int before = SettingInstance.getRateSetting();
        profile.findViewById(R.id.ll_open_time).performClick();
        int after = SettingInstance.getRateSetting();
        assertNotEquals(before, after);
        assertEquals(profile.getString(after == 0 ? R.string.bj_01 : R.string.international_01),
                text(profile, R.id.tv_open_time_value));
        // the next request asks for changes on the new base
        profile.findViewById(R.id.ll_language).performClick();
        // The language screen is opened and left unchanged only to make 'Me' send a fresh
        // currency-list request, whose utc8 parameter must equal the new setting.
        app.follow(LanguageSettingActivity.class.getName(), 10_000);
        ((AppCompatActivity) app.activity()).getSupportActionBar().getCustomView().findViewById(R.id.tv_title).performClick();
        app.follow(ProfileActivity.class.getName(), 10_000);
        assertEquals(String.valueOf(after), lastCall("ticker/legalcurrencylist").param("utc8"));
    }

    @Test
    public void job147_rateSettingDetailsExplainTheirOwnBase() throws Exception {
        // Opens the rate screen directly through app.start and toRateSetting; each detail icon
        // must show a dialog whose text contains its own explanation string.
        Activity rates = app.start(RateSettingActivity::toRateSetting);
        rates.findViewById(R.id.iv_bj_detail).performClick();
        assertTrue(Shown.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(rates.getString(R.string.bj_0_detail)));
        rates.findViewById(R.id.iv_international_detail).performClick();
        assertTrue(Shown.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(rates.getString(R.string.international_0_detail)));
    }

    @Test
    public void job148_assetAmountsAreMaskedAndShownAgain() throws Exception {
        Activity profile = aliceOnMe();
        String shown = text(profile, R.id.tv_total_assert);
        profile.findViewById(R.id.img_hide_show).performClick();
        // The masked text is the total label, two spaces and the hide tip; a second tap must
        // restore exactly the text seen before.
        String hidden = profile.getString(R.string.asset_total_value) + "  " + profile.getString(R.string.asset_hide_tip);
        assertEquals(hidden, text(profile, R.id.tv_total_assert));
        profile.findViewById(R.id.img_hide_show).performClick();
        assertEquals(shown, text(profile, R.id.tv_total_assert));
    }

    @Test
    public void job149_pushSwitchIsSentWhenLeavingAndKept() throws Exception {
        Activity profile = aliceOnMe();
        profile.findViewById(R.id.ll_message).performClick();
        Activity push = app.follow(PushMainSettingActivity.class.getName(), 20_000);
        RecyclerView list = push.findViewById(R.id.rvData);
        // Row 2 is the breaking-news switch, on at first; once the screen is left, the server must
        // store false under key 21 of push_open.
        View breaking = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Breaking news", ((TextView) breaking.findViewById(R.id.tvName)).getText().toString());
        Switch open = breaking.findViewById(R.id.switchOpen);
        assertTrue(open.isChecked());
        open.performClick();
        push.onBackPressed();
        profile = app.follow(ProfileActivity.class.getName(), 20_000);
        assertFalse(state().account("email", "alice@example.com").getAsJsonObject("push_open").get("21").getAsBoolean());
        profile.findViewById(R.id.ll_message).performClick();
        push = app.follow(PushMainSettingActivity.class.getName(), 20_000);
        list = push.findViewById(R.id.rvData);
        // Reopening the screen reads the switch back as off, so the choice is kept.
        assertFalse(((Switch) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switchOpen)).isChecked());
    }
}
