/*
 * Shows the user's watch-list coins as a two-column grid of six cells, loaded lazily once the
 * fragment is both set up and visible to the user. loadData fetches the list and pads it with
 * placeholder entries whose symbol marks them as add or manage cells. The shared coinArrayList
 * then drives WatchListAdapter's view types and bindings. While the fragment is resumed, a Timer
 * polls fresh quotes every five seconds and merges them into the same Coin objects in place. Two
 * broadcast receivers reload the list, and onDestroyView resets the load flags, unbinds views and
 * unregisters the receivers so a recreated view starts over.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.HelperCoinList;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity;
import com.welvivia.mytoken.tools.Utils;
import com.welvivia.mytoken.watchlist.GroupTabsActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WatchListFragment extends BaseFragment {
    /**
     * Filled by the binder in onCreateView and nulled by ButterKnife.unbind in onDestroyView.
     * Callbacks test it for null because a response can arrive after the view is gone.
     */
    RecyclerView rvData;
    /**
     * Read once per view in onAfterCreate; in night mode it only forces a white color on tvLeft2.
     */
    private boolean isNight = false;
    private WatchListAdapter adapter;
    private Timer timer;
    /**
     * Set when initView runs for the current view, so receivers are registered and the first load
     * issued once per view; the polling task also waits for it.
     */
    private boolean isLoad = false;
    /**
     * Last value passed to setUserVisibleHint; together with isResume it forms the remaining
     * lazyLoad gates.
     */
    private boolean isVisibleToUser = false;
    private boolean isResume = false;
    /**
     * Both receivers simply rerun loadData, replacing the list and redrawing the grid.
     */
    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    /**
     * 涨跌颜色的切换
     */
    private BroadcastReceiver redSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    /**
     * Shared by loadData, the polling task and the adapter: real coins first, then placeholder
     * entries told apart only by their symbol. Each load replaces it wholesale, while the timer
     * mutates its Coin objects in place.
     */
    private ArrayList<Coin> coinArrayList = new ArrayList<Coin>();
    /**
     * Kept from the last load so the add and manage cells open their screens for the same group.
     */
    private String userCurrencyGroupId;
    private String userCurrencyGroupName;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_helper_market_symbol, null);
        // Fills rvData through the fragment's binder; findRequiredView fails if the layout lacks
        // rv_data.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isNight = SettingHelper.isNightMode();
        // Two columns, so the six adapter cells form three rows.
        rvData.setLayoutManager(new GridLayoutManager(AppApplication.getInstance(), 2));
        // Marks the view as ready. setUserVisibleHint can arrive before or after this, so both
        // paths call lazyLoad and whichever comes last passes the guard.
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }


    private void lazyLoad() {
        // 防止重复加载数据
        if (isLoad || !isVisibleToUser || !isResume) {
            return;
        }

        // Set before initView, so every later call returns at the guard until onDestroyView clears
        // it.
        isLoad = true;
        initView();
    }

    private void initView() {
        // Without a Context the receivers are skipped, yet the data still loads.
        if (getContext() != null) {
            getContext().registerReceiver(utcModelReceiver,
                    new IntentFilter("com.welvivia.mytoken.refreshwebview"));
            getContext().registerReceiver(redSwitchReceiver,
                    new IntentFilter("red_up"));
        }

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer on every resume, because onPause cancels the previous one and a cancelled
        // java.util.Timer cannot schedule more tasks.
        timer = new Timer();
        // The first poll runs after 5000 ms, then every 5000 ms until the timer is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread. A tick polls only when the fragment is
                // visible, resumed and past its first load; otherwise it does nothing.
                if (WatchListFragment.this.getUserVisibleHint() && WatchListFragment.this.isResumed() && isLoad) {
                    CoinUpdateRequest coinUpdateRequest = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
                        @Override
                        public void onSuccess(Result<ArrayList<Coin>> response) {
                            if (response.isSuccess() && rvData != null && adapter != null) {
                                ArrayList<Coin> wv = response.data;
                                // Nothing to merge if either the response or the current list is
                                // empty.
                                if (wv == null || wv.size() == 0) {
                                    return;
                                }

                                if (coinArrayList == null || coinArrayList.size() == 0) {
                                    return;
                                }

                                // For each current entry, finds the first new coin equal to it per
                                // Coin.equals, copies its values into the existing object, and
                                // removes it from wv so later entries search a shorter list. The
                                // break right after the removal is required, since continuing the
                                // for-each over the modified list would throw
                                // ConcurrentModificationException. Example: current [A, B],
                                // response [B, A]: A matches at index 1 and is removed, then B
                                // matches at index 0.
                                for (Coin coin : coinArrayList) {
                                    for (Coin newCoin : wv) {
                                        if (newCoin.equals(coin)) {
                                            coin.updateCoin(newCoin);
                                            wv.remove(newCoin);
                                            break;
                                        }
                                    }
                                }
                                // The objects were updated in place, so a full redraw shows the
                                // new values.
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                    // The request is built from the whole list, placeholders included.
                    coinUpdateRequest.setParams(coinArrayList);
                    coinUpdateRequest.doRequest(null);
                }
            }
        }, 5000, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while paused; onResume starts a new timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void loadData() {
        new HelperWaltchListRequest(new DataCallback<Result<HelperCoinList>>() {
            @Override
            public void onSuccess(Result<HelperCoinList> response) {
                // Ignored once the view is destroyed.
                if (response.isSuccess() && rvData != null) {
                    userCurrencyGroupId = response.data.user_currency_group_id;
                    userCurrencyGroupName = response.data.user_currency_group_name;
                    // Lists shorter than five are padded with add placeholders so there are always
                    // at least six entries. Two coins become 2 + 3 placeholders + 1 manage entry.
                    // Five or more coins only get the manage entry appended, so eight coins give
                    // nine entries.
                    if (response.data.coinList.size() < 5) {

                        // The response's own list is adopted and appended to, not copied.
                        coinArrayList = response.data.coinList;
                        int size = coinArrayList.size();

                        // Fill up to five slots with "add" placeholders
                        for (int i = 0; i < 5 - size; i++) {
                            Coin coin = new Coin();
                            coin.symbol = "toAddWatchList";
                            coinArrayList.add(coin);
                        }

                        Coin coin = new Coin();
                        coin.symbol = "tomore";
                        coinArrayList.add(coin);
                    } else {
                        coinArrayList = response.data.coinList;
                        Coin coin = new Coin();
                        coin.symbol = "tomore";
                        coinArrayList.add(coin);
                    }

                    // The first successful load for a view attaches a new adapter. onDestroyView
                    // nulls it, so the next view's RecyclerView gets its own adapter.
                    if (adapter == null) {
                        adapter = new WatchListAdapter();
                        rvData.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

    class WatchListAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 4 is a real coin. Types 2 and 3 share the add/manage layout and are told apart
            // again in onBindViewHolder.
            if (viewType == 4) {
                View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_helper_market, parent, false);
                return new ItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_watchlist_add_or_manage, parent, false);
                return new AddViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddViewHolder) {
                AddViewHolder addViewHolder = (AddViewHolder) holder;
                // The manage entry opens the group tabs for the loaded group, passing the whole
                // list, placeholders included.
                if ("tomore".equals(coinArrayList.get(position).symbol)) {
                    addViewHolder.tvMange.setText(ResourceUtils.getResString(R.string.manage));
                    addViewHolder.tvMange.setCompoundDrawables(ResourceUtils.getDrawableWithSize(R.drawable.self_manage3, Utils.dp2px(getContext(), 16)), null, null, null);
                    addViewHolder.ll.setOnClickListener(view -> {
                        CoinGroup coinGroup = new CoinGroup();
                        coinGroup.userGroupId = userCurrencyGroupId;
                        coinGroup.name = userCurrencyGroupName;
                        GroupTabsActivity.toGroupTabs(getContext(), coinGroup, coinArrayList);
                    });
                } else {
                    // Add placeholders open the search screen for the same group so the user can
                    // add a coin there.
                    addViewHolder.tvMange.setText(ResourceUtils.getResString(R.string.add));
                    addViewHolder.tvMange
                            .setCompoundDrawables(
                                    ResourceUtils.getDrawableWithSize(R.drawable.ic_add, Utils.dp2px(getContext(), 16))
                                    , null, null, null);

                    addViewHolder.ll.setOnClickListener(view -> {
                        CoinGroup coinGroup = new CoinGroup();
                        coinGroup.userGroupId = userCurrencyGroupId;
                        coinGroup.name = userCurrencyGroupName;
                        SearchAddActivity.toSearch(getContext(), coinGroup);
                    });
                }

            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Coin coin = coinArrayList.get(position);

                // Only night mode sets a color here; isNight stays fixed for the view's lifetime.
                if (isNight) {
                    itemViewHolder.tvLeft2.setTextColor(ResourceUtils.getColor(R.color.white));
                }
                // A non-empty contractId marks a futures contract. Its cell shows the anchor price
                // and percent in the center column, hides both side values, and opens the futures
                // detail screen.
                if (!TextUtils.isEmpty(coinArrayList.get(position).contractId)) {
                    itemViewHolder.tvCenter2.setVisibility(View.VISIBLE);
                    itemViewHolder.ll.setOnClickListener(view -> FuturesDetailActivity1.toFuturesInfo(getActivity(), coin.market_id, coin.contractId));
                    // If the alias's first character is as wide as the full-width sample
                    // character, the alias is cut to two characters; otherwise it is cut to four,
                    // and the contract type is appended. Example: the narrow alias "Abcdefg"
                    // becomes "Abcd... " plus the type, and an alias of four characters or fewer
                    // is kept whole with a trailing space. A one-character alias always takes the
                    // narrow path.
                    if (coin.getMarketAlias().length() > 1 && itemViewHolder.tvTitle.getPaint().measureText(coin.getMarketAlias().substring(0, 1)) == itemViewHolder.tvTitle.getPaint().measureText("火")) {
                        itemViewHolder.tvTitle.setText((coin.getMarketAlias().length() > 2 ? coin.getMarketAlias().substring(0, 2) + "... " : coin.getMarketAlias() + " ") + coin.contract_type);
                    } else {
                        itemViewHolder.tvTitle.setText((coin.getMarketAlias().length() > 4 ? coin.getMarketAlias().substring(0, 4) + "... " : coin.getMarketAlias() + " ") + coin.contract_type);
                    }
                    itemViewHolder.tvCenter1.setText(MoneyUtils.formatBold(coin.getAnchorPrice()));
                    itemViewHolder.tvCenter1.setTextColor(coin.getPercentColor());
                    itemViewHolder.tvCenter2.setTextColor(coin.getPercentColor());
                    itemViewHolder.tvCenter2.setText(coin.getPercent());

                    itemViewHolder.tvRight2.setVisibility(View.GONE);
                    itemViewHolder.tvLeft2.setVisibility(View.GONE);
                } else {
                    // Spot coins show both bottom side values and hide the center percent. The
                    // title appends the pair, with the same width-based truncation as above.
                    itemViewHolder.tvRight2.setVisibility(View.VISIBLE);
                    itemViewHolder.tvLeft2.setVisibility(View.VISIBLE);
                    itemViewHolder.tvCenter2.setVisibility(View.GONE);
                    if (coin.getMarketAlias().length() > 1 && itemViewHolder.tvTitle.getPaint().measureText(coin.getMarketAlias().substring(0, 1)) == itemViewHolder.tvTitle.getPaint().measureText("火")) {
                        itemViewHolder.tvTitle.setText(
                                (coin.getMarketAlias().length() > 2 ? coin.getMarketAlias().substring(0, 2) + "... " : coin.getMarketAlias() + " ")
                                        + coin.getPair());
                    } else {
                        itemViewHolder.tvTitle.setText(
                                (coin.getMarketAlias().length() > 4 ? coin.getMarketAlias().substring(0, 4) + "... " : coin.getMarketAlias() + " ")
                                        + coin.getPair());
                    }

                    // The lambda captures this position's coin, so a click opens the coin bound
                    // most recently.
                    itemViewHolder.ll.setOnClickListener(view -> CoinDetailActivity.toDetail(getContext(), coin));
                    // CMC coins show the first legal price large and the second display price
                    // below. Other coins show the anchor price large and the first legal price
                    // below. In both cases the price and percent are colored by getPercentColor.
                    if (coin.isCMC()) {
                        itemViewHolder.tvCenter1.setTextColor(coin.getPercentColor());
                        itemViewHolder.tvRight2.setTextColor(coin.getPercentColor());
                        itemViewHolder.tvCenter1.setText(MoneyUtils.formatBold(DataFormatUtils.formatPrice(coin.getFirstLegalPrice())));
                        itemViewHolder.tvLeft2.setText(DataFormatUtils.formatPrice(coin.global_price_second_price_display));
                        itemViewHolder.tvRight2.setText(coin.getPercent());
                    } else {
                        itemViewHolder.tvCenter1.setTextColor(coin.getPercentColor());
                        itemViewHolder.tvRight2.setTextColor(coin.getPercentColor());
                        itemViewHolder.tvCenter1.setText(MoneyUtils.formatBold(DataFormatUtils.formatPrice(coin.getAnchorPrice())));
                        itemViewHolder.tvLeft2.setText(DataFormatUtils.formatPrice(coin.getFirstLegalPrice()));
                        itemViewHolder.tvRight2.setText(coin.getPercent());
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at six and independent of the list size. loadData always yields at least six
            // entries, and only indexes 0 to 5 are bound; with exactly five coins, the sixth cell
            // is the manage entry.
            return 6;
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes only from the symbol markers set in loadData.
            if ("toAddWatchList".equals(coinArrayList.get(position).symbol)) {
                return 2;
            } else if ("tomore".equals(coinArrayList.get(position).symbol)) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these flags lets the next view rerun lazyLoad, which registers the receivers
        // and loads the data again.
        adapter = null;
        isLoad = false;
        isVisibleToUser = false;
        isResume = false;
        ButterKnife.unbind(this);

        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when the view is destroyed before lazyLoad ran; the catch keeps
        // that from escaping.
        try {
            if (getContext() != null) {
                if (utcModelReceiver != null) {
                    getContext().unregisterReceiver(utcModelReceiver);
                }
                if (redSwitchReceiver != null) {
                    getContext().unregisterReceiver(redSwitchReceiver);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coin cell holder; its fields are filled by its ButterKnife binder when the holder is
     * constructed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvTitle;
        AppCompatTextView tvLeft1;
        AppCompatTextView tvCenter1;
        AppCompatTextView tvRight1;

        AppCompatTextView tvLeft2;
        AppCompatTextView tvCenter2;
        AppCompatTextView tvRight2;
        LinearLayout ll;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder shared by add and manage cells; onBindViewHolder sets its text, icon and click target
     * per entry.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {
        TextView tvMange;
        LinearLayout ll;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
