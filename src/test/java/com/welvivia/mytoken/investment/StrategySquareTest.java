package com.welvivia.mytoken.investment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

/** Jobs 182-187: the strategy square, a strategy's detail and its purchase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StrategySquareTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/investment"));

    @Test
    public void job182_strategySquareListsStrategiesOfACoin() throws Exception {
        InvestmentActivity.start(Accounts.startSignedIn(app, "alice@example.com"));
        Activity square = app.follow(InvestmentActivity.class.getName(), 15_000);
        String shown = Views.texts(square);
        assertTrue(shown, shown.contains("ETH") && shown.contains("SOL"));
        assertTrue(shown, shown.contains("BTC trend follower"));
        assertTrue(Views.itemCount(square, R.id.rv_data) >= 1);
    }
}
