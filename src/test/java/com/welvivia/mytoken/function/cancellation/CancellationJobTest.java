/*
 * Drives the account-closing flow end to end in a zh-CN configuration. Each test signs in from the
 * Me screen, goes through the help centre to the closing tip screen, and then through the choose,
 * code and confirm screens, typing the code the stub server recorded. Server state is read again
 * through state() after each step, because the assertions check what the server stored as well as
 * what the screens show. One test closes an email account and expects it removed and the email
 * login cleared; the other types a code that differs from the sent one and expects the account
 * kept.
 */
package com.welvivia.mytoken.function.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.Me;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.newbie.NewbieActivity;
import com.welvivia.mytoken.newbie.ServiceCenterActivity;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 138: closing the account, from the help centre the 'Me' screen shows in
 * simplified Chinese (a phone set to zh-CN).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class CancellationJobTest {
    /**
     * Starts the app and its stub server for each test and saves screenshots under
     * target/screens/cancellation; every screen is reached through its follow calls.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/cancellation"));

    /**
     * Reads the server state again on each call, so a call made after a click sees the accounts
     * and codes as they stand at that moment.
     */
    private static State state() throws Exception {
        return AppTestRule.server().state();
    }

    /** Help centre, its "other" section, and the how-to-close entry. */
    private Activity cancellationTip(String account, String password) throws Exception {
        // Opens Me, signs in with the given credentials, and taps the help entry on the screen
        // that logIn returns.
        Me.logIn(app, Me.open(app), account, password).findViewById(R.id.layout_helper).performClick();
        Activity help = app.follow(ServiceCenterActivity.class.getName(), 20_000);
        RecyclerView sections = help.findViewById(R.id.rv_data);
        // The other section is taken to be adapter position 5 of the help centre's list; if the
        // sections are reordered, this taps a different one.
        sections.findViewHolderForAdapterPosition(5).itemView.performClick();
        Activity other = app.follow(NewbieActivity.class.getName(), 20_000);
        RecyclerView entries = other.findViewById(R.id.rv_data);
        // The closing entry is expected to be the last row, at item count minus one; the text
        // assertion fails at once if another entry is last.
        RecyclerView.ViewHolder last = entries.findViewHolderForAdapterPosition(entries.getAdapter().getItemCount() - 1);
        assertEquals("如何注销账号", ((TextView) last.itemView.findViewById(R.id.tv_newbie)).getText().toString());
        last.itemView.performClick();
        return app.follow(CancellationTipActivity.class.getName(), 20_000);
    }

    /**
     * Writes the full code into every EditText child of the verify-code view rather than one digit
     * per box; children that are not EditText are skipped.
     */
    private static void typeCode(Activity activity, String code) {
        ViewGroup boxes = activity.findViewById(R.id.verify_code_view);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                ((EditText) boxes.getChildAt(i)).setText(code);
            }
        }
    }

    @Test
    public void job138_closingTheAccountByEmailCodeRemovesItAndLogsOut() throws Exception {
        // The email account is used so that the choose screen shows its address.
        Activity tip = cancellationTip("alice@example.com", "alice-pass-1");
        tip.findViewById(R.id.tv_next).performClick();
        Activity choose = app.follow(CancellationChooseActivity.class.getName(), 20_000);
        assertEquals("alice@example.com", ((TextView) choose.findViewById(R.id.tv_mail)).getText().toString());
        // The phone option must only toast the verify-phone message, because the mail button is
        // then tapped on the same screen.
        choose.findViewById(R.id.btn_phone).performClick();
        assertEquals(choose.getString(R.string.cancellation_verify_phone), ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.btn_mail).performClick();
        Activity code = app.follow(CancellationAuthenticationActivity.class.getName(), 20_000);
        assertEquals(code.getString(R.string.cancellation_get_email_code, "alice@example.com"),
                ((TextView) code.findViewById(R.id.tv_intro_code)).getText().toString());
        // Typing the code the server last sent to this address is enough to open the confirm
        // screen, with no submit tap.
        typeCode(code, Store.of(state()).lastCode("alice@example.com"));
        Activity confirm = app.follow(ConfirmCancellationActivity.class.getName(), 20_000);
        confirm.findViewById(R.id.tv_cancellation).performClick();
        app.follow(NewbieActivity.class.getName(), 20_000);
        assertEquals(confirm.getString(R.string.cancellation_suc), ShadowToast.getTextOfLatestToast());
        // The server no longer holds an email account for the address, and the local user is no
        // longer marked as logged in by email.
        assertNull(state().account("email", "alice@example.com"));
        assertFalse(User.getLoginUser().isLoginByEmail());
    }

    @Test
    public void aWrongCodeKeepsTheAccount() throws Exception {
        // The mobile account is used, so its code is the one the server records under the number.
        Activity tip = cancellationTip("13800138000", "bob-pass-2");
        tip.findViewById(R.id.tv_next).performClick();
        app.follow(CancellationChooseActivity.class.getName(), 20_000).findViewById(R.id.btn_phone).performClick();
        Activity code = app.follow(CancellationAuthenticationActivity.class.getName(), 20_000);
        String sent = Store.of(state()).lastCode("13800138000");
        // Picks a code that always differs from the sent one: 654321 if the server sent 123456,
        // otherwise 123456.
        typeCode(code, sent.equals("123456") ? "654321" : "123456");
        Activity confirm = app.follow(ConfirmCancellationActivity.class.getName(), 20_000);
        confirm.findViewById(R.id.tv_cancellation).performClick();
        // Runs the app for 3 s so the refusal and its toast arrive before the checks.
        app.run(3000);
        assertEquals("Verification code is wrong", ShadowToast.getTextOfLatestToast());
        // The account is still stored with its nickname, and the confirm screen has not begun
        // finishing.
        assertEquals("Bob", state().account("mobile", "13800138000").get("nick_name").getAsString());
        assertFalse(confirm.isFinishing());
    }
}
