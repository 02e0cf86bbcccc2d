/*
 * Stand-in for the Geetest captcha SDK's GT3GeetestUtils (com.geetest.sdk), which no registry
 * serves in a fitting version (4.3.4.6 has another API). It shows no captcha and reports every
 * challenge solved, so that the login and register flows go on to the app's server, which checks
 * the rest. The custom flow runs as the app drives it:
 *   startCustomFlow -> onButtonClick (the app fetches API1 from its server, sets it with
 *   setApi1Json and calls getGeetest) -> onDialogReady, onDialogResult with the solved values.
 * The solved values: geetest_challenge is API1's challenge, geetest_validate the MD5 (hex) of
 * that challenge, geetest_seccode the validate followed by "|jordan".
 * showSuccessDialog reports onSuccess; the failed and dismiss calls have no dialog to change.
 */
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GT3GeetestUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        if (config != null) {
            config.getListener().onButtonClick();
        }
    }

    /** Solves the challenge of the API1 answer set on the config; the result comes as a user's would, later. */
    public void getGeetest() {
        if (config == null) {
            return;
        }
        final GT3Listener listener = config.getListener();
        JSONObject api1 = config.getApi1Json();
        final String challenge = api1 == null ? "" : api1.optString("challenge");
        handler.post(() -> {
            listener.onDialogReady("");
            listener.onDialogResult(solve(challenge));
        });
    }

    public void showSuccessDialog() {
        if (config != null) {
            config.getListener().onSuccess("");
        }
    }

    public void showFailedDialog() {
    }

    public void dismissGeetestDialog() {
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
        config = null;
    }

    private static String solve(String challenge) {
        try {
            StringBuilder validate = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))) {
                validate.append(String.format("%02x", b));
            }
            JSONObject result = new JSONObject();
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate.toString());
            result.put("geetest_seccode", validate + "|jordan");
            return result.toString();
        } catch (NoSuchAlgorithmException | JSONException e) {
            return "";
        }
    }
}
