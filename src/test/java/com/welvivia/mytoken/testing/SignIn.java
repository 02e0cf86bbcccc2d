package com.welvivia.mytoken.testing;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.io.IOException;

/** Signs a stand-in account in as the app keeps a signed-in user: its token and its stored user. */
public final class SignIn {
    private SignIn() {
    }

    /** Signs in the stand-in account with this email; returns the server's user. */
    public static JsonObject as(String email) throws IOException {
        JsonObject user = AppTestRule.server().state().account("email", email);
        TokenManager.saveToken(AppTestRule.server().state().login(user));
        JsonObject local = new JsonObject();
        local.addProperty("email", email);
        local.add("user_id", user.get("user_id"));
        local.add("nick_name", user.get("nick_name"));
        PreferenceUtils.setPrefString("localuserTag", local.toString());
        return user;
    }
}
