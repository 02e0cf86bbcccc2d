/*
 * Shows the daily sign-in popup for returning users. setData copies the non-empty fields of a
 * RedEnvelopeBean. onCreateDialog then binds the views and runs initData, which fills the reward
 * labels and picks one of two panels by local time of day: the "before" panel, with a clickable
 * guide link, from midnight to 08:15, and the "after" panel otherwise. Tapping the sign area sends
 * a SignInRequest. On a successful result the outcome goes to the host through CallBack, either as
 * a poster or as a reward total, and the popup closes. A stored "signTimes" count, raised by the
 * cancel icon, controls when the "don't remind" option appears.
 */
package com.welvivia.mytoken.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.HashAdBean;
import com.welvivia.mytoken.model.RedEnvelopeBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SignInBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 老用户签到
 */
public class DialogOldUserSign extends DialogFragment {

    private LinearLayout mLlBefore;
    private LinearLayout mLlAfter;
    private AppCompatTextView mTvCandySign;
    private AppCompatTextView mTvCandyGuide;
    private AppCompatTextView mTvSignCandy;
    private AppCompatTextView mTvRiseFallReward;
    private AppCompatTextView mTvSectionMark;
    private AppCompatTextView mTvViewSection;
    private RelativeLayout mRlSign;
    private ImageView mIvCancel;
    /**
     * Yesterday's prediction reward and points, kept as the server's strings; when empty they are
     * shown as "+0".
     */
    private String yesterdayPredictReward;
    private String yesterdayPredictPoints;
    /**
     * One pattern is used to parse the window bounds and to re-parse the current time. All three
     * Dates therefore fall on the pattern's base day and compare by time of day only.
     */
    String format = "HH:mm:ss";
    private String amount;
    private AppCompatTextView mTvRemind;
    private int signTimes;
    private int date;


    public DialogOldUserSign() {
        // Required empty public constructor
    }

    private String link;
    /**
     * A null bean changes nothing. Each string field is overwritten only when the new value is
     * non-empty, so an earlier value survives a later empty one; date is copied unconditionally.
     */
    public void setData(RedEnvelopeBean bean){
        if(bean != null) {
            if(!TextUtils.isEmpty(bean.amount)) {
                amount = bean.amount;
            }
            if(!TextUtils.isEmpty(bean.link)) {
                link = bean.link;
            }
            if(!TextUtils.isEmpty(bean.yesterday_predict_reward)) {
                yesterdayPredictReward = bean.yesterday_predict_reward;
            }
            if(!TextUtils.isEmpty(bean.yesterday_predict_points)) {
                yesterdayPredictPoints = bean.yesterday_predict_points;
            }
            date = bean.date;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_old_user_sign, null);
        dialog.setContentView(view);
        // initView must come first because initData writes into the views it looks up.
        initView(view);
        // If ParseException is thrown, the rest of initData is skipped, including all of the click
        // listeners it sets.
        try {
            initData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    private void initView(View view) {
        mLlBefore = (LinearLayout) view.findViewById(R.id.ll_before);
        mLlAfter = (LinearLayout) view.findViewById(R.id.ll_after);
        mTvCandySign = (AppCompatTextView) view.findViewById(R.id.tv_candy_sign);
        mTvCandyGuide = (AppCompatTextView) view.findViewById(R.id.tv_candy_guide);
        mTvSignCandy = (AppCompatTextView) view.findViewById(R.id.tv_sign_candy);
        mTvRiseFallReward = (AppCompatTextView) view.findViewById(R.id.tv_rise_fall_reward);
        mTvSectionMark = (AppCompatTextView) view.findViewById(R.id.tv_section_mark);
        mTvViewSection = (AppCompatTextView) view.findViewById(R.id.tv_view_section);
        mRlSign = (RelativeLayout) view.findViewById(R.id.rl_sign);
        mTvRemind = (AppCompatTextView) view.findViewById(R.id.tv_remind);
        mIvCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        // Both panels show the same amount, for example "+5 MT". When amount is empty, the labels
        // keep their layout text.
        if (!TextUtils.isEmpty(amount)){
            mTvSignCandy.setText("+"+ amount + " MT");
            mTvCandySign.setText("+"+ amount + " MT");
        }
    }

    private void initData() throws ParseException {
        // Points label: for example "12" gives "+12" followed by the score string, and a missing
        // value gives "+0".
        if (!TextUtils.isEmpty(yesterdayPredictPoints)){
            mTvSectionMark.setText("+"+yesterdayPredictPoints+ ResourceUtils.getResString(R.string.score));
        } else {
            mTvSectionMark.setText("+0" + ResourceUtils.getResString(R.string.score));
        }
        if (!TextUtils.isEmpty(yesterdayPredictReward)){
            mTvRiseFallReward.setText("+"+yesterdayPredictReward + " MT");
        } else {
            mTvRiseFallReward.setText("+0 MT");
        }
        // The "before" window runs from 00:00:00 to 08:15:00.
        Date minDate = new SimpleDateFormat(format).parse("00:00:00");
        Date maxDate = new SimpleDateFormat(format).parse("08:15:00");
        Date now = new Date();
        // Formatting and then re-parsing drops the date part. For example, 07:30 today becomes
        // 07:30 on the base day, so it can be compared with the bounds.
        String nowAsText = new SimpleDateFormat(format).format(now);
        java.util.Date nowAsParsed = new SimpleDateFormat(format).parse(nowAsText);
        // compareTime also counts exact matches on either bound as inside, so 08:15:00 still shows
        // the "before" panel.
        if(compareTime(nowAsParsed, minDate,maxDate)) {

            try {
                // The link covers the guess_candy_address text inside guess_recever_address. If
                // that text is not found, indexOf returns -1 and setSpan throws
                // IndexOutOfBoundsException. That exception is caught below, and both panels keep
                // their layout visibility.
                String allStr = ResourceUtils.getResString(R.string.guess_recever_address);
                String subStr = ResourceUtils.getResString(R.string.guess_candy_address);
                int start = allStr.indexOf(subStr);
                int end = start + subStr.length();
                SpannableString span = new SpannableString(allStr);
                TextClick textClick = new TextClick();
                span.setSpan(textClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue));
                span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
                mTvCandyGuide.setMovementMethod(LinkMovementMethod.getInstance());
                mTvCandyGuide.setText(span);
                mLlBefore.setVisibility(View.VISIBLE);
                mLlAfter.setVisibility(View.GONE);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        } else {
            mLlBefore.setVisibility(View.GONE);
            mLlAfter.setVisibility(View.VISIBLE);
        }

        // The count defaults to 0, so the opt-out text appears only after two cancel-icon closes
        // have been stored.
        signTimes = PreferenceUtils.getPrefInt("signTimes", 0);
        if(signTimes >= 2) {
            mTvRemind.setVisibility(View.VISIBLE);
        } else {
            mTvRemind.setVisibility(View.GONE);
        }
        mTvRemind.setOnClickListener(view -> {
            // Stores the "isOldNoRemind" flag and closes the dialog without changing signTimes.
            PreferenceUtils.setPrefBoolean("isOldNoRemind", true);
            dismiss();
        });

        mIvCancel.setOnClickListener(view -> {
            // Pre-increment stores the count including this close.
            PreferenceUtils.setPrefInt("signTimes", ++signTimes);
            dismissAllowingStateLoss();
        });
        // Signing in happens only on this tap. The dialog stays open until a successful result
        // arrives.
        mRlSign.setOnClickListener(view -> loadData());
        mTvViewSection.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(link))
            SchemaUtils.processSchemaMsg(AppApplication.getInstance(),link, ResourceUtils.getResString(R.string.guess_rise_fall));
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Touching outside does not close the dialog, and the transparent background leaves only
        // the layout's own artwork visible.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Returns true when now lies strictly between start and end, when it equals either bound, or
     * when any argument is null. For example, with the bounds 00:00:00 and 08:15:00, the time
     * 08:15:00 gives true and 08:15:01 gives false.
     */
    public boolean compareTime(Date nowTime, Date startTime, Date endTime) {
        if (nowTime == null || startTime == null || endTime == null||nowTime.getTime()==startTime.getTime()||nowTime.getTime()==endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        return date.after(begin) && date.before(end);
    }

    private void loadData() {
        SignInRequest request = new SignInRequest(new DataCallback<Result<SignInBean>>() {
            @Override
            public void onSuccess(Result<SignInBean> result) {
                if (result.isSuccess()) {
                    try {
                        // When both amounts are present, the host gets their sum: "10" and "5"
                        // give "15". When only amount is present, the host gets that value alone.
                        // When amount is empty, nothing is forwarded, but the dialog still closes.
                        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(yesterdayPredictReward)) {
                            if (callBack != null) {
                                // An entrance_type of "2" asks for a poster instead of a reward
                                // dialog. Only the first banner is used, and only when the list is
                                // non-empty and that entry is non-null.
                                if(result.data != null && "2".equals(result.data.entrance_type)) {
                                    if(result.data.banner_info != null && result.data.banner_info.size() > 0 && result.data.banner_info.get(0)!=null){
                                        List<HashAdBean> banner_info = result.data.banner_info;
                                        //直接跳转
                                        callBack.callBackPoster(banner_info.get(0).link,banner_info.get(0).imageUrl, result.data.is_need_login, result.data.is_need_mobile_auth);
                                    }

                                }
                                else {
                                    callBack.callBackDialog(String.valueOf(
                                            Integer.parseInt(amount) + Integer.parseInt(yesterdayPredictReward))
                                            , true);
                                }

                            }
                        } else if (!TextUtils.isEmpty(amount)) {
                            if(result.data != null && "2".equals(result.data.entrance_type)) {
                                if(result.data.banner_info != null && result.data.banner_info.size() > 0 && result.data.banner_info.get(0)!=null){
                                    List<HashAdBean> banner_info = result.data.banner_info;
                                    //直接跳转
                                    callBack.callBackPoster(banner_info.get(0).link,banner_info.get(0).imageUrl, result.data.is_need_login, result.data.is_need_mobile_auth);
                                }

                            }
                            else {
                                callBack.callBackDialog(String.valueOf(
                                        Integer.parseInt(amount))
                                        , true);
                            }
                        }
                    } catch (IllegalStateException | NullPointerException e) {

                        e.printStackTrace();
                    }

                    // Closes on every successful result, including when nothing was passed to the
                    // host.
                    dismissAllowingStateLoss();

                }
            }

            @Override
            public void onError(int code, String message) {
                // A failure shows the server's message as a toast and leaves the dialog open, so
                // the user can tap again.
                ToastUtils.makeToast(message);
            }
        });
        request.doRequest(null);
    }
    /**
     * Receiver for the sign-in outcome; it must be set by the host before the sign area is tapped.
     */
    CallBack callBack;
    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }
    /**
     * callBackDialog receives the reward text and a show flag, which is true at every call shown
     * here. callBackPoster receives the first banner's link and image URL plus the server's
     * is_need_login and is_need_mobile_auth strings.
     */
    public interface CallBack{
        void callBackDialog(String upLoad, boolean isShow);
        void callBackPoster(String link,String imageUrl, String isNeedLogin,String isNeedMobile);
    }

    /**
     * Handles taps on the guide link by opening link through SchemaUtils, the same way the
     * view-section text does; it does nothing when link is empty.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(link)) {
                SchemaUtils.processSchemaMsg(AppApplication.getInstance(), link, ResourceUtils.getResString(R.string.guess_rise_fall));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 去下划线
            ds.setUnderlineText(false);
        }
    }
}
