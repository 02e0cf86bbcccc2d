/*
 * Drives the app under Robolectric through the coin detail screen, its embedded and full-screen
 * K-line charts, its indicator and period settings, its category tabs and its header panel,
 * checking both what is drawn and which requests reach the test server. Each test starts from the
 * launched app, reaches a detail screen through CoinDetailActivity.toDetail, waits on later
 * screens with app.follow and lets queued work run with app.run. HTTP requests are read back from
 * AppTestRule.server().calls, and socket traffic from the quote socket's received frames, which
 * parse as protobuf WSRequest messages. Pushes go the other way as WSResponse bytes sent on its
 * open sockets. Private fields of views and activities are read by reflection where the tests need
 * state that has no accessor.
 */
package com.welvivia.mytoken.quote.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.TwitterNewsData;
import com.welvivia.mytoken.proto.Candle;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.kline.KlineActivity;
import com.welvivia.mytoken.stubserver.Call;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import static com.welvivia.mytoken.quote.Views.assertShows;
import static com.welvivia.mytoken.quote.Views.findByText;
import static com.welvivia.mytoken.quote.Views.lastCall;
import static com.welvivia.mytoken.quote.Views.shown;
import static com.welvivia.mytoken.quote.Views.tap;
import static com.welvivia.mytoken.quote.Views.texts;

import java.io.File;
import java.util.List;

import okio.ByteString;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs 47-65 (coin detail and K-line): from the start, a coin is opened the way the lists open it
 * (CoinDetailActivity.toDetail), and each screen shows what the stand-in server holds for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CoinDetailJobsTest {
    /**
     * Class name of the main screen, passed to app.follow as a string rather than a class literal.
     */
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    /**
     * Screens are saved under the directory named by the screens.dir system property, or
     * target/screens when it is unset, in a coin-detail subfolder.
     */
    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new File(System.getProperty("screens.dir", "target/screens"), "coin-detail"));

    /** The start, then the coin's detail as a list row opens it. */
    private CoinDetailActivity openDetail(String currencyId) throws Exception {
        // Waits up to 60 s for the main screen and then up to 30 s for the detail; the cast throws
        // if the followed activity is of another type.
        app.launch();
        Activity main = app.follow(MAIN, 60_000);
        CoinDetailActivity.toDetail(main, currencyId);
        return (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The period item of a period row whose tag is that period. */
    private static View periodItem(ViewGroup row, String period) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            // The LinePeriod tag sits either on the item itself or on its tv_time child. The
            // item's own tag wins when both exist, and an item with neither yields null and is
            // skipped.
            Object tag = item.getTag() != null ? item.getTag() : item.findViewById(R.id.tv_time) == null ? null : item.findViewById(R.id.tv_time).getTag();
            if (tag instanceof LinePeriod && period.equals(((LinePeriod) tag).getPeriod())) {
                return item;
            }
        }
        // Failing here means no child matched, so a test stops instead of clicking nothing.
        throw new AssertionError("no period " + period + " in the row");
    }

    private Call lastCall(String path) throws Exception {
        // Calls accumulate on the server, so the last entry is the most recent request to that
        // path; the assertion fails the test when none was sent.
        List<Call> calls = AppTestRule.server().calls(path);
        assertFalse("no call to " + path, calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    @Test
    public void job47_coinDetailShowsPriceAndTabsOfChosenCoin() throws Exception {
        CoinDetailActivity detail = openDetail("2");

        boolean asked = false;
        // Any one of possibly several currencyinfo calls carrying currency_id 2 is enough, and |=
        // keeps the flag set once it is found.
        for (Call call : AppTestRule.server().calls("currency/currencyinfo")) asked |= "2".equals(call.param("currency_id"));
        assertTrue("the chosen coin's info was asked for", asked);
        assertEquals("ETH", text(detail, R.id.tv_name));
        assertEquals("3,520.75", text(detail, R.id.tvPrice));
        ViewPager tabs = detail.findViewById(R.id.vp_quote);
        assertEquals("Prices", tabs.getAdapter().getPageTitle(0));
        assertEquals("Profile", tabs.getAdapter().getPageTitle(2));
        // Only at least eight pages are required; titles are checked only at positions 0 and 2.
        assertTrue(tabs.getAdapter().getCount() >= 8);
    }

    @Test
    public void job48_embeddedChartSwitchesPeriodAndFollowsCandlePushes() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        // This is the price chart's period row, separate from the K-line period row used further
        // down.
        ViewGroup pricePeriods = detail.findViewById(R.id.layoutPricePeriod);

        // the week's line: hourly points, 168 of them
        periodItem(pricePeriods, "1h").performClick();
        // Two seconds of queued work let the trend request go out before it is read back. Reading
        // the latest call ignores an earlier load for the default period.
        app.run(2000);
        Call trend = lastCall("currency/trend");
        assertEquals("1h", trend.param("period"));
        assertEquals("168", trend.param("limit"));
        assertEquals("btc_1303", trend.param("com_id"));

        // the switch to the K-line, then its 30m period: history over HTTP, pushes over the socket
        detail.findViewById(R.id.imgState).performClick();
        app.run(1000);
        periodItem(detail.findViewById(R.id.layoutKLinePeriod), "30m").performClick();
        // Four seconds give the HTTP history, the socket subscription and the first push time to
        // arrive.
        app.run(4000);
        assertEquals("30m", lastCall("currency/kline").param("period"));
        boolean subscribed = false;
        // Each frame the quote socket received is parsed as a WSRequest. Only a SubSpotCandle
        // whose body decodes as a UserCandleMap with period 30m counts as the subscription.
        for (ByteString frame : AppTestRule.server().sockets().quotes.received) {
            Tcp.WSRequest request = Tcp.WSRequest.parseFrom(frame.toByteArray());
            if (request.getOperaiton() == Tcp.Operaiton.SubSpotCandle
                    && "30m".equals(Candle.UserCandleMap.parseFrom(request.getBody()).getPeriod())) {
                subscribed = true;
            }
        }
        assertTrue("no 30m candle subscription on the quote socket", subscribed);
        // The model's latest candle is taken as what the socket pushed to the chart.
        Candle.CandleKlineData pushed = pushedCandle(detail);
        assertNotNull("no candle pushed", pushed);
        // Relative check: the pushed close must lie within 5% of 67250.4, so any value from about
        // 63888 to 70613 passes.
        assertTrue(Math.abs(pushed.getClose() - 67250.4) / 67250.4 < 0.05);
    }

    @Test
    public void job48_aPushOfTwoCandlesAddsTheNewerToTheChart() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.imgState).performClick();
        app.run(1000);
        periodItem(detail.findViewById(R.id.layoutKLinePeriod), "30m").performClick();
        app.run(4000);
        // The candle list is read by reflection from the klineView on the chart pager's shown
        // page. The same reference is read again after the push, so the test expects the chart to
        // update this object in place.
        com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas candles =
                (com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas) field(shown(detail.findViewById(R.id.vpChart), R.id.klineView), "klineViewDatas");
        // step is the spacing between the last two candle times, in whatever unit they use, so the
        // second pushed candle lands exactly one period later.
        int last = candles.getDataSize() - 1;
        long step = candles.getDate(last) - candles.getDate(last - 1);

        // the push that crosses into a new period carries the current candle and the next one
        long subscription = 0;
        // The last SubSpotCandle frame wins, so the response answers the most recent
        // subscription's request id.
        for (ByteString frame : AppTestRule.server().sockets().quotes.received) {
            Tcp.WSRequest request = Tcp.WSRequest.parseFrom(frame.toByteArray());
            if (request.getOperaiton() == Tcp.Operaiton.SubSpotCandle) subscription = request.getRequestId();
        }
        // The first candle reuses the current last time and so updates that candle. The second,
        // one step later, should be appended as a new candle.
        Candle.CandleResponseMessage push = Candle.CandleResponseMessage.newBuilder()
                .addKline(Candle.CandleKlineData.newBuilder().setTime(candles.getDate(last)).setOpen(67000).setHigh(67300).setLow(66900).setClose(67200).setVolumefrom(1))
                .addKline(Candle.CandleKlineData.newBuilder().setTime(candles.getDate(last) + step).setOpen(67200).setHigh(67400).setLow(67100).setClose(67350.5).setVolumefrom(1))
                .build();
        // The push is wrapped as a successful WSResponse (code 0) carrying the subscription's id.
        // It is sent on every open quote socket, so whichever one the chart listens on receives
        // it.
        byte[] response = Tcp.WSResponse.newBuilder().setRequestId(subscription).setOperaiton(Tcp.Operaiton.SubSpotCandle)
                .setCode(0).setMsg("success").setBody(push.toByteString()).build().toByteArray();
        for (okhttp3.WebSocket socket : AppTestRule.server().sockets().quotes.open) socket.send(ByteString.of(response));
        app.run(1000);

        // After the push the list must end at time last + step with the second candle's close,
        // which shows that the newer candle was appended and not dropped.
        assertEquals(candles.getDate(last) + step, candles.getDate(candles.getDataSize() - 1));
        assertEquals(67350.5, candles.getClosePrice(candles.getDataSize() - 1), 1e-9);
    }

    private static Candle.CandleKlineData pushedCandle(CoinDetailActivity detail) {
        // Reads the current LiveData value of the activity-scoped DetailChartModel; null means no
        // candle has reached the model yet.
        return android.arch.lifecycle.ViewModelProviders.of(detail)
                .get(com.welvivia.mytoken.quote.detail.kline.DetailChartModel.class).getCandleKlineData().getValue();
    }

    @Test
    public void job48_coinDetailKlineRowWithNoSavedPeriodsOpensDespiteAMorePeriodChosenElsewhere() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        // The preferences change after the detail is open and before the row is built, so only the
        // new row sees an empty saved period list together with tag type 5 and default id -1.
        com.welvivia.mytoken.library.tool.PreferenceUtils.setPrefString("klinePeriodsConfig", "");
        com.welvivia.mytoken.library.tool.PreferenceUtils.setPrefInt("tagTypeId", 5);
        com.welvivia.mytoken.library.tool.PreferenceUtils.setPrefInt("tagTypeDefaultID", -1);
        // The row is built directly with an attribute set that marks it as the coin detail
        // variant, not inflated from a layout.
        com.welvivia.mytoken.quote.detail.kline.view.KlineMainView row = new com.welvivia.mytoken.quote.detail.kline.view.KlineMainView(detail,
                org.robolectric.Robolectric.buildAttributeSet().addAttribute(R.attr.isCoinDetails, "true").build());
        // no period it does not have is shown as the chosen one
        assertEquals("", ((TextView) row.findViewById(R.id.tv_more)).getText().toString());
    }

    @Test
    public void job48_aKlineRowDetachedAttachedAndDetachedAgainReleasesItsReceiverEachTime() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        ViewGroup content = detail.findViewById(android.R.id.content);
        // The test has no assertion: it passes when neither of the two attach and detach cycles
        // throws.
        com.welvivia.mytoken.quote.detail.kline.view.KlineMainView row = new com.welvivia.mytoken.quote.detail.kline.view.KlineMainView(detail);
        content.addView(row);
        content.removeView(row);
        content.addView(row);
        content.removeView(row);
    }

    @Test
    public void job49_fullScreenKlineShowsCandlesWithIndicatorsComputedFromThem() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.imgState).performClick();
        app.run(2000);
        shown(detail.findViewById(R.id.vpChart), R.id.imgFull).performClick();
        Activity kline = app.follow(KlineActivity.class.getName(), 20_000);

        // The full-screen chart's history request names the pair btc_usdt, while the embedded
        // trend used the com_id btc_1303.
        Call history = lastCall("currency/kline");
        assertEquals("btc_usdt", history.param("com_id"));
        Object data = field(kline.findViewById(R.id.view_kline), "klineViewDatas");
        assertNotNull("no candles drawn", data);
        com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas candles =
                (com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas) data;
        // More than 30 candles are required, enough for the EMA(26) recurrence below to run past
        // its longer period.
        assertTrue(candles.getDataSize() > 30);
        int last = candles.getDataSize() - 1;
        // MACD's DIFF is EMA(12) - EMA(26) of the closes drawn
        double ema12 = candles.getClosePrice(0), ema26 = ema12;
        for (int i = 1; i <= last; i++) {
            ema12 = (2 * candles.getClosePrice(i) + 11 * ema12) / 13;
            ema26 = (2 * candles.getClosePrice(i) + 25 * ema26) / 27;
        }
        // The tolerance scales with price: a last close of 67000 allows a difference of 0.067.
        assertEquals(ema12 - ema26, candles.getMacdData().getDIFF(last), 1e-6 * candles.getClosePrice(last));
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the target's own class, so a field
        // inherited from a superclass raises NoSuchFieldException. setAccessible lets private
        // fields be read.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** The detail's K-line opened full screen (the chart's own full-screen button). */
    private Activity openFullScreenKline(String currencyId) throws Exception {
        CoinDetailActivity detail = openDetail(currencyId);
        detail.findViewById(R.id.imgState).performClick();
        // Two seconds let the switch to the K-line finish before the full-screen button is looked
        // up on the shown chart page.
        app.run(2000);
        shown(detail.findViewById(R.id.vpChart), R.id.imgFull).performClick();
        return app.follow(KlineActivity.class.getName(), 20_000);
    }

    private static android.widget.PopupWindow latestPopup() {
        // Robolectric's shadow of the application records popup windows as they are shown, so the
        // latest one is the menu just opened.
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The TargetItemViews of the n-th group of an indicator section, in order. */
    private static List<com.welvivia.mytoken.quote.detail.kline.target.TargetItemView> items(ViewGroup section, int group) {
        List<com.welvivia.mytoken.quote.detail.kline.target.TargetItemView> out = new java.util.ArrayList<>();
        // group selects a child of the section, and only the subtree under that child's
        // layoutContent is searched.
        collect(((ViewGroup) section.getChildAt(group)).findViewById(R.id.layoutContent), out);
        return out;
    }

    private static void collect(View view, List<com.welvivia.mytoken.quote.detail.kline.target.TargetItemView> out) {
        // The search goes depth-first in child order, so items come out in layout order; it does
        // not descend into a TargetItemView.
        if (view instanceof com.welvivia.mytoken.quote.detail.kline.target.TargetItemView) {
            out.add((com.welvivia.mytoken.quote.detail.kline.target.TargetItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void job50_indicatorSettingsChangeTheMacdPeriods() throws Exception {
        Activity kline = openFullScreenKline("1");
        // The setting popup's settings entry opens the indicator settings screen.
        Views.tap(kline.findViewById(R.id.layout_setting));
        latestPopup().getContentView().findViewById(R.id.tvSettings).performClick();
        Activity settings = app.follow(com.welvivia.mytoken.quote.detail.kline.target.TargetSettingActivity.class.getName(), 10_000);

        // MACD is the first group of the sub-chart indicators: short period 12 -> 6
        items(settings.findViewById(R.id.layoutTargetSub), 0).get(0).getEtValue().setText("6");
        // The back press is what triggers the save, and the half-second run lets it finish.
        settings.onBackPressed();
        app.run(500);

        // The new period shows both in the static MACD parameter array and in the saved
        // preference, as the list of fast, slow and signal periods.
        assertEquals(6, com.welvivia.mytoken.quote.detail.kline.data.Kline_MACD.PARAM_VALUE[0]);
        assertEquals("[6,26,9]", com.welvivia.mytoken.library.tool.PreferenceUtils.getPrefString("tagParamsMacd", ""));
    }

    @Test
    public void job50_maNeedsTwoPeriodsOrNothingIsSaved() throws Exception {
        Activity kline = openFullScreenKline("1");
        Views.tap(kline.findViewById(R.id.layout_setting));
        latestPopup().getContentView().findViewById(R.id.tvSettings).performClick();
        Activity settings = app.follow(com.welvivia.mytoken.quote.detail.kline.target.TargetSettingActivity.class.getName(), 10_000);

        // Every MA period of the main chart's first group is unchecked, then only the first is
        // checked again, which leaves exactly one.
        for (com.welvivia.mytoken.quote.detail.kline.target.TargetItemView item : items(settings.findViewById(R.id.layoutTargetMain), 0)) {
            item.getCbCheck().setChecked(false);
        }
        items(settings.findViewById(R.id.layoutTargetMain), 0).get(0).getCbCheck().setChecked(true);
        items(settings.findViewById(R.id.layoutTargetSub), 0).get(0).getEtValue().setText("6");
        settings.onBackPressed();
        app.run(500);

        // With one MA period the screen shows the MA tip and saves nothing. The MACD edit made in
        // the same session is dropped too, so the short period stays 12.
        assertEquals(settings.getString(R.string.ma_setting_tips), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(12, com.welvivia.mytoken.quote.detail.kline.data.Kline_MACD.PARAM_VALUE[0]);
    }

    @Test
    public void job50_refusedMaKeepsTheScreenOpenToBeFixed() throws Exception {
        Activity kline = openFullScreenKline("1");
        Views.tap(kline.findViewById(R.id.layout_setting));
        latestPopup().getContentView().findViewById(R.id.tvSettings).performClick();
        Activity settings = app.follow(com.welvivia.mytoken.quote.detail.kline.target.TargetSettingActivity.class.getName(), 10_000);

        // The list is fetched once and reused after the refused back press, so the same item views
        // are edited on the still-open screen.
        List<com.welvivia.mytoken.quote.detail.kline.target.TargetItemView> ma = items(settings.findViewById(R.id.layoutTargetMain), 0);
        for (com.welvivia.mytoken.quote.detail.kline.target.TargetItemView item : ma) {
            item.getCbCheck().setChecked(false);
        }
        ma.get(0).getCbCheck().setChecked(true);
        items(settings.findViewById(R.id.layoutTargetSub), 0).get(0).getEtValue().setText("6");
        settings.onBackPressed();
        app.run(500);
        // A refused save leaves the activity running instead of finishing it.
        assertFalse(settings.isFinishing());

        // a second period is chosen on the same screen, and back now saves and closes
        ma.get(1).getCbCheck().setChecked(true);
        settings.onBackPressed();
        app.run(500);
        assertTrue(settings.isFinishing());
        assertEquals(6, com.welvivia.mytoken.quote.detail.kline.data.Kline_MACD.PARAM_VALUE[0]);
    }

    @Test
    public void job51_chosenPeriodOrderIsSavedAndShownInTheChart() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.imgState).performClick();
        app.run(1000);
        // The more button opens a popup, and its entry with the sort-setting text opens the period
        // order screen.
        detail.findViewById(R.id.layout_more).performClick();
        View sort = findByText(latestPopup().getContentView(), detail.getString(R.string.kline_sort_setting));
        sort.performClick();
        Activity granularity = app.follow(com.welvivia.mytoken.quote.detail.sort.TimeGranularityActivity.class.getName(), 10_000);

        // a person drags the 1h period (5th) to the front, then saves
        android.support.v7.widget.RecyclerView grid = granularity.findViewById(R.id.rv_data);
        // The drag is simulated by calling the ItemTouchHelper callback's onMove directly, moving
        // position 4 to 0, instead of sending touch events.
        android.support.v7.widget.helper.ItemTouchHelper.Callback drag = dragCallback(granularity);
        drag.onMove(grid, grid.findViewHolderForAdapterPosition(4), grid.findViewHolderForAdapterPosition(0));
        ((android.support.v7.app.AppCompatActivity) granularity).getSupportActionBar().getCustomView().findViewById(R.id.tv_save).performClick();
        app.run(2000);

        // The saved order goes to the server as a comma-separated id list, and the moved period's
        // id must come first.
        assertEquals("5", lastCall("config/updateklineperiod").param("ids").split(",")[0]);
        assertTrue(granularity.isFinishing());
        // the detail's K-line row now starts with the period moved to the front
        ViewGroup row = detail.findViewById(R.id.layoutKLinePeriod);
        // Back on the still-open detail, the K-line row's first child now carries the 1h period
        // tag.
        assertEquals("1h", ((LinePeriod) row.getChildAt(0).getTag()).getPeriod());
    }

    private static android.support.v7.widget.helper.ItemTouchHelper.Callback dragCallback(Activity activity) throws Exception {
        // Reads the activity's private helper field, then the private mCallback field of the
        // support library's ItemTouchHelper.
        Object helper = field(activity, "helper");
        return (android.support.v7.widget.helper.ItemTouchHelper.Callback) field(helper, "mCallback");
    }

    @Test
    public void job52_chartWorkspaceShowsDepthOfThePairFromTheSocket() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        // This imgFull is the detail's own button, and it opens the chart workspace rather than
        // the full-screen K-line.
        detail.findViewById(R.id.imgFull).performClick();
        Activity charts = app.follow(com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity.class.getName(), 20_000);
        assertEquals("btc_usdt", lastCall("currency/kline").param("com_id"));

        android.support.design.widget.TabLayout tabs = charts.findViewById(R.id.tab_chart);
        // Tab 1 holds the order book and tab 2 the trades; each selection gets three seconds for
        // socket data to arrive.
        tabs.getTabAt(1).select();
        app.run(3000);
        // the order book the quote socket sends for the pair: bids below asks
        ViewGroup bids = shown(charts.getWindow().getDecorView(), R.id.layout_buy) == null ? null
                : (ViewGroup) shown(charts.getWindow().getDecorView(), R.id.layout_buy);
        assertNotNull("no order book shown", bids);
        // The first row on each side is taken as that side's best price.
        double bestBid = Double.parseDouble(((TextView) bids.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        ViewGroup asks = (ViewGroup) shown(charts.getWindow().getDecorView(), R.id.layout_sell);
        double bestAsk = Double.parseDouble(((TextView) asks.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        // The best bid must sit below the best ask and within 5% of 67250.4.
        assertTrue(bestBid < bestAsk);
        assertTrue(Math.abs(bestBid - 67250.4) / 67250.4 < 0.05);

        tabs.getTabAt(2).select();
        app.run(3000);
        android.support.v7.widget.RecyclerView trades = (android.support.v7.widget.RecyclerView) shown(charts.getWindow().getDecorView(), R.id.rv_record);
        // Only a non-empty trade list is required, not any particular trades.
        assertTrue("no trades shown", trades.getAdapter().getItemCount() > 0);
    }

    @Test
    public void job52_tradesTabHoldsOneTradeSubscriptionAtATime() throws Exception {
        java.util.List<ByteString> frames = AppTestRule.server().sockets().quotes.received;
        // The received list lives on the server and keeps frames from earlier work, so only frames
        // after index before are counted.
        int before = frames.size();
        CoinDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.imgFull).performClick();
        Activity charts = app.follow(com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity.class.getName(), 20_000);
        android.support.design.widget.TabLayout tabs = charts.findViewById(R.id.tab_chart);
        tabs.getTabAt(1).select();
        app.run(2000);
        tabs.getTabAt(2).select();
        app.run(2000);
        // each new trade subscription of this test replaces the one before: all but the last are unsubscribed
        int subs = 0, unsubs = 0;
        for (ByteString frame : frames.subList(before, frames.size())) {
            Tcp.Operaiton op = Tcp.WSRequest.parseFrom(frame.toByteArray()).getOperaiton();
            if (op == Tcp.Operaiton.SubTradeOrder) subs++;
            if (op == Tcp.Operaiton.UnSubTradeOrder) unsubs++;
        }
        assertTrue("no trade subscription", subs > 0);
        // Opening the order book tab and then the trades tab may subscribe more than once. Every
        // subscription but one must be matched by an unsubscribe: for example, 3 subs and 2 unsubs
        // give 1.
        assertEquals("trade subscriptions held", 1, subs - unsubs);
    }

    @Test
    public void job52_priceChartLoadsTheFirstPeriodWhenTheSavedOneIsNoLongerOffered() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        // a period saved under an earlier configuration that no tab offers now
        com.welvivia.mytoken.account.SettingHelper.setPricePeriod(new com.google.gson.Gson()
                .fromJson("{\"name\":\"9Y\",\"period\":\"9y\"}", LinePeriod.class));
        // SettingHelper holds the 9y period before the workspace opens, so the workspace starts
        // from a saved period that no tab offers.
        detail.findViewById(R.id.imgFull).performClick();
        Activity charts = app.follow(com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity.class.getName(), 20_000);

        ((android.support.design.widget.TabLayout) charts.findViewById(R.id.tab_chart)).getTabAt(3).select();
        // Tab 3 is the price chart. Its trend request must fall back to the first configured price
        // period instead of the saved 9y.
        app.run(3000);
        String first = com.welvivia.mytoken.model.ConfigData.getPricePeriod().get(0).getPeriod();
        assertEquals("the period of the selected first tab is loaded", first, lastCall("currency/trend").param("period"));
    }

    /** Taps the detail's category tab of this title and lets its page load; returns the page's texts. */
    private String openTab(CoinDetailActivity detail, String title) throws Exception {
        ViewPager pages = detail.findViewById(R.id.vp_quote);
        // Titles are compared with contentEquals because getPageTitle returns a CharSequence,
        // which need not be a String.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if (title.contentEquals(pages.getAdapter().getPageTitle(i))) {
                ((com.flyco.tablayout.SlidingTabLayout) detail.findViewById(R.id.tab_marke)).getTitleView(i).performClick();
                app.run(4000);
                // Confirms that the title tap moved the pager to that page before its text is
                // read.
                assertEquals(i, pages.getCurrentItem());
                return texts(pages);
            }
        }
        // Thrown when no page carries the title, so a renamed tab fails with its name.
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void job53_pricesTabListsTheCoinOnEachExchange() throws Exception {
        String shown = openTab(openDetail("1"), "Prices");
        // The Prices tab must request the exchange list for the same coin id that openDetail was
        // given.
        assertEquals("1", lastCall("ticker/currencyexchangelist").param("currency_id"));
        assertShows(shown, "All", "USDT", "Harbor Exchange", "BTC/USDT", "Lumen");
    }

    @Test
    public void job54_profileTabShowsTheCoinsIntroduction() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        String shown = openTab(detail, "Profile");
        assertEquals("1", lastCall("currency/currencyintroductv1").param("currency_id"));
        assertShows(shown, "Bitcoin is a peer-to-peer electronic cash system secured by proof of work.", "2009-01-03");
        // each section's title stands above the rows it names, on every page of the profile
        View pages = detail.findViewById(R.id.vp_quote);
        // above returns how many title and section pairs it checked, so > 0 means at least one
        // pair was on screen and in order.
        assertTrue(above(pages, R.id.tv_second_title, R.id.ll_market) > 0);
        assertTrue(above(pages, R.id.tv_third_title, R.id.ll_supply) > 0);
        assertTrue(above(pages, R.id.tv_four_title, R.id.ll_information) > 0);
        assertTrue(above(pages, R.id.tv_link_title, R.id.rv_links) > 0);
    }

    /** Checks that each shown view {@code title} ends on screen where its neighbour {@code section} begins or above; returns how many. */
    private static int above(View view, int title, int section) {
        int checked = 0;
        // The section is looked up inside the title's parent, so only a section under the same
        // parent is paired with the title.
        View box = view.getId() == title ? ((View) view.getParent()).findViewById(section) : null;
        // Pairs where either view is hidden, for example on a page that is not shown, are skipped
        // rather than failed.
        if (box != null && view.isShown() && box.isShown()) {
            int[] t = new int[2];
            int[] b = new int[2];
            view.getLocationInWindow(t);
            box.getLocationInWindow(b);
            // The title's bottom edge must not pass the section's top. A title at y 100 with
            // height 40 ends at 140 and passes against a section that starts at 150.
            assertTrue(view.getResources().getResourceEntryName(title) + " stands under its section", t[1] + view.getHeight() <= b[1]);
            checked++;
        }
        // Recursion into every child finds titles nested at any depth; the loop condition also
        // stops at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            checked += above(((ViewGroup) view).getChildAt(i), title, section);
        }
        return checked;
    }

    @Test
    public void job55_marketsTabListsTheMarketsTradingTheCoin() throws Exception {
        CoinDetailActivity detail = openDetail("2");
        String shown = openTab(detail, "Markets");
        assertShows(shown, "Harbor Exchange", "Lumen");
        String markets = texts(com.welvivia.mytoken.quote.Views.currentPage((ViewPager) detail.findViewById(R.id.vp_quote)));
        // indexOf equals lastIndexOf when the name occurs at most once in the current page's text,
        // so a second row for the same exchange would fail.
        assertEquals("one row per exchange", markets.indexOf("Harbor Exchange"), markets.lastIndexOf("Harbor Exchange"));
    }

    @Test
    public void job56_newsTabShowsNewsOfTheCoin() throws Exception {
        String shown = openTab(openDetail("1"), "News");
        assertShows(shown, "Bitcoin holds above 67k as volumes climb");
    }

    @Test
    public void tweetsOfACoinAskForPostsAfterTheLastLoadedPage() {
        TwitterNewsData page = new TwitterNewsData();
        // saveLastTime stores the page's timestamp where the static getLastTime reads it back,
        // without any screen involved.
        page.timestamp = 1765000000L;
        page.saveLastTime();
        assertEquals(1765000000L, TwitterNewsData.getLastTime());
    }

    @Test
    public void job57_holdersTabShowsTheBiggestAddresses() throws Exception {
        String shown = openTab(openDetail("1"), "Holders");
        assertShows(shown, "Holders of BTC");
    }

    @Test
    public void job58_socialTabShowsCodeActivity() throws Exception {
        String shown = openTab(openDetail("1"), "Social");
        assertShows(shown, "commits");
    }

    @Test
    public void job59_tradesTabShowsTheOrderBookOfThePair() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        String shown = openTab(detail, "Trades");
        assertShows(shown, "Harbor Exchange,BTC/USDT");
        ViewGroup bids = (ViewGroup) shown(detail.findViewById(R.id.vp_quote), R.id.layout_buy);
        // At least ten bid rows must be drawn on the tab.
        assertTrue(bids.getChildCount() >= 10);
    }

    @Test
    public void job60_onChainTabShowsExchangeFlowsOfTheCoin() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        String shown = openTab(detail, "On-chain");
        assertEquals("1", lastCall("chaindata/index").param("currency_id"));
        assertShows(shown, "Inflow");
        // the hourly rows of the day, the first 23 hours back
        assertShows(shown, new java.text.SimpleDateFormat("MM-dd HH:00", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() - 23 * 3600_000L)));
        // swiped up: the header folds away and the page's period choice comes on screen
        ((android.support.design.widget.AppBarLayout) detail.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        // Collapsing the app bar without animation, then running briefly, brings the period
        // choices on screen before the guides are cleared.
        app.run(500);
        tapAwayGuides(detail);
        Views.tap(findByText(com.welvivia.mytoken.quote.Views.currentPage((ViewPager) detail.findViewById(R.id.vp_quote)), "7D"));
        app.run(3000);
        // Choosing 7D must request the index again with time 7d.
        assertEquals("7d", lastCall("chaindata/index").param("time"));
    }

    @Test
    public void job61_walletsTabListsWalletsSupportingTheCoin() throws Exception {
        String shown = openTab(openDetail("1"), "Wallets");
        assertShows(shown, "Keyhaven", "Stonepurse");
    }

    /** The first visit's guides lie over the screen, one after another, until tapped away. */
    private static void tapAwayGuides(Activity detail) {
        // A guide is taken to be the decor's last child while that child is clickable. Each tap
        // should remove one, and the loop stops at the first top view that is not clickable.
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        View top;
        while ((top = decor.getChildAt(decor.getChildCount() - 1)).isClickable()) Views.tap(top);
    }

    /** The expanded figures under the header: the item whose label is {@code label}. */
    private static View figure(CoinDetailActivity detail, String label) {
        // The label's text view is found under layoutExtras and its parent is returned, so taps
        // land on the whole item.
        View key = findByText(detail.findViewById(R.id.layoutExtras), label);
        assertNotNull("no figure " + label, key);
        return (View) key.getParent();
    }

    /**
     * Swipes the header up as a person does, a finger drawn up the screen and held still before
     * it lifts, until {@code view} stands in the upper three quarters of the screen.
     */
    private static void swipeUpTo(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = root.getWidth() / 2f;
        float from = root.getHeight() * 3 / 4f;
        // to moves the finger up by however far the view's bottom lies below the three-quarter
        // line, plus 32 px. With a height of 1280, from is 960, and a view ending at 1100 gives to
        // = 960 - 140 - 32 = 788; a view already above the line still moves 32 px.
        float to = from - Math.max(0, at[1] + view.getHeight() - from) - 32;
        long t = android.os.SystemClock.uptimeMillis();
        // All events share the down time t, and the ten moves 16 ms apart draw the finger up in
        // equal steps.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        // A last move at the same point 240 ms after the final step holds the finger still, so the
        // lift carries almost no velocity.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 450, android.view.MotionEvent.ACTION_UP, x, to, 0));
        // Idling the main looper runs whatever the gesture queued before the caller reads
        // positions or taps.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void job62_infoPanelShowsKeyFiguresPlatesAndContracts() throws Exception {
        CoinDetailActivity detail = openDetail("2");
        // ll_down expands the extra figures under the header.
        detail.findViewById(R.id.ll_down).performClick();
        app.run(500);
        String shown = texts(detail.findViewById(R.id.layoutExtras));
        assertShows(shown, "Fully diluted value", "Turnover", "Expected market cap", "Market cap", "Rank");
        // a plate tag opens that plate
        View plate = findByText(detail.findViewById(R.id.layoutExtras), "Layer 1");
        assertNotNull("no plate tag", plate);
        tap(plate);
        // The follow call is the check here: the test relies on it reaching the plate details
        // screen.
        app.follow(com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity.class.getName(), 20_000);
    }

    @Test
    public void job63_expectedMarketCapIsSetAndListedForAnAccount() throws Exception {
        // Logs in through the profile screen and opens the detail from it, so the detail is shown
        // for a signed-in account.
        Activity profile = com.welvivia.mytoken.account.Me.logIn(app, com.welvivia.mytoken.account.Me.open(app),
                "alice@example.com", "alice-pass-1");
        CoinDetailActivity.toDetail(profile, "1");
        CoinDetailActivity detail = (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
        // Before it is tapped, ll_down shows the expand text.
        assertEquals(detail.getString(R.string.expand), ((TextView) detail.findViewById(R.id.ll_down)).getText().toString());
        tapAwayGuides(detail);
        Views.tap(detail.findViewById(R.id.ll_down));
        app.run(500);
        // The figure is swiped into the upper part of the screen first so the tap reaches it.
        swipeUpTo(figure(detail, "Expected market cap"));
        Views.tap(figure(detail, "Expected market cap"));
        Activity monitor = app.follow(com.welvivia.mytoken.quote.detail.monitor.MonitoringCoinActivity.class.getName(), 10_000);

        // BTC's cap is shown in units of 10^8: 20000 of them is 2 trillion
        ((TextView) monitor.findViewById(R.id.tv_expect_value)).setText("20000");
        // 20000 in units of 10^8 is 2 x 10^12, the value checked in the server's state below
        // within 1.
        monitor.findViewById(R.id.btn_save).performClick();
        // Saving returns to the detail screen, and the monitoring screen is finishing.
        app.follow(CoinDetailActivity.class.getName(), 10_000);
        assertTrue(monitor.isFinishing());
        com.google.gson.JsonObject alice = com.welvivia.mytoken.stubserver.DataSet.find(
                AppTestRule.server().state().accounts(), "email", "alice@example.com");
        // The first realize entry of the account in the server's state holds the new target.
        com.google.gson.JsonObject realize = alice.getAsJsonArray("realize").get(0).getAsJsonObject();
        assertEquals("1", realize.get("currency_id").getAsString());
        assertEquals(2e12, realize.get("expect_market_cap").getAsDouble(), 1);

        // Value realization opens the list of the account's monitored coins.
        swipeUpTo(figure(detail, "Value realization"));
        Views.tap(figure(detail, "Value realization"));
        Activity list = app.follow(com.welvivia.mytoken.quote.detail.monitor.MonitoringListActivity.class.getName(), 10_000);
        assertShows(texts(list.getWindow().getDecorView()), "BTC");
    }

    @Test
    public void job63_monitoringNeedsAnAccount() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        tapAwayGuides(detail);
        Views.tap(detail.findViewById(R.id.ll_down));
        app.run(500);
        swipeUpTo(figure(detail, "Expected market cap"));
        Views.tap(figure(detail, "Expected market cap"));
        // Without an account, the same tap leads to the login screen instead of the monitoring
        // screen.
        app.follow(com.welvivia.mytoken.login.LoginActivity.class.getName(), 10_000);
    }

    @Test
    public void job64_shareOffersTheCoinCard() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.action_share).performClick();
        app.run(1000);
        boolean shared = false;
        // The share dialog is looked for among the detail's fragments and must be showing.
        for (android.support.v4.app.Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            shared |= fragment instanceof com.welvivia.mytoken.share.ShareDialogFragment
                    && ((com.welvivia.mytoken.share.ShareDialogFragment) fragment).getDialog().isShowing();
        }
        assertTrue("no share dialog", shared);
    }

    @Test
    public void job65_strategyBannerOpensTheSquareAndStaysDismissed() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        View banner = detail.findViewById(R.id.rl_strategy);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // The banner's tap must open the investment screen.
        app.follow(com.welvivia.mytoken.investment.InvestmentActivity.class.getName(), 20_000);

        CoinDetailActivity.toDetail(app.activity(), "2");
        detail = (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
        // Dismissing hides the banner and must send a cancel request to the server.
        detail.findViewById(R.id.iv_dismiss).performClick();
        app.run(2000);
        assertEquals(View.GONE, detail.findViewById(R.id.rl_strategy).getVisibility());
        assertFalse(AppTestRule.server().calls("strategy/userstrategycancle").isEmpty());
        // the next coin's detail no longer offers it
        CoinDetailActivity.toDetail(detail, "4");
        // A later detail for a different coin keeps the banner hidden, so the dismissal outlives
        // the screen where it was made.
        detail = (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
        assertEquals(View.GONE, detail.findViewById(R.id.rl_strategy).getVisibility());
    }
}
