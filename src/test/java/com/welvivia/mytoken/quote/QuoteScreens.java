package com.welvivia.mytoken.quote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteTabsAdapter;
import com.welvivia.mytoken.quote.quotelist.QuoteTabsFragment;
import com.welvivia.mytoken.stubserver.StandInServer;
import com.welvivia.mytoken.stubserver.Watchlist;
import com.welvivia.mytoken.testing.AppTestRule;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the quotes-area tests do as a user: start the app and reach the quotes tab, pick a tab, read
 * and tap what a screen shows; and what the stand-in server then holds for the app's device user.
 */
public final class QuoteScreens {
    public static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    private QuoteScreens() {
    }

    /** Starts the app, waits for the main screen and returns its quotes tab (bottom tab 0). */
    public static QuoteTabsFragment openQuotesTab(AppTestRule app) throws Exception {
        app.launch();
        Activity main = app.follow(MAIN, 60_000);
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuoteTabsFragment) {
                return (QuoteTabsFragment) fragment;
            }
        }
        throw new AssertionError("no quotes tab on the main screen");
    }

    /** Selects the quotes tab of that name, as a tap on it does, and returns its page once loaded. */
    public static Fragment openTab(AppTestRule app, QuoteTabsFragment tabs, String name) throws Exception {
        ViewPager pager = tabs.getView().findViewById(R.id.vp_quote);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            names.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        int index = names.indexOf(name);
        assertTrue(name + " not among the tabs " + names, index >= 0);
        pager.setCurrentItem(index);
        app.run(3000);
        Fragment page = ((QuoteTabsAdapter) pager.getAdapter()).getFragment(index);
        assertNotNull(page);
        app.save(app.activity());
        return page;
    }

    /**
     * Picks the page of this title in a pager of fragments, as a tap on its tab does, and returns
     * the page's view once loaded.
     */
    public static View page(AppTestRule app, ViewPager pager, String title) throws Exception {
        PagerAdapter adapter = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        int index = titles.indexOf(title);
        assertTrue(title + " not among the tabs " + titles, index >= 0);
        pager.setCurrentItem(index);
        app.run(3000);
        return ((Fragment) adapter.instantiateItem(pager, index)).getView();
    }

    /** The texts of the shown text views under {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The shown text view with exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest enclosing view that takes taps. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Long-presses the text, or the nearest enclosing view that takes long presses. */
    public static void longPress(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }

    /** The dialog now shown (its window's views). */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** The coin groups the server holds for the app's device user (its automatic login). */
    public static JsonArray serverGroups() throws Exception {
        StandInServer server = AppTestRule.server();
        String udid = server.calls("user/login").get(0).param("udid");
        return Watchlist.groups(server.state().device(udid));
    }
}
