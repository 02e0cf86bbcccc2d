package com.welvivia.mytoken.testing;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.stubserver.State;

import java.io.IOException;

/**
 * An account of the stand-in's data set signed in on the app: the server opens a session for it
 * and the app keeps it as it keeps a login answer (User.saveToLocal), so screens that need an
 * email or phone account open for it.
 */
public final class Accounts {
    private Accounts() {
    }

    /** Signs in the data set's account with this email (or mobile number); returns the app's user. */
    public static User signIn(String emailOrMobile) throws IOException {
        State state = AppTestRule.server().state();
        JsonObject account = state.account(emailOrMobile.contains("@") ? "email" : "mobile", emailOrMobile);
        User user = new User();
        user.token = state.login(account);
        user.userId = account.get("user_id").getAsInt();
        user.id = user.userId;
        user.email = account.get("email").getAsString();
        user.mobile = account.get("mobile").getAsString();
        user.nickName = account.get("nick_name").getAsString();
        user.saveToLocal();
        return user;
    }

    /**
     * Signs in the account, then starts the app from its launcher and returns MainActivity once it
     * shows, with the start's settings (config, currencies) loaded as a user's app has them. The
     * account's price reminders are dropped first, so no reminder pop-up covers the start.
     */
    public static Activity startSignedIn(AppTestRule app, String emailOrMobile) throws Exception {
        User user = signIn(emailOrMobile);
        JsonObject account = AppTestRule.server().state().account(user.email.isEmpty() ? "mobile" : "email",
                user.email.isEmpty() ? user.mobile : user.email);
        account.remove("reminders");
        app.launch();
        return app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
    }
}
