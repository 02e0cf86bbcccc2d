/*
 * Shows a futures contract's price header, a collapsible two-column grid of extra fields and a
 * kline chart, and keeps them current. loadInfoData fetches a FuturesInfo and is called on create
 * when nothing was cached, on every resume, on socket reopen and every 5 seconds from the handler
 * loop while resumed. For contracts with isWs set, a full load also subscribes to socket pushes,
 * and eventCallBack overwrites price fields of the shared futuresInfo on the UI thread. Header
 * values are also sent to the host activity through OnFavorite. On save, futuresInfo is parked in
 * the activity's LocalData behind a SoftReference and is reused on recreate if it survived.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.socket.EventCallBack;
import com.welvivia.mytoken.base.socket.SocketClient;
import com.welvivia.mytoken.base.socket.SocketRequest;
import com.welvivia.mytoken.base.socket.SocketStatusListener;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.FutureMergeSize;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesDetailExtra;
import com.welvivia.mytoken.model.futures.FuturesInfo;
import com.welvivia.mytoken.proto.FutureAbove;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.quote.detail.kline.view.KlineMainView;
import com.welvivia.mytoken.tools.Umeng;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class FuturesKlineFragment extends BaseFragment implements SocketStatusListener {
    /**
     * Items per row in createExtra: an item whose index is a multiple of this starts a new row and
     * is followed by a divider.
     */
    private static final int COLUMN = 2;
    View viewSpace;
    TextView tvPrice;
    TextView tvPercent;
    TextView tvExtra;
    LinearLayout layoutExtra;
    ImageView imgShowHide;
    FrameLayout layoutShowHide;
    KlineMainView klineMainView;
    View viewBgSpace;
    /**
     * Whether the extra grid is expanded; toggled from ll and layoutShowHide and kept across
     * recreation through TAG_EXTRA_STATUS.
     */
    private boolean isExtraShow = false;
    /**
     * Lets only the first loadInfoData call hand the fragment and ids to klineMainView.
     */
    private boolean isFirst = true;

    private static final String TAG_DATA = "futuresKline";
    private static final String MARKET_NAME = "marketName";
    private static final String CONTRACT_TYPE = "contract_type";
    private static final String TAG_ID = "tagId";
    private static final String TAG_MARKET_ID = "market_id";
    private static final String TAG_EXTRA_STATUS = "extraStatus";

    private String futuresId;
    private int itemWidth;
    private int itemHeight;
    private FuturesInfo futuresInfo;
    private FuturesKlineRequest infoRequest;
    private boolean isZhCn;
    private String currency;
    private OnFavorite onFavorite;
    TextView marketName;
    TextView futureName;
    private FutureMergeSize size;
    /**
     * Message 1 reloads only while resumed, so a paused fragment keeps the loop alive without
     * fetching. Every message reposts timerRunnable, which gives a 5 second loop that ends only
     * when onDestroyView clears the handler's queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isResumed()) loadInfoData(true);
                    break;
                default:
                    break;
            }
            handler.postDelayed(timerRunnable, 5000);
        }
    };
    /**
     * Completes the loop: this runnable sends message 1, and handleMessage schedules this runnable
     * again.
     */
    private Runnable timerRunnable = () -> handler.sendEmptyMessage(1);
    LinearLayout ll;

    private String marketId;
    TextView tvMarkedPrice;

    /**
     * The tag id and market id stored here are read back in onActivityCreated; a saved tag id
     * takes precedence over the argument.
     */
    public static FuturesKlineFragment getFragment(String tagId, String marketId) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, tagId);
        bundle.putString(TAG_MARKET_ID, marketId);
        FuturesKlineFragment fragment = new FuturesKlineFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public interface OnFavorite {
        void onFavorite(boolean isFavorite, boolean isRemindFavorite, String symbol, String anchor);

        /**
         * marketName and contractName are null on refreshes where only price data changed.
         */
        void updateViews(String marketName, String contractName, SpannableString titlePrice, String percent, int percentColor,
                         String name);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a FuturesDetailActivity1, which
        // loadInfoData also relies on when it calls setUpTabs.
        onFavorite = (FuturesDetailActivity1) context;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_futures_kline, null);
        ButterKnife.bind(this, view);

        return view;
    }

    public FutureMergeSize getSize() {
        return size;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The SoftReference may have been cleared by the garbage collector, in which case
        // futuresInfo stays null and the else branch below fetches again.
        if (savedInstanceState != null) {
            futuresId = savedInstanceState.getString(TAG_ID);
            isExtraShow = savedInstanceState.getBoolean(TAG_EXTRA_STATUS);
            SoftReference<Object> softReference = ((LocalData) getActivity()).getLocalData(TAG_DATA);
            if (softReference != null && softReference.get() != null) {
                futuresInfo = (FuturesInfo) softReference.get();
            }
        }
        if (futuresId == null) futuresId = getArguments().getString(TAG_ID);
        marketId = getArguments().getString(TAG_MARKET_ID);
        ColorUtils.checkUserConfig();
        // A recovered futuresInfo rebuilds the grid without a request. onResume still runs
        // loadInfoData(false) afterwards, so the header is refreshed either way.
        if (futuresInfo != null) {
            setUpViews();
            if (klineMainView != null) {
                klineMainView.setTargetFragment(this);
                klineMainView.setFuturesId(futuresId, marketId);
            }
        } else {
            loadInfoData(false);
        }

        // Read only here, so a currency or language change reaches socket price updates only after
        // the fragment is recreated.
        currency = SettingHelper.getSelectCurrency().currency;
        isZhCn = SettingHelper.isZhCn();

        ll.setOnClickListener(view -> {
            isExtraShow = !isExtraShow;
            updateExtraStatus();
        });
        // Starts the 5 second refresh loop described at the handler.
        handler.postDelayed(timerRunnable, 5000);
    }

    /**
     * isFresh is true only for timer reloads. Such a reload, once a full load has filled
     * marketName, takes the short path in onSuccess. Each call creates a new request and replaces
     * infoRequest, which whenDestroy cancels.
     */
    private void loadInfoData(final boolean isFresh) {
        if (isFirst) {
            isFirst = false;
            if (klineMainView != null) {
                klineMainView.setTargetFragment(this);
                klineMainView.setFuturesId(futuresId, marketId);
            }
        }
        infoRequest = new FuturesKlineRequest(new DataCallback<Result<FuturesInfo>>() {
            @Override
            public void onSuccess(Result<FuturesInfo> result) {
                // A null marketName means ButterKnife.unbind has run, so there are no views to
                // update.
                if (isDetached() || marketName == null) {
                    return;
                }
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                futuresInfo = result.data;
                // On a timer refresh after the header is filled, an isWs contract gets its price
                // from the socket, so only the grid is rebuilt. Any other contract also updates
                // the price and notifies the activity with null names. Both paths return early,
                // which skips the mark price, tab rebuild and re-subscription below.
                if (isFresh && !TextUtils.isEmpty(marketName.getText().toString())) {
                    if (futuresInfo.isWs) {
                        setUpViews();
                    } else {
                        setPrice();
                        setUpViews();
                        onFavorite.updateViews(null, null, futuresInfo.getTitlePrice(), futuresInfo.getPercent(),
                                futuresInfo.getPercentColor(), futuresInfo.contract_name);
                    }
                    return;
                }
                // size is exposed through getSize and set only on full loads.
                size = futuresInfo.futureMergeSize;

                setPrice();
                // The mark price line becomes visible only when a value arrives and is never
                // hidden here. Because of this, eventCallBack updates it only when it is already
                // visible.
                if (!TextUtils.isEmpty(futuresInfo.markPrice)) {
                    tvMarkedPrice.setVisibility(View.VISIBLE);
                    tvMarkedPrice.setText(ResourceUtils.getResString(R.string.marked_price) + ": " + futuresInfo.markPrice);
                }
                setUpViews();
                marketName.setText(futuresInfo.exchangeName);
                futureName.setText(futuresInfo.contractType);
                onFavorite.updateViews(futuresInfo.exchangeName, futuresInfo.contractType, futuresInfo.getTitlePrice(),
                        futuresInfo.getPercent(), futuresInfo.getPercentColor(), futuresInfo.contract_name);
                onFavorite.onFavorite(futuresInfo.isFavorite, futuresInfo.isRemindFavorite, futuresInfo.symbol, futuresInfo.anchor);

                // 刷新Tab页
                ((FuturesDetailActivity1) getActivity()).setUpTabs();
                // Runs on every full load, including each resume. onPause removes the
                // subscription, so pause and resume pairs stay balanced.
                if (futuresInfo.isWs) {
                    SocketRequest.requestFutureAbove(marketId, futuresId, eventCallBack);
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (isDetached()) {
                    return;
                }
                ToastUtils.makeToast(msg);
            }
        });
        infoRequest.setParams(futuresId, marketId);
        infoRequest.doRequest(null);
    }


    /**
     * Returns quietly when the views are unbound, for example after an async callback lands late.
     */
    private void setPrice() {
        if (tvPrice == null) {
            return;
        }
        tvPrice.setText(futuresInfo.getSpannablePrice());
        tvPercent.setText(futuresInfo.getPercent());
        tvPercent.setTextColor(futuresInfo.getPercentColor());

        tvExtra.setText(futuresInfo.getSpannableIndexPrice());
    }

    /**
     * Rebuilds the grid from futuresInfo.extraList and reattaches the toggle listener on each
     * call.
     */
    private void setUpViews() {
        if (futuresInfo == null) return;
        createExtra(futuresInfo.extraList);
        layoutShowHide.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                isExtraShow = !isExtraShow;
                updateExtraStatus();
            }
        });
    }

    /**
     * Chooses the background for the current kline dark setting and has the chart recolor itself;
     * createExtra and onResume both call this.
     */
    public void checkColor() {
        boolean isDark = SettingHelper.isKlineDark();
        int titleColor = ResourceUtils.getColor(isDark ? R.color.kline_title_dark : R.color.kline_title);
        int bgColor = ResourceUtils.getColor(isDark ? R.color.kline_bg_dark : R.color.kline_bg);
        viewBgSpace.setBackgroundColor(bgColor);
        klineMainView.checkColor();
    }

    /**
     * Example with 5 extras: i=0 starts row 1 with an item and a divider, i=1 fills it; i=2 and
     * i=3 make row 2; i=4 starts row 3 alone with its divider. Item width is half the screen minus
     * both fab margins, then less margin_default_half, cached after the first call; a 1080 px
     * screen with 48 and 12 px dimens gives (1080 - 96) / 2 - 12 = 480.
     */
    private void createExtra(ArrayList<FuturesDetailExtra> extra) {
        // Clearing comes before the empty check, so an empty or null list leaves no stale items.
        if (layoutExtra != null) layoutExtra.removeAllViews();
        if (extra == null || extra.size() == 0) return;

        if (itemWidth == 0)
            itemWidth = (PhoneUtils.getPhoneWidth(getContext()) - ResourceUtils.getDimen(R.dimen.fab_margin) * 2) / 2 - ResourceUtils.getDimen(R.dimen.margin_default_half);
        if (itemHeight == 0) {
            itemHeight = ResourceUtils.getDimen(R.dimen.radio_size);
        }
        LinearLayout.LayoutParams layoutParamsItem = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        LinearLayout.LayoutParams layoutParamsRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = null;
        for (int i = 0, size = extra.size(); i < size; i++) {
            if (i % COLUMN == 0) {

                // Returns mid-build when detached, skipping updateExtraStatus and checkColor
                // below.
                if (getContext() == null) return;
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                layoutExtra.addView(linearLayout, layoutParamsRow);
            }
            FuturesDetailExtra extraInfo = extra.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_futures_extra, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvValue = view.findViewById(R.id.tvValue);
            tvTitle.setText(extraInfo.title);
            tvValue.setText(extraInfo.value);
            linearLayout.addView(view, layoutParamsItem);
            if (i % COLUMN == 0) {
                View dividerView = getLayoutInflater().inflate(R.layout.view_coin_kv_item_divider, null);
                LinearLayout.LayoutParams layoutParamsDivider = new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.fab_margin), ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayout.addView(dividerView, layoutParamsDivider);
            }
        }
        updateExtraStatus();
        checkColor();
    }

    /**
     * Expanded rotates the arrow to -90 and hides viewSpace; collapsed reverses both. The Umeng
     * event fires whenever this runs while expanded, including rebuilds from createExtra.
     */
    private void updateExtraStatus() {
        if (isExtraShow) {
            Umeng.contractClickItemMore();
            layoutExtra.setVisibility(View.VISIBLE);
            imgShowHide.setRotation(-90f);
            viewSpace.setVisibility(View.GONE);
        } else {
            layoutExtra.setVisibility(View.GONE);
            imgShowHide.setRotation(90f);
            viewSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // futuresId is written only when non-empty; restore then falls back to the argument
        // because the saved value reads as null.
        if (!TextUtils.isEmpty(futuresId)) outState.putString(TAG_ID, futuresId);
        outState.putBoolean(TAG_EXTRA_STATUS, isExtraShow);
        if (futuresInfo != null) {
            ((LocalData) getActivity()).saveToLocal(TAG_DATA, new SoftReference<>(futuresInfo));
        }
    }

    @Override
    public void whenDestroy() {
        // Cancels the latest infoRequest when the fragment is destroyed.
        if (infoRequest != null) infoRequest.cancelRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (klineMainView != null) {
            klineMainView.onPaused();
        }
        // Stops socket pushes while paused. The timer keeps running but skips loading until
        // resumed.
        SocketRequest.removeFutureAbove(marketId, futuresId, eventCallBack);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for socket open and close events, so onOpen can reload after a reconnect;
        // onDestroyView unregisters.
        SocketClient.getInstance().registerStatusListener(this);
        // A full load on every resume: it rewrites the header, notifies the activity, rebuilds
        // tabs and resubscribes for isWs contracts.
        loadInfoData(false);
        if (klineMainView != null) {
            klineMainView.onResume();
            checkColor();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that later callbacks check before touching views.
        ButterKnife.unbind(this);
        SocketClient.getInstance().unRegisterStatusListener(this);
        if (klineMainView != null) klineMainView.onDestroy();
        if (handler != null) {
            // Removing every callback and message ends the 5 second loop, since only handleMessage
            // reposts timerRunnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result makes the chart reload its parameters.
        if (resultCode == Activity.RESULT_OK) {
            if (klineMainView != null) {
                klineMainView.updateParams();
            }
        }
    }

    /**
     * Applies FutureAbove pushes to futuresInfo and the header. Only the first table entry is
     * used, and all view and model writes happen inside runOnUiThread.
     */
    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public void onSuc(Tcp.WSResponse res) {
            if (getActivity() == null) return;
            try {
                FutureAbove.FutureTableAboveResponseMessage futureTableAboveResponseMessage =
                        FutureAbove.FutureTableAboveResponseMessage.parseFrom(res.getBody());
                // An empty push is ignored and leaves the current values in place.
                if (futureTableAboveResponseMessage.getTableAboveDataCount() == 0) {
                    return;
                }
                FutureAbove.FutureTableAboveData tableAboveData = futureTableAboveResponseMessage.getTableAboveData(0);
                getActivity().runOnUiThread(() -> {
                    // A null tvMarkedPrice means the views were unbound before this ran on the UI
                    // thread.
                    if (tvMarkedPrice == null) return;
                    futuresInfo.price = tableAboveData.getPrice();
                    // Picks the display price for the currency read in onActivityCreated, in its
                    // Chinese form when isZhCn is set. Any other currency leaves priceDisplay
                    // unchanged.
                    switch (currency) {
                        case "CNY":
                            if (isZhCn)
                                futuresInfo.priceDisplay = tableAboveData.getCnyZh();
                            else
                                futuresInfo.priceDisplay = tableAboveData.getCny();
                            break;
                        case "USD":
                            if (isZhCn)
                                futuresInfo.priceDisplay = tableAboveData.getUsdZh();
                            else
                                futuresInfo.priceDisplay = tableAboveData.getUsd();
                            break;
                        case "JPY":
                            if (isZhCn)
                                futuresInfo.priceDisplay = tableAboveData.getJpyZh();
                            else
                                futuresInfo.priceDisplay = tableAboveData.getJpy();
                            break;
                        case "KRW":
                            if (isZhCn)
                                futuresInfo.priceDisplay = tableAboveData.getKrwZh();
                            else
                                futuresInfo.priceDisplay = tableAboveData.getKrw();
                            break;
                        case "VND":
                            if (isZhCn)
                                futuresInfo.priceDisplay = tableAboveData.getVndZh();
                            else
                                futuresInfo.priceDisplay = tableAboveData.getVnd();
                            break;
                        case "IDR":
                            if (isZhCn)
                                futuresInfo.priceDisplay = tableAboveData.getIdrZh();
                            else
                                futuresInfo.priceDisplay = tableAboveData.getIdr();
                            break;
                        default:
                            break;
                    }
                    // The push carries fractions, so 0.0123 becomes formatPercent(1.23) followed
                    // by "%"; the UTC+8 change and the premium are scaled the same way.
                    futuresInfo.percentChange = MoneyUtils.formatPercent(tableAboveData.getPercent() * 100) + "%";
                    futuresInfo.percentChangeUtc8 = MoneyUtils.formatPercent(tableAboveData.getUtc8Percent() * 100) + "%";
                    futuresInfo.futureIndexPrice = tableAboveData.getFuturesIndexDisplay();
                    futuresInfo.markPrice = tableAboveData.getMarkPriceDisplay();
                    futuresInfo.percentOverrate = MoneyUtils.formatPercent(tableAboveData.getPremiumPercent() * 100) + "%";

                    // Updated only if a full load already made the line visible.
                    if (tvMarkedPrice.getVisibility() == View.VISIBLE) {
                        tvMarkedPrice.setText(ResourceUtils.getResString(R.string.marked_price) + ": " + futuresInfo.markPrice);

                    }
                    if (tvPrice == null) return;
                    tvPrice.setText(futuresInfo.getSpannablePrice());
                    tvPercent.setText(futuresInfo.getPercent());
                    tvPercent.setTextColor(futuresInfo.getPercentColor());
                    tvExtra.setText(futuresInfo.getSpannableIndexPrice());
                    // Null names tell the activity that only price data changed, as the OnFavorite
                    // contract states.
                    onFavorite.updateViews(null, null, futuresInfo.getTitlePrice(),
                            futuresInfo.getPercent(), futuresInfo.getPercentColor(), futuresInfo.contract_name);
                });
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isBindPush() {
            return true;
        }

        @Override
        public void onError(boolean isSubscribe, Tcp.WSResponse res) {

        }

    };

    /**
     * A socket reconnect while resumed triggers a full reload, which subscribes again for isWs
     * contracts.
     */
    @Override
    public void onOpen() {
        if (isResumed()) loadInfoData(false);
    }

    @Override
    public void onClosed() {

    }
}
