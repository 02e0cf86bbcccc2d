/*
 * Shows a full-image promo popup set up from its arguments: pageLink, imgLink, isNeedLogin and
 * isNeedMobile, with each flag compared against "1". Without arguments it closes itself at once.
 * Tapping the image sends the user to login when login is required and missing. It goes to the
 * asset-management page when a mobile number is required and the fetched security info has none,
 * and to pageLink otherwise. Every tap path closes the dialog.
 */
package com.welvivia.mytoken.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.SecurityCenterRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;
import com.welvivia.mytoken.push.SchemaUtils;

public class PosterDialog extends DialogFragment {

    private AppCompatImageView mIvPoster;
    private AppCompatImageView mIvCancel;
    /**
     * Filled in the background by loadSecurity and null until that request succeeds. While it is
     * null, the mobile check on tap is skipped and pageLink opens.
     */
    SecurityCenterBean securityCenterBean;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_poster, null);
        dialog.setContentView(view);
        initView(view);
        initData();


        return dialog;
    }


    private void initView(View view) {
        mIvPoster = view.findViewById(R.id.iv_poster);
        mIvCancel = view.findViewById(R.id.iv_cancel);
    }

    private void initData() {

        Bundle bundle = getArguments();
        if(bundle == null) {
            dismissAllowingStateLoss();
            return;
        }
        String pageLink = bundle.getString("pageLink");
        String imgLink = bundle.getString("imgLink");
        String isNeedLogin = bundle.getString("isNeedLogin");
        String isNeedMobile = bundle.getString("isNeedMobile");
        User user = User.getLoginUser();
        // The security lookup starts when the dialog is built, so its result can arrive before the
        // tap; it runs only for a user with isLoginByEmail() true.
        if(user !=null && user.isLoginByEmail() && "1".equals(isNeedMobile)){
            loadSecurity();
        }
        ImageUtils.getInstance().displayImage(mIvPoster,imgLink,3);
        mIvPoster.setOnClickListener(view -> {
            // Login is required here when there is no user or when user.isLoginByEmail() is false.
            if("1".equals(isNeedLogin) && (user ==null || !user.isLoginByEmail())){
                LoginActivity.toLogin(getContext());
                dismissAllowingStateLoss();
                return;
            }
            if("1".equals(isNeedMobile) && securityCenterBean != null && TextUtils.isEmpty(securityCenterBean.mobile)){
                // Fixed schema link used when a mobile number is required but missing from the
                // security info.
                SchemaUtils.processSchemaMsg(getContext(), "mytoken://main?type=assetManage","");
                dismissAllowingStateLoss();
                return;
            }
            SchemaUtils.processSchemaMsg(getContext(), pageLink,"");
            dismissAllowingStateLoss();
        });
        mIvCancel.setOnClickListener(view -> {

            dismissAllowingStateLoss();
        });
    }

    private void loadSecurity(){
        new SecurityCenterRequest(new DataCallback<Result<SecurityCenterBean>>() {
            @Override
            public void onSuccess(Result<SecurityCenterBean> result) {
                // A non-success result, or an error, leaves securityCenterBean null, so the tap
                // goes to pageLink.
                if(result.isSuccess()){
                    securityCenterBean = result.data;
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }).doRequest(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        //点击外部不可取消
        getDialog().setCanceledOnTouchOutside(false);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }
}
