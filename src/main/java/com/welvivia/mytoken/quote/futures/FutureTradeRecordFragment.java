/*
 * Shows a live, filtered feed of trades for one futures contract. Arguments give the market id,
 * contract id and symbol, and the symbol keys a saved filter of amount, price and buy/sell
 * conditions that FutureHelper delivers to onGetFuture. onResume and each socket open subscribe to
 * the trade push with eventCallBack, while onStop removes the callback, unsubscribes and stops
 * listening for socket status. Each push is filtered on the UI thread, prepended to
 * futureTradeList and trimmed to the newest MAX_SIZE entries. A result from the filter dialog
 * changes the filter, clears the list and saves the settings.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.db.local.FutureHelper;
import com.welvivia.mytoken.db.model.FutureItemData;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.proto.OrderBook;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;
import java.util.Iterator;

public class FutureTradeRecordFragment extends BaseFragment implements SocketStatusListener, FutureHelper.OnGetFuture {
    RecyclerView rvRecord;
    TextView tvPriceTag;
    TextView tvAmountTag;
    ProgressBar proBar;
    LinearLayout layoutContent;
    AutoResizeTextView quantity;
    ImageView ivFilter;

    /**
     * Upper bound on rows kept in futureTradeList; older trades beyond it are dropped after each
     * push.
     */
    private static final int MAX_SIZE = 50;

    private FutureTradeRecordAdapter recordAdapter;

    private String market_id;
    private String symbol;
    private String futureId;
    /**
     * The same list instance backs recordAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<Tcp.FutureTradeOrderData> futureTradeList;

    /**
     * Id of the current push subscription, or -1 when none has been made; loadData uses it to
     * cancel the previous subscription before making a new one.
     */
    private long requestId = -1;

    public static final String FUTUREID = "future_id";

    /**
     * Filter state. amountTag and priceTag choose the comparison: 0 keeps values at or above the
     * bound, 1 keeps values at or below it, and any other value disables that check. buyOrSell 1
     * hides sells, 2 hides buys and 0 shows both. With the defaults, tag 0 and bound -1, only
     * values below -1 would be dropped.
     */
    private int amount = -1;
    private int amountTag;
    private double price = -1;
    private int priceTag;
    private int buyOrSell = 0;
    private FutureItemData itemData;

    /**
     * Returns null for a null bundle, because onAfterCreate reads every setting from the
     * arguments.
     */
    public static FutureTradeRecordFragment getFragment(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        FutureTradeRecordFragment fragment = new FutureTradeRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_future_trade_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        market_id = bundle.getString("marketIdTag");
        futureId = bundle.getString(FUTUREID);
        symbol = bundle.getString("symbol");
        // XBT is rewritten to BTC before the symbol is used to look up and save the filter
        // settings.
        if (symbol.equals("XBT")) {
            symbol = "BTC";
        }
        String anchor = bundle.getString("anchor");
        tvAmountTag.setText(ResourceUtils.getResString(R.string.amount_format, ResourceUtils.getResString(R.string.zhang)));
        tvPriceTag.setText(ResourceUtils.getResString(R.string.price_format, anchor));
        // Clearing the existing list keeps the same instance that the adapter is built on.
        if (futureTradeList == null) {
            futureTradeList = new ArrayList<>();
        } else {
            futureTradeList.clear();
        }
        // Filter settings saved for this symbol are passed to onGetFuture.
        FutureHelper.getInstance().query(symbol, this);
        recordAdapter = new FutureTradeRecordAdapter(futureTradeList);
        // An IndexOutOfBoundsException thrown while laying out children is caught and ignored, so
        // that layout pass ends without the exception propagating.
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException ex) {
                }
            }
        });
        rvRecord.setAdapter(recordAdapter);
        ivFilter.setOnClickListener(v -> {
            Umeng.contractTradesClickSetting();
            // The dialog is created with the current filter values, so it starts from the active
            // settings.
            FutureRecordDialog futureRecordDialog = FutureRecordDialog.newInstance(amountTag, amount, priceTag, price, buyOrSell);
            futureRecordDialog.show(getChildFragmentManager(), "");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resubscribes every time the fragment resumes; the status listener registered below also
        // resubscribes on each socket open through onOpen.
        loadData();
        SocketClient.getInstance().registerStatusListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadData() {
        // An earlier subscription is cancelled and its callback removed first, so only the latest
        // request's callback stays registered.
        if (requestId != -1) {
            unBind();
            EventManger.getInstance().removeCallback(requestId);
        }
        // proBar is null after unbind, which means the view is gone, so no request is made.
        if (proBar == null) {
            return;
        }
        // Subscribing needs both ids. If either is null or empty, nothing is requested and
        // requestId keeps its previous value.
        if (!TextUtils.isEmpty(futureId) && !TextUtils.isEmpty(market_id)) {
            getActivity().runOnUiThread(() -> {
                if (proBar != null) {
                    proBar.setVisibility(View.VISIBLE);
                }
            });
            // The returned id is kept so that later calls to loadData and onStop can remove this
            // callback.
            requestId = SocketRequest.requestFutureTradeOrder(market_id, futureId, eventCallBack);
        }
    }

    private void unBind() {
        // The unsubscribe is sent only when both ids were read from the arguments.
        if (futureId != null && market_id != null) {
            SocketRequest.removeFutureTradeOrder(futureId, market_id, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume: the callback, the subscription and the status listener are all
        // released while the fragment is stopped.
        EventManger.getInstance().removeCallback(requestId);
        unBind();
        SocketClient.getInstance().unRegisterStatusListener(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onOpen() {
        loadData();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the filter settings dialog
        if (requestCode == 13107 && resultCode == 17476) {
            // A change in any of the five extras triggers the update, and if all of them match the
            // current filter nothing happens. The defaults used for missing extras are the same as
            // the field defaults.
            if (amount != data.getIntExtra("amount", -1) || amountTag != data.getIntExtra("amount_tag", -1) || price != data.getDoubleExtra("price", -1) || priceTag != data.getIntExtra("price_tag", -1) || buyOrSell != data.getIntExtra("buy_or_sell", 0)) {
                // Rows already in the list were filtered with the old settings, so they are
                // dropped; the list is refilled only by later pushes.
                futureTradeList.clear();
                recordAdapter.notifyDataSetChanged();

                amountTag = data.getIntExtra("amount_tag", -1);
                amount = data.getIntExtra("amount", -1);
                priceTag = data.getIntExtra("price_tag", -1);
                price = data.getDoubleExtra("price", -1);
                buyOrSell = data.getIntExtra("buy_or_sell", 0);
                // When FutureHelper loaded no record a new one is built, and otherwise the loaded
                // record is updated. Every value is stored as a string, so a price of 12.5 becomes
                // "12.5".
                if (itemData == null) {
                    FutureItemData newItemData = new FutureItemData();
                    newItemData.symbol = symbol;
                    newItemData.amountTag = "" + amountTag;
                    newItemData.amount = "" + amount;
                    newItemData.priceTag = "" + priceTag;
                    newItemData.price = "" + price;
                    newItemData.buySell = "" + buyOrSell;
                    FutureHelper.getInstance().insert(newItemData);
                } else {
                    itemData.symbol = symbol;
                    itemData.amountTag = "" + amountTag;
                    itemData.amount = "" + amount;
                    itemData.priceTag = "" + priceTag;
                    itemData.price = "" + price;
                    itemData.buySell = "" + buyOrSell;
                    FutureHelper.getInstance().insert(itemData);
                }
            }
        }
    }

    @Override
    public void onGetFuture(FutureItemData futureItemData) {
        if (futureItemData != null) {
            this.itemData = futureItemData;
            // Each stored string is parsed only when it is non-empty, so a blank field leaves the
            // current value in place.
            if (!TextUtils.isEmpty(futureItemData.amountTag)) {
                amountTag = Integer.parseInt(futureItemData.amountTag);
            }
            if (!TextUtils.isEmpty(futureItemData.amount)) {
                amount = Integer.parseInt(futureItemData.amount);
            }
            if (!TextUtils.isEmpty(futureItemData.priceTag)) {
                priceTag = Integer.parseInt(futureItemData.priceTag);
            }
            if (!TextUtils.isEmpty(futureItemData.price)) {
                price = Double.parseDouble(futureItemData.price);
            }
            if (!TextUtils.isEmpty(futureItemData.buySell)) {
                buyOrSell = Integer.parseInt(futureItemData.buySell);
            }
        }

    }

    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public boolean isBindPush() {
            return true;
        }

        @Override
        public void onSuc(Tcp.WSResponse response) {
            // Pushes that arrive after the fragment is detached or its views are unbound are
            // ignored.
            if (getActivity() == null || rvRecord == null) {
                return;
            }
            try {
                Tcp.SubFutureTradeOrderResponse subFutureTradeOrderResponse = Tcp.SubFutureTradeOrderResponse.parseFrom(response.getBody());
                if (subFutureTradeOrderResponse.getFuturetradeOrdersCount() == 0) {
                    return;
                }

                // Only the first exchange entry of the response is used.
                Tcp.ExchangeFutureTradeOrder trade = subFutureTradeOrderResponse.getFuturetradeOrders(0);
                // The trades are copied into a mutable list so that non-matching ones can be
                // removed through the iterator.
                ArrayList<Tcp.FutureTradeOrderData> tempList = new ArrayList<>(trade.getFuturetradeOrdersList());

                if (tempList.size() == 0) return;

                getActivity().runOnUiThread(() -> {

                    // Each trade goes through the amount, price and direction checks in turn, and
                    // failing any one removes it and skips the rest. For example, with amountTag 0
                    // and amount 10 a trade whose quantity is "7.5" is removed, while amountTag 1
                    // would keep it.
                    for (Iterator<Tcp.FutureTradeOrderData> it = tempList.iterator(); it.hasNext(); ) {
                        Tcp.FutureTradeOrderData data = it.next();

                        if (amountTag == 0) {
                            if (Double.parseDouble(data.getQuantity()) < amount) { //小于
                                it.remove();
                                continue;
                            }
                        } else if (amountTag == 1) {
                            if (Double.parseDouble(data.getQuantity()) > amount) { //大于
                                it.remove();
                                continue;
                            }
                        }
                        if (priceTag == 0) {
                            if (Double.parseDouble(data.getPrice()) < price) { //小于
                                it.remove();
                                continue;
                            }
                        } else if (priceTag == 1) {
                            if (Double.parseDouble(data.getPrice()) > price) { //大于
                                it.remove();
                                continue;
                            }
                        }
                        if (buyOrSell == 1) {
                            if (data.getDirection() == OrderBook.Direction.sell) {
                                it.remove();
                                continue;
                            }
                        } else if (buyOrSell == 2) {
                            if (data.getDirection() == OrderBook.Direction.buy) {
                                it.remove();
                                continue;
                            }
                        }
                    }

                    // Newest trades go to the front. For example, 45 rows plus 10 new ones make
                    // 55, and clearing the sublist from index 50 to 55 keeps the 50 newest.
                    futureTradeList.addAll(0, tempList);
                    if (futureTradeList.size() > MAX_SIZE) {
                        futureTradeList.subList(MAX_SIZE, futureTradeList.size()).clear();
                    }
                    // The list is updated even if the views were unbound in the meantime; only the
                    // UI refresh is skipped.
                    if (proBar == null) return;
                    recordAdapter.notifyDataSetChanged();
                    proBar.setVisibility(View.GONE);
                    layoutContent.setVisibility(View.VISIBLE);
                });
            } catch (Exception e) {
                // A response body that fails to parse is printed and the push is dropped.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean msgError, Tcp.WSResponse response) {

        }
    };

}
