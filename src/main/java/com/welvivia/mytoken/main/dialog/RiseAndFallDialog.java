/*
 * Shows a price rise-or-fall guessing dialog. onCreateDialog inflates the layout and binds the
 * views. It then picks a not-yet-open mode or a voting mode from the local time of day and fetches
 * the round's data. The fetch response fills the cumulative candy digits, the vote split in
 * VotingView, the two prices and the coin logos. It also stores the user's candy balance and the
 * rules link, which the click handlers read later. In voting mode a tap on rise or fall posts a
 * ten-unit guess through RiseAndFallRequest, and the dialog closes once the server reports
 * success.
 */
package com.welvivia.mytoken.main.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.IndexConfig;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.RiseFallBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the two choice buttons, but only in voting mode; in the
 * early-morning mode initData gives them their own lambdas.
 */
public class RiseAndFallDialog extends DialogFragment implements View.OnClickListener {
    private boolean isAdd;
    private ImageView mIvCancel;
    private ImageView mIvSymbolNow;
    private ImageView mIvSymbolForecast;
    private VotingView mCvRatio;
    private AppCompatTextView mTvPriceForecast;
    private AppCompatTextView mTvPriceNow;
    private AppCompatTextView mTvDecline;
    private AppCompatTextView mTvIncrease;
    private AppCompatTextView mTvReward;
    private Button mTvChooseRise;
    private Button mTvChooseFall;
    private AppCompatTextView mTvIntroduceStart;
    // 猜涨跌累计加币容器
    private LinearLayout mLlRewordNumber;
    /**
     * One pattern serves both for building the window bounds and for reducing the current time to
     * a time of day, so all three dates fall on the same base day.
     */
    String format = "HH:mm:ss";
    private AppCompatTextView mTvForecast;
    private AppCompatTextView mTvIntroduce;
    /**
     * Holds the chosen direction from the moment the vote is sent, so the asynchronous success
     * callback can pick the matching toast.
     */
    private boolean isUp = false;
    // 顶部加币说明
    private AppCompatTextView mTvSuccessExplain;
    // 用户拥有的糖果券
    private int userCandyAmount;
    //    文案链接
    private String urlLink;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is set on the dialog created by the superclass, so the content comes from
        // here rather than from onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_rise_fall, null);
        dialog.setContentView(view);
        // initView must run first, because initData and loadData both write to the fields it
        // binds.
        initView(view);
        // A parse failure is only logged, and the steps of initData after the failing parse are
        // skipped.
        try {
            initData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The fetch is asynchronous, so until its callback runs the views show their layout
        // defaults.
        loadData();
        return dialog;
    }

    private void initView(View view) {
        mTvIncrease = view.findViewById(R.id.tv_increase);
        mTvDecline = view.findViewById(R.id.tv_decline);
        mCvRatio = view.findViewById(R.id.cv_ratio);
        mTvReward = view.findViewById(R.id.tv_reward);
        mIvSymbolForecast = view.findViewById(R.id.iv_symbol_forecast);
        mTvPriceForecast = view.findViewById(R.id.tv_price_forecast);
        mIvSymbolNow = view.findViewById(R.id.iv_symbol_now);
        mTvPriceNow = view.findViewById(R.id.tv_price_now);
        mTvChooseRise = view.findViewById(R.id.tv_choose_rise);
        mTvChooseFall = view.findViewById(R.id.tv_choose_fall);
        mTvIntroduceStart = view.findViewById(R.id.tv_introduce_start);
        mIvCancel = view.findViewById(R.id.iv_cancel);
        mLlRewordNumber = view.findViewById(R.id.ll_reword_number);
        mTvForecast = view.findViewById(R.id.tv_forecast);
        mTvIntroduce = view.findViewById(R.id.tv_introduce);
        mTvSuccessExplain = view.findViewById(R.id.tv_success_explain);


        // The caller must supply an arguments bundle, since it is read without a null check.
        Bundle bundle = getArguments();
        //接收activity传过来的值

        String countNumber = bundle.getString("count");
        isAdd = bundle.getBoolean("isadd");
        // The reward label is set only when "count" is non-empty; for example "5" shows as "+5
        // MT".
        if (!TextUtils.isEmpty(countNumber)) {
            mTvReward.setText("+" + countNumber + " MT");
        }
    }

    /**
     * Switches the dialog between two modes by the local time of day: from 00:00:00 to 08:15:00
     * inclusive the vote is not open yet, and at any other time voting is enabled. The cancel
     * listener is set in both modes.
     */
    private void initData() throws ParseException {
        // Parsing with only "HH:mm:ss" gives the formatter's base date, so the bounds are pure
        // times of day.
        Date dateStart = new SimpleDateFormat(format).parse("00:00:00");
        Date dateEnd = new SimpleDateFormat(format).parse("08:15:00");
        Date date = new Date();
        // Formatting the current time and parsing it back drops its date part so it compares with
        // the bounds; for example 07:30:00 falls inside the window, and 08:15:01 falls outside it.
        String currentTime = new SimpleDateFormat(format).format(date);
        if (compareTime(new SimpleDateFormat(format).parse(currentTime), dateStart, dateEnd)) {
            mTvIntroduce.setText(ResourceUtils.getResString(R.string.guess_rise_fall_title_before_eight));
            mTvForecast.setText(ResourceUtils.getResString(R.string.yesterday_eight_btc_price));
            // In this mode both buttons share the same inactive background, whatever the red/green
            // preference.
            mTvChooseRise.setBackgroundResource(R.drawable.bg_no_click_rise);
            mTvChooseFall.setBackgroundResource(R.drawable.bg_no_click_rise);
            // Before the window ends, either choice only shows a centred reminder and closes the
            // dialog, and no vote is sent.
            mTvChooseRise.setOnClickListener(view -> {
                Toast toast = Toast.makeText(getContext(), R.string.before_eight_remind, Toast.LENGTH_LONG);
                // The text is centred only when the toast's view has the platform message
                // TextView.
                TextView messageView = toast.getView().findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setGravity(Gravity.CENTER);
                }
                toast.show();
                dismissAllowingStateLoss();
            });
            mTvChooseFall.setOnClickListener(view -> {
                Toast toast = Toast.makeText(getContext(), R.string.before_eight_remind, Toast.LENGTH_LONG);
                // 设置文本居中
                TextView messageView = toast.getView().findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setGravity(Gravity.CENTER);
                }
                toast.show();
                dismissAllowingStateLoss();

            });
            mTvSuccessExplain.setText(ResourceUtils.getResString(R.string.recevier_candy_without_sign));
            String allString = ResourceUtils.getResString(R.string.guess_candy_nostart_introduce);
            String name = ResourceUtils.getResString(R.string.guess_nostart_item);
            // The link phrase must occur inside the full sentence, because its index sets the span
            // range [start, start + length); for example, a 4-character phrase at index 12 spans
            // characters 12 to 15.
            int startRule = allString.indexOf(name);
            int endRule = startRule + name.length();
            SpannableString spannableString = new SpannableString(allString);
            spannableString.setSpan(new TextClick(), startRule, endRule, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue));
            spannableString.setSpan(foregroundColorSpan, startRule, endRule, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what delivers taps on the text view to the ClickableSpan.
            mTvIntroduceStart.setMovementMethod(LinkMovementMethod.getInstance());
            mTvIntroduceStart.setText(spannableString);


        } else {
            // The rise button is red and the fall button green when User.isRedUp(), and the
            // colours swap otherwise, matching the colours VotingView uses.
            if (User.isRedUp()) {
                mTvChooseRise.setBackgroundResource(R.drawable.item_button_red);
                mTvChooseFall.setBackgroundResource(R.drawable.item_button_green);
            } else {
                mTvChooseRise.setBackgroundResource(R.drawable.item_button_green);
                mTvChooseFall.setBackgroundResource(R.drawable.item_button_red);
            }
            mTvIntroduce.setText(ResourceUtils.getResString(R.string.guess_rise_fall_title));
            mTvForecast.setText(ResourceUtils.getResString(R.string.today_eight_btc_price));
            // Both buttons route to onClick, which tells them apart by view id.
            mTvChooseRise.setOnClickListener(this);
            mTvChooseFall.setOnClickListener(this);
            mTvSuccessExplain.setText(ResourceUtils.getResString(R.string.receiver_candy_success));
            String allString = ResourceUtils.getResString(R.string.guess_candy_start_introduce);
            String name = ResourceUtils.getResString(R.string.guess_start_item);
            int startRule = allString.indexOf(name);
            int endRule = startRule + name.length();
            SpannableString spannableString = new SpannableString(allString);
            spannableString.setSpan(new TextClick(), startRule, endRule, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue));
            spannableString.setSpan(foregroundColorSpan, startRule, endRule, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvIntroduceStart.setMovementMethod(LinkMovementMethod.getInstance());
            mTvIntroduceStart.setText(spannableString);
        }

        // Closing with the X raises the stored "signTimes" counter by one, starting from 0 when
        // nothing is stored.
        mIvCancel.setOnClickListener(view -> {
            PreferenceUtils.setPrefInt("signTimes", PreferenceUtils.getPrefInt("signTimes", 0) + 1);
            dismissAllowingStateLoss();
        });

    }

    /**
     * 点击链接
     */
    private class TextClick extends ClickableSpan {

        /**
         * Opens the stored link through SchemaUtils with the guessing title. Until loadData has
         * kept a non-empty link, a tap does nothing.
         */
        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(urlLink)) {
                SchemaUtils.processSchemaMsg(AppApplication.getInstance(), urlLink, ResourceUtils.getResString(R.string.guess_rise_fall));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The underline is removed, and the blue colour comes from the separate
            // ForegroundColorSpan on the same range.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Fetches the round information with a GET and fills the views in order: the candy total, the
     * vote split, the reference price, the current price with the logos and the balance, and then
     * the link.
     */
    private void loadData() {
        RiseFallMessageRequest request = new RiseFallMessageRequest(new DataCallback<Result<RiseFallBean>>() {
            @Override
            public void onSuccess(Result<RiseFallBean> result) {
                // When the server reports failure, its message is shown and no view changes.
                if (!result.isSuccess()) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                if (result.data == null) {
                    return;
                }
//                获取虚拟币累计发放糖果
                if (result.data.total_candy_amount == null) {
                    // With no candy total the callback stops here, so the percentages, prices,
                    // balance and link are also skipped.
                    return;
                }
                if (!TextUtils.isEmpty(result.data.total_candy_amount.amount)) {
                    // Each character becomes its own box appended to the container; for example
                    // "1250" gives four boxes holding 1, 2, 5 and 0.
                    for (int i = 0; i < result.data.total_candy_amount.amount.length(); i++) {
                        mLlRewordNumber.addView(createText(result.data.total_candy_amount.amount, i));
                    }
                }
//                获取投票百分比
                List<RiseFallBean.UpOrDown> riseFallBeans = result.data.predict_up_or_down_list;
                if (riseFallBeans != null && riseFallBeans.size() != 0) {
                    for (int i = 0; i < riseFallBeans.size(); i++) {

                        // Direction "1" is the rise share. A percent of "62.5" gives 0.625 to the
                        // left of the bar and 0.375 to the right, and the label shows the
                        // formatted value with "%". Only this entry sets the bar.
                        if (riseFallBeans.get(i) != null && !TextUtils.isEmpty(riseFallBeans.get(i).direction) && riseFallBeans.get(i).direction.equals("1")) {
                            float value = Float.parseFloat(riseFallBeans.get(i).percent) / 100;
                            mCvRatio.setDateValue(value, 1 - value);
                            mTvIncrease.setText(ResourceUtils.getResString(R.string.watch_rise, MoneyUtils.formatPercent(Double.parseDouble(riseFallBeans.get(i).percent))) + "%");
                        }
                        // The direction "2" entry sets only the fall label; the bar's right share
                        // is always derived from the rise entry.
                        if (riseFallBeans.get(i) != null && !TextUtils.isEmpty(riseFallBeans.get(i).direction) && riseFallBeans.get(i).direction.equals("2")) {
                            mTvDecline.setText(ResourceUtils.getResString(R.string.watch_fall, MoneyUtils.formatPercent(Double.parseDouble(riseFallBeans.get(i).percent))) + "%");
                        }
                    }

                }
                // If the price block is missing, or its price is empty, "- -" or "--", the "$- -"
                // placeholder is shown; otherwise the number is formatted with
                // MoneyUtils.formatPercent.
                if (result.data.market_buss_price == null || TextUtils.isEmpty(result.data.market_buss_price.price_usd)) {
                    mTvPriceForecast.setText("$- -");
                } else {
                    if (result.data.market_buss_price.price_usd.equals("- -") || result.data.market_buss_price.price_usd.equals("--")) {
                        mTvPriceForecast.setText("$- -");
                    } else {
                        mTvPriceForecast.setText(MoneyUtils.formatPercent(Double.parseDouble(result.data.market_buss_price.price_usd)));
                    }
                }
                // The current-price block also carries the logo shown in both icons and the user's
                // candy balance. If the block is absent, the balance keeps its earlier value,
                // which is 0 at first.
                if (result.data.huobi_btc_usdt != null) {
                    if (TextUtils.isEmpty(result.data.huobi_btc_usdt.price)) {
                        mTvPriceNow.setText("$- -");
                    } else {
                        if (result.data.huobi_btc_usdt.price.equals("- -") || result.data.huobi_btc_usdt.price.equals("--")) {
                            mTvPriceNow.setText("$- -");
                        } else {
                            mTvPriceNow.setText(MoneyUtils.formatPercent(Double.parseDouble(result.data.huobi_btc_usdt.price)));
                        }
                    }
                    if (!TextUtils.isEmpty(result.data.huobi_btc_usdt.logo)) {
                        ImageUtils.getInstance().displayImage(mIvSymbolNow, result.data.huobi_btc_usdt.logo, 1);
                        ImageUtils.getInstance().displayImage(mIvSymbolForecast, result.data.huobi_btc_usdt.logo, 1);
                    }
                    userCandyAmount = result.data.user_candy_currency_amount;
                }
                // An empty link leaves urlLink as it was, so TextClick keeps doing nothing.
                if (!TextUtils.isEmpty(result.data.link)) {
                    urlLink = result.data.link;
                }

            }

            // On failure the views keep their layout defaults.
            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Builds a fixed-size, centred box showing the one character of amount at index, with a 5dp
     * right margin between digits.
     */
    private View createText(String amount, int index) {
        char[] textArray = amount.toCharArray();
        AppCompatTextView textView = View.inflate(mLlRewordNumber.getContext(), R.layout.view_reword, null).findViewById(R.id.tv_reword);
        // Resources.getFont exists only from API 26, so older devices keep the layout's typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.setTypeface(mLlRewordNumber.getContext().getResources().getFont(R.font.roboto_medium));
        }
        textView.setText(String.valueOf(textArray[index]));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.tv_reword_width), ResourceUtils.getDimen(R.dimen.tv_reword_height));
        layoutParams.setMargins(0, 0, Utils.dp2px(AppApplication.getInstance(), 5), 0);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * 判断当前时间是否在开始与结束时间之间（含边界，任一参数为空时也返回true）
     *
     * @param nowTime  当前时间
     * @param startTime  开始时间0点
     * @param endTime    结束时间8:15
     */
    public boolean compareTime(Date nowTime, Date startTime, Date endTime) {
        if (nowTime == null) {
            return true;
        }

        if (startTime == null) {
            return true;
        }

        if (endTime == null) {
            return true;
        }

        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        // Calendar.after and before are strict, which is why the exact-match checks for the two
        // endpoints come first.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These settings are applied here because the dialog's window exists by this point. An outside
     * touch no longer closes the dialog; this call does not change what a back press does.
     */
    @Override
    public void onStart() {
        super.onStart();

        getDialog().setCanceledOnTouchOutside(false);

        // A transparent window background lets only the layout's own background show.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }

    /**
     * The request and its callback are built before the id check. The dialog closes only when the
     * result reports success.
     */
    @Override
    public void onClick(View view) {
        RiseAndFallRequest request = new RiseAndFallRequest(new DataCallback<Result<IndexConfig>>() {
            @Override
            public void onSuccess(Result<IndexConfig> result) {
                if (result.isSuccess()) {
                    if (isUp) {
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.guess_rise_fall_up), true);
                    } else {
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.guess_rise_fall_down), true);
                    }
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        switch (view.getId()) {
            case R.id.tv_choose_rise:
                // The threshold of 10 matches the amount sent with the vote. userCandyAmount stays
                // 0 until the fetch fills it, so a tap before then shows this reminder.
                if (userCandyAmount < 10) {
                    Toast toast = Toast.makeText(getContext(), R.string.low_than_ten_candy_remind, Toast.LENGTH_LONG);
                    TextView messageView = toast.getView().findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setGravity(Gravity.CENTER);
                    }
                    toast.show();
                    return;
                }
                // isUp must be set before sending, because the callback reads it when the response
                // arrives.
                isUp = true;
                // Direction "1" means rise and "2" means fall, the same codes loadData reads from
                // predict_up_or_down_list. "4" is sent as activity_pcs_id and "10" as the amount.
                request.setPrams("4", "10", "1");
                request.doRequest(null);
                break;
            case R.id.tv_choose_fall:
                if (userCandyAmount < 10) {
                    Toast toast = Toast.makeText(getContext(), R.string.low_than_ten_candy_remind, Toast.LENGTH_LONG);
                    TextView messageView = toast.getView().findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setGravity(Gravity.CENTER);
                    }
                    toast.show();
                    return;
                }
                isUp = false;
                request.setPrams("4", "10", "2");
                request.doRequest(null);
                break;
            default:
                break;
        }


    }


}
