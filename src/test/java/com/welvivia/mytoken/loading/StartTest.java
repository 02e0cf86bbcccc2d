/*
 * Exercises cold start on a fresh install and on later launches against the stub server. The first
 * launch must log the device in, store the token and cache the config lists before reaching the
 * first-run setting screen; later launches show the splash ad within its daily limit; and the
 * setting screen's choices must reach the next config request. Each launch runs through
 * AppTestRule's launch and follow. Results are read from the server's recorded calls and from the
 * app's local stores: preferences, TokenManager and the cached lists of the model classes.
 * clickText and find locate views by shown text for taps inside popups, where rows have no ids.
 */
package com.welvivia.mytoken.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.loading.radio.CurrencyRadioGroup;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.stubserver.Call;
import com.welvivia.mytoken.stubserver.DataSet;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-3: cold start with auto login and config caching, splash ad, first-run setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /**
     * Screens are named by class-name string, which follow matches.
     */
    private static final String INIT_SETTING = "com.welvivia.mytoken.loading.InitSettingActivity";
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";
    private static final String LOADING = "com.welvivia.mytoken.LoadingActivity";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/start"));

    @Test
    public void job1_coldStartLogsDeviceInAndCachesConfig() throws Exception {
        app.launch();
        app.follow(INIT_SETTING, 30_000);

        List<Call> logins = AppTestRule.server().calls("user/login");
        // Exactly one login call is expected, and it has type 2.
        assertEquals(1, logins.size());
        assertEquals("2", logins.get(0).param("type"));
        User user = User.getLoginUser();
        assertNotNull(user);
        // The udid the app sent is stored as a device in the server state, so the login reached
        // the server and was recorded there.
        assertEquals(logins.get(0).param("udid"), AppTestRule.server().state().device(logins.get(0).param("udid"))
                .get("udid").getAsString());
        // The token saved locally starts with t, the user id and x, which ties it to the user who
        // logged in.
        assertTrue(TokenManager.getLocalToken().startsWith("t" + user.userId + "x"));
        // config, currencies, quote groups (and the ad tab of place 35), K-line periods, asset switches
        assertEquals(AppTestRule.server().state().wssHost, ConfigData.getLocalConfig().wsHost);
        assertEquals(DataSet.readArray("legal_currencies").size(), LegalCurrencyList.getLocalCurrency().size());
        assertTrue(names(CoinGroupList.getLocalGroupList()).contains("Market Cap"));
        assertEquals("Earn", CoinGroupList.getLocalAdTabList().get(0).name);
        JsonArray periods = DataSet.readArray("kline_periods");
        // The K-line periods are cached as a JSON string preference, and its array length must
        // equal the data set's.
        assertEquals(periods.size(), new com.google.gson.JsonParser()
                .parse(PreferenceUtils.getPrefString("klinePeriodsConfig", "[]")).getAsJsonArray().size());
        assertEquals(1, AppTestRule.server().calls("asset/getassetconfig").size());
        // The first-load flag is already cleared by the time the setting screen opens.
        assertTrue(SettingHelper.isFirstLoad() == false);
    }

    @Test
    public void job2_secondStartShowsSplashAdWithCountdownAndSkip() throws Exception {
        app.launch();
        // The first launch runs through to the main screen, so the next launch finds a saved user
        // and token.
        app.follow(MAIN, 60_000);
        app.run(1500);
        // the first start's lists (the Market Cap page's tabs too) are answered, and no library fails: no toast at all
        assertEquals(ShadowToast.getTextOfLatestToast(), 0, ShadowToast.shownToastCount());
        // the next cold start: saved user and token, so the splash asks for its ad
        Activity splash = app.launch();
        app.run(1500);
        // Exactly one ad config request in total: the first launch did not ask for the ad.
        assertEquals(1, AppTestRule.server().calls("config/appadconfig").size());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.img_ad).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_skip).getVisibility());
        // The countdown label is the skip text, a space, and a single digit from 1 to 3.
        assertTrue(((TextView) splash.findViewById(R.id.tv_count_down)).getText().toString()
                .matches(splash.getString(R.string.skip) + " [1-3]"));
        // The ad's count for the day is 1 after this one showing.
        assertEquals(1, PreferenceUtils.getPrefInt("AD_SPLASH_TIMES", 0));
        app.save(splash);

        splash.findViewById(R.id.layout_skip).performClick();
        // Skip starts the main screen, read here as the next start intent the application
        // recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
    }

    @Test
    public void splashAdShowsAtMostItsTimesADayAndItsTapOpensItsLink() throws Exception {
        app.launch();
        app.follow(MAIN, 30_000);
        // The loop count comes from the first splash ad's daily limit in the data set, not from a
        // fixed number.
        int times = DataSet.readObject("ads").getAsJsonArray("splash").get(0).getAsJsonObject().get("times").getAsInt();
        // The first launch shows no ad, so each loop launch is one showing; with times 3, launches
        // two to four show it, and the fifth asks again but hides it.
        for (int i = 0; i < times; i++) {
            app.launch();
            app.follow(MAIN, 30_000);
        }
        Activity splash = app.launch();
        app.run(1500);
        assertEquals(times + 1, AppTestRule.server().calls("config/appadconfig").size());
        assertEquals(View.GONE, splash.findViewById(R.id.img_ad).getVisibility());

        // a new day: the ad shows again; a tap on it opens the main screen with the ad's link
        PreferenceUtils.setPrefString("AD_SPLASH_DAY", "2000-01-01");
        splash = app.launch();
        app.run(1500);
        splash.findViewById(R.id.img_ad).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        // The ad's link reaches the main screen in the tagAdLink extra, and the splash finishes
        // itself.
        assertEquals("mytoken://toMain?pageTab=news", next.getStringExtra("tagAdLink"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void job3_firstRunSettingPicksLanguageCurrencyAndColour() throws Exception {
        app.launch();
        Activity setting = app.follow(INIT_SETTING, 30_000);

        // language: the picker lists the languages; Japanese re-reads the screen's texts
        setting.findViewById(R.id.layoutCountry).performClick();
        // The language picker is a PopupWindow, found as the application's latest popup rather
        // than through the activity.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        clickText(picker.getContentView(), "日本語");
        app.run(1000);
        assertEquals("ようこそ", ((TextView) setting.findViewById(R.id.tvWelcome)).getText().toString());
        // The last currency-list request after the switch carries ja_JP, so changing the language
        // also requests the currencies again.
        assertEquals("ja_JP", AppTestRule.server().calls("ticker/legalcurrencylist")
                .get(AppTestRule.server().calls("ticker/legalcurrencylist").size() - 1).param("language"));

        // pricing currency and colour, as a person taps them
        CurrencyRadioGroup currencies = setting.findViewById(R.id.currencyGroup);
        // The group has one child per legal currency in the data set, and index 1 is expected to
        // be CNY.
        assertEquals(DataSet.readArray("legal_currencies").size(), currencies.childLayout.getChildCount());
        currencies.childLayout.getChildAt(1).performClick();
        assertEquals("CNY", SettingHelper.getSelectCurrency().currency);
        // Red-up colouring starts off, and a tap on the colour row turns it on.
        assertTrue(!User.isRedUp());
        setting.findViewById(R.id.layoutRed).performClick();
        assertTrue(User.isRedUp());

        // the agreement line opens the privacy policy
        setting.findViewById(R.id.tv_agreement).performClick();
        assertEquals("com.welvivia.mytoken.account.PrivacyPolicyActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        setting.findViewById(R.id.tvComeIn).performClick();
        app.follow(MAIN, 30_000);
        // The last appconfig call, made on entering, carries the chosen currency and language.
        Call config = AppTestRule.server().calls("config/appconfig").get(AppTestRule.server().calls("config/appconfig").size() - 1);
        assertEquals("CNY", config.param("legal_currency"));
        assertEquals("ja_JP", config.param("language"));
    }

    @Test
    public void job3_enterTappedBeforeTheScreensOwnTapShowsTheSettingsAndStays() throws Exception {
        // Starts the setting screen directly rather than through launch, so its own delayed first
        // tap is still pending when enter is tapped.
        Activity setting = app.start(c -> c.startActivity(new Intent(c, InitSettingActivity.class)));
        // a person taps enter at once; the screen's own first tap (posted after 500 ms) must not leave
        setting.findViewById(R.id.tvComeIn).performClick();
        app.run(1000);
        // No activity has started and the screen is not finishing, even with the early tap and the
        // posted one both handled.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(setting.isFinishing());
    }

    /**
     * Gathers the group names so the list can be checked by name with contains.
     */
    private static List<String> names(List<CoinGroup> groups) {
        List<String> names = new java.util.ArrayList<>();
        for (CoinGroup group : groups) {
            names.add(group.name);
        }
        return names;
    }

    /** Clicks the view holding a TextView with this text (or the text view itself if it is the clickable one). */
    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        // Climbs to the first ancestor with a click listener, stopping at the root if none has
        // one.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * string; contentEquals compares with any CharSequence, including spanned text. Returns null
     * when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
