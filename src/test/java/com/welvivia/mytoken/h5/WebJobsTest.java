package com.welvivia.mytoken.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.AccountInfoActivity;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.investment.InvestmentActivity;
import com.welvivia.mytoken.quote.detail.WebInfoActivity;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.SignIn;
import com.welvivia.mytoken.testing.Views;
import com.quavetia.sai.jonsnow.GeorgeRRMartin;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 226, 227 and 229: the in-app browser, the bridge its pages call and the web store it reads. Robolectric's WebView neither
 * fetches a page nor runs its scripts: what the browser is told to load is checked, and the bridge
 * is called the way a page's script reaches it, through the prompt the chrome client answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJobsTest {
    /** A page of the app's own site. */
    private static final String OWN_PAGE = "https://h5.mytoken.example/campaign?id=5&language=xx";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/web"));

    @Test
    public void job226_browserLoadsAnOwnPageWithTheAppsSettingsInPlaceOfItsOwn() throws Exception {
        H5WebInfoActivity browser = open(OWN_PAGE, "Campaign");
        Uri loaded = Uri.parse(shadowOf(browser.getWebview()).getLastLoadedUrl());
        assertEquals("h5.mytoken.example", loaded.getHost());
        assertEquals("5", loaded.getQueryParameter("id"));
        assertEquals(browser.getString(R.string.language), loaded.getQueryParameter("language"));
        assertEquals("0", loaded.getQueryParameter("colormodel"));
        assertEquals("3.4.4", loaded.getQueryParameter("version"));
        assertTrue(Views.texts(browser).contains("Campaign"));
    }

    @Test
    public void job226_browserKeepsThePortAndRouteOfAnOwnPage() throws Exception {
        H5WebInfoActivity browser = open("https://h5.mytoken.example:8443/app?id=5#/rank", "Rank");
        Uri loaded = Uri.parse(shadowOf(browser.getWebview()).getLastLoadedUrl());
        assertEquals(8443, loaded.getPort());
        assertEquals("/rank", loaded.getFragment());
    }

    @Test
    public void job227_pageSetsTitleToastsCopiesAndClosesThroughTheBridge() throws Exception {
        H5WebInfoActivity browser = open(OWN_PAGE, "Campaign");
        bridge(browser, "myToken", "setTitle", "", "{\"title\":\"Lucky draw\"}");
        assertTrue(Views.texts(browser).contains("Lucky draw"));

        bridge(browser, "myToken", "toast", "", "{\"content\":\"Ticket saved\"}");
        assertEquals("Ticket saved", ShadowToast.getTextOfLatestToast());

        bridge(browser, "myToken", "copy", "", "{\"content\":\"INVITE42\"}");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        bridge(browser, "myToken", "closeWebView", "", "{}");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void job227_pageGetsTheDeviceAndHasItsMenuAndVerifyOpenAppScreens() throws Exception {
        H5WebInfoActivity browser = open(OWN_PAGE, "Campaign");
        bridge(browser, "myToken", "getDeviceInfo", "onDevice", "{}");
        app.run(500);
        String script = shadowOf(browser.getWebview()).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("onDevice("));
        assertTrue(script, script.contains(UuidHelper.getUuid(RuntimeEnvironment.getApplication())));

        bridge(browser, "myToken", "setMenu", "", "{\"title\":\"Rules\",\"link\":\"mytoken://strategy_square\"}");
        TextView menu = browser.findViewById(R.id.tvMenu);
        assertEquals("Rules", menu.getText().toString());
        menu.performClick();
        app.follow(InvestmentActivity.class.getName(), 10_000);

        H5WebInfoActivity again = open(OWN_PAGE, "Campaign");
        bridge(again, "myToken", "verify", "", "{}");
        assertEquals(AccountInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The web store of GeorgeRRMartin, as this single-process app has it (no process runs as the
     * web process): a page reads what is kept under a key through the bridge's own "snow" service,
     * and gets null once it is removed.
     */
    @Test
    public void job229_pageReadsTheSharedWebStoreThroughTheBridge() throws Exception {
        GeorgeRRMartin.put("hybridRestore", "{\"onWallet\":\"0xabc\"}");
        H5WebInfoActivity browser = open(OWN_PAGE, "Campaign");
        bridge(browser, "snow", "getData", "onRestore", "{\"key\":\"hybridRestore\"}");
        app.run(300);
        String script = shadowOf(browser.getWebview()).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("onRestore(\"{\\\"onWallet\\\":\\\"0xabc\\\"}\")"));

        GeorgeRRMartin.removeAll("hybrid");
        bridge(browser, "snow", "getData", "onRestore", "{\"key\":\"hybridRestore\"}");
        app.run(300);
        assertTrue(shadowOf(browser.getWebview()).getLastEvaluatedJavascript().contains("onRestore(null)"));
    }

    /** The signed-in session goes to the app's own site only, not to another whose name contains the app's. */
    @Test
    public void job226_sessionCookieGoesToTheAppsOwnSiteOnly() throws Exception {
        SignIn.as("alice@example.com");
        String other = "https://mytokenfans.example/post/1";
        open(OWN_PAGE, "Campaign");
        open(other, "Post");
        app.start(c -> WebInfoActivity.toURL(c, other, "Post"));
        app.follow(WebInfoActivity.class.getName(), 10_000);
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(OWN_PAGE)).contains("mytoken="));
        assertNull(CookieManager.getInstance().getCookie(other));
    }

    @Test
    public void pagesOfOtherSitesCannotCallTheBridge() throws Exception {
        H5WebInfoActivity browser = open("https://status.example/", "Status");
        assertFalse(bridge(browser, "myToken", "setTitle", "", "{\"title\":\"Hijacked\"}"));
        assertFalse(Views.texts(browser).contains("Hijacked"));
        assertNull(shadowOf(browser.getWebview()).getLastEvaluatedJavascript());
        // nor a site whose name merely contains the app's
        H5WebInfoActivity lookalike = open("https://mytokenfans.example/", "Fans");
        assertFalse(bridge(lookalike, "myToken", "setTitle", "", "{\"title\":\"Hijacked\"}"));
    }

    private H5WebInfoActivity open(String url, String title) throws Exception {
        app.start(c -> H5WebInfoActivity.toURL(c, url, title));
        H5WebInfoActivity browser = (H5WebInfoActivity) app.follow(H5WebInfoActivity.class.getName(), 10_000);
        // the page has loaded: it is in the browser's history, as a WebView records it
        shadowOf(browser.getWebview()).pushEntryToHistory(shadowOf(browser.getWebview()).getLastLoadedUrl());
        return browser;
    }

    /**
     * What a page's script does to call the bridge: prompt("", "snow://[service, action, callback,
     * params]"), which the WebView hands to its chrome client. Returns whether the call was taken.
     */
    private boolean bridge(H5WebInfoActivity browser, String service, String action, String callback, String params)
            throws Exception {
        WebView view = browser.getWebview();
        String call = "snow://" + new JSONArray().put(service).put(action).put(callback).put(params);
        boolean taken = shadowOf(view).getWebChromeClient()
                .onJsPrompt(view, shadowOf(view).getLastLoadedUrl(), "", call, promptResult());
        app.run(200);
        return taken;
    }

    /** The answer slot the WebView gives a prompt (its constructor is not public). */
    private static JsPromptResult promptResult() throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object ignore = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        Constructor<JsPromptResult> make = JsPromptResult.class.getDeclaredConstructor(receiver);
        make.setAccessible(true);
        return make.newInstance(ignore);
    }
}
