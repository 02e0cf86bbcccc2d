package com.welvivia.mytoken.quote;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.stubserver.Call;
import com.welvivia.mytoken.testing.AppTestRule;

import java.util.List;

/**
 * What the quote-side tests (coin detail, helper tab) look for on a screen: a view by id or by its
 * text, the texts shown, a tap where a person's finger lands, and the last call the server got.
 */
public final class Views {
    private Views() {
    }

    /** The first view of this id inside {@code parent}'s tree that is shown. */
    public static View shown(View parent, int id) {
        if (parent.getId() == id && parent.isShown()) return parent;
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = shown(((ViewGroup) parent).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page a pager shows now: its child laid out where the pager has scrolled to. */
    public static View currentPage(android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) return child;
        }
        throw new AssertionError("page " + pager.getCurrentItem() + " not laid out");
    }

    /** The first shown TextView under {@code view} whose text is {@code text}, or null. */
    public static View findByText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every shown TextView text under {@code view}, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static void assertShows(String shown, String... expected) {
        for (String text : expected) {
            assertTrue("not shown: " + text + " in\n" + shown, shown.contains(text));
        }
    }

    /** A tap on this view: the nearest view that takes clicks, itself or an ancestor. */
    public static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** A tap on the shown text {@code text} under {@code root}. */
    public static void tap(View root, String text) {
        View view = findByText(root, text);
        assertTrue("no " + text + " to tap", view != null);
        tap(view);
    }

    public static Call lastCall(String path) throws Exception {
        List<Call> calls = AppTestRule.server().calls(path);
        assertFalse("no call to " + path, calls.isEmpty());
        return calls.get(calls.size() - 1);
    }
}
