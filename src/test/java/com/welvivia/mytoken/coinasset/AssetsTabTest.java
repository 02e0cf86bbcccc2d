/*
 * Robolectric tests of the Assets tab. After signing in with an email account they open the main
 * screen on its book page, then list holdings, turn the charts, move, add, edit, delete and search
 * holdings, set cost records, choose a pricing exchange, and import or remove a chain address.
 * Each test acts through the app's screens and then checks both what is shown and the account's
 * JSON in the server state, read through the record, book and count helpers at the end. Screens
 * are waited on by class name with app.follow, and dialogs are reached through ShadowDialog or the
 * fragment manager.
 */
package com.welvivia.mytoken.coinasset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookFragment;
import com.welvivia.mytoken.coinasset.fragment.AssetChartPercentView;
import com.welvivia.mytoken.coinasset.fragment.AssetChartView;
import com.welvivia.mytoken.coinasset.view.AssetMainPager;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.Views;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 154-156, 158-162, 239-241: the Assets tab of a signed-in account and its asset book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsTabTest {
    /**
     * Fully qualified class names of the screens the tests wait for, since app.follow takes the
     * name as a string.
     */
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";
    private static final String ADD = "com.welvivia.mytoken.coinasset.assetbook.AddAssetActivity";
    private static final String DETAIL = "com.welvivia.mytoken.coinasset.AssetDetailActivity";
    private static final String COST_SET = "com.welvivia.mytoken.coinasset.cost.AssetCostSetActivity";
    /** An address the stand-in's chain data knows: 3.2 ETH and 1500 USDT. */
    private static final String ETH_ADDRESS = "0x8ba1f109551bd432803012645ac136ddd64dba72";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/assets"));

    @Test
    public void job154_155_assetsTabShowsTheBookOfTheSignedInAccount() throws Exception {
        // toMain with "assetManage" opens the main screen on the Assets tab; the main screen is a
        // new activity, so it is followed by name.
        MainActivity.toMain(Accounts.startSignedIn(app, "alice@example.com"), "assetManage");
        Activity main = app.follow(MAIN, 20_000);
        ViewPager pages = main.findViewById(R.id.vp_content);
        assertEquals(View.VISIBLE, pages.getVisibility());
        TextView book = main.findViewById(R.id.tvBookName);
        // The signed-in account's book is named "Main" and holds at least two coins.
        assertEquals("Main", book.getText().toString());
        RecyclerView holdings = main.findViewById(R.id.list);
        assertTrue(holdings.getAdapter().getItemCount() >= 2);
        String total = ((TextView) main.findViewById(R.id.tv_total_asset)).getText().toString();
        // The total must contain a digit from 1 to 9, so a zero or empty total fails.
        assertTrue(total, total.matches(".*[1-9].*"));
    }

    @Test
    public void job156_chartButtonsTurnThePagerAndEachChartPlotsTheBooksSeries() throws Exception {
        Activity main = openBook();
        AssetMainPager pager = main.findViewById(R.id.pagerAsset);
        // The first chart page plots the book's value over 30 days.
        assertEquals(30, points(main, AssetChartView.class));
        // rb2 turns the pager to page 1, and the wait lets that page's data load before points()
        // reads it.
        main.findViewById(R.id.rb2).performClick();
        app.run(2000);
        assertEquals(1, pager.getViewPager().getCurrentItem());
        // six months of profit percentages
        assertEquals(6, points(main, AssetChartPercentView.class));
        main.findViewById(R.id.rb3).performClick();
        app.run(2000);
        assertEquals(2, pager.getViewPager().getCurrentItem());
        // the profit trend, 30 days like the value trend
        assertEquals(30, points(main, AssetChartView.class));
    }

    @Test
    public void job156_theChartPageInFrontIsNotTurned() {
        // A plain view stands in for a page, and position 0 is the page in front.
        View page = new View(RuntimeEnvironment.getApplication());
        new com.welvivia.mytoken.coinasset.view.ZoomOutPageTransformer(true).transformPage(page, 0);
        // At position 0 the transformer must leave the Y rotation at exactly 0.
        assertEquals(0f, page.getRotationY(), 0f);
    }

    @Test
    public void job158_movingAHoldingTakesTheCoinToTheOtherBook() throws Exception {
        Activity main = openBook();
        // A long press on the ETH row, then its transfer entry, opens the book sheet that lists
        // the other books.
        menuItem(main, "ETH", R.string.asset_transfer);
        Dialog sheet = sheet((FragmentActivity) main);
        View target = ScreenText.find(sheet.getWindow().getDecorView(), "Long term");
        // Tapping "Long term" moves the coin to that book, whose id the test expects to be b102.
        clickable(target).performClick();
        app.run(3000);
        // Both of ETH's records, 5002 and 5003, move to b102, while BTC's record 5001 stays in
        // b101, so the page is left with one holding.
        assertEquals("b102", bookOfRecord(5002));
        assertEquals("b102", bookOfRecord(5003));
        assertEquals("b101", bookOfRecord(5001));
        assertEquals(1, holdings(main));
    }

    @Test
    public void job159_aRecordAddedFromTheAddMenuShowsAsANewHolding() throws Exception {
        Activity main = openBook();
        Activity add = addMenu(main, R.id.fl_add_manual);
        Views.tap(add.findViewById(R.id.layout_coin));
        Activity picker = app.follow("com.welvivia.mytoken.coinasset.search.SearchSelectActivity", 15_000);
        ((EditText) picker.findViewById(R.id.et_search)).setText("sol");
        picker.findViewById(R.id.tv_search).performClick();
        app.run(2000);
        ListView found = picker.findViewById(R.id.lv_list);
        found.performItemClick(null, 0, 0);
        add = app.follow(ADD, 15_000);
        assertTrue(Shown.text(add.getWindow().getDecorView()).contains("SOL"));
        ((EditText) add.findViewById(R.id.et_amount)).setText("10");
        ((EditText) add.findViewById(R.id.et_price)).setText("100");
        // Submitting 10 coins at a price of 100 sends a record, which is read back as the last
        // entry of asset_records.
        add.findViewById(R.id.btnSubmit).performClick();
        main = app.follow(MAIN, 15_000);
        JsonObject added = lastRecord();
        // The stored record carries currency_id "4", the amount and price as typed, and the open
        // book's id b101; the page grows from two holdings to three.
        assertEquals("4", added.get("currency_id").getAsString());
        assertEquals(10, added.get("amount").getAsDouble(), 0);
        assertEquals(100, added.get("cost_price").getAsDouble(), 0);
        assertEquals("b101", added.get("asset_book_id").getAsString());
        assertEquals(3, holdings(main));
    }

    @Test
    public void job159_theFormsOwnStartHelperOpensItInTheAddScreen() throws Exception {
        Activity main = openBook();
        // toAssetEdit with TYPE_ADD, no record and 0 must open the add screen, with the form
        // fragment in fl_add_asset_manual and its amount field shown.
        CoinAssetEditFragment.toAssetEdit(main, CoinAssetEditActivity.TYPE_ADD, null, 0);
        Activity add = app.follow(ADD, 15_000);
        Fragment form = ((FragmentActivity) add).getSupportFragmentManager().findFragmentById(R.id.fl_add_asset_manual);
        assertTrue(String.valueOf(form), form instanceof CoinAssetEditFragment);
        assertTrue(add.findViewById(R.id.et_amount).isShown());
    }

    @Test
    public void job159_theWalletListsAddRowOpensTheAddAddressMenu() throws Exception {
        Activity add = addMenu(openBook(), R.id.fl_add_manual);
        // rb_wallet switches the add screen to a wallet, and layout_wallet opens the wallet list.
        Views.tap(add.findViewById(R.id.rb_wallet));
        Views.tap(add.findViewById(R.id.layout_wallet));
        Activity wallets = app.follow("com.welvivia.mytoken.coinasset.search.WalletActivity", 15_000);
        app.run(1000);
        ListView list = wallets.findViewById(R.id.lv_list);
        // wallets are listed, so the menu waits for the add row (the last one)
        assertTrue(list.getAdapter().getCount() > 1);
        // The last child is taken as the add row; its laid-out height and text show that it was
        // really drawn before it is tapped.
        View row = list.getChildAt(list.getAdapter().getCount() - 1);
        assertTrue(Shown.text(row), row.getHeight() > 0 && !Shown.text(row).isEmpty());
        Views.tap(row);
        app.run(500);
        // The add row answers with a MaterialDialog titled with pls_select.
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(wallets.getString(R.string.pls_select), menu.getTitleView().getText().toString());
    }

    @Test
    public void job159_aRecordWithoutAmountIsNotSent() throws Exception {
        Activity main = openBook();
        // submitEmpty checks that the form stays open and that the server saw no call to
        // asset/addasset.
        submitEmpty(addMenu(main, R.id.fl_add_manual), "asset/addasset");
    }

    @Test
    public void job155_holdingRowsShowTheCoinsChangeToday() throws Exception {
        Activity main = openBook();
        // BTC moved +2.31% in the last 24 hours of the data set
        String btc = Shown.text(row(main.findViewById(R.id.list), "BTC"));
        assertTrue(btc, btc.contains("+2.31%"));
    }

    @Test
    public void job159_editingARecordFromTheCoinsRecordsChangesIt() throws Exception {
        Activity main = openBook();
        // Tapping the BTC row opens its detail list, where child 0 is the header and child 1 is
        // the first record.
        row(main.findViewById(R.id.list), "BTC").performClick();
        Activity detail = app.follow(DETAIL, 15_000);
        RecyclerView records = detail.findViewById(R.id.rv_asset_detail);
        records.getChildAt(1).performClick();
        Activity edit = app.follow("com.welvivia.mytoken.coinasset.CoinAssetEditActivity", 15_000);
        EditText amount = edit.findViewById(R.id.et_amount);
        // After submit, the server's record 5001 holds 0.75 and the detail screen shows it.
        amount.setText("0.75");
        edit.findViewById(R.id.btnSubmit).performClick();
        detail = app.follow(DETAIL, 15_000);
        assertEquals(0.75, record(5001).get("amount").getAsDouble(), 0);
        String shown = Views.texts(detail);
        assertTrue(shown, shown.contains("0.75"));
    }

    @Test
    public void job159_choosingThePriceModeAlreadyShownKeepsThePrice() throws Exception {
        Activity main = openBook();
        row(main.findViewById(R.id.list), "BTC").performClick();
        Activity detail = app.follow(DETAIL, 15_000);
        ((RecyclerView) detail.findViewById(R.id.rv_asset_detail)).getChildAt(1).performClick();
        Activity edit = app.follow("com.welvivia.mytoken.coinasset.CoinAssetEditActivity", 15_000);
        // the form shows a unit price; the user picks "unit price" again from the mode list
        edit.findViewById(R.id.tv_single_total).performClick();
        app.run(500);
        Dialog modes = ShadowDialog.getLatestDialog();
        String unit = edit.getResources().getStringArray(R.array.coin_price_type)[0];
        clickable(ScreenText.find(modes.getWindow().getDecorView(), unit)).performClick();
        app.run(500);
        edit.findViewById(R.id.btnSubmit).performClick();
        app.follow(DETAIL, 15_000);
        // Picking the same mode must not convert the price, so record 5001 keeps its cost_price of
        // 42000.
        assertEquals(42000, record(5001).get("cost_price").getAsDouble(), 0);
    }

    @Test
    public void job161_deletingACoinRemovesItsRecordsFromTheBook() throws Exception {
        Activity main = openBook();
        // The delete entry asks for confirmation; its positive button removes ETH's records 5002
        // and 5003 from the server and leaves BTC's 5001 as the single holding.
        menuItem(main, "ETH", R.string.delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        app.run(3000);
        assertEquals(null, bookOfRecord(5002));
        assertEquals(null, bookOfRecord(5003));
        assertEquals("b101", bookOfRecord(5001));
        assertEquals(1, holdings(main));
    }

    @Test
    public void job162_searchFindsTheHoldingAndOpensItsRecords() throws Exception {
        Activity main = openBook();
        // iv_search opens the holdings search; searching "eth" must list the book name Main with
        // ETH and no BTC.
        main.findViewById(R.id.iv_search).performClick();
        Activity search = app.follow("com.welvivia.mytoken.coinasset.search.SearchAssetActivity", 15_000);
        ((EditText) search.findViewById(R.id.et_search)).setText("eth");
        search.findViewById(R.id.tv_search).performClick();
        app.run(2000);
        String shown = Shown.text(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Main") && shown.contains("ETH"));
        assertFalse(shown, shown.contains("BTC"));
        RecyclerView results = search.findViewById(R.id.rv_asset);
        row(results, "ETH").performClick();
        Activity detail = app.follow(DETAIL, 15_000);
        // the header and the coin's two records, a buy and a sale
        assertEquals(3, Views.itemCount(detail, R.id.rv_asset_detail));
        String records = Views.texts(detail);
        // One of the two records is marked with the sale tag.
        assertTrue(records, records.contains(detail.getString(R.string.asset_sell_tag)));
    }

    @Test
    public void job239_manualCostRecordsBecomeTheBooksCost() throws Exception {
        Activity main = openBook();
        // costRecords opens the cost screen from tvSetting on the book page.
        Activity cost = costRecords(main);
        cost.findViewById(R.id.tv_cost_setting).performClick();
        Activity method = app.follow("com.welvivia.mytoken.coinasset.cost.CostSettingActivity", 15_000);
        // Choosing the manual method sets the book's total_net_cost_type to 2 on the server.
        Views.tap(method.findViewById(R.id.layoutManual));
        app.run(1000);
        assertEquals(2, book("b101").get("total_net_cost_type").getAsInt());
        // Finishing the method screen returns to the cost screen, which the test then takes up
        // again with app.follow.
        method.finish();
        cost = app.follow(COST_SET, 15_000);
        Activity record = newCostRecord(cost);
        ((EditText) record.findViewById(R.id.etCost)).setText("5000");
        record.findViewById(R.id.btnSubmit).performClick();
        cost = app.follow(COST_SET, 15_000);
        assertEquals(1, costsOf("b101"));
        assertTrue(Views.itemCount(cost, R.id.rv_cost_records) > 0);
        String in = ((TextView) cost.findViewById(R.id.tv_cost_in)).getText().toString();
        // Commas are stripped before matching, so a grouped total such as "5,000.00" becomes
        // "5000.00" and contains "5000".
        assertTrue(in, in.replace(",", "").contains("5000"));
        cost.finish();
        main = app.follow(MAIN, 15_000);
        // Back on the book page, the total cost shows the manual cost.
        String total = ((TextView) main.findViewById(R.id.tv_total_cost)).getText().toString();
        assertTrue(total, total.replace(",", "").contains("5000"));
    }

    @Test
    public void job239_aCostRecordWithoutAmountIsNotSent() throws Exception {
        Activity main = openBook();
        // The empty cost form must stay open and send nothing to asset/costadd.
        submitEmpty(newCostRecord(costRecords(main)), "asset/costadd");
    }

    @Test
    public void job240_choosingAnExchangePricesTheHoldingThere() throws Exception {
        Activity main = openBook();
        row(main.findViewById(R.id.list), "BTC").performClick();
        Activity detail = app.follow(DETAIL, 15_000);
        // layoutExch opens the exchange search, and the Kestrel row is picked there.
        Views.tap(detail.findViewById(R.id.layoutExch));
        Activity exchanges = app.follow("com.welvivia.mytoken.coinasset.search.SearchExchActivity", 15_000);
        row(exchanges.findViewById(R.id.rv), "Kestrel").performClick();
        detail = app.follow(DETAIL, 15_000);
        // The book's price_exchange map gets "103" under the key "1", and the detail screen names
        // Kestrel.
        assertEquals("103", book("b101").getAsJsonObject("price_exchange").get("1").getAsString());
        assertEquals("Kestrel", ((TextView) detail.findViewById(R.id.tvExch)).getText().toString());
    }

    @Test
    public void job241_anImportedAddressBringsItsBalancesIntoTheBook() throws Exception {
        Activity main = openBook();
        // importAddress types this address on the ETH import screen and confirms a result dialog
        // if one shows.
        importAddress(main, "ETH", ETH_ADDRESS);
        main = app.follow(MAIN, 15_000);
        // The first stored wallet address is this one, tied to the open book b101.
        JsonObject address = alice().getAsJsonArray("wallet_addresses").get(0).getAsJsonObject();
        assertEquals(ETH_ADDRESS, address.get("address").getAsString());
        assertEquals("b101", address.get("asset_book_id").getAsString());
        // its ETH joins the held ETH, its USDT is a new holding
        assertEquals(3, holdings(main));
        String shown = Shown.text(main.findViewById(R.id.list));
        assertTrue(shown, shown.contains("USDT"));
    }

    @Test
    public void job241_aMalformedAddressIsRefused() throws Exception {
        Activity main = openBook();
        // For "0x12" the import screen must stay open and show a toast containing "Invalid
        // address", and no address may be stored, whether the array is absent or empty.
        Activity scan = importAddress(main, "ETH", "0x12");
        assertFalse(scan.isFinishing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Invalid address"));
        assertTrue(!alice().has("wallet_addresses") || alice().getAsJsonArray("wallet_addresses").size() == 0);
    }

    @Test
    public void job160_deletingAnAddressFromTheManagerDropsItsHoldings() throws Exception {
        Activity main = openBook();
        importAddress(main, "ETH", ETH_ADDRESS);
        main = app.follow(MAIN, 15_000);
        // an imported record is not deleted by hand: its menu leads to the address manager
        row(main.findViewById(R.id.list), "USDT").performClick();
        Activity detail = app.follow(DETAIL, 15_000);
        RecyclerView records = detail.findViewById(R.id.rv_asset_detail);
        records.getChildAt(1).performClick();
        Activity edit = app.follow("com.welvivia.mytoken.coinasset.CoinAssetEditActivity", 15_000);
        ((android.support.v7.widget.Toolbar) edit.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_delete, 0);
        app.run(500);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        Activity wallets = app.follow("com.welvivia.mytoken.coinasset.assetbook.WalletEditActivity", 15_000);
        RecyclerView list = wallets.findViewById(R.id.rvData);
        // The delete icon of the row showing the address, then the positive button, removes the
        // address on the server.
        row(list, ETH_ADDRESS).findViewById(R.id.iv_delete).performClick();
        app.run(500);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        app.run(2000);
        // The stored address list is now empty, and the manager shows its empty view.
        assertEquals(0, alice().getAsJsonArray("wallet_addresses").size());
        assertEquals(View.VISIBLE, wallets.findViewById(R.id.ll_empty).getVisibility());
        // the address's balances left the book with it
        for (JsonElement e : alice().getAsJsonArray("asset_records")) {
            assertFalse(e.getAsJsonObject().has("is_auto_import"));
        }
    }

    /** The book's cost records, from the cost setting button of the book page. */
    private Activity costRecords(Activity main) throws Exception {
        main.findViewById(R.id.tvSetting).performClick();
        return app.follow(COST_SET, 15_000);
    }

    /** The form of a new cost record, from the cost records screen. */
    private Activity newCostRecord(Activity cost) throws Exception {
        cost.findViewById(R.id.btn_cost_add).performClick();
        return app.follow("com.welvivia.mytoken.coinasset.cost.AssetCostEditActivity", 15_000);
    }

    /** Submits a form left empty: it stays open and sends nothing to {@code path}. */
    private void submitEmpty(Activity form, String path) throws Exception {
        // Waits a second after the tap so that any request would have reached the server before
        // calls(path) is read.
        form.findViewById(R.id.btnSubmit).performClick();
        app.run(1000);
        assertFalse(form.isFinishing());
        assertTrue(AppTestRule.server().calls(path).isEmpty());
    }

    /** Opens the book's floating add menu and taps one of its entries; returns the add screen. */
    private Activity addMenu(Activity main, int entry) throws Exception {
        // fl_add_float opens the menu, and the wait lets its entries be laid out before one is
        // tapped.
        Views.tap(main.findViewById(R.id.fl_add_float));
        app.run(500);
        Views.tap(main.findViewById(entry));
        return app.follow(ADD, 15_000);
    }

    /** From the book's add menu, imports an address of this chain as typed; returns the import screen. */
    private Activity importAddress(Activity main, String chain, String address) throws Exception {
        Activity add = addMenu(main, R.id.fl_add_wallet);
        // The chain row is found by its symbol in the wallet list of the add screen.
        row(add.findViewById(R.id.rv_add_asset_wallet), chain).performClick();
        Activity scan = app.follow("com.welvivia.mytoken.coinasset.assetbook.WalletScanActivity", 15_000);
        ((EditText) scan.findViewById(R.id.et_wallet_address)).setText(address);
        scan.findViewById(R.id.btn_import).performClick();
        app.run(1500);
        Dialog done = ShadowDialog.getLatestDialog();
        // Only a showing MaterialDialog is confirmed; the import screen is returned either way, so
        // a test can check whether it stayed open.
        if (done instanceof MaterialDialog && done.isShowing()) {
            ((MaterialDialog) done).getActionButton(DialogAction.POSITIVE).performClick();
        }
        return scan;
    }

    private static JsonObject book(String id) throws Exception {
        // Finds the account's book by id in asset_books and fails the test when no book has that
        // id.
        for (JsonElement e : alice().getAsJsonArray("asset_books")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no book " + id);
    }

    private static int costsOf(String bookId) throws Exception {
        int n = 0;
        // Counts the account's entries in asset_costs that belong to this book id.
        for (JsonElement e : alice().getAsJsonArray("asset_costs")) {
            if (e.getAsJsonObject().get("asset_book_id").getAsString().equals(bookId)) n++;
        }
        return n;
    }

    /** Signs in, opens the Assets tab on its book page and returns the main screen. */
    private Activity openBook() throws Exception {
        MainActivity.toMain(Accounts.startSignedIn(app, "alice@example.com"), "assetManage");
        return app.follow(MAIN, 20_000);
    }

    /** Long-presses the holding row showing {@code symbol} and taps an entry of its menu. */
    private void menuItem(Activity main, String symbol, int entry) throws Exception {
        // A long press opens the row's menu; the entry is found by the text of its string
        // resource, and the nearest clickable view is tapped.
        row(main.findViewById(R.id.list), symbol).performLongClick();
        app.run(500);
        Dialog menu = ShadowDialog.getLatestDialog();
        clickable(ScreenText.find(menu.getWindow().getDecorView(), main.getString(entry))).performClick();
        app.run(500);
    }

    /** How many holdings the book page lists. */
    private static int holdings(Activity main) {
        // Counts the adapter's items, not only the rows on screen.
        return ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    /** The row of a list that shows a text containing {@code part}. */
    private static View row(RecyclerView list, String part) {
        // Only attached child views are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Shown.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(part))) return list.getChildAt(i);
        }
        throw new AssertionError(part + " not in " + Shown.text(list));
    }

    /** The view that takes the tap for this text: itself or its nearest clickable parent. */
    private static View clickable(View view) {
        assertTrue("no such text shown", view != null);
        // Climbs until a view is clickable and stops at the root view, which is returned even when
        // it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Dialog sheet(FragmentActivity activity) {
        // The book sheet is the AssetBookFragment shown as a DialogFragment, and its dialog is
        // returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AssetBookFragment) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("the book sheet is not shown");
    }

    /**
     * How many points the chart view of this type on the latest page the pager made was given
     * (the pager keeps the pages beside the current one).
     */
    private static int points(Activity activity, Class<? extends View> type) throws Exception {
        // Views of the type are collected in depth-first order and the last one is read; its
        // private assetChartData field is reached by reflection, and getDataSize gives the count,
        // or 0 when no data was set.
        List<View> charts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, charts);
        Field data = type.getDeclaredField("assetChartData");
        data.setAccessible(true);
        Object chartData = data.get(charts.get(charts.size() - 1));
        return chartData == null ? 0 : (int) chartData.getClass().getMethod("getDataSize").invoke(chartData);
    }

    private static void collect(View view, Class<? extends View> type, List<View> out) {
        // A match is added before its children are searched, so a parent comes before the views it
        // holds.
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private static JsonObject alice() throws Exception {
        // The email account's JSON, fetched from the server state again on each call.
        return AppTestRule.server().state().account("email", "alice@example.com");
    }

    /** A record of alice's as the stand-in keeps it, or null once it is gone. */
    private static JsonObject record(int id) throws Exception {
        // Linear search of asset_records by numeric id.
        for (JsonElement e : alice().getAsJsonArray("asset_records")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The book the stand-in keeps a record of alice's in, or null once it is gone. */
    private static String bookOfRecord(int id) throws Exception {
        JsonObject record = record(id);
        return record == null ? null : record.get("asset_book_id").getAsString();
    }

    private static JsonObject lastRecord() throws Exception {
        // The last element of asset_records is taken as the newest; on an empty array, get throws.
        com.google.gson.JsonArray records = alice().getAsJsonArray("asset_records");
        return records.get(records.size() - 1).getAsJsonObject();
    }
}
