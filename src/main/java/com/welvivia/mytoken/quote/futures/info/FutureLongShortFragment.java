/*
 * Shows futures long/short data for one symbol: radio buttons pick a period, a text view opens a
 * symbol picker, and each FutureLongShortRequest response fills the screen. getData sends the
 * period, a hold flag and the current symbol; its callback fills the ratio list, the picker's
 * choices, the three-way PointView split, the holder list and, for a null or btc symbol, a block
 * of ratio rows. The period field is shared by the radio listener, the symbol picker and a Timer
 * that refreshes every minute while the fragment is resumed. Sharing captures the header and the
 * visible list rows as one stacked bitmap.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LongVsShortInfoBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.futures.HoldListBean;
import com.welvivia.mytoken.quote.futures.FutureHoldAdapter;
import com.welvivia.mytoken.quote.futures.PointView;
import com.welvivia.mytoken.search.results.news.SpannableStringUtil;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FutureLongShortFragment extends BaseFragment {

    /**
     * View fields filled by the binder in onCreateView and nulled in onDestroyView; they are null
     * outside that window.
     */
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    RadioGroup rg;
    RecyclerView rvLongShort;
    PointView pointView;
    RecyclerView rvHolderList;
    TextView tvShare;
    TextView tvDate;
    TextView tvRound;
    LinearLayout llShare;
    TextView tvSymbol;
    TextView tvBinanceUsdtIntro;
    TextView tvBinanceUsdtIntro2;
    TextView tvBinanceCoinIntro;
    TextView tvBinanceCoinIntro2;
    TextView tvHuobiUsdtIntro;
    TextView tvHuobiUsdtIntro2;
    TextView tvHuobiCoinIntro;
    TextView tvHuobiCoinIntro2;
    TextView tvOkxIntro;
    TextView tvOkxIntro2;
    LinearLayout llLongShortLayout;
    /**
     * A new Timer is made in each onResume because a cancelled Timer cannot be scheduled again;
     * onPause cancels it.
     */
    private Timer timer;
    /**
     * Period used by timer refreshes and symbol changes; it starts at "4h", matching the first
     * getData call.
     */
    private String period = "4h";
    /**
     * Choices for the symbol picker, rebuilt from each non-empty response; while it is null or
     * empty, tapping the symbol does nothing.
     */
    private String[] symbolArr;
    /**
     * Read from the "symbol" argument, then replaced by the picked choice; it stays null when the
     * argument is absent, which also lets the ratio block show.
     */
    private String symbol;
    /**
     * Created on the first non-empty list and afterwards refilled through changeData.
     */
    private FutureLongShortAdapter futureLongShortAdapter;

    /**
     * Returns null for a null bundle, so callers must check; otherwise the bundle becomes the
     * arguments read in onAfterCreate.
     */
    public static FutureLongShortFragment getFragment(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        FutureLongShortFragment futureLongShortFragment = new FutureLongShortFragment();
        futureLongShortFragment.setArguments(bundle);
        return futureLongShortFragment;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Binding here fills the view fields that the listeners and request callback below rely
        // on.
        View view = inflater.inflate(R.layout.fragment_long_short, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Umeng.setClickOpenPositions();
        Bundle bundle = getArguments();
        if (bundle != null) {
            symbol = bundle.getString("symbol");
        }
        // Only the first load and symbol changes send is_hold "1"; period changes and timer
        // refreshes send "0".
        getData("4h", true);
        rvHolderList.setHasFixedSize(true);
        rvHolderList.setNestedScrollingEnabled(false);
        rvLongShort.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        tvSymbol.setOnClickListener(view -> {
            if (symbolArr == null || symbolArr.length <= 0) {
                return;
            }
            DialogUtils.showListDialog(getActivity(), "",
                    symbolArr, (materialDialog, itemView, position, charSequence) -> {
                        tvSymbol.setText(charSequence);
                        symbol = charSequence.toString();
                        // Keeps the current period and requests holdings again for the newly
                        // picked symbol.
                        getData(period, true);
                    });
        });
        // The period field is set before the request so later timer refreshes and symbol changes
        // keep the chosen period; an id not listed leaves both unchanged.
        rg.setOnCheckedChangeListener((radioGroup, index) -> {
            switch (index) {
                case R.id.rb1:
                    period = "15m";
                    getData("15m", false);
                    break;
                case R.id.rb2:
                    period = "1h";
                    getData("1h", false);
                    break;
                case R.id.rb3:
                    period = "4h";
                    getData("4h", false);
                    break;
                case R.id.rb4:
                    period = "1d";
                    getData("1d", false);
                    break;
            }
        });
        tvRound.setOnClickListener(view -> DialogUtils.showToastDialog(getActivity(), ResourceUtils.getResString(R.string.round_tips)));
        tvShare.setOnClickListener(v -> {
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.setShareImg(true);
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            Bitmap long_short = BitmapUtils.loadBitmapFromView(llShare);
            bitmaps.add(long_short);
            // Append the visible rvLongShort items until the first TextView child
            Bitmap bitmap = null;
            try {
                // Runs only with at least two children: child 0 is always captured, then later
                // children until the first TextView. With children item, item, item, TextView, the
                // header plus three item bitmaps are merged.
                if (rvLongShort.getChildCount() > 1) {
                    Bitmap itemBitmap = BitmapUtils.loadBitmapFromView(rvLongShort.getChildAt(0));
                    bitmaps.add(itemBitmap);
                    for (int i = 1; i < rvLongShort.getChildCount(); i++) {
                        View view = rvLongShort.getChildAt(i);
                        if (view instanceof TextView) {
                            break;
                        }
                        itemBitmap = BitmapUtils.loadBitmapFromView(view);
                        bitmaps.add(itemBitmap);
                    }
                }
                // A single bitmap means only the header was captured, so it is shared as is; an
                // exception while capturing or merging falls back to the header as well.
                if (bitmaps.size() > 1) {
                    bitmap = mergeBitmapsVertical(bitmaps);
                } else {
                    bitmap = long_short;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = long_short;
            }

            fragment.setShareData(ShareTool.getShareBurstFormat(bitmap, getContext(),
                    ResourceUtils.getResString(R.string.long_short), 1, true), null,
                    null, null, null);
            long_short.recycle();
            fragment.show(getChildFragmentManager(), "");
        });
    }

    /**
     * Stacks the bitmaps top to bottom into a new bitmap. Width is the widest input, counting the
     * 20dp shift of every bitmap after the first, and height is the sum of all heights. For
     * example, 1080x500 + 1000x200 + 1000x200 gives a height of 900. Expects at least one bitmap.
     */
    private Bitmap mergeBitmapsVertical(ArrayList<Bitmap> bitMaps) {
        int width = bitMaps.get(0).getWidth();
        int height = bitMaps.get(0).getHeight();
        for (int i = 1; i < bitMaps.size(); i++) {
            // Each later bitmap is drawn 20dp in from the left, so its width plus that offset must
            // fit inside the result.
            int shiftedWidth = (int) Math.ceil(bitMaps.get(i).getWidth() + Utils.dp2px(getContext(), 20));
            if (width < shiftedWidth) {
                width = shiftedWidth;
            }
            height += bitMaps.get(i).getHeight();
        }
        // ARGB_4444 stores two bytes per pixel; areas no input covers stay transparent.
        Bitmap newBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitMap);
        canvas.drawBitmap(bitMaps.get(0), 0, 0, null);

        // startHeight is the running top edge, so each bitmap begins right below the one before
        // it.
        int startHeight = bitMaps.get(0).getHeight();
        for (int j = 1; j < bitMaps.size(); j++) {
            canvas.drawBitmap(bitMaps.get(j), Utils.dp2px(getContext(), 20), startHeight, null);
            startHeight += bitMaps.get(j).getHeight();
        }
        return newBitMap;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first refresh runs 60000 ms after resume and then every 60000 ms, calling getData on
        // the Timer's own thread with the current period and is_hold "0".
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getData(period, false);
            }
        }, 60000, 60000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the request callback detects through tvSymbol;
        // the timer is also cancelled and dropped here.
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Sends one GET with this period, is_hold "1" or "0" from isHold, and the symbol field as it
     * is at call time. Errors are ignored, leaving the screen as it was.
     */
    private void getData(String period, boolean isHold) {
        FutureLongShortRequest longShortRequest = new FutureLongShortRequest(new DataCallback<Result<HoldListBean>>() {
            @Override
            public void onSuccess(Result<HoldListBean> result) {
                // tvSymbol is null once the view is unbound, so a response arriving after
                // onDestroyView is dropped.
                if (tvSymbol == null) {
                    return;
                }
                if (result.isSuccess()) {
                    if (result.data.list != null && result.data.list.size() > 0) {
                        // The header is reset to the first entry's symbol on each non-empty
                        // response, and the picker is rebuilt from all entries in their order.
                        tvSymbol.setText(result.data.list.get(0).future_symbol);
                        symbolArr = new String[result.data.list.size()];
                        for (int i = 0; i < result.data.list.size(); i++) {
                            symbolArr[i] = result.data.list.get(i).future_symbol;
                        }
                        if (futureLongShortAdapter != null) {
                            futureLongShortAdapter.changeData(result.data.list);
                            // The adapter is attached again only if the list shows a different
                            // one.
                            if (rvLongShort.getAdapter() != futureLongShortAdapter) {
                                rvLongShort.setAdapter(futureLongShortAdapter);
                            }
                        } else {
                            futureLongShortAdapter = new FutureLongShortAdapter(AppApplication.getInstance(), result.data.list);
                            rvLongShort.setAdapter(futureLongShortAdapter);
                        }
                    }
                    if (result.data.hold_list != null && result.data.hold_list.size() > 0) {
                        tvDate.setText(ResourceUtils.getResString(R.string.update_time) + DateFormatUtils.getMonthDayTime(result.timestamp));
                        // The three values become shares of their sum: long 30, wait 20 and short
                        // 50 give 0.3, 0.2 and 0.5.
                        float total = result.data.shortPercent + result.data.longPercent + result.data.view;
                        pointView.setValue(result.data.longPercent / total, result.data.view / total,
                                result.data.shortPercent / total, R.string.more_holder, R.string.wait_and_see,
                                R.string.less_holder);
                        setupViews(result.data);
                    }
                    // The block shows only when the info is present and the symbol is null or
                    // equals "btc" ignoring case: "BTC" shows it, while "eth" or an empty string
                    // hides it.
                    if (result.data.long_vs_short_info != null &&
                            (symbol == null || (!TextUtils.isEmpty(symbol) && symbol.toLowerCase().equals("btc")))) {
                        llLongShortLayout.setVisibility(View.VISIBLE);
                        // Long/short ratio plus its signed change, coloured by direction
                        LongVsShortInfoBean vsShortInfoBean = result.data.long_vs_short_info;
                        tvBinanceUsdtIntro.setText(ResourceUtils.getResString(R.string.usdt_standard));
                        // A "+" is added unless the change text starts with "-". The colour is red
                        // when the change is non-negative and User.isRedUp() is true, or negative
                        // and it is false, otherwise green; for example "2.1" with red-up gives
                        // "+2.1%"-style text in red.
                        tvBinanceUsdtIntro2.setText(new SpannableStringUtil.Builder()
                                .append(MoneyUtils.formatPercent(vsShortInfoBean.binance_ratio_usdt) + "  ")
                                .append((vsShortInfoBean.binance_ratio_usdt_percent.startsWith("-") ? "" : "+") + MoneyUtils.formatPercent(vsShortInfoBean.binance_ratio_usdt_percent) + "%")
                                .setForegroundColor(ResourceUtils.getColor((vsShortInfoBean.binance_ratio_usdt_percent.startsWith("-") ? !User.isRedUp() : User.isRedUp()) ? R.color.text_red2 : R.color.text_green2))
                                .create());

                        tvBinanceCoinIntro.setText(ResourceUtils.getResString(R.string.coin_standard));
                        tvBinanceCoinIntro2.setText(new SpannableStringUtil.Builder()
                                .append(MoneyUtils.formatPercent(vsShortInfoBean.binance_ratio_usd) + "  ")
                                .append((vsShortInfoBean.binance_ratio_usd_percent.startsWith("-") ? "" : "+") + MoneyUtils.formatPercent(vsShortInfoBean.binance_ratio_usd_percent) + "%")
                                .setForegroundColor(ResourceUtils.getColor((vsShortInfoBean.binance_ratio_usd_percent.startsWith("-") ? !User.isRedUp() : User.isRedUp()) ? R.color.text_red2 : R.color.text_green2))
                                .create());

                        tvHuobiUsdtIntro.setText(ResourceUtils.getResString(R.string.usdt_standard));
                        tvHuobiUsdtIntro2.setText(new SpannableStringUtil.Builder()
                                .append(MoneyUtils.formatPercent(vsShortInfoBean.huobi_ratio_usdt) + "  ")
                                .append((vsShortInfoBean.huobi_ratio_usdt_percent.startsWith("-") ? "" : "+") + MoneyUtils.formatPercent(vsShortInfoBean.huobi_ratio_usdt_percent) + "%")
                                .setForegroundColor(ResourceUtils.getColor((vsShortInfoBean.huobi_ratio_usdt_percent.startsWith("-") ? !User.isRedUp() : User.isRedUp()) ? R.color.text_red2 : R.color.text_green2))
                                .create());

                        tvHuobiCoinIntro.setText(ResourceUtils.getResString(R.string.coin_standard));
                        // The colour test here is written the other way round but picks the same
                        // colour as the rows above.
                        tvHuobiCoinIntro2.setText(new SpannableStringUtil.Builder()
                                .append(MoneyUtils.formatPercent(vsShortInfoBean.huobi_ratio_usd) + "  ")
                                .append((vsShortInfoBean.huobi_ratio_usd_percent.startsWith("-") ? "" : "+") + MoneyUtils.formatPercent(vsShortInfoBean.huobi_ratio_usd_percent) + "%")
                                .setForegroundColor(ResourceUtils.getColor((vsShortInfoBean.huobi_ratio_usd_percent.startsWith("-") ? User.isRedUp() : !User.isRedUp()) ? R.color.text_green2 : R.color.text_red2))
                                .create());

                        tvOkxIntro.setText(ResourceUtils.getResString(R.string.long_vs_short2));
                        // This row shows only the formatted ratio, with no change or colour.
                        tvOkxIntro2.setText(MoneyUtils.formatPercent(vsShortInfoBean.okx_long_vs_short));
                    } else {
                        llLongShortLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        longShortRequest.setParams(period, isHold ? "1" : "0", symbol);
        longShortRequest.doRequest(null);
    }

    /**
     * Sets a new layout manager and FutureHoldAdapter on each call, replacing the holder list
     * rather than updating it.
     */
    private void setupViews(HoldListBean longShort) {
        rvHolderList.setLayoutManager(new LinearLayoutManager(AppApplication.getInstance()));
        rvHolderList.setAdapter(new FutureHoldAdapter(getActivity(), longShort.hold_list));
    }
}
