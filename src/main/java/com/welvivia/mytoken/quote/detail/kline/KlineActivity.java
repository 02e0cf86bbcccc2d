/*
 * Hosts KlineFragment full-screen, with no action bar. Each static launcher puts a different set
 * of extras on the intent: a CoinDetail, a futures contract and market id pair, or a comId and
 * marketId pair. onCreate hands all the extras to the fragment as its arguments, so the fragment
 * sees whichever set the launcher supplied. The fragment is looked up by tag first, so a recreated
 * activity keeps its existing fragment.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.quote.detail.chart.KlineFragment;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;

public class KlineActivity extends BaseToolbarActivity {
    /**
     * Extra keys written by toFutureKline and passed to the fragment inside its arguments.
     */
    public static final String FUTURES_ID = "tagFuturesId";
    public static final String FUTURES_MARKET_ID = "tagFuturesMarketId";
    private static final String TAG_KLINE = "tagKline";
    public static final int SETTING_REQUEST = 101;

    private KlineFragment klineFragment;

    @Override
    public void destroy() {

    }

    public static void toKline(Context context, CoinDetail coin) {
        Intent intent = new Intent(context, KlineActivity.class);
        intent.putExtra("coinTag", coin);
        context.startActivity(intent);
    }

    public static void toFutureKline(Context context, String futureId,
                                     String futureMarketId) {
        Intent intent = new Intent(context, KlineActivity.class);
        intent.putExtra(FUTURES_ID, futureId);
        intent.putExtra(FUTURES_MARKET_ID, futureMarketId);
        context.startActivity(intent);
    }

    public static void toKline(Context context, String comId, String marketId) {
        Intent intent = new Intent(context, KlineActivity.class);
        intent.putExtra("comIdTag", comId);
        intent.putExtra("marketIdTag", marketId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        ColorUtils.checkUserConfig();
        setContentView(R.layout.activity_kline);
        // After recreation the fragment manager already holds the tagged fragment, so the lookup
        // stops a second copy from being added.
        klineFragment =
                (KlineFragment) getSupportFragmentManager().findFragmentByTag(TAG_KLINE);
        if (klineFragment == null) {
            KlineFragment fragment = new KlineFragment();
            Bundle extras = getIntent().getExtras();
            // Passes the whole extras bundle, which is null if the intent carries no extras.
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_kline, fragment, TAG_KLINE)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Hides the toolbar's action bar and sets the full-screen window flag so the chart gets
        // the whole screen.
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
