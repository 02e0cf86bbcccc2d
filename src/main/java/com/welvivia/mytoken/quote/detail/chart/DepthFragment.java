/*
 * Shows the order book of one coin and market pair: a depth chart, fifteen price rows per side
 * and, optionally, a buy/sell proportion bar. loadDepthData sends a socket request whose shared
 * eventCallBack parses each pushed response. A Snapshot replaces depthData and hands it to the
 * chart, an Update goes to the chart directly, and both then redraw the rows through updateLevels
 * on the UI thread. The subscription follows visibility: it starts on a visible resume, on
 * becoming visible, or when the socket reopens. It is torn down (callback removed, order book
 * unsubscribed, status listener dropped) on stop or when hidden. onAfterCreate must build the rows
 * with createLevels before updateLevels runs, because updateLevels indexes those row lists.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.socket.EventCallBack;
import com.welvivia.mytoken.base.socket.EventManger;
import com.welvivia.mytoken.base.socket.SocketClient;
import com.welvivia.mytoken.base.socket.SocketRequest;
import com.welvivia.mytoken.base.socket.SocketStatusListener;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.proto.OrderBook;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.chart.pricechart.OrderProportionView;
import com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity;
import com.welvivia.mytoken.quote.detail.kline.data.depth.DepthData;
import com.welvivia.mytoken.quote.detail.kline.data.depth.Level;
import com.welvivia.mytoken.quote.detail.kline.view.DepthChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DepthFragment extends BaseFragment implements CoinDetailChartActivity.OnGetCoin, SocketStatusListener {
    DepthChartView depthChartView;
    LinearLayout layoutBuy;
    LinearLayout layoutSell;
    ProgressBar proBar;
    LinearLayout layoutData;
    LinearLayout llTitleBuy;
    LinearLayout llTitleSell;
    TextView tvAmount1;
    TextView tvAmount2;
    OrderProportionView orderProportionView;
    /**
     * -1 until the first request is sent; afterwards it holds the id whose callback is removed
     * from EventManger before a new request and on teardown.
     */
    private long requestId = -1;
    private String comId;
    private String marketId;
    private String marketName;
    /**
     * Set to -1 before each request and overwritten with the step of every response that parses.
     */
    private long lastStep;
    /**
     * Replaced with a new instance on every Snapshot; updateLevels reads its levels.
     */
    private DepthData depthData;
    /**
     * Number of rows per side; index MAX_ORDER - 1 is also the level used to scale every bar.
     */
    private static final int MAX_ORDER = 15;
    private List<OrderPriceView> buyOrderViewList;
    private List<OrderPriceView> sellOrderViewList;
    /**
     * Cached by getAmountFormat on its first call and reused for every later amount, whatever its
     * size.
     */
    private DecimalFormat amountFormat;
    /**
     * Cached by getPriceFormat the same way, so the first price formatted fixes the decimals for
     * both sides.
     */
    private DecimalFormat priceFormat;

    /**
     * Returns null for a null bundle, so callers must check the result. The bundle must carry the
     * keys that onAfterCreate reads.
     */
    public static DepthFragment getFragment(Bundle bundle) {
        if (bundle == null) return null;
        DepthFragment fragment = new DepthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Subscribes only while the visible hint is true; a fragment resumed off-screen waits for
     * setUserVisibleHint(true).
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            SocketClient.getInstance().registerStatusListener(this);
            loadDepthData();
        }
    }

    /**
     * Removes the current request's callback, unsubscribes the order book, then drops the status
     * listener so onOpen cannot resubscribe while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventManger.getInstance().removeCallback(requestId);
        unBind();
        SocketClient.getInstance().unRegisterStatusListener(this);
    }

    /**
     * Only asks the chart to redraw; postInvalidate may be called from a non-UI thread.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (depthChartView != null) {
            depthChartView.postInvalidate();
        }
    }

    /**
     * This can run before onAfterCreate; loadDepthData then returns early because comId is still
     * null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SocketClient.getInstance().registerStatusListener(this);
            loadDepthData();
        } else {
            EventManger.getInstance().removeCallback(requestId);
            unBind();
            SocketClient.getInstance().unRegisterStatusListener(this);
        }
    }

    /**
     * Needs an attached activity and a comId. The old callback is removed before requestId is
     * overwritten, because once the new id replaces it the old one could no longer be removed.
     */
    private void loadDepthData() {
        if (getActivity() == null || comId == null) {
            return;
        }
        // The progress bar is changed only on the UI thread, since loadDepthData is also called
        // from onOpen. The null check covers views that are already unbound.
        getActivity().runOnUiThread(() -> {
            if (proBar == null) return;
            proBar.setVisibility(View.VISIBLE);
        });
        if (requestId != -1) {
            EventManger.getInstance().removeCallback(requestId);
        }
        lastStep = -1;
        requestId = SocketRequest.loadDepthDataRequest(comId, marketId, eventCallBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflates without a parent; ButterKnife.bind then fills the view fields through the
        // ViewBinder.
        View view = inflater.inflate(R.layout.fragment_depth, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        depthData = new DepthData();
        // A Coin parcel under "coinTag" takes precedence; otherwise both ids are read as plain
        // strings. getArguments is non-null when the fragment comes from getFragment.
        Bundle bundle = getArguments();
        Coin coin = bundle.getParcelable("coinTag");
        if (coin != null) {
            comId = coin.com_id;
            marketId = coin.market_id;
        } else {
            comId = bundle.getString("comIdTag");
            marketId = bundle.getString("marketIdTag");
        }
        // type "1": proportion view instead of the chart; "2": chart only, no order levels
        String type = bundle.getString("type");
        // Any other value, or no "type", leaves the visibilities set in the layout.
        if (type != null) {
            if (type.equals("1")) {
                depthChartView.setVisibility(View.GONE);
                orderProportionView.setVisibility(View.VISIBLE);
            } else if (type.equals("2")) {
                layoutBuy.setVisibility(View.GONE);
                llTitleBuy.setVisibility(View.GONE);
                llTitleSell.setVisibility(View.GONE);
                layoutSell.setVisibility(View.GONE);
                orderProportionView.setVisibility(View.GONE);
            }
        }
        try {

            // The suffix is the upper-cased part of comId before its first underscore, so a comId
            // of "abc_x" gives "(ABC)". Any exception, for example from a null comId, is swallowed
            // and leaves both titles as laid out.
            String str = ResourceUtils.getResString(R.string.weidan_number) + "(" + comId.split("_")[0].toUpperCase() + ")";
            tvAmount1.setText(str);
            tvAmount2.setText(str);
        } catch (Exception e) {

        }
        // The rows must exist first, because updateLevels calls get(i) on both row lists.
        createLevels();
        updateLevels();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields; the socket callbacks check those fields before touching views, so
        // a late response after this returns early.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onGetCoin(CoinDetail coinDetail) {

    }

    /**
     * Called when the socket opens while this listener is registered, which happens only while the
     * fragment is visible; it sends a fresh request.
     */
    @Override
    public void onOpen() {
        loadDepthData();
    }

    @Override
    public void onClosed() {

    }

    /**
     * The same instance is passed to the request and to removeOrderBook, so unsubscribing matches
     * the callback that was subscribed.
     */
    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public void onSuc(Tcp.WSResponse response) {
            // Parsing runs on the calling thread; every view change below is posted with
            // runOnUiThread.
            if (getActivity() == null || depthChartView == null) return;
            try {
                OrderBook.SubOrderBookResponse depthResponse = OrderBook.SubOrderBookResponse.parseFrom(response.getBody());
                // Only the first order book in a response is used; a response with none is
                // ignored.
                if (depthResponse.getOderBooksCount() == 0) return;
                OrderBook.ExchangeOrderBook orderBook = depthResponse.getOderBooks(0);
                // The proportion bar updates only when it is shown (type "1") and all three
                // percentages are non-empty. A malformed number makes parseFloat throw, and the
                // catch below then skips the action switch and lastStep for that message.
                if (orderProportionView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(orderBook.getPercentData().getBuyPercent()) && !TextUtils.isEmpty(orderBook.getPercentData().getOrderPercent()) && !TextUtils.isEmpty(orderBook.getPercentData().getSellPercent())) {
                    final float buyPercent = Float.parseFloat(orderBook.getPercentData().getBuyPercent());
                    final float sellPercent = Float.parseFloat(orderBook.getPercentData().getSellPercent());
                    final float orderPercent = Float.parseFloat(orderBook.getPercentData().getOrderPercent());
                    getActivity().runOnUiThread(() -> {
                        if (orderProportionView == null) return;
                        orderProportionView.setProportion(buyPercent, sellPercent, orderPercent);
                    });
                }
                switch (orderBook.getAction()) {
                    case Update:
                        if (depthData != null && depthChartView != null) {
                            // The chart applies the incremental book, and the rows are then
                            // redrawn from depthData on the UI thread.
                            depthChartView.upDate(orderBook);

                            getActivity().runOnUiThread(DepthFragment.this::updateLevels);
                        }
                        break;
                    case Snapshot:
                        // 从头开始
                        depthData = new DepthData();
                        // 加载数据
                        depthData.setInitData(orderBook.getBuyList(), orderBook.getSellList());
                        // Only this branch hides the progress bar and shows the data layout, so
                        // the data stays hidden until the first Snapshot arrives.
                        getActivity().runOnUiThread(() -> {
                            if (depthChartView == null) return;
                            depthChartView.setDepthData(depthData);
                            updateLevels();
                            proBar.setVisibility(View.GONE);
                            layoutData.setVisibility(View.VISIBLE);
                        });
                        break;
                    default:
                        break;
                }
                // Recorded for every message that parses, whatever its action, including an Update
                // skipped by the null checks.
                lastStep = orderBook.getStep();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only hides the progress bar and does not retry; a later onOpen or visibility change
        // sends a new request.
        @Override
        public void onError(boolean isNetConnect, Tcp.WSResponse tcpResponse) {
            Activity activity = getActivity();
            if (proBar == null || activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (proBar != null) proBar.setVisibility(View.GONE);
            });
        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    /**
     * Does nothing until onAfterCreate has set both ids. It is called from onStop and whenever the
     * fragment is hidden.
     */
    private void unBind() {
        if (comId == null || marketId == null) return;
        SocketRequest.removeOrderBook(comId, marketId, eventCallBack);
    }


    /**
     * Each side's bar unit is the cumulative amount at its fifteenth level divided by fifteen. If
     * the fifteenth buy level has a depthTotalAmount of 300, buyAmountPerLevel is 20. When either
     * side lacks that level, no row is changed. Buy row 0 is formatted before sell row 0, so its
     * realPrice and depthAmount fix the cached formats for both sides. Rows with no level get the
     * cached format, which is null if nothing has been formatted yet.
     */
    private void updateLevels() {
        if (depthData == null || depthData.getTotalCount(1.0F) == 0) {
            return;
        }
        Level buyMax = depthData.getBuyLevel(MAX_ORDER - 1);
        Level sellMax = depthData.getSellLevel(MAX_ORDER - 1);
        if (buyMax == null || sellMax == null) return;
        double buyAmountPerLevel = buyMax.depthTotalAmount / (double) MAX_ORDER;
        double sellAmountPerLevel = sellMax.depthTotalAmount / (double) MAX_ORDER;
        for (int i = 0; i < MAX_ORDER; i++) {
            OrderPriceView buyOrder = buyOrderViewList.get(i);
            OrderPriceView sellOrder = sellOrderViewList.get(i);
            Level buyLevel = depthData.getBuyLevel(i);
            Level sellLevel = depthData.getSellLevel(i);
            buyOrder.setUpLevel(buyAmountPerLevel, buyLevel, i, buyLevel == null ? priceFormat : getPriceFormat(buyLevel.realPrice), buyLevel == null ? amountFormat : getAmountFormat(buyLevel.depthAmount));
            sellOrder.setUpLevel(sellAmountPerLevel, sellLevel, i, sellLevel == null ? priceFormat : getPriceFormat(sellLevel.realPrice), sellLevel == null ? amountFormat : getAmountFormat(sellLevel.depthAmount));
        }
    }

    /**
     * Clearing the layouts and lists first keeps a repeat call from stacking extra rows. Each side
     * gets fifteen rows that share one LayoutParams, and list index i stays matched to row i.
     */
    private void createLevels() {
        layoutBuy.removeAllViews();
        layoutSell.removeAllViews();
        if (buyOrderViewList == null) {
            buyOrderViewList = new ArrayList<>();
        } else {
            buyOrderViewList.clear();
        }
        if (sellOrderViewList == null) {
            sellOrderViewList = new ArrayList<>();
        } else {
            sellOrderViewList.clear();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < MAX_ORDER; i++) {
            // 1 = buy side, 2 = sell side
            OrderPriceView buyOrder = new OrderPriceView(getContext(), 1);
            OrderPriceView sellOrder = new OrderPriceView(getContext(), 2);
            layoutSell.addView(sellOrder, layoutParams);
            layoutBuy.addView(buyOrder, layoutParams);
            buyOrderViewList.add(buyOrder);
            sellOrderViewList.add(sellOrder);
        }
    }

    /**
     * The argument matters only on the first call. If the first amount is 0.5, eight decimals are
     * used for every later amount, even ones above 100.
     */
    public DecimalFormat getAmountFormat(double amount) {
        if (amountFormat == null) {
            amountFormat = getDecimalFormat(amount);
        }
        return amountFormat;

    }

    public DecimalFormat getPriceFormat(double price) {
        if (priceFormat == null) {
            priceFormat = getDecimalFormat(price);
        }
        return priceFormat;
    }

    /**
     * Below 1 gives 8 decimals, 1 up to but not including 100 gives 4, and 100 or more gives 2.
     * NaN fails all three tests and keeps 2, and negatives get 8. For x = 42 the pattern is
     * "#0.0000", which prints 42 as "42.0000".
     */
    private DecimalFormat getDecimalFormat(double x) {
        int decimal = 2;
        if (x < 1) {
            decimal = 8;
        }
        if (x >= 1 && x < 100) {
            decimal = 4;
        }
        if (x >= 100) {
            decimal = 2;
        }

        String pattern = "#0.";
        for (int i = 0; i < decimal; i++) {
            pattern += "0";
        }
        return new DecimalFormat(pattern);
    }

}
