/*
 * Shows one tab's news as a paged RecyclerView list with pull-to-refresh, load-more, a "new items"
 * banner, sharing with an optional mining reward, and periodic coin refresh. onActivityCreated
 * reads the tab from the arguments, then either restores a cached list or schedules a first load.
 * loadNewsList handles both refresh and paging: it sends the last row as the cursor, and for news
 * flash tabs it inserts group-time header rows through processNewsSection. newsList is handed to
 * the adapter and then changed in place, with notifyDataSetChanged after each change. Adapter
 * callbacks, the host ShareActivity and a login broadcast all lead back into these methods.
 */
package com.welvivia.mytoken.news.newsflash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.activity.ShareActivity;
import com.welvivia.mytoken.base.ui.activity.ShareCallBack;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.MineResult;
import com.welvivia.mytoken.model.NewsCheck;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsList;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.news.NewsCheckRequest;
import com.welvivia.mytoken.news.NewsListRequest;
import com.welvivia.mytoken.news.RefreshInterface;
import com.welvivia.mytoken.news.newsflash.mine.MineDialogUtils;
import com.welvivia.mytoken.news.newsflash.mine.NewsFlashMineRequest;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Umeng;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsEarlyFragment extends BaseFragment implements LoadMoreInterface, NewsEarlyAdapter.OnAction,
        RefreshInterface, ShareCallBack, AutoRefreshInterface {

    /**
     * Bundle keys; TAG_TAB and TAG_SHARE_TARGET are also read from the fragment arguments in
     * onActivityCreated.
     */
    private static final String TAG_SHARE_TARGET = "tagTargetNews";
    private static final String TAG_MORE = "tagHasMore";
    public static final String TAG_TAB = "tagTab";
    public static final String TAG_DATA = "tagData";
    public static final String TAG_DATE = "tagDate";

    /**
     * Set by the binder in onCreateView and nulled by ButterKnife.unbind in onDestroyView, which
     * is why delayed and network callbacks check them for null.
     */
    RecyclerView rvNewsFlash;
    SwipeRefreshLayout layoutRefresh;
    TextView tvTime, tvMore;
    View layoutTime;
    FrameLayout layoutCheckNew;
    AppCompatTextView tvToCertification;
    LinearLayout llCertification;
    AppCompatImageView ivPush, ivDismiss;

    private LinearLayoutManager linearLayoutManager;
    private NewsEarlyAdapter newsFlashAdapter;
    /**
     * Holds news rows plus the header rows from processNewsSection; stays null until the first
     * successful load or a restore from the activity cache.
     */
    private ArrayList<News> newsList;
    private News shareTargetNews;
    private Context context;
    private NewsListRequest newsRequest;
    private ParentStatusListener parentStatusListener;
    /**
     * Request cursors: lastNews is recomputed as the final row before each list or check request,
     * and firstNews is the first non-top row sent to the check request.
     */
    private News firstNews, lastNews;
    private NewsTab newsTab;
    private String pageName;
    /**
     * Group time of the newest header added; it carries across load-more pages so that a page
     * continuing the same group adds no second header. A refresh resets it to null.
     */
    private String lastGroupTime;
    /**
     * Reused by each autoRefresh call and cleared at its start; keyed by currencyOnMarketId, so
     * each id is sent only once.
     */
    private HashMap<String, Coin> coinMap;
    private ArrayList<String> mAdList;

    public void setParentStatusListener(ParentStatusListener parentStatusListener) {
        this.parentStatusListener = parentStatusListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_news_flash, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The list itself goes into the activity's LocalData store rather than the Bundle, under the
     * key built by getLocalKey; onActivityCreated reads it back with the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tvTime != null) {
            outState.putString(TAG_DATE, tvTime.getText().toString());
        }
        if (newsTab != null) {
            outState.putParcelable(TAG_TAB, newsTab);
            if (newsList != null && newsList.size() > 0) {
                ((LocalData) getActivity()).saveToLocal(getLocalKey(TAG_DATA + "_" + newsTab.name), new SoftReference<>(newsList));
            }
        }
        if (shareTargetNews != null) {
            outState.putParcelable(TAG_SHARE_TARGET, shareTargetNews);
        }
        if (newsFlashAdapter != null) {
            outState.putBoolean(TAG_MORE, newsFlashAdapter.isHasMore());
        }
    }

    /**
     * For example, "tagData_" plus a tab name X becomes "NewsEarlyFragment_tagData_X" for this
     * class.
     */
    private String getLocalKey(String str) {
        return getClass().getSimpleName() + "_" + str;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    /**
     * Any change broadcast reloads the list from the top without scrolling.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNewsList(true, false);

        }
    };

    /**
     * Setup order matters here: the receiver and share callback come first, then state restore,
     * then the listeners, and last either adapter creation or a delayed first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getApplicationContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        if (getActivity() instanceof ShareActivity) {
            ((ShareActivity) getActivity()).addShareCallBack(this);
        }
        // Falls back to the activity only while it is not finishing; otherwise context stays null
        // for the layout manager and adapter.
        context = getContext();
        if (context == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                context = getActivity();
            }
        }
        String date = null;
        boolean hasMore = true;
        // Restore happens only when the arguments carry a tab; without one, hasMore stays true and
        // date stays null.
        if (getArguments() != null && getArguments().getParcelable(TAG_TAB) != null) {
            newsTab = getArguments().getParcelable(TAG_TAB);
            if (newsTab != null) pageName = newsTab.spelling;
            shareTargetNews = getArguments().getParcelable(TAG_SHARE_TARGET);
            if (savedInstanceState != null) {
                LocalData localData = (LocalData) getActivity();
                if (localData.getLocalData(getLocalKey(TAG_DATA + "_" + newsTab.name)) != null) {
                    // The SoftReference may already be cleared, which leaves newsList null, and
                    // then the branch at the end of this method loads fresh data.
                    newsList = (ArrayList<News>) ((SoftReference) localData.getLocalData(getLocalKey(TAG_DATA + "_" + newsTab.name))).get();
                }
                date = savedInstanceState.getString(TAG_DATE);
                hasMore = savedInstanceState.getBoolean(TAG_MORE);
            }
        }
        linearLayoutManager = new LinearLayoutManager(context);
        if (rvNewsFlash != null) {
            rvNewsFlash.setLayoutManager(linearLayoutManager);
            if (newsTab != null && newsTab.isNewsFlash()) {
            }
        }
        // The sticky time bar only makes sense for news flash tabs, because only they get group
        // header rows.
        layoutTime.setVisibility(newsTab != null && newsTab.isNewsFlash() ? View.VISIBLE : View.GONE);

        if (layoutCheckNew != null) {
            // Clicking the banner hides it, re-enables tvMore (disabled by checkNew while the
            // banner shows), then refreshes and scrolls to the top.
            layoutCheckNew.setOnClickListener(v -> {
                layoutCheckNew.setVisibility(View.GONE);
                if (tvMore != null) {
                    tvMore.setClickable(true);
                }
                layoutRefresh.setRefreshing(true);
                loadNewsList(true, true);
            });
        }
        layoutRefresh.setOnRefreshListener(() -> loadNewsList(true, false));

        toBurst();
        if (rvNewsFlash != null) {
            rvNewsFlash.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Keeps the sticky time bar in step with the topmost visible row's group time.
                    int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                    if (newsList == null || newsList.size() == 0) {
                        return;
                    }
                    // Positions can lie outside newsList, for example -1 with no visible item, so
                    // out-of-range values are skipped.
                    if (firstPos >= newsList.size() || firstPos < 0) {
                        return;
                    }
                    tvTime.setText((newsList.get(firstPos)).getGroupTime());
                }
            });
        }
        if (newsList == null || newsList.size() == 0) {
            // The 200 ms delay is checked against layoutRefresh on entry because the view may have
            // been unbound in the meantime.
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(true);
                loadNewsList(true, false);
            }, 200);
        } else {
            // Restored path: rebuilds the adapter over the cached list and reapplies the saved
            // hasMore and sticky date, without calling the network.
            newsFlashAdapter = newAdapter();
            newsFlashAdapter.setHasMore(hasMore);
            if (rvNewsFlash != null) rvNewsFlash.setAdapter(newsFlashAdapter);
            if (!hasMore) {
                newsFlashAdapter.completeLoading();
            }
            layoutTime.setVisibility(newsTab != null && newsTab.isNewsFlash() ? View.VISIBLE : View.GONE);
            if (newsList.size() > 0) {
                tvTime.setText(TextUtils.isEmpty(date) ? newsList.get(0).getGroupTime() : date);
            }
            // The adapter position is used directly as an index into newsList.
            newsFlashAdapter.setOnItemRemoveListener(position -> {
                newsList.remove(position);
                newsFlashAdapter.notifyDataSetChanged();
            });
        }

    }

    /**
     * isRefresh replaces the list from the top, and false appends the next page after lastNews;
     * toDataTop also scrolls to position 0 after a success.
     */
    private void loadNewsList(boolean isRefresh, boolean toDataTop) {
        newsRequest = new NewsListRequest(new DataCallback<Result<NewsList>>() {
            @Override
            public void onSuccess(Result<NewsList> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (newsFlashAdapter != null) newsFlashAdapter.completeLoading();
                // The spinner and the load-more state are reset before this check, so a failed
                // result still ends the loading indicators.
                if (!result.isSuccess(true)) return;
                ArrayList<News> dataList = result.data.newsList;
                // An empty page leaves the list untouched; an empty load-more page turns load-more off.
                if (dataList == null || dataList.size() == 0) {
                    if (!isRefresh && newsFlashAdapter != null) newsFlashAdapter.setHasMore(false);
                    return;
                }
                if (newsList == null) {
                    newsList = new ArrayList<>();
                }
                // The old rows are cleared only once a non-empty refresh page has arrived, so an
                // empty refresh keeps the current list on screen.
                if (isRefresh) {
                    newsList.clear();
                    lastGroupTime = null;
                    if (layoutCheckNew != null) {
                        layoutCheckNew.setVisibility(View.GONE);
                    }
                    if (tvMore != null) {
                        tvMore.setClickable(true);
                    }
                }
                processNewsSection(dataList);

                // The stored JSON array of strings is matched against each row's end_at; a missing
                // or unparsable-to-null value gives an empty list and removes nothing.
                String adListStr = PreferenceUtils.getPrefString("AD_NEWS_LIST", null);
                mAdList = new Gson().fromJson(adListStr, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (mAdList == null) mAdList = new ArrayList<>();
                // i-- after a removal re-checks the row that shifted into slot i; for example,
                // rows [a, b, c] with b matching leave i on c's new index 1.
                for (int i = 0; i < newsList.size(); i++) {
                    News news = newsList.get(i);
                    if (news != null && mAdList.contains(news.end_at)) {
                        newsList.remove(news);
                        i--;
                    }
                }

                // The first success creates the adapter; later ones only notify it, because it
                // already works on the same newsList.
                if (newsFlashAdapter == null) {
                    newsFlashAdapter = newAdapter();
                    if (rvNewsFlash != null) {
                        rvNewsFlash.setAdapter(newsFlashAdapter);
                    }
                } else {
                    newsFlashAdapter.notifyDataSetChanged();
                }
                if (newsList.size() > 0) {
                    lastNews = newsList.get(newsList.size() - 1);
                }
                // A full page of 20 or more rows keeps load-more on; for example, a page of 12
                // turns it off.
                newsFlashAdapter.setHasMore(dataList.size() < 20 ? false : true);
                newsFlashAdapter.setOnItemRemoveListener(position -> {
                    newsList.remove(position);
                    newsFlashAdapter.notifyDataSetChanged();
                });
                // rvNewsFlash is not null-checked here, unlike elsewhere in this callback.
                if (toDataTop) {
                    rvNewsFlash.scrollToPosition(0);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (newsFlashAdapter != null) newsFlashAdapter.completeLoading();
                // The error toast only shows when nothing has ever loaded; with a list present,
                // failures stay silent.
                if (newsList == null) {
                    ToastUtils.makeToast(error);
                }
            }
        });
        // On refresh the cursor is null, so the request starts from the newest items; otherwise
        // the final row, header or news, sets where the next page begins.
        lastNews = newsList != null && newsList.size() > 0 ? newsList.get(newsList.size() - 1) : null;
        newsRequest.setParams(isRefresh ? null : lastNews, newsTab);
        newsRequest.doRequest(null);
    }

    /**
     * Shows tvMore, with the tab title, only for tabs whose canUgc is 1. Clicking it opens the
     * submit screen for users logged in by email and the login screen for everyone else.
     */
    private void toBurst() {
        if (tvMore == null) {
            return;
        }
        if (newsTab != null && newsTab.canUgc == 1) {
            tvMore.setText(newsTab.title);
            tvMore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    User user = User.getLoginUser();
                    if (user != null && user.isLoginByEmail()) {
                        if (newsTab != null) {
                            NewsBurstActivity.toNewsBurst(getActivity(), newsTab.title, newsTab.id, newsTab.placeholder);
                        }
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            });
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            tvMore.setOnClickListener(null);
        }
    }

    /**
     * Builds the adapter over newsList and wires this fragment in for load-more, auto refresh and
     * follow changes.
     */
    private NewsEarlyAdapter newAdapter() {
        NewsEarlyAdapter adapter = new NewsEarlyAdapter(context, newsList, this, newsTab);
        adapter.setLoadMoreInterface(this);
        adapter.setAutoRefreshInterface(this);
        // Flips is_sub on every row whose author id equals resId, so that all rows by one author
        // stay in sync; for example, 0 becomes 1 on each of them.
        adapter.setOnItemFollowChangeListener(resId -> {
            for (News news : newsList) {
                if (news == null || news.author_info == null) continue;
                if (resId != null && resId.equals(news.author_info.id)) {
                    if (news.author_info.is_sub == 0) {
                        news.author_info.is_sub = 1;
                    } else {
                        news.author_info.is_sub = 0;
                    }
                }
            }
            newsFlashAdapter.notifyDataSetChanged();
        });
        return adapter;
    }

    /**
     * Appends dataList to newsList and, on news flash tabs, inserts a header row wherever the
     * group time changes. For example, with an empty list and items A(t1), B(t1), C(t2), the
     * result is H(t1), A, B, H(t2), C.
     */
    private void processNewsSection(ArrayList<News> dataList) {
        // After a restore or a load-more, the last row's group time seeds the comparison so that a
        // continuing group gets no duplicate header.
        if (lastGroupTime == null && newsList.size() > 0) {
            lastGroupTime = newsList.get(newsList.size() - 1).getGroupTime();
        }
        for (News news : dataList) {
            if (lastGroupTime == null || !lastGroupTime.equals(news.getGroupTime())) {
                // Other tabs never set lastGroupTime here, so they get no headers at all.
                if (newsTab.isNewsFlash()) {
                    lastGroupTime = news.getGroupTime();
                    newsList.add(News.getGroupFlash(lastGroupTime));
                }
            }
            newsList.add(news);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name comes from the tab's spelling; onPause ends the same page name.
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName + "Fragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (newsFlashAdapter != null) {
            newsFlashAdapter.onPause();
        }
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName + "Fragment");
        }
    }

    @Override
    public void whenDestroy() {
        if (getActivity() != null && getActivity() instanceof ShareActivity) {
            ((ShareActivity) getActivity()).removeShareCallBack(this);
        }
        AppApplication.getInstance().unregisterReceiver(loginReceiver);
        if (newsRequest != null) {
            newsRequest.cancelRequest();
        }
        if (newsFlashAdapter != null) {
            newsFlashAdapter.onDestroy();
        }
        if (parentStatusListener != null) {
            parentStatusListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        loadNewsList(false, false);
    }

    @Override
    public void doShare(News news, Bitmap qrBitmap) {
        shareTargetNews = news;
        Umeng.newsFlashShare(shareTargetNews.id);
        ShareDialogFragment shareDialog = new ShareDialogFragment();
        shareDialog.setShareImg(true);
        shareDialog.setShareData(ShareTool.getNewsShare(getContext(), news, news.isCanMine(), qrBitmap));
        if (shareTargetNews.isUserCanMine()) {
            // Drops the first character of the mine display text before placing it between the
            // head and foot strings.
            String mineEssence = shareTargetNews.mineInfo.mineDisplay.substring(1);
            shareDialog.setShareMine(true, ResourceUtils.getResString(R.string.news_share_head) + mineEssence
                    + ResourceUtils.getResString(R.string.news_share_foot));
        } else {
            shareDialog.setMineShare(true);
        }
        // A mineable item needs an email login; without one the built dialog is dropped and the
        // login screen opens instead.
        if (shareTargetNews.isUserCanMine() && (User.getLoginUser() == null || !User.getLoginUser().isLoginByEmail())) {
            LoginActivity.toLogin(getContext());
            return;
        }
        shareDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onSourceClick(News news) {
        Umeng.newsFlashShare(news.sourceName);
        H5WebInfoActivity.toURL(context, news.sourceLink, "", "");
    }

    @Override
    public void toTop() {
        super.toTop();
        if (rvNewsFlash != null && rvNewsFlash.getChildCount() > 0) {
            rvNewsFlash.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onRefresh() {
        if (newsFlashAdapter != null) {
            newsFlashAdapter.initRes();
            newsFlashAdapter.notifyDataSetChanged();
            newsFlashAdapter.onResume();
        }
        checkNew();
    }

    /**
     * With nothing loaded it falls back to a full load; otherwise it only toggles the new-items
     * banner using the current cursors.
     */
    private void checkNew() {
        if (newsList == null || newsList.size() == 0) {
            loadNewsList(true, false);
            return;
        }
        NewsCheckRequest request = new NewsCheckRequest(new DataCallback<Result<NewsCheck>>() {
            @Override
            public void onSuccess(Result<NewsCheck> result) {
                if (layoutCheckNew == null) return;
                if (result.isSuccess(true)) {
                    if (layoutCheckNew != null) {
                        layoutCheckNew.setVisibility(result.data.hasNew() ? View.VISIBLE : View.GONE);
                    }
                    if (tvMore != null) {
                        // tvMore stays unclickable while the banner is showing; the banner click
                        // and a refresh both make it clickable again.
                        tvMore.setClickable(!result.data.hasNew());
                    }
                }

            }

            @Override
            public void onError(int code, String error) {

            }
        });
        lastNews = newsList != null && newsList.size() > 0 ? newsList.get(newsList.size() - 1) : null;
        // On news flash tabs index 0 holds a header row, so the search for the first non-top item
        // starts at 1.
        if (newsTab.isNewsFlash()) {
            if (newsList != null && newsList.size() > 0) {
                for (int i = 1; i < newsList.size(); i++) {
                    if (TextUtils.isEmpty(newsList.get(i).isTopDisplay)) {
                        firstNews = newsList.get(i);
                        break;
                    }
                }
            } else {
                firstNews = null;
            }

        } else {
            if (newsList != null && newsList.size() > 0) {
                for (int i = 0; i < newsList.size(); i++) {
                    if (TextUtils.isEmpty(newsList.get(i).isTopDisplay)) {
                        firstNews = newsList.get(i);
                        break;
                    }
                }
            } else {
                firstNews = null;
            }
        }
        // An empty string is sent when no suitable first item is found.
        if (firstNews == null) {
            request.setParams(lastNews, newsTab, "");
        } else {
            request.setParams(lastNews, newsTab, firstNews.id);
        }
        request.doRequest(null);
    }

    @Override
    public void shareCallBack(int shareResult) {
        if (shareTargetNews == null) {
            return;
        }
        if (shareTargetNews.isUserCanMine()) {
            NewsFlashMineRequest request = new NewsFlashMineRequest(new DataCallback<Result<MineResult>>() {
                @Override
                public void onSuccess(Result<MineResult> result) {
                    // The fragment may have been detached or torn down while the request was
                    // running.
                    if (isDetached()) return;
                    if (newsFlashAdapter == null) return;
                    if (!result.isSuccess(true)) {
                        // For this code the item's mineInfo is cleared and the list redrawn, so
                        // the row no longer shows its reward.
                        if (result.code == 544202) {//挖矿结束
                            MineDialogUtils.showMineEmpty(getContext());
                            shareTargetNews.mineInfo = null;
                            newsFlashAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.makeToast(result.getErrorMsg());
                        }
                        return;
                    }
                    // A success without reward info changes nothing.
                    if (result.data.mineResultInfo == null) return;

                    shareTargetNews.mineInfo = result.data.mineResultInfo.mineInfo;
                    newsFlashAdapter.notifyDataSetChanged();
                    MineDialogUtils.showMineSuc(getContext(), result.data.mineResultInfo);
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtils.makeToast(error);
                }
            });
            request.setParams(shareTargetNews, "", "2");
            request.doRequest(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (parentStatusListener != null) {
            parentStatusListener = null;
        }
    }

    @Override
    public void autoRefresh(int firstPosition, int lastPosition) {
        if (AppApplication.getInstance().isInBack()) {
            return;
        }
        if (parentStatusListener != null && parentStatusListener.isParentHidden()) {
            return;
        }
        if (newsList == null || newsList.size() == 0) {
            return;
        }
        if (coinMap == null) {
            coinMap = new HashMap<>();
        } else {
            coinMap.clear();
        }
        for (News news : newsList) {
            ArrayList<Coin> coins = news.coinList;
            if (coins != null) {
                for (Coin coin : coins) {
                    // When the same currencyOnMarketId appears in several rows, the later Coin
                    // replaces the earlier one, so the request carries only one object per id.
                    coinMap.put(coin.currencyOnMarketId, coin);
                }
            }
        }
        if (coinMap.size() == 0) {
            return;
        }
        CoinUpdateRequest request = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                // The view or the adapter may be gone by the time the reply arrives.
                if (rvNewsFlash == null) return;
                if (newsFlashAdapter == null) return;
                if (isDetached()) return;
                ArrayList<Coin> dataList = result.data;
                if (dataList == null || dataList.size() == 0) return;
                if (newsList == null || newsList.size() == 0) return;
                for (News news : newsList) {
                    ArrayList<Coin> coins = news.coinList;
                    if (coins == null) continue;
                    for (Coin coin : coins) {
                        for (Coin latest : dataList) {
                            // Each returned coin updates every matching coin in the list.
                            if (latest.equals(coin)) {
                                // The break stops at the first equal returned coin, so each list
                                // coin takes its values from a single reply entry.
                                coin.updateCoin(latest);
                                break;
                            }
                        }
                    }
                }
                newsFlashAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParams(new ArrayList<Coin>(coinMap.values()));
        request.doRequest(null);
    }
}
