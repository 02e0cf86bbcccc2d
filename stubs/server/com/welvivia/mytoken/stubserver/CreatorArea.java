package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.welvivia.mytoken.stubserver.DataSet.str;

/**
 * Part of the stand-in for the app's backend: the creator platform. An account registers as a
 * personal (type 1) or organisation (type 2) author with an email confirmed by the code sent by
 * mediaplatform/getverifycode, then submits its profile (a personal author with a phone confirmed
 * by the code of mediaplatform/getmobilecode); the application then waits for review. The application is the
 * user's "creator" object.
 */
public final class CreatorArea implements Area {
    private final State state;
    private final Store store;

    public CreatorArea(State state) {
        this.state = state;
        this.store = Store.of(state);
    }

    @Override
    public void addTo(Routes routes) {
        routes.add("mediaplatform/getverifycode", this::emailCode)
                .add("mediaplatform/getmobilecode", this::mobileCode)
                .add("mediaplatform/register", this::register)
                .add("mediaplatform/infosubmit", this::submit)
                .add("mediaplatform/opadminInfo", this::profile)
                .add("common/uploadimagetoken", this::uploadToken);
    }

    private static JsonObject res(boolean ok) {
        JsonObject data = new JsonObject();
        data.addProperty("res", ok);
        return data;
    }

    private JsonObject emailCode(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String email = call.param("email", "").trim();
        if (!email.contains("@")) return Answer.refused("Invalid email");
        store.sendCode(email);
        return Answer.ok(res(true));
    }

    private JsonObject mobileCode(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String mobile = call.param("mobile", "").trim();
        if (mobile.length() < 6) return Answer.refused("Invalid mobile number");
        store.sendCode(mobile);
        return Answer.ok(res(true));
    }

    private JsonObject register(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String email = call.param("email", "").trim();
        String password = call.param("password", "");
        if (!"1".equals(call.param("agreemented_ok"))) return Answer.refused("Accept the agreement first");
        if (password.isEmpty() || !password.equals(call.param("repassword"))) return Answer.refused("The passwords do not match");
        if (!store.useCode(email, call.param("verify_code"))) return Answer.refused("Verification code is wrong");
        JsonObject creator = new JsonObject();
        creator.addProperty("email", email);
        creator.addProperty("password_md5", password.toLowerCase());
        creator.addProperty("type", "2".equals(call.param("type")) ? 2 : 1);
        creator.addProperty("review_status", "0");
        synchronized (user) {
            JsonObject old = user.getAsJsonObject("creator");
            if (old != null && !"0".equals(str(old, "review_status"))) return Answer.refused("You have applied already");
            user.add("creator", creator);
        }
        JsonObject data = new JsonObject();
        data.addProperty("review_status", "0");
        return Answer.ok(data);
    }

    private JsonObject submit(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        String mobile = call.param("mobile", "").trim();
        if (call.param("nick_name", "").trim().isEmpty()) return Answer.refused("Choose a name");
        synchronized (user) {
            JsonObject creator = user.getAsJsonObject("creator");
            if (creator == null) return Answer.refused("Register first");
            // a personal author confirms a phone and an ID; an organisation gives its links and logo
            if (creator.get("type").getAsInt() == 1 && !store.useCode(mobile, call.param("verify_code"))) {
                return Answer.refused("Verification code is wrong");
            }
            for (String key : new String[]{"nick_name", "intro", "avatar", "name", "id_no", "id_front_photo", "mobile",
                    "link", "wechat_id", "logo", "logo_authorized"}) {
                creator.addProperty(key, call.param(key, ""));
            }
            creator.addProperty("review_status", "1");
        }
        return Answer.ok(res(true));
    }

    private JsonObject profile(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        synchronized (user) {
            JsonObject creator = user.getAsJsonObject("creator");
            if (creator == null) return Answer.notFound("Creator profile");
            JsonObject data = creator.deepCopy();
            data.remove("password_md5");
            return Answer.ok(data);
        }
    }

    /** A token for one image upload. */
    private JsonObject uploadToken(Call call) {
        JsonObject user = state.user(call);
        if (!State.isAccount(user)) return Answer.needLogin();
        return Answer.ok(new JsonPrimitive("img-" + user.get("user_id").getAsInt() + "-" + store.nextId()));
    }
}
