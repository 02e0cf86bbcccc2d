/*
 * Shows the latest trades for one pair from a socket subscription. The pair ids come from the
 * arguments, and the part before and after the underscore label the amount and price columns.
 * loadData subscribes on resume, when the fragment becomes visible and when the socket reopens.
 * onStop and becoming hidden remove the callback and unsubscribe. Pushed batches are put at the
 * front of a list shared with TradeRecordAdapter, trimmed to fifty and redrawn on the UI thread,
 * along with a volume percentage.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.proto.OrderBook;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity;

import java.util.ArrayList;
import java.util.Locale;

public class TradeRecordFragment extends BaseFragment implements CoinDetailChartActivity.OnGetCoin
        , SocketStatusListener, CoinDetailActivity.OnGetCoin {
    /**
     * Most trade rows kept; older rows are trimmed after each batch.
     */
    private static final int MAX_SIZE = 50;
    RecyclerView rvRecord;
    TextView tvPriceTag;
    TextView tvAmountTag;
    ProgressBar proBar;
    LinearLayout layoutContent;
    AutoResizeTextView quantity;

    private String com_id, market_id;
    /**
     * -1 means no subscription has been made yet; otherwise it identifies the callback that
     * loadData and onStop remove.
     */
    private long requestId = -1;

    private ArrayList<OrderBook.TradeOrderData> tradeList;
    private TradeRecordAdapter recordAdapter;

    public static TradeRecordFragment getFragment(Bundle args) {
        if (args == null)
            return null;
        TradeRecordFragment fragment = new TradeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_trade_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        com_id = bundle.getString("comIdTag");
        market_id = bundle.getString("marketIdTag");
        // For an id like "abc_xyz", the amount header uses "abc" and the price header uses "xyz".
        tvAmountTag.setText(ResourceUtils.getResString(R.string.amount_format, com_id.split("_")[0]));
        tvPriceTag.setText(ResourceUtils.getResString(R.string.price_format, com_id.split("_")[1]));
        // When the view is recreated, the same list is reused and emptied, so the new adapter
        // starts with no rows.
        if (tradeList == null) {
            tradeList = new ArrayList<>();
        } else {
            tradeList.clear();
        }
        recordAdapter = new TradeRecordAdapter(tradeList);
        // Catches IndexOutOfBoundsException thrown while laying out children and skips that layout
        // pass instead of crashing.
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        });
        rvRecord.setAdapter(recordAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        SocketClient.getInstance().registerStatusListener(this);
    }

    /**
     * Visible: subscribe and watch the socket state. Hidden: drop the callback, unsubscribe and
     * stop watching, the same as onStop.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
            SocketClient.getInstance().registerStatusListener(this);
        } else {
            EventManger.getInstance().removeCallback(requestId);
            unBind();
            SocketClient.getInstance().unRegisterStatusListener(this);
        }
    }

    // 获取数据
    private void loadData() {
        // The old callback and subscription are dropped first, so repeated calls from onResume,
        // setUserVisibleHint and onOpen leave only the latest request registered here.
        if (requestId != -1) {
            unBind();
            EventManger.getInstance().removeCallback(requestId);
        }
        // Returns after unsubscribing when the view is gone or the ids are missing, leaving
        // requestId unchanged.
        if (proBar == null || TextUtils.isEmpty(com_id) || TextUtils.isEmpty(market_id)) {
            return;
        }
        // The spinner change is posted to the UI thread, so loadData can be called from any
        // thread, for example from onOpen.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (proBar != null) {
                    proBar.setVisibility(View.VISIBLE);
                }
            });
        }
        requestId = SocketRequest.requestTradeOrder(com_id, market_id, eventCallBack);
    }

    /**
     * 解除监听
     */
    private void unBind() {
        if (com_id != null && market_id != null) {
            // Unsubscribes by the pair ids, whatever requestId is.
            SocketRequest.removeTradeOrder(com_id, market_id, null);
        }
    }

    /**
     * Parses each pushed body as a SubTradeOrderResponse and uses only the first exchange's
     * trades.
     */
    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public void onSuc(Tcp.WSResponse wsResponse) {
            // Pushes that arrive after the fragment leaves its activity or loses its view are
            // ignored.
            if (getActivity() == null || rvRecord == null) {
                return;
            }
            try {
                OrderBook.SubTradeOrderResponse subTradeOrderResponse
                        = OrderBook.SubTradeOrderResponse.parseFrom(wsResponse.getBody());
                if (subTradeOrderResponse.getTradeOrdersCount() == 0) {
                    return;
                }
                OrderBook.ExchangeTradeOrder exchangeTradeOrder = subTradeOrderResponse.getTradeOrders(0);
                ArrayList<OrderBook.TradeOrderData> records =
                        new ArrayList<>(exchangeTradeOrder.getTradeOrdersList());
                if (records.size() == 0) {
                    return;
                }
                // The list is changed on the UI thread, and each new batch goes ahead of the older
                // rows.
                getActivity().runOnUiThread(() -> {
                    tradeList.addAll(0, records);
                    // Trimming runs before the view check, so the list stays bounded even without
                    // a view. For example, 45 rows plus a batch of 10 gives 55, and clearing
                    // indices 50 to 54 keeps the newest 50.
                    if (tradeList.size() > MAX_SIZE) {
                        tradeList.subList(MAX_SIZE, tradeList.size()).clear();
                    }
                    if (proBar == null) {
                        return;
                    }
                    recordAdapter.notifyDataSetChanged();
                    proBar.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                    // The percentage is rounded to two places and then parsed back to a float
                    // before display, so "7" becomes "7.00" and then shows as "7.0".
                    String quantityValue = exchangeTradeOrder.getVolPercent();
                    if (!TextUtils.isEmpty(quantityValue)) {
                        quantityValue = String.format(Locale.ENGLISH, "%.2f",
                                Float.parseFloat(quantityValue));
                        quantity.setText(ResourceUtils.getResString(R.string.quantity)
                                + " " + Float.parseFloat(quantityValue) + " "
                                + ResourceUtils.getResString(R.string.quantity_value));
                    }
                });
            } catch (Exception e) {
                // Only failures while parsing the body land here; the posted block runs later,
                // outside this try.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isSubTimeOut, Tcp.WSResponse wsResponse) {

        }


        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    /**
     * Stopping removes the callback, unsubscribes and stops watching the socket; onResume
     * subscribes again.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventManger.getInstance().removeCallback(requestId);
        unBind();
        SocketClient.getInstance().unRegisterStatusListener(this);
    }

    @Override
    public void onGetCoin(CoinDetail coin) {

    }

    /**
     * Subscribes again each time the socket connection opens.
     */
    @Override
    public void onOpen() {
        loadData();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void getCoin(CoinDetail coin) {

    }
}
