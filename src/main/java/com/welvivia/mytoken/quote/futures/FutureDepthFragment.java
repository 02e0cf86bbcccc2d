/*
 * Shows the order book of one futures contract as a depth chart, as buy and sell price rows, or
 * both, as chosen by the "type" argument. When the fragment is both visible and resumed, it
 * subscribes over the socket. If the merge size is not yet known, it first looks up the stored
 * item through FutureHelper, and onGetFuture then starts loadDepthData. Pushed Snapshot messages
 * replace depthData and Update messages are applied to the chart, and each is followed on the UI
 * thread by updateLevels, which refills the rows. Hiding, stopping or a socket reopen tears down
 * or renews the subscription tracked by requestId.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.welvivia.mytoken.db.local.FutureHelper;
import com.welvivia.mytoken.db.model.FutureItemData;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.chart.OrderPriceView;
import com.welvivia.mytoken.quote.detail.kline.data.depth.Level;
import com.welvivia.mytoken.tools.Umeng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FutureDepthFragment extends BaseFragment implements SocketStatusListener, FutureHelper.OnGetFuture {
    public static final String MERGESIZEMIN = "merge_size_min";
    public static final String MERGESIZEMAX = "merge_size_max";
    /**
     * Number of price rows per side; createLevels and updateLevels both loop exactly this many
     * times, so the row lists must hold this many views.
     */
    private static final int MAX_ORDER = 15;
    FutureDepthChartView depthChartView;
    LinearLayout layoutBuy;
    LinearLayout layoutSell;
    ProgressBar proBar;
    LinearLayout layoutData;
    LinearLayout llTitleBuy;
    LinearLayout llTitleSell;
    TextView tvAmount1;
    TextView tvAmount2;
    ImageView ivSetting;
    @SuppressWarnings("FieldCanBeLocal")
    private DecimalFormat priceFormat;
    @SuppressWarnings("FieldCanBeLocal")
    private DecimalFormat amountFormat;
    String type;
    private String marketId;
    private List<OrderPriceView> buyOrderViewList;
    private List<OrderPriceView> sellOrderViewList;
    /**
     * Id of the registered order-book callback, -1 before the first request; loadDepthData removes
     * the previous callback by this id before storing the new one.
     */
    private long requestId = -1;
    private String symbol;
    private FutureDepthData depthData;
    private String futureId;
    private FutureItemData itemData;
    private long lastStep;
    /**
     * Smallest merge size read from the arguments; onGetFuture uses it as the fallback combine
     * value when no stored item has one.
     */
    private double min;
    /**
     * Handles order-book pushes for the current subscription. View changes are posted with
     * runOnUiThread, and the handler returns early once the activity or the bound views are gone.
     */
    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public void onSuc(Tcp.WSResponse response) {
            if (getActivity() == null) {
                return;
            }
            if (depthChartView == null) {
                return;
            }
            try {
                Tcp.SubFutureOrderBookResponse orderBookResponse =
                        Tcp.SubFutureOrderBookResponse.parseFrom(response.getBody());
                // A response with no order books carries nothing to apply, and only the first book
                // in the list is read.
                if (orderBookResponse.getFutureOderBooksCount() == 0) {
                    return;
                }
                Tcp.FutureExchangeOrderBook data = orderBookResponse.getFutureOderBooks(0);
                switch (data.getFutureaction()) {
                    case Update:
                        if (depthData != null && depthChartView != null) {
                            depthChartView.upDate(data);
                            getActivity().runOnUiThread(() -> updateLevels());
                        }
                        break;
                    case Snapshot:
                        depthData = new FutureDepthData();
                        // Type "1" subscribed with a merge size, so it reads the combined buy and
                        // sell lists; other types read the plain lists.
                        if ("1".equals(type)) {
                            depthData.setInitData(data.getCombineBuyList(), data.getCombineSellList());
                        } else {
                            depthData.setInitData(data.getBuyList(), data.getSellList());
                        }

                        // The snapshot is what first reveals the data: the chart gets depthData,
                        // the rows are filled, the progress bar hides and the data layout shows.
                        // The null check repeats because the view can be unbound between posting
                        // and running.
                        getActivity().runOnUiThread(() -> {
                            if (depthChartView == null) {
                                return;
                            }
                            depthChartView.setDepthData(depthData);
                            updateLevels();

                            proBar.setVisibility(View.GONE);
                            layoutData.setVisibility(View.VISIBLE);
                        });
                        break;
                    default:
                        break;
                }
                lastStep = data.getStep();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isTimeout, Tcp.WSResponse response) {
            if (proBar == null) {
                return;
            }
            // Only hides the progress bar; the data already shown and the subscription are left
            // unchanged.
            getActivity().runOnUiThread(() -> {
                if (proBar != null) {
                    proBar.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    /**
     * Returns null for a null bundle, because onAfterCreate reads all of its settings from the
     * arguments without a null check.
     */
    public static FutureDepthFragment getFragment(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        FutureDepthFragment fragment = new FutureDepthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For type "1", itemData must already be set, because its combine value is sent as the merge
     * size; callers reach this through onGetFuture, the guard in onOpen, or a known combine. The
     * previous callback is removed first so only the newest request's callback stays registered
     * with EventManger.
     */
    private void loadDepthData() {
        if (getActivity() == null || futureId == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // While reloading, the data layout is hidden only when there are no buy levels yet, so
            // an existing book stays on screen until the new snapshot arrives.
            if (depthData.getBuyListSize() == 0 && layoutData != null) {
                layoutData.setVisibility(View.GONE);
            }
            if (proBar != null) {
                proBar.setVisibility(View.VISIBLE);
            }
        });
        if (requestId != -1) {
            EventManger.getInstance().removeCallback(requestId);
        }
        lastStep = -1;
        if ("1".equals(type)) {
            requestId = SocketRequest.requestFutureOrderBook(marketId, futureId, itemData.combine, eventCallBack);
        } else {
            requestId = SocketRequest.requestFutureOrderBook(marketId, futureId, "", eventCallBack);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routes resume through setUserVisibleHint so the subscribe logic there runs each time the
        // fragment comes back.
        setUserVisibleHint(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Does the same teardown as the not-visible branch of setUserVisibleHint: it drops the
        // callback, unsubscribes the order book and stops listening for socket status.
        EventManger.getInstance().removeCallback(requestId);
        unBind();
        SocketClient.getInstance().unRegisterStatusListener(this);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (depthChartView != null) {
            depthChartView.postInvalidate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Subscribes only when the fragment is both visible and resumed. If the merge size is
        // already known it loads directly; otherwise FutureHelper.query answers through
        // onGetFuture, which sets itemData and then loads.
        if (isVisibleToUser && isResumed()) {
            SocketClient.getInstance().registerStatusListener(this);
            if (itemData != null && itemData.combine != null) {
                loadDepthData();
            } else {
                FutureHelper.getInstance().query(symbol, this);
            }
        } else {
            EventManger.getInstance().removeCallback(requestId);
            unBind();
            SocketClient.getInstance().unRegisterStatusListener(this);
        }
    }

    private void unBind() {
        // Needs both ids from the arguments; without them no subscription was made.
        if (futureId != null && marketId != null) {
            SocketRequest.removeFutureOrderBook(marketId, futureId, eventCallBack);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_future_depth, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        depthData = new FutureDepthData();
        final Bundle arguments = getArguments();
        min = arguments.getDouble(MERGESIZEMIN);
        futureId = arguments.getString("future_id");
        marketId = arguments.getString("marketIdTag");
        symbol = arguments.getString("symbol");
        type = arguments.getString("type");

        // Type "1" hides the chart and keeps the price rows. Type "2" hides the rows, their titles
        // and the merge setting, keeping only the chart. Any other or missing type shows both.
        if (type != null) {
            if (type.equals("1")) {
                depthChartView.setVisibility(View.GONE);
            } else if (type.equals("2")) {
                layoutBuy.setVisibility(View.GONE);
                llTitleBuy.setVisibility(View.GONE);
                llTitleSell.setVisibility(View.GONE);
                layoutSell.setVisibility(View.GONE);
                ivSetting.setVisibility(View.GONE);
            }
        }
        String unit = ResourceUtils.getResString(R.string.weidan_number) + "(" + ResourceUtils.getResString(R.string.zhang) + ")";
        tvAmount1.setText(unit);
        tvAmount2.setText(unit);
        // createLevels must run before updateLevels, which indexes the row lists; at this point
        // updateLevels returns at once because depthData is still empty.
        createLevels();
        updateLevels();
        ivSetting.setOnClickListener(v -> {
            Umeng.contractOrdersClickMerge();
            // The merge dialog opens only once the merge size is known, so clicks before
            // onGetFuture do nothing.
            if (itemData != null && itemData.combine != null)
                FutureOrderDialog.newInstance(itemData.combine,
                        arguments.getDouble(FutureDepthFragment.MERGESIZEMIN),
                        arguments.getDouble(FutureDepthFragment.MERGESIZEMAX))
                        .show(getChildFragmentManager(), "");
        });
    }

    /**
     * Each side shows at most MAX_ORDER rows. The bar unit is the cumulative depth at the deepest
     * shown level divided by the number of shown rows: with 15 buy levels and a depthTotalAmount
     * of 300 at the fifteenth, each unit is 20. Rows past the available levels are passed a null
     * level along with the cached formats.
     */
    private void updateLevels() {
        if (depthData == null || depthData.getTotalCount(1.0F) == 0) {
            return;
        }
        int buyShowListSize = Math.min(depthData.getBuyListSize(), MAX_ORDER);
        int sellShowListSize = Math.min(depthData.getSellListSize(), MAX_ORDER);
        Level minBuyLevel = depthData.getBuyLevel(buyShowListSize - 1);
        Level minSellLevel = depthData.getSellLevel(sellShowListSize - 1);
        if (minBuyLevel == null || minSellLevel == null) {
            return;
        }
        double unitBuyBarPosition = minBuyLevel.depthTotalAmount / buyShowListSize;
        double unitSellBarPosition = minSellLevel.depthTotalAmount / sellShowListSize;
        for (int i = 0; i < MAX_ORDER; i++) {
            OrderPriceView buyView = buyOrderViewList.get(i);
            Level buyLevel = depthData.getBuyLevel(i);
            buyView.setUpLevel(unitBuyBarPosition,
                    buyLevel,
                    i,
                    buyLevel == null ? priceFormat : getPriceFormat(buyLevel.realPrice),
                    buyLevel == null ? amountFormat : getAmountFormat(buyLevel.depthAmount)
            );
        }
        for (int i = 0; i < MAX_ORDER; i++) {
            OrderPriceView sellView = sellOrderViewList.get(i);
            Level sellLevel = depthData.getSellLevel(i);
            sellView.setUpLevel(unitSellBarPosition,
                    sellLevel,
                    i,
                    sellLevel == null ? priceFormat : getPriceFormat(sellLevel.realPrice),
                    sellLevel == null ? amountFormat : getAmountFormat(sellLevel.depthAmount)
            );

        }
    }

    /**
     * Rebuilds both row sets from scratch, removing old views and clearing the lists first, so
     * calling it again adds no second set; each side ends with MAX_ORDER views in the same order
     * as its list.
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
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < MAX_ORDER; i++) {
            OrderPriceView buyView = new OrderPriceView(getContext(), OrderPriceView.TYPE_BUY);
            OrderPriceView sellView = new OrderPriceView(getContext(), OrderPriceView.TYPE_SELL);
            layoutSell.addView(sellView, params);
            layoutBuy.addView(buyView, params);
            buyOrderViewList.add(buyView);
            sellOrderViewList.add(sellView);
        }
    }

    /**
     * Builds the format from the first value it is called with and returns that same instance on
     * later calls, whatever max they pass; getPriceFormat works the same way.
     */
    public DecimalFormat getAmountFormat(double max) {
        if (amountFormat == null) {
            amountFormat = getDecimalFormat(max);
        }
        return amountFormat;
    }

    public DecimalFormat getPriceFormat(double max) {
        if (priceFormat == null) {
            priceFormat = getDecimalFormat(max);
        }
        return priceFormat;
    }

    /**
     * Chooses decimals from the size of the value: below 1 gives 8, from 1 up to but not including
     * 100 gives 4, and 100 or more gives 2. So 0.05 yields "#0.00000000", 45.2 yields "#0.0000"
     * and 250 yields "#0.00".
     */
    private DecimalFormat getDecimalFormat(double max) {
        int decimal = max < 1 ? 8 : 2;
        decimal = (max >= 1 && max < 100) ? 4 : decimal;
        decimal = (max >= 100) ? 2 : decimal;
        StringBuilder foramt = new StringBuilder("#0.");
        for (int i = 0; i < decimal; i++) {
            foramt.append("0");
        }
        return new DecimalFormat(foramt.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onOpen() {
        // Subscribes again whenever the socket reports that it is open. Type "1" waits for the
        // merge size, and onGetFuture then starts the load.
        if ("1".equals(type) && itemData == null) {
            return;
        }
        loadDepthData();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the returned merge size differs from the current one: it stores the size
        // with the symbol, subscribes again with it and saves the item through FutureHelper.
        if (requestCode == 0x1111 && resultCode == 0x2222) {
            if (!itemData.combine.equals(data.getStringExtra("combine_num"))) {
                itemData.combine = data.getStringExtra("combine_num");
                itemData.symbol = symbol;
                loadDepthData();
                FutureHelper.getInstance().insert(itemData);
            }
        }
    }

    @Override
    public void onGetFuture(FutureItemData futureItemData) {
        // With no stored item, a new one gets the minimum merge size from the arguments as text,
        // so a min of 0.5 becomes "0.5" and a missing argument gives "0.0". A stored item without
        // a merge size gets the same default before it is kept.
        if (futureItemData == null) {
            itemData = new FutureItemData();
            itemData.combine = min + "";
        } else {
            if (futureItemData.combine == null) {
                futureItemData.combine = min + "";
            }
            itemData = futureItemData;
        }
        loadDepthData();
    }
}
