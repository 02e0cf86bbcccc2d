package com.welvivia.mytoken.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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

import java.io.File;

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
    private static final String BOB = "13800138000";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/investment-pay"));
    private static Dialog payDialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no pay dialog");
    }
}
