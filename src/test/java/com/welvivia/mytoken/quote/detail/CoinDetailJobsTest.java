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
import com.welvivia.mytoken.proto.Candle;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.kline.KlineActivity;
import com.welvivia.mytoken.stubserver.Call;
import com.welvivia.mytoken.testing.AppTestRule;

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
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new File(System.getProperty("screens.dir", "target/screens"), "coin-detail"));

    @org.junit.Before
    public void providers() {
        // until the shared rule installs the manifest's providers: the HTTP inspector's, which every request goes through
        org.robolectric.Robolectric.setupContentProvider(com.readystatesoftware.chuck.internal.data.ChuckContentProvider.class, "com.welvivia.mytoken.chuck.provider");
    }

    /** The start, then the coin's detail as a list row opens it. */
    private CoinDetailActivity openDetail(String currencyId) throws Exception {
        app.launch();
        Activity main = app.follow(MAIN, 60_000);
        CoinDetailActivity.toDetail(main, currencyId);
        return (CoinDetailActivity) app.follow(CoinDetailActivity.class.getName(), 30_000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The period item of a period row whose tag is that period. */
    private static View periodItem(ViewGroup row, String period) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            Object tag = item.getTag() != null ? item.getTag() : item.findViewById(R.id.tv_time) == null ? null : item.findViewById(R.id.tv_time).getTag();
            if (tag instanceof LinePeriod && period.equals(((LinePeriod) tag).getPeriod())) {
                return item;
            }
        }
        throw new AssertionError("no period " + period + " in the row");
    }

    private Call lastCall(String path) throws Exception {
        List<Call> calls = AppTestRule.server().calls(path);
        assertFalse("no call to " + path, calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    @Test
    public void job47_coinDetailShowsPriceAndTabsOfChosenCoin() throws Exception {
        CoinDetailActivity detail = openDetail("2");

        assertEquals("2", lastCall("currency/currencyinfo").param("currency_id"));
        assertEquals("ETH", text(detail, R.id.tv_name));
        assertEquals("3,520.75", text(detail, R.id.tvPrice));
        ViewPager tabs = detail.findViewById(R.id.vp_quote);
        assertEquals("Prices", tabs.getAdapter().getPageTitle(0));
        assertEquals("Profile", tabs.getAdapter().getPageTitle(2));
        assertTrue(tabs.getAdapter().getCount() >= 8);
    }

    @Test
    public void job48_embeddedChartSwitchesPeriodAndFollowsCandlePushes() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        ViewGroup pricePeriods = detail.findViewById(R.id.layoutPricePeriod);

        // the week's line: hourly points, 168 of them
        periodItem(pricePeriods, "1h").performClick();
        app.run(2000);
        Call trend = lastCall("currency/trend");
        assertEquals("1h", trend.param("period"));
        assertEquals("168", trend.param("limit"));
        assertEquals("btc_1303", trend.param("com_id"));

        // the switch to the K-line, then its 30m period: history over HTTP, pushes over the socket
        detail.findViewById(R.id.imgState).performClick();
        app.run(1000);
        periodItem(detail.findViewById(R.id.layoutKLinePeriod), "30m").performClick();
        app.run(4000);
        assertEquals("30m", lastCall("currency/kline").param("period"));
        boolean subscribed = false;
        for (ByteString frame : AppTestRule.server().sockets().quotes.received) {
            Tcp.WSRequest request = Tcp.WSRequest.parseFrom(frame.toByteArray());
            if (request.getOperaiton() == Tcp.Operaiton.SubSpotCandle
                    && "30m".equals(Candle.UserCandleMap.parseFrom(request.getBody()).getPeriod())) {
                subscribed = true;
            }
        }
        assertTrue("no 30m candle subscription on the quote socket", subscribed);
        Candle.CandleKlineData pushed = androidx_free_value(detail);
        assertNotNull("no candle pushed", pushed);
        assertTrue(Math.abs(pushed.getClose() - 67250.4) / 67250.4 < 0.05);
    }

    private static Candle.CandleKlineData androidx_free_value(CoinDetailActivity detail) {
        return android.arch.lifecycle.ViewModelProviders.of(detail)
                .get(com.welvivia.mytoken.quote.detail.kline.DetailChartModel.class).getCandleKlineData().getValue();
    }

    /** The view of this id inside {@code parent}'s tree that is shown. */
    private static View shown(View parent, int id) {
        if (parent.getId() == id && parent.isShown()) return parent;
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = shown(((ViewGroup) parent).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void job49_fullScreenKlineShowsCandlesWithIndicatorsComputedFromThem() throws Exception {
        CoinDetailActivity detail = openDetail("1");
        detail.findViewById(R.id.imgState).performClick();
        app.run(2000);
        shown(detail.findViewById(R.id.vpChart), R.id.imgFull).performClick();
        Activity kline = app.follow(KlineActivity.class.getName(), 20_000);

        Call history = lastCall("currency/kline");
        assertEquals("btc_usdt", history.param("com_id"));
        Object data = field(kline.findViewById(R.id.view_kline), "klineViewDatas");
        assertNotNull("no candles drawn", data);
        com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas candles =
                (com.welvivia.mytoken.quote.detail.kline.data.KlineViewDatas) data;
        assertTrue(candles.getDataSize() > 30);
        int last = candles.getDataSize() - 1;
        // MACD's DIFF is EMA(12) - EMA(26) of the closes drawn
        double ema12 = candles.getClosePrice(0), ema26 = ema12;
        for (int i = 1; i <= last; i++) {
            ema12 = (2 * candles.getClosePrice(i) + 11 * ema12) / 13;
            ema26 = (2 * candles.getClosePrice(i) + 25 * ema26) / 27;
        }
        assertEquals(ema12 - ema26, candles.getMacdData().getDIFF(last), 1e-6 * candles.getClosePrice(last));
    }

    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
