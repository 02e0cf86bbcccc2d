package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonObject;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: accounts and sessions. user/login is the automatic
 * device login (type 2, by udid); user/gtlogin logs in by email (type 1) or mobile (type 3) with the
 * MD5 of the password and refuses a wrong one; user/gtregister adds an email account;
 * user/userinfo answers the user of the token.
 */
public final class UserArea implements Area {
    private final State state;

    public UserArea(State state) {
        this.state = state;
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("user/login", this::autoLogin)
                .add("user/gtlogin", this::login)
                .add("user/gtregister", this::register)
                .add("user/userinfo", this::userInfo);
    }

    private JsonObject autoLogin(Call call) {
        String udid = call.param("udid");
        if (!"2".equals(call.param("type")) || udid == null || udid.isEmpty()) {
            return Answer.refused("Device login needs type 2 and a udid");
        }
        JsonObject user = state.device(udid);
        return Answer.ok(userJson(user, state.login(user)));
    }

    private JsonObject login(Call call) {
        String type = call.param("type");
        JsonObject user;
        if ("1".equals(type)) {
            user = state.account("email", call.param("email"));
        } else if ("3".equals(type)) {
            user = state.account("mobile", call.param("mobile"));
        } else {
            return Answer.refused("Unknown login type");
        }
        if (user == null) {
            return Answer.refused("Account does not exist");
        }
        if (!passwordMatches(user, call.param("password", ""))) {
            return Answer.refused("Wrong password");
        }
        return Answer.ok(userJson(user, state.login(user)));
    }

    private JsonObject register(Call call) {
        if (!"1".equals(call.param("type"))) {
            // phone registration needs the SMS code of common/getmobilecode (account area)
            return Answer.refused("Verification code is wrong");
        }
        String email = call.param("email", "").trim();
        String password = call.param("password", "");
        if (!email.contains("@")) {
            return Answer.refused("Invalid email");
        }
        if (password.isEmpty()) {
            return Answer.refused("Password is empty");
        }
        if (state.account("email", email) != null) {
            return Answer.refused("Email already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        // the data set keeps passwords as typed; a new account only has the MD5 the app sent
        user.addProperty("password_md5", password.toLowerCase());
        user.addProperty("nick_name", email.substring(0, email.indexOf('@')));
        user.addProperty("invited_by", call.param("invitationUserId", "0"));
        state.addAccount(user);
        return Answer.ok(userJson(user, state.login(user)));
    }

    private JsonObject userInfo(Call call) {
        JsonObject user = state.user(call);
        if (user == null) {
            return Answer.needLogin();
        }
        return Answer.ok(userJson(user, call.token()));
    }

    /** The fields of model.User the app reads. */
    static JsonObject userJson(JsonObject user, String token) {
        JsonObject out = new JsonObject();
        int id = user.get("user_id").getAsInt();
        out.addProperty("mytoken", token);
        out.addProperty("id", id);
        out.addProperty("user_id", id);
        out.addProperty("email", str(user, "email") == null ? "" : str(user, "email"));
        out.addProperty("email_confirmed", str(user, "email") == null ? 0 : 1);
        out.addProperty("mobile", str(user, "mobile") == null ? "" : str(user, "mobile"));
        out.addProperty("avatar", str(user, "avatar") == null ? "" : str(user, "avatar"));
        out.addProperty("nick_name", str(user, "nick_name"));
        out.addProperty("enabled", 1);
        out.addProperty("has_message", user.has("has_message") ? user.get("has_message").getAsInt() : 0);
        out.addProperty("message_title", str(user, "message_title") == null ? "" : str(user, "message_title"));
        out.addProperty("handle_newsflash", user.has("handle_newsflash") ? user.get("handle_newsflash").getAsInt() : 0);
        out.addProperty("alarm_enabled", 1);
        out.addProperty("total_value", 0);
        JsonObject vip = new JsonObject();
        vip.addProperty("level_id", user.has("vip_level") ? user.get("vip_level").getAsInt() : 0);
        out.add("vip_info", vip);
        return out;
    }

    /** Whether the password the app sent (MD5) is this user's. */
    static boolean passwordMatches(JsonObject user, String sentMd5) {
        String stored = str(user, "password_md5");
        if (stored == null) stored = State.md5(str(user, "password"));
        return stored.equalsIgnoreCase(sentMd5);
    }
}
