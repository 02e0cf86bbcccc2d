/*
 * Shows one tab of observer items as a paged list with pull-to-refresh, load-more paging and a
 * five-second poll for newer items. loadData fetches either the first page or the page after the
 * last item, and builds the adapter on the first successful load. From then on, the adapter's
 * load-more callback reaches loadData through onLoadMore. Once the adapter exists, runnable keeps
 * reposting itself and calls refreshData, which puts newer items at the top. On save, the item
 * list is stored in the hosting activity's LocalData under a tab-specific key, while page, tab and
 * the has-more flag go into the Bundle.
 */
package com.welvivia.mytoken.quote.obser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.observer.ObserverItem;
import com.welvivia.mytoken.model.observer.ObserverList;
import com.welvivia.mytoken.model.observer.ObserverTab;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class ObserverListFragment extends BaseFragment implements LoadMoreInterface {
    private static final String TAG_DATA = "tagData";
    private static final String TAG_HAS_MORE = "tagHasMore";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_TAB = "tagTab";
    private static final String FUTURES = "futures";
    /**
     * Passes the tab through the argument Bundle, so a fragment the framework recreates can still
     * read its tab in onActivityCreated.
     */
    public static ObserverListFragment getFragment(ObserverTab tab) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_TAB, tab);
        ObserverListFragment fragment = new ObserverListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    TextView tvTipPrice;
    private ObserverTab observerTab;
    private int page;
    private QuoteObserverListRequest listRequest;
    private QuoteObserverListRequest refreshRequest;
    private ObserverListAdapter listAdapter;
    private ArrayList<ObserverItem> itemList;
    private String lastObserverId;
    /**
     * Created at construction and set to null in onDestroyView. onActivityCreated makes a new one
     * if the view is rebuilt for the same instance.
     */
    private Handler handler = new Handler();
    private boolean isPaused;
    /**
     * Poll interval in milliseconds: 5 * 1000 = 5000, so refreshData is attempted about every five
     * seconds.
     */
    private static final int TIME_REFRESH = 5 * 1000;
    /**
     * Always reschedules itself. While the fragment is paused it skips the request, unless a
     * pull-to-refresh is showing, but the loop keeps going.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) {
                return;
            }
            if (!isPaused || layoutRefresh.isRefreshing()) {
                refreshData();
            }
            handler.postDelayed(runnable, TIME_REFRESH);
        }
    };


    /**
     * Key for the activity-level cache, built from the class's simple name, the tag, the tab title
     * and the filter field. Two tabs share an entry only if both title and filterField match.
     * Requires observerTab to be set.
     */
    public String getLocalTag(String tag) {
        return getClass().getSimpleName() + "_" + tag + "_" + observerTab.title + "_" + observerTab.filterField;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_quote_observer_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }



    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (handler == null) {
            handler = new Handler();
        }
        // Stays true unless a saved state supplies it. It is only applied when an existing item
        // list is reused below.
        boolean hasMore = true;
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt(TAG_PAGE);
            observerTab = savedInstanceState.getParcelable(TAG_TAB);
            hasMore = savedInstanceState.getBoolean(TAG_HAS_MORE);
            // The cached list is held by a SoftReference and may already be collected. In that
            // case itemList stays null and the else branch reloads from the network.
            SoftReference<Object> result = ((LocalData) getActivity()).getLocalData(getLocalTag(TAG_DATA));
            if (result != null && result.get() != null) {
                itemList = (ArrayList<ObserverItem>) result.get();
            }
        }

        layoutRefresh.setOnRefreshListener(() -> loadData(true));

        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));

        // With items already in hand, the adapter is rebuilt from them and polling starts at once,
        // without a network load.
        if (itemList != null && itemList.size() != 0) {
            listAdapter = new ObserverListAdapter(getContext(), itemList,
                    observerTab.filterField.equals(FUTURES));
            rvData.setAdapter(listAdapter);
            listAdapter.setHasMore(hasMore);
            listAdapter.setLoadMoreInterface(this);
            handler.postDelayed(runnable, TIME_REFRESH);
        } else {
            // Otherwise the tab comes from the arguments and a full refresh starts after 200 ms
            // with the spinner showing. The null check covers the view being unbound before the
            // delayed action runs.
            observerTab = getArguments().getParcelable(TAG_TAB);
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(true);
                loadData(true);
            }, 200);

        }

        // The column heading depends on the tab: the current-price string for futures, the tips
        // string for every other tab.
        if (observerTab != null) {
            if (observerTab.filterField.equals(FUTURES)) {
                tvTipPrice.setText(ResourceUtils.getResString(R.string.current_price));
            } else {
                tvTipPrice.setText(ResourceUtils.getResString(R.string.tips));
            }
        }
    }

    /**
     * Requests only items newer than the current first entry, keyed by its period for futures and
     * by its timestamp otherwise. It does nothing before the first page has loaded, because there
     * is no first item to compare against.
     */
    private void refreshData() {
        if (observerTab == null) {
            return;
        }
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        refreshRequest = new QuoteObserverListRequest(new DataCallback<Result<ObserverList>>() {
            @Override
            public void onSuccess(Result<ObserverList> result) {
                if (result.isSuccess(true)) {
                    if (listAdapter == null || rvData == null) {
                        return;
                    }
                    ArrayList<ObserverItem> list = result.data.itemList;
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Fetched items go in front of the existing ones. For example, 20 shown items
                    // plus 3 fetched ones gives 23 items, with the fetched ones at positions 0 to
                    // 2.
                    itemList.addAll(0, list);
                    listAdapter.notifyDataSetChanged();

                    // Scrolls to the top only when position 0 was the first visible row and its
                    // top edge sat at 0, so a user who has scrolled down is not moved.
                    View topView = rvData.getChildAt(0);
                    //获得Recyclerview 的LayoutManager
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvData.getLayoutManager();
                    //判断是否在第一个位置
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        //判断整个view是否在界面显示内
                        if (topView.getTop() == 0) {
                            rvData.scrollToPosition(0);
                        }
                    }

                }

            }

            // Failed polls are ignored. The runnable tries again five seconds later.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
        if (observerTab.filterField.equals(FUTURES)) {
            refreshRequest.setFutureRefreshParams(observerTab.filterField, itemList.get(0).period);
            refreshRequest.doRequest(null);
        } else {
            refreshRequest.setRefreshParams(observerTab.filterField, itemList.get(0).timestamp);
            refreshRequest.doRequest(null);
        }
    }

    /**
     * isRefresh true fetches the first page and replaces the list. false fetches the page after
     * the last loaded item and appends it.
     */
    private void loadData(boolean isRefresh) {
        listRequest = new QuoteObserverListRequest(new DataCallback<Result<ObserverList>>() {
            @Override
            public void onSuccess(Result<ObserverList> result) {
                // Callbacks can arrive after the view is gone. A null layoutRefresh means unbind
                // has already run.
                if (isDetached() || layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (listAdapter != null) {
                    listAdapter.completeLoading();
                }
                if (!result.isSuccess(true)) {
                    return;
                }
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                // The list is cleared only after a successful response, so a failed refresh keeps
                // the old items on screen.
                if (isRefresh) {
                    itemList.clear();
                }
                ArrayList<ObserverItem> list = result.data.itemList;
                if (list != null && list.size() != 0) {
                    // page counts loaded pages: a refresh sets it to 1, and each non-empty next
                    // page adds one.
                    if (isRefresh) {
                        page = 1;
                    } else {
                        page++;
                    }
                    itemList.addAll(list);
                    // The first successful load creates the adapter, registers this fragment for
                    // load-more callbacks and starts the polling loop.
                    if (listAdapter == null) {
                        listAdapter = new ObserverListAdapter(getContext(), itemList,
                                observerTab.filterField.equals(FUTURES));
                        rvData.setAdapter(listAdapter);
                        listAdapter.setLoadMoreInterface(ObserverListFragment.this);
                        handler.postDelayed(runnable, TIME_REFRESH);
                    } else {
                        // The recycler may still be showing the EmptyAdapter from setEmpty, so the
                        // real adapter is put back before notifying.
                        if (rvData.getAdapter() != listAdapter) {
                            rvData.setAdapter(listAdapter);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                    // A full page means more may follow. With PAGE_SIZE 20, a reply of 20 items
                    // keeps load-more on and a reply of 19 turns it off.
                    listAdapter.setHasMore(list.size() >= QuoteObserverListRequest.PAGE_SIZE);
                } else {
                    // An empty refresh that leaves no items shows the empty view. An empty next
                    // page leaves the has-more flag as it was.
                    if (isRefresh) {
                        if (itemList.size() == 0) {
                            setEmpty();
                        }

                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (isDetached()) {
                    return;
                }
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // Before any successful load, the error is shown as a toast. After that, only the
                // load-more state is reset.
                if (listAdapter == null) {
                    ToastUtils.makeToast(message);
                } else {
                    listAdapter.completeLoading();
                }
            }
        });

        // The cursor for the next page comes from the last item: its period for futures, its id
        // otherwise. Futures requests also pass that item's id. On refresh both are passed as
        // null, so the request leaves them out.
        if (observerTab.filterField.equals(FUTURES)) {
            if (itemList != null && itemList.size() > 0) {
                lastObserverId = "" + itemList.get(itemList.size() - 1).period;
            }
            listRequest.setFutureParams(observerTab.filterField,
                    isRefresh ? null : lastObserverId,
                    (!isRefresh && itemList != null && itemList.size() > 0) ?
                            itemList.get(itemList.size() - 1).id : null);
            listRequest.doRequest(null);

        } else {
            if (itemList != null && itemList.size() > 0) {
                lastObserverId = itemList.get(itemList.size() - 1).id;
            }
            listRequest.setParams(observerTab.filterField, isRefresh ? null : lastObserverId);
            listRequest.doRequest(null);
        }

    }

    /**
     * Only the recycler's adapter changes. itemList and listAdapter are kept, so a later
     * successful load reattaches the real adapter.
     */
    private void setEmpty() {
        rvData.setAdapter(new EmptyAdapter());
    }


    /**
     * The item list goes to the activity's LocalData in a SoftReference, and only small values go
     * into outState. An empty list is not cached, so recreation then loads from the network.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LocalData localData = (LocalData) getActivity();
        if (itemList != null && itemList.size() > 0) {
            localData.saveToLocal(getLocalTag(TAG_DATA),
                    new SoftReference<Object>(itemList));
        }
        if (listAdapter != null) {
            outState.putBoolean(TAG_HAS_MORE, listAdapter.isHasMore());
        }
        if (page > 0) {
            outState.putInt(TAG_PAGE, page);
        }
        if (observerTab != null) {
            outState.putParcelable(TAG_TAB, observerTab);
        }
    }

    /**
     * Cancels the page request and the poll request, if each was created.
     */
    @Override
    public void whenDestroy() {
        if (listRequest != null) {
            listRequest.cancelRequest();
        }
        if (refreshRequest != null) {
            refreshRequest.cancelRequest();
        }
    }

    /**
     * Unbinding sets the view fields to null, which the null checks in the callbacks rely on.
     * Removing all callbacks and clearing the handler ends the polling loop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Reached through LoadMoreInterface once the adapter has registered this fragment. It loads
     * the page after the last item.
     */
    @Override
    public void onLoadMore() {
        loadData(false);
    }
}
