/*
 * Full-screen chart screen for one coin. The launchers put the coin and market ids into the
 * intent. onCreate reads them and hosts ChartMainFragment in layoutContent, handing it the same
 * extras. Coin details load lazily through getCoin(OnGetCoin): it caches the first successful
 * result in currentCoin, sets the toolbar title from it and passes it to the caller. Later calls
 * reuse the cache without a network request. The ids must be read by onCreate before getCoin
 * starts a request, because they are the request parameters.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CurrencyInfoRequest;
import com.welvivia.mytoken.quote.detail.chart.ChartMainFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;

public class CoinDetailChartActivity extends BaseToolbarActivity {
    private String comId;
    private String marketId;
    private CoinDetail currentCoin;

    LinearLayout layoutContent;

    public static void toKlineDetail(Context context, String comId, String marketId) {
        Intent i = new Intent(context, CoinDetailChartActivity.class);
        i.putExtra("marketIdTag", marketId);
        i.putExtra("comIdTag", comId);
        // NEW_TASK lets the launch work from a non-Activity context such as the application
        // context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void toKlineDetail(Context context, String comId, String marketId, boolean isKline) {
        Intent i = new Intent(context, CoinDetailChartActivity.class);
        i.putExtra("marketIdTag", marketId);
        i.putExtra("comIdTag", comId);
        // The kline flag travels in the extras that onCreate forwards whole to the chart fragment.
        i.putExtra("is_kline_tag", isKline);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_coin_detail_chart);
        ButterKnife.bind(this);

        Umeng.coinDetailFullScreen();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        if (getIntent() != null) {
            // Blank extras are ignored, so the id stays null rather than holding an empty string.
            if (!Utils.isEmpty(getIntent().getStringExtra("comIdTag"))) {
                comId = getIntent().getStringExtra("comIdTag");
            }
            if (!Utils.isEmpty(getIntent().getStringExtra("marketIdTag"))) {
                marketId = getIntent().getStringExtra("marketIdTag");
            }
        }
        ChartMainFragment mainFragment = ChartMainFragment.getFragment(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, mainFragment).commit();
    }

    /**
     * Returns null until a getCoin request has succeeded.
     */
    public Coin getCoin() {
        return currentCoin;
    }

    public synchronized void getCoin(OnGetCoin onGetCoin) {
        if (currentCoin == null) {
            CurrencyInfoRequest request = new CurrencyInfoRequest(new DataCallback<Result<CoinDetail>>() {
                @Override
                public void onSuccess(Result<CoinDetail> result) {
                    // Only a successful result is cached; otherwise currentCoin stays null and the
                    // next getCoin call requests again.
                    if (result.isSuccess(true)) {
                        currentCoin = result.data;
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle(currentCoin.getMarketDetailTitle());
                        }
                        if (onGetCoin != null) {
                            onGetCoin.onGetCoin(currentCoin);
                        }
                    }
                }

                @Override
                public void onError(int httpCode, String errorEvent) {

                }
            });
            request.setParams(comId, marketId);
            request.doRequest(null);
        } else {
            // On the cached path the callback runs at once on the caller's thread, not later from
            // the request.
            if (onGetCoin != null) {
                onGetCoin.onGetCoin(currentCoin);
            }
        }

    }

    @Override
    public void destroy() {

    }

    public interface OnGetCoin {
        void onGetCoin(CoinDetail coin);
    }
}
