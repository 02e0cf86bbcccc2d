/*
 * Walks the strategy square, a strategy's detail and its purchase against the stub server with
 * signed-in email accounts, checking the texts drawn on screen and the candy balance stored on the
 * server. Most tests go through openDetail, which signs in, opens the square, and taps a coin and
 * then a strategy by their shown text. tap climbs from the matching text view to the nearest view
 * with a click listener, so rows are tapped where a person would tap them. tryForCandy builds on
 * openDetail to open the buy bar's dialog and agree to a candy trial, and the two candy tests then
 * read the account's remaining candy from the server. Fixed run times after each tap let server
 * answers and list binding finish before texts are read.
 */
package com.welvivia.mytoken.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.investment.fragment.QQServiceDialog;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.stubserver.State;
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

/** Jobs 182-187: the strategy square, a strategy's detail and its purchase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StrategySquareTest {
    /**
     * The first account can pay for a trial; the second is expected to lack the candy, as
     * trialWithoutEnoughCandyIsRefused checks.
     */
    private static final String ALICE = "alice@example.com";
    private static final String CAROL = "carol@example.com";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/investment"));

    @Test
    public void job182_strategySquareListsStrategiesOfACoin() throws Exception {
        InvestmentActivity.start(Accounts.startSignedIn(app, ALICE));
        Activity square = app.follow(InvestmentActivity.class.getName(), 15_000);
        String shown = Views.texts(square);
        // The coin tabs and a strategy both show as soon as the square opens, with no tap.
        assertTrue(shown, shown.contains("ETH") && shown.contains("SOL"));
        assertTrue(shown, shown.contains("BTC trend follower"));
        // the card its share captures holds the strategies
        assertTrue(Shown.text(square.findViewById(R.id.ll_root_layout)).contains("BTC trend follower"));
        assertTrue(Views.itemCount(square, R.id.rv_data) >= 1);
    }

    @Test
    public void job183_mySubscriptionsListTheRunningAndTheEndedOnes() throws Exception {
        InvestmentActivity.start(Accounts.startSignedIn(app, ALICE));
        Activity square = app.follow(InvestmentActivity.class.getName(), 15_000);
        // The subscriptions tab is found by its localized label rather than an id; 2 s lets its
        // list load.
        tap(square.getWindow().getDecorView(), square.getString(R.string.my_subscription));
        app.run(2000);
        app.save(square);
        String shown = Views.texts(square);
        assertTrue(shown, shown.contains("ETH swing") && shown.contains("SOL momentum"));
        // Both a running and an ended subscription show with their status labels.
        assertTrue(shown, shown.contains(square.getString(R.string.subscribing)) && shown.contains(square.getString(R.string.expired)));
    }

    @Test
    public void job183_squareOpenedOnTheSubscriptionsTabShowsThatTab() throws Exception {
        // The extra argument 1 opens the square on the pager's second page, which the pager
        // reports as current item 1.
        InvestmentActivity.start(Accounts.startSignedIn(app, ALICE), 1);
        Activity square = app.follow(InvestmentActivity.class.getName(), 15_000);
        assertEquals(1, ((android.support.v4.view.ViewPager) square.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void job184_185_strategyDetailShowsTheStrategyWithSignalsMaskedAndItsIntroduction() throws Exception {
        AppCompatActivity detail = openDetail(ALICE, "BTC", "BTC trend follower");
        String shown = Views.texts(detail);
        assertTrue(shown, shown.contains("BTC trend follower") && shown.contains("Quant desk"));
        // the card its share captures holds the strategy and its win rate
        String card = Shown.text(detail.findViewById(R.id.rl_root_layout));
        // strategy_win_rate is formatted with an empty value, so only its fixed label is matched,
        // whatever the rate is.
        assertTrue(card, card.contains("BTC trend follower") && card.contains(detail.getString(R.string.strategy_win_rate, "")));
        // the customer service row opens the QQ service dialog with the strategy's contact
        View qq = detail.findViewById(R.id.ll_qq_layout);
        // The row must be laid out with a height and must show text, or the tap below would land
        // on a view that is not visible.
        assertTrue(Shown.text(qq), qq.getHeight() > 0 && !Shown.text(qq).isEmpty());
        Views.tap(qq);
        // The service dialog is picked from the fragments by its class; get() throws if no such
        // fragment was added.
        Dialog service = ((DialogFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QQServiceDialog).findFirst().get()).getDialog();
        assertTrue(Shown.text(service.getWindow().getDecorView()).contains("help@example.com"));
        service.dismiss();
        // not subscribed: the latest signal's price and time are hidden, the trial is offered
        assertTrue(shown, shown.contains("****") && shown.contains(detail.getString(R.string.try_it_now)));
        // performance: four round trips of the strategy's nine trades closed
        tap(detail.getWindow().getDecorView(), detail.getString(R.string.strategic_performance));
        app.run(2000);
        shown = Views.texts(detail);
        // close_position formatted with 4 must appear: nine trades give four closed round trips,
        // which use eight trades and leave one over.
        assertTrue(shown, shown.contains(detail.getString(R.string.close_position, "4")));
        // the frequency chart: each of the last 30 days
        assertEquals(30, Views.itemCount(detail, R.id.rv_bottom));

        detail.findViewById(R.id.tv_watch_more).performClick();
        Activity intro = app.follow(StrategyIntroductionActivity.class.getName(), 15_000);
        shown = Views.texts(intro);
        assertTrue(shown, shown.contains("Buys breakouts above the 20-day high"));
    }

    @Test
    public void job184_aPerformanceBarGivenNewValuesIsDrawnAgain() throws Exception {
        AppCompatActivity detail = openDetail(ALICE, "BTC", "BTC trend follower");
        tap(detail.getWindow().getDecorView(), detail.getString(R.string.strategic_performance));
        app.run(2000);
        View bar = detail.findViewById(R.id.pl_view);
        // Draws the bar once into a bitmap of its own size, which leaves it clean before the new
        // values are set.
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        // the row bound again with another month's rate, as its list does
        ((com.welvivia.mytoken.investment.view.PillarView) bar).setNum(-0.2f, 0.35f);
        // isDirty is true only if setNum invalidated the view after the draw above; otherwise a
        // rebound row would keep its old bar.
        assertTrue(bar.isDirty());
    }

    @Test
    public void job186_tryingAStrategyForCandyShowsItsSignals() throws Exception {
        AppCompatActivity detail = openDetail(ALICE, "BTC", "BTC trend follower");
        tryForCandy(detail);
        // The trial's success toast is matched by its exact text, and the server is then expected
        // to hold 90 candy for the account.
        assertTrue(ShadowToast.showedToast("\u8bd5\u7528\u6210\u529f"));
        State state = AppTestRule.server().state();
        assertEquals(90, state.account("email", ALICE).get("candy").getAsDouble(), 1e-9);
        String shown = Views.texts(detail);
        // subscribed on the trial: the signals show, the buy bar offers a subscription
        assertTrue(shown, shown.contains("64400.00") && !shown.contains("****"));
        assertTrue(shown, shown.contains(detail.getString(R.string.add_subscription)));

        // the trial is used: the buy bar now leads to payment
        Views.tap(detail.findViewById(R.id.ll_buy));
        // With the trial used, the same buy bar tap now opens the pay screen.
        assertTrue(app.follow(InvestmentPayActivity.class.getName(), 15_000) instanceof InvestmentPayActivity);
    }

    @Test
    public void trialWithoutEnoughCandyIsRefused() throws Exception {
        AppCompatActivity detail = openDetail(CAROL, "SOL", "SOL momentum");
        tryForCandy(detail);
        // The trial is refused for lack of candy, and the server still shows 40 for the account.
        assertTrue(ShadowToast.showedToast("Not enough candy"));
        assertEquals(40, AppTestRule.server().state().account("email", CAROL).get("candy").getAsDouble(), 1e-9);
    }

    /** Taps the buy bar and agrees to try the strategy for candy. */
    private void tryForCandy(AppCompatActivity detail) throws Exception {
        // The buy bar opens a dialog; 500 ms lets it attach before dialog() looks it up.
        Views.tap(detail.findViewById(R.id.ll_buy));
        app.run(500);
        // tv_true is the button that agrees to the trial; 2.5 s lets the trial request and the
        // detail's refresh finish.
        dialog(detail).findViewById(R.id.tv_true).performClick();
        app.run(2500);
    }

    /** Signs in, opens the square, picks the coin and taps the strategy's row; returns its detail screen. */
    private AppCompatActivity openDetail(String email, String coin, String strategy) throws Exception {
        InvestmentActivity.start(Accounts.startSignedIn(app, email));
        Activity square = app.follow(InvestmentActivity.class.getName(), 15_000);
        // The coin and the strategy are found by their shown text, so the strategy must be listed
        // under the chosen coin's tab.
        tap(square.getWindow().getDecorView(), coin);
        app.run(1500);
        tap(square.getWindow().getDecorView(), strategy);
        AppCompatActivity detail = (AppCompatActivity) app.follow(StrategyDetailActivity.class.getName(), 15_000);
        // Waits again after the detail opens, so its data has arrived before callers read its
        // texts.
        app.run(1500);
        return detail;
    }

    /** Taps the row or button that shows this text. */
    private static void tap(View root, String text) {
        View view = ScreenText.find(root, text);
        assertNotNull("not shown: " + text, view);
        // Climbs from the matched text view to the first ancestor with a click listener, stopping
        // at the root if none has one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Returns the dialog of the first DialogFragment, or fails with AssertionError when none is
     * added.
     */
    private static Dialog dialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }
}
