package com.welvivia.mytoken.account;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.testing.AppTestRule;

/**
 * The steps the account and settings tests share: reaching the 'Me' screen from the start as a
 * person does (the News tab's avatar icon), and logging in on the login screen it opens.
 */
public final class Me {
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";
    private static final int NEWS_TAB = 3;

    private Me() {
    }

    /** Starts the app, goes to the News tab and taps its avatar icon. */
    public static Activity open(AppTestRule app) throws Exception {
        app.launch();
        Activity main = app.follow(MAIN, 60_000);
        ((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(NEWS_TAB).performClick();
        app.run(500);
        main.findViewById(R.id.iv_user).performClick();
        return app.follow(ProfileActivity.class.getName(), 20_000);
    }

    /** From the 'Me' screen: its log-in link, the account and password typed, the log-in button. */
    public static Activity logIn(AppTestRule app, Activity profile, String account, String password) throws Exception {
        profile.findViewById(R.id.tv_login).performClick();
        Activity login = app.follow(LoginActivity.class.getName(), 20_000);
        ((EditText) login.findViewById(R.id.et_email)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return app.follow(ProfileActivity.class.getName(), 20_000);
    }
}
