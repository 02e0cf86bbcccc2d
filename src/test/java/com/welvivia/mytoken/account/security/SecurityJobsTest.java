/*
 * Exercises the security centre for three seeded accounts: its status labels, binding a phone and
 * an authenticator, setting and changing a fund password, and the basic identity check. Codes the
 * app would receive come from the stub. SMS codes are read through Store.lastCode after the
 * get-code tap and a run of the clock. Authenticator codes come from WalletArea.googleCode for the
 * shown or seeded secret at the current time. Where a test needs earlier progress, it writes that
 * progress into the account's wallet JSON before logging in, as passKyc and the seeded fund
 * password do. Results are checked both on the centre's labels and on the wallet object in the
 * stub state.
 */
package com.welvivia.mytoken.account.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.Me;
import com.welvivia.mytoken.account.PhoneVerifyActivity;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.stubserver.WalletArea;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.wallet.ModifyFundPwdActivity;
import com.welvivia.mytoken.wallet.SelectCountryActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 133-137: the security centre and what it sets up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SecurityJobsTest {
    /** Grace's phone and authenticator are bound in the data set (users.json). */
    private static final String GRACE_MOBILE = "13900139000";
    /**
     * Seeded authenticator secret for that account; job 136 passes it to WalletArea.googleCode to
     * produce the code the app checks.
     */
    private static final String GRACE_SECRET = "JBFHX9CSUMMI2IFV";

    /**
     * JUnit builds a new rule for each test method, so every test starts its own app run; the File
     * given to saveScreens names this class's own directory under target/screens.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/security"));

    private static State state() throws Exception {
        return AppTestRule.server().state();
    }

    /**
     * Returns the object under "wallet" in the account found by the given key and value, e.g.
     * ("mobile", number) for the phone-login accounts.
     */
    private static JsonObject wallet(String key, String value) throws Exception {
        return state().account(key, value).getAsJsonObject("wallet");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces the whole content, so a second type on the same field overwrites rather
     * than appends, as the retries in jobs 135 and 136 need.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on 'Me' and taps its security centre row. */
    private Activity securityCentre(String account, String password) throws Exception {
        // The centre row is tapped on the 'Me' screen that Me.logIn returns, so the credentials
        // given must log in.
        Me.logIn(app, Me.open(app), account, password).findViewById(R.id.ll_verify).performClick();
        return app.follow(SecurityCenterActivity.class.getName(), 20_000);
    }

    @Test
    public void job133_securityCentreShowsTheStatusAndBindsAPhone() throws Exception {
        Activity centre = securityCentre("alice@example.com", "alice-pass-1");
        String verified = centre.getString(R.string.account_email_checked);
        String open = centre.getString(R.string.account_email_uncheck);
        // Before any binding, only the email label reads verified; phone, authenticator, fund
        // password and identity all show the unchecked string.
        assertEquals(verified, text(centre, R.id.tv_email_auth_state));
        assertEquals(open, text(centre, R.id.tv_phone_auth_state));
        assertEquals(open, text(centre, R.id.tv_google_auth_state));
        assertEquals(open, text(centre, R.id.tv_fund_pwd_state));
        assertEquals(open, text(centre, R.id.tv_primary_auth_state));

        centre.findViewById(R.id.ll_phone_auth).performClick();
        Activity phone = app.follow(PhoneVerifyActivity.class.getName(), 20_000);
        type(phone, R.id.et_phone_number, "13700137000");
        phone.findViewById(R.id.tv_phone_get_code).performClick();
        app.run(2000);
        // The code is the last one the stub issued to the new number, so it can only be read after
        // the get-code tap and the clock run.
        type(phone, R.id.et_phone_code, Store.of(state()).lastCode("13700137000"));
        phone.findViewById(R.id.btn_phone_submit).performClick();
        // Submitting returns to the centre, which is followed again so its phone label is read
        // from the live screen.
        centre = app.follow(SecurityCenterActivity.class.getName(), 20_000);
        assertEquals(verified, text(centre, R.id.tv_phone_auth_state));
        assertEquals("13700137000", state().account("email", "alice@example.com").get("mobile").getAsString());
        // the wallet's exchange account is opened once a phone is bound
        assertEquals("BX53000101", wallet("email", "alice@example.com").get("bix_id").getAsString());
    }

    @Test
    public void job134_googleAuthenticatorIsBoundWithItsCurrentCode() throws Exception {
        Activity centre = securityCentre("13800138000", "bob-pass-2");
        centre.findViewById(R.id.ll_google_auth).performClick();
        Activity secret = app.follow(GoogleAuthActivity.class.getName(), 20_000);
        String shown = text(secret, R.id.tv_google_code);
        // The secret shown as text must equal the account's google_pending value, and a QR image
        // must also be drawn.
        assertEquals(wallet("mobile", "13800138000").get("google_pending").getAsString(), shown);
        assertNotNull(((ImageView) secret.findViewById(R.id.iv_google_code)).getDrawable());
        secret.findViewById(R.id.btn_next_step).performClick();
        Activity bind = app.follow(BindGoogleActivity.class.getName(), 20_000);
        // A code known to be wrong is tried first so the error toast is checked before the right
        // code is entered.
        codeBoxes(bind).setText(wrongCode(shown));
        bind.findViewById(R.id.button_confirm).performClick();
        app.run(2000);
        assertEquals("Google code is wrong", ShadowToast.getTextOfLatestToast());
        // The right code is derived from the shown secret at the current time; on success that
        // secret is stored as google_secret.
        codeBoxes(bind).setText(WalletArea.googleCode(shown, System.currentTimeMillis()));
        bind.findViewById(R.id.button_confirm).performClick();
        centre = app.follow(SecurityCenterActivity.class.getName(), 20_000);
        assertEquals(centre.getString(R.string.account_email_checked), text(centre, R.id.tv_google_auth_state));
        assertEquals(shown, wallet("mobile", "13800138000").get("google_secret").getAsString());
    }

    /** The input under the six code boxes. */
    private static EditText codeBoxes(Activity activity) {
        ViewGroup view = activity.findViewById(R.id.verify_code_view);
        // Scans the children in order and returns the first EditText; a code view without one
        // fails the test with an AssertionError.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof EditText) {
                return (EditText) view.getChildAt(i);
            }
        }
        throw new AssertionError("no input in the code view");
    }

    private static String wrongCode(String secret) {
        // One timestamp is used for all three checks, so the excluded codes are taken for the same
        // moment.
        long now = System.currentTimeMillis();
        // Counts from zero as six-digit strings, e.g. 7 becomes "000007", and returns the first
        // that differs from the codes at now, 30 s earlier and 30 s later; at most three values
        // are excluded, so it returns by the fourth try.
        for (int i = 0; ; i++) {
            String code = String.format("%06d", i);
            if (!code.equals(WalletArea.googleCode(secret, now)) && !code.equals(WalletArea.googleCode(secret, now - 30000))
                    && !code.equals(WalletArea.googleCode(secret, now + 30000))) {
                return code;
            }
        }
    }

    @Test
    public void job135_fundPasswordIsSetWithTheLoginPasswordAndSmsCode() throws Exception {
        // The identity check is marked passed in the stub before logging in, because this flow
        // starts from that state.
        passKyc();
        Activity centre = securityCentre(GRACE_MOBILE, "grace-pass-4");
        centre.findViewById(R.id.ll_fund_pwd).performClick();
        Activity set = app.follow(SetFundAssetPwdActivity.class.getName(), 20_000);
        // "123456" is entered first and rejected with the format error toast, and no fund_pwd is
        // stored.
        type(set, R.id.et_fund_pwd, "123456");
        type(set, R.id.et_confirm_fund_pwd, "123456");
        type(set, R.id.et_login_pwd, "grace-pass-4");
        set.findViewById(R.id.tv_get_code).performClick();
        app.run(2000);
        // The SMS code is read for the account's own seeded number once the request has run.
        type(set, R.id.et_phone_verify_code, Store.of(state()).lastCode(GRACE_MOBILE));
        set.findViewById(R.id.btn_confirm).performClick();
        assertEquals(set.getString(R.string.fund_pwd_formater_error), ShadowToast.getTextOfLatestToast());
        assertNull(wallet("mobile", GRACE_MOBILE).get("fund_pwd"));
        // brackets are among the symbols a fund password may hold
        type(set, R.id.et_fund_pwd, "fund[1234]");
        type(set, R.id.et_confirm_fund_pwd, "fund[1234]");
        set.findViewById(R.id.btn_confirm).performClick();
        centre = app.follow(SecurityCenterActivity.class.getName(), 20_000);
        assertEquals(centre.getString(R.string.account_email_checked), text(centre, R.id.tv_fund_pwd_state));
        // The server keeps the MD5 of the fund password, so the expected value is hashed the same
        // way.
        assertEquals(Md5.md5("fund[1234]"), wallet("mobile", GRACE_MOBILE).get("fund_pwd").getAsString());
    }

    @Test
    public void job136_fundPasswordIsChangedWithTheAuthenticatorCode() throws Exception {
        passKyc();
        // A fund password is seeded as its MD5 before login, so tapping the row opens a sheet with
        // a modify option instead of the set screen.
        wallet("mobile", GRACE_MOBILE).addProperty("fund_pwd", Md5.md5("fund1234"));
        Activity centre = securityCentre(GRACE_MOBILE, "grace-pass-4");
        centre.findViewById(R.id.ll_fund_pwd).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_to_modify).performClick();
        Activity modify = app.follow(ModifyFundPwdActivity.class.getName(), 20_000);
        // A wrong old password with a valid authenticator code must fail with the old-password
        // toast; afterwards only the old password is corrected.
        type(modify, R.id.et_old_fund_pwd, "fund0000");
        type(modify, R.id.et_new_fund_pwd, "fund5678");
        type(modify, R.id.et_confirm_new_fund_pwd, "fund5678");
        type(modify, R.id.et_code, WalletArea.googleCode(GRACE_SECRET, System.currentTimeMillis()));
        modify.findViewById(R.id.btn_modify_fund_pwd).performClick();
        app.run(2000);
        assertEquals("Old fund password is wrong", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_old_fund_pwd, "fund1234");
        modify.findViewById(R.id.btn_modify_fund_pwd).performClick();
        // A successful change returns to the centre with the edit-success toast and the new hash
        // stored.
        app.follow(SecurityCenterActivity.class.getName(), 20_000);
        assertEquals(modify.getString(R.string.edit_suc_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(Md5.md5("fund5678"), wallet("mobile", GRACE_MOBILE).get("fund_pwd").getAsString());
    }

    @Test
    public void job137_primaryKycSendsNameIdNumberAndCountry() throws Exception {
        Activity centre = securityCentre(GRACE_MOBILE, "grace-pass-4");
        centre.findViewById(R.id.ll_primary_auth).performClick();
        Activity kyc = app.follow(PrimaryAuthActivity.class.getName(), 20_000);
        kyc.findViewById(R.id.ll_select_country).performClick();
        Activity countries = app.follow(SelectCountryActivity.class.getName(), 20_000);
        RecyclerView list = countries.findViewById(R.id.rv_asset);
        // Five countries are listed; row 1, the second, shows 日本 on the form and is saved as JP.
        assertEquals(5, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        kyc = app.follow(PrimaryAuthActivity.class.getName(), 20_000);
        assertEquals("日本", text(kyc, R.id.tv_country));
        type(kyc, R.id.et_name, "Grace Hopper");
        type(kyc, R.id.et_id_number, "TK1234567");
        kyc.findViewById(R.id.btn_commit).performClick();
        centre = app.follow(SecurityCenterActivity.class.getName(), 20_000);
        assertEquals(centre.getString(R.string.account_email_checked), text(centre, R.id.tv_primary_auth_state));
        JsonObject saved = wallet("mobile", GRACE_MOBILE).getAsJsonObject("kyc");
        assertEquals("Grace Hopper", saved.get("name").getAsString());
        assertEquals("JP", saved.get("country").getAsString());
        // The saved submission carries type 1, the same value passKyc writes.
        assertEquals(1, saved.get("type").getAsInt());
    }

    /** Grace has passed the basic identity check (what job 137 sets up). */
    private static void passKyc() throws Exception {
        // Builds the same kyc object job 137 saves (name, id code, country and type 1) and adds it
        // to the wallet in the stub state; add replaces any kyc member already there.
        JsonObject kyc = new JsonObject();
        kyc.addProperty("name", "Grace Hopper");
        kyc.addProperty("code", "TK1234567");
        kyc.addProperty("country", "JP");
        kyc.addProperty("type", 1);
        wallet("mobile", GRACE_MOBILE).add("kyc", kyc);
    }
}
