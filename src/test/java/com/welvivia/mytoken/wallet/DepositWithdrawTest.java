package com.welvivia.mytoken.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 166, 168: deposit address of the custodial wallet and its deposit records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DepositWithdrawTest {
    private static final String SCREEN = WithDrawRechargeActivity.class.getName();

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/wallet"));

    @Test
    public void job166_depositShowsTheAddressOfTheChosenCoin() throws Exception {
        WithDrawRechargeActivity.toWithdrawRechargeActivity(Accounts.startSignedIn(app, "alice@example.com"), 0, "USDT");
        Activity screen = app.follow(SCREEN, 15_000);
        String address = ((TextView) screen.findViewById(R.id.tv_address)).getText().toString();
        assertTrue(address, address.length() > 10);
    }

    @Test
    public void job168_recordButtonListsTheCoinsDeposits() throws Exception {
        WithDrawRechargeActivity.toWithdrawRechargeActivity(Accounts.startSignedIn(app, "alice@example.com"), 0, "USDT");
        Activity screen = app.follow(SCREEN, 15_000);
        screen.findViewById(R.id.tv_record).performClick();
        Activity records = app.follow(WithdrawRechargeRecordActivity.class.getName(), 15_000);
        assertTrue(Views.itemCount(records, R.id.rv_coin_helper) >= 1);
    }
}
