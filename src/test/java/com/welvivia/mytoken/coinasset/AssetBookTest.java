/*
 * Robolectric tests that sign an email account in and drive two screens. On the asset book list a
 * new book is added through its last row and an input dialog. On the calculator the price served
 * for a chosen coin turns a typed amount into a fiat value. Both tests wait on screens with
 * app.follow and let pending work run with app.run before they check what is shown.
 */
package com.welvivia.mytoken.coinasset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.calculator.CalculatorActivity;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 157, 163, 238: asset books and the calculator of a signed-in account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetBookTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/assetbook"));

    @Test
    public void job157_238_assetBooksScreenListsTheAccountsBooks() throws Exception {
        // The account is signed in without a screen, and AssetMainActivity is started directly as
        // the first activity.
        Accounts.signIn("alice@example.com");
        Activity main = app.start(c -> c.startActivity(new Intent(c, AssetMainActivity.class)));
        app.run(3000);
        AssetBookActivity.toAssetBook(main);
        Activity books = app.follow(AssetBookActivity.class.getName(), 15_000);
        ListView list = books.findViewById(R.id.lv_list);
        int count = list.getAdapter().getCount();
        // At least two rows are needed: one or more books plus the add row at the end.
        assertTrue(count >= 2);
        // the last row adds a book
        View add = list.getChildAt(count - 1);
        // The add row must be laid out with a height and show some text, so that the tap below
        // lands on a real row.
        assertTrue(Shown.text(add), add.getHeight() > 0 && !Shown.text(add).isEmpty());
        Views.tap(add);
        app.run(500);
        // The add row opens a MaterialDialog with a text field, and its positive button sends the
        // name "Savings".
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("Savings");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        app.run(2000);
        // Once the server has answered, the list grows by exactly one row and shows the new name.
        assertEquals(count + 1, list.getAdapter().getCount());
        assertTrue(Shown.text(list), Shown.text(list).contains("Savings"));
    }

    @Test
    public void job163_calculatorConvertsCoinToFiatAtTheServedPrice() throws Exception {
        MainActivity.toMain(Accounts.startSignedIn(app, "alice@example.com"), "assetManage");
        Activity main = app.follow(MainActivity.class.getName(), 20_000);
        // the calculator button of the Assets tab
        Views.tap(main.findViewById(R.id.ll_calculator));
        Activity calculator = app.follow(CalculatorActivity.class.getName(), 15_000);
        // the coin chooser's answer: Bitcoin
        Intent chosen = new Intent().putExtra("tagCoinID", "1").putExtra("symbol", "BTC");
        calculator.findViewById(R.id.tv_coin).performClick();
        // Clicking tv_coin starts the coin chooser; receiveResult hands back the intent it
        // started, as if the chooser had answered RESULT_OK with the chosen extras.
        shadowOf(calculator).receiveResult(shadowOf(calculator).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        app.run(2000);
        TextView rate = calculator.findViewById(R.id.tv_rate);
        // Once the price arrives, the rate line shows an approximate value marked with ≈.
        assertTrue(rate.getText().toString(), rate.getText().toString().contains("≈"));
        ((EditText) calculator.findViewById(R.id.et_coin)).setText("2");
        String fiat = ((EditText) calculator.findViewById(R.id.et_currency)).getText().toString();
        // Typing 2 coins fills the fiat field; requiring a digit from 1 to 9 makes a zero or empty
        // result fail.
        assertTrue(fiat, fiat.matches(".*[1-9].*"));
    }
}
