package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: accounts and sessions. user/login is the automatic
 * device login (type 2, by udid); user/gtlogin logs in by email (type 1) or mobile (type 3) with the
 * MD5 of the password and refuses a wrong one; user/gtregister adds an email account;
 * user/userinfo answers the user of the token. Both log-ins, the phone registration and the SMS
 * code pass the captcha first (common/startcaptcha or common/captchastatus hand out the challenge,
 * see {@link Store#passCaptcha}); SMS codes (common/getmobilecode, common/getcode) are kept per
 * number or email and only that code is taken. Also: password reset, Google sign-in, profile
 * edits (nickname, gender, avatar upload), phone binding, WeChat binding, push tags, account
 * cancellation and the user's messages (messages.json, newest first, paged).
 */
public final class UserArea implements Area {
    /** Sign-in with a Google ID token, on the copy-trade module's path (OneKeyLoginRequest). */
    static final String ONE_KEY_LOGIN = "v1/follow/openapi/one/key/login";

    private final State state;
    private final Store store;

    public UserArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("user/login", this::autoLogin)
                .add("user/gtlogin", this::login)
                .add("user/gtregister", this::register)
                .add("user/userinfo", this::userInfo)
                .add("common/startcaptcha", this::startCaptcha)
                .add("common/captchastatus", this::startCaptcha)
                .add("common/getmobilecode", this::mobileCode)
                .add("user/forgetpassword", this::forgetPassword)
                .add("userauth/newpassword", this::newPassword)
                .add(ONE_KEY_LOGIN, this::oneKeyLogin)
                .add("user/updateAccountInfo", this::updateAccountInfo)
                .add("user/requestverifyemail", this::requestVerifyEmail)
                .add("user/bindmobile", this::bindMobile)
                .add("wechatoauth/getverifystate", this::wechatState)
                .add("wechatoauth/codecallback", this::wechatCallback)
                .add("push/bindusertag", call -> pushTag(call, true))
                .add("push/unbindusertag", call -> pushTag(call, false))
                .add("ad/login", call -> loginBanner())
                .add("common/getcode", this::cancellationCode)
                .add("common/cancle", this::cancelAccount)
                .add("user/messagelist", this::messages);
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
        if (!captcha(call)) {
            return Answer.refused("Captcha verification failed");
        }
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
        if (!captcha(call)) {
            return Answer.refused("Captcha verification failed");
        }
        String type = call.param("type");
        String password = call.param("password", "");
        JsonObject user = new JsonObject();
        if ("1".equals(type)) {
            String email = call.param("email", "").trim();
            if (!email.contains("@")) {
                return Answer.refused("Invalid email");
            }
            if (state.account("email", email) != null) {
                return Answer.refused("Email already registered");
            }
            user.addProperty("email", email);
            user.addProperty("nick_name", email.substring(0, email.indexOf('@')));
        } else if ("3".equals(type)) {
            String mobile = call.param("mobile", "").trim();
            if (mobile.isEmpty()) {
                return Answer.refused("Invalid mobile number");
            }
            if (state.account("mobile", mobile) != null) {
                return Answer.refused("Mobile number already registered");
            }
            if (!store.useCode(mobile, call.param("pcode"))) {
                return Answer.refused("Verification code is wrong");
            }
            user.addProperty("mobile", mobile);
            user.addProperty("premobile", call.param("premobile", ""));
            user.addProperty("nick_name", "User " + mobile.substring(Math.max(0, mobile.length() - 4)));
        } else {
            return Answer.refused("Unknown register type");
        }
        if (password.isEmpty()) {
            return Answer.refused("Password is empty");
        }
        // the data set keeps passwords as typed; a new account only has the MD5 the app sent
        user.addProperty("password_md5", password.toLowerCase());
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
        out.addProperty("email_confirmed", emailConfirmed(user) ? 1 : 0);
        out.addProperty("mobile", str(user, "mobile") == null ? "" : str(user, "mobile"));
        out.addProperty("avatar", str(user, "avatar") == null ? "" : str(user, "avatar"));
        out.addProperty("nick_name", str(user, "nick_name"));
        out.addProperty("gender", user.has("gender") ? user.get("gender").getAsInt() : 0);
        out.addProperty("wechat_name", str(user, "wechat_name") == null ? "" : str(user, "wechat_name"));
        out.addProperty("enabled", 1);
        out.addProperty("has_message", user.has("has_message") ? user.get("has_message").getAsInt() : 0);
        out.addProperty("message_title", str(user, "message_title") == null ? "" : str(user, "message_title"));
        out.addProperty("handle_newsflash", user.has("handle_newsflash") ? user.get("handle_newsflash").getAsInt() : 0);
        out.addProperty("alarm_enabled", user.has("alarm_enabled") ? user.get("alarm_enabled").getAsInt() : 1);
        out.addProperty("total_value", 0);
        JsonObject vip = new JsonObject();
        vip.addProperty("level_id", user.has("vip_level") ? user.get("vip_level").getAsInt() : 0);
        out.add("vip_info", vip);
        if (State.isAccount(user)) {
            out.add("sign_in", candyEntry(user, id));
        }
        return out;
    }

    /** An email counts as confirmed unless a binding still waits for its mail to be opened. */
    private static boolean emailConfirmed(JsonObject user) {
        String email = str(user, "email");
        return email != null && !email.isEmpty() && !user.has("email_unconfirmed");
    }

    /** The candy centre entry of an account (model.UserSugar): its web page, marked while not signed in today. */
    private static JsonObject candyEntry(JsonObject user, int id) {
        boolean signed = ActivityArea.today().equals(str(user, "signed_in_on"));
        JsonObject entry = new JsonObject();
        entry.addProperty("title", signed ? "Signed in today" : "Sign in today for candy");
        entry.addProperty("link", "https://activity.example/candy?user_id=" + id);
        entry.addProperty("enabled", signed ? 0 : 1);
        return entry;
    }

    /** The captcha values a call carries: login and register send them bare, the SMS code prefixed. */
    private boolean captcha(Call call) {
        String challenge = call.param("challenge", call.param("geetest_challenge"));
        String validate = call.param("validate", call.param("geetest_validate"));
        String seccode = call.param("seccode", call.param("geetest_seccode"));
        return store.passCaptcha(challenge, validate, seccode);
    }

    /** The captcha's first step: a challenge for the client's captcha to solve. */
    private JsonObject startCaptcha(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("success", 1);
        data.addProperty("gt", "stand-in-captcha");
        data.addProperty("challenge", store.newChallenge());
        data.addProperty("new_captcha", 1);
        data.addProperty("gtserver", 1);
        return Answer.ok(data);
    }

    /**
     * Sends an SMS code: method_type 1 registers a new number and 3 resets the password of an
     * existing one, both after the captcha (a failed one answers geetest_validate false); 2 binds a
     * new number to the logged-in account, which needs no captcha.
     */
    private JsonObject mobileCode(Call call) {
        JsonObject data = new JsonObject();
        boolean binding = "2".equals(call.param("method_type"));
        if (binding && !State.isAccount(state.user(call))) {
            return Answer.needLogin();
        }
        boolean passed = binding || captcha(call);
        data.addProperty("geetest_validate", passed);
        data.addProperty("result", false);
        data.addProperty("err_msg", "");
        if (!passed) {
            return Answer.ok(data);
        }
        String mobile = call.param("mobile", "").trim();
        boolean exists = state.account("mobile", mobile) != null;
        if (mobile.isEmpty()) {
            data.addProperty("err_msg", "Invalid mobile number");
        } else if (("1".equals(call.param("method_type")) || binding) && exists) {
            data.addProperty("err_msg", "Mobile number already registered");
        } else if ("3".equals(call.param("method_type")) && !exists) {
            data.addProperty("err_msg", "Account does not exist");
        } else {
            store.sendCode(mobile);
            data.addProperty("result", true);
        }
        return Answer.ok(data);
    }

    /** Email reset: the reset mail goes to an existing account only. */
    private JsonObject forgetPassword(Call call) {
        String email = call.param("email", "").trim();
        if (state.account("email", email) == null) {
            return Answer.refused("Account does not exist");
        }
        store.sendCode(email);
        return Answer.fail(Answer.OK, "A reset link was sent to " + email);
    }

    /** Phone reset: takes only the SMS code sent to the number, then sets the new password. */
    private JsonObject newPassword(Call call) {
        String mobile = call.param("mobile", "").trim();
        JsonObject user = state.account("mobile", mobile);
        if (user == null) {
            return Answer.refused("Account does not exist");
        }
        if (!store.useCode(mobile, call.param("verify_code"))) {
            return Answer.refused("Verification code is wrong");
        }
        synchronized (state) {
            user.remove("password");
            user.addProperty("password_md5", call.param("password", "").toLowerCase());
        }
        return Answer.fail(Answer.OK, "Password changed");
    }

    /**
     * Google sign-in: the ID token is a JWT whose payload names the email; that account logs in,
     * or is made on its first sign-in.
     */
    private JsonObject oneKeyLogin(Call call) {
        String email = null;
        String[] parts = call.param("token", "").split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                email = str(JsonParser.parseString(payload).getAsJsonObject(), "email");
            } catch (RuntimeException e) {
                email = null;
            }
        }
        if (email == null || !email.contains("@")) {
            return Answer.refused("Invalid Google token");
        }
        JsonObject user = state.account("email", email);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("email", email);
            user.addProperty("nick_name", email.substring(0, email.indexOf('@')));
            user.addProperty("password_md5", "");
            state.addAccount(user);
        }
        JsonObject one = userJson(user, state.login(user));
        one.addProperty("token", one.get("mytoken").getAsString());
        one.addProperty("type", "1");
        JsonArray data = new JsonArray();
        data.add(one);
        return Answer.ok(data);
    }

    private JsonObject updateAccountInfo(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        String nickName = call.param("nickName", "").trim();
        String gender = call.param("gender", "");
        synchronized (state) {
            if (!nickName.isEmpty()) user.addProperty("nick_name", nickName);
            if ("1".equals(gender) || "2".equals(gender)) user.addProperty("gender", Integer.parseInt(gender));
            if (call.uploads().containsKey("avatar")) {
                user.addProperty("avatar", state.apiRoot + "uploads/avatar/" + user.get("user_id").getAsInt()
                        + "-" + store.nextId() + ".jpg");
            }
        }
        return Answer.fail(Answer.OK, "Saved");
    }

    /** Binding an email: a verification mail to an address no other account has. */
    private JsonObject requestVerifyEmail(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        // without an address: the mail goes again to the account's own, still unconfirmed email
        String email = call.param("email", str(user, "email") == null ? "" : str(user, "email")).trim();
        if (!email.contains("@")) {
            return Answer.refused("Invalid email");
        }
        JsonObject owner = state.account("email", email);
        if (owner != null && owner != user) {
            return Answer.refused("Email already registered");
        }
        synchronized (state) {
            if (!email.equalsIgnoreCase(str(user, "email"))) {
                user.addProperty("email", email);
                user.addProperty("email_unconfirmed", true);
            }
        }
        store.sendCode(email);
        return Answer.fail(Answer.OK, "A verification mail was sent to " + email);
    }

    /** Binds the number the code of common/getmobilecode (method_type 2) was sent to. */
    private JsonObject bindMobile(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        String mobile = call.param("mobile", "").trim();
        JsonObject owner = state.account("mobile", mobile);
        if (owner != null && owner != user) {
            return Answer.refused("Mobile number already registered");
        }
        if (!store.useCode(mobile, call.param("verify_code"))) {
            return Answer.refused("Verification code is wrong");
        }
        synchronized (state) {
            user.addProperty("mobile", mobile);
            user.addProperty("premobile", call.param("intl_tel_code", ""));
        }
        return Answer.fail(Answer.OK, "Mobile number bound");
    }

    /** The state value the WeChat authorisation must come back with. */
    private JsonObject wechatState(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        String nonce = "wx" + store.nextId();
        synchronized (state) {
            user.addProperty("wechat_state", nonce);
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", nonce);
        return Answer.ok(data);
    }

    private JsonObject wechatCallback(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        JsonObject data = new JsonObject();
        String code = call.param("wechat_code", "");
        if (code.isEmpty() || !call.param("state", "").equals(str(user, "wechat_state"))) {
            data.addProperty("result", false);
            data.addProperty("error_msg", "WeChat authorisation failed");
            return Answer.ok(data);
        }
        synchronized (state) {
            user.remove("wechat_state");
            user.addProperty("wechat_name", "WeChat " + code.substring(0, Math.min(6, code.length())));
        }
        data.addProperty("result", true);
        data.addProperty("error_msg", "");
        return Answer.ok(data);
    }

    /** The push service's user tag: bound on login, unbound on logout. */
    private JsonObject pushTag(Call call, boolean bind) {
        JsonObject user = state.user(call);
        if (user == null) {
            // a session that is gone (the account was just closed) has no tag left to unbind
            return bind ? Answer.needLogin() : Answer.ok(null);
        }
        synchronized (state) {
            user.addProperty("push_bound", bind);
            user.addProperty("push_device", call.param("device_token", ""));
        }
        return Answer.ok(null);
    }

    private JsonObject loginBanner() {
        JsonObject data = new JsonObject();
        JsonElement ads = DataSet.readObject("ads").get("login");
        data.add("ad_list", ads == null ? new JsonArray() : ads);
        return Answer.ok(data);
    }

    /** The code confirming a cancellation: action_type 1 sends it to the mobile, else to the email. */
    private JsonObject cancellationCode(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        String to = cancellationAddress(user, call);
        if (to == null) {
            return Answer.refused("No such address on this account");
        }
        store.sendCode(to);
        return Answer.ok(new JsonPrimitive("Code sent to " + to));
    }

    /** Cancels the account after its code: it is gone, and so is the session. */
    private JsonObject cancelAccount(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) {
            return Answer.needLogin();
        }
        String to = cancellationAddress(user, call);
        if (to == null || !store.useCode(to, call.param("verify_code"))) {
            return Answer.refused("Verification code is wrong");
        }
        synchronized (state) {
            state.accounts().remove(user);
        }
        state.logout(call.token());
        // the app takes only "true" as done (ConfirmCancellationActivity)
        return Answer.ok(new JsonPrimitive("true"));
    }

    /** The account's own mobile (action_type 1) or email the call names, or null. */
    private static String cancellationAddress(JsonObject user, Call call) {
        String key = "1".equals(call.param("action_type")) ? "mobile" : "email";
        String mine = str(user, key);
        String sent = call.param(key, "").trim();
        return mine != null && !mine.isEmpty() && mine.equalsIgnoreCase(sent) ? mine : null;
    }

    /** The user's messages (messages.json: "all" for everyone, or by user id), newest first. */
    private JsonObject messages(Call call) {
        JsonObject user = state.user(call);
        if (user == null) {
            return Answer.needLogin();
        }
        JsonObject data = DataSet.readObject("messages");
        List<JsonObject> list = Coins.list(data.getAsJsonArray("all"));
        JsonArray own = data.getAsJsonArray(String.valueOf(user.get("user_id").getAsInt()));
        if (own != null) list.addAll(Coins.list(own));
        list.sort(Comparator.comparingLong((JsonObject m) -> m.get("posted_at").getAsLong()).reversed());
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        return Answer.ok(DataSet.page(all, call.intParam("page", 1), call.intParam("size", 20)));
    }

    /** Whether the password the app sent (MD5) is this user's. */
    static boolean passwordMatches(JsonObject user, String sentMd5) {
        String stored = str(user, "password_md5");
        if (stored == null) stored = State.md5(str(user, "password"));
        return stored.equalsIgnoreCase(sentMd5);
    }
}
