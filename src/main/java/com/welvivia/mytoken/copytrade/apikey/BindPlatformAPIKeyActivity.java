/*
 * Screen where a logged-in user binds an exchange account to copy trading, either by OAuth or by
 * entering an API key. Each method has its own fragment, swapped into fl_content by two mutually
 * exclusive radio buttons. The screen opens from toBindPlatformAPIKey, which passes a copy-trade
 * bean, or no bean for lead trading. It can also open from a redirect URI carrying state and code,
 * which onCreate or onNewIntent hands to bindPlatformAPIKeyIfNeed. That method checks the state,
 * sends the bind request, and on success opens the API key list and closes this screen.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class BindPlatformAPIKeyActivity extends BaseToolbarActivity implements CompoundButton.OnCheckedChangeListener {

    ImageView iv_back;
    TextView tv_bind_api_notice;
    RadioButton rb_okx_oauth;
    RadioButton rb_okx_api;
    TextView tv_customer_services;
    TextView tv_bind_tutorial;

    private CopyTradeListBean.CopyTradeBean copyTradeBean;
    private OKXAPIKeyBindFragment okxAPIKeyBindFragment;
    private OKXOAuthBindFragment okxOAuthBindFragment;
    private final ArrayList<RadioButton> radioButtons = new ArrayList<>();
    private boolean isToLeadTrade;

    /**
     * The lead-trade flag is derived from the bean: a null bean means the user is binding in order
     * to lead trades rather than to follow one.
     */
    public static void toBindPlatformAPIKey(Context context, CopyTradeListBean.CopyTradeBean copyTradeBean) {
        Intent intent = new Intent(context, BindPlatformAPIKeyActivity.class);
        intent.putExtra("copyTradeBean", copyTradeBean);
        intent.putExtra("isToLeadTrade", copyTradeBean == null);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // Both a logged-in user and email login are required. Otherwise the screen closes before
        // any layout is set, so the views below are never touched.
        if (User.getLoginUser() == null || !User.getLoginUser().isLoginByEmail()) {
            finish();
            return;
        }
        copyTradeBean = getIntent().getParcelableExtra("copyTradeBean");
        isToLeadTrade = getIntent().getBooleanExtra("isToLeadTrade", false);
        // An intent with neither a bean nor the lead-trade flag (the default is false), and no
        // redirect data, has nothing to bind for.
        if (copyTradeBean == null && !isToLeadTrade && getIntent().getData() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_bind_platform_api_key);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // In the lead-trade flow only the notice text changes here; the fragments receive the flag
        // through their arguments.
        if (isToLeadTrade) {
            tv_bind_api_notice.setText(R.string.bind_api_to_lead_trade_notice);
        }
        iv_back.setOnClickListener(v -> finish());
        radioButtons.add(rb_okx_oauth);
        radioButtons.add(rb_okx_api);
        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnCheckedChangeListener(this);
        }
        // Checking this button fires onCheckedChanged, which creates and shows the OAuth fragment
        // as the default page.
        rb_okx_oauth.setChecked(true);
        tv_customer_services.setOnClickListener(v -> {
            H5WebInfoActivity.toH5Activity(this, ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service));
        });
        tv_bind_tutorial.setOnClickListener(v -> {
            // The help page opened depends on whether the configured app language is Chinese
            // (China); every other locale gets the English page.
            boolean isCN = LanguageUtils.getLogicConfigLanguage().locale.equals(Locale.CHINA);
            String url = isCN
                    ? "https://help.example/portal/zh/kb/%E5%90%88%E7%BA%A6%E8%B7%9F%E5%8D%95-%E5%B8%A6%E5%8D%95"
                    : "https://help.example/portal/en/kb/contract-copy-trading";
            H5WebInfoActivity.toH5Activity(this, url, ResourceUtils.getResString(R.string.copy_trade_tutorial));
        });

        // Handles a redirect that launched the screen directly; with no URI data it returns at
        // once.
        bindPlatformAPIKeyIfNeed(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a redirect delivered to an instance that is already running.
        bindPlatformAPIKeyIfNeed(intent);
    }

    private void bindPlatformAPIKeyIfNeed(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        String state = intent.getData().getQueryParameter("state");
        String code = intent.getData().getQueryParameter("code");
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(code)) {
            return;
        }
        // The returned state must equal the one stored in preferences under
        // last_api_key_bind_state. If nothing is stored, the default null never equals the
        // non-empty state, so the bind is refused with a toast.
        if (!state.equals(PreferenceUtils.getPrefString("last_api_key_bind_state", null))) {
            ToastUtils.makeToast(R.string.api_key_bind_failed3);
            return;
        }
        // A one-element array lets the dismiss listener and the callback share the request, which
        // is created after the listener is attached. If the user dismisses the dialog, the
        // in-flight request is cancelled. The dismiss calls in the callback also run this
        // listener, which then cancels the finished request and clears the reference.
        PlatformAPIKeyBindRequest[] request = new PlatformAPIKeyBindRequest[1];
        ProgressDialog dialog = new ProgressDialog.Builder(this).create();
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        request[0] = new PlatformAPIKeyBindRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                dialog.dismiss();
                // isSuccess separates a reply that the server rejected from a transport failure,
                // which arrives in onError instead. On a rejection the screen stays open and shows
                // the server's localized message.
                if (result.isSuccess()) {
                    ToastUtils.makeToast(R.string.api_key_bind_succeed3);
                    // The list screen gets the bean only when following a trade; in the lead-trade
                    // flow it gets null.
                    PlatformAPIKeyListActivity.toPlatformAPIKeyList(BindPlatformAPIKeyActivity.this, null,
                            isToLeadTrade ? null : copyTradeBean);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                ToastUtils.makeToast(msg);
            }
        });
        // Sends the authorization code, the platform string, and "1" for lead trading or "0"
        // otherwise.
        request[0].setOAuthBindParams(code, "OKX", isToLeadTrade ? "1" : "0");
        request[0].doRequest(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A button reporting unchecked is forced back on, so the page can never be left with no
        // selection.
        if (!isChecked) {
            buttonView.setChecked(true);
            return;
        }
        for (RadioButton radioButton : radioButtons) {
            if (radioButton == buttonView) {
                continue;
            }
            // The listener is detached while unchecking the other buttons; otherwise their
            // unchecked event would hit the branch above and re-check them.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(false);
            radioButton.setOnCheckedChangeListener(this);
        }
        BaseFragment fragment = null;
        if (buttonView == rb_okx_oauth) {
            // Each fragment is created once, on first selection, and reused afterwards, so its
            // arguments reflect the intent as of that moment.
            if (okxOAuthBindFragment == null) {
                okxOAuthBindFragment = new OKXOAuthBindFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isToLeadTrade", isToLeadTrade);
                okxOAuthBindFragment.setArguments(bundle);
            }
            fragment = okxOAuthBindFragment;
        } else if (buttonView == rb_okx_api) {
            if (okxAPIKeyBindFragment == null) {
                okxAPIKeyBindFragment = new OKXAPIKeyBindFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("copyTradeBean", copyTradeBean);
                bundle.putBoolean("isToLeadTrade", isToLeadTrade);
                okxAPIKeyBindFragment.setArguments(bundle);
            }
            fragment = okxAPIKeyBindFragment;
        }
        // requireNonNull throws if the changed button is neither of the two.
        // commitAllowingStateLoss lets the swap happen even after the state is saved, at the risk
        // of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, Objects.requireNonNull(fragment)).commitAllowingStateLoss();
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }
}
