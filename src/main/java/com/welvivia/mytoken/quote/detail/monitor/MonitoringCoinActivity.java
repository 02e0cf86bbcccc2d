/*
 * Lets a logged-in user create or edit a price-target monitor for one coin. The screen shows the
 * current market value and price, takes an expected market value or price, and holds three
 * reminder ranges, each with its own switch. One of three modes is chosen by the intent's type
 * extra: 0 starts empty and opens coin search, 1 edits an existing MonitoringBean, and 2 is
 * prefilled from a coin's id, symbol, price and market value. Loading data or picking a coin sets
 * the shared current values and the isOperation flag, and that flag decides whether the expected
 * fields accept touches. Two text watchers keep expected value and expected price in step through
 * their ratio to the current values. Saving checks the order of the ranges and then sends the
 * form, with the reminders as JSON; deleting sends the monitor's id.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.search.SearchSelectActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.library.tool.ViewUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.MonitorNumberBean;
import com.welvivia.mytoken.model.MonitoringBean;
import com.welvivia.mytoken.model.RemindRealizeBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UpdateNavBean;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class MonitoringCoinActivity extends BaseToolbarActivity {

    /**
     * These views are filled by the binder from the layout and are null until ButterKnife.bind
     * runs in onCreate.
     */
    AppCompatTextView tvUnit;
    AppCompatTextView btnDelete;
    AppCompatTextView tvChooseCoin;
    AppCompatTextView tvCurrentValue;
    AppCompatEditText tvExpectValue;
    AppCompatTextView tvCurrentPrice;
    AppCompatEditText tvExpectPrice;
    AppCompatTextView tvRealizationRate;
    AppCompatEditText etFirstLeft;
    AppCompatEditText etFirstRight;
    AppCompatEditText tvFirst;
    SwitchButton switchFirst;
    AppCompatEditText etSecondLeft;
    AppCompatEditText etSecondRight;
    AppCompatEditText tvSecond;
    SwitchButton switchSecond;
    AppCompatEditText etThirdLeft;
    AppCompatEditText etThirdRight;
    AppCompatEditText tvThird;
    SwitchButton switchThird;
    AppCompatTextView btnSave;


    /**
     * This code is passed to the coin search screen, and onActivityResult handles only results
     * tagged with it.
     */
    public static int REQUEST_CODE_COIN = 101;
    /**
     * Holds the magnitude suffix split off the current market value. loadData uses it to scale the
     * typed expected value back to a raw number.
     */
    private String unit;
    private String currencyId;
    /**
     * Set only in mode 1, from the edited monitor; deleteData sends it.
     */
    private String id;
    /**
     * Holds the number part of the formatted current cap, without its suffix. Both watchers divide
     * and multiply by it, and a value of 0 makes their derived results 0.
     */
    private double currentMarketValue;
    private double currentPriceValue;
    /**
     * 数值区间
     */
    private ArrayList<AppCompatEditText> viewList = new ArrayList<>();
    /**
     * Refilled by addView from the filled range fields, in form order, on each save.
     */
    private ArrayList<Double> valueList = new ArrayList<>();
    //控件都有值，并且不为0
    private boolean isOperation = false;
    /**
     * These two flags stop the watchers from re-entering each other. Each one is true while its
     * watcher writes the other field, so that field's watcher returns at once instead of writing
     * back.
     */
    private boolean isStartInputMarketValue = false;
    private boolean isStartInputPrice = false;

    /**
     * Rebuilt from the three reminder rows on every save and serialized with Gson into the
     * request.
     */
    private ArrayList<RemindRealizeBean> remindSet = new ArrayList<>();

    /**
     * Mode 0 opens an empty form. A user who is not logged in, or not logged in by email, is sent
     * to login instead. The NEW_TASK flag lets a context that is not an activity start the screen.
     */
    public static void start(Context context) {
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()) {
            LoginActivity.toLogin(context);
            return;
        }
        Intent intent = new Intent(context, MonitoringCoinActivity.class);
        intent.putExtra("type", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Mode 1 edits the given monitor, passed as a parcelable extra. This is the only mode that
     * shows the delete button.
     */
    public static void start(Context context, MonitoringBean data) {
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()) {
            LoginActivity.toLogin(context);
            return;
        }
        Intent intent = new Intent(context, MonitoringCoinActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Mode 2 prefills the coin. Price and cap travel as strings and are parsed in initView, where
     * an empty, zero or unparseable value leaves the expected fields locked.
     */
    public static void start(Context context, String currencyId, String current_cap
            , String symbol, String price) {
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()) {
            LoginActivity.toLogin(context);
            return;
        }
        Intent intent = new Intent(context, MonitoringCoinActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("currencyId", currencyId);
        intent.putExtra("marketValue", current_cap);
        intent.putExtra("symbol", symbol);
        intent.putExtra("currentPrice", price);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Applies the coin picked in search. A cancelled result, or a missing, zero or unparseable
     * price or cap, returns before any view changes and sets isOperation false, even if an earlier
     * pick had set it true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_COIN) {
            currencyId = data.getStringExtra("tagCoinID");
            String symbol = data.getStringExtra("symbol");
            String price = data.getStringExtra("tagPriceUsd");
            String current_cap = data.getStringExtra("tagMarketValue");
            try {
                if (price == null || current_cap == null || TextUtils.isEmpty(price) || TextUtils.isEmpty(current_cap)) {
                    isOperation = false;
                    return;
                }
                isOperation = Double.parseDouble(price) != 0 && Double.parseDouble(current_cap) != 0;
            } catch (Exception e) {
                isOperation = false;
            }
            if (!isOperation) {
                return;
            }
            // Falls back to a second extra when the symbol is empty or is the literal text "null".
            if (TextUtils.isEmpty(symbol) || "null".equals(symbol)) {
                symbol = data.getStringExtra("tag_coin_symbol");
            }
            if (!TextUtils.isEmpty(symbol)) {
                tvChooseCoin.setText(symbol);
                tvChooseCoin.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            }
            // getMonitorNum splits the cap into a number and a unit. When both are present the
            // label shows them joined and the unit is stored. When only the number is present, the
            // unit label keeps its old text.
            MonitorNumberBean monitorNumberBean = DataFormatUtils.getMonitorNum(current_cap);
            if (monitorNumberBean != null && monitorNumberBean.getNum() != null && !TextUtils.isEmpty(monitorNumberBean.getNum())
                    && monitorNumberBean.getUnit() != null && !TextUtils.isEmpty(monitorNumberBean.getUnit())) {
                tvCurrentValue.setText(monitorNumberBean.getNum() + monitorNumberBean.getUnit());
                tvUnit.setText(monitorNumberBean.getUnit());
                unit = monitorNumberBean.getUnit();
            } else {
                if (monitorNumberBean != null && monitorNumberBean.getNum() != null && !TextUtils.isEmpty(monitorNumberBean.getNum())) {
                    tvCurrentValue.setText(monitorNumberBean.getNum());
                    unit = monitorNumberBean.getUnit();
                }
            }
            tvCurrentPrice.setText(DataFormatUtils.getSmallNumber(price));

            // Both current values come from display strings. Any failure here, including a null
            // bean, zeroes both values, so the watchers compute 0 instead of throwing.
            try {

                currentMarketValue = Double.parseDouble(monitorNumberBean.getNum());
                currentPriceValue = Double.parseDouble(DataFormatUtils.getSmallNumber(price));
            } catch (Exception e) {
                currentMarketValue = 0;
                currentPriceValue = 0;
            }
        }
    }


    /**
     * The binding has to come before initView and initData, since both of them use the bound
     * fields.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_monitoring_coin);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("监测币种设置");
        }
        // The delete button appears only in mode 1, the only mode that has an id to delete.
        btnDelete.setVisibility(getIntent().getIntExtra("type", 0) == 1 ? View.VISIBLE : View.GONE);
        if (getIntent().getIntExtra("type", 0) == 1) {
            // Each early return below leaves the rest of the form blank, and the expected fields
            // stay locked while isOperation is false.
            MonitoringBean data = getIntent().getParcelableExtra("data");
            if (data == null) {
                return;
            }
            id = data.id;
            try {
                if (data.price == null || data.current_cap == null || TextUtils.isEmpty(data.price) || TextUtils.isEmpty(data.current_cap)) {
                    isOperation = false;
                    return;
                }
                isOperation = Double.parseDouble(data.price) != 0 && Double.parseDouble(data.current_cap) != 0;
                if (!isOperation) {
                    return;
                }
            } catch (Exception e) {
                isOperation = false;
                return;
            }
            tvChooseCoin.setText(TextUtils.isEmpty(data.symbol) ? "" : data.symbol);
            // Removing the drawable and adding no click listener keeps the coin fixed while a
            // monitor is edited.
            tvChooseCoin.setCompoundDrawables(null, null, null, null);
            tvChooseCoin.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            tvCurrentPrice.setText(TextUtils.isEmpty(data.price) ? "" : DataFormatUtils.getSmallNumber(data.price));
            MonitorNumberBean bean = DataFormatUtils.getMonitorNum(data.current_cap);
            // In this mode the raw price is parsed, while a search result parses the formatted
            // price. A null bean lands in the catch and zeroes both values.
            try {

                currentMarketValue = Double.parseDouble(bean.getNum());
                currentPriceValue = Double.parseDouble(data.price);
            } catch (Exception e) {
                currentMarketValue = 0;
                currentPriceValue = 0;
            }
            if (bean != null && bean.getNum() != null && !TextUtils.isEmpty(bean.getNum())
                    && bean.getUnit() != null && !TextUtils.isEmpty(bean.getUnit())) {
                tvCurrentValue.setText(bean.getNum() + bean.getUnit());
                tvUnit.setText(bean.getUnit());
                unit = bean.getUnit();
            } else {
                if (bean != null && bean.getNum() != null && !TextUtils.isEmpty(bean.getNum())) {
                    tvCurrentValue.setText(bean.getNum());
                    unit = bean.getUnit();
                }
            }
            tvRealizationRate.setText(TextUtils.isEmpty(data.realize_change) ? "" : data.realize_change);
            // Only the number part of the expected cap is shown. It sits beside the unit label
            // that was set from the current cap.
            MonitorNumberBean expectBean = DataFormatUtils.getMonitorNum(data.expect_market_cap);
            tvExpectValue.setText(expectBean != null && !TextUtils.isEmpty(expectBean.getNum()) ? expectBean.getNum() : "");

            tvExpectPrice.setText(TextUtils.isEmpty(data.expect_price) ? "" : DataFormatUtils.getSmallNumber(data.expect_price));

            // Up to three reminder entries fill the three rows in order, and any extra entries are
            // ignored. A switch is turned on only when its enable string is exactly "1".
            if (data.remind_set == null || data.remind_set.size() == 0) {
                return;
            }
            if (data.remind_set.get(0) != null) {
                etFirstLeft.setText(TextUtils.isEmpty(data.remind_set.get(0).min) ? "" : data.remind_set.get(0).min);
                etFirstRight.setText(TextUtils.isEmpty(data.remind_set.get(0).min) ? "" : data.remind_set.get(0).max);
                tvFirst.setText(TextUtils.isEmpty(data.remind_set.get(0).min) ? "" : data.remind_set.get(0).remind);
                switchFirst.setChecked("1".equals(data.remind_set.get(0).enable));
            }

            if (data.remind_set.size() >= 2 && data.remind_set.get(1) != null) {
                etSecondLeft.setText(TextUtils.isEmpty(data.remind_set.get(1).min) ? "" : data.remind_set.get(1).min);
                etSecondRight.setText(TextUtils.isEmpty(data.remind_set.get(1).min) ? "" : data.remind_set.get(1).max);
                tvSecond.setText(TextUtils.isEmpty(data.remind_set.get(1).min) ? "" : data.remind_set.get(1).remind);
                switchSecond.setChecked("1".equals(data.remind_set.get(1).enable));
            }

            if (data.remind_set.size() >= 3 && data.remind_set.get(2) != null) {
                etThirdLeft.setText(TextUtils.isEmpty(data.remind_set.get(2).min) ? "" : data.remind_set.get(2).min);
                etThirdRight.setText(TextUtils.isEmpty(data.remind_set.get(2).min) ? "" : data.remind_set.get(2).max);
                tvThird.setText(TextUtils.isEmpty(data.remind_set.get(2).min) ? "" : data.remind_set.get(2).remind);
                switchThird.setChecked("1".equals(data.remind_set.get(2).enable));
            }

        } else if (getIntent().getIntExtra("type", 0) == 2) {
            // Mode 2 still lets the user pick a different coin through search.
            tvChooseCoin.setOnClickListener(v -> SearchSelectActivity.toAssetSearch(MonitoringCoinActivity.this, 1, REQUEST_CODE_COIN));

            String marketValue = getIntent().getStringExtra("marketValue");
            String price = getIntent().getStringExtra("currentPrice");
            try {
                if (price == null || marketValue == null || TextUtils.isEmpty(price) || TextUtils.isEmpty(marketValue)) {
                    isOperation = false;
                    return;
                }
                isOperation = Double.parseDouble(price) != 0 && Double.parseDouble(marketValue) != 0;
            } catch (Exception e) {
                isOperation = false;
                return;
            }
            tvChooseCoin.setText(!TextUtils.isEmpty(getIntent().getStringExtra("symbol")) ? getIntent().getStringExtra("symbol") : "");
            currencyId = getIntent().getStringExtra("currencyId");
            // A parse failure here is only logged and leaves currentPriceValue at its previous
            // value.
            try {
                currentPriceValue = Double.parseDouble(price);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvCurrentPrice.setText(TextUtils.isEmpty(price) ? "--" : DataFormatUtils.getSmallNumber(price));
            try {
                MonitorNumberBean monitorNumberBean = DataFormatUtils.getMonitorNum(marketValue);
                if (monitorNumberBean != null && monitorNumberBean.getNum() != null && !TextUtils.isEmpty(monitorNumberBean.getNum())
                        && monitorNumberBean.getUnit() != null && !TextUtils.isEmpty(monitorNumberBean.getUnit())) {
                    tvCurrentValue.setText(monitorNumberBean.getNum() + monitorNumberBean.getUnit());
                    tvUnit.setText(monitorNumberBean.getUnit());

                    // currentMarketValue is parsed after the labels are set. If parsing throws,
                    // the text is already shown but the value stays 0.
                    currentMarketValue = Double.parseDouble(monitorNumberBean.getNum());
                    unit = monitorNumberBean.getUnit();
                } else {
                    if (monitorNumberBean != null && monitorNumberBean.getNum() != null && !TextUtils.isEmpty(monitorNumberBean.getNum())) {
                        tvCurrentValue.setText(monitorNumberBean.getNum());
                        currentMarketValue = Double.parseDouble(monitorNumberBean.getNum());
                        unit = monitorNumberBean.getUnit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Mode 0 has no data, so the coin search is the only way to fill the form.
            tvChooseCoin.setOnClickListener(v -> SearchSelectActivity.toAssetSearch(MonitoringCoinActivity.this, 1, REQUEST_CODE_COIN));
        }

    }

    /**
     * 检查数值区间是否按顺序填写、互不重叠
     *
     * @return 区间重叠时返回 true
     */
    private boolean addView() {
        // Both ends of each row go into the list in form order, so all the filled values can be
        // checked as one ascending sequence.
        viewList.clear();
        valueList.clear();
        viewList.add(etFirstLeft);
        viewList.add(etFirstRight);
        viewList.add(etSecondLeft);
        viewList.add(etSecondRight);
        viewList.add(etThirdLeft);
        viewList.add(etThirdRight);
        // Empty and unparseable fields are skipped, so the remaining values are compared as if
        // they were adjacent. For example, row one set to 1–5 and row two's left end set to 3
        // gives the sequence 1, 5, 3, and that fails at 5 > 3.
        for (AppCompatEditText editText : viewList) {
            if (editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString())) {
                try {
                    valueList.add(Double.parseDouble(editText.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // This local shadows the field of the same name, so the lock flag is left untouched.
        boolean isOperation = false;
        for (int i = 0; i < valueList.size(); i++) {
            // Each value must be no greater than the next, so equal neighbours pass. The first
            // drop shows a toast and ends the loop, and with fewer than two values nothing is
            // compared.
            if (i < valueList.size() - 1 && i + 1 <= valueList.size() - 1 && !(valueList.get(i) <= valueList.get(i + 1))) {
                isOperation = true;
                ToastUtils.makeToast("设置数值区间范围重叠，请重新填写");
                break;
            }
        }
        return isOperation;
    }


    private void initData() {
        // Range fields accept two decimal places and the expected fields accept ten. setDigits
        // returns the filter, so each filter can be built inline.
        InputFilter[] filter = new InputFilter[]{new EditValueFilter().setDigits(2)};
        InputFilter[] expectValueFilter = new InputFilter[]{new EditValueFilter().setDigits(10)};
        InputFilter[] expectPriceFilter = new InputFilter[]{new EditValueFilter().setDigits(10)};
        etFirstLeft.setFilters(filter);
        etFirstRight.setFilters(filter);

        etSecondLeft.setFilters(filter);
        etSecondRight.setFilters(filter);
        etThirdLeft.setFilters(filter);
        etThirdRight.setFilters(filter);
        tvExpectValue.setFilters(expectValueFilter);
        tvExpectPrice.setFilters(expectPriceFilter);
        btnDelete.setOnClickListener(view -> deleteData());
        // Until a valid coin has set isOperation, a touch on an expected field is consumed, so the
        // field cannot take focus, and a toast asks for a coin. The toast is skipped when
        // ViewUtils.isQuickClick reports true.
        tvExpectPrice.setOnTouchListener((v, event) -> {
            if (isOperation) {
                return false;
            }
            if (!ViewUtils.isQuickClick(v)) {
                ToastUtils.makeToast("请选择一个币种");
            }
            return true;
        });
        tvExpectValue.setOnTouchListener((v, event) -> {
            if (isOperation) {
                return false;
            }
            if (!ViewUtils.isQuickClick(v)) {
                ToastUtils.makeToast("请选择一个币种");
            }
            return true;
        });
        //监听期望市值
        tvExpectValue.addTextChangedListener(expectValueWatcher);
        //监听期望币价
        tvExpectPrice.addTextChangedListener(expectPriceWatcher);
        // Saving goes ahead only when the range check reports no overlap.
        btnSave.setOnClickListener(view -> {
            boolean isOperation = addView();
            if (!isOperation) {
                loadData();
            }
        });
    }

    /**
     * Typing an expected market value updates the expected price and the realization rate. For
     * example, with a current value of 50 and a price of 2, typing 100 gives a ratio of 2, an
     * expected price of 4 and a rate of 50/100, or 50%.
     */
    private TextWatcher expectValueWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Returns while the price watcher is writing this field, which stops the two watchers
            // from updating each other in a loop.
            if (isStartInputPrice) {
                return;
            }
            isStartInputMarketValue = true;
            if (tvExpectValue.getText() == null) {
                return;
            }
            // An empty field or a lone dot clears the price and shows a rate of 0.00% instead of
            // being parsed.
            if (TextUtils.isEmpty(tvExpectValue.getText().toString().trim()) || ".".equals(tvExpectValue.getText().toString().trim())) {
                tvRealizationRate.setText("0.00%");
                tvExpectPrice.setText("");
                isStartInputMarketValue = false;
                return;
            }
            // A value that fails to parse stays 0, which produces a price of 0 and a rate of 0.
            double value = 0;
            try {
                value = Double.parseDouble(tvExpectValue.getText().toString().trim());
            } catch (Exception e) {
            }

            double mvTemp = 0;
            // Each division is skipped when its divisor is 0, leaving that result 0 rather than
            // infinity or NaN.
            if (currentMarketValue != 0) {
                mvTemp = value / currentMarketValue;
            }
            double rate = 0;
            if (value != 0) {
                rate = currentMarketValue / value;
            }

            tvRealizationRate.setText(MoneyUtils.formatPercent(rate * 100) + "%");
            tvExpectPrice.setText(DataFormatUtils.getSmallNumber(String.valueOf(currentPriceValue * mvTemp)));
            // The flag is cleared only after setText, so the price watcher, called from inside
            // that setText, still sees it set and returns.
            isStartInputMarketValue = false;
        }
    };

    /**
     * Works like the value watcher in reverse. The price ratio scales the current market value,
     * and the rate is the current price divided by the expected price.
     */
    private TextWatcher expectPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Returns while the value watcher is writing this field, so the expected value just
            // typed is not overwritten.
            if (isStartInputMarketValue) {
                return;
            }
            isStartInputPrice = true;
            if (tvExpectPrice.getText() == null) {
                return;
            }
            if (TextUtils.isEmpty(tvExpectPrice.getText().toString().trim()) || ".".equals(tvExpectPrice.getText().toString().trim())) {
                tvRealizationRate.setText("0.00%");
                tvExpectValue.setText("");
                isStartInputPrice = false;
                return;
            }
            double value = 0;
            try {
                value = Double.parseDouble(tvExpectPrice.getText().toString().trim());
            } catch (Exception e) {

            }

            double mvTemp = 0;
            if (currentPriceValue != 0) {
                mvTemp = value / currentPriceValue;
            }
            double rate = 0;
            if (value != 0) {
                rate = currentPriceValue / value;
            }
            tvRealizationRate.setText(MoneyUtils.formatPercent(rate * 100) + "%");
            tvExpectValue.setText(DataFormatUtils.getSmallNumber(String.valueOf(currentMarketValue * mvTemp)));
            isStartInputPrice = false;
        }
    };


    /**
     * An expected value and a current price are required; the reminder rows may be left blank.
     */
    public void loadData() {
        if (tvExpectValue.getText() == null || tvCurrentPrice.getText() == null || TextUtils.isEmpty(tvExpectValue.getText().toString())
                || TextUtils.isEmpty(tvCurrentPrice.getText().toString())) {
            ToastUtils.makeToast("请补全数据");
            return;
        }
        String currentPrice = tvCurrentPrice.getText().toString();
        // The list is cleared first, so every save sends exactly three rows. A blank label falls
        // back to a fixed default for its row, and each switch is sent as "1" or "0".
        remindSet.clear();
        remindSet.add(new RemindRealizeBean(etFirstLeft.getText() == null ? "" : etFirstLeft.getText().toString(),
                etFirstRight.getText() == null ? "" : etFirstRight.getText().toString(),
                tvFirst.getText() != null && !TextUtils.isEmpty(tvFirst.getText().toString()) ? tvFirst.getText().toString() : "卖出",
                switchFirst.isChecked() ? "1" : "0"));
        remindSet.add(new RemindRealizeBean(etSecondLeft.getText() == null ? "" : etSecondLeft.getText().toString(),
                etSecondRight.getText() == null ? "" : etSecondRight.getText().toString(),
                tvSecond.getText() != null && !TextUtils.isEmpty(tvSecond.getText().toString()) ? tvSecond.getText().toString() : "买入",
                switchSecond.isChecked() ? "1" : "0"));

        remindSet.add(new RemindRealizeBean(etThirdLeft.getText() == null ? "" : etThirdLeft.getText().toString(),
                etThirdRight.getText() == null ? "" : etThirdRight.getText().toString(),
                tvThird.getText() != null && !TextUtils.isEmpty(tvThird.getText().toString()) ? tvThird.getText().toString() : "卖出",
                !switchThird.isChecked() ? "0" : "1"));
        // On code 0 the callback broadcasts update_monitoring_list and closes the screen. Other
        // codes and errors change nothing on screen.
        AddRealizeRequest request = new AddRealizeRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (data.code == 0) {
                    ToastUtils.makeToast("成功");
                    Intent intent = new Intent("update_monitoring_list");
                    AppApplication.getInstance().sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        try {
            // The expected value is typed in the current cap's unit, so it is scaled back here.
            // With unit 亿, 3.5 becomes 350000000.0; with 万, 12 becomes 120000; any other unit is
            // sent as typed. A parse failure returns before any request is sent.
            double marketValue = Double.parseDouble(tvExpectValue.getText().toString());
            if ("亿".equals(unit)) {
                marketValue = marketValue * 100000000.0;
            } else if ("万".equals(unit)) {
                marketValue = marketValue * 10000;
            }
            // The current price is sent as the formatted label text, not as the parsed double.
            request.setParams(currencyId, currentPrice, String.valueOf(marketValue), new Gson().toJson(remindSet));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        request.doRequest(this);
    }

    /**
     * Uses the id from mode 1, the only mode that shows the delete button. The list refresh is
     * broadcast on every success callback, but the screen closes only when the result reports
     * success.
     */
    public void deleteData() {
        DeleteRealizeRequest request = new DeleteRealizeRequest(new DataCallback<Result<UpdateNavBean>>() {
            @Override
            public void onSuccess(Result<UpdateNavBean> data) {
                Intent intent = new Intent("update_monitoring_list");
                AppApplication.getInstance().sendBroadcast(intent);
                if (data.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParam(id);
        request.doRequest(this);
    }

    /**
     * Left empty, so the watchers and listeners set in initData are never removed here and last as
     * long as their views.
     */
    @Override
    public void destroy() {

    }

}
