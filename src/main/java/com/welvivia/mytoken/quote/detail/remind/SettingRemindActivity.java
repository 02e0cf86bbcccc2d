/*
 * Lets the user set reminders on one trading pair for when the price rises to a target, falls to a
 * target or moves by a percentage amplitude, and lists the reminders already saved. Callers open
 * it through toRemind, either with a saved MyRemindBean or with the pair's fields. onCreate reads
 * those extras, works out the main currency (firstPrice) and the preview currency (secondPrice),
 * installs the input listeners and fetches the exchange rates once. onResume reloads the reminder
 * list and starts a Timer that polls the live price every five seconds, and onPause stops it. The
 * currency sheet rewrites firstPrice, secondPrice and the price labels, converting through the
 * fetched rates, and the list is shared with the adapter and read when checking for duplicates.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.ui.CenterImageSpan;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.remind.MyRemindBean;
import com.welvivia.mytoken.model.remind.PriceRemindBean;
import com.welvivia.mytoken.model.remind.RateBean;
import com.welvivia.mytoken.model.remind.RemindBean;
import com.welvivia.mytoken.model.remind.RemindRecordBean;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.remind.RemindSettingActivity;
import com.welvivia.mytoken.widget.ToolbarView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SettingRemindActivity extends BaseToolbarActivity implements SettingRemindAdapter.OnItemClick, LoadMoreInterface {
    /**
     * The view fields are assigned by SettingRemindActivity$$ViewBinder when ButterKnife.bind runs
     * in onCreate. They are package-private so that the binder can set them, and they are null
     * until that call.
     */
    TextView tvPrice;
    TextView tvMarket;
    TextView tvComid;
    AutoResizeTextView tvPriceCurrecny;
    TextView tvType;
    TextView tvPriceUp1;
    EditText etPrice1;
    TextView tvLegalCurrency1;
    RelativeLayout rlLegalCurrency;
    TextView tvPriceUp2;
    EditText etPrice2;
    TextView tvLegalCurrency2;
    RelativeLayout rlLegalCurrency2;
    ImageView addRemind2;
    TextView tvRepeate;
    Switch switchRepeate;
    RecyclerView rvRemind;
    View line1;
    View line2;
    TextView tvPriceLegal1;
    TextView tvPriceLegal2;
    LinearLayout llUp;
    LinearLayout llDown;
    ImageView addRemind1;
    TextView tvPriceType;
    TextView tvPriceSymbol;
    TextView tvUp1;
    TextView tvDown1;
    ImageView ivRemindHistory;
    TextView tvAmp;
    EditText etPrice3;
    ImageView addRemind3;
    View line3;
    LinearLayout llAmp;
    LinearLayout ll_tips;

    /**
     * A new sheet is built every time showSheetDialog runs, and the sheet's click handlers close
     * it through this field.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Created in onResume, cancelled in onPause and cancelled and cleared in destroy; a Timer
     * cannot be restarted once cancelled, so each resume makes a new one.
     */
    private Timer timer;
    /**
     * The currency of the main price and of the targets typed into the up and down fields. It is
     * set by setFirstAndSecondPrice or from a saved reminder, and the currency sheet replaces it.
     */
    private String firstPrice;
    /**
     * The currency of the converted preview shown beside each target and of the auxiliary price
     * label.
     */
    private String secondPrice;
    private SettingRemindAdapter adapter;
    private boolean isBottom = false;
    private String contractType;
    private String contractTitle;
    private String name;
    private String amp;

    private String pair;
    private String marketId;
    private String marketName;
    private String anchor;
    private String type;
    private String id;
    private String symbol;
    private String remindId;
    /**
     * The last page merged into list: a refresh sets it to 1, and a load-more request asks for
     * page + 1 and increments it on success.
     */
    private int page = 1;
    private String mainPrice;//市场主价格
    private String auxiliaryPrice;//市场副价格

    /**
     * The same instance is handed to the adapter, so loadData changes it in place and then
     * notifies the adapter. The add handlers search it for duplicates, and onBackPressed reports
     * whether it holds anything.
     */
    private ArrayList<RemindRecordBean> list = new ArrayList<>();
    /**
     * The latest price snapshot from loadCurrencyInfo.
     */
    private RemindBean bean;
    private MyRemindBean myRemindBean;//传递过来的up_or_down


    /**
     * Intent extra keys. onCreate reads these, and HASREMIND is the key of the result that
     * onBackPressed returns.
     */
    public static final String COMID = "com_id";
    public static final String TYPE = "type";
    public static final String MARKETID = "market_id";
    public static final String PAIR = "pair";
    public static final String MARKETNAME = "market_name";
    public static final String ANCHOR = "anchor";
    public static final String MAINPRICE = "main_price";
    public static final String SYMBOL = "symbol";
    public static final String AUXILIARYPRICE = "auxiliary_price";
    public static final String PAIRID = "pair_id";
    public static final String CONTRACTTYPE = "contract_type";
    public static final String CONTRACTTITLE = "contract_title";
    public static final String NAME = "name";
    public static final String HASREMIND = "has_remind";
    public static final String UPORDOWN = "up_or_down";

    /**
     * Opens the screen to edit a saved reminder; onCreate takes every pair field from the bean
     * instead of from separate extras. A null bean does nothing. FLAG_ACTIVITY_NEW_TASK is always
     * set, so a context that is not an Activity can start it, and no result comes back to the
     * caller.
     */
    public static void toRemind(Context context, MyRemindBean beanUpOrdown) {
        if (beanUpOrdown == null) {
            return;
        }
        Intent intent = new Intent(context, SettingRemindActivity.class);
        intent.putExtra(UPORDOWN, beanUpOrdown);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for one pair. A null comId returns at once, and a user who is not logged
     * in, or not logged in by email, is sent to the login screen instead. An Activity context
     * starts it for a result, so the caller receives HASREMIND under requestCode. Any other
     * context needs FLAG_ACTIVITY_NEW_TASK and gets no result.
     */
    public static void toRemind(Context context, String comId, String type, String marketId, String pair, String marketName, String anchor, String symbol, String contractType, String contractTitle, int requestCode, String name) {
        if (comId == null) {
            return;
        }
        User user = User.getLoginUser();
        if (user != null && user.isLoginByEmail()) {
            Intent intent = new Intent(context, SettingRemindActivity.class);
            intent.putExtra(COMID, comId);
            intent.putExtra(TYPE, type);
            intent.putExtra(MARKETID, marketId);
            intent.putExtra(PAIR, pair);
            intent.putExtra(MARKETNAME, marketName);
            intent.putExtra(ANCHOR, anchor);
            intent.putExtra(SYMBOL, symbol);
            intent.putExtra(CONTRACTTITLE, contractTitle);
            intent.putExtra(CONTRACTTYPE, contractType);
            intent.putExtra(NAME, name);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            LoginActivity.toLogin(context);
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_setting_price_remind);
        // Must follow setContentView, because the binder looks up each view in the inflated layout
        // and throws if one is missing. Every view field used below depends on this call.
        ButterKnife.bind(this);

        ToolbarView view = new ToolbarView(this);
        view.setTitle(R.string.setting_price_remind);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(view);

        // MAINPRICE and AUXILIARYPRICE are read here, but neither toRemind overload puts them in
        // the intent, so they are null when the screen is opened that way.
        id = getIntent().getStringExtra(COMID);
        type = getIntent().getStringExtra(TYPE);
        marketId = getIntent().getStringExtra(MARKETID);
        pair = getIntent().getStringExtra(PAIR);
        marketName = getIntent().getStringExtra(MARKETNAME);
        anchor = getIntent().getStringExtra(ANCHOR);
        mainPrice = getIntent().getStringExtra(MAINPRICE);
        symbol = getIntent().getStringExtra(SYMBOL);
        auxiliaryPrice = getIntent().getStringExtra(AUXILIARYPRICE);
        myRemindBean = getIntent().getParcelableExtra(UPORDOWN);
        contractTitle = getIntent().getStringExtra(CONTRACTTITLE);
        contractType = getIntent().getStringExtra(CONTRACTTYPE);
        name = getIntent().getStringExtra(NAME);

        // When a saved reminder was passed in, its values replace the extras, including firstPrice
        // and secondPrice, so setFirstAndSecondPrice is not called. The bean's type chooses which
        // input gets filled: 0 fills the price-up field, 1 fills the price-down field and 2 fills
        // the amplitude field.
        if (myRemindBean != null) {
            anchor = myRemindBean.anchor;
            pair = myRemindBean.pair;
            // Appending "" turns the numeric bean fields into the String form that the requests
            // take.
            remindId = myRemindBean.id + "";
            marketId = String.valueOf(myRemindBean.marketId);
            marketName = myRemindBean.marketName;
            type = myRemindBean.currencyType + "";
            firstPrice = myRemindBean.mainPriceType;
            contractType = myRemindBean.contractType;
            contractTitle = myRemindBean.contractTitle;
            name = myRemindBean.name;
            symbol = myRemindBean.symbol;
            secondPrice = myRemindBean.auxiliaryPriceType;
            id = myRemindBean.currencyInfoId + "";
            type = myRemindBean.currencyType + "";
            amp = myRemindBean.amp;
            // Only the value 1 turns the repeat switch on; any other value leaves it at its layout
            // default.
            if (myRemindBean.repeatReminder == 1) {
                switchRepeate.setChecked(true);
            }
            if (myRemindBean.type == 0) {
                etPrice1.setText(MoneyUtils.formatPrice(myRemindBean.setMainPrice));
                llUp.setVisibility(View.VISIBLE);
                tvPriceUp1.setText(MoneyUtils.formatPrice(myRemindBean.auxiliaryPrice));
                tvPriceLegal1.setText(myRemindBean.auxiliaryPriceType);
            } else if (myRemindBean.type == 1) {
                etPrice2.setText(MoneyUtils.formatPrice(myRemindBean.setMainPrice));
                llDown.setVisibility(View.VISIBLE);
                tvPriceUp2.setText(MoneyUtils.formatPrice(myRemindBean.auxiliaryPrice));
                tvPriceLegal2.setText(myRemindBean.auxiliaryPriceType);
            } else if (myRemindBean.type == 2) {
                NumberFormat numberFormat = NumberFormat.getInstance();
                // The amplitude is stored as a fraction and shown as a percentage: "0.05" times
                // 100 displays as 5. NumberFormat.getInstance formats for the default locale with
                // at most three fraction digits.
                etPrice3.setText(numberFormat.format(Float.parseFloat(myRemindBean.amp) * 100) + "");
                tvAmp.setVisibility(View.VISIBLE);
            }
        } else {
            setFirstAndSecondPrice();
        }

        // For market id 1303 the label shows only the part of the pair before "/", so "ABC/XYZ"
        // shows as "ABC". Other markets show the full pair, or an empty label when pair is null.
        // setUpViews later applies the same split.
        if (marketId.equals("1303")) {
            tvComid.setText(pair.split("/")[0]);
        } else {
            tvComid.setText(pair != null ? pair : "");
        }
        tvMarket.setText(marketName);
        // price_format is filled with the preview currency's code to build the label for the
        // auxiliary price.
        tvPriceSymbol.setText(String.format(ResourceUtils.getResString(R.string.price_format), secondPrice));
        // A currency type of "1" is labelled as a coin, and every other value is labelled as
        // futures. loadCurrencyInfo uses the same "1" test to decide whether to hide the amplitude
        // row.
        if (type.equals("1")) {
            tvType.setText(R.string.coin);
        } else {
            tvType.setText(R.string.futures);
        }
        tvPriceType.setText(firstPrice);
        tvLegalCurrency1.setText(firstPrice);
        tvLegalCurrency2.setText(firstPrice);
        ivRemindHistory.setOnClickListener(v -> {
            MyRemindActivity.toMyRemind(SettingRemindActivity.this);
        });
        rlLegalCurrency2.setOnClickListener(v -> {
            showSheetDialog();
        });
        rlLegalCurrency.setOnClickListener(v -> {
            showSheetDialog();
        });

        // With reminders switched off in the app settings, the prompt to turn them on appears
        // straight away, and each add button checks the setting again before doing anything.
        if (!SettingHelper.getReminderSwitch()) {
            isShowDialog();
        }

        tvRepeate.setOnClickListener(v -> {
            DetachableClickListener clickListener = DetachableClickListener.wrap((dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.price_remind_setting_toast)
                    .setMessage(R.string.repeate_remind_tip_content)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.confirm), clickListener)
                    .create();
            if (!dialog.isShowing()) {
                dialog.show();
            }
            clickListener.clearOnDetach(dialog);
        });
        // On focus the up-target row is highlighted, the soft keyboard is shown, the hint is
        // cleared, the text grows to 18dp and the preview row is revealed. On focus loss the
        // colours go grey, and only an empty field gets its hint, its 15dp size and a hidden
        // preview row back, so a typed target keeps its preview visible.
        etPrice1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tvUp1.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvPriceUp1.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvPriceLegal1.setTextColor(ResourceUtils.getColor(R.color.blue));
                etPrice1.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPrice1, InputMethodManager.SHOW_IMPLICIT);
                etPrice1.setHint("");
                llUp.setVisibility(View.VISIBLE);
                line1.setBackgroundColor(ResourceUtils.getColor(R.color.text_blue));
                etPrice1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                tvUp1.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                tvPriceUp1.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                tvPriceLegal1.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                if (TextUtils.isEmpty(etPrice1.getText().toString())) {
                    etPrice1.setHint(ResourceUtils.getResString(R.string.price_up_to));
                    etPrice1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    llUp.setVisibility(View.GONE);
                }
                line1.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        etPrice1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = etPrice1.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                if (TextUtils.isEmpty(value)) {
                    tvPriceUp1.setText("");
                    tvPriceLegal1.setText("");
                    return;
                }
                if (rate == null) {
                    return;
                }
                if (anchor.equals(firstPrice)) {
                    if (secondPrice.equals("CNY")) {
                        double price = Double.parseDouble(value) * rate.anchorToCny;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                        tvPriceLegal1.setText(secondPrice);
                    } else if (secondPrice.equals("USD")) {
                        double price = Double.parseDouble(value) * rate.anchorToUsd;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                        tvPriceLegal1.setText(secondPrice);
                    } else {
                        double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                        tvPriceLegal1.setText(secondPrice);
                    }
                } else if (firstPrice.equals("USD")) {
                    // Dividing turns a USD amount back into the anchor: a target of 100 with
                    // anchorToUsd 2 shows 50.
                    double price = Double.parseDouble(value) / rate.anchorToUsd;
                    tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    tvPriceLegal1.setText(secondPrice);
                } else if (firstPrice.equals("CNY")) {
                    double price = Double.parseDouble(value) / rate.anchorToCny;
                    tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    tvPriceLegal1.setText(secondPrice);
                }
            }
        });
        // Mirrors the etPrice1 watcher for the price-down target and its preview fields. The outer
        // if has no braces: its body is the whole inner CNY/USD/else chain, and because that chain
        // ends in a plain else, the following else-if on USD belongs to the outer anchor test.
        etPrice2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = etPrice2.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                if (TextUtils.isEmpty(value)) {
                    tvPriceUp2.setText("");
                    tvPriceLegal2.setText("");
                    return;
                }
                if (rate == null) {
                    return;
                }
                if (anchor.equals(firstPrice))
                    if (secondPrice.equals("CNY")) {
                        double price = Double.parseDouble(value) * rate.anchorToCny;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                        tvPriceLegal2.setText(secondPrice);
                    } else if (secondPrice.equals("USD")) {
                        double price = Double.parseDouble(value) * rate.anchorToUsd;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price) + "");
                        tvPriceLegal2.setText(secondPrice);
                    } else {
                        double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price) + "");
                        tvPriceLegal2.setText(secondPrice);
                    }
                else if (firstPrice.equals("USD")) {
                    double price = Double.parseDouble(value) / rate.anchorToUsd;
                    tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    tvPriceLegal2.setText(secondPrice);
                } else if (firstPrice.equals("CNY")) {
                    double price = Double.parseDouble(value) / rate.anchorToCny;
                    tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    tvPriceLegal2.setText(secondPrice);
                }
            }
        });
        // The down-target counterpart of the etPrice1 focus handler, using the down row, the down
        // hint and line2.
        etPrice2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tvDown1.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvPriceUp2.setTextColor(ResourceUtils.getColor(R.color.blue));
                tvPriceLegal2.setTextColor(ResourceUtils.getColor(R.color.blue));
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPrice2, InputMethodManager.SHOW_IMPLICIT);
                etPrice2.setHint("");
                llDown.setVisibility(View.VISIBLE);
                line2.setBackgroundColor(ResourceUtils.getColor(R.color.text_blue));
                etPrice2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                tvDown1.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                tvPriceUp2.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                tvPriceLegal2.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                if (TextUtils.isEmpty(etPrice2.getText().toString())) {
                    etPrice2.setHint(ResourceUtils.getResString(R.string.price_down_to));
                    llDown.setVisibility(View.GONE);
                    etPrice2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                }
                line2.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // The amplitude field has no preview row, so focus changes toggle tvAmp itself: it is
        // shown on focus and hidden on focus loss only when the field is empty.
        etPrice3.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tvAmp.setTextColor(ResourceUtils.getColor(R.color.blue));
                etPrice3.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPrice3, InputMethodManager.SHOW_IMPLICIT);
                etPrice3.setHint("");
                tvAmp.setVisibility(View.VISIBLE);
                line3.setBackgroundColor(ResourceUtils.getColor(R.color.text_blue));
                etPrice3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                tvAmp.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                if (TextUtils.isEmpty(etPrice3.getText().toString())) {
                    etPrice3.setHint(ResourceUtils.getResString(R.string.amplitude));
                    etPrice3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    tvAmp.setVisibility(View.GONE);
                }
                line3.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Checks run in this order: reminders enabled, field not empty, value not zero or a bare
        // ".", target not below the current price, and no matching reminder already saved. The
        // first check that fails shows its message and stops. An up target equal to the price
        // passes: with a price of 10, a target of 9 is rejected and a target of 10 is sent.
        addRemind1.setOnClickListener(v -> {
            if (!SettingHelper.getReminderSwitch()) {
                isShowDialog();
                return;
            }

            String value = etPrice1.getText().toString();
            if (TextUtils.isEmpty(value)) {
                toast(ResourceUtils.getResString(R.string.edit_cant_empty), R.drawable.error);
                return;
            }
            // The bare "." is tested first because Double.parseDouble(".") would throw.
            if (value.equals(".") || Double.parseDouble(value) == 0) {
                toast(ResourceUtils.getResString(R.string.price_must_more_0), R.drawable.error);
                return;
            }
            if (Double.parseDouble(tvPrice.getText().toString()) > Double.parseDouble(value)) {
                toast(ResourceUtils.getResString(R.string.cur_price_more_than_setting_price), R.drawable.error);
                return;
            }

            // Prices are compared as numbers, so "1" and "1.0" count as the same. A reminder for
            // the same number in another currency is allowed. Amplitude records carry no price
            // and are skipped.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).setMainPrice != null && Double.parseDouble(list.get(i).setMainPrice) == Double.parseDouble(value) && tvLegalCurrency1.getText().toString().equals(list.get(i).mainPriceType)) {
                    toast(ResourceUtils.getResString(R.string.same_price_only_can_setting_one), R.drawable.error);
                    return;
                }
            }

            // The leading "0" is added only after validation, so a target such as ".5" is sent as
            // "0.5".
            if (value.startsWith(".")) {
                value = "0" + value;
            }
            RemindRecordBean remindRecordBean = new RemindRecordBean();
            if (switchRepeate.isChecked()) {
                remindRecordBean.repeateReminder = 1;
            } else {
                remindRecordBean.repeateReminder = 0;
            }
            remindRecordBean.setMainPrice = value;
            remindRecordBean.type = 0;
            // Sends type "0" with the target, its converted preview text, and the current main and
            // auxiliary prices as they are displayed. The amplitude is null, and addOrUpdate turns
            // it into an empty string.
            addOrUpdate("0", value, tvPriceUp1.getText().toString(), tvPrice.getText().toString(), tvPriceCurrecny.getText().toString(), null);
        });

        // Same checks as the up button, except that the target must not be above the current
        // price: with a price of 10, a target of 11 is rejected. It sends type "1".
        addRemind2.setOnClickListener(v -> {
            if (!SettingHelper.getReminderSwitch()) {
                isShowDialog();
                return;
            }
            String value2 = etPrice2.getText().toString();
            if (TextUtils.isEmpty(value2)) {
                toast(ResourceUtils.getResString(R.string.edit_cant_empty), R.drawable.error);
                return;
            }
            if (value2.equals(".") || Double.parseDouble(value2) == 0) {
                toast(ResourceUtils.getResString(R.string.price_must_more_0), R.drawable.error);
                return;
            }
            if (Double.parseDouble(tvPrice.getText().toString()) < Double.parseDouble(value2)) {
                toast(ResourceUtils.getResString(R.string.cur_price_less_than_setting_price), R.drawable.error);
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).setMainPrice != null && Double.parseDouble(list.get(i).setMainPrice) == Double.parseDouble(value2) && tvLegalCurrency2.getText().toString().equals(list.get(i).mainPriceType)) {
                    toast(ResourceUtils.getResString(R.string.same_price_only_can_setting_one), R.drawable.error);
                    return;
                }
            }

            if (value2.startsWith(".")) {
                value2 = "0" + value2;
            }

            RemindRecordBean remindRecordBean2 = new RemindRecordBean();
            if (switchRepeate.isChecked()) {
                remindRecordBean2.repeateReminder = 1;
            } else {
                remindRecordBean2.repeateReminder = 0;
            }
            remindRecordBean2.setMainPrice = value2;
            remindRecordBean2.type = 1;
            addOrUpdate("1", value2, tvPriceUp2.getText().toString(), tvPrice.getText().toString(), tvPriceCurrecny.getText().toString(), null);
        });

        // An empty field, a bare "." and zero all produce the same empty-field message for the
        // amplitude.
        addRemind3.setOnClickListener(v -> {
            if (!SettingHelper.getReminderSwitch()) {
                isShowDialog();
                return;
            }
            String value3 = etPrice3.getText().toString();
            if (TextUtils.isEmpty(value3) || value3.equals(".") || Double.parseDouble(value3) == 0f) {
                toast(ResourceUtils.getResString(R.string.edit_cant_empty), R.drawable.error);
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                // Saved amplitudes are fractions, so movePointRight(2) turns "0.05" into 5.00 to
                // compare with the typed percentage. compareTo ignores scale, so a typed "5"
                // matches.
                if (list.get(i).amplitude != null && new BigDecimal(value3).compareTo(new BigDecimal(list.get(i).amplitude).movePointRight(2)) == 0) {
                    toast(ResourceUtils.getResString(R.string.same_price_only_can_setting_one), R.drawable.error);
                    return;
                }
            }
            // The percentage is sent as a fraction: "5" becomes 5f / 100, appended to "" to give
            // "0.05". No target prices are sent.
            addOrUpdate("2", null, null, tvPrice.getText().toString(), tvPriceCurrecny.getText().toString(), Float.parseFloat(value3) / 100 + "");
        });

        rvRemind.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the shared list, so later loads only need to notify it.
        adapter = new SettingRemindAdapter(this, list, this);
        rvRemind.setAdapter(adapter);

        // The rates are fetched once per creation. Every conversion handler returns early until
        // they arrive, and they are not refreshed while the screen stays open.
        getRate();
    }

    /**
     * Asks the user to enable reminders. The positive button opens the reminder settings screen,
     * and the other two buttons only let the dialog close.
     */
    private void isShowDialog() {
        DialogUtils.showNormalDialog(this,
                ResourceUtils.getResString(R.string.price_remind_setting_toast),
                ResourceUtils.getResString(R.string.open_price_remind_tip),
                ResourceUtils.getResString(R.string.go_to_setting),
                ResourceUtils.getResString(R.string.cancel),
                new DialogUtils.OnAction() {
                    @Override
                    public void onPositive() {
                        RemindSettingActivity.toRemindSetting(SettingRemindActivity.this);
                    }

                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onNeutral() {

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData(true);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadCurrencyInfo();
            }
        }, 0, 5 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
    }


    private RateBean rate;

    /**
     * Stores the anchor's conversion rates. A null result or an error leaves rate null, and the
     * conversion code treats a null rate as "rates not yet available".
     */
    private void getRate() {
        RateRequest rateRequest = new RateRequest(new DataCallback<Result<RateBean>>() {
            @Override
            public void onSuccess(Result<RateBean> result) {
                if (result == null) {
                    return;
                }
                rate = result.data;
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        rateRequest.setParams(type, id);
        rateRequest.doRequest(null);
    }

    /**
     * Picks the two currencies for a new reminder. Market 1303 always uses USD first, with the
     * user's legal currency second, or CNY when that currency is USD. Other markets use the anchor
     * first (USD if there is none) and the legal currency second. When both would be the same
     * currency, the second becomes CNY if it is USD and USD otherwise. For example, a CNY anchor
     * with CNY as the legal currency gives CNY then USD.
     */
    public void setFirstAndSecondPrice() {
        if (marketId.equals("1303")) {
            firstPrice = "USD";
            if ("USD".equals(SettingInstance.getCurrentLegalCurrency().currency)) {
                secondPrice = "CNY";
            } else {
                secondPrice = SettingInstance.getCurrentLegalCurrency().currency;
            }
        } else {
            if (TextUtils.isEmpty(anchor)) {
                firstPrice = "USD";
            } else {
                firstPrice = anchor;
            }
            secondPrice = SettingInstance.getCurrentLegalCurrency().currency;
            if (firstPrice.equals(secondPrice) && "USD".equals(secondPrice)) {
                secondPrice = "CNY";
            } else if (firstPrice.equals(secondPrice) && !"USD".equals(secondPrice)) {
                secondPrice = "USD";
            }
        }
    }

    /**
     * The list is cleared or extended inside the callback, so the old rows stay on screen until
     * the response arrives. A refresh asks for page 1 and resets page; a load-more asks for page +
     * 1 and increments page only on success.
     */
    private void loadData(boolean isRefresh) {
        QueryRemindRequest request = new QueryRemindRequest(new DataCallback<Result<PriceRemindBean>>() {
            @Override
            public void onSuccess(Result<PriceRemindBean> result) {
                if (result == null) {
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    list.clear();
                } else {
                    page++;
                }

                // The empty-state tips are shown when the response has no rows; the test looks
                // only at this response, not at the accumulated list.
                if (result.data.data != null && result.data.data.size() >= 1) {
                    ll_tips.setVisibility(View.GONE);
                } else {
                    ll_tips.setVisibility(View.VISIBLE);
                }
                if (result.data.data != null) {
                    list.addAll(result.data.data);
                }
                if (adapter == null) {
                    adapter = new SettingRemindAdapter(SettingRemindActivity.this, list, SettingRemindActivity.this);
                    adapter.setLoadMoreInterface(SettingRemindActivity.this);
                    rvRemind.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                    adapter.completeLoading();
                }
                // More pages exist while page is below total: after page 1 with a total of 3,
                // hasMore is true. cancelLoadingDialog then closes the dialog opened by
                // addOrUpdate or delete.
                adapter.setHasMore(page < result.data.total);

                cancelLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        request.setParams(id, anchor, type, isRefresh ? 1 : page + 1);
        request.doRequest(null);
    }

    /**
     * Saves a reminder. A success reloads the first page, and that reload closes the loading
     * dialog, so no other add or delete has to wait. An error closes the dialog and shows the
     * server's message if there is one. The type parameter hides the currency-type field, which is
     * why the request is given this.type.
     */
    private void addOrUpdate(String type, String mainPrice, String upPrice, String price, String currency, String amplitude) {
        showLoadingDialog();
        AddPriceRemindRequest request = new AddPriceRemindRequest(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                loadData(true);
            }

            @Override
            public void onError(int errorCode, String msg) {
                cancelLoadingDialog();
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg, R.drawable.error);
                }
            }
        });

        if (myRemindBean != null) {
            type.equals(myRemindBean.type + "");
        }
        // The target and its preview go out as the upper threshold for "0" and the lower one for
        // "1"; "2" sends only the amplitude. this.type is the pair's currency type.
        boolean up = "0".equals(type), down = "1".equals(type);
        // firstPrice and secondPrice are sent as they stand after any currency switch in the
        // sheet, together with the pair fields taken from the extras or from the saved reminder.
        request.setParams(marketId, marketName, User.getLoginUser().userId + "", id, this.type, down ? mainPrice : "", down ? upPrice : "",
                price, currency, up ? mainPrice : "", up ? upPrice : "", firstPrice, secondPrice, pair, contractType, contractTitle,
                symbol, anchor, name, amplitude == null ? "" : amplitude, "1");
        request.doRequest(null);
    }

    /**
     * Polled by the Timer. The request carries the currencies in force when it was sent, so a
     * response whose main currency no longer matches firstPrice comes from before a currency
     * switch and is ignored, which keeps it from overwriting the converted prices. For currency
     * type "1", the amplitude row is hidden when either of the two flags is 0.
     */
    private void loadCurrencyInfo() {
        RemindCurrencyRequest request = new RemindCurrencyRequest(new DataCallback<Result<RemindBean>>() {
            @Override
            public void onSuccess(Result<RemindBean> result) {
                if (result == null || result.data == null) {
                    return;
                }
                if (!result.data.mainPriceType.equals(firstPrice)) {
                    return;
                }

                if (type.equals("1")) {
                    if (result.data.ccKline == 0 || result.data.klineEnabled == 0) {
                        llAmp.setVisibility(View.GONE);
                    }
                }

                bean = result.data;
                pair = bean.pair;
                setUpViews(result.data);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        request.setParams(id, type, firstPrice, secondPrice);
        request.doRequest(null);
    }

    /**
     * Shows the polled prices, each formatted with the DecimalFormat that MoneyUtils chooses for
     * its value. For market 1303 the pair label is left as the base part set in onCreate; other
     * markets show the full pair from the response.
     */
    private void setUpViews(RemindBean bean) {
        tvPrice.setText(MoneyUtils.getDecimalFormat(Double.parseDouble(bean.mianPrice)).format(Double.parseDouble(bean.mianPrice)));
        if (!marketId.equals("1303")) {
            tvComid.setText(bean.pair);
        }
        tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(Double.parseDouble(bean.auxiliaryPrice)).format(Double.parseDouble(bean.auxiliaryPrice)));
        tvType.setText(bean.typeDesc);
    }

    /**
     * Shows a short custom toast with an icon in front of the text. The three leading spaces give
     * room for the image, which the span puts over the first two characters. The second argument
     * is used as a drawable id, not a colour, and the text colour follows night mode. The Toast is
     * built from the application context.
     */
    private void toast(String text, int text_color) {
        SpannableStringBuilder spanned = new SpannableStringBuilder("   " + text);
        Drawable drawable = ResourceUtils.getDrawable(text_color);
        CenterImageSpan centerImageSpan = new CenterImageSpan(drawable);
        spanned.setSpan(centerImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = new TextView(this);
        tv.setText(spanned);
        tv.setPadding(30, 20, 30, 20);
        tv.setBackgroundResource(R.drawable.bg_toast);
        if (SettingHelper.isNightMode()) {
            tv.setTextColor(ResourceUtils.getColor(R.color.black));
        } else {
            tv.setTextColor(ResourceUtils.getColor(R.color.white));
        }
        Toast toast = new Toast(AppApplication.getInstance());
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Lets the user switch the displayed currency between the anchor, CNY and USD. Each choice
     * returns with the sheet still open while rate is null. Otherwise it moves or converts the
     * main and auxiliary prices, sets firstPrice and secondPrice again, recomputes the preview of
     * every target that is not empty, updates the labels and closes the sheet.
     */
    private void showSheetDialog() {
        View view = View.inflate(this, R.layout.dialog_remind_bottom, null);
        TextView tvOriginal = (TextView) view.findViewById(R.id.tv_original);
        // When the anchor is itself CNY or USD, the option reads as "original price" instead of
        // repeating that currency code.
        if (anchor.equals("CNY") || anchor.equals("USD")) {
            tvOriginal.setText(ResourceUtils.getResString(R.string.original_price));
        } else {
            tvOriginal.setText(anchor);
        }

        // When the display was in CNY or USD, the auxiliary text already holds the price in the
        // anchor, so it is moved back into the main price and the auxiliary price is converted
        // again from it. The auxiliary conversion uses anchorToUsd when the preview currency is
        // the user's legal currency and is not CNY, and anchorToLegalCurrency otherwise.
        tvOriginal.setOnClickListener(v -> {
            if (rate == null) {
                return;
            }
            tvLegalCurrency1.setText(anchor);
            tvLegalCurrency2.setText(anchor);
            if (firstPrice.equals("CNY")) {
                tvPrice.setText(tvPriceCurrecny.getText().toString());
                if (anchor.equals("USD") && SettingInstance.getCurrentLegalCurrency().currency.equals("USD")) {
                    double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToCny;
                    tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else {
                    if (secondPrice.equals(SettingInstance.getCurrentLegalCurrency().currency) && !secondPrice.equals("CNY")) {
                        double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToUsd;
                        tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else {
                        double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToLegalCurrency;
                        tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
            } else if (firstPrice.equals("USD")) {
                if (!anchor.equals("USD")) {
                    tvPrice.setText(tvPriceCurrecny.getText().toString());
                    if (secondPrice.equals(SettingInstance.getCurrentLegalCurrency().currency) && !secondPrice.equals("CNY")) {
                        double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToUsd;
                        tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else {
                        double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToLegalCurrency;
                        tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
            }

            // Applies the same pairing rule as setFirstAndSecondPrice for markets other than 1303:
            // first is the anchor, second is the legal currency, and a clash becomes CNY when both
            // are USD and USD otherwise.
            isBottom = false;
            firstPrice = anchor;
            secondPrice = SettingInstance.getCurrentLegalCurrency().currency;
            if (secondPrice.equals("USD") && firstPrice.equals("USD")) {
                secondPrice = "CNY";
            } else if (secondPrice.equals(firstPrice)) {
                secondPrice = "USD";
            }
            if (!TextUtils.isEmpty(etPrice1.getText().toString())) {
                String value = etPrice1.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                if (TextUtils.isEmpty(value)) {
                    tvPriceUp1.setText("");
                    tvPriceLegal1.setText("");
                    return;
                }

                // firstPrice was just set to the anchor, so this branch is the one taken, and the
                // target is multiplied into secondPrice. When both the anchor and the legal
                // currency are USD, secondPrice became CNY, hence anchorToCny; the currency labels
                // are set together at the end of the handler.
                if (anchor.equals(firstPrice)) {
                    if (anchor.equals("USD") && SettingInstance.getCurrentLegalCurrency().currency.equals("USD")) {
                        double price = Double.parseDouble(value) * rate.anchorToCny;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else {
                        if (secondPrice.equals("CNY")) {
                            double price = Double.parseDouble(value) * rate.anchorToCny;
                            tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                            tvPriceLegal1.setText(secondPrice);
                        } else if (secondPrice.equals("USD")) {
                            double price = Double.parseDouble(value) * rate.anchorToUsd;
                            tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                            tvPriceLegal1.setText(secondPrice);
                        } else {
                            double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                            tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                            tvPriceLegal1.setText(secondPrice);
                        }
                    }
                } else if (firstPrice.equals("USD")) {
                    double price = Double.parseDouble(value) / rate.anchorToUsd;
                    tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else if (firstPrice.equals("CNY")) {
                    if (anchor.equals("USD") && SettingInstance.getCurrentLegalCurrency().currency.equals("USD")) {
                        double price = Double.parseDouble(value) * rate.anchorToCny;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else {
                        double price = Double.parseDouble(value) / rate.anchorToCny;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
            }
            if (!TextUtils.isEmpty(etPrice2.getText().toString())) {
                String value = etPrice2.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                if (TextUtils.isEmpty(value)) {
                    tvPriceUp2.setText("");
                    tvPriceLegal2.setText("");
                    return;
                }
                if (anchor.equals(firstPrice)) {
                    if (anchor.equals("USD") && SettingInstance.getCurrentLegalCurrency().currency.equals("USD")) {
                        double price = Double.parseDouble(value) * rate.anchorToCny;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else {
                        if (secondPrice.equals("CNY")) {
                            double price = Double.parseDouble(value) * rate.anchorToCny;
                            tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                            tvPriceLegal2.setText(secondPrice);
                        } else if (secondPrice.equals("USD")) {
                            double price = Double.parseDouble(value) * rate.anchorToUsd;
                            tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                            tvPriceLegal2.setText(secondPrice);
                        } else {
                            double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                            tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                            tvPriceLegal2.setText(secondPrice);
                        }
                    }
                } else if (firstPrice.equals("USD")) {
                    double price = Double.parseDouble(value) / rate.anchorToUsd;
                    tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else if (firstPrice.equals("CNY")) {
                    if (anchor.equals("USD") && SettingInstance.getCurrentLegalCurrency().currency.equals("USD")) {
                        double price = Double.parseDouble(value) * rate.anchorToCny;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else {
                        double price = Double.parseDouble(value) / rate.anchorToCny;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
            }


            tvPriceType.setText(firstPrice);
            tvPriceLegal1.setText(secondPrice);
            tvPriceLegal2.setText(secondPrice);
            tvPriceSymbol.setText(String.format(ResourceUtils.getResString(R.string.price_format), secondPrice));
            bottomSheetDialog.dismiss();
        });
        // For market 1303 the current main price moves into the auxiliary slot labelled USD and
        // the main price becomes price times anchorToCny. The sheet is dismissed at this point,
        // but the handler still runs to its end.
        view.findViewById(R.id.tv_cny).setOnClickListener(v -> {
            if (rate == null) {
                return;
            }
            tvLegalCurrency1.setText("CNY");
            tvLegalCurrency2.setText("CNY");
            if (marketId.equals("1303")) {
                tvPriceCurrecny.setText(tvPrice.getText().toString());
                tvPriceSymbol.setText(String.format(ResourceUtils.getResString(R.string.price_format), "USD"));
                bottomSheetDialog.dismiss();

                double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToCny;
                tvPrice.setText(MoneyUtils.getDecimalFormat(price).format(price));
                tvPriceType.setText("CNY");
            } else {
                // When the display is in the anchor, the anchor price moves into the auxiliary
                // slot and the main price is converted to CNY. When the display is in USD, the
                // price goes through the anchor: 20 / anchorToUsd 2 * anchorToCny 14 = 140. When
                // the display is already in CNY, the prices stay as they are.
                if (anchor.equals(firstPrice)) {
                    tvPriceCurrecny.setText(tvPrice.getText().toString());
                    double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToCny;
                    tvPrice.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else {
                    if (firstPrice.equals("USD")) {
                        double price = Double.parseDouble(tvPrice.getText().toString()) / rate.anchorToUsd * rate.anchorToCny;
                        tvPrice.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
            }

            // After the switch, CNY is the main currency and the anchor becomes the preview
            // currency.
            firstPrice = "CNY";
            isBottom = true;
            secondPrice = anchor;
            if (!TextUtils.isEmpty(etPrice1.getText().toString())) {
                String value = etPrice1.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                if (TextUtils.isEmpty(value)) {
                    tvPriceUp1.setText("");
                    tvPriceLegal1.setText("");
                    return;
                }
                // Unless the anchor is CNY, this falls through to the CNY branch, which divides
                // the typed CNY target back to the anchor: 140 with anchorToCny 7 previews as 20.
                if (anchor.equals(firstPrice)) {
                    double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                    tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else if (firstPrice.equals("USD")) {
                    double price = Double.parseDouble(value) / rate.anchorToUsd;
                    tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else if (firstPrice.equals("CNY")) {
                    double price = Double.parseDouble(value) / rate.anchorToCny;
                    tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                }
            }
            if (!TextUtils.isEmpty(etPrice2.getText().toString())) {
                String value = etPrice2.getText().toString();
                if (value.startsWith(".")) {
                    value = "0" + value;
                }
                if (TextUtils.isEmpty(value)) {
                    tvPriceUp2.setText("");
                    tvPriceLegal2.setText("");
                    return;
                }
                if (anchor.equals(firstPrice)) {
                    double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                    tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else if (firstPrice.equals("USD")) {
                    double price = Double.parseDouble(value) / rate.anchorToUsd;
                    tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else if (firstPrice.equals("CNY")) {
                    double price = Double.parseDouble(value) / rate.anchorToCny;
                    tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                }
            }
            tvPriceType.setText(firstPrice);
            tvPriceLegal1.setText(secondPrice);
            tvPriceLegal2.setText(secondPrice);
            tvPriceSymbol.setText(String.format(ResourceUtils.getResString(R.string.price_format), secondPrice));
            bottomSheetDialog.dismiss();
        });
        // The target labels are set to USD before any check, so they change even when the prices
        // below are left alone.
        view.findViewById(R.id.tv_usd).setOnClickListener(v -> {
          if (rate == null) {
              return;
          }
          tvLegalCurrency1.setText("USD");
          tvLegalCurrency2.setText("USD");
          tvPriceType.setText("USD");
          if (marketId.equals("1303") || anchor.equals("USD")) {// 1303市场或原锚定是USD
              if (firstPrice.equals("CNY")) {// 点击的USD,当前价格的的锚定是CNY
                  tvPrice.setText(tvPriceCurrecny.getText().toString());
                  firstPrice = "USD";
                  secondPrice = SettingInstance.getCurrentLegalCurrency().currency;
                  if (secondPrice.equals("USD")) {
                      secondPrice = "CNY";
                  }
                  // A legal currency of USD was just turned into CNY, so this branch covers both
                  // CNY cases and converts the anchor price and each target with anchorToCny. With
                  // anchorToCny 7, a target of 3 previews as 21.
                  if (secondPrice.equals("CNY")) {
                      tvPriceSymbol.setText(String.format(ResourceUtils.getResString(R.string.price_format), secondPrice));
                      double price = Double.parseDouble(tvPriceCurrecny.getText().toString()) * rate.anchorToCny;
                      tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(price).format(price));

                      if (!TextUtils.isEmpty(etPrice1.getText().toString())) {
                          String value = etPrice1.getText().toString();
                          if (value.startsWith(".")) {
                              value = "0" + value;
                          }
                          if (TextUtils.isEmpty(value)) {
                              tvPriceUp1.setText("");
                              tvPriceLegal1.setText("");
                              return;
                          }
                          double price1 = Double.parseDouble(value) * rate.anchorToCny;
                          tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price1).format(price1));
                      }
                      if (!TextUtils.isEmpty(etPrice2.getText().toString())) {
                          String value = etPrice2.getText().toString();
                          if (value.startsWith(".")) {
                              value = "0" + value;
                          }
                          if (TextUtils.isEmpty(value)) {
                              tvPriceUp2.setText("");
                              tvPriceLegal2.setText("");
                              return;
                          }
                          double price2 = Double.parseDouble(value) * rate.anchorToCny;
                          tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price2).format(price2));
                      }
                  } else {
                      // 自定义法币不是CNY的
                      tvPriceSymbol.setText(String.format(ResourceUtils.getResString(R.string.price_format), secondPrice));
                      double price = Double.parseDouble(tvPriceCurrecny.getText().toString()) * rate.anchorToLegalCurrency;
                      tvPriceCurrecny.setText(MoneyUtils.getDecimalFormat(price).format(price));
                      if (!TextUtils.isEmpty(etPrice1.getText().toString())) {
                          String value = etPrice1.getText().toString();
                          if (value.startsWith(".")) {
                              value = "0" + value;
                          }
                          if (TextUtils.isEmpty(value)) {
                              tvPriceUp1.setText("");
                              tvPriceLegal1.setText("");
                              return;
                          }
                          double price1 = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                          tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price1).format(price1));
                      }
                      if (!TextUtils.isEmpty(etPrice2.getText().toString())) {
                          String value = etPrice2.getText().toString();
                          if (value.startsWith(".")) {
                              value = "0" + value;
                          }
                          if (TextUtils.isEmpty(value)) {
                              tvPriceUp2.setText("");
                              tvPriceLegal2.setText("");
                              return;
                          }
                          double price2 = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                          tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price2).format(price2));
                      }
                  }
                  // The preview currency labels are updated only on this path; when the main
                  // currency was already USD, the prices and previews stay as they were and the
                  // sheet simply closes.
                  tvPriceLegal1.setText(secondPrice);
                  tvPriceLegal2.setText(secondPrice);
              }
            } else {
                // When the display is in the anchor, the anchor price moves into the auxiliary
                // slot and the main price becomes price times anchorToUsd. When it is in CNY, the
                // price goes through the anchor: 140 / anchorToCny 14 * anchorToUsd 2 = 20.
                if (anchor.equals(firstPrice)) {
                    tvPriceCurrecny.setText(tvPrice.getText().toString());
                    double price = Double.parseDouble(tvPrice.getText().toString()) * rate.anchorToUsd;
                    tvPrice.setText(MoneyUtils.getDecimalFormat(price).format(price));
                } else {
                    // 当前的法币是人名币,点击usd
                    if (firstPrice.equals("CNY")) {
                        double price = Double.parseDouble(tvPrice.getText().toString()) / rate.anchorToCny * rate.anchorToUsd;
                        tvPrice.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
                // USD becomes the main currency and the anchor the preview currency. Unless the
                // anchor is USD, each preview takes the USD branch and divides back to the anchor:
                // 20 with anchorToUsd 2 previews as 10.
                firstPrice = "USD";
                secondPrice = anchor;
                if (!TextUtils.isEmpty(etPrice1.getText().toString())) {
                    String value = etPrice1.getText().toString();
                    if (value.startsWith(".")) {
                        value = "0" + value;
                    }
                    if (TextUtils.isEmpty(value)) {
                        tvPriceUp1.setText("");
                        tvPriceLegal1.setText("");
                        return;
                    }
                    if (anchor.equals(firstPrice)) {
                        double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else if (firstPrice.equals("USD")) {
                        double price = Double.parseDouble(value) / rate.anchorToUsd;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else if (firstPrice.equals("CNY")) {
                        double price = Double.parseDouble(value) / rate.anchorToCny;
                        tvPriceUp1.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
                if (!TextUtils.isEmpty(etPrice2.getText().toString())) {
                    String value = etPrice2.getText().toString();
                    if (value.startsWith(".")) {
                        value = "0" + value;
                    }
                    if (TextUtils.isEmpty(value)) {
                        tvPriceUp2.setText("");
                        tvPriceLegal2.setText("");
                        return;
                    }
                    if (anchor.equals(firstPrice)) {
                        double price = Double.parseDouble(value) * rate.anchorToLegalCurrency;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else if (firstPrice.equals("USD")) {
                        double price = Double.parseDouble(value) / rate.anchorToUsd;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    } else if (firstPrice.equals("CNY")) {
                        double price = Double.parseDouble(value) / rate.anchorToCny;
                        tvPriceUp2.setText(MoneyUtils.getDecimalFormat(price).format(price));
                    }
                }
                tvPriceType.setText(firstPrice);
                tvPriceLegal1.setText(secondPrice);
                tvPriceLegal2.setText(secondPrice);
                isBottom = true;
                tvPriceSymbol.setText(String.format(ResourceUtils.getResString(R.string.price_format), secondPrice));
            }
          bottomSheetDialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
          bottomSheetDialog.dismiss();
        });
        // Every handler above closes the sheet through this field, and it is set before show, so
        // it is never null when one of them runs.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }


    @Override
    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Adapter callback for removing a reminder. On success the list is reloaded, which closes the
     * loading dialog; on error the dialog is closed and the message shown.
     */
    @Override
    public void delete(RemindRecordBean recordBean) {
        showLoadingDialog();
        DeleteRemindRequest request = new DeleteRemindRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                loadData(true);
            }

            @Override
            public void onError(int errorCode, String msg) {
                cancelLoadingDialog();
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg, R.drawable.error);
                }
            }
        });
        request.setSettingRemindParams(recordBean);
        request.doRequest(null);
    }

    /**
     * 是否有设置行情提醒,返回给调用方
     */
    @Override
    public void onBackPressed() {
        // Reports whether any reminder rows were loaded; setResult has to run before
        // super.onBackPressed finishes the activity. The result only reaches a caller that started
        // the screen for a result.
        boolean has = list.size() > 0 ? true : false;
        Intent intent = new Intent();
        intent.putExtra(HASREMIND, has);
        this.setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }
}
