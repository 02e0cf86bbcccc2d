/*
 * Walks the 'Me' hub and the screens behind it: account info, email binding, logout, invites, the
 * candy centre and the message centre. Most tests log in through Me.logIn with the seeded email
 * account. Each step taps a view, follows to the next screen by class name, then asserts on the
 * views shown or on the stub server's state read through state(). Edits made in the app are
 * checked in the server's account JSON after the clock has run, and toasts are read through
 * ShadowToast once the request is done.
 */
package com.welvivia.mytoken.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.message.MessageAdapter;
import com.welvivia.mytoken.account.message.MessageCenterActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.main.invition.SendInviteActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 129-132 and 139-141: the 'Me' hub, account info, logout, invite, candy, messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    /**
     * JUnit builds a new rule for each test method, so every test starts its own app run; the File
     * given to saveScreens names this class's own directory under target/screens.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/account"));

    /**
     * Goes through the shared server on every call instead of keeping the state in a field, so
     * each assertion reads the state at that moment.
     */
    private static State state() throws Exception {
        return AppTestRule.server().state();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens 'Me' and logs in with the seeded email account, returning the 'Me' screen shown after
     * login.
     */
    private Activity aliceOnMe() throws Exception {
        return Me.logIn(app, Me.open(app), "alice@example.com", "alice-pass-1");
    }

    @Test
    public void job129_meShowsTheUsersCardCandyAssetsAndMenu() throws Exception {
        Activity profile = aliceOnMe();
        assertEquals("Alice", text(profile, R.id.tv_name));
        // The id is formatted through user_id_format with the same number the candy link carries
        // in job 140.
        assertEquals(profile.getString(R.string.user_id_format, 53000101), text(profile, R.id.tv_userid));
        assertEquals("120", text(profile, R.id.tv_candy_num));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_assert).getVisibility());
        assertTrue(text(profile, R.id.tv_total_assert).length() > 0);
        assertEquals("Your BTC price reminder fired", text(profile, R.id.tv_message));
        // Only a lower bound of two config rows is checked, not an exact count.
        assertTrue(((ViewGroup) profile.findViewById(R.id.layout_config)).getChildCount() >= 2);
        assertEquals(profile.getString(R.string.sign), text(profile, R.id.tv_to_verify));
    }

    @Test
    public void job130_accountInfoEditsNicknameAndGender() throws Exception {
        Activity profile = aliceOnMe();
        profile.findViewById(R.id.img_head).performClick();
        Activity info = app.follow(AccountInfoActivity.class.getName(), 20_000);
        assertEquals(": alice@example.com", text(info, R.id.tv_email));
        assertEquals(info.getString(R.string.account_email_checked), text(info, R.id.tv_email_check));
        // tvMenu is tapped once before the nickname and gender edits and once after them; the
        // server fields are checked only after the second tap and a run of the clock.
        info.findViewById(R.id.tvMenu).performClick();
        info.findViewById(R.id.tv_nickname).performClick();
        // The nickname prompt is the newest dialog, so it is taken from ShadowDialog right after
        // the tap.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Alicia");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // rb2 picks the option the server stores as gender 2 and the screen shows as female.
        info.findViewById(R.id.rb2).performClick();
        assertEquals(info.getString(R.string.female), text(info, R.id.tv_sex));
        info.findViewById(R.id.tvMenu).performClick();
        app.run(2000);
        JsonObject alice = state().account("email", "alice@example.com");
        assertEquals("Alicia", alice.get("nick_name").getAsString());
        assertEquals(2, alice.get("gender").getAsInt());
    }

    @Test
    public void job130_anEmailIsBoundFromAccountInfoUnlessTaken() throws Exception {
        // Logs in by mobile number so that an email can be bound from account info and then found
        // again by that number.
        Activity profile = Me.logIn(app, Me.open(app), "13800138000", "bob-pass-2");
        profile.findViewById(R.id.img_head).performClick();
        Activity info = app.follow(AccountInfoActivity.class.getName(), 20_000);
        info.findViewById(R.id.layout_email).performClick();
        Activity bind = app.follow(EmailVerifyActivity.class.getName(), 20_000);
        ((EditText) bind.findViewById(R.id.et_verify_email)).setText("alice@example.com");
        bind.findViewById(R.id.btn_email_submit).performClick();
        app.run(2000);
        assertEquals("Email already registered", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_verify_email)).setText("bob@example.com");
        bind.findViewById(R.id.btn_email_submit).performClick();
        // A free address sends the screen back to account info, after which the stored email is
        // read from the account found by mobile.
        app.follow(AccountInfoActivity.class.getName(), 20_000);
        assertEquals(bind.getString(R.string.account_email_send_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("bob@example.com", state().account("mobile", "13800138000").get("email").getAsString());
    }

    @Test
    public void job132_logOutClearsTheUserAndUnbindsPush() throws Exception {
        Activity profile = aliceOnMe();
        profile.findViewById(R.id.img_head).performClick();
        Activity info = app.follow(AccountInfoActivity.class.getName(), 20_000);
        info.findViewById(R.id.btn_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        profile = app.follow(ProfileActivity.class.getName(), 20_000);
        // After logout the login user reports no email login, 'Me' shows its logged-out views and
        // the server's push_bound flag must be false.
        assertFalse(User.getLoginUser().isLoginByEmail());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_no_login_status).getVisibility());
        assertFalse(state().account("email", "alice@example.com").get("push_bound").getAsBoolean());
    }

    @Test
    public void job139_inviteFriendsShowsTheRulesAndSharesTheLink() throws Exception {
        Activity profile = aliceOnMe();
        profile.findViewById(R.id.layout_invite).performClick();
        Activity invite = app.follow(SendInviteActivity.class.getName(), 20_000);
        assertTrue(text(invite, R.id.tv_content).startsWith("1. Share your invite link"));
        // The rules text has exactly three lines when split on newlines, and the first starts with
        // the share step.
        assertEquals(3, text(invite, R.id.tv_content).split("\n").length);
        invite.findViewById(R.id.tv_now_share).performClick();
        app.run(500);
        // Yields null when no ShareDialogFragment was added, so assertNotNull fails in that case.
        assertNotNull(((FragmentActivity) invite).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareDialogFragment).findFirst().orElse(null));
    }

    @Test
    public void job140_candyCardOpensTheCandyCentre() throws Exception {
        Activity profile = aliceOnMe();
        profile.findViewById(R.id.ll_candy_total).performClick();
        Activity candy = app.follow(H5WebInfoActivity.class.getName(), 20_000);
        // The candy centre URL carries the user id as a query parameter, and the server must have
        // seen at least one invitationfriend call.
        assertEquals("https://activity.example/candy?user_id=53000101", candy.getIntent().getStringExtra("tagUrl"));
        assertFalse(AppTestRule.server().calls("invitation/invitationfriend").isEmpty());
    }

    @Test
    public void job141_messageCenterListsTheMessages() throws Exception {
        // No login here: the message centre is reached from a logged-out 'Me'.
        Activity profile = Me.open(app);
        profile.findViewById(R.id.layout_message).performClick();
        Activity messages = app.follow(MessageCenterActivity.class.getName(), 20_000);
        RecyclerView list = messages.findViewById(R.id.rvMessage);
        // The count comes from the adapter's messageList rather than from getItemCount.
        assertEquals(2, ((MessageAdapter) list.getAdapter()).messageList.size());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Welcome", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        // The first message still carries its new marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgNew).getVisibility());
    }
}
