/*
 * Shows a coin's price header above a K-line chart and keeps both up to date. onAfterCreate reads
 * the coin or its ids from the arguments, derives the anchor currency from comId, and loads the
 * detail unless a futures id was passed. onResume starts a five-second timer that refreshes the
 * anchor's CNY price and, when the chart is WebSocket-driven, reloads the detail; onPause and
 * whenDestroy cancel it. The chart view pushes price changes back through onUpdate. isFirst and
 * isWsRequest decide which of these paths may rewrite the price text.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CurrencyInfoRequest;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.quote.detail.kline.view.KlineMainView;

import java.util.Timer;
import java.util.TimerTask;

public class KlineFragment extends BaseFragment implements KlineMainView.OnCoinUpdate {

    KlineMainView klineMain;

    LinearLayout layoutHeader;
    AutoResizeTextView tvPrice;
    TextView tvAnchor;
    TextView tvExtra;
    TextView tvPercent;
    TextView tvValue;
    TextView tvHigh;
    TextView tvLow;

    LinearLayout layoutKline;

    View viewDivider;

    private String comId;
    private String marketId;
    private String futureMarketId;

    private String marketName;

    private String futuresId;
    private String anchor;

    private CoinDetail coin;

    /**
     * Stays true until the first successful detail load; it gates handing the coin to the chart
     * and forces the first price write.
     */
    private boolean isFirst = true;

    /**
     * The anchor currency's CNY price; it stays 0 until loadAnchorPrice succeeds, and while 0 the
     * anchored path leaves the ≈ text unchanged.
     */
    private double anchorPrice;

    private CurrencyInfoRequest coinDetailRequest;

    private Timer timer;
    /**
     * Read by the Timer's background thread in onResume, so it is volatile to make writes from
     * loadDetail's callback visible there.
     */
    private volatile boolean isWsRequest = false;//是否是WebSocket请求

    /**
     * Null arguments yield null rather than a fragment, because onAfterCreate reads its arguments
     * without checking.
     */
    public static KlineFragment getFragment(Bundle args) {
        if (args == null) {
            return null;
        }
        KlineFragment fragment = new KlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_kline, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        ColorUtils.checkUserConfig();
        // Either a parcelled coin is passed, or the separate string ids are; only the string path
        // carries the futures ids.
        coin = bundle.getParcelable("coinTag");
        if (coin == null) {
            marketId = bundle.getString("marketIdTag");
            futureMarketId = bundle.getString("tagFuturesMarketId");
            comId = bundle.getString("comIdTag");
            marketName = bundle.getString("marketNameTag");
            futuresId = bundle.getString("tagFuturesId");
        } else {
            marketId = coin.market_id;
            comId = coin.com_id;
            marketName = coin.market_name;
        }

        // The anchor is the upper-cased second segment of comId, e.g. "btc_usdt" gives "USDT";
        // with no underscore it stays null.
        if (!TextUtils.isEmpty(comId) && comId.contains("_")) {
            String[] coinNames = comId.split("_");
            anchor = coinNames[1].toUpperCase();
        }
        // In landscape the price header is hidden, leaving only the chart.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutHeader.setVisibility(View.GONE);
        } else {
            layoutHeader.setVisibility(View.VISIBLE);
        }
        if (coin != null) {
            updatePrice(coin, false);
        }
        // The futures path skips the spot detail request and hands the futures ids to the chart
        // instead.
        if (TextUtils.isEmpty(futuresId)) {
            loadDetail();
        }
        if (!TextUtils.isEmpty(futuresId)) {
            klineMain.setFuturesId(futuresId, futureMarketId);
        }
        klineMain.setTargetFragment(this);
        klineMain.setCoinUpdate(this);
        klineMain.setIsCoinDetails(true);
        checkColor();
    }

    /**
     * Requests the anchor's "_cny" pair and keeps only the CNY price; errors are ignored, so the
     * previous value stays in place. No request is sent when the anchor is empty.
     */
    private void loadAnchorPrice() {
        CurrencyInfoRequest infoRequest = new CurrencyInfoRequest(new DataCallback<Result<CoinDetail>>() {
            @Override
            public void onSuccess(Result<CoinDetail> result) {
                if (result.isSuccess()) {
                    anchorPrice = result.data.price_display_cny;
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        if (!TextUtils.isEmpty(anchor)) {
            infoRequest.setParams(anchor.toLowerCase() + "_cny", "1303");
            infoRequest.doRequest(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (klineMain != null) {
            klineMain.onPaused();
        }
        // The timer is cancelled on pause, and onResume always creates a new one.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from a started activity makes the chart re-read its parameters.
        if (resultCode == Activity.RESULT_OK) {
            if (klineMain != null) {
                klineMain.updateParams();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (klineMain != null) {
            klineMain.onResume();
        }
        checkColor();
        // The task runs at once and then every 5000 ms. It reloads the detail only for WebSocket
        // charts, because other charts already load it once in onAfterCreate.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isWsRequest) {
                    loadDetail();
                }
                loadAnchorPrice();
            }
        }, 0, 5000);
    }

    /**
     * Two modes: anchored updates from the chart write price_display plus the anchor and a
     * converted ≈ value, while detail updates write the full header.
     */
    private void updatePrice(final CoinDetail coin, boolean isAnchorPrice) {
        if (coin == null || tvPrice == null) {
            return;
        }
        if (isAnchorPrice) {
            if (!TextUtils.isEmpty(anchor)) {
                // The anchor suffix is shrunk to 70% size, e.g. if the format gives "6500.12" (7
                // chars) plus "USDT", the span covers 7 to 11.
                SpannableString spannableString = new SpannableString(
                        DataFormatUtils.getDecimalFormat(Double.parseDouble(coin.price_display))
                                .format(Double.parseDouble(coin.price_display)) + anchor);
                int startIndex = DataFormatUtils.getDecimalFormat(Double.parseDouble(coin.price_display)).format(Double.parseDouble(coin.price_display)).length();//结束位置
                int endIndex = spannableString.length();
                if (startIndex >= 0 && endIndex >= 0) {
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvPrice.setText(spannableString);
                if (anchorPrice > 0) {
                    // The ≈ value is price_display times anchorPrice, e.g. 2 × 7.1 = 14.2 before
                    // MoneyUtils formats it.
                    tvExtra.setText("≈" + MoneyUtils.getMoneyWithSymbol(Double.parseDouble(coin.price_display) * anchorPrice));
                }
            }
        } else {
            // This local anchor comes from the detail and shadows the field derived from comId.
            String anchor = coin.anchor;
            // Price and ≈ text are rewritten only on the first load or for non-WebSocket charts,
            // so polling does not overwrite prices pushed by the chart; percent, volume, high and
            // low are always refreshed.
            if (isFirst || !isWsRequest) {
                if (anchor == null) {
                    tvPrice.setText(coin.getPrice());
                } else {
                    SpannableString spannableString = new SpannableString(coin.getPrice() + anchor);
                    int startIndex = coin.getPrice().length();//结束位置
                    int endIndex = spannableString.length();
                    if (startIndex >= 0 && endIndex >= 0) {
                        spannableString.setSpan(new RelativeSizeSpan(0.7f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvPrice.setText(spannableString);
                }
                if (!TextUtils.isEmpty(coin.getEqualPrice())) {
                    tvExtra.setText("≈" + coin.getEqualPrice());
                } else {
                    tvExtra.setText("");
                }
            }
            // CMC coins label the change "(24h)"; others use the "today" string.
            if (coin.isCMC()) {
                tvPercent.setText(coin.getPercent() + "(24h)");
            } else {
                tvPercent.setText(coin.getPercent() + ResourceUtils.getResString(R.string.today_tag));
            }
            tvPercent.setTextColor(coin.getColor());
            tvValue.setText(ResourceUtils.getResString(R.string.amount_24h) + " " + coin.getTradeAmount());
            tvHigh.setText(ResourceUtils.getResString(R.string.hight) + " " + coin.getHigh_24h());
            tvLow.setText(ResourceUtils.getResString(R.string.low) + " " + coin.getLow_24h());
        }
    }

    /**
     * Each call builds a new request object and stores it in coinDetailRequest.
     */
    private void loadDetail() {
        coinDetailRequest = new CurrencyInfoRequest(new DataCallback<Result<CoinDetail>>() {
            @Override
            public void onSuccess(Result<CoinDetail> result) {
                if (result.isSuccess(true)) {
                    // isWsRequest follows the first chart type's isWsKline and keeps its old value
                    // when that entry is absent.
                    if (result.data.coinDetailChart != null && result.data.coinDetailChart.charTypes != null && result.data.coinDetailChart.charTypes.size() > 0 && result.data.coinDetailChart.charTypes.get(0) != null) {
                        isWsRequest = result.data.coinDetailChart.charTypes.get(0).isWsKline;
                    }
                    // Only the first success hands the coin to the chart and clears isFirst; later
                    // successes just refresh the header.
                    if (isFirst) {
                        coin = result.data;
                        updatePrice(coin, false);
                        if (klineMain != null) {
                            klineMain.setCoin(coin);
                        }
                        isFirst = false;
                    } else {
                        coin = result.data;
                        updatePrice(coin, false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        coinDetailRequest.setParams(comId, marketId);
        coinDetailRequest.doRequest(null);
    }

    /**
     * Picks the dark or light palette from the K-line setting and applies it to the header, the
     * background, the divider and the chart itself. It returns early once klineMain is null after
     * unbinding.
     */
    public void checkColor() {
        if (klineMain == null) {
            return;
        }
        boolean isDark = SettingHelper.isKlineDark();
        int normalTextColor = ResourceUtils.getColor(isDark ? R.color.kline_title_dark : R.color.kline_title);
        int bgColor = ResourceUtils.getColor(isDark ? R.color.kline_bg_dark : R.color.kline_bg);
        int subTitleColor = ResourceUtils.getColor(isDark ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        int cardColor = ResourceUtils.getColor(isDark ? R.color.kline_card_dark : R.color.kline_card);
        tvHigh.setTextColor(normalTextColor);
        tvLow.setTextColor(normalTextColor);
        tvValue.setTextColor(normalTextColor);
        tvAnchor.setTextColor(subTitleColor);
        tvExtra.setTextColor(subTitleColor);
        tvPrice.setTextColor(normalTextColor);
        layoutKline.setBackgroundColor(bgColor);
        layoutHeader.setBackgroundColor(cardColor);
        klineMain.setBackgroundColor(cardColor);
        viewDivider.setBackgroundColor(bgColor);
        klineMain.checkColor();
    }

    @Override
    public void whenDestroy() {
        // Stops the chart and the refresh timer when the fragment is destroyed.
        if (klineMain != null) {
            klineMain.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is what the null guards in updatePrice and
        // onUpdate check for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onUpdate(CoinDetail coin, boolean isAnchorPrice) {
        if (coin == null || tvPrice == null) {
            return;
        }
        updatePrice(coin, isAnchorPrice);
    }
}
