/*
 * Lets the user add or edit one coin holding record: a coin, an amount, a unit or total cost in a
 * chosen currency, a buy time, and a market or a wallet where it is held, then sends it to the
 * server. onCreate binds views, reads the mode and any preset record from the launch intent, wires
 * the listeners and calls setUpViews to fill the form. setUpBuySell repaints the buy and sell
 * controls whenever isBuy or isSinglePrice changes. Picker screens report back through
 * onActivityResult into currencyId, marketId and the text views, which doSubmit later reads. A
 * successful add, edit, delete or default change ends in finishWithUpdate so the caller can
 * reload.
 */
package com.welvivia.mytoken.coinasset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.dialog.DateTimeDialogFragment;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookFragment;
import com.welvivia.mytoken.coinasset.assetbook.WalletEditActivity;
import com.welvivia.mytoken.coinasset.search.SearchSelectActivity;
import com.welvivia.mytoken.coinasset.search.WalletActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.StringUtils;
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

public class CoinAssetEditActivity extends BaseToolbarActivity implements AssetBookFragment.OnAction {

    /**
     * Intent extra keys for the mode and the preset record. toAssetEdit writes them and onCreate
     * reads them.
     */
    private static final String TAG_TYPE = "tagEditType";
    private static final String TAG_COIN = "tagPresetAsset";
    /**
     * TYPE_ADD and TYPE_ADD_CERTAIN both submit through AssetAddRequest. Only TYPE_EDIT uses
     * CoinAssetEditRequest and hides the buy/sell switch, and only plain TYPE_ADD lets the user
     * pick a coin.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_ADD_CERTAIN = 3;

    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    private static final int REQUEST_CODE_COIN = 101;
    private static final int REQUEST_CODE_MARKET = 102;
    private static final int REQUEST_CODE_WALLET = 103;
    private static final int REQUEST_CODE_TRANSFER = 104;
    /**
     * Assigned by the generated view binder during ButterKnife.bind, so they are null before
     * onCreate binds them and must stay non-private.
     */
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
    private InputMethodManager inputManager;
    /**
     * Mode from the launch intent. It defaults to TYPE_ADD when the extra is absent.
     */
    private int currentType;
    /**
     * Set from the preset record or the coin picker. doSubmit refuses to send while it is empty.
     */
    private String currencyId;
    private String walletAddress;
    private String marketId;
    private String amount;
    /**
     * Always a per-unit price when sent. doSubmit divides a total by the amount before storing it
     * here.
     */
    private String costPrice;
    /**
     * 1 means the market radio button was checked and 2 means the wallet one. It is set in
     * doSubmit just before the request.
     */
    private int type;
    /**
     * Seconds rather than milliseconds. Each place that formats it multiplies by 1000 first.
     */
    private long buyTime;
    private String coinName;
    /**
     * Only read from the intent when the mode is not TYPE_ADD. When its is_auto_import flag is
     * set, the amount, date, place, market and wallet inputs are locked.
     */
    private AssetItemRecord preAsset;
    /**
     * Currency code sent with the request. It starts as the current legal currency, then is
     * replaced by the preset record's anchor or by a choice made in showSelectDialog.
     */
    private String currency;
    /**
     * True when etPrice holds a per-unit cost and false when it holds the total cost of the whole
     * amount.
     */
    private boolean isSinglePrice = true;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // 买入还是卖出
    private boolean isBuy = true;

    /**
     * Writes up to eight fraction digits with no trailing zeros. For example, 100 / 3 is shown as
     * 33.33333333 and 300.0 as 300.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.########");

    /**
     * Starts the screen for a result so the caller receives finishWithUpdate's flag. The preset
     * record is only attached when one is given; edit mode relies on it because doSubmit and
     * doDelete read its id.
     */
    public static void toAssetEdit(Activity context, int type, AssetItemRecord preAssetItem, int requestCode) {
        Intent intent = new Intent(context, CoinAssetEditActivity.class);
        intent.putExtra(TAG_TYPE, type);
        if (preAssetItem != null) {
            intent.putExtra(TAG_COIN, preAssetItem);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(R.layout.activity_coin_asset_edit);
        ButterKnife.bind(this);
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
        // One listener serves every menu item and returns true for all of them, so every click is
        // consumed here.
        toolbar.setOnMenuItemClickListener((MenuItem menuItem) -> {
            if (menuItem.getItemId() == R.id.action_save) {
                doSubmit();
            }
            if (menuItem.getItemId() == R.id.action_transfer) {
                // For auto-imported records the dialog offers no transfer: its negative button
                // opens WalletEditActivity and the other buttons do nothing. Otherwise an
                // AssetBookFragment opens with this activity as its callback, so onDefaultChanged
                // can close the screen.
                if (preAsset.is_auto_import) {
                    DialogUtils.showNormalDialog(this, "",
                            ResourceUtils.getResString(R.string.list_delete),
                            ResourceUtils.getResString(R.string.confirm),
                            ResourceUtils.getResString(R.string.to_address_manager), new DialogUtils.OnAction() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {
                                    startActivity(new Intent(CoinAssetEditActivity.this, WalletEditActivity.class));
                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                } else {
                    AssetBookFragment fragment = new AssetBookFragment();
                    fragment.setArguments(preAsset.assetBookId, true, true, preAsset);
                    fragment.setOnAction(this);
                    fragment.show(getSupportFragmentManager(), "");
                }
            }
            if (menuItem.getItemId() == R.id.action_delete) {
                // The same redirect dialog as for transfer blocks deleting an auto-imported
                // record. Any other record is deleted only after the user confirms.
                if (preAsset.is_auto_import) {
                    DialogUtils.showNormalDialog(this, "",
                            ResourceUtils.getResString(R.string.list_delete),
                            ResourceUtils.getResString(R.string.confirm),
                            ResourceUtils.getResString(R.string.to_address_manager), new DialogUtils.OnAction() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {
                                    startActivity(new Intent(CoinAssetEditActivity.this, WalletEditActivity.class));
                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                } else {
                    DialogUtils.showNormalDialog(this, R.string.coin_delete_title, null, R.string.delete
                            , R.string.cancel, new DialogUtils.DialogAction() {
                                @Override
                                public void onPositive() {
                                    doDelete();
                                }
                            });
                }
            }
            return true;
        });
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // TYPE_ADD never reads a preset record, so preAsset stays null in that mode even if the
        // intent carries one.
        currentType = getIntent().getIntExtra(TAG_TYPE, TYPE_ADD);
        if (currentType != TYPE_ADD) {
            preAsset = getIntent().getParcelableExtra(TAG_COIN);
        }
        // An auto-imported record keeps its amount read-only and greys out the fields that the
        // listeners below also refuse to change.
        if (preAsset != null && preAsset.is_auto_import) {
            etAmount.setFocusableInTouchMode(false);
            tvCoinName.setTextColor(ResourceUtils.getColor(R.color.text_grey));
            etAmount.setTextColor(ResourceUtils.getColor(R.color.text_grey));
            tvBuyDate.setTextColor(ResourceUtils.getColor(R.color.text_grey));
            tvWalletAddress.setTextColor(ResourceUtils.getColor(R.color.text_grey));
        }
        tvBuy.setOnClickListener(view -> {
            isBuy = true;
            setUpBuySell();
        });
        tvSell.setOnClickListener(view -> {
            isBuy = false;
            setUpBuySell();
        });
        // The buy/sell switch is hidden when editing, so an edited record keeps the direction
        // taken from preAsset in setUpViews.
        layoutBuySellTag.setVisibility(currentType == TYPE_EDIT ? View.GONE : View.VISIBLE);
        // The coin can only be chosen in plain add mode. Edit and preset-add modes keep the coin
        // from preAsset.
        if (currentType != TYPE_EDIT && currentType != TYPE_ADD_CERTAIN) {
            layoutCoin.setOnClickListener(view -> SearchSelectActivity.toAssetSearch(this, 1, REQUEST_CODE_COIN));
        }
        layoutChoseMarket.setOnClickListener(view -> {
            if (preAsset != null && preAsset.is_auto_import) {
                return;
            }
            SearchSelectActivity.toAssetSearch(this, 2, REQUEST_CODE_MARKET);
        });
        layoutWallet.setOnClickListener(view -> {
            if (preAsset != null && preAsset.is_auto_import) {
                return;
            }
            WalletActivity.selectWallet(this, REQUEST_CODE_WALLET);
        });

        btnSubmit.setOnClickListener(view -> doSubmit());

        // Option 0 selects unit price and option 1 selects total cost. The figure already typed is
        // converted only when the mode actually changes, so choosing the current mode again leaves
        // it untouched.
        tvSingleTotal.setOnClickListener(view -> {
            DialogUtils.showListDialog(CoinAssetEditActivity.this, ResourceUtils.getResString(R.string.pls_select)
                    , ResourceUtils.getResStringArray(R.array.coin_price_type), (dialog, itemView, which, text) -> {
                        boolean wasSinglePrice = isSinglePrice;
                        switch (which) {
                            case 0:
                                tvSingleTotal.setText(R.string.price_cost);
                                isSinglePrice = true;
                                break;
                            case 1:
                                tvSingleTotal.setText(R.string.total_cost);
                                isSinglePrice = false;
                                break;
                        }
                        if (wasSinglePrice != isSinglePrice) {
                            // isSinglePrice has already been switched at this point, so
                            // processCostPrice converts towards the new mode. The label is then
                            // refreshed through setUpBuySell.
                            processCostPrice();
                            setUpBuySell();
                        }
                    });
        });
        tvBuyDate.setOnClickListener(view -> {
            if (preAsset != null && preAsset.is_auto_import) {
                return;
            }
            DateTimeDialogFragment fragment = new DateTimeDialogFragment();
            fragment.setDateTime(buyTime);
            // The dialog's value is stored in buyTime as it is, which the code treats as seconds,
            // so it is multiplied by 1000 when formatted.
            fragment.setOnDateSelected(millions -> {
                buyTime = millions;
                tvBuyDate.setText(simpleDateFormat.format(new Date(buyTime * 1000)));
            });
            fragment.show(getSupportFragmentManager(), "");
        });
        // Shows only the section for the chosen place: the market picker for rb_market, the wallet
        // address otherwise. Auto-imported records keep the layout set up in setUpViews.
        rgPlace.setOnCheckedChangeListener((radioGroup, checkId) -> {
            if (preAsset != null && preAsset.is_auto_import) {
                return;
            }
            if (checkId == R.id.rb_market) {
                layoutMarket.setVisibility(View.VISIBLE);
                layoutWallet.setVisibility(View.GONE);
            } else {
                layoutMarket.setVisibility(View.GONE);
                layoutWallet.setVisibility(View.VISIBLE);
            }
        });
        // Hides the keyboard on an Enter key event. The listener returns false otherwise so other
        // editor actions keep their default handling.
        tvWalletAddress.setOnEditorActionListener((view, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });
        // Runs after all listeners are attached, so the form is filled from preAsset with the
        // handlers already in place.
        setUpViews();
    }


    /**
     * The list is copied into an array for the dialog. The chosen index then maps back into the
     * same list, so the order must not change between the two.
     */
    private void showSelectDialog() {
        ArrayList<String> currencyValuesList = ConfigData.getAssetCurrencyList();
        String[] currency = new String[currencyValuesList.size()];
        for (int i = 0; i < currencyValuesList.size(); i++) {
            currency[i] = currencyValuesList.get(i);
        }
        DialogUtils.showListDialog(this, ResourceUtils.getResString(R.string.pls_select), currency, (dialog, view, which, text) -> {
            this.currency = currencyValuesList.get(which);
            tvMoneySymbol.setText(this.currency);
        });
    }

    /**
     * Converts the figure in etPrice to the mode just selected, using the amount field. For
     * example, with an amount of 3, a total of 300 becomes 100 when switching to unit price, and a
     * unit price of 100 becomes 300 when switching to total. It does nothing if either field is
     * empty or does not parse.
     */
    private void processCostPrice() {
        String priceString = etPrice.getText().toString().trim();
        String amountString = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(priceString) || TextUtils.isEmpty(amountString)) {
            return;
        }
        try {
            double price = Double.parseDouble(priceString);
            double amount = Double.parseDouble(amountString);
            if (isSinglePrice) {
                etPrice.setText(decimalFormat.format(price / amount));
            } else {
                etPrice.setText(decimalFormat.format(price * amount));
            }
            // Rewriting the text moves the cursor, so it is put back at the end of the new value.
            etPrice.setSelection(etPrice.getText().toString().trim().length());
        } catch (NumberFormatException ignore) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add modes inflate menu_coin_asset_add and edit mode inflates menu_coin_asset, which
        // are the menus the toolbar listener in onCreate handles.
        if (currentType == TYPE_ADD || currentType == TYPE_ADD_CERTAIN) {
            getMenuInflater().inflate(R.menu.menu_coin_asset_add, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_coin_asset, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Checks run in order: a coin must be chosen, then the amount must be non-empty and not the
     * literal text "0". Each failure shows a toast and stops before any request is sent.
     */
    private void doSubmit() {
        if (TextUtils.isEmpty(currencyId)) {
            ToastUtils.makeToast(R.string.no_coin_tips);
            return;
        }
        amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount) || amount.equals("0")) {
            ToastUtils.makeToast(R.string.amount_empty_tips);
            return;
        }
        String priceString = etPrice.getText().toString().trim();
        // An empty price field is sent as a cost of 0 rather than rejected.
        if (TextUtils.isEmpty(priceString)) {
            priceString = "0";
        }
        if (isSinglePrice) {
            costPrice = priceString;
        } else {
            // A total is divided by the amount to get a unit price. For example, a total of 300
            // and an amount of 3 give costPrice "100.0". Text that does not parse shows the amount
            // tip and stops.
            try {
                costPrice = String.valueOf(Double.parseDouble(priceString) / Double.parseDouble(amount));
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
        // Only the field for the chosen place is sent with a value. The wallet address is always
        // re-read from the text view, and the other field is blanked.
        walletAddress = tvWalletAddress.getText().toString().trim();
        if (rbMarket.isChecked()) {
            walletAddress = "";
        } else {
            marketId = "";
        }
        // Only add requests send isBuy. Edit requests send the record id instead and keep the
        // record's stored direction.
        if (currentType == TYPE_ADD || currentType == TYPE_ADD_CERTAIN) {
            AssetAddRequest request = new AssetAddRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.isSuccess()) {
                        ToastUtils.makeToast(R.string.add_suc_tip);
                        finishWithUpdate();
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtils.makeToast(msg);
                }
            });
            request.setParams(isBuy, currency, currencyId, amount, type, marketId, costPrice, buyTime, walletAddress, etRemark.getText().toString().trim());
            request.doRequest(this);
        }
        if (currentType == TYPE_EDIT) {
            CoinAssetEditRequest request = new CoinAssetEditRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.isSuccess()) {
                        finishWithUpdate();
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtils.makeToast(msg);
                }
            });
            request.setParams(currency, String.valueOf(preAsset.id), currencyId, amount, type, marketId, costPrice, buyTime, walletAddress, etRemark.getText().toString().trim());
            request.doRequest(this);
        }
    }

    /**
     * Deletes the record by preAsset's id, so it must only be reached when a preset record exists,
     * which is the case in edit mode.
     */
    final void doDelete() {
        AssetDeleteRequest request = new AssetDeleteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    finishWithUpdate();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(String.valueOf(preAsset.id));
        request.doRequest(this);
    }

    /**
     * Returns RESULT_OK with tagNeedUpdate set to true, so the launching screen knows it should
     * reload.
     */
    private void finishWithUpdate() {
        Intent intent = new Intent();
        intent.putExtra("tagNeedUpdate", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onDefaultChanged(boolean isDefault) {
        finishWithUpdate();
    }

    @Override
    public void onNameChanged(AssetBook assetBook) {

    }

    /**
     * Starts with the current time as the buy time, then overwrites each field for which preAsset
     * holds a value. A zero amount, price or buy time, an empty remark, market or wallet, or a
     * null anchor is skipped, so those fields keep their defaults.
     */
    private void setUpViews() {
        if (currentType == TYPE_ADD || currentType == TYPE_ADD_CERTAIN) {
            getSupportActionBar().setTitle(R.string.asset_add_record);
        } else {
            getSupportActionBar().setTitle(R.string.edit);
        }
        buyTime = PhoneUtils.getTime();
        tvBuyDate.setText(AssetItemRecord.simpleDateFormat.format(buyTime * 1000));
        if (preAsset != null) {
            currencyId = String.valueOf(preAsset.currency_id);
            coinName = preAsset.getAssetName();
            tvCoinName.setText(coinName);
            tvBuySellTag.setText(preAsset.isBuy() ? R.string.asset_buy_single_price : R.string.asset_sell_single_price);
            // Only edit mode takes its direction from the record. A preset add keeps isBuy true
            // until the user switches.
            if (currentType == TYPE_EDIT) {
                isBuy = preAsset.isBuy();
            }
            if (!TextUtils.isEmpty(preAsset.remark)) {
                etRemark.setText(preAsset.remark);
            }
            if (preAsset.amount > 0) {
                etAmount.setText(MoneyUtils.getDecimalFormat(preAsset.amount).format(preAsset.amount));
            }
            if (!TextUtils.isEmpty(preAsset.getMarket())) {
                marketId = String.valueOf(preAsset.market_id);
                tvMarketName.setText(preAsset.getMarket());
            }
            // The stored cost is a unit price, which matches isSinglePrice starting as true.
            if (preAsset.cost_price > 0) {
                etPrice.setText(StringUtils.getStringOutE(String.valueOf(preAsset.cost_price)));
            }
            if (preAsset.buy_time > 0) {
                tvBuyDate.setText(preAsset.getDate());
                buyTime = preAsset.buy_time;
            }
            if (preAsset.isByWallet()) {
                rbWallet.setChecked(true);
                layoutMarket.setVisibility(View.GONE);
                layoutWallet.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(preAsset.wallet)) {
                tvWalletAddress.setText(preAsset.wallet);
            }
            if (preAsset.anchor != null) {
                tvMoneySymbol.setText(preAsset.anchor);
                currency = preAsset.anchor;
            }
        }
        // Runs last, so the colors, button background and both labels reflect the final isBuy and
        // isSinglePrice values.
        setUpBuySell();
    }

    /**
     * The buy and sell colors swap with User.isRedUp: buy is red and sell green when it is true,
     * and the reverse otherwise. The side that is not selected uses a grey chosen by night mode.
     */
    private void setUpBuySell() {
        int buyColor = ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green);
        int sellColor = ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red);
        int otherColor = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually);
        Drawable bgBuy = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_asset_edit_red : R.drawable.bg_asset_edit_green);
        Drawable bgSell = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_asset_edit_green : R.drawable.bg_asset_edit_red);
        Drawable bgGray = ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_asset_edit_gray_dark : R.drawable.bg_asset_edit_gray);
        Drawable bgBtnBuy = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.btn_asset_edit_red : R.drawable.btn_asset_edit_green);
        Drawable bgBtnSell = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.btn_asset_edit_green : R.drawable.btn_asset_edit_red);

        if (isBuy) {
            tvBuy.setTextColor(buyColor);
            setBg(tvBuy, bgBuy);
            tvSell.setTextColor(otherColor);
            setBg(tvSell, bgGray);
            setBg(btnSubmit, bgBtnBuy);
            // The label follows isSinglePrice; choosing unit/total calls this again.
            tvBuySellTag.setText(isSinglePrice ? R.string.asset_buy_single_price : R.string.asset_buy_total_value);
            tvSourceTag.setText(R.string.asset_save_tag);
        } else {
            tvBuy.setTextColor(otherColor);
            setBg(tvBuy, bgGray);
            tvSell.setTextColor(sellColor);
            setBg(tvSell, bgSell);
            setBg(btnSubmit, bgBtnSell);
            tvBuySellTag.setText(isSinglePrice ? R.string.asset_sell_single_price : R.string.asset_sell_total_value);
            tvSourceTag.setText(R.string.asset_sell_source);
        }

    }

    /**
     * setBackground exists from Jelly Bean onward. Older versions fall back to
     * setBackgroundDrawable.
     */
    private void setBg(View view, Drawable bg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers leave the form unchanged. The checks below assume data is present once
        // RESULT_OK arrives.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_TRANSFER) {
            finish();
        }
        if (requestCode == REQUEST_CODE_COIN) {
            currencyId = data.getStringExtra("tagCoinID");
            tvCoinName.setText(data.getStringExtra("tagCoinName"));
        }
        if (requestCode == REQUEST_CODE_MARKET) {
            marketId = data.getStringExtra("tagMarketID");
            String marketName = data.getStringExtra("tagMarketName");
            // An empty market name clears both the label and marketId, so no stale market id is
            // sent.
            if (TextUtils.isEmpty(marketName)) {
                tvMarketName.setText("");
                marketId = null;
            } else {
                tvMarketName.setText(marketName);
            }
        }
        if (requestCode == REQUEST_CODE_WALLET) {
            // The address is only shown here. doSubmit reads it back from tvWalletAddress, so any
            // edits typed afterwards are what gets sent.
            walletAddress = data.getStringExtra("walletAddress");
            if (TextUtils.isEmpty(walletAddress)) {
                tvWalletAddress.setText("");
            } else {
                tvWalletAddress.setText(walletAddress);
            }
        }

    }

}
