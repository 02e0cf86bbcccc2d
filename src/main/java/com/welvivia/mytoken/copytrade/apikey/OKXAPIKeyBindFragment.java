/*
 * Lets the user bind an OKX API key to their copy-trade account. It fetches the IP white list the
 * key must allow, offers to copy it, checks the four text inputs and posts them through
 * PlatformAPIKeyBindRequest. onCreateView inflates and binds the views; onAfterCreate then reads
 * its arguments, starts the white list fetch and installs both click handlers. The white list text
 * acts as the readiness flag: copy and bind both stop while it is empty. ipWhiteListRequest is
 * non-null only while a fetch is in flight, which keeps the handlers from stacking duplicate
 * fetches.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.IPWhiteListBean;
import com.welvivia.mytoken.model.Result;

public class OKXAPIKeyBindFragment extends BaseFragment {
    TextView tv_permission;
    TextView tv_permission_notice;
    TextView tv_api_bind_notify;
    EditText et_input_account_name;
    EditText et_input_api_key;
    EditText et_input_api_secret;
    EditText et_input_api_secret_pwd;
    TextView tv_ip_white_list;
    TextView tv_copy_ip;
    TextView tv_bind;

    /**
     * When true the screen is in lead-trade mode: read-only permission texts are shown, is_master
     * is sent as "1", and copyTradeBean is not passed on after success.
     */
    boolean isToLeadTrade;
    CopyTradeListBean.CopyTradeBean copyTradeBean;
    /**
     * Set when a white list fetch starts and cleared in both callbacks and on destroy, so null
     * means no fetch is pending.
     */
    private IPWhiteListRequest ipWhiteListRequest;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_okx_api_key_bind, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        copyTradeBean = savedInstanceState.getParcelable("copyTradeBean");
        isToLeadTrade = savedInstanceState.getBoolean("isToLeadTrade");
        if (isToLeadTrade) {
            tv_permission.setText(R.string.only_read);
            tv_permission_notice.setText(R.string.only_read_notice);
            tv_api_bind_notify.setText(R.string.lead_trade_api_bind_notify);
        }

        requestIPWhiteList();

        tv_copy_ip.setOnClickListener(view -> {
            if (TextUtils.isEmpty(tv_ip_white_list.getText())) {
                ToastUtils.makeToast(R.string.loading_ip_white_list);
                // Retries only when the earlier fetch has finished or failed; a pending fetch will
                // fill the text when it returns.
                if (ipWhiteListRequest == null) {
                    requestIPWhiteList();
                }
                return;
            }
            ClipboardManager clipboardManager = getActivity().getSystemService(ClipboardManager.class);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, tv_ip_white_list.getText()));
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
        });

        tv_bind.setOnClickListener(view -> {
            if (TextUtils.isEmpty(tv_ip_white_list.getText())) {
                ToastUtils.makeToast(R.string.loading_ip_white_list);
                if (ipWhiteListRequest == null) {
                    requestIPWhiteList();
                }
                return;
            }
            // The inputs are trimmed and checked in screen order, and the first empty one gets its
            // own toast and stops the bind. For example, a filled key with a blank secret toasts
            // input_api_secret and sends nothing.
            if (TextUtils.isEmpty(et_input_account_name.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.input_account_name);
                return;
            }
            if (TextUtils.isEmpty(et_input_api_key.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.input_api_key);
                return;
            }
            if (TextUtils.isEmpty(et_input_api_secret.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.input_api_secret);
                return;
            }
            if (TextUtils.isEmpty(et_input_api_secret_pwd.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.input_api_secret_pwd);
                return;
            }
            // Holder so the dismiss listener can cancel the pending request
            PlatformAPIKeyBindRequest[] request = {null};
            ProgressDialog dialog = new ProgressDialog.Builder(getActivity()).create();
            dialog.show();
            // Any dismissal, including the user backing out of the progress dialog, cancels the
            // bind request and clears the holder. The listener reads request[0] only at dismiss
            // time, so registering it before the request exists works.
            dialog.setOnDismissListener(dialogInterface -> {
                if (request[0] != null) {
                    request[0].cancelRequest();
                    request[0] = null;
                }
            });
            request[0] = new PlatformAPIKeyBindRequest(new DataCallback<Result<JsonElement>>() {
                @Override
                public void onSuccess(Result<JsonElement> response) {
                    dialog.dismiss();
                    if (!response.isSuccess()) {
                        ToastUtils.makeToast(response.getI18nErrorMsg());
                        return;
                    }
                    ToastUtils.makeToast(R.string.api_key_bind_succeed3);
                    // The callback can arrive after the fragment has left its activity, so
                    // navigation is skipped when there is none; otherwise the key list opens and
                    // this screen closes.
                    if (getActivity() != null) {
                        PlatformAPIKeyListActivity.toPlatformAPIKeyList(getActivity(), null, isToLeadTrade ? null : copyTradeBean);
                        getActivity().finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    dialog.dismiss();
                    ToastUtils.makeToast(msg);
                }
            });
            // Sends the same trimmed values that passed validation, with the exchange fixed to OKX
            // and the white list text sent exactly as shown.
            request[0].setAPIKeyBindParams(et_input_api_key.getText().toString().trim(), et_input_api_secret.getText().toString().trim(),
                    et_input_api_secret_pwd.getText().toString().trim(), "OKX", et_input_account_name.getText().toString().trim(),
                    isToLeadTrade ? "1" : "0", tv_ip_white_list.getText().toString());
            request[0].doRequest(null);
        });
    }

    /**
     * Replaces ipWhiteListRequest with a fresh request. Both callbacks clear the field first so a
     * later tap may start another fetch. A failed fetch leaves the text empty, so the next tap on
     * copy or bind retries.
     */
    private void requestIPWhiteList() {
        ipWhiteListRequest = new IPWhiteListRequest(new DataCallback<Result<IPWhiteListBean>>() {
            @Override
            public void onSuccess(Result<IPWhiteListBean> response) {
                ipWhiteListRequest = null;
                if (!response.isSuccess(true)) {
                    ToastUtils.makeToast(response.getI18nErrorMsg());
                    return;
                }
                // Only the first entry's ips string is shown, and it is later sent with the bind.
                tv_ip_white_list.setText(response.data.get(0).ips);
            }

            @Override
            public void onError(int code, String msg) {
                ipWhiteListRequest = null;
            }
        });
        ipWhiteListRequest.doRequest(null);
    }


    /**
     * Unbinds the views and cancels any white list fetch still pending, so its callback does not
     * write to released views.
     */
    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);
        if (ipWhiteListRequest != null) {
            ipWhiteListRequest.cancelRequest();
            ipWhiteListRequest = null;
        }
    }
}
