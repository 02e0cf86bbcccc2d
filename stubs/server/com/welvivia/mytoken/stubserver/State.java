package com.welvivia.mytoken.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what it holds in memory, read from the data set on
 * {@link #reset()}: the accounts and the devices that logged in, the sessions (token to user), and the
 * addresses the config answers hand out (api root, ws:// list socket, wss:// quote socket).
 * Users are JSON objects in the data set's own shape (users.json); writes change them in place.
 */
public final class State {
    public final String apiRoot;
    public final String wsLink;
    public final String wssHost;

    private JsonArray users;
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private int nextUserId;
    private int nextToken;

    State(String apiRoot, String wsLink, String wssHost) {
        this.apiRoot = apiRoot;
        this.wsLink = wsLink;
        this.wssHost = wssHost;
        reset();
    }

    /**
     * The address of a file this server hosts, named in the data set by its path ("img/..." for
     * pictures, "download/..." for app packages); other values as they are.
     */
    public String hostedUrl(String value) {
        return value != null && (value.startsWith(StandInServer.IMAGES) || value.startsWith(StandInServer.DOWNLOADS))
                ? apiRoot + value : value;
    }

    /** Back to the data set: accounts as in users.json, no devices, no sessions. */
    public synchronized void reset() {
        users = DataSet.readArray("users");
        devices.clear();
        sessions.clear();
        nextUserId = 53000000;
        for (JsonElement user : users) {
            nextUserId = Math.max(nextUserId, user.getAsJsonObject().get("user_id").getAsInt());
        }
        nextToken = 1;
    }

    public synchronized JsonArray accounts() {
        return users;
    }

    /** The user whose token the call carries, or null. */
    public synchronized JsonObject user(Call call) {
        String token = call.token();
        return token == null ? null : sessions.get(token);
    }

    /** The device user of this udid, made on its first automatic login. */
    public synchronized JsonObject device(String udid) {
        JsonObject user = devices.get(udid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", ++nextUserId);
            user.addProperty("nick_name", "Guest " + nextUserId % 100000);
            user.addProperty("udid", udid);
            user.add("favorites", DataSet.readObject("defaults").get("favorites"));
            user.add("favorite_exchanges", new JsonArray());
            devices.put(udid, user);
        }
        return user;
    }

    public synchronized JsonObject account(String key, String value) {
        return value == null || value.isEmpty() ? null : DataSet.find(users, key, value);
    }

    public synchronized JsonObject addAccount(JsonObject user) {
        user.addProperty("user_id", ++nextUserId);
        if (!user.has("favorites")) user.add("favorites", DataSet.readObject("defaults").get("favorites"));
        if (!user.has("favorite_exchanges")) user.add("favorite_exchanges", new JsonArray());
        users.add(user);
        return user;
    }

    /** Opens a session for the user and returns its token. */
    public synchronized String login(JsonObject user) {
        String token = "t" + user.get("user_id").getAsInt() + "x" + (nextToken++);
        sessions.put(token, user);
        return token;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** A registered account (email or mobile), as opposed to a device user. */
    public static boolean isAccount(JsonObject user) {
        return user != null && (notEmpty(DataSet.str(user, "email")) || notEmpty(DataSet.str(user, "mobile")));
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** The app sends passwords as the lower-case hex MD5 of what the user typed. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
