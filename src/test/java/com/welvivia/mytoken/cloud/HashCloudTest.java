/*
 * Robolectric tests that sign in, open the hash-power cloud and drive it through the shop, a
 * product's details, order confirmation, the SMS-code pay dialog, the success screen, the power
 * tab and the income list. Each test reaches screens through the shared rule, waiting on them by
 * class name with app.follow and letting pending work proceed with app.run before checking what is
 * shown. The purchase tests also read and change the server's JSON state directly: they credit a
 * wallet, read the last SMS code and check the stored orders and the balance. Three private
 * helpers find a view by its text, a shown TextView by part of its text, or the dialog of a shown
 * DialogFragment.
 */
package com.welvivia.mytoken.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.stubserver.WalletArea;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 177-181: the hash-power cloud, its shop, a purchase, the user's power and its income. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HashCloudTest {
    /**
     * Mobile number of the account the purchase tests sign in with; the same string looks that
     * account up in the server state and reads its last SMS code.
     */
    private static final String BOB = "13800138000";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/cloud"));

    @Test
    public void job177_178_cloudShopListsTheMiningProducts() throws Exception {
        // Opened on page 0, the cloud's rv_data only has to hold two or more products, not a fixed
        // list.
        HashCloudActivity.toHashCloud(Accounts.startSignedIn(app, "alice@example.com"), 0);
        Activity cloud = app.follow(HashCloudActivity.class.getName(), 15_000);
        assertTrue(Views.itemCount(cloud, R.id.rv_data) >= 2);
    }

    @Test
    public void job177_openedOnAPageTheCloudShowsThatPage() throws Exception {
        // The page index handed to toHashCloud becomes the ViewPager's current item, so 1 here
        // puts the second page in front.
        HashCloudActivity.toHashCloud(Accounts.startSignedIn(app, "alice@example.com"), 1);
        Activity cloud = app.follow(HashCloudActivity.class.getName(), 15_000);
        assertEquals(1, ((android.support.v4.view.ViewPager) cloud.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void job179_buyingHashPowerNeedsTheBalanceThenPaysWithTheSmsCode() throws Exception {
        // This overload takes the coin "BTC" and "1" instead of a page index; the end of the test
        // expects the cloud to stay tied to BTC after payment.
        HashCloudActivity.toHashCloud(Accounts.startSignedIn(app, BOB), "BTC", "1");
        Activity cloud = app.follow(HashCloudActivity.class.getName(), 15_000);
        // tap finds the product row by its title and clicks the nearest view that has a click
        // listener.
        tap(cloud.getWindow().getDecorView(), "BTC S21 plan, 360 days");
        Activity details = app.follow(PowerDetailsActivity.class.getName(), 15_000);
        // the product card its share captures holds the product and its price
        String card = Shown.text(details.findViewById(R.id.app_bar_layout));
        assertTrue(card, card.contains("BTC S21 plan, 360 days") && card.contains(" USDT"));
        // tv_add raises the quantity by one, from 1 to the 2 units that the later checks expect.
        details.findViewById(R.id.tv_add).performClick();
        ((CheckBox) details.findViewById(R.id.cb_agreement)).setChecked(true);
        // The agreement is ticked, as in each purchase here, before tv_to_buy opens the confirm
        // screen.
        details.findViewById(R.id.tv_to_buy).performClick();
        AppCompatActivity confirm = (AppCompatActivity) app.follow(OrderConfirmActivity.class.getName(), 15_000);
        // 76 is the total for 2 units at 38 USDT each.
        assertTrue(Views.texts(confirm), Views.texts(confirm).contains("76"));

        // 2 units at 38 USDT, nothing in the wallet: the app stops before the payment
        confirm.findViewById(R.id.tv_confirm).performClick();
        app.run(500);
        // With an empty wallet the confirm step ends in this toast, and the next check shows that
        // no pay dialog fragment was added.
        assertEquals(confirm.getString(R.string.transfer_been_complate), ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));

        // topped up, the user comes back to the product and orders again
        State state = AppTestRule.server().state();
        // Credits 100 USDT straight into the server state, so the next confirm passes the balance
        // check without going through any app screen.
        WalletArea.credit(state, BOB, "USDT", 100);
        // Going back returns to the product details, where the second order is placed; the stored
        // order later still shows a quantity of 2.
        confirm.onBackPressed();
        details = app.follow(PowerDetailsActivity.class.getName(), 15_000);
        details.findViewById(R.id.tv_to_buy).performClick();
        confirm = (AppCompatActivity) app.follow(OrderConfirmActivity.class.getName(), 15_000);
        confirm.findViewById(R.id.tv_confirm).performClick();
        app.run(1000);
        // This time the confirm tap opens the pay dialog, reached through the activity's
        // DialogFragment.
        Dialog pay = dialog(confirm);
        // Asks for an SMS code; the wait lets the server record it so that lastCode can read it
        // below.
        pay.findViewById(R.id.tv_get_phone_code).performClick();
        app.run(1500);
        ((EditText) pay.findViewById(R.id.et_code)).setText("12345");
        pay.findViewById(R.id.tv_confirm).performClick();
        app.run(500);
        assertTrue(ShadowToast.showedToast("Verification code is wrong"));

        ((EditText) pay.findViewById(R.id.et_code)).setText(Store.of(state).lastCode(BOB));
        pay.findViewById(R.id.tv_confirm).performClick();
        // tv_to_power on the success screen leads back to the cloud.
        Views.tap(app.follow(CloudPaySucActivity.class.getName(), 15_000).findViewById(R.id.tv_to_power));
        // back on the Hashrate tab of the cloud already open for BTC, not a new one with no coin ("0.00null")
        assertSame(cloud, app.follow(HashCloudActivity.class.getName(), 15_000));
        assertTrue(Views.texts(cloud), Views.texts(cloud).contains("Total income(BTC)") && !Views.texts(cloud).contains("null"));
        // The account is looked up by its mobile number; cloud_orders holds the unpaid order from
        // the first confirm at index 0 and the paid one last.
        JsonObject user = state.account("mobile", BOB);
        JsonArray orders = Store.list(user, "cloud_orders");
        JsonObject paid = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("2", paid.get("buy_num").getAsString());
        assertTrue(paid.has("paid_at"));
        assertFalse(orders.get(0).getAsJsonObject().has("paid_at"));
        // The trade balance is the 100 credited minus the 76 paid, which leaves 24.
        assertEquals(24, user.getAsJsonObject("wallet").getAsJsonObject("balances").getAsJsonObject("USDT")
                .get("trade").getAsDouble(), 1e-9);
    }

    @Test
    public void job179_aPaymentThatSucceedsAfterThePayDialogWasClosedStillShowsTheResult() throws Exception {
        // Here the wallet is credited before the purchase, so the first confirm opens the pay
        // dialog; tv_add is not tapped, so one unit is bought.
        Activity main = Accounts.startSignedIn(app, BOB);
        WalletArea.credit(AppTestRule.server().state(), BOB, "USDT", 100);
        HashCloudActivity.toHashCloud(main, "BTC", "1");
        Activity cloud = app.follow(HashCloudActivity.class.getName(), 15_000);
        tap(cloud.getWindow().getDecorView(), "BTC S21 plan, 360 days");
        Activity details = app.follow(PowerDetailsActivity.class.getName(), 15_000);
        ((CheckBox) details.findViewById(R.id.cb_agreement)).setChecked(true);
        details.findViewById(R.id.tv_to_buy).performClick();
        AppCompatActivity confirm = (AppCompatActivity) app.follow(OrderConfirmActivity.class.getName(), 15_000);
        confirm.findViewById(R.id.tv_confirm).performClick();
        app.run(1000);
        Dialog pay = dialog(confirm);
        pay.findViewById(R.id.tv_get_phone_code).performClick();
        app.run(1500);
        ((EditText) pay.findViewById(R.id.et_code)).setText(Store.of(AppTestRule.server().state()).lastCode(BOB));
        pay.findViewById(R.id.tv_confirm).performClick();
        // a touch outside closes the dialog before the answer comes
        pay.cancel();
        // The success screen must still open from the payment's answer, even though its dialog is
        // gone.
        assertTrue(app.follow(CloudPaySucActivity.class.getName(), 15_000) instanceof CloudPaySucActivity);
    }

    @Test
    public void job180_myHashPowerShowsThePowerAndTheOrdersByStatus() throws Exception {
        HashCloudActivity.toHashCloud(Accounts.startSignedIn(app, "alice@example.com"), 1);
        Activity cloud = app.follow(HashCloudActivity.class.getName(), 15_000);
        // The power tab is chosen by the text of R.string.power_title, and the wait lets its data
        // load before it is saved and read.
        tap(cloud.getWindow().getDecorView(), cloud.getString(R.string.power_title));
        app.run(2000);
        app.save(cloud);
        // Worked value for the income check below: 20 × 0.0000009 BTC × 30 days = 0.00054 BTC, and
        // at 67250.4 that is 36.3152, shown rounded as ≈36.32USDT; the power total is 20 + 8 = 28
        // units of 1 TH/s.
        String shown = Views.texts(cloud);
        // 20 + 8 units of 1 TH/s mine; the 5 units of the plan whose mining has not begun wait
        assertTrue(shown, shown.contains("28.00 TH/s"));
        assertTrue(shown, shown.contains("C7001") && shown.contains("C7002") && shown.contains("C7003"));
        // C7001's income in USDT: 20 units × 0.0000009 BTC × 30 days at BTC's 67250.4
        assertTrue(shown, shown.contains("≈36.32USDT"));
    }

    @Test
    public void job181_incomeDetailsListTheDaysMinedByOrderOrAll() throws Exception {
        HashCloudActivity.toHashCloud(Accounts.startSignedIn(app, "alice@example.com"), 1);
        Activity cloud = app.follow(HashCloudActivity.class.getName(), 15_000);
        tap(cloud.getWindow().getDecorView(), cloud.getString(R.string.power_title));
        app.run(2000);
        // containing finds the shown TextView with the order number; climbing its parents until
        // one holds tv_detail reaches that order's own row, so the detail button belongs to C7001.
        View row = (View) containing(cloud.getWindow().getDecorView(), "C7001").getParent();
        while (row.findViewById(R.id.tv_detail) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_detail).performClick();
        AppCompatActivity income = (AppCompatActivity) app.follow(InComeDetailsActivity.class.getName(), 15_000);
        // one row per day mined (30 days, the first page of 20), of this order alone
        String shown = Views.texts(income);
        // The first page holds 20 of C7001's 30 days, so at least 20 rows are listed and no other
        // order appears.
        assertTrue(Views.itemCount(income, R.id.rv_data) >= 20);
        assertTrue(shown, shown.contains("C7001") && !shown.contains("C7002"));

        // tv_spinner opens a chooser dialog whose all_orders entry widens the list to every order.
        income.findViewById(R.id.tv_spinner).performClick();
        app.run(500);
        tap(dialog(income).getWindow().getDecorView(), income.getString(R.string.all_orders));
        app.run(1500);
        shown = Views.texts(income);
        assertTrue(shown, shown.contains("C7001") && shown.contains("C7002"));
        // scrolled to its end, the list of all orders stays listed: 30 days of C7001 and 30 of
        // C7002, three full pages, then an empty one
        android.support.v7.widget.RecyclerView list = income.findViewById(R.id.rv_data);
        // Each pass scrolls to the last row so that the next page loads: 20, then 40, then 60
        // rows, and the fourth load returns nothing; the list must then keep its 60 rows rather
        // than switch to the no-data view.
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.run(1500);
        }
        assertEquals(60, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        assertFalse(income.findViewById(R.id.rl_no_data).isShown());
    }

    /** Taps the row or button that shows this text. */
    private static void tap(View root, String text) {
        // ScreenText.find locates the view showing the text; the loop climbs from there to the
        // first parent with a click listener and stops at the root.
        View view = ScreenText.find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first shown TextView whose text holds {@code part}. */
    private static TextView containing(View view, String part) {
        // Depth-first search, with the parent checked before its children; a hidden TextView is
        // skipped even when its text matches, and null comes back when nothing matches.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Dialog dialog(AppCompatActivity activity) {
        // Returns the dialog of the first DialogFragment held by the activity's support fragment
        // manager, and fails the test when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }
}
