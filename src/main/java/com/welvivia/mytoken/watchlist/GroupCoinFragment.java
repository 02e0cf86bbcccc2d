/*
 * Shows the coins of one watchlist group in a list whose rows can be dragged up and down, and
 * posts the resulting order to the server. The group comes from the fragment arguments, or on
 * recreation from saved state together with a coinList cached by the host activity. When no list
 * is at hand, loadData fetches one with GroupCoinListRequest, and setUpAdapter wires a
 * GroupCoinAdapter and an ItemTouchHelper to it. The adapter reports taps back through OnAction,
 * which opens detail or search screens, starts an order sync or toggles a favorite. coinList is
 * shared by the adapter, the drag callback and the sync request, so row moves swap it in place and
 * doSync posts it as it stands.
 */
package com.welvivia.mytoken.watchlist;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;

public class GroupCoinFragment extends BaseFragment implements GroupCoinAdapter.OnAction {
    /**
     * Set by the view binder and null after onDestroyView, which the delayed and network callbacks
     * check for.
     */
    TextView tvTips;
    RecyclerView lvSelf;
    SwipeRefreshLayout layoutRefresh;
    private static final String TAG_DATA = "tagData";
    private CoinGroup coinGroup;
    /**
     * The drag callback maps adapter row n to coinList index n - 1 and keeps row 0 fixed.
     */
    private ArrayList<Coin> coinList;
    private GroupCoinAdapter groupCoinAdapter;
    private GroupCoinListRequest coinListRequest;
    private GroupCoinSyncRequest syncRequest;
    /**
     * Kept so that a rebuild can detach the previous helper before it attaches a new one.
     */
    private ItemTouchHelper touchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_coin, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This branch runs only after a recreation: the group comes from saved state, and the list
        // comes from the activity's LocalData cache under the key built by getLocalKey.
        if (savedInstanceState != null) {
            coinGroup = savedInstanceState.getParcelable("coinGroup");
            // The cast requires the host activity to implement LocalData; a null activity skips
            // the cache.
            LocalData localData = (LocalData) getActivity();
            if (localData != null) {
                SoftReference<Object> data = localData.getLocalData(getLocalKey(TAG_DATA));
                if (data != null) {
                    // The soft reference may have been cleared, in which case get returns null and
                    // the list is fetched again below.
                    coinList = (ArrayList<Coin>) data.get();
                }
            }
        }
        lvSelf.setLayoutManager(new LinearLayoutManager(getContext()));
        lvSelf.addItemDecoration(new DividerItemDecoration(getContext()));
        if (coinList != null) {
            setUpAdapter();
        } else {
            // The arguments hold the group under GroupTabsActivity.TAG_GROUP, the key
            // GroupTabsAdapter uses when it builds this fragment.
            coinGroup = getArguments().getParcelable("coinGroup");
            // The runnable can run after onDestroyView has unbound the views, which is why
            // layoutRefresh is checked for null first.
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(true);
                loadData();
            }, 200);
        }
    }

    /**
     * This is called from onResume and from the delayed start. Each call replaces coinListRequest,
     * so whenDestroy cancels only the most recent request.
     */
    private void loadData() {
        if (coinGroup == null) {
            return;
        }
        coinListRequest = new GroupCoinListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // Both a detached fragment and a null layoutRefresh mean there is no view to
                // update.
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                // On a refused result, the old list and adapter stay as they were.
                if (!result.isSuccess(true)) {
                    return;
                }
                coinList = result.data.coinList;
                // Once a list has loaded, pull-to-refresh is switched off, and later reloads come
                // only from onResume.
                layoutRefresh.setEnabled(false);
                setUpAdapter();
            }

            @Override
            public void onError(int code, String msg) {
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
            }
        });
        // coinGroup.id becomes the user_currency_group_id parameter.
        coinListRequest.setParams(coinGroup.id);
        coinListRequest.doRequest(null);
    }

    /**
     * Each call builds a new adapter and replaces the attached ItemTouchHelper with a new one over
     * the current coinList.
     * Does nothing while coinList is null.
     */
    private void setUpAdapter() {
        if (coinList == null) return;
        groupCoinAdapter = new GroupCoinAdapter(coinList, this);
        lvSelf.setAdapter(groupCoinAdapter);
        // Detaching first stops the old helper from still handling touches on lvSelf alongside the
        // new one.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(lvSelf);
        // Long-press drag is off in the callback, so a drag starts only through startDrag on this
        // helper, which is why the adapter is handed it.
        groupCoinAdapter.setItemTouchHelper(touchHelper);
    }

    /**
     * For this class the key is GroupCoinFragment_tagData.
     */
    private String getLocalKey(String type) {
        return getClass().getSimpleName() + "_" + type;
    }

    @Override
    public void whenDestroy() {
        // Only the list request is cancelled here; sync and favorite requests are left running.
        if (coinListRequest != null) {
            coinListRequest.cancelRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the callbacks above check for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAddClick() {
        SearchAddActivity.toSearch(getContext(), coinGroup);
    }

    @Override
    public void onCoinClick(Coin coin) {
        // A coin with both contractId and contract_name opens as a futures contract by market_id
        // and contractId. Any other coin opens the regular detail screen.
        if (!TextUtils.isEmpty(coin.contractId) && !TextUtils.isEmpty(coin.contract_name)) {
            FuturesDetailActivity1.toFuturesInfo(getContext(), coin.market_id, coin.contractId);
        } else {
            CoinDetailActivity.toDetail(getContext(), coin);
        }
    }

    @Override
    public void onTopClick() {
        doSync();
    }

    @Override
    public void onStarClick(Coin coin) {
        doFavoriteRequest(coin);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onActivityCreated.
        loadData();
    }

    private void doSync() {
        // After a rapid series of moves, only the request carrying the last order is left
        // uncancelled.
        if (syncRequest != null) {
            syncRequest.cancelRequest();
        }
        // Both callbacks are empty, so a failed sync goes unreported and the local order is kept.
        syncRequest = new GroupCoinSyncRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Sends coinList in its current order; setParams does nothing when coinList is null.
        syncRequest.setParams(coinList, coinGroup);
        syncRequest.doRequest(null);
    }

    /**
     * is_favorite picks the star request when true and the unstar request when false. A request
     * that fails or is refused sets is_favorite back and redraws the star.
     */
    private void doFavoriteRequest(Coin coin) {
        // Without a group the tap is ignored and is_favorite is left unchanged.
        if (coinGroup == null) {
            return;
        }
        if (coin.is_favorite) {
            CoinStarRequest request = new CoinStarRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    // A response that reports failure is passed to onError, so it rolls back the
                    // same way as a network error.
                    if (!result.isSuccess()) onError(result.code, result.message);
                }

                @Override
                public void onError(int code, String msg) {
                    coin.is_favorite = false;
                    // Redraws every row, because the coin's position is not known here.
                    groupCoinAdapter.notifyDataSetChanged();
                }
            });
            // When contract_type and contract_name are both empty, the coin is sent as a spot coin
            // by com_id; otherwise it is sent as a contract by contractId. This test differs from
            // onCoinClick's, which checks contractId and contract_name.
            if (TextUtils.isEmpty(coin.contract_type) && TextUtils.isEmpty(coin.contract_name)) {
                request.setParams(coinGroup, coin.com_id, coin.market_id);
            } else {
                request.setFutureParams(coinGroup, coin.contractId, coin.market_id);
            }
            request.doRequest(null);
        } else {
            CoinUnStartRequest request = new CoinUnStartRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (!result.isSuccess()) onError(result.code, result.message);
                }

                @Override
                public void onError(int code, String msg) {
                    coin.is_favorite = true;
                    groupCoinAdapter.notifyDataSetChanged();
                }
            });
            if (TextUtils.isEmpty(coin.contract_type) && TextUtils.isEmpty(coin.contract_name)) {
                request.setParams(coinGroup, coin.com_id, coin.market_id);
            } else {
                request.setFutureParams(coinGroup, coin.contractId, coin.market_id);
            }
            request.doRequest(null);
        }
    }

    /**
     * Drives vertical drag reordering. Row 0 is pinned, each accepted step swaps the backing list
     * and posts a sync, and the lifted row is raised and lowered with translationZ animations.
     */
    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        private RecyclerView.ViewHolder targetHolder;

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // There are no swipe directions, so onSwiped is never reached.
            int swipeFlag = 0;
            return makeMovementFlags(dragFlag, swipeFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Row 0 is pinned: it cannot be dragged, and nothing can take its place.
            if (toPosition == 0 || fromPosition == 0) {
                return false;
            }
            groupCoinAdapter.notifyItemMoved(fromPosition, toPosition);
            // For example, moving row 3 to row 2 swaps coinList[2] and coinList[1], and the
            // adapter's rows are rebuilt from it. Each single-step move syncs at once, and the
            // next move cancels that sync.
            Collections.swap(coinList, fromPosition - 1, toPosition - 1);
            groupCoinAdapter.initData();
            doSync();
            return true;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            // Rejecting row 0 as a drop target keeps the helper from picking it at all, rather
            // than only refusing the move afterwards.
            if (current.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) {
                return false;
            }
            return super.canDropOver(recyclerView, current, target);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // The helper passes the lifted holder when a drag starts and null when it ends, so
            // targetHolder remembers which row to lower.
            if (viewHolder != null) {
                targetHolder = viewHolder;
                pickUpAnimation(viewHolder.itemView);
            } else {
                if (targetHolder != null) {
                    putDownAnimation(targetHolder.itemView);
                }
            }
        }
    };

    private void pickUpAnimation(View view) {
        // Raises the row's elevation from 1 to 10 pixels over 300 ms while it is held.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationZ", 1, 10);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.setDuration(300);
        oa.start();
    }

    private void putDownAnimation(View view) {
        // Reverses the pick-up animation, from 10 back to 1 over the same 300 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationZ", 10, 1);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.setDuration(300);
        oa.start();
    }
}
