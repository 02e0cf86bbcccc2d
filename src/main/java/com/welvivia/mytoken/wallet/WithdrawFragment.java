/*
 * Withdraws a coin to an external address. onAfterCreate reads the starting symbol from the
 * bundle, builds the USDT chain selector when needed, and requests the minimum amount and the fee.
 * A successful fee reply chains into a balance request that computes trualNum, the balance left
 * after the fee. Text watchers on the address and amount fields enable the withdraw button by
 * setting its tag to 1. The click handler checks the inputs again and opens a bottom sheet asking
 * for the fund password and a Google or SMS code, then sends the withdrawal. A symbol pushed
 * through the activity-scoped SymbolViewModel resets the inputs and repeats the fee and minimum
 * requests. Camera permission is handled with EasyPermissions so a scanned QR code can fill the
 * address.
 */
package com.welvivia.mytoken.wallet;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.Md5;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.SelectSymbol;
import com.welvivia.mytoken.model.wallet.SelectSymbolBean;
import com.welvivia.mytoken.model.wallet.UserBalanceBean;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.model.wallet.WithdrawFee;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.tools.CountDownTimerUtils;
import com.welvivia.mytoken.zxing.CodeScanActivity;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WithdrawFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    TextView etSearch;
    TextView tvSelectSymbol;
    RadioGroup llChainType;
    EditText etAddress;
    ImageView ivScan;
    EditText etWithdrawNum;
    TextView tvWithdrawSymbol;
    TextView tvWithdrawAll;
    TextView tvFee;
    TextView tvUseNum;
    TextView tvTrualNum;
    TextView tvChainTypeTitle;
    TextView btnWithdraw;
    /**
     * Parallel arrays: the radio at index i is labelled usdtChainType[i], gets id 10 + i, and maps
     * back to symbols[i]. For example, TRC20 has id 11 and selects tUSDT.
     */
    public String[] usdtChainType = {"ERC20", "TRC20", "OMNI"};
    public String[] symbols = {"eUSDT", "tUSDT", "USDT"};
    private String symbol;
    private UserBalanceBean userBalanceBean;
    private AlertDialog alertDialog;
    CountDownTimerUtils countDownTimerUtils;
    SymbolViewModel symbolViewModel;
    /**
     * Sets the symbol field before calling initChainType because that method reads it, and may
     * rewrite plain USDT to tUSDT. The fee and minimum requests then use the possibly rewritten
     * value.
     */
    private Observer<String> symbolObersver = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            tvTrualNum.setText("0" + ("eUSDT".equals(s) || "tUSDT".equals(s) ? "USDT" : s));
            etAddress.setText("");
            etWithdrawNum.setText("");
            symbol = s;
            initChainType();
            getWithdrawFee(symbol);
            getMinWithdrawNum(symbol);
        }
    };
    private SelectSymbolBean selectSymbolBean;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Tab order matters: tab 0 submits the code as "google" and any other tab as "sms".
     */
    private final String[] items = new String[]{ResourceUtils.getResString(R.string.google_auth), ResourceUtils.getResString(R.string.phone_auth)};
    private static final int SCAN_REQUEST = 0x102;
    private static final int RC_CAMERA = 0x67;
    private static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};
    /**
     * Stays -1 until a fee reply arrives. getTruaNum is only started from the fee success
     * callback, so the balance subtraction uses a loaded fee.
     */
    private double fee = -1;
    /**
     * Trade balance minus fee, floored at 0. It is the upper limit checked by the click handler,
     * both text watchers and withdraw-all.
     */
    double trualNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_withdraw, null);
        // The view fields are null until this binding runs, so no field may be touched before it.
        ButterKnife.bind(this, view);
        return view;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Expects a Bundle carrying the starting symbol under "tag_select_symbol". It is read
        // first because initChainType and both requests depend on it.
        symbol = savedInstanceState.getString("tag_select_symbol");
        initChainType();
        getMinWithdrawNum(symbol);
        getWithdrawFee(symbol);
        // Scoped to the host activity, so any other component of that activity can change the
        // symbol. Observing with this fragment ties delivery to the fragment's lifecycle.
        symbolViewModel = ViewModelProviders.of(getActivity()).get(SymbolViewModel.class);
        symbolViewModel.getSymbol().observe(this, symbolObersver);
        // Tag 0 means disabled: the click handler returns silently until a text watcher sets the
        // tag to 1.
        btnWithdraw.setTag(0);
        ivScan.setOnClickListener(v -> cameraPermission());
        tvTrualNum.setText("0" + ("eUSDT".equals(symbol) || "tUSDT".equals(symbol) ? "USDT" : symbol));
        tvSelectSymbol.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SelectSymbolActivity.class));
        });
        // The tag only shows that the inputs were valid at some point, so every rule is checked
        // again here. Example with a minimum of 10 and trualNum of 50: "5" shows the minimum
        // toast, "60" shows the over-balance toast, and "20" opens the code dialog. An empty value
        // or "." is ignored before parseDouble could reject it.
        btnWithdraw.setOnClickListener(v -> {
            if ((int) btnWithdraw.getTag() == 0) {
                return;
            }
            String address = etAddress.getText().toString();
            String nums = etWithdrawNum.getText().toString();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_wallet_address));
                return;
            }
            if (TextUtils.isEmpty(nums) || ".".equals(nums)) {
                return;
            }
            if (selectSymbolBean != null && Double.parseDouble(nums) < selectSymbolBean.withdrawOneMinNew) {
                ToastUtils.makeToast(String.format(ResourceUtils.getResString(R.string.input_withdraw_nums2), selectSymbolBean.withdrawOneMinNew));
                return;
            }
            if (Double.parseDouble(nums) > trualNum) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_withdraw_nums3));
                return;
            }
            showDialog();
        });
        // Setting the amount text also runs the amount watcher. The branches below then overwrite
        // the receive display, showing "---" when the whole balance is still below the minimum.
        // Nothing happens when trualNum is 0.
        tvWithdrawAll.setOnClickListener(v -> {
            if (trualNum > 0) {
                etWithdrawNum.setText(String.valueOf(trualNum));
                if (selectSymbolBean != null && trualNum < selectSymbolBean.withdrawOneMinNew) {
                    ToastUtils.makeToast(String.format(ResourceUtils.getResString(R.string.input_withdraw_nums2), selectSymbolBean.withdrawOneMinNew));
                    tvTrualNum.setText("---");
                } else {
                    tvTrualNum.setText(String.valueOf(trualNum) + ("eUSDT".equals(symbol) || "tUSDT".equals(symbol) ? "USDT" : symbol));
                }
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = etWithdrawNum.getText().toString();
                if (TextUtils.isEmpty(num) || ".".equals(num)) {
                    return;
                }
                if (selectSymbolBean != null && Double.parseDouble(num) < selectSymbolBean.withdrawOneMinNew || trualNum < Double.parseDouble(num)) {
                    return;
                }
                btnWithdraw.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn));
                btnWithdraw.setTag(1);
            }
        });
        etWithdrawNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String nums = etWithdrawNum.getText().toString();
                if (TextUtils.isEmpty(nums) || ".".equals(nums)) {
                    return;
                }
                if (selectSymbolBean != null && Double.parseDouble(nums) <= selectSymbolBean.withdrawOneMinNew) {
                    tvTrualNum.setText("---");
                    ToastUtils.makeToast(String.format(ResourceUtils.getResString(R.string.input_withdraw_nums2), selectSymbolBean.withdrawOneMinNew));
                    return;
                }
                if (Double.parseDouble(nums) > trualNum) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_withdraw_nums3));
                    return;
                }
                // Shows the typed amount as the amount received, with eUSDT and tUSDT shown as
                // USDT. For example, "25" on tUSDT shows "25USDT". The button is then enabled only
                // if an address is present.
                tvTrualNum.setText(nums + ("eUSDT".equals(symbol) || "tUSDT".equals(symbol) ? "USDT" : symbol));
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    return;
                }
                btnWithdraw.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn));
                btnWithdraw.setTag(1);
            }
        });
    }

    /**
     * Keeps the first entry of the reply as selectSymbolBean and puts its minimum in the amount
     * hint. Until the reply arrives, selectSymbolBean is null and every minimum check is skipped.
     * Errors are ignored.
     */
    private void getMinWithdrawNum(String symbol) {
        ChargeCurrencyListRequest request = new ChargeCurrencyListRequest(new DataCallback<Result<SelectSymbol>>() {
            @Override
            public void onSuccess(Result<SelectSymbol> result) {
                if (result.isSuccess()) {
                    selectSymbolBean = result.data.data.get(0);
                    etWithdrawNum.setHint(String.format(ResourceUtils.getResString(R.string.min_withdraw_num), result.data.data.get(0).withdrawOneMinNew));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        request.setParams(symbol);
        request.doRequest(null);
    }

    /**
     * 初始化链类型
     */
    private void initChainType() {
        // Plain USDT is rewritten to tUSDT, matching the TRC20 radio checked below, and the chain
        // selector is shown. Any other symbol hides the selector and keeps its own name.
        if ("USDT".equals(symbol)) {
            symbol = "tUSDT";
            etSearch.setText("USDT");
            tvWithdrawSymbol.setText("USDT");
            tvChainTypeTitle.setVisibility(View.VISIBLE);
            llChainType.setVisibility(View.VISIBLE);
            // The old radios are removed and the listener is detached before rebuilding. This
            // keeps the pre-checked TRC20 radio from firing fee and minimum requests, which the
            // callers start themselves.
            llChainType.removeAllViews();
            llChainType.setOnCheckedChangeListener(null);
            for (int i = 0; i < usdtChainType.length; i++) {
                String type = usdtChainType[i];
                RadioButton btn = new RadioButton(getContext());
                // On API 19 and below, the indicator drawable field of CompoundButton is cleared
                // by reflection. If that fails, only the stack trace is printed and the default
                // indicator stays.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    try {
                        Field mButtonDrawable = RadioButton.class.getSuperclass().getDeclaredField("mButtonDrawable");
                        mButtonDrawable.setAccessible(true);
                        mButtonDrawable.set(btn, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    btn.setButtonDrawable(null);
                }
                // Ids 10, 11 and 12 are for ERC20, TRC20 and OMNI; the switch below turns them
                // back into symbols.
                btn.setId(i + 10);
                btn.setBackground(ResourceUtils.getDrawable(R.drawable.selector_chain_type));
                btn.setText(type);
                btn.setGravity(Gravity.CENTER);
                btn.setTextColor(getContext().getResources().getColorStateList(R.color.text_chain_type_selector));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.futures_extra_height), ResourceUtils.getDimen(R.dimen.long_short_radio_height));
                params.setMargins(ResourceUtils.getDimen(R.dimen.helper_item_space), 0, 0, 0);
                if (i == 1) {
                    btn.setChecked(true);
                }
                llChainType.addView(btn, params);
            }
            // Registered only after the loop, so only a user's later pick reaches it.
            llChainType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each chain choice swaps the symbol, clears both inputs, resets the receive
                    // display to 0, and requests a fresh fee, which also reloads the balance, and
                    // a fresh minimum.
                    switch (checkedId) {
                        case 10:
                            symbol = symbols[0];
                            etAddress.setText("");
                            etWithdrawNum.setText("");
                            tvTrualNum.setText("0" + ("eUSDT".equals(symbol) || "tUSDT".equals(symbol) ? "USDT" : symbol));
                            getWithdrawFee(symbol);
                            getMinWithdrawNum(symbol);
                            break;
                        case 11:
                            symbol = symbols[1];
                            etAddress.setText("");
                            etWithdrawNum.setText("");
                            tvTrualNum.setText("0" + ("eUSDT".equals(symbol) || "tUSDT".equals(symbol) ? "USDT" : symbol));
                            getWithdrawFee(symbol);
                            getMinWithdrawNum(symbol);
                            break;
                        case 12:
                            symbol = symbols[2];
                            etAddress.setText("");
                            etWithdrawNum.setText("");
                            tvTrualNum.setText("0" + ("eUSDT".equals(symbol) || "tUSDT".equals(symbol) ? "USDT" : symbol));
                            getWithdrawFee(symbol);
                            getMinWithdrawNum(symbol);
                            break;
                        case 13:
                            symbol = symbols[3];
                            etAddress.setText("");
                            etWithdrawNum.setText("");
                            getWithdrawFee(symbol);
                            getMinWithdrawNum(symbol);
                            break;
                    }

                }
            });
        } else {
            etSearch.setText(symbol);
            tvWithdrawSymbol.setText(symbol);
            tvChainTypeTitle.setVisibility(View.GONE);
            llChainType.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出验证码View
     */
    private void showDialog() {
        // A new sheet, with new tabs and listeners, is built on every valid click.
        View view = View.inflate(getContext(), R.layout.dialog_withdraw_pwd, null);
        EditText etFundPwd = view.findViewById(R.id.et_fund_pwd);
        TabLayout tabLayout = view.findViewById(R.id.tablayout);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        EditText etCode = view.findViewById(R.id.et_code);
        TextView tvGetPhoneCode = view.findViewById(R.id.tv_get_phone_code);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        for (int i = 0; i < items.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(items[i]);
            tab.setTag(i);
            tabLayout.addTab(tab);
        }
        tvGetPhoneCode.setOnClickListener(v -> {
            // Each tap starts a new 60-second countdown on the button, ticking every second, and
            // then asks for an SMS.
            countDownTimerUtils = new CountDownTimerUtils(tvGetPhoneCode, 60000, 1000);
            countDownTimerUtils.start();
            sendSms();
        });
        tvConfirm.setOnClickListener(v -> {
            String fundPwd = etFundPwd.getText().toString();
            String phoneCode = etCode.getText().toString();
            if (TextUtils.isEmpty(fundPwd)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_fund_pwd));
                return;
            }
            if (TextUtils.isEmpty(phoneCode)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_verify_code));
                return;
            }
            // The fund password is sent as its MD5 hash, and the code type follows the selected
            // tab position.
            toWithdraw(phoneCode, tabLayout.getSelectedTabPosition() == 0 ? "google" : "sms", Md5.md5(fundPwd));
        });
        // Added after the tabs, so the first tab's automatic selection does not run it. The first
        // tab's title, hint and button visibility come from the layout.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = (int) tab.getTag();
                if (position == 0) {
                    tvTitle.setText(ResourceUtils.getResString(R.string.google_auth_code));
                    etCode.setHint(ResourceUtils.getResString(R.string.input_google_code));
                    tvGetPhoneCode.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(ResourceUtils.getResString(R.string.phone_verify_code));
                    etCode.setHint(ResourceUtils.getResString(R.string.input_phone_verify_code));
                    tvGetPhoneCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetStyle);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * 发送验证码
     */
    private void sendSms() {
        SendSmsRequest dataRequest = new SendSmsRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
              // An error message is shown only when isSuccessGrid is false; a success shows
              // nothing.
              if (!result.isSuccessGrid()){
                  ToastUtils.makeToast(result.message);
              }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Cancels the countdown and calls onFinish directly, so the button is reset at
                // once rather than after 60 seconds.
                if (countDownTimerUtils != null) {
                    countDownTimerUtils.cancel();
                    countDownTimerUtils.onFinish();
                }
                ToastUtils.makeToast(errorMsg);
            }
        });
        dataRequest.setParams();
        dataRequest.doRequest(null);
    }

    /**
     * 提现
     */
    private void toWithdraw(String code, String type, String fundPwd) {
        WithdrawRequest request = new WithdrawRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // The activity is only finished if the fragment is still attached when the
                    // reply arrives.
                    if (getActivity() != null) {
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.withdraw_success));
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        // The address and amount are read from the fields when the request is sent, not when the
        // dialog opened.
        request.setParams(etAddress.getText().toString(), etWithdrawNum.getText().toString(), code, symbol, type, fundPwd);
        request.doRequest(this);
    }

    /**
     * 获取提现手续费
     */
    private void getWithdrawFee(String symbol) {
        WithfDrawFeeRequest request = new WithfDrawFeeRequest(new DataCallback<Result<WithdrawFee>>() {
            @Override
            public void onSuccess(Result<WithdrawFee> result) {
                if (result.isSuccess()) {
                    // Uses the first entry's default fee. The symbol here is the parameter,
                    // captured when the request was made, so its unit, with any USDT variant shown
                    // as USDT, matches the fee's own request.
                    fee = result.data.data.get(0).defaultFee;
                    tvFee.setText(MoneyUtils.getDecimalFormat(result.data.data.get(0).defaultFee).format(result.data.data.get(0).defaultFee) + " " + (!symbol.contains("USDT") ? symbol : "USDT"));
                    // Chained here so the balance request always subtracts the fee just received.
                    getTruaNum();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        request.setParams(symbol);
        request.doRequest(null);
    }

    /**
     * 可用金额（扣除手续费）
     */
    private void getTruaNum() {
        WalletAssetRequest request = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                if (result.isSuccess() && !result.data.hisUserBalanceCurrencyList.isEmpty()) {
                    userBalanceBean = result.data.hisUserBalanceCurrencyList.get(0);
                    // The fee goes through String.valueOf so the BigDecimal holds its decimal text
                    // rather than the double's binary expansion. Example: a trade balance of 100.5
                    // with a fee of 1.0 gives 99.5. A balance of 0.5 with the same fee gives -0.5,
                    // which is clamped to 0 below.
                    trualNum = new BigDecimal(userBalanceBean.trade).subtract(new BigDecimal(String.valueOf(fee))).doubleValue();
                    if (trualNum < 0) {
                        trualNum = 0;
                    }
                    // Uses the symbol field, which by the time the reply arrives may differ from
                    // the symbol the request was made for.
                    tvUseNum.setText(String.format(ResourceUtils.getResString(R.string.available_balance), trualNum + (!symbol.contains("USDT") ? symbol : "USDT")));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        request.setParams(symbol);
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {
        // Stops the SMS countdown so it does not keep updating the button after destruction.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the binder nulls the view fields only once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * 摄像头权限
     */
    private void showPermissionDialog() {
        // The positive button opens this app's details settings page with NO_HISTORY, so that page
        // is not kept on the back stack; the negative button only closes the dialog.
        showTipsMsg(getResources().getString(R.string.camera_setting_permission),
                DetachableClickListener.wrap((dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(intent);
                }),
                DetachableClickListener.wrap((dialog, which) -> dialog.dismiss())
        );
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(getContext(), CAMERA);
    }

    /**
     * EasyPermissions calls this again once RC_CAMERA is granted, so the scanner opens without a
     * second tap.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void cameraPermission() {
        if (hasCameraPermissions()) {
            CodeScanActivity.selectWallet(this, SCAN_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.scan_permission), RC_CAMERA, CAMERA);
        }
    }

    /**
     * 权限提醒
     */
    public void showTipsMsg(String message, DetachableClickListener positiveClick, DetachableClickListener negativeClick) {
        alertDialog = new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.tips))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), positiveClick)
                .setNegativeButton(getResources().getString(R.string.cancel), negativeClick)
                .create();
        // Every call builds a new dialog, replacing the reference held in alertDialog.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        positiveClick.clearOnDetach(alertDialog);
        negativeClick.clearOnDetach(alertDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK is ignored. The request code is not checked, so any OK result
        // with the "xrCodeResult" extra fills the address. Setting the address also runs the
        // address watcher.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String qr = data.getStringExtra("xrCodeResult");
        etAddress.setText(qr);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog();
        }
    }
}
