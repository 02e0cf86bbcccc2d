package com.welvivia.mytoken.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.testing.AppTestRule;

import java.util.function.BooleanSupplier;

/** What the main-shell tests do as a user: start the app, log in, find the popup or page in front. */
final class ShellSteps {
    static final String MAIN = "com.welvivia.mytoken.main.MainActivity";
    private static final String LOGIN = "com.welvivia.mytoken.login.LoginActivity";

    private ShellSteps() {
    }

    /** A cold start from the launcher to the main screen. */
    static MainActivity startToMain(AppTestRule app) throws Exception {
        app.launch();
        return (MainActivity) app.follow(MAIN, 30_000);
    }

    /** From a screen of the app, opens the login screen and logs in with this email and password. */
    static void logIn(AppTestRule app, Activity from, String email, String password) throws Exception {
        from.startActivity(new Intent(from, LoginActivity.class));
        Activity login = app.follow(LOGIN, 10_000);
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        await(app, () -> User.getLoginUser() != null && email.equals(User.getLoginUser().email), 10_000);
    }

    /** Runs the main looper until the condition holds (or fails after timeoutMs). */
    static void await(AppTestRule app, BooleanSupplier condition, long timeoutMs) throws Exception {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within " + timeoutMs + " ms", System.currentTimeMillis() < deadline);
            app.run(50);
        }
    }

    /** The tab page in front. */
    static Fragment page(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.layout_content && fragment.isVisible()) {
                assertTrue("two pages shown", shown == null);
                shown = fragment;
            }
        }
        assertNotNull("no page shown", shown);
        return shown;
    }

    /** The popup of this type the activity shows. */
    static <T extends DialogFragment> T find(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Whether a popup of this type shows. */
    static boolean shows(android.support.v4.app.FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    static void assertPage(MainActivity main, String simpleName) {
        assertEquals(simpleName, page(main).getClass().getSimpleName());
    }
}
