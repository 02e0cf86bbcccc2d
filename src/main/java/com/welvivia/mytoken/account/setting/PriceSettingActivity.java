/*
 * Settings screen where the user picks a main and a secondary legal currency for price display and
 * toggles a switch stored through SettingHelper. onCreate shows the saved choices and fills the
 * list from the locally cached currency list if there is one. 200 ms later it requests a fresh
 * list, showing the refresh spinner only when nothing was cached. A successful response is saved
 * locally, supplies a default secondary currency when none was saved, and either creates the
 * adapter or refills the existing list. The adapter reports picks through OnAction, and a new main
 * currency is saved, broadcast and followed by a config reload.
 */
package com.welvivia.mytoken.account.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.ConfigRequest;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LegalCurrencyList;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class PriceSettingActivity extends BaseToolbarActivity implements CurrencySettingAdapter.OnAction {

    TextView tvCurrent;
    SwipeRefreshLayout layoutRefresh;
    Switch switchOpen;
    LinearLayout layoutSelect;
    TextView tvGroupName;
    RecyclerView rvPrice;
    TextView tvMainPriceIndrotuce;
    TextView tvSconendPriceIndrotuce;

    private LegalCurrencyRequest currencyRequest;
    private CurrencySettingAdapter settingAdapter;
    private LegalCurrency legalCurrency;
    /**
     * Saved secondary currency read in onCreate. initsubCurrency fills it only when it is null,
     * and onSubCurrencySelect does not update it.
     */
    private LegalCurrency subCurrency;
    private ArrayList<LegalCurrency> legalCurrencyList;
    /**
     * Last secondary currency reported by the adapter. It starts null, so the first report is
     * always saved.
     */
    private LegalCurrency subLegalCurrency;

    /**
     * No extras are passed, because the screen reads everything from SettingHelper and the local
     * cache.
     */
    public static void toPriceSetting(Context context) {
        Intent intent = new Intent(context, PriceSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_price_setting);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.price_show_type);
        legalCurrency = SettingHelper.getSelectCurrency();
        subCurrency = SettingHelper.getSelectSubCurrency();
        // Without a saved main currency only the bare headings are shown, and a saved secondary
        // currency is not displayed.
        if (legalCurrency == null) {
            tvMainPriceIndrotuce.setText(ResourceUtils.getResString(R.string.main_price_setting));
            tvSconendPriceIndrotuce.setText(ResourceUtils.getResString(R.string.sconend_price_setting));
        } else {
            tvGroupName.setText(ResourceUtils.getResString(R.string.price_setting, legalCurrency.name));
            tvCurrent.setText(ResourceUtils.getResString(R.string.price_select_tips, legalCurrency.name));
            // Keeps the name before the first '(' and appends code and symbol. For example, name
            // "Dollar(US)" with code USD and symbol $ gives the heading plus "Dollar(USD, $)".
            String[] strs = legalCurrency.name.split("\\(");
            tvMainPriceIndrotuce.setText(ResourceUtils.getResString(R.string.main_price_setting) + strs[0] + "(" + legalCurrency.currency + ", " + legalCurrency.symbol + ")");
            if (subCurrency != null) {
                strs = subCurrency.name.split("\\(");
                tvSconendPriceIndrotuce.setText(ResourceUtils.getResString(R.string.sconend_price_setting) + strs[0] + "(" + subCurrency.currency + ", " + subCurrency.symbol + ")");
            }
        }
        switchOpen.setChecked(SettingHelper.isMainShowRmb());
        // Cached list from an earlier response. When present, the adapter is built now and a later
        // response refills this same list object.
        legalCurrencyList = LegalCurrencyList.getLocalCurrency();
        rvPrice.setLayoutManager(new LinearLayoutManager(this));
        rvPrice.addItemDecoration(new DividerItemDecoration(this));
        if (legalCurrencyList != null) {
            settingAdapter = new CurrencySettingAdapter(legalCurrencyList, this);
            rvPrice.setAdapter(settingAdapter);
        }
        // The listener is attached after setChecked, so restoring the saved state does not write
        // it back.
        switchOpen.setOnCheckedChangeListener((buttonView, isChecked) -> SettingHelper.setMainShowRmbTag(isChecked));
        // Loading starts 200 ms later. layoutRefresh is checked because the fields may be null by
        // then, and the spinner shows only when no cached list is on screen.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            if (settingAdapter == null) {
                layoutRefresh.setRefreshing(true);
            }
            loadData();
        }, 200);

    }

    private void loadData() {
        currencyRequest = new LegalCurrencyRequest(new DataCallback<Result<LegalCurrencyList>>() {
            @Override
            public void onSuccess(Result<LegalCurrencyList> result) {
                // A response that arrives after the views are cleared is dropped.
                if (layoutRefresh == null) {
                    return;
                }
                // A failed result returns before the spinner is stopped or the list is touched.
                if (!result.isSuccess(true)) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // Disabling the layout after the first successful load stops any further
                // pull-to-refresh.
                layoutRefresh.setEnabled(false);
                LegalCurrencyList legalCurrencyList = result.data;
                legalCurrencyList.saveToLocal();
                // Runs before the adapter is built or refreshed, and sets a default only when no
                // secondary currency was saved.
                initsubCurrency(legalCurrencyList);
                if (settingAdapter == null) {
                    PriceSettingActivity.this.legalCurrencyList = legalCurrencyList.currencyList;
                    settingAdapter = new CurrencySettingAdapter(PriceSettingActivity.this.legalCurrencyList, PriceSettingActivity.this);
                    rvPrice.setAdapter(settingAdapter);
                } else {
                    // The adapter holds this same list object, so it is cleared and refilled in
                    // place rather than replaced, then redrawn.
                    PriceSettingActivity.this.legalCurrencyList.clear();
                    PriceSettingActivity.this.legalCurrencyList.addAll(legalCurrencyList.currencyList);
                    settingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        // The request is kept in a field so destroy can cancel it.
        currencyRequest.doRequest(null);
    }

    /**
     * Reloads the config after a main currency change and saves it locally. Errors are ignored,
     * and because this request is not kept, destroy does not cancel it.
     */
    private void requestConfig() {
        new ConfigRequest(new DataCallback<Result<ConfigData>>() {
            @Override
            public void onSuccess(Result<ConfigData> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                ConfigData configData = result.data;
                configData.saveToLocal();
            }

            @Override
            public void onError(int code, String msg) {
            }
        }).doRequest(null);
    }

    @Override
    public void destroy() {
        if (currencyRequest != null) {
            currencyRequest.cancelRequest();
        }
    }

    @Override
    public void onCurrencySelect(LegalCurrency currency) {
        // Choosing the current main currency again does nothing, so there is no save, config
        // reload or broadcast.
        if (legalCurrency != null && legalCurrency.id.equals(currency.id)) {
            return;
        }
        legalCurrency = currency;
        SettingHelper.saveCurrency(currency);
        requestConfig();
        // Sent after the new main currency is saved, with action "red_up" and no extras.
        sendBroadcast(new Intent("red_up"));
        String[] strs = currency.name.split("\\(");
        tvMainPriceIndrotuce.setText(ResourceUtils.getResString(R.string.main_price_setting) + strs[0] + "(" + currency.currency + ", " + currency.symbol + ")");
        tvGroupName.setText(ResourceUtils.getResString(R.string.price_setting, currency.name));
        tvCurrent.setText(ResourceUtils.getResString(R.string.price_select_tips, currency.name));
    }

    @Override
    public void onSubCurrencySelect(LegalCurrency subCurrency) {
        // Compared against the last reported secondary, not the saved subCurrency, so a repeated
        // report is not saved twice.
        if (subLegalCurrency != null && subLegalCurrency.id.equals(subCurrency.id)) {
            return;
        }
        subLegalCurrency = subCurrency;
        SettingHelper.saveSubCurrency(subCurrency);
        String[] strs = subCurrency.name.split("\\(");
        tvSconendPriceIndrotuce.setText(ResourceUtils.getResString(R.string.sconend_price_setting) + strs[0] + "(" + subCurrency.currency + ", " + subCurrency.symbol + ")");
    }

    /**
     * Only updates the secondary heading and saves nothing.
     */
    @Override
    public void onSubShow(LegalCurrency currency) {
        String[] strs = currency.name.split("\\(");
        tvSconendPriceIndrotuce.setText(ResourceUtils.getResString(R.string.sconend_price_setting) + strs[0] + "(" + currency.currency + ", " + currency.symbol + ")");
    }

    // picks a default secondary currency ("1" when the main one is "2", otherwise "2")
    private void initsubCurrency(LegalCurrencyList legalCurrencyList) {
        // Returns without changes when a secondary currency was already saved or no main currency
        // exists.
        if (subCurrency != null) {
            return;
        }
        if (legalCurrency == null) {
            return;
        }
        // Searches the fresh list for the default id. If that id is absent, subCurrency stays null
        // and the heading is unchanged.
        if (legalCurrency.id.equals("2")) {
            for (int i = 0; i < legalCurrencyList.currencyList.size(); i++) {
                if (legalCurrencyList.currencyList.get(i).id.equals("1")) {
                    subCurrency = legalCurrencyList.currencyList.get(i);
                    String[] strs = subCurrency.name.split("\\(");
                    tvSconendPriceIndrotuce.setText(ResourceUtils.getResString(R.string.sconend_price_setting) + strs[0] + "(" + subCurrency.currency + ", " + subCurrency.symbol + ")");
                    return;
                }
            }
        } else {
            for (int i = 0; i < legalCurrencyList.currencyList.size(); i++) {
                if (legalCurrencyList.currencyList.get(i).id.equals("2")) {
                    subCurrency = legalCurrencyList.currencyList.get(i);
                    String[] strs = subCurrency.name.split("\\(");
                    tvSconendPriceIndrotuce.setText(ResourceUtils.getResString(R.string.sconend_price_setting) + strs[0] + "(" + subCurrency.currency + ", " + subCurrency.symbol + ")");
                    return;
                }
            }
        }

    }
}
