/*
 * Runs the first step of author certification, collecting an email, a verification code, a
 * password typed twice and the agreement tick. The get-code button checks the email, starts a
 * 60-second countdown on itself and asks the ViewModel to send a code. The confirm button checks
 * all input and calls requestMediaRegister. The observer on the register data then moves the host
 * activity's pager to index 2. The ViewModel is scoped to the activity, so other fragments of the
 * same activity share it. The views are bound in onCreateView, set up in onAfterCreate, and
 * released in onDestroyView.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.creator.certification.activity.OrganizationAuthorActivity;
import com.welvivia.mytoken.creator.certification.activity.PersonalAuthorActivity;
import com.welvivia.mytoken.creator.certification.vm.CertificationViewModel;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.media_platform.MediaRegisterBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.tools.CountDownTimerUtil;
import com.welvivia.mytoken.tools.RegexUtils;

public class FirstStepFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind and set to null by ButterKnife.unbind, so they are usable only
     * while the view exists.
     */
    AppCompatTextView tvConfirm;
    AppCompatEditText etEmail;
    AppCompatEditText etVerifyCode;
    AppCompatEditText etPwd;
    AppCompatEditText etRePwd;
    CheckBox cbAgreement;
    AppCompatTextView tvGetCode;
    AppCompatTextView tvAgreement;

    /**
     * Read from the arguments; it stays false if the arguments are absent.
     */
    private boolean isPerson;
    private CertificationViewModel viewModel;
    private CountDownTimerUtil countDownTimerUtils;
    private String urlLink = "mytoken://browser?link=http://mp.example/user/agreement";

    /**
     * Storing the flag in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static FirstStepFragment getFragment(boolean isPerson) {
        FirstStepFragment firstStepFragment = new FirstStepFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPerson", isPerson);
        firstStepFragment.setArguments(bundle);
        return firstStepFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_first_step, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        // Without an activity there is no ViewModel scope, so setup is skipped entirely.
        if (getActivity() == null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            isPerson = arguments.getBoolean("isPerson", false);
        }
        viewModel = ViewModelProviders.of(getActivity()).get(CertificationViewModel.class);
        initView();
        initData();

    }

    private void initView() {
        String mediaAgreement = ResourceUtils.getResString(R.string.media_platform_agrree);
        // The clickable blue span runs from the first "《" to the end of the text. For example,
        // with a 20-character text and "《" at index 8, characters 8 to 20 respond to taps.
        int index = mediaAgreement.indexOf("《");
        SpannableString spannableString = new SpannableString(mediaAgreement);
        //文字点击处理
        spannableString.setSpan(new TextClick(), index, mediaAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), index,
                mediaAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableString);
    }

    private void initData() {
        if (viewModel == null || getActivity() == null)
            return;
        // The observer follows the activity's lifecycle, not the fragment view's.
        viewModel.getRegisterData().observe(getActivity(), observer);
        if (isPerson) {
            etEmail.setHint("请输入个人邮箱");
        }
        tvConfirm.setOnClickListener(v -> {
            // The checks run in this order: agreement, empty fields, password match, then password
            // format. The first failure stops the rest.
            if (!cbAgreement.isChecked()) {
                ToastUtils.makeToast("请勾选同意MyToken自媒体平台服务协议");
                return;
            }
            // A null Editable leaves the public field with its previous value.
            if (etEmail.getText() != null) {
                emailString = etEmail.getText().toString().trim();
            }
            if (etVerifyCode.getText() != null) {
                verifyCodeString = etVerifyCode.getText().toString().trim();
            }
            if (etPwd.getText() != null) {
                pwdString = etPwd.getText().toString().trim();
            }
            if (etRePwd.getText() != null) {
                rePwdString = etRePwd.getText().toString().trim();
            }
            // Empty input returns without any toast.
            if (TextUtils.isEmpty(emailString) || TextUtils.isEmpty(verifyCodeString) || TextUtils.isEmpty(pwdString)
                    || TextUtils.isEmpty(rePwdString)) {
                return;
            }
            if (!pwdString.equals(rePwdString)) {
                ToastUtils.makeToast("两次密码不一致");
                return;
            }
            if (!RegexUtils.marchPassword(pwdString)) {
                ToastUtils.makeToast("密码格式不正确");
                return;
            }
            // Both password entries are sent, along with the person-or-organization flag.
            viewModel.requestMediaRegister(emailString, pwdString, rePwdString, verifyCodeString, isPerson);
        });
        tvGetCode.setOnClickListener(v -> {
            // An empty email returns silently; a badly formed one shows a toast.
            if (etEmail.getText() == null || TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                return;
            }
            if (!RegexUtils.matchEmail(etEmail.getText().toString().trim())) {
                ToastUtils.makeToast("邮箱格式不正确");
                return;
            }
            emailString = etEmail.getText().toString().trim();
            // The old timer is cancelled first so that two countdowns never drive the same
            // TextView.
            if (countDownTimerUtils != null) {
                countDownTimerUtils.cancel();
            }
            // 60000 ms in total with a 1000 ms tick gives 60 ticks.
            countDownTimerUtils = new CountDownTimerUtil(tvGetCode, 60000, 1000);
            countDownTimerUtils.start();
            tvGetCode.setBackground(null);
            viewModel.requestEmailCode(emailString);
        });
    }

    /**
     * Results that are null or have an empty review_status are ignored. Otherwise whichever of the
     * two host activity types is present moves to pager index 2.
     */
    private Observer<MediaRegisterBean> observer = mediaRegisterBean -> {
        if (mediaRegisterBean == null || TextUtils.isEmpty(mediaRegisterBean.review_status)) {
            return;
        }
        if (getActivity() instanceof PersonalAuthorActivity) {
            ((PersonalAuthorActivity) getActivity()).setPagerCurrentItem(2);
        }
        if (getActivity() instanceof OrganizationAuthorActivity) {
            ((OrganizationAuthorActivity) getActivity()).setPagerCurrentItem(2);
        }

    };

    @Override
    public void whenDestroy() {

    }

    /**
     * The countdown holds tvGetCode, so it is cancelled before the views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * These hold the last trimmed input, filled by the click handlers above.
     */
    public String emailString;
    public String verifyCodeString;
    public String pwdString;
    public String rePwdString;


    /**
     * Opens urlLink through SchemaUtils with the application context. updateDrawState drops the
     * underline, and the ForegroundColorSpan supplies the colour.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(urlLink)) {
                SchemaUtils.processSchemaMsg(AppApplication.getInstance(), urlLink, ResourceUtils.getResString(R.string.mytoken_media_platform));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
