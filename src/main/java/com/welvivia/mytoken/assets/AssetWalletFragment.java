/*
 * Drives the asset wallet screen: it shows the user's total assets behind a hide toggle, a banner
 * list and several tiles that open other screens. Network replies arrive through DataCallback
 * instances and write into view fields bound by ButterKnife. The callbacks that update views test
 * one of those fields for null first, because onDestroyView unbinds them. Login state is read from
 * User.getLoginUser on each action and followed through a broadcast receiver registered in
 * onViewCreated and unregistered in onDestroyView. Security data is fetched on every resume and
 * gates several actions: when it shows no mobile number, a PhoneVerifyDialog opens instead of the
 * target.
 */
package com.welvivia.mytoken.assets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.SecurityCenterRequest;
import com.welvivia.mytoken.assets.adapter.ProductsAdapter;
import com.welvivia.mytoken.assets.convert.FastConvertActivity;
import com.welvivia.mytoken.assets.request.AssetsConfigRequest;
import com.welvivia.mytoken.assets.request.BannerAdRequest;
import com.welvivia.mytoken.assets.wallet.AssetWalletActivity;
import com.welvivia.mytoken.assets.wallet.WalletTotalResquest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.cloud.HashCloudActivity;
import com.welvivia.mytoken.cloud.HashJoinAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.AssetsConfigBean;
import com.welvivia.mytoken.model.BannerAdBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.bean.ProductsBean;
import com.welvivia.mytoken.model.bean.WalletTotalBean;
import com.welvivia.mytoken.model.wallet.PhoneVerifyDialog;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quantification.StrategyActivity;
import com.welvivia.mytoken.wallet.BindExchangeUidRequest;
import com.welvivia.mytoken.wallet.SelectSymbolActivity;

import java.util.ArrayList;
import java.util.List;

public class AssetWalletFragment extends BaseFragment {
    CheckBox tvHideValue;
    AutoResizeTextView tvMoneyBigAssets;
    ImageView ivRechargeAsset;
    ImageView ivMiningAsset;
    ImageView ivMeasureAsset;
    ImageView ivCashAsset;
    ImageView ivToallAsset;
    ImageView ivGridAd;
    RecyclerView rvAsset;
    RelativeLayout rlAsset;
    SwipeRefreshLayout layoutRefresh;
    TextView tvBannerTitle;
    RecyclerView rvData;
    RelativeLayout rlRechargeWithdrawal;
    RelativeLayout rlConvert;
    RelativeLayout rlXch;
    LinearLayout ll_menu_bg;
    /**
     * Last total received while logged in. It is read when the hide toggle is turned off, and set
     * to null on logout so the zero placeholder shows instead.
     */
    private WalletTotalBean walletAssetBean;

    /**
     * Null until the first loadSecurity success. While it is null, the mobile-number checks in the
     * click handlers pass and the target opens directly.
     */
    SecurityCenterBean securityCenterBean;
    private List<ProductsBean.MiningProductsBean> miningList = new ArrayList<>();//云矿机产品列表
    private HashJoinAdapter mAdapter;
    /**
     * Kept so that initView can remove the previous decoration before adding a new one.
     */
    private SpacesItemDecoration spacesDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields can be used only after this bind returns.
        View view = inflater.inflate(R.layout.fragment_asset_wallet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is skipped when there is no context, and onDestroyView applies the same
        // check before unregistering.
        if (getContext() != null) {
            getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        }
        // initView, initData and loadData also run from onAfterCreate. initView removes its old
        // decoration first, so running it twice still leaves one spacing decoration on rvAsset.
        initView();
        initData();
        loadData();
        loadAdBanner();
    }

    /**
     * Pull-to-refresh reloads both the total and the banner. The delayed task shows the spinner
     * and reloads only the total.
     */
    private void initListener() {
        layoutRefresh.setOnRefreshListener(() -> {
            loadData();
            loadAdBanner();
        });
        layoutRefresh.postDelayed(() -> {
            // Unbinding sets layoutRefresh to null, so this check covers a view destroyed during
            // the 200 ms delay.
            if (layoutRefresh != null) {
                layoutRefresh.setRefreshing(true);
                loadData();
            }
        }, 200);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Only this path calls initListener, so the refresh behaviour is installed here and not in
        // onViewCreated.
        initView();
        initData();
        loadData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Security data is reloaded on every resume, whatever the login state. The total is
        // reloaded only for a user logged in by email, so returning from another screen refreshes
        // the balance.
        loadSecurity();
        if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, which the callbacks below test for. The receiver is
        // then unregistered, so no later login broadcast reaches the fragment.
        ButterKnife.unbind(this);
        if (loginReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(loginReceiver);
        }
    }

    /**
     * On login it reloads the total and fetches the asset config, which can change which menu
     * entries show. On logout it resets the total text (keeping the mask if hiding is on) and
     * drops the cached total.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            User user = User.getLoginUser();
            if (user != null && user.isLoginByEmail()) {
                loadData();
                getAssetsConfig();
            } else {
                tvMoneyBigAssets.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                walletAssetBean = null;
            }
        }
    };

    private void loadSecurity() {
        // The bean is kept for the click checks. An account with a mobile number but an empty
        // bixId triggers bindExchange with no fragment passed to doRequest. Errors are ignored, so
        // the previous bean stays.
        new SecurityCenterRequest(new DataCallback<Result<SecurityCenterBean>>() {
            @Override
            public void onSuccess(Result<SecurityCenterBean> result) {
                if (result.isSuccess()) {
                    securityCenterBean = result.data;
                    if (!TextUtils.isEmpty(result.data.mobile) && TextUtils.isEmpty(result.data.bixId)) {
                        bindExchange(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }).doRequest(null);
    }

    private void bindExchange(boolean needLoading) {
        // A failed result, as opposed to an onError call, opens a dialog whose confirm button
        // retries with the fragment passed to doRequest. The retry can repeat for as long as
        // results keep failing, and onError is ignored.
        new BindExchangeUidRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {

                    DialogUtils.showNormalDialog(getContext(), "",
                            ResourceUtils.getResString(R.string.asset_account_create_fail),
                            ResourceUtils.getResString(R.string.confirm), null, null, new DialogUtils.OnAction() {
                                @Override
                                public void onPositive() {
                                    bindExchange(true);
                                }

                                @Override
                                public void onNegative() {

                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }).doRequest(needLoading ? this : null);
    }

    private void initView() {
        // Each of the three menu entries is shown or removed by its stored config flag. The
        // background is set only if at least one entry is visible, and resource 0 clears it; for
        // example, all three flags false leaves ll_menu_bg with no background.
        rlRechargeWithdrawal.setVisibility(AssetsConfigBean.getAssetsRechargeWithdrawal() ? View.VISIBLE : View.GONE);
        rlConvert.setVisibility(AssetsConfigBean.getAssetsExchange() ? View.VISIBLE : View.GONE);
        rlXch.setVisibility(AssetsConfigBean.getAssetsXch() ? View.VISIBLE : View.GONE);
        ll_menu_bg.setBackgroundResource(AssetsConfigBean.getAssetsRechargeWithdrawal() || AssetsConfigBean.getAssetsExchange() ||
                AssetsConfigBean.getAssetsXch() ? R.drawable.bg_asset_menu : 0);
        // Without this removal, each call from onViewCreated, onAfterCreate or getAssetsConfig
        // would stack another spacing inset on rvAsset.
        if (spacesDecoration != null) {
            rvAsset.removeItemDecoration(spacesDecoration);
        }
        spacesDecoration = new SpacesItemDecoration(ResourceUtils.getDimen(R.dimen.item_space));
        rvAsset.addItemDecoration(spacesDecoration);
        // This handler and the similar ones below check in the same order: a user not logged in by
        // email is sent to login; a logged-in user whose security data has an empty mobile gets
        // the PhoneVerifyDialog; otherwise the target opens.
        ivGridAd.setOnClickListener(v -> {
            User user = User.getLoginUser();
            if (user != null && user.isLoginByEmail()) {
                if (securityCenterBean != null && TextUtils.isEmpty(securityCenterBean.mobile)) {//未绑定手机号
                    PhoneVerifyDialog phoneVerifyDialog = new PhoneVerifyDialog();
                    phoneVerifyDialog.show(getChildFragmentManager(), "");
                } else {
                    startActivity(new Intent(getActivity(), StrategyActivity.class));
                }
            } else {
                LoginActivity.toLogin(getContext());
            }
        });
        ivMiningAsset.setOnClickListener(v -> {
            if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
                // This tile checks only login, not the mobile number, and passes the currency id
                // and symbol as extras.
                Intent miningAssetsIntent = new Intent(getActivity(), HashCloudActivity.class);
                miningAssetsIntent.putExtra("currencyId", "362723");
                miningAssetsIntent.putExtra("symbol", "XCH");
                startActivity(miningAssetsIntent);
            } else {
                LoginActivity.toLogin(getContext());
            }
        });
        ivCashAsset.setOnClickListener(v -> {
            if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
                if (securityCenterBean != null && TextUtils.isEmpty(securityCenterBean.mobile)) {//未绑定手机号
                    PhoneVerifyDialog phoneVerifyDialog = new PhoneVerifyDialog();
                    phoneVerifyDialog.show(getChildFragmentManager(), "");
                } else {
                    startActivity(new Intent(getActivity(), FastConvertActivity.class));
                }
            } else {
                LoginActivity.toLogin(getContext());
            }
        });
        ivMeasureAsset.setOnClickListener(v -> {
            if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
                if (securityCenterBean != null && TextUtils.isEmpty(securityCenterBean.mobile)) {//未绑定手机号
                    PhoneVerifyDialog phoneVerifyDialog = new PhoneVerifyDialog();
                    phoneVerifyDialog.show(getChildFragmentManager(), "");
                } else {
                    // The target is opened through SchemaUtils rather than a direct Intent, with
                    // the same currency id and symbol as the mining tile.
                    String uri = "mytoken://hashpower?currency_id=362723&symbol=XCH";
                    SchemaUtils.processSchemaMsg(getContext(), uri, "");
                }
            } else {
                LoginActivity.toLogin(getContext());
            }
        });

    }

    private void initData() {
        // rvAsset gets a vertical LinearLayoutManager and a ProductsAdapter backed by miningList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvAsset.setLayoutManager(linearLayoutManager);
        ProductsAdapter productsAdapter = new ProductsAdapter(getContext(), miningList);
        rvAsset.setAdapter(productsAdapter);
        // The toggle only rewrites the text. For example, checking it shows "****", and unchecking
        // it with no cached total shows "¥ 0 ≈ 0 BTC".
        tvHideValue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvMoneyBigAssets.setText("****");
            } else {
                if (walletAssetBean != null) {
                    tvMoneyBigAssets.setText(walletAssetBean.getTotalAssert());
                } else {
                    tvMoneyBigAssets.setText("¥ 0 ≈ 0 BTC");
                }
            }
        });
        // The asset summary opens AssetWalletActivity after a login check only.
        rlAsset.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                startActivity(new Intent(getActivity(), AssetWalletActivity.class));
            } else {
                LoginActivity.toLogin(getContext());
            }
        });
        ivRechargeAsset.setOnClickListener(v -> {
            if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
                if (securityCenterBean != null && TextUtils.isEmpty(securityCenterBean.mobile)) {//未绑定手机号
                    PhoneVerifyDialog phoneVerifyDialog = new PhoneVerifyDialog();
                    phoneVerifyDialog.show(getChildFragmentManager(), "");
                } else {
                    startActivity(new Intent(getActivity(), SelectSymbolActivity.class));
                }
            } else {
                LoginActivity.toLogin(getContext());
            }
        });
    }

    /**
     * For a user logged in by email it requests the total and stops the spinner on both success
     * and error. Otherwise it stops the spinner at once and shows the zero placeholder, or the
     * mask if hiding is on.
     */
    private void loadData() {
        if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
            new WalletTotalResquest(new DataCallback<Result<WalletTotalBean>>() {
                @Override
                public void onSuccess(Result<WalletTotalBean> result) {
                    // layoutRefresh is null once the view is unbound, so a reply arriving after
                    // onDestroyView is dropped. A failed result keeps the previous text but still
                    // ends the spinner.
                    if (layoutRefresh == null) return;
                    if (result.isSuccess()) {
                        walletAssetBean = result.data;
                        tvMoneyBigAssets.setText(tvHideValue.isChecked() ? "****" : result.data.getTotalAssert());
                    }
                    layoutRefresh.setRefreshing(false);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // isDetached covers a fragment removed from its activity, and the null check
                    // below covers a destroyed view on a fragment that is still attached.
                    if (isDetached()) {
                        return;
                    }
                    if (layoutRefresh != null) {
                        layoutRefresh.setRefreshing(false);
                    }
                }
            }).doRequest(null);
        } else {
            if (layoutRefresh != null) {
                layoutRefresh.setRefreshing(false);
            }
            tvMoneyBigAssets.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
        }
    }

    public void loadAdBanner() {
        // Each successful, non-empty reply builds a new layout manager and HashJoinAdapter for
        // rvData. An empty or missing banner list only hides the title, and an error changes
        // nothing.
        new BannerAdRequest(new DataCallback<Result<BannerAdBean>>() {
            @Override
            public void onSuccess(Result<BannerAdBean> result) {
                if (tvBannerTitle == null) return;
                if (result.isSuccess() && result.data != null && result.data.banner != null && result.data.banner.size() > 0) {
                    tvBannerTitle.setVisibility(View.VISIBLE);
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    mAdapter = new HashJoinAdapter(getContext(), result.data.banner);
                    rvData.setAdapter(mAdapter);
                    // The clicked item's URL goes to SchemaUtils after the same login and
                    // mobile-number checks as the tiles.
                    mAdapter.setOnItemClickListener(url -> {
                        User user = User.getLoginUser();
                        if (user != null && user.isLoginByEmail()) {
                            if (securityCenterBean != null && TextUtils.isEmpty(securityCenterBean.mobile)) {//未绑定手机号
                                PhoneVerifyDialog phoneVerifyDialog = new PhoneVerifyDialog();
                                phoneVerifyDialog.show(getChildFragmentManager(), "");
                            } else {
                                SchemaUtils.processSchemaMsg(getContext(), url, "");
                            }
                        } else {
                            LoginActivity.toLogin(getContext());
                        }
                    });
                } else {
                    tvBannerTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }).doRequest(null);

    }

    public void getAssetsConfig() {
        // The returned config is saved and initView runs again so the menu follows the new flags.
        // rlRechargeWithdrawal is null once unbound, so views are touched only while they exist. A
        // failed result or an error keeps the stored config.
        new AssetsConfigRequest(new DataCallback<Result<AssetsConfigBean>>() {
            @Override
            public void onSuccess(Result<AssetsConfigBean> result) {
                if (result.isSuccess()) {
                    result.data.saveAssetsConfig();
                    if (rlRechargeWithdrawal != null) {
                        initView();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }).doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }
}
