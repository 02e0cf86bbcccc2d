/*
 * Converts between an amount of a coin and an amount of a fiat currency, using a price fetched
 * from the server. onCreate binds the views and starts fetching the legal-currency list, which is
 * cached locally for ChooseCurrencyDialog. initData then reads the saved currency, installs the
 * click handlers and the two text watchers, and requests the coin's price. The price text is
 * parsed into rate, which both watchers share, and the isEditCoin and isEditCurrency flags keep
 * each watcher's write into the other field from echoing back. Picking a new coin through
 * onActivityResult, or a new currency through the dialog, reloads the rate.
 */
package com.welvivia.mytoken.calculator;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.setting.LegalCurrencyRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.search.SearchSelectActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CurrencyInfoRequest;

public class CalculatorActivity extends BaseToolbarActivity {

    AppCompatTextView tvRate;
    AppCompatTextView tvTime;
    AppCompatTextView tvCoin;
    AppCompatEditText etCoin;
    AppCompatTextView tvCurrency;
    AppCompatEditText etCurrency;
    /**
     * Defaults until a coin is picked. currencyId is sent as the coin id in the price request, and
     * coinSymbol labels the rate line.
     */
    private String currencyId = "1";
    private String coinSymbol = "BTC";
    public String mCurrentCurrency;
    public String mMoneySymbol;

    public static int REQUEST_CODE_COIN = 101;
    /**
     * While one watcher writes into the other field, it lowers the other watcher's flag so that
     * watcher returns early instead of converting back; the flag is restored to true afterwards.
     */
    public boolean isEditCoin = true;
    public boolean isEditCurrency = true;
    /**
     * Price of one coin in the selected currency. Zero or below means unknown, and both watchers
     * then clear the opposite field instead of converting.
     */
    public double rate;

    public static void toCalculatorActivity(Context context) {
        context.startActivity(new Intent(context, CalculatorActivity.class));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {
        // ButterKnife.bind must run first, because initView and initData use the bound fields.
        setContentView(R.layout.activity_calculator);
        ButterKnife.bind(this);
        initView();
        loadData();
        initData();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.title_calculator));
        }
    }

    private void initData() {
        // With no saved currency, initData returns before any click listener, text watcher or
        // price request is set up, so the screen does not respond to input.
        if (SettingHelper.getSelectCurrency() == null) {
            return;
        }
        mCurrentCurrency = SettingHelper.getSelectCurrency().currency;
        tvCurrency.setText(mCurrentCurrency);
        mMoneySymbol = SettingHelper.getSelectCurrency().symbol;
        tvCoin.setOnClickListener(v -> {
            // The chosen coin comes back through onActivityResult under REQUEST_CODE_COIN.
            SearchSelectActivity.toAssetSearch(this, 1, REQUEST_CODE_COIN);
        });
        tvCurrency.setOnClickListener(v -> {
            ChooseCurrencyDialog dialog = new ChooseCurrencyDialog();
            dialog.show(getSupportFragmentManager(), "");
            dialog.setChooseCurrency(currency -> {
                mCurrentCurrency = currency.currency;
                mMoneySymbol = currency.symbol;
                // rate is zeroed and both fields cleared before the new price arrives, so the old
                // currency's price is never applied to the new currency while loading.
                rate = 0;
                tvCurrency.setText(mCurrentCurrency);
                etCurrency.setText(null);
                etCoin.setText(null);
                loadData(currencyId);
            });
        });
        initCoinTextWatcher();
        initCurrencyTextWatcher();
        loadData(currencyId);
    }

    public TextWatcher CoinTextWatcher;

    private void initCoinTextWatcher() {
        CoinTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isEditCoin)
                    return;
                // Lowering isEditCurrency makes the currency watcher ignore the setText below;
                // every path restores it.
                isEditCurrency = false;
                if (etCoin.getText() == null) {
                    isEditCurrency = true;
                    return;
                }
                String coinValue = etCoin.getText().toString().trim();
                // A lone "." counts as empty, since Double.parseDouble would reject it. For
                // example, coin "0.5" at rate 20000 writes the formatted value of 10000.0 into
                // etCurrency.
                if (TextUtils.isEmpty(coinValue) || coinValue.equals(".") || rate <= 0) {
                    etCurrency.setText("");
                    isEditCurrency = true;
                } else {
                    etCurrency.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(coinValue) * rate));
                    isEditCurrency = true;
                }
            }
        };
        etCoin.addTextChangedListener(CoinTextWatcher);
    }

    public TextWatcher CurrencyTextWatcher;

    private void initCurrencyTextWatcher() {
        CurrencyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isEditCurrency)
                    return;
                // This mirrors the coin watcher: lowering isEditCoin stops the coin watcher from
                // reacting to the write into etCoin below.
                isEditCoin = false;
                if (etCurrency.getText() == null) {
                    isEditCoin = true;
                    return;
                }
                String currencyValue = etCurrency.getText().toString().trim();
                if (TextUtils.isEmpty(currencyValue) || currencyValue.equals(".") || rate <= 0) {
                    etCoin.setText("");
                    isEditCoin = true;
                } else {
                    // This is the reverse conversion: "100" at rate 20000 gives 0.005 coin. The
                    // rate <= 0 check above prevents dividing by zero.
                    etCoin.setText(MoneyUtils.formatUpTo8Decimals(Double.parseDouble(currencyValue) / rate));
                    isEditCoin = true;
                }
            }
        };
        etCurrency.addTextChangedListener(CurrencyTextWatcher);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return without reloading. Any OK result, whatever its request code,
        // reloads the price for the current currencyId.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_COIN) {
            currencyId = data.getStringExtra("tagCoinID");
            coinSymbol = data.getStringExtra("symbol");
            // Falls back to the "tag_coin_symbol" extra when "symbol" is empty or the literal text
            // "null". The label changes only if some symbol was found.
            if (TextUtils.isEmpty(coinSymbol) || "null".equals(coinSymbol))
                coinSymbol = data.getStringExtra("tag_coin_symbol");
            if (!TextUtils.isEmpty(coinSymbol))
                tvCoin.setText(coinSymbol);
        }
        loadData(currencyId);
    }

    public void loadData(String coinId) {
        CurrencyInfoRequest request = new CurrencyInfoRequest(new DataCallback<Result<CoinDetail>>() {
            @Override
            public void onSuccess(Result<CoinDetail> result) {
                // The server's display string is shown as is. Then the currency symbol and
                // thousands commas are stripped and the rest is parsed into rate; with symbol "$",
                // "$1,234.5" becomes 1234.5. Amounts already typed are not recomputed until the
                // next edit.
                String price_display = result.data.price_display;
                tvRate.setText("1" + coinSymbol + " ≈ " + price_display);
                rate = MoneyUtils.toLargeNumber(price_display.replace(mMoneySymbol, "").replace(",", ""));
                tvTime.setText(DateFormatUtils.getShareDate());
            }

            // On failure, rate is reset so no conversion uses an outdated price.
            @Override
            public void onError(int errorCode, String errorMsg) {
                rate = 0;

            }
        });
        // Asks for the price of coinId in mCurrentCurrency, so a new currency or coin must be
        // stored in those fields before this call.
        request.setCalculatorParams(coinId, mCurrentCurrency);
        request.doRequest(null);
    }

    /**
     * Fetches the legal-currency list and saves it locally only when the result reports success
     * and carries data. ChooseCurrencyDialog reads that cache, and errors are ignored.
     */
    public void loadData() {
        new LegalCurrencyRequest(new DataCallback<Result<LegalCurrencyList>>() {

            @Override
            public void onSuccess(Result<LegalCurrencyList> result) {
                if (!result.isSuccess(true))
                    return;
                if (result.data != null)
                    result.data.saveToLocal();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

        }).doRequest(null);
    }
}
