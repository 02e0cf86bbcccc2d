/*
 * Shows one watchlist group's coins in a sortable list and keeps their prices live from socket
 * ticks. Lists from OptionalViewModel's LiveData reach the observer, which refills dataList,
 * builds or notifies the adapter, and swaps in an empty-state child fragment when the list is
 * empty. The first load waits until initView has run and setUserVisibleHint has reported the page
 * visible. That same step registers the broadcast receiver that reloads the list. Visibility,
 * resume and socket open or close events subscribe or drop tick callbacks, which edit dataList in
 * place and post single-row redraws through a handler.
 */
package com.welvivia.mytoken.quote.optional;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.socket.ListSocketClient;
import com.welvivia.mytoken.base.socket.SocketStatusListener;
import com.welvivia.mytoken.base.socket.StringEventCallBack;
import com.welvivia.mytoken.base.socket.StringEventManger;
import com.welvivia.mytoken.base.socket.StringSocketRequest;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.db.MyCoinHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.main.RateConfigViewModel;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.quote.AppWsConfigBean;
import com.welvivia.mytoken.proto.Request;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.menu.ContextMenu;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity;
import com.welvivia.mytoken.watchlist.GroupTabsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OptionalListFragment extends BaseFragment implements
        OptionalListAdapter.OnItemClick,
        ContextMenu.OnAction, SocketStatusListener, OptionalEmptryFragment.CallBack {

    /**
     * The fields from here through layoutRefresh are set by the generated view binder and set to
     * null when the view is destroyed.
     */
    FrameLayout flContainer;
    RelativeLayout rlSort;
    AppCompatTextView tvSortName;
    AppCompatTextView tvSortMarketUsd;
    AppCompatTextView tvSortTrade;
    AppCompatTextView tvSortPrice;
    AppCompatTextView tvSortPercent;
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    private OptionalListAdapter mAdapter;
    /**
     * Holds the sort labels in header order, and each index matches the flag passed to cycleSort
     * (name is 0, percent is 4).
     */
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();
    /**
     * Is the same list object the adapter holds, so it is cleared and refilled in place rather
     * than replaced. Tick callbacks edit its entries directly.
     */
    private ArrayList<Coin> dataList = new ArrayList<>();
    private OptionalViewModel viewModel;
    private int groupType;
    private int smartGroupId;
    private String id;
    private CoinGroup coinItem;
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;
    /**
     * Sort state shared by cycleSort and every reload. direction is 0 when unsorted, 1 after the
     * first tap on a column and 2 after the second.
     */
    private int direction;
    /**
     * Index of the last tapped column.
     */
    private int mFlag;
    /**
     * Server sort key of that column, or null for no sort.
     */
    private String sort;

    /**
     * lazyLoad runs only while both of these are true and then clears both, so its work happens
     * once per created view.
     */
    private boolean isInitView = false;
    private boolean isVisible = false;
    private boolean isSubscribeVisible;
    /**
     * Ids of the current socket requests, kept so their callbacks can be removed. They stay null
     * until the first request of each kind.
     */
    private String coinRequestId;
    private String contractRequestId;
    /**
     * Rates applied to tick prices. The value starts from AppWsConfigBean.getRate and is replaced
     * by each non-null value from the activity's RateConfigViewModel.
     */
    private AppWsConfigBean rateBean;
    private RateConfigViewModel rateConfigViewModel;

    /**
     * Redraws one row, taking the adapter position from the message's what field. It holds the
     * fragment weakly, so a queued message does not keep it alive.
     */
    private static class RefreshUIHandler extends Handler {

        private final WeakReference<OptionalListFragment> frag;

        RefreshUIHandler(OptionalListFragment classOptionalLayoutFragment) {
            frag = new WeakReference<>(classOptionalLayoutFragment);

        }

        @Override
        public void handleMessage(Message msg) {
            OptionalListFragment fragment = frag.get();
            super.handleMessage(msg);
            if (fragment == null) return;
            if (msg.what >= 0) {
                fragment.mAdapter.notifyItemChanged(msg.what);
            }

        }
    }

    public void setCoinItem(CoinGroup coinItem) {
        this.coinItem = coinItem;
    }

    /**
     * Builds a page for one group. The ids and type go into the arguments, which onAfterCreate
     * reads back. The CoinGroup itself is kept in a field for the empty page, editing, search and
     * reminders.
     */
    public static OptionalListFragment getFragment(CoinGroup coinItem) {
        OptionalListFragment classOptionalFragment = new OptionalListFragment();
        classOptionalFragment.setCoinItem(coinItem);
        Bundle bundle = new Bundle();
        bundle.putInt("smartGroupId", coinItem.smartGroupId);
        bundle.putInt("groupType", coinItem.type);
        bundle.putString("id", coinItem.getId());
        bundle.putString("name", coinItem.name);
        classOptionalFragment.setArguments(bundle);
        return classOptionalFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_optional_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            smartGroupId = getArguments().getInt("smartGroupId");
            groupType = getArguments().getInt("groupType");
            id = getArguments().getString("id");
        }
        viewModel = ViewModelProviders.of(this).get(OptionalViewModel.class);
        viewModel.getCoinListData().observe(this, observer);

        initView();

        rateBean = AppWsConfigBean.getRate();
        rateConfigViewModel = ViewModelProviders.of(requireActivity()).get(RateConfigViewModel.class);
        rateConfigViewModel.getAppWsConfigBeanMutableLiveData().observe(this, rateBean -> {
            if (rateBean != null) this.rateBean = rateBean;
        });
    }

    /**
     * Receives each loaded list, and the layoutRefresh null check skips results that arrive after
     * the view was unbound. The adapter is built on the first non-empty list and only notified
     * afterwards. Ticks are subscribed only when the page is both visible and resumed, so hidden
     * pages in the pager stay unsubscribed.
     */
    private Observer<ArrayList<Coin>> observer = list -> {
        if (layoutRefresh == null) {
            return;
        }
        layoutRefresh.setRefreshing(false);
        if (list != null && list.size() != 0) {
            flContainer.setVisibility(View.GONE);
            layoutRefresh.setVisibility(View.VISIBLE);
            rlSort.setVisibility(View.VISIBLE);
            dataList.clear();
            dataList.addAll(list);
            if (mAdapter == null) {
                mAdapter = new OptionalListAdapter(getContext(), dataList);
                rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                rvData.setAdapter(mAdapter);
                mAdapter.setOnItemClick(this);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (getUserVisibleHint() && isResumed()) {
                if (dataList != null && dataList.size() != 0) {
                    subscribeTicker();
                }
            }
        } else {
            flContainer.setVisibility(View.VISIBLE);
            layoutRefresh.setVisibility(View.GONE);
            rlSort.setVisibility(View.GONE);
            // commitAllowingStateLoss lets the empty page go in even after state was saved.
            // Passing this as CallBack means flowSuccess reloads the list.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, OptionalEmptryFragment.getFragment(coinItem, this))
                    .commitAllowingStateLoss();
        }
    };

    /**
     * Is registered for four broadcasts. Any of them reloads the list with the current sort and
     * relabels the turnover column, leaving the symbol empty when no currency is selected.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.getOptionalList(groupType, smartGroupId, id, sort, direction);
            tvSortTrade.setText(ResourceUtils.getResString(R.string.sort_optional_turnover, SettingHelper.getSelectCurrency() != null ? SettingHelper.getSelectCurrency().symbol : ""));
        }
    };

    private void initView() {
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        textList.add(tvSortName);
        textList.add(tvSortMarketUsd);
        textList.add(tvSortTrade);
        textList.add(tvSortPrice);
        textList.add(tvSortPercent);

        // Flags follow textList order. The percent key is chosen at tap time: rate setting 0 sorts
        // by percent_change_utc8, and any other value sorts by percent_change_utc0.
        tvSortName.setOnClickListener(v -> cycleSort(tvSortName, "name", 0));
        tvSortMarketUsd.setOnClickListener(v -> cycleSort(tvSortMarketUsd, "market_cap_usd", 1));
        tvSortTrade.setOnClickListener(v -> cycleSort(tvSortTrade, "volume_24h_usd", 2));
        tvSortPrice.setOnClickListener(v -> cycleSort(tvSortPrice, "price_cny", 3));
        tvSortPercent.setOnClickListener(v -> cycleSort(tvSortPercent, SettingInstance.getRateSetting() == 0 ? "percent_change_utc8" : "percent_change_utc0", 4));

        isInitView = true;
        lazyLoad();
    }

    /**
     * Cycles a column through ascending, descending and off, then reloads. Example with price
     * (flag 3) while another column is active: the first tap sets direction 1 and sort
     * "price_cny", the second hits case 1 and sets 2, and the third hits case 2, giving direction
     * 0 and sort null. Since mFlag starts at 0, the first tap on name goes through the switch and
     * also ends ascending.
     */
    public void cycleSort(AppCompatTextView textView, String sort, int flag) {
        if (mFlag == flag) {
            switch (direction) {
                case 0:
                    direction++;
                    this.sort = sort;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    this.sort = sort;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    this.sort = null;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textView.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {
            // A newly tapped column always starts ascending, whatever direction the previous
            // column had.
            direction = 1;
            mFlag = flag;
            this.sort = sort;
            textView.setCompoundDrawables(null, null, orderAsc, null);
            textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        if (textList == null) {
            return;
        }
        // Resets every other label to the plain color and neutral arrow, so only the tapped column
        // shows a sort state.
        for (int i = 0; i < textList.size(); i++) {
            if (textView == textList.get(i)) {
                continue;
            }
            textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
        }

        viewModel.getOptionalList(groupType, smartGroupId, id, this.sort, direction);
    }

    //主要是为了解决viewpager下fragment懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility also drives ticks. Showing the page subscribes when rows are already loaded,
        // and hiding it removes the status listener and both callbacks.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            isVisible = true;
            isSubscribeVisible = true;
            if (dataList != null && dataList.size() != 0) {
                subscribeTicker();
            }
            lazyLoad();
        } else {
            isVisible = false;
            isSubscribeVisible = false;
            if (dataList != null && dataList.size() != 0) {
                ListSocketClient.getInstance().unRegisterStatusListener(this);
                StringEventManger.getInstance().removeCallback(coinRequestId);
                StringEventManger.getInstance().removeCallback(contractRequestId);
            }
        }

    }

    /**
     * Posts the first load 500 ms later and rechecks layoutRefresh at that point, since the view
     * may be unbound by then. It also sets up pull-to-refresh, header labels and receivers, then
     * clears both flags so none of this repeats for the same view.
     */
    private void lazyLoad() {
        if (!isInitView || !isVisible) {
            return;
        }
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            viewModel.getOptionalList(groupType, smartGroupId, id, sort, direction);
        }, 500);
        layoutRefresh.setOnRefreshListener(() -> viewModel.getOptionalList(groupType, smartGroupId, id, sort, direction));

        tvSortName.setText(ResourceUtils.getResString(R.string.name_title));
        tvSortMarketUsd.setText(ResourceUtils.getResString(R.string.market_cap));
        tvSortPercent.setText(ResourceUtils.getResString(R.string.percent_today));
        tvSortPrice.setText(R.string.price);
        tvSortTrade.setText(ResourceUtils.getResString(R.string.market_trade_value_place, SettingHelper.getSelectCurrency() != null ? SettingHelper.getSelectCurrency().symbol : ""));
        if (getContext() != null) {
            // One receiver is registered under four filters, and the single unregisterReceiver
            // call in onDestroyView removes them all.
            getContext().registerReceiver(changeReceiver, new IntentFilter("red_up"));
            getContext().registerReceiver(changeReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
            getContext().registerReceiver(changeReceiver, new IntentFilter("do_follow"));
            getContext().registerReceiver(changeReceiver, new IntentFilter("un_follow"));
        }

        isInitView = false;
        isVisible = false;

    }

    @Override
    public void onResume() {
        // Resubscribes only for a visible page hosted by MainActivity, after closing that
        // activity's float window.
        super.onResume();
        if (getActivity() instanceof MainActivity && isSubscribeVisible) {
            ((MainActivity) getActivity()).closeFloatWindow();
            subscribeTicker();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The tick callbacks read rvData, which unbinding nulls, so they go with the view.
        // setUserVisibleHint and onResume subscribe again.
        ListSocketClient.getInstance().unRegisterStatusListener(this);
        StringEventManger.getInstance().removeCallback(coinRequestId);
        StringEventManger.getInstance().removeCallback(contractRequestId);
        // unregisterReceiver throws IllegalArgumentException when lazyLoad never registered the
        // receiver for this view, such as a page never shown. That case is caught and logged.
        try {
            if (getContext() != null) {
                getContext().unregisterReceiver(changeReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(Coin item) {
        // Rows with both contract type and name open the futures page. All other rows open coin
        // detail.
        if (!TextUtils.isEmpty(item.contract_type) && !TextUtils.isEmpty(item.contract_name)) {
            FuturesDetailActivity1.toFuturesInfoFromActivity(getActivity(), item.market_id, item.contractId);
        } else {
            CoinDetailActivity.toDetailFromActivity(getContext(), item);
        }
    }

    @Override
    public void onEditClick() {
        GroupTabsActivity.toGroupTabs(getContext(), coinItem, dataList);
    }

    @Override
    public void onAddClick() {
        SearchAddActivity.toSearch(getContext(), coinItem, true);
    }

    @Override
    public void onLongClick(Coin item) {
        showContextMenu(item);
    }

    private void showContextMenu(Coin coin) {
        ContextMenu.showContextMenu(getActivity(), coin, true, false, this, null, true);
    }

    @Override
    public void top(Coin coin) {
        // Moves the coin to the top and hands the new order to the view model to save with the
        // group. remove finds the entry through Coin's equality.
        dataList.remove(coin);
        dataList.add(0, coin);
        mAdapter.notifyDataSetChanged();
        viewModel.doSync(dataList, coinItem);
    }

    @Override
    public void unStar(Coin coin) {
        // Removes the row locally and from the stored watchlist. star only stores the coin, and
        // the shown list changes on the next reload.
        dataList.remove(coin);
        mAdapter.notifyDataSetChanged();
        MyCoinHelper.getInstance().removeCoin(coin);
    }

    @Override
    public void star(Coin coin) {
        MyCoinHelper.getInstance().addCoin(coin);
    }

    @Override
    public void toExchange(Coin coin) {
        ExchangeDetailsActivity.toExchangeInfo(getContext(), coin.market_id, coin.getMarketAlias());
    }

    @Override
    public void toKline(Coin coin) {
        CoinDetailActivity.toKlineDetail(getContext(), coin);
    }

    @Override
    public void defaultSort() {
        // Clears the sort key but keeps direction, so the request carries the last direction with
        // a null sort.
        sort = null;
        viewModel.getOptionalList(groupType, smartGroupId, id, null, direction);
    }

    @Override
    public void toPriceRemind(Coin coin) {
        // Reminders apply only to the user's own group that has a userGroupId. Contracts send type
        // "2" with their contractId. Spot coins send "1" with currencyOnMarketId, falling back to
        // coin.id when it is empty. Market "1303" uses "CNY", other markets use the coin's anchor,
        // and the alias falls back to the market name.
        if (!TextUtils.isEmpty(coinItem.userGroupId) && coinItem.isSelfGroup()) {
            String legalCurrency = coin.market_id.equals("1303") ? "CNY" : coin.anchor;
            String market_alias = TextUtils.isEmpty(coin.market_alias) ? coin.market_name : coin.market_alias;
            String onMarketId = !TextUtils.isEmpty(coin.contractId) ? coin.contractId : (TextUtils.isEmpty(coin.currencyOnMarketId) ? coin.id : coin.currencyOnMarketId);
            String currencyType = !TextUtils.isEmpty(coin.contractId) ? "2" : "1";
            SettingRemindActivity1.toRemind(getContext(),
                    currencyType, coin.market_id, legalCurrency, market_alias,
                    coin.pair, onMarketId, coin.contract_type, coin.contract_name,
                    coin.name,
                    "2", coin.symbol);
        }
    }

    /**
     * Splits the list into spot ids and contract ids and opens one socket request for each
     * non-empty kind. The callbacks of the previous requests are removed first, so each tick is
     * handled once. The request ids are kept so the callbacks can be removed later.
     */
    public void subscribeTicker() {
        // The status listener lets onOpen resubscribe after a reconnect and lets onClosed drop the
        // callbacks.
        ListSocketClient.getInstance().registerStatusListener(this);
        StringEventManger.getInstance().removeCallback(coinRequestId);
        StringEventManger.getInstance().removeCallback(contractRequestId);
        ArrayList<Long> coinIds = new ArrayList<>();
        ArrayList<String> contractIds = new ArrayList<>();

        for (Coin coin : dataList) {
            if (TextUtils.isEmpty(coin.contractId)) {
                // Spot coins subscribe by numeric currencyOnMarketId; coins without one are
                // skipped. Long.parseLong throws if it is not a number.
                if (!TextUtils.isEmpty(coin.currencyOnMarketId)) {
                    coinIds.add(Long.parseLong(coin.currencyOnMarketId));
                }
            } else {
                // Contracts are requested with an "f" prefix, so "123" is sent as "f123". The
                // reply is matched against the bare contractId.
                contractIds.add("f" + coin.contractId);
            }
        }
        // A kind with no ids sends no request and keeps its old request id, whose callback was
        // already removed above.
        if (coinIds.size() > 0) {
            coinRequestId = StringSocketRequest.requestQuoteList(coinIds, coinEventCallBack);
        }
        if (contractIds.size() > 0) {
            contractRequestId = StringSocketRequest.requestFutureList(contractIds, contractEventCallBack);
        }

    }


    /**
     * Handles spot ticks. The first row whose currencyOnMarketId equals the tick id as text is
     * updated. last_change is 1 when the USD price rose and -1 otherwise: 10.0 to 10.5 gives 1,
     * while 10.0 to 10.0 gives -1. priceUsd is then stored, so the next tick compares against it.
     */
    private StringEventCallBack coinEventCallBack = new StringEventCallBack() {
        @Override
        public void onSuc(Request.PBResponse response) {
            Request.PBTickData pbTickData = null;
            try {
                pbTickData = Request.PBTickData.parseFrom(response.getData());
                Request.PBTick tick = pbTickData.getTick();
                int pos = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).currencyOnMarketId == null) {
                        continue;
                    }
                    if (dataList.get(i).currencyOnMarketId.equals(String.valueOf(tick.getId()))) {
                        pos = i;
                        dataList.get(i).percent_change_utc8 = tick.getPercentChangeUtc8();
                        dataList.get(i).percent_change_display = tick.getPercentChangeUtc0();
                        // CMC rows get a legal price plus a second price prefixed with the
                        // secondary currency symbol. Other rows get the traded price text and the
                        // legal price. Both multiply priceCny by a rate, so 700 at a rate of 0.14
                        // gives 98 before formatting.
                        if (dataList.get(i).isCMC()) {

                            dataList.get(i).legal_currency_price_display = MoneyUtils.getMoneyWithoutSymbole(tick.getPriceCny() * rateBean.legalCurrencyRate);
                            dataList.get(i).global_price_second_price_display = SettingInstance.getCurrentLegalCurrencySub().symbol + MoneyUtils.getMoneyWithoutSymbole(tick.getPriceCny() * rateBean.legalCurrencySubRate);
                        } else {
                            dataList.get(i).price_display = MoneyUtils.getDecimalFormat(tick.getPrice()).format(tick.getPrice());
                            dataList.get(i).legal_currency_price_display = MoneyUtils.getMoneyWithoutSymbole(tick.getPriceCny() * rateBean.legalCurrencyRate);
                        }
                        dataList.get(i).last_change = tick.getPriceUsd() - dataList.get(i).priceUsd > 0 ? 1 : -1;
                        dataList.get(i).priceUsd = tick.getPriceUsd();
                        break;
                    }
                }
                // Rows outside the window change only in dataList and show the new values when
                // rebound. A redraw is posted only for positions from the first visible row to the
                // one before the last visible row.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvData.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
//                          进行判断降低刷新频率。
                if (pos >= layoutManager.findFirstVisibleItemPosition() && pos <= layoutManager.findLastVisibleItemPosition() - 1 && pos >= 0) {
                    mHandler.sendEmptyMessage(pos);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(boolean isSub, Request.PBResponse response) {

        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    /**
     * Handles contract ticks matched by contractId. The percent fields are scaled by 100 before
     * formatting, so 0.0123 becomes 1.23. last_change compares against the stored price, which the
     * new price then replaces.
     */
    private StringEventCallBack contractEventCallBack = new StringEventCallBack() {
        @Override
        public void onSuc(Request.PBResponse response) {
            Request.PBFutureData pbTickData = null;
            try {
                pbTickData = Request.PBFutureData.parseFrom(response.getData());
                Request.PBFuture tick = pbTickData.getTick();
                int pos = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).contractId == null) {
                        continue;
                    }
                    if (dataList.get(i).contractId.equals(String.valueOf(tick.getContractId()))) {
                        pos = i;
                        dataList.get(i).percent_change_utc8 = Double.parseDouble(MoneyUtils.formatUpTo2Decimals(tick.getUtc8Percent() * 100));
                        dataList.get(i).percent_change_24h = Double.parseDouble(MoneyUtils.formatUpTo2Decimals(tick.getPercent() * 100));
                        dataList.get(i).price_display = MoneyUtils.getDecimalFormat(tick.getPrice()).format(tick.getPrice());
                        dataList.get(i).hr_price_display = MoneyUtils.getMoneyWithSymbol(tick.getPriceDisplayCny() * rateBean.legalCurrencyRate);
                        dataList.get(i).last_change = tick.getPrice() - dataList.get(i).price > 0 ? 1 : -1;
                        dataList.get(i).price = tick.getPrice();
                        break;
                    }
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvData.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
//                          进行判断降低刷新频率。
                if (pos >= layoutManager.findFirstVisibleItemPosition() && pos <= layoutManager.findLastVisibleItemPosition() - 1 && pos >= 0) {
                    mHandler.sendEmptyMessage(pos);
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(boolean isSub, Request.PBResponse response) {

        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };
    private RefreshUIHandler mHandler = new RefreshUIHandler(this);

    /**
     * When the socket reopens, this subscribes again with the current rows; onClosed drops the
     * listener and both callbacks.
     */
    @Override
    public void onOpen() {
        subscribeTicker();
    }

    @Override
    public void onClosed() {
        ListSocketClient.getInstance().unRegisterStatusListener(this);
        StringEventManger.getInstance().removeCallback(coinRequestId);
        StringEventManger.getInstance().removeCallback(contractRequestId);
    }

    /**
     * The empty-state page calls this to reload the list with the current sort.
     */
    @Override
    public void flowSuccess() {
        viewModel.getOptionalList(groupType, smartGroupId, id, sort, direction);
    }

    @Override
    public void whenDestroy() {

    }
}
