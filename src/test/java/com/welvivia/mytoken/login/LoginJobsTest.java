/*
 * Drives the app's log-in flows end to end under Robolectric: each test opens the login screen
 * from the account tab, fills fields by setting their text and taps buttons. It then checks the
 * toast, the signed-in user, the profile screen or what the server now holds. AppTestRule runs the
 * app and its server for every test, and app.run advances the looper so server answers arrive
 * before the assertions that need them. Checks the screen makes on its own are asserted straight
 * after the click. Google sign-in is answered by handing a built result intent back to the login
 * screen.
 */
package com.welvivia.mytoken.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.Me;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.account.RegisterActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 125-128: log in, Google sign-in, password reset, registration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {
    /**
     * Mobile number of an account the server already holds, used both as a login name and as the
     * number a reset code is sent to.
     */
    private static final String BOB_MOBILE = "13800138000";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/login"));

    /**
     * Goes through AppTestRule.server() on every call instead of keeping a reference, so each
     * assertion asks the server as it stands at that moment.
     */
    private static State state() throws Exception {
        return AppTestRule.server().state();
    }

    /**
     * Reads the name the profile screen shows in tv_name.
     */
    private static String name(Activity profile) {
        return ((TextView) profile.findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Opens the account tab, taps its login link and waits up to 20 seconds for LoginActivity to
     * be the started screen; tests type into the activity this returns.
     */
    private Activity loginScreen() throws Exception {
        Me.open(app).findViewById(R.id.tv_login).performClick();
        return app.follow(LoginActivity.class.getName(), 20_000);
    }

    /**
     * Sets the text directly without simulating key presses; whatever listens to setText still
     * runs.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void job125_logInWithEmailAndPasswordShowsTheAccount() throws Exception {
        // Me.logIn does the whole flow and returns the profile screen; the last check asks the
        // server whether logging in also bound the account for push.
        Activity profile = Me.logIn(app, Me.open(app), "alice@example.com", "alice-pass-1");
        assertEquals("Alice", name(profile));
        assertEquals("alice@example.com", User.getLoginUser().email);
        assertTrue(state().account("email", "alice@example.com").get("push_bound").getAsBoolean());
    }

    @Test
    public void wrongPasswordOrUnknownAccountIsRefusedWithTheServersMessage() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.et_email, "alice@example.com");
        type(login, R.id.et_pwd, "not-her-password");
        login.findViewById(R.id.btn_login).performClick();
        // Three seconds of looper time let the server's refusal come back as a toast before it is
        // read.
        app.run(3000);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // Only the login name changes and the wrong password stays, so logging in by mobile number
        // must also find the account and refuse it for its password rather than as unknown.
        type(login, R.id.et_email, BOB_MOBILE);
        login.findViewById(R.id.btn_login).performClick();
        app.run(3000);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_email, "nobody@example.com");
        login.findViewById(R.id.btn_login).performClick();
        app.run(3000);
        assertEquals("Account does not exist", ShadowToast.getTextOfLatestToast());
        // A password that is too short is caught by the screen itself before any request, which is
        // why this toast is read without running the looper.
        type(login, R.id.et_pwd, "short");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.pwd_length_error), ShadowToast.getTextOfLatestToast());
        // After the four refusals the login screen is still open and no email login has taken
        // effect.
        assertFalse(login.isFinishing());
        assertFalse(User.getLoginUser().isLoginByEmail());
    }

    @Test
    public void job126_googleSignInLogsInTheGoogleAccount() throws Exception {
        Activity login = loginScreen();
        // Tapping the Google icon starts Google's sign-in activity; Robolectric only records the
        // started intent, which is fetched next.
        login.findViewById(R.id.iv_login_google).performClick();
        // Google's own sign-in screen, answered as its user would: the account and its ID token
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(signIn);
        // Returns googleAnswer's intent to the login screen as that activity's RESULT_OK result;
        // the app must then reach ProfileActivity and the server must hold an account for the
        // email.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, googleAnswer("dave@example.com"));
        app.follow(ProfileActivity.class.getName(), 20_000);
        assertEquals("dave@example.com", User.getLoginUser().email);
        assertNotNull(state().account("email", "dave@example.com"));
    }

    /** What Google's sign-in screen hands back: a signed-in account whose ID token names the email. */
    private static Intent googleAnswer(String email) throws Exception {
        JsonObject claims = new JsonObject();
        claims.addProperty("email", email);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // The ID token is three dot-separated parts: a header, the claims naming the email and a
        // fixed last part. The first two are URL-safe Base64 without padding or line breaks, the
        // encoding ID tokens use, so the email can be read back out of the token.
        String idToken = Base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".c2lnbmF0dXJl";
        JSONObject account = new JSONObject();
        account.put("id", "1098765");
        account.put("tokenId", idToken);
        account.put("email", email);
        // Expiration is in seconds: the current epoch second plus 3600, one hour ahead, so the
        // account is not already expired when the app reads it.
        account.put("expirationTime", System.currentTimeMillis() / 1000 + 3600);
        account.put("obfuscatedIdentifier", "dave");
        account.put("grantedScopes", new org.json.JSONArray());
        // GoogleSignInAccount.zaa builds the account from the JSON; the account and a success
        // status travel in the intent's two extras.
        return new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    @Test
    public void job127_resetPasswordBySmsCodeThenLogInWithTheNewOne() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_reset).performClick();
        // The reset panel opens on its first tab, the one the phone field is on.
        assertEquals(0, ((TabLayout) login.findViewById(R.id.tab_forget_pwd)).getSelectedTabPosition());
        type(login, R.id.et_phone, BOB_MOBILE);
        login.findViewById(R.id.btn_input_email_next_step).performClick();
        // Asking for a code after the next step makes the server record a code for this number;
        // app.run gives that request time to arrive.
        login.findViewById(R.id.tv_forget_get_code).performClick();
        app.run(3000);
        // The code is read back from the server's store, then typed with the new password twice,
        // so the finish step has a matching pair.
        String code = Store.of(state()).lastCode(BOB_MOBILE);
        assertNotNull(code);
        type(login, R.id.et_get_verify, code);
        type(login, R.id.et_forget_pwd, "bob-new-pass");
        type(login, R.id.et_forget_pwd_again, "bob-new-pass");
        login.findViewById(R.id.btn_reset_pwd_finish).performClick();
        app.run(3000);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // back on the log-in panel: the phone number with the new password
        type(login, R.id.et_email, BOB_MOBILE);
        type(login, R.id.et_pwd, "bob-new-pass");
        login.findViewById(R.id.btn_login).performClick();
        Activity profile = app.follow(ProfileActivity.class.getName(), 20_000);
        // Logging in with the new password succeeding is what proves the reset was saved.
        assertEquals("Bob", name(profile));
    }

    @Test
    public void resetWithAWrongCodeIsRefusedAndKeepsThePassword() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_reset).performClick();
        type(login, R.id.et_phone, BOB_MOBILE);
        login.findViewById(R.id.btn_input_email_next_step).performClick();
        login.findViewById(R.id.tv_forget_get_code).performClick();
        app.run(3000);
        String code = Store.of(state()).lastCode(BOB_MOBILE);
        // Any code but the real one will do: 000000 is used unless that is the real code, in which
        // case 111111, so the entry can never match by chance.
        type(login, R.id.et_get_verify, code.equals("000000") ? "111111" : "000000");
        type(login, R.id.et_forget_pwd, "bob-new-pass");
        type(login, R.id.et_forget_pwd_again, "bob-new-pass");
        login.findViewById(R.id.btn_reset_pwd_finish).performClick();
        app.run(3000);
        assertEquals("Verification code is wrong", ShadowToast.getTextOfLatestToast());
        // The server still holds the account's old password after the refused reset.
        assertEquals("bob-pass-2", state().account("mobile", BOB_MOBILE).get("password").getAsString());
    }

    @Test
    public void job128_registerByEmailLogsInTheNewAccount() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.btn_register).performClick();
        Activity register = app.follow(RegisterActivity.class.getName(), 20_000);
        type(register, R.id.et_email, "erin@example.com");
        type(register, R.id.et_pwd, "erin-pass-5");
        register.findViewById(R.id.btn_login).performClick();
        Activity profile = app.follow(ProfileActivity.class.getName(), 20_000);
        // No name is typed at registration; the expected name is the email's part before the @.
        assertEquals("erin", name(profile));
        assertEquals("erin@example.com", User.getLoginUser().email);
        assertNotNull(state().account("email", "erin@example.com"));
    }

    @Test
    public void registeringAnEmailTwiceIsRefused() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.btn_register).performClick();
        Activity register = app.follow(RegisterActivity.class.getName(), 20_000);
        type(register, R.id.et_email, "alice@example.com");
        type(register, R.id.et_pwd, "another-pass");
        register.findViewById(R.id.btn_login).performClick();
        app.run(3000);
        assertEquals("Email already registered", ShadowToast.getTextOfLatestToast());
        // An empty password is refused by the register screen itself, so the toast is read with no
        // looper run, and the screen stays open.
        type(register, R.id.et_pwd, "");
        register.findViewById(R.id.btn_login).performClick();
        assertEquals(register.getString(R.string.pwd_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }
}
