package com.welvivia.mytoken.coinasset;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;

/**
 * What the assets tab shows while nobody is logged in by email: a prompt and a login button. After
 * a login the tab is rebuilt by AssetsFragment's login broadcast.
 */
public class ToLoginFragment extends BaseFragment {
    TextView tvTip;
    TextView btnLogin;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_asset_to_login, null);
        tvTip = view.findViewById(R.id.tv_asset_login_tip);
        btnLogin = view.findViewById(R.id.btn_asset_login);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        tvTip.setText(Html.fromHtml(ResourceUtils.getResString(R.string.login_assert)));
        tvTip.setOnClickListener(v -> LoginActivity.toLogin(getContext()));
        btnLogin.setOnClickListener(v -> LoginActivity.toLogin(getContext()));
    }

    @Override
    public void whenDestroy() {
    }
}
