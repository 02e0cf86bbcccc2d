/*
 * Shows the global market screen: a pull-to-refresh page of sections for global info, main-stream
 * coins, rise/drop distribution, recommendations, announcements, hot concepts, expandable rise and
 * fall bill boards, a banner and a long/short block. requestMarket fetches one GlobalMarket result
 * and copies its parts into fields. setRequestData then renders each part; initView first hides
 * sections without data, and each add method shows its section once data is present. Two handlers
 * poll every 5 seconds: one refreshes main-stream prices, global info values, long/short and the
 * distribution, the other refreshes bill-board coins. After each update, last_change is reset one
 * second later. The data fields are saved to the activity's LocalData as soft references and read
 * back on recreation, so sections can draw before the first response.
 */
package com.welvivia.mytoken.quote.market;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.base.ui.view.AutofitTextView;
import com.welvivia.mytoken.base.ui.view.MyGridView;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.base.ui.view.XMarqueeView;
import com.welvivia.mytoken.base.ui.view.recyclerview.entity.MultiItemEntity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.banner.AdBannerList;
import com.welvivia.mytoken.model.globalmarket.Announcement;
import com.welvivia.mytoken.model.globalmarket.AnnouncementList;
import com.welvivia.mytoken.model.globalmarket.BillBoardL0List;
import com.welvivia.mytoken.model.globalmarket.BillBoardL1List;
import com.welvivia.mytoken.model.globalmarket.GlobalInfo;
import com.welvivia.mytoken.model.globalmarket.GlobalMarket;
import com.welvivia.mytoken.model.globalmarket.HotConcept;
import com.welvivia.mytoken.model.globalmarket.HotConceptList;
import com.welvivia.mytoken.model.globalmarket.LongVsShort;
import com.welvivia.mytoken.model.globalmarket.MainStream;
import com.welvivia.mytoken.model.globalmarket.MainStreamList;
import com.welvivia.mytoken.model.globalmarket.PriceChangeDistributed;
import com.welvivia.mytoken.model.globalmarket.Recommend;
import com.welvivia.mytoken.model.globalmarket.RecommendList;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.coinhelper.BannerHolder;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.quote.quotelist.RefreshUi;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.DebouncingOnItemClickListener;
import com.welvivia.mytoken.tools.Utils;
import com.youth.banner.Banner;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseFragment implements AutoRefreshInterface, MainStreamFinalAdapter.OnAdapterListener
        , RecommendFinalAdapter.OnAdapterListener, HotGroupFinalAdapter.OnAdapterListener, RefreshUi,
        ExpandableItemAdapter.OnItemStatsChange {

    /**
     * Keys for sections cached in LocalData. getLocalKey prefixes them with the class name, so
     * "tagGlobalInfo" becomes "MarketFragment_tagGlobalInfo".
     */
    private static final String TAG_ANNOUNCEMENT = "tagAnnouncement";
    private static final String TAG_GLOBAL_INFO = "tagGlobalInfo";
    private static final String TAG_BANNBER = "tagBanner";
    private static final String TAG_MAIN_STREAM = "tagMainStream";
    private static final String TAG_PRICE_DISTRIBUTED = "tagPriceDistributed";
    private static final String TAG_RECOMMEND = "tagRecommend";

    LinearLayout mLlRoot;
    /**
     * A bill-board group whose openFlag equals this value is expanded by addBillBoard after the
     * list is rebuilt.
     */
    public static final String OPEN = "open";
    private static final String TAG_HOTCONCEPT = "tagHotCconcept";

    TextView mTvRise;
    TextView mTvDrop;

    TextView mTvPcd;
    SwipeRefreshLayout layoutRefresh;
    MyGridView mGvMainStream;
    MyGridView mGvRecommend;
    LinearLayout layoutGlobal;
    LinearLayout layoutGlobalInfo;
    TextView mTvMarketValueHint;
    ImageView mIvEncrypteCurrency;
    ImageView mIvPremiumRate;
    TextView mTvPremiumRateHint;
    AutoResizeTextView mAutoTvMarketValue;
    AutoResizeTextView mAutoTvPremiumRagteValue;
    MyNestedScrollView mnScrollView;
    LinearLayout mllPremiumRate;

    XMarqueeView marqueeView;
    RelativeLayout rlAnnouncement;
    LinearLayout layoutAnnouncement;
    TextView mTvMoreAunnouncement;
    LinearLayout layoutBillBoard;
    RecyclerView mRvBillBoard;
    LinearLayout layoutHotConcept;
    TextView mTvMorehotConcept;
    /**
     * Label for the "more" links. onActivityCreated sets it from a string resource, and
     * setRequestData replaces it with the server's moreText whenever a GlobalMarket has been
     * loaded.
     */
    private String more = "";
    /**
     * Flat list of level-0 items, each carrying its level-1 sub items, given to the bill-board
     * adapter. addBillBoard clears and refills this same list object, so the adapter sees the new
     * contents after a notify.
     */
    private ArrayList<MultiItemEntity> res = new ArrayList<>();
    /**
     * Indices of bill-board groups to expand, collected while the list is rebuilt.
     */
    private ArrayList<Integer> expandId = new ArrayList<>();

    /**
     * Coins sent in the bill-board price request; rebuilt from the rise and fall groups on every
     * poll.
     */
    private ArrayList<Coin> coinList = new ArrayList<>();
    /**
     * These point at the lists inside globalMarketList, so merging new prices into them changes
     * the bill-board items in place.
     */
    private ArrayList<BillBoardL1List> upList = new ArrayList<>();
    private ArrayList<BillBoardL1List> downList = new ArrayList<>();

    LinearLayout layoutLongShort;
    private static final String TAG_LONG_SHORT = "tagLongShort";
    /**
     * Bundle key for the selected long/short radio id.
     */
    private static final String TAG_LONG_SHORT_RADIO_ID = "tagRadioId";
    private LongVsShort longVsShort;
    /**
     * Selected long/short radio id. It is written to the bundle on save and read back in
     * onActivityCreated, and it stays -1 until a radio is picked or a value is restored.
     */
    private int preLongShortItemId = -1;
    LongShortViewHolder viewHolder;
    private GlobalMarket globalMarket;
    private ArrayList<BillBoardL0List> globalMarketList;
    private AdBannerList adBannerList;
    private Announcement announcement;
    private HotConcept hotConcept;
    private Recommend recommend;
    private GlobalInfo globalInfo;
    private MainStream mainStream;
    private PriceChangeDistributed priceChangeDistributed;
    private CoinGroup currentItem;
    Banner banner;

    /**
     * Static, so every MarketFragment instance shares one adapter. whenDestroy resets it to null,
     * and the static BillBoardHandler reads it.
     */
    private static ExpandableItemAdapter adapter;

    /**
     * Records each radio selection so setUpLongShort and onSaveInstanceState reuse it.
     */
    LongShortViewHolder.OnRadioSelected onRadioSelected = item -> preLongShortItemId = item.radioId;

    private static final String TAG_GLOBAL_MARKET_LIST = "tagGlobalMarketList";

    LinearLayout layoutBanner;

    /**
     * Optional. When set, the poll runnables skip their requests while it reports the parent as
     * hidden.
     */
    private ParentStatusListener parentStatusListener;

    public void setParentStatusListener(ParentStatusListener parentStatusListener) {
        this.parentStatusListener = parentStatusListener;
    }

    /**
     * On becoming visible, fetches the whole market again. On becoming hidden, cancels the running
     * update requests, drops every pending main-stream message and runnable, and clears the
     * main-stream adapter. Main-stream polling therefore restarts only when the next market
     * response reaches addMainStream.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestMarket();

        } else {
            if(mainStreamSyncRequest!=null){
                mainStreamSyncRequest.cancelRequest();
            }
            if(updateRequest!=null){
                updateRequest.cancelRequest();
            }
            // onDestroy sets the handler to null, and this method can still be called after that.
            if(mHandler == null) {
                return;
            }
            mHandler.removeCallbacksAndMessages(null);
            // With the adapter null, the next addMainStream creates a new adapter and sets it on
            // the grid.
            mainStreamFAdapter = null;
        }
    }

    private List<HotConceptList> hotConceptLists = new ArrayList<>();
    private List<RecommendList> recommendLists = new ArrayList<>();
    private List<AnnouncementList> announcementLists = new ArrayList<>();
    private ArrayList<MainStreamList> mainStreamLists = new ArrayList<>();
    private MarqueeViewAdapter marqueeViewAdapter;
    /**
     * Both handlers use the looper of the thread that creates the fragment and hold only a weak
     * reference to it.
     */
    private MainStreamHandler mHandler = new MainStreamHandler(this);
    private BillBoardHandler mBillHandler = new BillBoardHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_market, null);
        // Fills the view fields through MarketFragment$$ViewBinder. Every view field used below is
        // null before this call and again after onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    int spareCounter = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            preLongShortItemId = savedInstanceState.getInt(TAG_LONG_SHORT_RADIO_ID);
        }
        // Each cached section is a SoftReference that may already have been cleared, so get() can
        // return null. That leaves the field null, and initView then hides the section.
        if (getActivity() instanceof LocalData) {
            LocalData localData = (LocalData) getActivity();
            if (localData.getLocalData(getLocalKey(TAG_GLOBAL_INFO)) != null) {
                globalInfo = (GlobalInfo) localData.getLocalData(getLocalKey(TAG_GLOBAL_INFO)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_MAIN_STREAM)) != null) {
                mainStream = (MainStream) localData.getLocalData(getLocalKey(TAG_MAIN_STREAM)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_PRICE_DISTRIBUTED)) != null) {
                priceChangeDistributed = (PriceChangeDistributed) localData.getLocalData(getLocalKey(TAG_PRICE_DISTRIBUTED)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_RECOMMEND)) != null) {
                recommend = (Recommend) localData.getLocalData(getLocalKey(TAG_RECOMMEND)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_ANNOUNCEMENT)) != null) {
                announcement = (Announcement) localData.getLocalData(getLocalKey(TAG_ANNOUNCEMENT)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_HOTCONCEPT)) != null) {
                hotConcept = (HotConcept) localData.getLocalData(getLocalKey(TAG_HOTCONCEPT)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_GLOBAL_MARKET_LIST)) != null) {
                globalMarketList = (ArrayList<BillBoardL0List>) localData.getLocalData(getLocalKey(TAG_GLOBAL_MARKET_LIST)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_BANNBER)) != null) {
                adBannerList = (AdBannerList) localData.getLocalData(getLocalKey(TAG_BANNBER)).get();
            }
            if (localData.getLocalData(getLocalKey(TAG_LONG_SHORT)) != null) {
                longVsShort = (LongVsShort) localData.getLocalData(getLocalKey(TAG_LONG_SHORT)).get();
            }

        }
        // Must run after the cache is read, since it hides every section whose value is still
        // null.
        initView();
        // The spinner shows only when no cached bill-board list exists.
        layoutRefresh.setRefreshing(globalMarketList == null);
        more = getActivity().getResources().getString(R.string.more);
        // Draws the cached data at once; requestMarket replaces it when the response arrives.
        setRequestData();
        requestMarket();
        // Pull-to-refresh reloads the whole market.
        layoutRefresh.setOnRefreshListener(() -> {
            requestMarket();
        });
    }

    @Override
    public void refresh() {
        // layoutRefresh is null once the views are unbound, so nothing runs then.
        if (layoutRefresh == null) {
            return;
        }
        layoutRefresh.setRefreshing(true);
        requestMarket();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (viewPercent != null) {
            viewPercent.refresh();
        }

    }

    /**
     * The radio id goes into the bundle even without an activity. Each non-null section goes into
     * LocalData under the same key that onActivityCreated reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LocalData localData = (LocalData) getActivity();
        outState.putInt(TAG_LONG_SHORT_RADIO_ID, preLongShortItemId);
        if (localData == null) {
            return;
        }
        if (globalInfo != null) {
            localData.saveToLocal(getLocalKey(TAG_GLOBAL_INFO), new SoftReference(globalInfo));
        }
        if (mainStream != null) {
            localData.saveToLocal(getLocalKey(TAG_MAIN_STREAM), new SoftReference(mainStream));
        }
        if (priceChangeDistributed != null) {
            localData.saveToLocal(getLocalKey(TAG_PRICE_DISTRIBUTED), new SoftReference(priceChangeDistributed));
        }
        if (recommend != null) {
            localData.saveToLocal(getLocalKey(TAG_RECOMMEND), new SoftReference(recommend));
        }
        if (announcement != null) {
            localData.saveToLocal(getLocalKey(TAG_ANNOUNCEMENT), new SoftReference(announcement));
        }
        if (hotConcept != null) {
            localData.saveToLocal(getLocalKey(TAG_HOTCONCEPT), new SoftReference(hotConcept));
        }
        if (globalMarketList != null) {
            localData.saveToLocal(getLocalKey(TAG_GLOBAL_MARKET_LIST), new SoftReference(globalMarketList));
        }
        if (adBannerList != null) {
            localData.saveToLocal(getLocalKey(TAG_BANNBER), new SoftReference(adBannerList));
        }
        if (longVsShort != null) {
            localData.saveToLocal(getLocalKey(TAG_LONG_SHORT), new SoftReference(longVsShort));
        }
    }

    /**
     * For example, "tagBanner" becomes "MarketFragment_tagBanner"; a subclass would get its own
     * simple name as the prefix.
     */
    private String getLocalKey(String name) {
        return this.getClass().getSimpleName() + "_" + name;
    }

    /**
     * more is set before addHotConcept, addAnnouncement and addBillBoard read it. Each add method
     * returns without change when its data is null or empty, so a section already shown keeps its
     * old content. setUpBanner and setUpLongShort instead hide their sections in that case.
     */
    private void setRequestData() {
        if (globalMarket != null) {
            more = globalMarket.moreText;
        }
        addGlobalInfo(globalInfo);
        addMainStream(mainStream);
        addPriceChangeDistributed(priceChangeDistributed);
        addRecommend(recommend);
        addAnnouncement(announcement);
        addHotConcept(hotConcept);
        addBillBoard();

        setUpBanner();
        setUpLongShort();
    }

    private GlobalMarketRequest marketSyncRequest;

    private void requestMarket() {
        // Each call builds a new request and overwrites this field, so whenDestroy cancels only
        // the latest one.
        marketSyncRequest = new GlobalMarketRequest(new DataCallback<Result<GlobalMarket>>() {
            @Override
            public void onSuccess(Result<GlobalMarket> result) {
                // A null refresh layout means the views are unbound, so the response is dropped.
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner stops before the success check, so it also stops for failed results.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                // Every section field is replaced from this one response, including parts the
                // response leaves null.
                globalMarket = result.data;
                globalInfo = globalMarket.globalInfo;
                mainStream = globalMarket.mainStream;
                priceChangeDistributed = globalMarket.priceChangeDistributed;
                recommend = globalMarket.recommend;
                announcement = globalMarket.announcement;
                hotConcept = globalMarket.hotConcept;
                globalMarketList = (ArrayList<BillBoardL0List>) globalMarket.list;
                adBannerList = globalMarket.adBannerList;
                longVsShort = globalMarket.longVsShort;
                setRequestData();
            }

            @Override
            public void onError(int errorCode, String errorString) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // Shows the server's error text as a toast.
                ToastUtils.makeToast(errorString);
            }
        });
        marketSyncRequest.doRequest(null);
    }

    private MainStreamSyncRequest mainStreamSyncRequest;

    /**
     * Works only after a main-stream list has been loaded, because new prices are matched onto
     * mainStreamLists. The request asks for just the four sections named in setParams.
     */
    private void requestUpdate(boolean isCoin) {
        //update main stream price
        if (mainStreamLists != null && mainStreamLists.size() > 0) {
            mainStreamSyncRequest = new MainStreamSyncRequest(new DataCallback<Result<GlobalMarket>>() {
                @Override
                public void onSuccess(Result<GlobalMarket> result) {
                    if (!result.isSuccess(true)) {
                        return;
                    }
                    if (layoutRefresh == null) {
                        return;
                    }
                    if (result.data == null) {
                        return;
                    }

                    // 刷新全球市场主流币种里面的数据
                    if (result.data.mainStream != null && result.data.mainStream.list != null
                            && result.data.mainStream.list.size() > 0) {
                        List<Coin> listNew = new ArrayList<>();
                        ArrayList<MainStreamList> list = (ArrayList<MainStreamList>) result.data.mainStream.list;
                        // Matches each held entry to a received one by equals, copies the new
                        // values into the held entry, and removes the match from the received list
                        // so later entries scan fewer items. The break right after remove is
                        // required, since continuing a for-each over a list just modified would
                        // throw ConcurrentModificationException.
                        for (MainStreamList heldItem : mainStreamLists) {
                            for (MainStreamList receivedItem : list) {
                                if (receivedItem.equals(heldItem)) {
                                    heldItem.updateCoin(receivedItem);
                                    if (list.size() > 0) {
                                        list.remove(receivedItem);
                                    }
                                    break;
                                }
                            }
                        }
                        // Passes the updated list to MainStreamHandler, which hands it to the
                        // main-stream adapter on the handler's thread.
                        if (mainStreamLists != null && mainStreamLists.size() > 0) {
                            Message message = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("main_stream", mainStreamLists);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }
                    }

                    if (result.data.globalInfo != null
                            && result.data.globalInfo.list != null
                            && result.data.globalInfo.list.size() > 0) {
                        // Only the value texts change here; titles, logos and click targets stay
                        // as addGlobalInfo set them.
                        setGlobalInfoValue(result.data.globalInfo);
                    }

                    // 刷新多空
                    longVsShort = result.data.longVsShort;
                    setUpLongShort();

                    if (result.data.priceChangeDistributed != null) {
                        setPriceChange(result.data.priceChangeDistributed);
                    }

                    // Removes the pending poll so only one chain continues after this response.
                    mHandler.removeCallbacks(mainStrRunable);
                    // One second later, every entry's last_change is set to 0 and the list is sent
                    // again. bindView then uses the text_title colour for the price, since it uses
                    // the change colour only while last_change is non-zero.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mainStreamLists.size(); i++) {
                                if (mainStreamLists.get(i) != null) {
                                    mainStreamLists.get(i).last_change = 0;
                                }
                            }
                            if (mainStreamLists != null && mainStreamLists.size() > 0) {
                                Message message = Message.obtain();
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("main_stream", mainStreamLists);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                        }
                    }, 1000);

                    // The next poll runs five seconds after this response.
                    mHandler.postDelayed(mainStrRunable, 5000);

                }

                @Override
                public void onError(int errorCode, String errorString) {
                    if (layoutRefresh == null) {
                        return;
                    }
                    layoutRefresh.setRefreshing(false);
                }
            });
            mainStreamSyncRequest.setParams("global_info,price_change_distributed,main_stream,long_vs_short");
            mainStreamSyncRequest.doRequest(null);
        }
    }


    /**
     * Reuses the view holder kept in the container's tag when there is one. The saved radio id is
     * passed so the previous selection shows again.
     */
    private void setUpLongShort() {
        if (longVsShort == null) {
            layoutLongShort.setVisibility(View.GONE);
            return;
        }
        layoutLongShort.setVisibility(View.VISIBLE);
        if (layoutLongShort.getTag() != null) {
            viewHolder = (LongShortViewHolder) layoutLongShort.getTag();
        } else {
            viewHolder = new LongShortViewHolder(layoutLongShort, onRadioSelected);
        }
        viewHolder.setUpViews(longVsShort, preLongShortItemId);
    }

    /**
     * Hidden when there are no banners; otherwise a new BannerHolder fills the container on every
     * call.
     */
    private void setUpBanner() {
        if (adBannerList == null || adBannerList.bannerList == null || adBannerList.bannerList.size() == 0) {
            layoutBanner.setVisibility(View.GONE);
            return;
        }
        layoutBanner.setVisibility(View.VISIBLE);
        new BannerHolder(layoutBanner, false).setUpBanner(adBannerList.bannerList);
    }


    /**
     * Rebuilds the bill-board tree: one Level0Item per group with a Level1Item per coin. It then
     * expands groups flagged open and starts the bill-board poll. With no groups it returns before
     * touching res, so the previous content stays.
     */
    private void addBillBoard() {

        if (globalMarketList == null || globalMarketList.size() <= 0) {
            return;
        }

        res.clear();
        expandId.clear();

        layoutBillBoard.setVisibility(View.VISIBLE);
        // The list never scrolls by itself; its rows move with the enclosing nested scroll view.
        mRvBillBoard.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        for (int i = 0; i < globalMarketList.size(); i++) {
            // A null group ends the method here, before the adapter is set or notified and before
            // the poll is started.
            if (globalMarketList.get(i) == null) {
                return;
            }


            if (!Utils.isEmpty(globalMarketList.get(i).openFlag) && OPEN.equals(globalMarketList.get(i).openFlag)) {
                expandId.add(i);
            }

            final Level0Item item = new Level0Item(i, globalMarketList, more);

            // A group with no coins ends the loop, so it and every later group are left out of
            // res.
            if (globalMarketList.get(i).list == null || globalMarketList.get(i).list.size() <= 0) {
                break;
            }
            for (int j = 0; j < globalMarketList.get(i).list.size(); j++) {
                item.addSubItem(new Level1Item(i, j, globalMarketList));
            }

            res.add(item);
        }
        // The adapter is created once over the same res object, so later rebuilds only need a
        // notify.
        if (adapter == null) {
            adapter = new ExpandableItemAdapter(getActivity(), res, this);
            mRvBillBoard.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (expandId == null && expandId.size() <= 0) {
            return;
        }
        for (int i = 0; i < expandId.size(); i++) {
            adapter.expand(expandId.get(i));
        }

        // Starts the bill-board poll five seconds from now.
        mBillHandler.postDelayed(BillBoardRunable,5000);
    }

    /**
     * Collects coins from the groups typed change_up and change_down, requests their latest
     * values, and merges them into the same item objects the bill-board adapter shows. A null
     * group, an empty group or a null coin ends the method before any request is sent.
     */
    public void updataChangeUpAndDownPrice() {

        if (globalMarketList == null || globalMarketList.size() <= 0) {
            return;
        }
        //更新涨幅榜，跌幅榜
        coinList.clear();
        for (int i = 0; i < globalMarketList.size(); i++) {

            if (globalMarketList.get(i) == null) {
                return;
            }

            if (globalMarketList.get(i).list == null || globalMarketList.get(i).list.size() <= 0) {
                return;
            }
            if ("change_up".equals(globalMarketList.get(i).type)) {
                upList = globalMarketList.get(i).list;
                for (int j = 0; j < upList.size(); j++) {
                    if (upList.get(j) == null) {
                        return;
                    }
                    Coin coin = new Coin();
                    coin.symbol = upList.get(j).symbol;
                    coin.name = upList.get(j).name;
                    coin.market_id = upList.get(j).marketId + "";
                    coin.anchor = upList.get(j).anchor;
                    coinList.add(coin);
                }
            }
            if ("change_down".equals(globalMarketList.get(i).type)) {
                downList = globalMarketList.get(i).list;
                for (int j = 0; j < downList.size(); j++) {
                    if (downList.get(j) == null) {
                        return;
                    }
                    Coin coin = new Coin();
                    coin.symbol = downList.get(j).symbol;
                    coin.name = downList.get(j).name;
                    coin.market_id = downList.get(j).marketId + "";
                    coin.anchor = downList.get(j).anchor;
                    coinList.add(coin);
                }
            }
        }

        updateRequest = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                // Results are ignored when no coins were sent or when whenDestroy has already
                // cleared the adapter.
                if (coinList.size() <= 0 || adapter == null) {
                    return;
                }

                ArrayList<Coin> list = result.data;
                if (result.data == null || result.data.size() <= 0) {
                    return;
                }
                // Same match-and-remove merge as for the main stream. The break after remove
                // avoids ConcurrentModificationException, and a coin matched in the rise list is
                // no longer offered to the fall list.
                for (BillBoardL1List upItem : upList) {
                    for (Coin coin : list) {
                        if (coin.equals(upItem)) {
                            upItem.updateCoin(coin);
                            if (list.size() > 0) {
                                list.remove(coin);
                            }
                            break;
                        }
                    }
                }
                for (BillBoardL1List downItem : downList) {
                    for (Coin coin : list) {
                        if (coin.equals(downItem)) {
                            downItem.updateCoin(coin);
                            if (list.size() > 0) {
                                list.remove(coin);
                            }
                            break;
                        }
                    }
                }

                // With change animations off and a zero change duration, notifyDataSetChanged
                // redraws rows without an item animation on each poll.
                if (mRvBillBoard != null) {
                    ((SimpleItemAnimator) mRvBillBoard.getItemAnimator()).setSupportsChangeAnimations(false);
                    mRvBillBoard.getItemAnimator().setChangeDuration(0);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The handler is null after onDestroy.
                if (mBillHandler != null) {
                    mBillHandler.removeCallbacks(BillBoardRunable);
                    // One second later, sets last_change to 0 on every bill-board coin and redraws
                    // the list.
                    mBillHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (globalMarketList != null && globalMarketList.size() > 0) {
                                for (int i = 0; i < globalMarketList.size(); i++) {
                                    if (globalMarketList.get(i) != null && globalMarketList.get(i).list != null && globalMarketList.get(i).list.size() > 0) {
                                        for (int j = 0; j < globalMarketList.get(i).list.size(); j++) {
                                            if (globalMarketList.get(i).list.get(j) != null) {
                                                globalMarketList.get(i).list.get(j).last_change = 0;
                                            }
                                        }
                                    }
                                }
                            }
                            if (mRvBillBoard != null) {
                                ((SimpleItemAnimator) mRvBillBoard.getItemAnimator()).setSupportsChangeAnimations(false);
                                mRvBillBoard.getItemAnimator().setChangeDuration(0);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, 1000);

                    // Next bill-board poll in five seconds.
                    mBillHandler.postDelayed(BillBoardRunable,5000);
                }
            }

            @Override
            public void onError(int errorCode, String errorString) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        updateRequest.setParams(coinList);
        updateRequest.doRequest(null);


    }

    /**
     * Shows the hot concept grid in three columns. The header row opens the section link. Each
     * cell opens its own link titled "name,desc", so name "A" with desc "B" gives "A,B". An empty
     * link does nothing.
     */
    private void addHotConcept(final HotConcept hotConcept) {
        if (hotConcept == null) {
            return;
        }
        if (hotConcept.list == null || hotConcept.list.size() <= 0) {
            return;
        }
        layoutHotConcept.setVisibility(View.VISIBLE);
        mTvMorehotConcept.setText(more);
        hotConceptLists = hotConcept.list;

        if (!Utils.isEmpty(hotConcept.title)) {
            mTvHotPlate.setText(hotConcept.title);
        }

        mRlHotPlate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!Utils.isEmpty(hotConcept.link))
                    SchemaUtils.processSchemaMsg(getActivity(), hotConcept.link, getResources().getString(R.string.plate));
            }
        });

        // A new adapter is made on every call; its cells are filled by bindView for
        // HotGroupFinalAdapter.
        HotGroupFinalAdapter<HotConceptList> adapter = new HotGroupFinalAdapter<>(hotConceptLists, R.layout.layout_main_stream, this);
        mGvHotPlate.setAdapter(adapter);
        mGvHotPlate.setNumColumns(3);
        mGvHotPlate.setOnItemClickListener(new DebouncingOnItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (hotConceptLists.get(position) != null) {
                    if (!Utils.isEmpty(hotConceptLists.get(position).link))
                        SchemaUtils.processSchemaMsg(getActivity(), hotConceptLists.get(position).link,
                                hotConceptLists.get(position).name + "," + hotConceptLists.get(position).desc);
                }
            }
        });
    }

    /**
     * Hides each section whose data, cached or not, is absent; the add methods make them visible
     * again.
     */
    private void initView() {
        if (globalInfo == null) {
            layoutGlobalInfo.setVisibility(View.GONE);
        }
        if (recommend == null) {
            layoutRecommend.setVisibility(View.GONE);
        }
        if (announcement == null) {
            layoutAnnouncement.setVisibility(View.GONE);
        }
        if (priceChangeDistributed == null) {
            layoutPriceChangeDistributed.setVisibility(View.GONE);
        }
        if (hotConcept == null) {
            layoutHotConcept.setVisibility(View.GONE);
        }
        if (mainStream == null) {
            layoutMainStream.setVisibility(View.GONE);
        }
        if (globalMarketList == null || globalMarketList.size() <= 0) {
            layoutBillBoard.setVisibility(View.GONE);
        }
        if (adBannerList == null || adBannerList.bannerList == null || adBannerList.bannerList.size() == 0) {
            layoutBanner.setVisibility(View.GONE);
        }

        mnScrollView.smoothScrollTo(0, 20);
        mRvBillBoard.setFocusable(false);
    }

    LinearLayout layoutRecommend;

    /**
     * Three-column grid. A cell with a link opens it, titled with webTitle when present and with
     * title otherwise.
     */
    private void addRecommend(Recommend recommend) {
        if (recommend == null) {
            return;
        }
        if (recommend.list == null || recommend.list.size() <= 0) {
            return;
        }
        layoutRecommend.setVisibility(View.VISIBLE);
        recommendLists.clear();
        recommendLists = recommend.list;
        RecommendFinalAdapter<RecommendList> adapter = new RecommendFinalAdapter<>(recommendLists, R.layout.layout_recommend, this);
        mGvRecommend.setAdapter(adapter);
        mGvRecommend.setNumColumns(3);
        mGvRecommend.setOnItemClickListener(new DebouncingOnItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (recommendLists.get(position) != null) {
                    String title = "";
                    if (!Utils.isEmpty(recommendLists.get(position).link)) {
                        if (Utils.isEmpty(recommendLists.get(position).webTitle)) {
                            title = recommendLists.get(position).title;
                        } else {
                            title = recommendLists.get(position).webTitle;
                        }
                        SchemaUtils.processSchemaMsg(getActivity(), recommendLists.get(position).link, title);
                    }

                }
            }
        });

    }

    private void addAnnouncement(Announcement announcement) {
        if (announcement == null) {
            return;
        }
        if (announcement.list == null || announcement.list.size() <= 0) {
            return;
        }
        layoutAnnouncement.setVisibility(View.VISIBLE);
        mTvMoreAunnouncement.setText(more);
        announcementLists.clear();
        announcementLists = announcement.list;

        // The marquee adapter is created once; later calls pass new data through setData.
        if (marqueeViewAdapter == null) {
            marqueeViewAdapter = new MarqueeViewAdapter(announcementLists, getActivity());
            marqueeView.setAdapter(marqueeViewAdapter);
        }

        marqueeViewAdapter.setData(announcementLists);

        rlAnnouncement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the link and title of the announcement passed to this call.
                SchemaUtils.processSchemaMsg(getActivity(), announcement.link, announcement.title);
            }
        });
    }


    TextView mTvHotPlate;
    RelativeLayout mRlHotPlate;
    MyGridView mGvHotPlate;

    MarketViewPercent viewPercent;

    LinearLayout layoutPriceChangeDistributed;

    /**
     * Shows the section and replaces its title when one is given; setPriceChange then fills the
     * counts.
     */
    private void addPriceChangeDistributed(PriceChangeDistributed priceChange) {
        if (priceChange == null) {
            return;
        }
        layoutPriceChangeDistributed.setVisibility(View.VISIBLE);
        if (!Utils.isEmpty(priceChange.title)) {
            mTvPcd.setText(priceChange.title);
        }

        setPriceChange(priceChange);

    }

    private void setPriceChange(PriceChangeDistributed priceChange) {
        if (priceChange == null) {
            return;
        }

        // Rise and drop counts are wrapped in font tags using the colours Coin gives for +1.0 and
        // -1.0. For example, with upCnt 12 the rise text reads the gainers label, a colon, and 12
        // in the positive colour.
        mTvRise.setText(Html.fromHtml(priceChange.gainersText + ": <font color="
                + Coin.getPercentColorStr(1.0) + ">" + priceChange.upCnt + "</font>"));
        mTvDrop.setText(Html.fromHtml(priceChange.losersText + ": <font color="
                + Coin.getPercentColorStr(-1.0) + ">" + priceChange.downCnt + "</font>"));
        // viewPercent gets its data from a layout listener that waits for a non-zero width and
        // then removes itself. Each call to this method adds one such listener.
        viewPercent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPercent == null) {
                    return;
                }
                if (viewPercent.getWidth() > 0) {
                    viewPercent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    viewPercent.setUpData(priceChange.upCnt, priceChange.downCnt, priceChange.flatCnt);
                }
            }
        });
    }

    /**
     * Entry 0 of the list fills the market value block and entry 1 the premium rate block. If
     * either is null the section is left unchanged.
     */
    private void addGlobalInfo(final GlobalInfo globalInfo) {
        if (globalInfo == null) {
            return;
        }
        if (globalInfo.list == null || globalInfo.list.size() <= 0) {
            return;
        }
        if (globalInfo.list.get(0) == null || globalInfo.list.get(1) == null) {
            return;
        }
        layoutGlobalInfo.setVisibility(View.VISIBLE);
        if (mIvEncrypteCurrency != null && !Utils.isEmpty(globalInfo.list.get(0).logo)) {
            ImageUtils.getInstance().displayImage(mIvEncrypteCurrency, globalInfo.list.get(0).logo, 2);
        }
        if (mIvPremiumRate != null && !Utils.isEmpty(globalInfo.list.get(1).logo)) {
            ImageUtils.getInstance().displayImage(mIvPremiumRate, globalInfo.list.get(1).logo, 2);
        }
        if (!Utils.isEmpty(globalInfo.list.get(0).title)) {
            mTvMarketValueHint.setText(globalInfo.list.get(0).title);
        }

        if (!Utils.isEmpty(globalInfo.list.get(1).title)) {
            mTvPremiumRateHint.setText(globalInfo.list.get(1).title);
        }

        setGlobalInfoValue(globalInfo);

        // Tapping the market value block opens entry 0's link when it is not empty.
        layoutGlobal.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                if (!Utils.isEmpty(globalInfo.list.get(0).link))
                    SchemaUtils.processSchemaMsg(getActivity(), globalInfo.list.get(0).link, globalInfo.list.get(0).webTitle);
            }
        });

        mllPremiumRate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!Utils.isEmpty(globalInfo.list.get(1).link))
                    SchemaUtils.processSchemaMsg(getActivity(), globalInfo.list.get(1).link, globalInfo.list.get(1).webTitle);
            }
        });

    }

    /**
     * Callers check the list first. Non-negative values get a "+" prefix and negatives keep their
     * own minus sign, so 3.1 shows "+3.1%" and -2.4 shows "-2.4%". The text size is fixed at 13 sp
     * after every update.
     */
    private void setGlobalInfoValue(GlobalInfo globalInfo) {

        if (globalInfo.list.get(0) == null || globalInfo.list.get(1) == null) {
            return;
        } else {
            if (globalInfo.list.get(0).percentChangeDisplay >= 0) {
                mAutoTvMarketValue.setText(Html.fromHtml(globalInfo.list.get(0).marketCapDisplay + " <font color="
                        + Coin.getPercentColor(globalInfo.list.get(0).percentChangeDisplay) + ">"
                        + "+" + globalInfo.list.get(0).percentChangeDisplay + "%</font>"));

            } else {
                mAutoTvMarketValue.setText(Html.fromHtml(globalInfo.list.get(0).marketCapDisplay + " <font color="
                        + Coin.getPercentColor(globalInfo.list.get(0).percentChangeDisplay) + ">"
                        + globalInfo.list.get(0).percentChangeDisplay + "%</font>"));
            }
            mAutoTvMarketValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);

            if (globalInfo.list.get(1).avgPremium >= 0) {
                mAutoTvPremiumRagteValue.setText(Html.fromHtml(globalInfo.list.get(1).symbol + " <font color="
                        + Coin.getPercentColor(globalInfo.list.get(1).avgPremium) + ">"
                        + "+" + globalInfo.list.get(1).avgPremium + "%</font>"));

            } else {
                mAutoTvPremiumRagteValue.setText(Html.fromHtml(globalInfo.list.get(1).symbol + " <font color="
                        + Coin.getPercentColor(globalInfo.list.get(1).avgPremium) + ">"
                        + globalInfo.list.get(1).avgPremium + "%</font>"));
            }
            mAutoTvPremiumRagteValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        }
    }

    LinearLayout layoutMainStream;

    /**
     * Static and shared across instances. setUserVisibleHint(false) and whenDestroy set it to
     * null, and MainStreamHandler reads it.
     */
    private static MainStreamFinalAdapter mainStreamFAdapter;

    private void addMainStream(MainStream mainStream) {
        if (mainStream == null) {
            return;
        }
        if (mainStream.list == null || mainStream.list.size() <= 0) {
            return;
        }
        layoutMainStream.setVisibility(View.VISIBLE);

        // mainStreamLists now refers to this response's list, and requestUpdate merges later
        // prices into it.
        mainStreamLists = (ArrayList<MainStreamList>) mainStream.list;
        if (mainStreamFAdapter == null) {
            mainStreamFAdapter = new MainStreamFinalAdapter<>(mainStreamLists, R.layout.layout_main_stream, this);
            mGvMainStream.setAdapter(mainStreamFAdapter);
        } else {
            if (mainStreamLists != null && mainStreamLists.size() > 0) {
                mainStreamFAdapter.notifyDataSetChanged();
            }
        }

        mGvMainStream.setNumColumns(3);
        mGvMainStream.setOnItemClickListener(new DebouncingOnItemClickListener() {
            @Override
            public void doItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens coin detail with the entry's com id, its market id as a string, and its
                // symbol.
                if (mainStreamLists.get(position) == null) {
                    return;
                }
                CoinDetailActivity.toDetail(getActivity(), mainStreamLists.get(position).comId,
                        mainStreamLists.get(position).marketId + "",
                        mainStreamLists.get(position).symbol);
            }
        });

        // Removing first keeps a single poll chain when markets load repeatedly.
        mHandler.removeCallbacks(mainStrRunable);
        mHandler.postDelayed(mainStrRunable, 5000);
    }

    public void setCurrentItem(CoinGroup currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Cancels the market and bill-board requests and ends the long/short holder. It then drops
     * every pending message and runnable on both handlers and clears both static adapters, so the
     * next fragment builds its own.
     */
    @Override
    public void whenDestroy() {
        if (marketSyncRequest != null) {
            marketSyncRequest.cancelRequest();
        }
        if (updateRequest != null) {
            updateRequest.cancelRequest();
        }
        if (viewHolder != null) {
            viewHolder.onDestroy();
        }
        mHandler.removeCallbacksAndMessages(null);
        mBillHandler.removeCallbacksAndMessages(null);
        mainStreamFAdapter = null;
        adapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the layoutRefresh and viewPercent null
        // checks rely on.
        ButterKnife.unbind(this);
    }

    /**
     * Fills one main-stream cell. A rate setting of 0 picks percentChangeUtc8 and any other value
     * picks percentChangeDisplay; non-negative values get a "+". The price uses text_title while
     * last_change is 0 and the change colour otherwise. The USD hint is hidden when the USD
     * currency setting is on.
     */
    @Override
    public void bindView(MainStreamFinalAdapter.FinalViewHolder viewHolder, Object obj) {
        if (obj == null) {
            return;
        }
        MainStreamList mainStream = (MainStreamList) obj;
        ImageView imageView = viewHolder.getImageView(R.id.img_change);
        Drawable drawable = mainStream.getLastChangeDrawable();
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        AutofitTextView autofitTextView = viewHolder.getAutoTextView(R.id.autotv_main_stream);
        if (SettingInstance.getRateSetting() == 0) {
            if (mainStream.percentChangeUtc8 >= 0) {

                autofitTextView.setText(Html.fromHtml(mainStream.symbol + " <font color="
                        + Coin.getPercentColorStr(mainStream.percentChangeUtc8) + ">"
                        + "+" + mainStream.percentChangeUtc8 + "%</font>"));

            } else {

                autofitTextView.setText(Html.fromHtml(mainStream.symbol + " <font color="
                        + Coin.getPercentColorStr(mainStream.percentChangeUtc8) + ">"
                        + mainStream.percentChangeUtc8 + "%</font>"));
            }
        } else {
            if (mainStream.percentChangeDisplay >= 0) {
                autofitTextView.setText(Html.fromHtml(mainStream.symbol + " <font color="
                        + Coin.getPercentColorStr(mainStream.percentChangeDisplay) + ">"
                        + "+" + mainStream.percentChangeDisplay + "%</font>"));
            } else {
                autofitTextView.setText(Html.fromHtml(mainStream.symbol + " <font color="
                        + Coin.getPercentColorStr(mainStream.percentChangeDisplay) + ">"
                        + mainStream.percentChangeDisplay + "%</font>"));
            }
        }

        autofitTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);

        AutofitTextView autoTvMarketValue = viewHolder.getAutoTextView(R.id.autotv_main_stream_value);
        autoTvMarketValue.setText(mainStream.priceDisplay);
        autoTvMarketValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        autoTvMarketValue.setGravity(4);
        // Width 0 with weight 1 lets the price fill the remaining width of its row.
        autoTvMarketValue.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mainStream.last_change == 0) {
            autoTvMarketValue.setTextColor(getResources().getColor(R.color.text_title));
        } else {
            autoTvMarketValue.setTextColor(Coin.getPercentColor(mainStream.last_change));
        }


        TextView tvHint = viewHolder.getTextView(R.id.tv_market_value_hint);
        tvHint.setText(mainStream.priceUsdDisplay);

        if (SettingInstance.isCurrencyUsd()) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindView(RecommendFinalAdapter.FinalViewHolder viewHolder, Object obj) {
        if (obj == null) {
            return;
        }
        RecommendList recommendList = (RecommendList) obj;

        viewHolder.getCompatTextView(R.id.autotv_recommend).setText(recommendList.title);
    }

    /**
     * Fills one hot concept cell: the name, a signed percent coloured by its sign, and the coin
     * count followed by the coin_count string.
     */
    @Override
    public void bindView(HotGroupFinalAdapter.FinalViewHolder holder, Object object) {
        if (object == null) {
            return;
        }
        HotConceptList hot = (HotConceptList) object;

        AutofitTextView autofitTextView = holder.getAutoTextView(R.id.autotv_main_stream);
        autofitTextView.setText(hot.name);


        TextView tvMarketValue = holder.getTextView(R.id.autotv_main_stream_value);

        if (hot.percentChagneDisplay >= 0) {
            tvMarketValue.setText("+" + hot.percentChagneDisplay + "%");
        } else {
            tvMarketValue.setText(hot.percentChagneDisplay + "%");
        }
        tvMarketValue.setTextColor(Coin.getPercentColor(hot.percentChagneDisplay));
        TextView tvHint = holder.getTextView(R.id.tv_market_value_hint);
        tvHint.setText(hot.currencyCnt + getResources().getString(R.string.coin_count));
    }

    private CoinUpdateRequest updateRequest;

    /**
     * Stops for good once the fragment is detached, because it returns without reposting. While
     * the fragment or its parent is paused, it skips the request but keeps rescheduling every 5
     * seconds.
     */
    private final Runnable mainStrRunable = new Runnable() {
        @Override
        public void run() {
            if (isDetached())
                return;
            if (!isPaused && !isParentPaused()) {
                requestUpdate(false);
            }
            mHandler.postDelayed(mainStrRunable, 5000);
        }
    };
    /**
     * Same loop as mainStrRunable, but for the bill-board coins.
     */
    private final Runnable BillBoardRunable = new Runnable() {
        @Override
        public void run() {
            if (isDetached())
                return;
            if (!isPaused && !isParentPaused()) {
                updataChangeUpAndDownPrice();
            }
            mBillHandler.postDelayed(BillBoardRunable, 5000);
        }
    };

    /**
     * Like refresh but without the spinner, and it also refreshes the long/short holder.
     */
    @Override
    public void forceRefreshUi() {
        requestMarket();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (viewPercent != null) {
            viewPercent.refresh();
        }
        if (viewHolder != null) {
            viewHolder.refresh();
        }
    }

    private boolean isParentPaused() {
        return parentStatusListener != null && parentStatusListener.isParentHidden();
    }

    /**
     * Set in onPause and cleared in onResume; the poll runnables read it.
     */
    private boolean isPaused;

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
    public void onExpand() {
    }

    @Override
    public void onCollapse() {
    }

    @Override
    public void onChangeComplete() {
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void autoRefresh(int lastPosition, int firstPosition) {
    }

    /**
     * Both handlers become null here, which is why other code checks them for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBillHandler != null) {
            mBillHandler.removeCallbacksAndMessages(null);
            mBillHandler = null;
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the fragment alive. On a
     * message, it notifies the static bill-board adapter while the fragment is still reachable.
     */
    private static class BillBoardHandler extends Handler {

        private final WeakReference<MarketFragment> frag;

        BillBoardHandler (MarketFragment fragment) {
            this.frag = new WeakReference<MarketFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketFragment fragment = frag.get();
            super.handleMessage(msg);
            if (fragment != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the list stored under "main_stream" and passes it to appendData when the list is
     * non-empty and the static adapter exists.
     */
    private static class MainStreamHandler extends Handler {

        private final WeakReference<MarketFragment> frag;

        MainStreamHandler(MarketFragment fragment) {
            this.frag = new WeakReference<MarketFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketFragment fragment = frag.get();
            super.handleMessage(msg);
            if (fragment != null) {
                ArrayList<MainStreamList> mainStreamListsH = msg.getData().getParcelableArrayList("main_stream");
                if (mainStreamFAdapter != null && mainStreamListsH != null && mainStreamListsH.size() > 0) {
                    mainStreamFAdapter.appendData(mainStreamListsH);
                }
            }
        }
    }
}
