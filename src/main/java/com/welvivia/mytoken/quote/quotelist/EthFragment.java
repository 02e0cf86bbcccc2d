/*
 * Fills a screen from one EthRequest GET with amounts, prices, text, a progress bar and a
 * day/hour/minute countdown. initView binds the views and wires two labels that copy their value
 * to the clipboard and a share button that renders the whole scroll view into a bitmap.
 * onAfterCreate loads once with initData(true), and pull-to-refresh calls initData(false). Only
 * the first of these posts message 100 to mHandler a minute later, and the handler calls
 * initData(true) again, so the reloads repeat while responses keep both times. whenDestroy removes
 * that message and nulls layoutRefresh, which both callbacks check before touching any view.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.hubert.guide.util.ScreenUtils;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.DateBean;
import com.welvivia.mytoken.model.EthBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EthFragment extends BaseFragment {
    private SwipeRefreshLayout layoutRefresh;
    private TextView tvNotesEth, tvHaveNow, tvHaveTarget, tvTimeEth, tvTimeDay, tvTimeHours, tvTimeMin, tvIntroduceEth, tvAmountNow, tvAmountDifference,
            tvAmountTagret, tvPriceNow, tvPriceTime, tvPriceIncrease, tvContentEth, tvNoteEth, tvNoteEthDesc, tvNotesEthDesc, tvUpdateTime;
    private ProgressBar pbProgressEth;
    /**
     * Shown in tvNoteEthDesc and copied to the clipboard when that label is tapped.
     */
    private final String LaunchPadUrl = "https://launchpad.ethereum.org/";
    /**
     * Shown verbatim in tvNotesEthDesc and copied when that label is tapped.
     */
    private final String ethUrl = "0x00000000219ab540356cbb839cbe05303d7705fa";
    private ScrollView scShareEth;
    private ImageView ivShareEth;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout params are not applied by the inflater.
        View view = inflater.inflate(R.layout.fragment_eth, null);
        initView(view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // A manual pull passes false, so it refreshes the values without starting a second timed
        // reload chain.
        layoutRefresh.setOnRefreshListener(() -> initData(false));
        initData(true);
    }

    private void initView(View view) {
        tvNotesEth = view.findViewById(R.id.tv_notes_eth);
        layoutRefresh = view.findViewById(R.id.layout_refresh);
        scShareEth = view.findViewById(R.id.sc_share_eth);
        ivShareEth = view.findViewById(R.id.iv_share_eth);
        tvHaveNow = view.findViewById(R.id.tv_have_now);
        tvHaveTarget = view.findViewById(R.id.tv_have_target);
        tvTimeEth = view.findViewById(R.id.tv_time_eth);
        tvTimeDay = view.findViewById(R.id.tv_time_day);
        tvTimeHours = view.findViewById(R.id.tv_time_hours);
        tvTimeMin = view.findViewById(R.id.tv_time_min);
        tvIntroduceEth = view.findViewById(R.id.tv_introduce_eth);
        pbProgressEth = view.findViewById(R.id.pb_progress_eth);
        tvAmountNow = view.findViewById(R.id.tv_amount_now);
        tvAmountDifference = view.findViewById(R.id.tv_amount_difference);
        tvAmountTagret = view.findViewById(R.id.tv_amount_tagret);
        tvPriceNow = view.findViewById(R.id.tv_price_now);
        tvPriceTime = view.findViewById(R.id.tv_price_time);
        tvPriceIncrease = view.findViewById(R.id.tv_price_increase);
        tvUpdateTime = view.findViewById(R.id.tv_update_time);
        tvContentEth = view.findViewById(R.id.tv_content_eth);
        tvNoteEth = view.findViewById(R.id.tv_note_eth);
        tvNoteEthDesc = view.findViewById(R.id.tv_note_eth_desc);
        tvNotesEthDesc = view.findViewById(R.id.tv_notes_eth_desc);
        // Each note pair takes its title from string resources and its value from the constants
        // above.
        tvNoteEth.setText(ResourceUtils.getResString(R.string.eth_link_1));
        tvNoteEthDesc.setText(LaunchPadUrl);
        tvNotesEth.setText(ResourceUtils.getResString(R.string.eth_link_2));
        tvNotesEthDesc.setText(ethUrl);
        // Copies the constant itself rather than the label text, as a plain-text clip labelled
        // "url", then shows a toast.
        tvNoteEthDesc.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                ClipboardManager cmb = getActivity().getSystemService(ClipboardManager.class);
                cmb.setPrimaryClip(ClipData.newPlainText("url", LaunchPadUrl));
                ToastUtils.makeToast("链接已复制到粘贴版 ");
            }
        });
        tvNotesEthDesc.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                ClipboardManager cmb = getActivity().getSystemService(ClipboardManager.class);
                cmb.setPrimaryClip(ClipData.newPlainText("url", ethUrl));
                ToastUtils.makeToast("链接已复制到粘贴版 ");
            }
        });
        // Captures the full scroll content, including the part off screen, and hands it to
        // ShareTool.getEthShare for the share dialog.
        ivShareEth.setOnClickListener(v -> {
            Bitmap bitmap = getScrollViewBitmap(scShareEth);
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareData(ShareTool.getEthShare(getContext(), bitmap));
            shareDialogFragment.setShareMine(true, "");
            shareDialogFragment.show(getFragmentManager(), "");
        });
    }

    /**
     * isMessage true schedules the next reload one minute after a successful response; false only
     * updates the views.
     */
    private void initData(boolean isMessage) {
        new EthRequest(new DataCallback<Result<EthBean>>() {
            @Override
            public void onSuccess(Result<EthBean> result) {
                // A null layoutRefresh means whenDestroy has already run, so the response is
                // dropped.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (result.isSuccess()) {
                    // A success with no data leaves the earlier values on screen.
                    if (result.data == null) {
                        return;
                    }
                    tvHaveNow.setText(ResourceUtils.getResString(R.string.title_now, result.data.getNowAmount()));
                    tvHaveTarget.setText(ResourceUtils.getResString(R.string.title_tagret, result.data.getTargetAmount()));

                    // The time field is a numeric string parsed with Long.valueOf and formatted by
                    // DateFormatUtils.
                    if (!TextUtils.isEmpty(result.data.expecte_online_time)) {
                        tvTimeEth.setText(ResourceUtils.getResString(R.string.title_time, DateFormatUtils.getDateTimeWithSeconds(Long.valueOf(result.data.expecte_online_time))));
                    }

                    tvAmountNow.setText(result.data.getNowAmount());
                    tvAmountDifference.setText(result.data.getDistanceAmount());
                    tvAmountTagret.setText(result.data.getTargetAmount());
                    // The try covers only the two price lines: if price_usd does not parse as a
                    // double, eth_fixed_price is skipped too and both keep their old text.
                    try {
                        if (!TextUtils.isEmpty(result.data.price_usd)) {
                            tvPriceNow.setText("$" + MoneyUtils.formatUpTo2Decimals(Double.valueOf(result.data.price_usd)));
                        }
                        if (!TextUtils.isEmpty(result.data.eth_fixed_price)) {
                            tvPriceTime.setText("$" + result.data.eth_fixed_price);
                        }
                    } catch (NumberFormatException e) {
                    }
                    if (!TextUtils.isEmpty(result.data.now_time)) {
                        tvUpdateTime.setText(ResourceUtils.getResString(R.string.update_time) + DateFormatUtils.getSlashDateTime(Long.valueOf(result.data.now_time)));
                    }
                    if (!TextUtils.isEmpty(result.data.title)) {
                        tvIntroduceEth.setText(result.data.title);
                    }
                    if (!TextUtils.isEmpty(result.data.percent_change_display)) {
                        tvPriceIncrease.setText(result.data.percent_change_display);
                    }
                    if (!TextUtils.isEmpty(result.data.desc)) {
                        // "|" separates paragraphs, so "a|b" becomes "a", a blank line, then "b".
                        tvContentEth.setText(result.data.desc.replace("|", "\n\n"));
                    }
                    // Both fields must be integer strings; max comes from target and progress from
                    // the deposit field.
                    if (!TextUtils.isEmpty(result.data.target) && !TextUtils.isEmpty(result.data.eth_diposit_futures_account)) {
                        pbProgressEth.setMax(Integer.valueOf(result.data.target));
                        pbProgressEth.setProgress(Integer.valueOf(result.data.eth_diposit_futures_account));
                    }
                    // The countdown needs both times; dateDiff splits their gap into days, hours
                    // and minutes.
                    if (!TextUtils.isEmpty(result.data.now_time) && !TextUtils.isEmpty(result.data.expecte_online_time)) {
                        DateBean dateBean = dateDiff(result.data.now_time, result.data.expecte_online_time);
                        tvTimeDay.setText(dateBean.getDays());
                        tvTimeHours.setText(dateBean.getHours());
                        tvTimeMin.setText(dateBean.getMin());
                        if (isMessage) {
                            // refresh the countdown again in one minute
                            Message message = mHandler.obtainMessage();
                            // obj is not read by handleMessage, which reloads from the server;
                            // what 100 matches the removeMessages call in whenDestroy.
                            message.obj = dateBean;
                            message.what = 100;
                            mHandler.sendMessageDelayed(message, 60000);
                        }
                    }
                } else {
                    // On a non-success result, the server message is shown and the views keep
                    // their old values.
                    ToastUtils.makeToast(result.message + " ");
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Same teardown guard as onSuccess; the spinner stops and the error text is shown.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        }).doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void whenDestroy() {
        // Drops the pending minute reload so no request starts after teardown.
        mHandler.removeMessages(100);
        layoutRefresh = null;
    }

    /**
     * The no-argument Handler posts to the thread that creates the fragment. Each message calls
     * initData(true), so the chain continues only while a response carries both times.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initData(true);
        }
    };

    /**
     * Both timestamps are formatted with seconds and parsed back with the same pattern, so this
     * relies on DateFormatUtils producing "yyyy-MM-dd HH:mm:ss". The gap is split by truncating
     * division: 90,061,000 ms gives day 1, hour 25-24=1, minute 1501-1440-60=1, and the leftover
     * second is dropped. If end is before start, the parts come out negative. On a ParseException,
     * the DateBean from the no-argument constructor is returned.
     */
    public DateBean dateDiff(String startTime, String endTime) {
        {
            String endText = DateFormatUtils.getDateTimeWithSeconds(Long.valueOf(endTime));
            String startText = DateFormatUtils.getDateTimeWithSeconds(Long.valueOf(startTime));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateBean dateBean = new DateBean();

            try {
                Date endDate = sdf.parse(endText);
                Date startDate = sdf.parse(startText);
                long millis = endDate.getTime() - startDate.getTime();
                long day = millis / (24 * 60 * 60 * 1000);
                long hour = (millis / (60 * 60 * 1000) - day * 24);
                long min = ((millis / (60 * 1000)) - day * 24 * 60 - hour * 60);
                dateBean = new DateBean(String.valueOf(day), String.valueOf(hour), String.valueOf(min));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return dateBean;
        }
    }

    /**
     * The height is the sum of the child heights, and the width is the screen width. RGB_565 takes
     * 2 bytes per pixel, so 1080×5000 needs about 10.8 MB. Drawing the ScrollView onto this canvas
     * renders its whole content, not just the visible window.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(scrollView.getContext()), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha, so the background is filled first; otherwise areas the views leave
        // unpainted would stay black.
        canvas.drawColor(Color.parseColor("#f2f7fa"));
        scrollView.draw(canvas);
        return bitmap;
    }
}
