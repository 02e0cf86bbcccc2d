/*
 * Shows a deposit address for one coin symbol, with its QR code, copy buttons and tip texts that
 * name the symbol and a confirmation count. The symbol first comes from the saved bundle and is
 * then replaced by every value observed on an activity-scoped SymbolViewModel. For each symbol,
 * initChainType sets the texts and, for USDT, builds a chain selector that rewrites the shared
 * symbol and position fields. loadData then requests the address for whatever symbol holds at that
 * moment and swaps between the content panel and the network-error panel. Because the chain-type
 * code rewrites symbol, the order matters: initChainType must run before loadData.
 */
package com.welvivia.mytoken.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.ChargeAddress;
import com.welvivia.mytoken.zxing.tools.Qrutils;

import java.lang.reflect.Field;

public class RechargeFragment extends BaseFragment {
    /**
     * These two arrays are parallel: index i is both the chain label on radio button i and the
     * symbol requested for it. For example, index 0 pairs "ERC20" with "eUSDT".
     */
    public String[] usdtChainType = new String[]{"ERC20", "TRC20", "OMNI"};
    public String[] symbols = new String[]{"eUSDT", "tUSDT", "USDT"};
    TextView etSearch;
    TextView tvSelectSymbol;
    RadioGroup llChainType;
    ImageView ivQrCode;
    TextView tvAddress;
    TextView tvCopyAddress;
    TextView tvChainTypeTitle;
    LinearLayout llContent;
    TextView tvRefresh;
    LinearLayout llNetworkError;
    TextView tvTips1;
    TextView tvTips2;
    TextView tvTips3;
    private String symbol;
    /**
     * Indexes usdtChainType for the USDT tip texts. It stays -1 until the USDT branch of
     * initChainType sets it.
     */
    private int position = -1;
    private SymbolViewModel symbolViewModel;
    /**
     * Runs for each value the shared SymbolViewModel posts. It adopts the value as the current
     * symbol, shows the EOS address-and-memo rows or the plain address row, rebuilds the chain
     * selector and tips, and requests a fresh address.
     */
    private Observer<String> symbolObersver = new Observer<String>() {
        @Override
        public void onChanged(String symbol) {
            RechargeFragment.this.symbol = symbol;
            if ("EOS".equals(RechargeFragment.this.symbol)) {
                llEosAddress.setVisibility(View.VISIBLE);
                llEosMemo.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.GONE);
                tvCopyAddress.setVisibility(View.GONE);
            } else {
                llEosAddress.setVisibility(View.GONE);
                llEosMemo.setVisibility(View.GONE);
                tvAddress.setVisibility(View.VISIBLE);
                tvCopyAddress.setVisibility(View.VISIBLE);
            }
            // initChainType runs first because it may turn "USDT" into "tUSDT", and loadData must
            // send that rewritten symbol.
            initChainType();
            loadData();
        }
    };
    TextView tvAddress2;
    TextView tvAddressCopy;
    LinearLayout llEosAddress;
    TextView tvMemo;
    TextView tvMemoCopy;
    LinearLayout llEosMemo;

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // Binding happens right after inflation so that every view field is set before
        // onAfterCreate touches it.
        View rootView = layoutInflater.inflate(R.layout.fragment_recharge, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Returns the symbol as it currently stands, which can be a rewritten one, for example "tUSDT"
     * after USDT was chosen.
     */
    public String getSymbol() {
        return symbol;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The starting symbol is read from the bundle under "tag_select_symbol", before any value
        // from the view model arrives.
        symbol = savedInstanceState.getString("tag_select_symbol");
        // Scoping the view model to the host activity means any component using the same activity
        // and class sees the same symbol LiveData.
        symbolViewModel = ViewModelProviders.of(getActivity()).get(SymbolViewModel.class);
        // With this fragment as lifecycle owner, LiveData delivers values only while the fragment
        // is active. A value already held is delivered on becoming active, which reruns
        // initChainType and loadData for that value.
        symbolViewModel.getSymbol().observe(this, symbolObersver);
        // The chain setup runs before the visibility toggle and the first loadData, so a bundle
        // value of "USDT" is already rewritten to "tUSDT" when the request is made.
        initChainType();
        if ("EOS".equals(symbol)) {
            llEosAddress.setVisibility(View.VISIBLE);
            llEosMemo.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.GONE);
            tvCopyAddress.setVisibility(View.GONE);
        } else {
            llEosAddress.setVisibility(View.GONE);
            llEosMemo.setVisibility(View.GONE);
            tvAddress.setVisibility(View.VISIBLE);
            tvCopyAddress.setVisibility(View.VISIBLE);
        }
        tvSelectSymbol.setOnClickListener(v ->
                startActivity(new Intent(getContext(), SelectSymbolActivity.class)));
        // Each of the three copy buttons puts a different view's text on the clipboard: this one
        // copies the EOS address from tvAddress2, the next copies tvMemo, and the last copies the
        // plain tvAddress.
        tvAddressCopy.setOnClickListener(v -> {
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip != null) {
                // The clip is stored as plain text with a null label.
                clip.setPrimaryClip(ClipData.newPlainText(null, tvAddress2.getText().toString()));
                if (clip.hasPrimaryClip()) {
                    ClipData cd = clip.getPrimaryClip();
                    ClipData.Item item = cd.getItemAt(0);
                    item.getText();
                }
            }
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
        });
        tvMemoCopy.setOnClickListener(v -> {
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip != null) {
                clip.setPrimaryClip(ClipData.newPlainText(null, tvMemo.getText().toString()));
                if (clip.hasPrimaryClip()) {
                    ClipData cd = clip.getPrimaryClip();
                    ClipData.Item item = cd.getItemAt(0);
                    item.getText();
                }
            }
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
        });
        tvCopyAddress.setOnClickListener(v -> {
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip != null) {
                clip.setPrimaryClip(ClipData.newPlainText(null, tvAddress.getText().toString()));
                if (clip.hasPrimaryClip()) {
                    ClipData cd = clip.getPrimaryClip();
                    ClipData.Item item = cd.getItemAt(0);
                    item.getText();
                }
            }
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
        });
        // Retry resends the request for the current symbol, including any chain-type rewrite.
        tvRefresh.setOnClickListener(v -> loadData());
        loadData();
    }

    /**
     * For "USDT" this shows a three-button chain selector that defaults to TRC20 and switches
     * symbol and position on each choice. For any other symbol it hides the selector and fills the
     * tips with a confirmation count looked up for that symbol.
     */
    private void initChainType() {
        int confirms;
        if ("USDT".equals(symbol)) {
            // Plain USDT is never requested as is: it becomes "tUSDT" with position 1, which
            // matches the button checked below.
            symbol = "tUSDT";
            position = 1;
            etSearch.setText("USDT");
            tvTips1.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips4), "USDT"));
            // recharge_tips1 is given the same label four times, for example "USDT TRC20" when
            // position is 1.
            tvTips2.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips1), "USDT " + usdtChainType[position],
                    "USDT " + usdtChainType[position], "USDT " + usdtChainType[position], "USDT " + usdtChainType[position]));
            confirms = 20;
            tvTips3.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips2), "USDT " + usdtChainType[position], confirms));
            tvChainTypeTitle.setVisibility(View.VISIBLE);
            llChainType.setVisibility(View.VISIBLE);
            // Clearing the old buttons and detaching the listener before rebuilding stops repeated
            // calls from stacking buttons. A RadioGroup reports a pre-checked child when it is
            // added, so the listener is attached only after the loop, which avoids an extra
            // loadData during the rebuild.
            llChainType.removeAllViews();
            llChainType.setOnCheckedChangeListener(null);
            for (int i = 0; i < usdtChainType.length; i++) {
                String item = usdtChainType[i];
                RadioButton radioButton = new RadioButton(getContext());
                // Remove the radio indicator; on API 19 and lower the drawable field is cleared by reflection
                if (Build.VERSION.SDK_INT > 19) {
                    radioButton.setButtonDrawable(null);
                } else {
                    try {
                        Field mButtonDrawable = radioButton.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                        mButtonDrawable.setAccessible(true);
                        mButtonDrawable.set(radioButton, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Ids start at 10 and are matched in the checked-change listener below
                radioButton.setId(10 + i);
                radioButton.setBackground(ResourceUtils.getDrawable(R.drawable.selector_chain_type));
                radioButton.setText(item);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextColor(getContext().getResources().getColorStateList(R.color.text_chain_type_selector));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ResourceUtils.getDimen(R.dimen.futures_item_height),
                                ResourceUtils.getDimen(R.dimen.long_short_radio_height));
                layoutParams.setMargins(ResourceUtils.getDimen(R.dimen.helper_item_space), 0, 0, 0);
                // Button 1 (TRC20) starts checked, which agrees with symbol "tUSDT" and position 1
                // set above.
                if (i == 1) {
                    radioButton.setChecked(true);
                }
                llChainType.addView(radioButton, layoutParams);
            }

            llChainType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The checked id minus 10 is the index into symbols and usdtChainType. For
                    // example, id 10 selects "eUSDT" with position 0 and reloads the address. The
                    // tip texts below are then rewritten for the new position.
                    switch (checkedId) {
                        case 10:
                            symbol = symbols[0];
                            position = 0;
                            loadData();
                            break;
                        case 11:
                            symbol = symbols[1];
                            position = 1;
                            loadData();
                            break;
                        case 12:
                            symbol = symbols[2];
                            position = 2;
                            loadData();
                            break;
                        case 13:
                            symbol = symbols[3];
                            position = 3;
                            loadData();
                            break;
                        default:
                            break;
                    }
                    tvTips1.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips4), "USDT"));
                    tvTips2.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips1), "USDT " + usdtChainType[position],
                            "USDT " + usdtChainType[position], "USDT " + usdtChainType[position], "USDT " + usdtChainType[position]));
                    // The confirmation count depends on the chosen symbol: eUSDT and tUSDT give
                    // 20, USDT gives 2, and eosUSDT gives 5. For example, checking id 12 selects
                    // "USDT", so the tip shows "USDT OMNI" with 2 confirmations.
                    int confirms = 20;
                    if ("eUSDT".equals(symbol) || "tUSDT".equals(symbol)) {
                        confirms = 20;
                    } else if ("USDT".equals(symbol)) {
                        confirms = 2;
                    } else if ("eosUSDT".equals(symbol)) {
                        confirms = 5;
                    }

                    tvTips3.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips2), "USDT " + usdtChainType[position], confirms));
                }
            });
        } else {
            // Outside USDT, the selector is hidden and every tip uses the symbol string directly.
            tvChainTypeTitle.setVisibility(View.GONE);
            llChainType.setVisibility(View.GONE);
            etSearch.setText(symbol);
            tvTips1.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips4), this.symbol));
            tvTips2.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips1), this.symbol, this.symbol, this.symbol, this.symbol));
            // Confirmation counts are set per symbol: BTC 2, ETH/ETC 12, EOS and ONT 5, LTC/BCH 6,
            // XRP 10, and any unlisted symbol 20.
            if ("BTC".equals(symbol)) {
                confirms = 2;
            } else if ("ETH".equals(symbol) || "ETC".equals(symbol)) {
                confirms = 12;
            } else if ("EOS".equals(symbol)) {
                confirms = 5;
            } else if ("LTC".equals(symbol) || "BCH".equals(symbol)) {
                confirms = 6;
            } else if ("ONT".equals(symbol)) {
                confirms = 5;
            } else if ("XRP".equals(symbol)) {
                confirms = 10;
            } else {
                confirms = 20;
            }
            tvTips3.setText(String.format(ResourceUtils.getResString(R.string.recharge_tips2), this.symbol, confirms));
        }
    }

    /**
     * Sends one address request for the current symbol. The callbacks write straight into the
     * bound views.
     */
    private void loadData() {
        ChargeAddressRequest request = new ChargeAddressRequest(new DataCallback<Result<ChargeAddress>>() {
            @Override
            public void onSuccess(Result<ChargeAddress> result) {
                // A response that is not successful is handled like a transport error: the error
                // panel is shown and the content panel is hidden.
                if (result.isSuccess()) {
                    llNetworkError.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    // Text and QR are updated only when the first entry exists and has a non-empty
                    // address. Otherwise the content panel is shown, but the address text and QR
                    // keep their earlier values.
                    if (result.data != null && result.data.data != null && result.data.data.size() > 0 && result.data.data.get(0) != null && result.data.data.get(0).addressStr != null && !TextUtils.isEmpty(result.data.data.get(0).addressStr)) {
                        // For EOS the address goes into the separate row and the memo is shown
                        // beside it. For every other symbol the address goes into tvAddress.
                        if ("EOS".equals(symbol)) {
                            tvAddress2.setText(result.data.data.get(0).addressStr);
                            tvMemo.setText(result.data.data.get(0).memo);
                        } else {
                            tvAddress.setText(result.data.data.get(0).addressStr);
                        }
                        // The QR code encodes only the address, never the memo, as a square whose
                        // sides both use recharge_address_size.
                        ivQrCode.setImageBitmap(
                                Qrutils.generateBitmap3(result.data.data.get(0).addressStr,
                                        ResourceUtils.getDimen(R.dimen.recharge_address_size),
                                        ResourceUtils.getDimen(R.dimen.recharge_address_size)));
                    }
                } else {
                    llNetworkError.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                llNetworkError.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            }
        });
        // The symbol is read when the request is built, so it reflects any rewrite from
        // initChainType or the radio listener.
        request.setParams(symbol);
        request.doRequest(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down the view, so the
        // fragment no longer references views from the destroyed layout.
        ButterKnife.unbind(this);
    }
}
