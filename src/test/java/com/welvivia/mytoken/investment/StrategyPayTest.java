/*
 * Checks that paying for a strategy by SMS code is refused while the USDT balance is short, and
 * goes through once the stub server credits the wallet. The test signs in the mobile account,
 * opens the pay screen for strategy st1, opens the pay dialog, requests a code and reads it back
 * from the server's store. After the refusal it credits 100 USDT, lets the resend countdown run
 * out on the main looper, and repeats with a fresh code. The order object fetched after the
 * refusal is checked again at the end, so the server is expected to update that same stored object
 * in place.
 */
package com.welvivia.mytoken.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.stubserver.Coins;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.stubserver.WalletArea;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 187: paying for a strategy with USDT and an SMS code; the balance check stays in force. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StrategyPayTest {
    /**
     * The server keys this account's codes, orders and wallet by this mobile number.
     */
    private static final String BOB = "13800138000";

    /**
     * Starts the app and stub server for each test and saves screenshots under
     * target/screens/investment-pay.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/investment-pay"));

    @Test
    public void job187_payingForAStrategyIsRefusedWithoutBalanceAndSubscribesOnceCredited() throws Exception {
        Activity main = Accounts.startSignedIn(app, BOB);
        InvestmentPayActivity.start(main, "st1", String.valueOf(Coins.onMarketId("1")), "BTC trend follower");
        AppCompatActivity pay = (AppCompatActivity) app.follow(InvestmentPayActivity.class.getName(), 15_000);
        // The pay tap shows the payment dialog that payDialog finds below; 1.5 s lets its plans
        // load.
        pay.findViewById(R.id.tv_pay).performClick();
        app.run(1500);
        // the first plan, 29 USDT, is of one month
        assertTrue(Views.texts(pay), Views.texts(pay).contains("USDT/\u6708"));
        Dialog dialog = payDialog(pay);
        dialog.findViewById(R.id.tv_get_phone_code).performClick();
        app.run(1500);
        State state = AppTestRule.server().state();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(Store.of(state).lastCode(BOB));

        dialog.findViewById(R.id.tv_confirm).performClick();
        app.run(1500);
        // The first confirm is refused with the balance toast, and the first stored order has no
        // paid time.
        assertTrue(ShadowToast.showedToast("Insufficient USDT balance"));
        JsonObject order = Store.list(state.account("mobile", BOB), "strategy_orders").get(0).getAsJsonObject();
        assertFalse(order.has("paid_at"));

        // the code is used up: once credited, the user waits out the countdown and asks for another
        WalletArea.credit(state, BOB, "USDT", 100);
        // A second code can be requested only after the countdown from the first request has
        // ended.
        waitOutCountdown();
        dialog.findViewById(R.id.tv_get_phone_code).performClick();
        app.run(1500);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(Store.of(state).lastCode(BOB));
        dialog.findViewById(R.id.tv_confirm).performClick();
        Activity done = app.follow(StrategyPaySucActivity.class.getName(), 15_000);
        assertTrue(done instanceof StrategyPaySucActivity);
        // The order fetched before the credit now holds both the strategy id and a paid time.
        assertEquals("st1", order.get("strategy_id").getAsString());
        assertTrue(order.has("paid_at"));
    }

    /** The get-code button's 60 s countdown passes on the main looper's clock. */
    private void waitOutCountdown() throws InterruptedException {
        // Advances the main looper's clock by 61 s, one second past the countdown, then runs the
        // app for 100 ms so work posted at the end is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        app.run(100);
    }

    /**
     * Returns the Dialog of the first DialogFragment in the fragment manager; when none is added
     * it throws AssertionError, so a missing dialog fails here and not as a null later.
     */
    private static Dialog payDialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no pay dialog");
    }
}
