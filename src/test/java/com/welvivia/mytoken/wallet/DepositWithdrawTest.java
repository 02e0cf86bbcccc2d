/*
 * Tests drive the app's wallet, quick-convert and contract-grid screens under Robolectric against
 * the test server from AppTestRule, then check both what the screens show and what the server's
 * account data holds afterwards. Most tests seed balances with WalletArea.credit, sign in, open
 * the wallet page through openWalletPage, then click, tap or type through the activities that
 * app.follow waits for. Helpers either change server data directly (secureWallet) or call the
 * server as the signed-in user (callServer, openGridOnServer), which reads the login user's token,
 * so those calls come after a sign-in. Balances are read back from wallet.balances.<coin>.trade
 * and grids from the account's grids array.
 */
package com.welvivia.mytoken.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.convert.FastConvertActivity;
import com.welvivia.mytoken.assets.convert.OrderDetailsActivity;
import com.welvivia.mytoken.assets.convert.TransactionRecordActivity;
import com.welvivia.mytoken.assets.convert.dialog.ChooseCoinDialog;
import com.welvivia.mytoken.assets.wallet.AssetWalletActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quantification.StrategyActivity;
import com.welvivia.mytoken.quote.contract.CoinContractDetailsActivity;
import com.welvivia.mytoken.quote.contract.CreateCurrencyStandardContractGridActivity;
import com.welvivia.mytoken.quote.contract.HistoryRecordActivity;
import com.welvivia.mytoken.quote.contract.quantification.fragment.CoinGridFragment;
import com.welvivia.mytoken.wallet.contractgrid.CreateContractGridActivity;
import com.welvivia.mytoken.stubserver.State;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.stubserver.WalletArea;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;
import com.welvivia.mytoken.testing.Views;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 164-176: the custodial wallet of the Assets tab (its total and shortcuts, the overview,
 * deposit, withdraw and their records), quick convert and its history, and the contract grid bots
 * (hub, creating U- and coin-margined grids, acting on running ones, their detail and history).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DepositWithdrawTest {
    /**
     * Class names rather than classes, because app.follow and the other waits take the activity's
     * name.
     */
    private static final String SCREEN = WithDrawRechargeActivity.class.getName();
    private static final String MAIN = MainActivity.class.getName();
    /** An account with a bound phone, as the wallet's shortcuts ask for. */
    private static final String BOB = "13800138000";
    /** An account with a bound phone and Google authenticator. */
    private static final String GRACE = "13900139000";

    /**
     * The rule is given a folder under target/screens/wallet through saveScreens; each test
     * reaches the app and its server through this rule and AppTestRule.server().
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/wallet"));

    @Test
    public void job166_depositShowsTheAddressOfTheChosenCoin() throws Exception {
        // Index 0 is passed where the withdraw tests pass WithDrawRechargeActivity.WITHDRAW, and
        // the coin is fixed to USDT, so the screen opens on that coin's deposit side.
        WithDrawRechargeActivity.toWithdrawRechargeActivity(Accounts.startSignedIn(app, "alice@example.com"), 0, "USDT");
        Activity screen = app.follow(SCREEN, 15_000);
        String address = ((TextView) screen.findViewById(R.id.tv_address)).getText().toString();
        // The address itself comes from the server; the test only requires something longer than
        // 10 characters, so an empty or placeholder label fails and the actual text shows in the
        // failure message.
        assertTrue(address, address.length() > 10);
    }

    @Test
    public void job168_recordButtonListsTheCoinsDeposits() throws Exception {
        // Nothing is credited here, so the deposit rows the record list shows come from the
        // server's own account data, not from this test.
        WithDrawRechargeActivity.toWithdrawRechargeActivity(Accounts.startSignedIn(app, "alice@example.com"), 0, "USDT");
        Activity screen = app.follow(SCREEN, 15_000);
        screen.findViewById(R.id.tv_record).performClick();
        Activity records = app.follow(WithdrawRechargeRecordActivity.class.getName(), 15_000);
        // Views.itemCount takes the largest count over every list with this id, so a copy of the
        // list on another page cannot hide a filled one.
        assertTrue(Views.itemCount(records, R.id.rv_coin_helper) >= 1);
    }

    @Test
    public void job164_walletPageShowsTheTotalOfTheCreditedBalances() throws Exception {
        // Two coins are credited so the total has to add balances across coins, and the list below
        // must hold at least two rows.
        WalletArea.credit(state(), BOB, "USDT", 1000);
        WalletArea.credit(state(), BOB, "BTC", 0.5);
        Activity main = openWalletPage(BOB);
        String total = ((TextView) main.findViewById(R.id.tv_money_big_assets)).getText().toString();
        // The regex needs a nonzero digit after the ¥ sign and before the ≈, so a ¥0 total fails
        // even though it starts with ¥ and names BTC.
        assertTrue(total, total.startsWith("¥") && total.contains("BTC") && total.matches("¥[^≈]*[1-9].*"));
        // 0.5 BTC and 1000 USDT are about 0.515 BTC
        assertTrue(total, total.matches(".*≈0\\.51\\d* BTC"));
        assertTrue(Views.itemCount(main, R.id.rv_data) >= 2);
    }

    @Test
    public void job165_overviewListsTheBalanceOfEachCoin() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 1000);
        WalletArea.credit(state(), BOB, "ETH", 2);
        Activity main = openWalletPage(BOB);
        // Views.tap is used instead of performClick so the touch goes through the window like a
        // real finger, reaching whatever view actually takes it at the row's centre.
        Views.tap(main.findViewById(R.id.rl_asset));
        Activity overview = app.follow(AssetWalletActivity.class.getName(), 15_000);
        String shown = Views.texts(overview);
        // Looks for the credited amounts in the overview's text: 1000 for USDT and 2 next to the
        // ETH name.
        assertTrue(shown, shown.contains("1000") && shown.contains("ETH") && shown.contains("2"));
        assertTrue(Views.itemCount(overview, R.id.rv_data) >= 2);
    }

    /** Bob, with 1000 USDT, opens the convert screen from the wallet page. */
    private Activity openConvert() throws Exception {
        // With 1000 USDT the 100 USDT converted in the tests stays within the balance;
        // convertBeyondTheBalanceIsWarnedAndNotSent repeats these steps with only 50.
        WalletArea.credit(state(), BOB, "USDT", 1000);
        Activity main = openWalletPage(BOB);
        main.findViewById(R.id.iv_cash_asset).performClick();
        return app.follow(FastConvertActivity.class.getName(), 15_000);
    }

    @Test
    public void job169_convertSellsUsdtForTheOtherCoinAtTheLiveRate() throws Exception {
        Activity convert = openConvert();
        // The coin names are read from the screen because the output coin is whatever the screen
        // picks by default; the balances are then looked up under those names.
        String in = ((TextView) convert.findViewById(R.id.tv_input_name)).getText().toString();
        String out = ((TextView) convert.findViewById(R.id.tv_output_name)).getText().toString();
        ((EditText) convert.findViewById(R.id.et_input_number)).setText("100");
        // app.run gives the screen time to fetch the rate and fill the receive field from the
        // typed amount before it is read.
        app.run(1000);
        String receive = ((EditText) convert.findViewById(R.id.et_receive_number)).getText().toString();
        assertTrue(receive, Double.parseDouble(receive) > 0);
        convert.findViewById(R.id.tv_fast_confirm).performClick();
        app.run(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The first click only opens a confirmation dialog; the order is sent after this second
        // click on the latest dialog.
        confirm.findViewById(R.id.tv_confirm_dialog).performClick();
        app.run(2000);
        JsonObject wallet = account(BOB).getAsJsonObject("wallet");
        assertEquals(1, wallet.getAsJsonArray("converts").size());
        // Reads the trade balance of the input coin; 1000 credited minus the 100 typed leaves 900,
        // with 0.5 allowed for any fee or rounding.
        double left = wallet.getAsJsonObject("balances").getAsJsonObject(in).get("trade").getAsDouble();
        assertEquals("USDT", in);
        assertEquals(900, left, 0.5);
        // The output coin's new balance must match the amount the screen promised to within 1e-8,
        // so the screen's quote and the server's fill agree.
        assertEquals(Double.parseDouble(receive), balance(BOB, out), 1e-8);
        Views.tap(convert.findViewById(R.id.ll_coin_output));
        // Only checks that a ChooseCoinDialog fragment is attached; its list is checked in
        // job169_theCoinChooserListsEachCoinOnce.
        assertTrue(((FragmentActivity) convert).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChooseCoinDialog));
    }

    @Test
    public void job171_gridHubShowsTheStrategyTypesAndTheRunningGrids() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 1000);
        Activity main = openWalletPage(BOB);
        // The grid is opened after the wallet page so the sign-in already holds a token for
        // callServer, and before the hub opens so the hub loads it on its first fetch.
        openGridOnServer();
        Activity hub = openGridHubFrom(main);
        TabLayout tabs = hub.findViewById(R.id.tl_title_strategy);
        // Three tabs are expected; the title formatted with "1" below is the USDT-margined tab
        // naming one running grid.
        assertEquals(3, tabs.getTabCount());
        assertTrue(Views.itemCount(hub, R.id.rv_strategy_plan) >= 2);
        String shown = Views.texts(hub);
        assertTrue(shown, shown.contains(hub.getString(R.string.usdt_contract_tab_title, "1")));
        assertEquals(1, gridList(hub, false).getAdapter().getItemCount());
        // The stop button of the first row must be visible, which is what
        // job174_stoppingARunningGridGivesItsMarginBack taps.
        assertTrue(gridList(hub, false).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_inservice_stop).isShown());
        assertEquals("ETHUSDT", ((TextView) hub.findViewById(R.id.tv_transaction)).getText().toString());
    }

    @Test
    public void job167_withdrawSendsTheAmountWithTheSmsCodeAndFundPassword() throws Exception {
        WalletArea.credit(state(), GRACE, "USDT", 100);
        // Sets the fund password and identity data before the wallet page opens, so the withdraw
        // click below goes to the coin picker rather than to WithdrawStepActivity.
        secureWallet(GRACE);
        Activity main = openWalletPage(GRACE);
        Views.tap(main.findViewById(R.id.rl_asset));
        Activity overview = app.follow(AssetWalletActivity.class.getName(), 15_000);
        overview.findViewById(R.id.tv_withdraw).performClick();
        Activity coins = app.follow(SelectSymbolActivity.class.getName(), 15_000);
        // Picks the USDT row by its exact visible text; ScreenText.find returns the first visible
        // TextView with that text.
        ScreenText.find(coins.getWindow().getDecorView(), "USDT").performClick();
        Activity withdraw = app.follow(SCREEN, 15_000);
        Dialog confirm = fillWithdrawal(withdraw, "50");
        confirm.findViewById(R.id.tv_get_phone_code).performClick();
        app.run(1000);
        // The code typed is the one the server's Store last recorded for this account, so it
        // matches what the SMS request above produced.
        type(confirm, R.id.et_code, Store.of(state()).lastCode(GRACE));
        confirm.findViewById(R.id.tv_confirm).performClick();
        app.run(2000);
        JsonObject wallet = account(GRACE).getAsJsonObject("wallet");
        assertEquals(1, wallet.getAsJsonArray("withdrawals").size());
        // The withdrawal's addressTo must equal the address fillWithdrawal typed, which shows the
        // form's address reached the server unchanged.
        assertEquals("TXa1b2c3d4e5f6g7h8i9j0k1l2m3n4o5p6", wallet.getAsJsonArray("withdrawals").get(0).getAsJsonObject().get("addressTo").getAsString());
        // 100 credited minus 50 withdrawn leaves 50.
        assertEquals(50, usdt(GRACE), 1e-9);
    }

    @Test
    public void withdrawWithoutFundPasswordAndIdentityCheckOpensTheStepsInstead() throws Exception {
        // Same path as the test above but without secureWallet, so the account lacks the fund
        // password and identity check.
        WalletArea.credit(state(), GRACE, "USDT", 100);
        Activity main = openWalletPage(GRACE);
        Views.tap(main.findViewById(R.id.rl_asset));
        Activity overview = app.follow(AssetWalletActivity.class.getName(), 15_000);
        overview.findViewById(R.id.tv_withdraw).performClick();
        // No assertion follows; the check is that app.follow reaches the steps screen.
        app.follow(WithdrawStepActivity.class.getName(), 15_000);
    }

    @Test
    public void withdrawalWithAWrongSmsCodeIsRefusedAndKeepsTheBalance() throws Exception {
        WalletArea.credit(state(), GRACE, "USDT", 100);
        secureWallet(GRACE);
        WithDrawRechargeActivity.toWithdrawRechargeActivity(Accounts.startSignedIn(app, GRACE),
                WithDrawRechargeActivity.WITHDRAW, "USDT");
        Activity withdraw = app.follow(SCREEN, 15_000);
        Dialog confirm = fillWithdrawal(withdraw, "50");
        confirm.findViewById(R.id.tv_get_phone_code).performClick();
        app.run(1000);
        // Picks a code sure to differ from the one last sent: 111111 if that code was 000000,
        // otherwise 000000.
        type(confirm, R.id.et_code, "000000".equals(Store.of(state()).lastCode(GRACE)) ? "111111" : "000000");
        confirm.findViewById(R.id.tv_confirm).performClick();
        app.run(2000);
        assertEquals("Verification code is wrong", ShadowToast.getTextOfLatestToast());
        // The refusal must leave no withdrawal on record and the full 100 in the wallet.
        assertEquals(0, account(GRACE).getAsJsonObject("wallet").getAsJsonArray("withdrawals").size());
        assertEquals(100, usdt(GRACE), 1e-9);
    }

    @Test
    public void withdrawalBeyondTheBalanceIsStoppedBeforeTheCodeIsAsked() throws Exception {
        WalletArea.credit(state(), GRACE, "USDT", 30);
        secureWallet(GRACE);
        WithDrawRechargeActivity.toWithdrawRechargeActivity(Accounts.startSignedIn(app, GRACE),
                WithDrawRechargeActivity.WITHDRAW, "USDT");
        Activity withdraw = app.follow(SCREEN, 15_000);
        type(withdraw, R.id.et_address, "TXa1b2c3d4e5f6g7h8i9j0k1l2m3n4o5p6");
        type(withdraw, R.id.et_withdraw_num, "50");
        // The latest dialog is saved before the click; the identity check below proves no new
        // confirmation dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        app.run(500);
        // The toast must be the app's amount warning, read from resources through app.activity()
        // so it matches the running locale.
        assertEquals(app.activity().getString(R.string.input_withdraw_nums3), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(30, usdt(GRACE), 1e-9);
    }

    @Test
    public void aLoneDecimalPointTypedAsTheWithdrawAmountIsKept() throws Exception {
        WithDrawRechargeActivity.toWithdrawRechargeActivity(Accounts.startSignedIn(app, GRACE),
                WithDrawRechargeActivity.WITHDRAW, "USDT");
        Activity withdraw = app.follow(SCREEN, 15_000);
        // A lone "." is what a person types before any digit; the field must keep it rather than
        // clear or rewrite it.
        type(withdraw, R.id.et_withdraw_num, ".");
        assertEquals(".", ((EditText) withdraw.findViewById(R.id.et_withdraw_num)).getText().toString());
    }

    @Test
    public void job169_anAmountAboveTheMaximumIsClampedAndPricedAsClamped() throws Exception {
        Activity convert = openConvert();
        EditText input = convert.findViewById(R.id.et_input_number);
        EditText receive = convert.findViewById(R.id.et_receive_number);
        input.setText("100");
        app.run(1000);
        // The quote for 100 is the unit used to check the clamped quote below.
        double per100 = Double.parseDouble(receive.getText().toString());
        // USDT's maximum is 200000, so the input becomes 199999.9 and is priced as such
        input.setText("300000");
        app.run(1000);
        assertEquals("199999.9", input.getText().toString());
        // 199999.9 is 1999.999 times 100, so the new quote should be per100 × 1999.999; the
        // tolerance of one per100 allows for rounding of the rate between the two quotes.
        assertEquals(per100 * 1999.999, Double.parseDouble(receive.getText().toString()), per100);
    }

    @Test
    public void job169_theCoinChooserListsEachCoinOnce() throws Exception {
        Activity convert = openConvert();
        Views.tap(convert.findViewById(R.id.ll_coin_output));
        // Gives the dialog time to load and lay out its coin rows before they are read.
        app.run(1000);
        ChooseCoinDialog chooser = (ChooseCoinDialog) ((FragmentActivity) convert).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ChooseCoinDialog).findFirst().get();
        RecyclerView coins = chooser.getDialog().findViewById(R.id.rv_coin);
        StringBuilder shown = new StringBuilder();
        // Only rows attached to the RecyclerView are read, so the check covers the rows laid out
        // on screen; children without a coin name view are skipped.
        for (int i = 0; i < coins.getChildCount(); i++) {
            TextView name = coins.getChildAt(i).findViewById(R.id.tv_coin_name);
            if (name != null) shown.append(name.getText()).append('\n');
        }
        // USDT trades against BTC and ETH, each found in both coins' pair lists
        assertEquals("BTC\nETH\n", shown.toString());
    }

    @Test
    public void job170_convertHistoryListsTheOrderAndOpensItsDetail() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 1000);
        Activity main = openWalletPage(BOB);
        // The order is made through the server as the signed-in user before the convert screen
        // opens, so the record list has exactly this one order; the orderId from the reply is
        // matched against the detail screen below.
        String orderId = callServer("bot/quickExchange/createOrder", "symbol", "BTC_USDT", "type", "BUY_LIMIT",
                "amount", "0.001").getAsJsonObject("data").get("orderId").getAsString();
        main.findViewById(R.id.iv_cash_asset).performClick();
        Activity convert = app.follow(FastConvertActivity.class.getName(), 15_000);
        convert.findViewById(R.id.iv_menu).performClick();
        app.run(300);
        // The menu click opens a dialog, and its record entry opens TransactionRecordActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record).performClick();
        Activity records = app.follow(TransactionRecordActivity.class.getName(), 15_000);
        RecyclerView list = records.findViewById(R.id.rv_record);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = app.follow(OrderDetailsActivity.class.getName(), 15_000);
        String shown = Views.texts(detail);
        assertTrue(shown, shown.contains(orderId));
    }

    @Test
    public void convertBeyondTheBalanceIsWarnedAndNotSent() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 50);
        Activity main = openWalletPage(BOB);
        main.findViewById(R.id.iv_cash_asset).performClick();
        Activity convert = app.follow(FastConvertActivity.class.getName(), 15_000);
        ((EditText) convert.findViewById(R.id.et_input_number)).setText("100");
        app.run(1000);
        TextView warn = convert.findViewById(R.id.tv_point);
        assertEquals(convert.getString(R.string.balance_not_enough), warn.getText().toString());
        convert.findViewById(R.id.tv_fast_confirm).performClick();
        app.run(500);
        // After the confirm click the server must hold no convert and the balance must stay at 50.
        assertEquals(0, account(BOB).getAsJsonObject("wallet").getAsJsonArray("converts").size());
        assertEquals(50, usdt(BOB), 1e-9);
    }

    @Test
    public void job172_createUsdtMarginedGridTakesItsMarginFromTheWallet() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 2000);
        // Row 1 is the USDT-margined strategy; the margin of 1000 fits the 2000 credited.
        Activity create = gridForm(BOB, 1, CreateContractGridActivity.class.getName(), "1000");
        // The leverage buttons sit lower on the form, so the scroll view is moved to the group's
        // top before the 3x button is tapped.
        create.findViewById(R.id.scrollview).scrollTo(0, create.findViewById(R.id.rg_leverage).getTop());
        Views.tap(create.findViewById(R.id.rb_leverage3));
        createGrid(create);
        JsonArray grids = account(BOB).getAsJsonArray("grids");
        assertEquals(1, grids.size());
        JsonObject grid = grids.get(0).getAsJsonObject();
        assertEquals("ETH_USDT", grid.get("pair").getAsString());
        assertEquals(3, grid.get("leverage").getAsDouble(), 1e-9);
        assertEquals(1000, grid.get("margin").getAsDouble(), 1e-9);
        // 2000 credited minus the 1000 margin leaves 1000 in the wallet.
        assertEquals(1000, usdt(BOB), 1e-9);
        // createGrid returns on the hub, now the current activity, whose USDT-margined tab must
        // list the new grid.
        assertEquals(1, gridList(app.activity(), false).getAdapter().getItemCount());
    }

    @Test
    public void gridMarginBeyondTheBalanceIsRefusedOnTheForm() throws Exception {
        // 300 is below the 1000 margin gridForm types, so the tip must already show the shortage
        // before any click.
        WalletArea.credit(state(), BOB, "USDT", 300);
        Activity create = gridForm(BOB, 1, CreateContractGridActivity.class.getName(), "1000");
        TextView tip = create.findViewById(R.id.bond_tips);
        assertEquals(create.getString(R.string.bond_not_enough), tip.getText().toString());
        create.findViewById(R.id.btn_withdraw).performClick();
        app.run(500);
        assertEquals(create.getString(R.string.input_success_data), ShadowToast.getTextOfLatestToast());
        // No grid may reach the server after the refused click.
        assertEquals(0, account(BOB).getAsJsonArray("grids").size());
    }

    @Test
    public void gridWithItsLowestPriceClearedIsRefusedOnTheForm() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 2000);
        Activity create = gridForm(BOB, 1, CreateContractGridActivity.class.getName(), "1000");
        // Clearing the lowest price after gridForm filled it leaves the form with a highest price
        // but no lowest one.
        type(create, R.id.et_lowest_price, "");
        type(create, R.id.et_highest_price, "3900");
        create.findViewById(R.id.btn_withdraw).performClick();
        app.run(500);
        assertEquals(create.getString(R.string.input_success_data), ShadowToast.getTextOfLatestToast());
        assertEquals(0, account(BOB).getAsJsonArray("grids").size());
    }

    @Test
    public void job173_createCoinMarginedGridTakesItsMarginInTheCoin() throws Exception {
        WalletArea.credit(state(), BOB, "ETH", 1);
        // Row 0 is the coin-margined strategy; 0.5 ETH of margin fits the 1 ETH credited.
        Activity create = gridForm(BOB, 0, CreateCurrencyStandardContractGridActivity.class.getName(), "0.5");
        // a margin under the minimum is named in the contract's coin
        type(create, R.id.et_invested, "0.00001");
        String tip = ((TextView) create.findViewById(R.id.bond_tips)).getText().toString();
        // The tip for a too-small margin must end with the unit ETH, not USDT.
        assertTrue(tip, tip.endsWith("ETH"));
        type(create, R.id.et_invested, "0.5");
        // a stop-loss alone, take-profit left empty
        type(create, R.id.et_sl, "2900");
        createGrid(create);
        JsonArray grids = account(BOB).getAsJsonArray("grids");
        assertEquals(1, grids.size());
        JsonObject grid = grids.get(0).getAsJsonObject();
        assertTrue(grid.get("coin_contract").getAsBoolean());
        assertEquals("ETH", grid.get("base").getAsString());
        // The stop-loss price of 2900 is stored as price_stop_min.
        assertEquals(2900, grid.get("price_stop_min").getAsDouble(), 1e-9);
        // 1 ETH credited minus 0.5 ETH margin leaves 0.5 in the ETH balance.
        assertEquals(0.5, balance(BOB, "ETH"), 1e-9);
        assertEquals(1, gridList(app.activity(), true).getAdapter().getItemCount());
    }

    @Test
    public void job173_coinMarginedGridIsSentWithTheCurrentPriceAsItsTrigger() throws Exception {
        WalletArea.credit(state(), BOB, "ETH", 1);
        Activity create = gridForm(BOB, 0, CreateCurrencyStandardContractGridActivity.class.getName(), "0.5");
        // Commas are stripped so a grouped price such as 3,456.7 parses as a number.
        double shown = Double.parseDouble(((TextView) create.findViewById(R.id.tv_price)).getText().toString().replace(",", ""));
        createGrid(create);
        String trigger = AppTestRule.server().calls("bot/cstrategy/bcgrid/addGrid").get(0).param("price_trigger");
        // Reads price_trigger from the first addGrid call the server recorded and allows 1% of the
        // shown price, since the price can move between the read and the send.
        assertEquals(shown, Double.parseDouble(trigger), shown * 0.01);
    }

    @Test
    public void job174_stoppingARunningGridGivesItsMarginBack() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 1000);
        Activity main = openWalletPage(BOB);
        // openGridOnServer takes 500 of the 1000 USDT as margin, leaving 500 in the wallet.
        openGridOnServer();
        Activity hub = openGridHubFrom(main);
        RecyclerView list = gridList(hub, false);
        assertEquals(1, list.getAdapter().getItemCount());
        Views.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_inservice_stop));
        app.run(500);
        // The stop is only sent after the stop confirmation in the latest dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_stop_confirm).performClick();
        app.run(2000);
        JsonObject grid = account(BOB).getAsJsonArray("grids").get(0).getAsJsonObject();
        // Status 3 is the value the server gives this grid once stopped.
        assertEquals(3, grid.get("status").getAsInt());
        // 500 left plus the 500 margin returned is about 1000; the tolerance of 50 lets the
        // returned amount differ from the margin by up to 50.
        assertEquals(1000, usdt(BOB), 50);
        // The running list is fetched again through gridList, and the stopped grid must be gone
        // from it.
        assertEquals(0, gridList(hub, false).getAdapter().getItemCount());
    }

    @Test
    public void job174_addingMarginToARunningGridMovesItFromTheWallet() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 1000);
        Activity main = openWalletPage(BOB);
        openGridOnServer();
        Activity hub = openGridHubFrom(main);
        addMargin(gridList(hub, false), "200");
        JsonObject grid = account(BOB).getAsJsonArray("grids").get(0).getAsJsonObject();
        // The grid began with 500 of margin, so adding 200 gives 700.
        assertEquals(700, grid.get("margin").getAsDouble(), 1e-9);
        // 1000 credited, minus 500 for the grid and 200 added, leaves 300.
        assertEquals(300, usdt(BOB), 1e-9);
    }

    @Test
    public void addingMarginBeyondTheBalanceIsRefused() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 600);
        Activity main = openWalletPage(BOB);
        openGridOnServer();
        Activity hub = openGridHubFrom(main);
        addMargin(gridList(hub, false), "200");
        // 600 credited minus the grid's 500 leaves 100, less than the 200 asked, so the server
        // must refuse it with this message.
        assertEquals("Insufficient USDT balance", ShadowToast.getTextOfLatestToast());
        JsonObject grid = account(BOB).getAsJsonArray("grids").get(0).getAsJsonObject();
        assertEquals(500, grid.get("margin").getAsDouble(), 1e-9);
        // The refusal must change neither side: margin stays 500, wallet stays 100.
        assertEquals(100, usdt(BOB), 1e-9);
    }

    @Test
    public void job175_gridDetailShowsItsParametersAndOpenOrders() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 1000);
        Activity main = openWalletPage(BOB);
        openGridOnServer();
        Activity hub = openGridHubFrom(main);
        Views.tap(gridList(hub, false).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_inservice_detals));
        Activity detail = app.follow(CoinContractDetailsActivity.class.getName(), 15_000);
        String shown = Views.texts(detail);
        // ETHUSDT, 3000 and 4000 are the pair and price bounds that openGridOnServer sent.
        assertTrue(shown, shown.contains("ETHUSDT") && shown.contains("3000") && shown.contains("4000"));
        ViewPager pages = detail.findViewById(R.id.vp_futures);
        assertEquals(3, pages.getAdapter().getCount());
        // Page 1 of the detail pager holds the open orders; buy and sell orders are counted
        // together, at least two.
        pages.setCurrentItem(1);
        app.run(2000);
        assertTrue(Views.itemCount(detail, R.id.rv_buying) + Views.itemCount(detail, R.id.rv_selling) >= 2);
    }

    @Test
    public void job176_historyListsTheStoppedGrid() throws Exception {
        WalletArea.credit(state(), BOB, "USDT", 1000);
        Activity main = openWalletPage(BOB);
        String id = openGridOnServer();
        // The grid is stopped through the server before the hub opens, so the history has it from
        // its first load.
        callServer("bot/cstrategy/bugrid/stopGrid", "grid_id", id);
        Activity hub = openGridHubFrom(main);
        ScreenText.find(hub.getWindow().getDecorView(), hub.getString(R.string.history_recond)).performClick();
        Activity history = app.follow(HistoryRecordActivity.class.getName(), 15_000);
        ((ViewPager) history.findViewById(R.id.vp_contract_history)).setCurrentItem(1);
        app.run(2000);
        // Exactly one row: the one grid opened and stopped in this test.
        assertEquals(1, Views.itemCount(history, R.id.rv_history_record));
        String shown = Views.texts(history);
        assertTrue(shown, shown.contains("ETHUSDT"));
    }

    /** The wallet page's grid banner opens the grid hub. */
    private Activity openGridHub(String account) throws Exception {
        // Opens a fresh wallet page for the account and goes on to the hub from it.
        return openGridHubFrom(openWalletPage(account));
    }

    private Activity openGridHubFrom(Activity main) throws Exception {
        // The wallet page's grid banner is clicked, and the hub is given 20 seconds to show, more
        // than most screens here.
        main.findViewById(R.id.iv_grid_ad).performClick();
        return app.follow(StrategyActivity.class.getName(), 20_000);
    }

    /**
     * From the account's wallet page, opens the grid hub and taps the create button of a strategy
     * row (0 coin-margined grid, 1 USDT-margined grid), then fills the form: an ETH grid from 3000
     * to 4000 with lines 2% apart, at the default leverage, with this margin.
     */
    private Activity gridForm(String account, int row, String screen, String margin) throws Exception {
        // A fresh sign-in and hub open on each call, so each test gets its form by itself.
        RecyclerView types = openGridHub(account).findViewById(R.id.rv_strategy_plan);
        // The row's view holder must already be laid out; findViewHolderForAdapterPosition gives
        // null for a row that is not.
        types.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_strategy_bulid_item).performClick();
        Activity create = app.follow(screen, 15_000);
        type(create, R.id.et_lowest_price, "3000");
        type(create, R.id.et_highest_price, "4000");
        type(create, R.id.et_grid_rate, "2");
        type(create, R.id.et_invested, margin);
        // A last pause after the margin is typed, so the form's tips and checks read all four
        // fields before the caller goes on.
        app.run(500);
        return create;
    }

    /** Taps the form's create button and confirms; the grid hub shows again. */
    private void createGrid(Activity create) throws Exception {
        // The form's create button has the id btn_withdraw; this click only opens the confirmation
        // dialog.
        create.findViewById(R.id.btn_withdraw).performClick();
        app.run(1500);
        // The grid is sent only after tv_confirm in that dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Waits for the hub to be current again; callers then read gridList from app.activity().
        app.follow(StrategyActivity.class.getName(), 15_000);
    }

    /** The running grids of the hub's coin-margined or USDT-margined tab, that tab tapped to the front. */
    private static RecyclerView gridList(Activity hub, boolean coinMargined) {
        // The tab is found by its visible title and tapped first so its page is in front and its
        // list view is laid out before it is read.
        Views.tap(ScreenText.find(hub.getWindow().getDecorView(),
                hub.getString(coinMargined ? R.string.coin_standard_grid : R.string.usdt_standard_grid)));
        for (Fragment page : ((FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
            // Both tabs use CoinGridFragment, so the isCoinContract argument tells them apart; the
            // first fragment whose flag matches is used.
            if (page instanceof CoinGridFragment && page.getArguments().getBoolean("isCoinContract") == coinMargined) {
                return page.getView().findViewById(R.id.rv_coin_grid);
            }
        }
        // No such fragment means the hub lacks the tab asked for, and the test fails here with
        // that message.
        throw new AssertionError("no grid tab");
    }

    private void addMargin(RecyclerView list, String amount) throws Exception {
        // Uses the add-margin button of the first row only, so the list must hold at least one
        // grid.
        Views.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_inservice_add));
        app.run(1500);
        Dialog add = ShadowDialog.getLatestDialog();
        // The amount goes into the add-margin dialog, and the confirm click sends it.
        type(add, R.id.et_add_bond, amount);
        add.findViewById(R.id.tv_confirm).performClick();
        app.run(2000);
    }

    /** The user's own U-margined ETH grid, 500 USDT of margin, opened on the stand-in; returns its id. */
    private static String openGridOnServer() throws IOException {
        // Leverage 5 and 500 of margin; side 1 is passed as is to the server.
        callServer("bot/cstrategy/bugrid/addGrid", "pair", "ETH_USDT", "price_min", "3000", "price_max", "4000",
                "price_dx", "0.02", "leverage", "5", "assets_init", "500", "side", "1");
        // Reads BOB's grids whoever is signed in, so callers must have signed in as BOB; the
        // newest grid is the last one in the array.
        JsonArray grids = account(BOB).getAsJsonArray("grids");
        return grids.get(grids.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** The address and amount of a USDT withdrawal typed in, and the confirm sheet opened on its SMS tab. */
    private Dialog fillWithdrawal(Activity withdraw, String amount) throws Exception {
        // The same address is checked in job167 after the withdrawal reaches the server.
        type(withdraw, R.id.et_address, "TXa1b2c3d4e5f6g7h8i9j0k1l2m3n4o5p6");
        type(withdraw, R.id.et_withdraw_num, amount);
        // This click opens the confirmation sheet; the test then takes it as the latest dialog.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        app.run(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TabLayout) confirm.findViewById(R.id.tablayout)).getTabAt(1).select();
        type(confirm, R.id.et_fund_pwd, FUND_PASSWORD);
        return confirm;
    }

    /**
     * secureWallet stores the MD5 of this value as the account's fund password, so typing it on
     * the sheet matches the stored hash.
     */
    private static final String FUND_PASSWORD = "135790";

    /**
     * What withdrawing asks of an account (WalletAssetFragment): a fund password and a passed
     * identity check besides its phone and authenticator, as the security centre would have set.
     */
    private static void secureWallet(String mobile) throws IOException {
        JsonObject user = account(mobile);
        // Locks the account's JsonObject while its wallet is changed, so any code that
        // synchronizes on the same object sees the change as a whole.
        synchronized (user) {
            JsonObject wallet = user.getAsJsonObject("wallet");
            // The stored value is State.md5 of FUND_PASSWORD, not the password itself.
            wallet.addProperty("fund_pwd", State.md5(FUND_PASSWORD));
            JsonObject kyc = new JsonObject();
            kyc.addProperty("name", "Grace Lin");
            kyc.addProperty("code", "G12345678");
            kyc.addProperty("country", "SG");
            kyc.addProperty("type", 1);
            // A kyc object in the wallet is what makes the identity check count as passed; type 1
            // is passed as is.
            wallet.add("kyc", kyc);
        }
    }

    private void type(Activity screen, int id, String text) throws InterruptedException {
        ((EditText) screen.findViewById(id)).setText(text);
        // Each typed field is followed by 300 ms of app.run so text watchers and checks tied to
        // the field react before the next step.
        app.run(300);
    }

    private void type(Dialog dialog, int id, String text) throws InterruptedException {
        ((EditText) dialog.findViewById(id)).setText(text);
        // Same as the Activity overload, for fields inside a dialog.
        app.run(300);
    }

    /**
     * A call of the test's own to the stand-in, as the signed-in user of the app (its session
     * token); fails unless the stand-in accepts it.
     */
    private static JsonObject callServer(String path, String... params) throws IOException {
        // The token comes from the logged-in user, so a sign-in must already have happened; before
        // one there is no user to read it from.
        HttpUrl.Builder url = HttpUrl.parse(AppTestRule.server().apiRoot() + path).newBuilder()
                .addQueryParameter("mytoken", User.getLoginUser().token);
        // params are read as name, value pairs; an odd count fails with an index error at params[i
        // + 1].
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        // The response is closed by try-with-resources once its body has been read into the JSON
        // reply.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Any status other than 200 fails the test, with the whole reply as the message.
            assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
            return answer;
        }
    }

    private static double usdt(String mobile) throws IOException {
        return balance(mobile, "USDT");
    }

    private static double balance(String mobile, String coin) throws IOException {
        // Reads the trade field of the coin's balance; a coin never credited has no entry and
        // fails here.
        return account(mobile).getAsJsonObject("wallet").getAsJsonObject("balances").getAsJsonObject(coin)
                .get("trade").getAsDouble();
    }

    /**
     * Starts the app signed in, opens the Assets tab and swipes to its second page, the wallet
     * (shown when the server's asset config has the manager flag).
     */
    private Activity openWalletPage(String account) throws Exception {
        // The assetManage argument asks MainActivity to open on the Assets tab.
        MainActivity.toMain(Accounts.startSignedIn(app, account), "assetManage");
        Activity main = app.follow(MAIN, 20_000);
        ViewPager pages = main.findViewById(R.id.vp_content);
        // Two pages are required; with only one the wallet page would not exist and
        // setCurrentItem(1) would not reach it.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        // Three seconds let the wallet page load its balances before the caller reads or taps it.
        app.run(3000);
        return main;
    }

    private static State state() throws IOException {
        // Each call asks the rule's server for its state rather than caching it, so every read
        // sees the server's current data.
        return AppTestRule.server().state();
    }

    private static JsonObject account(String mobile) throws IOException {
        // Accounts are looked up by mobile number, which is what BOB and GRACE hold.
        return state().account("mobile", mobile);
    }
}
