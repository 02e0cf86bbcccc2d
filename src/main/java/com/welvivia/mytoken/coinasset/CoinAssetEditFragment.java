/*
 * Runs a form for recording a buy or sell of a coin holding and submits it as an asset-add
 * request. Picking the coin, market or wallet opens other screens for a result, and
 * onActivityResult copies the returned ids and names into fields and labels. Price type, buy/sell
 * side and trade date are chosen in dialogs on this screen. The flags isBuy and isSinglePrice are
 * shared by setUpBuySell, processCostPrice and doSubmit, and decide the colours, the labels and
 * how the price field is read. On a successful add, the host activity receives RESULT_OK with
 * tagNeedUpdate set and then finishes.
 */
package com.welvivia.mytoken.coinasset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.dialog.DateTimeDialogFragment;
import com.welvivia.mytoken.coinasset.assetbook.AddAssetActivity;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookFragment;
import com.welvivia.mytoken.coinasset.search.SearchSelectActivity;
import com.welvivia.mytoken.coinasset.search.WalletActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CoinAssetEditFragment extends BaseFragment implements AssetBookFragment.OnAction {
    private static final String TAG_COIN = "tagPresetAsset";
    private static final String TAG_TYPE = "tagEditType";
    private static final int REQUEST_CODE_COIN = 101;
    private static final int REQUEST_CODE_MARKET = 102;
    private static final int REQUEST_CODE_WALLET = 103;
    private static final int REQUEST_CODE_TRANSFER = 104;
    /**
     * Set only from the coin picker result; doSubmit refuses to send while it is empty.
     */
    private String currencyId;
    private String amount;
    private String costPrice;
    /**
     * Place type sent with the request: 1 when the market radio is checked, 2 when the wallet
     * radio is checked. It keeps its earlier value (initially 0) if neither is checked.
     */
    private int type;
    private String currency;
    private String marketId;
    private String walletAddress;
    TextView tvCoinName;
    LinearLayout layoutCoin;
    EditText etAmount;
    EditText etPrice;
    TextView tvMoneySymbol;
    TextView tvSingleTotal;
    TextView tvBuyDate;
    RadioButton rbMarket;
    RadioButton rbWallet;
    RadioGroup rgPlace;
    TextView tvMarketName;
    LinearLayout layoutChoseMarket;
    LinearLayout layoutMarket;
    TextView tvWalletAddress;
    LinearLayout layoutWallet;
    EditText etRemark;
    TextView tvBuy;
    TextView tvSell;
    TextView tvBuySellTag;
    Button btnSubmit;
    LinearLayout layoutBuySellTag;
    TextView tvSourceTag;
    private LegalCurrency legalCurrency;
    /**
     * True when etPrice holds a price per unit, false when it holds the total cost of the whole
     * amount.
     */
    private boolean isSinglePrice = true;
    private InputMethodManager inputManager;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Trade time in seconds since the epoch; 0 means no date has been picked in the date dialog
     * yet.
     */
    private long buyTime;
    private boolean isBuy = true;
    /**
     * Formats with at least one integer digit and up to eight decimals, dropping trailing zeros.
     * For example, 1 divided by 3 shows as 0.33333333 and 2.5 shows as 2.5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.########");


    /**
     * Opens AddAssetActivity for a result, passing the edit type and, only when one is given, the
     * preset record as extras under the keys above. The caller receives the outcome in its own
     * onActivityResult under requestCode.
     */
    public static void toAssetEdit(Activity activity, int type, AssetItemRecord presetAssetRecord
            , int requestCode) {
        Intent intent = new Intent(activity, AddAssetActivity.class);
        intent.putExtra(TAG_TYPE, type);
        if (presetAssetRecord != null) {
            intent.putExtra(TAG_COIN, presetAssetRecord);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the configured currency list into an array for the list dialog. The tapped row index
     * rawId reads back from the same list, so the chosen entry becomes both the currency sent on
     * submit and the symbol label.
     */
    private void showSelectDialog() {
        ArrayList<String> list = ConfigData.getAssetCurrencyList();
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i);
        }
        DialogUtils.showListDialog(getContext(), ResourceUtils.getResString(R.string.pls_select), strings, (dialog, itemView, rawId, text) -> {
            currency = list.get(rawId);
            tvMoneySymbol.setText(currency);
        });
    }

    /**
     * Converts the number already in the price field right after the price type is switched. It
     * runs after isSinglePrice is flipped, so the flag names the new mode. Switching to per-unit
     * divides: a total of 100 with amount 4 becomes 25. Switching to total multiplies: 25 with
     * amount 4 becomes 100. If either field is empty or not a number, the price text is left
     * unchanged.
     */
    private void processCostPrice() {
        String price = etPrice.getText().toString().trim();
        String amountStr = etAmount.getText().toString().trim();
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(amountStr)) {
            try {
                double numberPrice = Double.parseDouble(price);
                double numberAmount = Double.parseDouble(amountStr);
                if (isSinglePrice) {
                    etPrice.setText(decimalFormat.format(numberPrice / numberAmount));
                } else {
                    etPrice.setText(decimalFormat.format(numberPrice * numberAmount));
                }
                // Keeps the cursor at the end of the new text so further typing appends to it.
                etPrice.setSelection(etPrice.getText().toString().trim().length());
            } catch (NumberFormatException ignore) {
            }
        }
    }

    /**
     * Validates the form in order and stops at the first failure with a toast. A coin must be
     * chosen, then the amount must be non-empty and not the exact text "0". The price is then
     * normalised to a per-unit cost before the request is built.
     */
    public void doSubmit() {
        if (TextUtils.isEmpty(currencyId)) {
            ToastUtils.makeToast(R.string.no_coin_tips);
            return;
        }
        amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || amount.equals("0")) {
            ToastUtils.makeToast(R.string.amount_empty_tips);
            return;
        }
        String price = etPrice.getText().toString().trim();
        // An empty price is sent as a cost of zero rather than blocking the submit.
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        if (isSinglePrice) {
            costPrice = price;
        } else {
            // In total mode the unit cost is the total divided by the amount. For example, price
            // "100" and amount "4" give costPrice "25.0" via String.valueOf. A non-numeric value
            // in either field shows the amount toast and aborts.
            try {
                costPrice = String.valueOf(Double.parseDouble(price) / Double.parseDouble(amount));
            } catch (NumberFormatException e) {
                ToastUtils.makeToast(R.string.amount_empty_tips);
                return;
            }
        }
        if (rbMarket.isChecked()) {
            type = 1;
        }
        if (rbWallet.isChecked()) {
            type = 2;
        }
        // Only one place is sent. When market is chosen the wallet address is blanked; otherwise
        // the market id is blanked, so a value picked earlier for the other option is not
        // submitted.
        walletAddress = tvWalletAddress.getText().toString().trim();
        if (rbMarket.isChecked()) {
            walletAddress = "";
        } else {
            marketId = "";
        }
        // A successful result closes the screen and reports back. A failed result or a network
        // error only shows the message, leaving the form as it was for another try.
        AssetAddRequest addRequest = new AssetAddRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    ToastUtils.makeToast(R.string.add_suc_tip);
                    Intent intent = new Intent();
                    intent.putExtra("tagNeedUpdate", true);
                    // The callback may arrive after the fragment is detached, when there is no
                    // activity to return a result to.
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // buyTime is sent as stored, so it is 0 unless a date was picked in the date dialog.
        addRequest.setParams(isBuy, currency, currencyId, amount, type, marketId, costPrice, buyTime, walletAddress, etRemark.getText().toString().trim());
        addRequest.doRequest(this);
    }

    /**
     * Styles the buy/sell toggle, the submit button and the price labels from isBuy and
     * isSinglePrice, so it must be rerun whenever either flag changes. The selected side takes red
     * or green depending on User.isRedUp(), with buy and sell always opposite. The unselected side
     * gets the grey tag look, with a dark variant in night mode.
     */
    private void setUpBuySell() {

        int color_buy = ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green);
        int color_sell = ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red);
        int color_tag = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually);
        Drawable bg_buy = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_asset_edit_red : R.drawable.bg_asset_edit_green);
        Drawable bg_sell = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_asset_edit_green : R.drawable.bg_asset_edit_red);
        Drawable bg_tag = ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_asset_edit_gray_dark : R.drawable.bg_asset_edit_gray);
        Drawable bg_btn_buy = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.btn_asset_edit_red : R.drawable.btn_asset_edit_green);
        Drawable bg_btn_sell = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.btn_asset_edit_green : R.drawable.btn_asset_edit_red);

        if (isBuy) {
            tvBuy.setTextColor(color_buy);
            setBg(tvBuy, bg_buy);
            tvSell.setTextColor(color_tag);
            setBg(tvSell, bg_tag);
            setBg(btnSubmit, bg_btn_buy);
            // The label depends on both flags, giving four possible texts: single or total, buy or
            // sell.
            tvBuySellTag.setText(isSinglePrice ? R.string.asset_buy_single_price : R.string.asset_buy_total_value);
            tvSourceTag.setText(R.string.asset_save_tag);
        } else {
            tvBuy.setTextColor(color_tag);
            setBg(tvBuy, bg_tag);
            tvSell.setTextColor(color_sell);
            setBg(tvSell, bg_sell);
            setBg(btnSubmit, bg_btn_sell);
            tvBuySellTag.setText(isSinglePrice ? R.string.asset_sell_single_price : R.string.asset_sell_total_value);
            tvSourceTag.setText(R.string.asset_sell_source);
        }
    }

    /**
     * View.setBackground exists from API 16 (Jelly Bean); older devices use setBackgroundDrawable
     * for the same effect.
     */
    private void setBg(View view, Drawable bg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    /**
     * Reads data only for RESULT_OK returns. The coin result sets both the id and the label. An
     * empty market name clears the label and resets marketId to null. An empty wallet address
     * shows a blank label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_COIN:
                currencyId = data.getStringExtra("tagCoinID");
                tvCoinName.setText(data.getStringExtra("tagCoinName"));
                break;
            case REQUEST_CODE_MARKET:
                marketId = data.getStringExtra("tagMarketID");
                String name = data.getStringExtra("tagMarketName");
                if (TextUtils.isEmpty(name)) {
                    tvMarketName.setText("");
                    marketId = null;
                } else {
                    tvMarketName.setText(name);
                }
                break;
            case REQUEST_CODE_WALLET:
                walletAddress = data.getStringExtra("walletAddress");
                if (TextUtils.isEmpty(walletAddress)) {
                    tvWalletAddress.setText("");
                } else {
                    tvWalletAddress.setText(walletAddress);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Inflates the form without a parent and fills the view fields through the generated view
     * binder before returning it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_coin_asset_edit, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Attaches every listener and sets the initial state. The currency defaults to the current
     * legal currency from settings; if there is none, currency stays null until one is picked from
     * the symbol dialog.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        legalCurrency = SettingInstance.getCurrentLegalCurrency();
        if (legalCurrency != null) {
            tvMoneySymbol.setText(legalCurrency.currency);
            currency = legalCurrency.currency;
        }

        tvMoneySymbol.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                showSelectDialog();
            }
        });
        // Kept for the wallet-address Enter-key handler below.
        inputManager = (InputMethodManager) AppApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);

        tvBuy.setOnClickListener(view -> {
            isBuy = true;
            setUpBuySell();
        });
        tvSell.setOnClickListener(view -> {
            isBuy = false;
            setUpBuySell();
        });
        layoutCoin.setOnClickListener(v -> {
            Log.d("setOnClickListener", "onAfterCreate() called with: arguments = [" + getActivity() + "]");
            // The search screen is opened with mode 1 here and 2 for the market picker. Each uses
            // its own request code so onActivityResult can tell the results apart.
            SearchSelectActivity.toAssetSearch(getActivity(), 1, REQUEST_CODE_COIN);
        });
        layoutChoseMarket.setOnClickListener(v -> {
            SearchSelectActivity.toAssetSearch(getActivity(), 2, REQUEST_CODE_MARKET);
        });
        layoutWallet.setOnClickListener(v -> {
            WalletActivity.selectWallet(getActivity(), REQUEST_CODE_WALLET);
        });
        btnSubmit.setOnClickListener(view -> doSubmit());
        tvSingleTotal.setOnClickListener(v -> {
            // Row 0 selects per-unit price and row 1 selects total cost. Choosing the mode that is
            // already active returns early so the price is not converted twice; without that,
            // re-choosing per-unit would divide 25 by amount 4 again, giving 6.25.
            DialogUtils.showListDialog(getActivity(), ResourceUtils.getResString(R.string.pls_select), ResourceUtils.getResStringArray(R.array.coin_price_type), (dialog, itemView, which, text) -> {
                switch (which) {
                    case 0:
                        if (isSinglePrice) {
                            return;
                        }
                        tvSingleTotal.setText(R.string.price_cost);
                        isSinglePrice = true;
                        break;
                    case 1:
                        if (!isSinglePrice) {
                            return;
                        }
                        tvSingleTotal.setText(R.string.total_cost);
                        isSinglePrice = false;
                        break;
                    default:
                        break;
                }
                processCostPrice();
                setUpBuySell();
            });
        });
        tvBuyDate.setOnClickListener(view -> {
            DateTimeDialogFragment dialogFragment = new DateTimeDialogFragment();
            // Opens at the current time when no date has been picked, converting milliseconds to
            // seconds to match buyTime. The chosen time is multiplied back by 1000 to build the
            // Date for the label.
            dialogFragment.setDateTime(buyTime == 0 ? (System.currentTimeMillis() / 1000) : buyTime);
            dialogFragment.setOnDateSelected(time -> {
                buyTime = time;
                tvBuyDate.setText(simpleDateFormat.format(new Date(buyTime * 1000)));
            });
            dialogFragment.show(getChildFragmentManager(), "");
        });
        // Shows only the block for the checked place: the market radio id shows the market block,
        // and any other checked id shows the wallet block.
        rgPlace.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_market) {
                layoutMarket.setVisibility(View.VISIBLE);
                layoutWallet.setVisibility(View.GONE);

            } else {
                layoutMarket.setVisibility(View.GONE);
                layoutWallet.setVisibility(View.VISIBLE);
            }
        });

        // The Enter key toggles the soft keyboard and consumes the event. Other editor actions,
        // including those with no key event, fall through to default handling.
        tvWalletAddress.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });
        // Applies the buy styling once at start, since isBuy starts true.
        setUpBuySell();
        // Shows the current time as the default date label; buyTime itself stays 0 until the date
        // dialog sets it.
        tvBuyDate.setText(AssetItemRecord.simpleDateFormat.format(PhoneUtils.getTime() * 1000L));
    }


    /**
     * Clears the bound view fields after the view is torn down, matching the bind in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    /**
     * Required by AssetBookFragment.OnAction; this fragment takes no action on asset book renames
     * or default changes.
     */
    @Override
    public void onNameChanged(AssetBook assetBook) {

    }

    @Override
    public void onDefaultChanged(boolean isDefault) {

    }
}
