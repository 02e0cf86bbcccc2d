package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

/**
 * Part of the stand-in for the app's backend: what the areas keep between calls beyond State's
 * accounts and sessions: shared records (votes, plans, orders...) made from the data set on first
 * use, the verification codes it sent per account, and the captcha challenges it handed out.
 * Per-user records live in the user's own JSON object (see {@link #list}), so they go with the
 * accounts when State resets; the rest starts again from the data set as soon as State has reset
 * (its account list is then a new object).
 */
public final class Store {
    private static final Map<State, Store> STORES = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final State state;
    private Object epoch;
    private final Map<String, JsonElement> shared = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> challenges = new HashMap<>();
    private int nextId;

    private Store(State state) {
        this.state = state;
    }

    public static synchronized Store of(State state) {
        return STORES.computeIfAbsent(state, Store::new);
    }

    /** Forgets everything once State has gone back to the data set. */
    private void check() {
        if (epoch != state.accounts()) {
            epoch = state.accounts();
            shared.clear();
            codes.clear();
            challenges.clear();
            nextId = 900000;
        }
    }

    /** A shared record, made by {@code first} (usually from the data set) on first use after a reset. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends JsonElement> T shared(String name, Supplier<T> first) {
        check();
        return (T) shared.computeIfAbsent(name, key -> first.get());
    }

    /**
     * The time (seconds) {@code name} was first asked for since the reset: day 0 of the data sets
     * that count their days from the moment the server first uses them.
     */
    public synchronized long since(String name) {
        check();
        JsonElement t = shared.computeIfAbsent("since:" + name, key -> new JsonPrimitive(System.currentTimeMillis() / 1000));
        return t.getAsLong();
    }

    /** The time (seconds) {@code days} days after day 0 of {@code name} (see {@link #since}). */
    public long day(String name, double days) {
        return since(name) + Math.round(days * 86400);
    }

    /** A new id, unique until the next reset. */
    public synchronized int nextId() {
        check();
        return ++nextId;
    }

    /** The user's own list under {@code key}, made empty (or from {@code key} in the data set) on first use. */
    public static JsonArray list(JsonObject user, String key) {
        synchronized (user) {
            JsonElement value = user.get(key);
            if (value == null || !value.isJsonArray()) {
                value = new JsonArray();
                user.add(key, value);
            }
            return value.getAsJsonArray();
        }
    }

    /** The user's own object under {@code key}, made empty on first use. */
    public static JsonObject object(JsonObject user, String key) {
        synchronized (user) {
            JsonElement value = user.get(key);
            if (value == null || !value.isJsonObject()) {
                value = new JsonObject();
                user.add(key, value);
            }
            return value.getAsJsonObject();
        }
    }

    /** Sends a new 6-digit code to the account (a mobile number or an email) and returns it. */
    public synchronized String sendCode(String account) {
        check();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        codes.put(key(account), code);
        return code;
    }

    /** The code last sent to this account, or null. */
    public synchronized String lastCode(String account) {
        check();
        return codes.get(key(account));
    }

    /** Whether {@code code} is the one sent to the account; a matching code is used up. */
    public synchronized boolean useCode(String account, String code) {
        check();
        String sent = codes.get(key(account));
        if (sent == null || code == null || !sent.equals(code.trim())) return false;
        codes.remove(key(account));
        return true;
    }

    private static String key(String account) {
        return account == null ? "" : account.trim().toLowerCase(Locale.ROOT);
    }

    /** Hands out a new captcha challenge (32 hex digits). */
    public synchronized String newChallenge() {
        check();
        String challenge = String.format(Locale.ROOT, "%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
        challenges.put(challenge, State.md5(challenge));
        return challenge;
    }

    /**
     * The captcha check: the challenge is one handed out here, the validate the lower-case hex MD5
     * of it and the seccode the validate followed by "|jordan". A passed challenge is used up.
     */
    public synchronized boolean passCaptcha(String challenge, String validate, String seccode) {
        check();
        String expected = challenge == null ? null : challenges.get(challenge);
        if (expected == null || !expected.equals(validate) || !(expected + "|jordan").equals(seccode)) {
            return false;
        }
        challenges.remove(challenge);
        return true;
    }
}
