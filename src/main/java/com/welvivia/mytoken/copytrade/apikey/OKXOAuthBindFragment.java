/*
 * Starts OKX OAuth authorization for copy trading. onAfterCreate reads the lead-trade flag, swaps
 * the notice text in that mode, initializes the OAuthManger singleton and wires the bind button. A
 * tap creates a state value, persists it, and asks the library to start authorization with the
 * app's callback scheme. If any of those steps throws, the library's download page lookup runs
 * instead and its link is opened in a viewer.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.beltavex.okexouth_lib.OAuthManger;
import cn.beltavex.okexouth_lib.bean.DownloadPageData;
import cn.beltavex.okexouth_lib.listener.DownloadPageListener;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;

public class OKXOAuthBindFragment extends BaseFragment {
    TextView tv_api_bind_notify;
    TextView tv_bind;

    private boolean isToLeadTrade;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_okx_oauth_bind, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isToLeadTrade = savedInstanceState.getBoolean("isToLeadTrade");
        if (isToLeadTrade) {
            tv_api_bind_notify.setText(R.string.lead_trade_oauth_api_bind_notify);
        }

        // Initialized on every creation, before any tap can reach the OAuthManger calls below.
        OAuthManger.INSTANCE.init(AppApplication.getInstance(), "https://www.okx.com/");

        tv_bind.setOnClickListener(view -> {
            try {
                String state = OAuthManger.INSTANCE.getState();
                // Stored in preferences before the apply call, so the state outlives this fragment
                // while authorization happens outside the app.
                PreferenceUtils.setPrefString("last_api_key_bind_state", state);

                OAuthManger.INSTANCE.bindingOkexOAuthApply(getActivity(), "code", "offline"
                        , "YOUR_OKX_CLIENT_ID",
                        "mytoken_oauth://okx_oauth_callback", "fast_api", state, "", "");
            } catch (Exception e) {
                e.printStackTrace();
                // OKX app not available: open its download page instead
                OAuthManger.INSTANCE.okOuthDownloadPage(new DownloadPageListener() {
                    @Override
                    public void downloadSuccess(DownloadPageData download) {
                        // A null result is dropped silently, with no toast.
                        if (download == null) {
                            return;
                        }
                        Uri uri = Uri.parse(download.getDownload());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    @Override
                    public void downloadFaild(String msg) {
                        ToastUtils.makeToast(msg);
                    }
                });
            }
        });
    }

    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);
    }
}
