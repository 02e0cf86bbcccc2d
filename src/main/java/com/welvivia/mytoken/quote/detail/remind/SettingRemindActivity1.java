/*
 * Lets a logged-in user set price alerts on a trading pair or a contract: an upper and a lower
 * target price, a percentage change, and whether to be told in the app, by phone, or both. Static
 * toRemind helpers pack the selection into Intent extras, and onCreate reads them back and wires
 * up the views. TextWatchers keep each anchor-currency price field and its legal-currency partner
 * in step through the latest rate. onCreate also loads the alert config and the user's existing
 * alerts, then polls the current price every five seconds until destroy cancels the timer. Picks
 * made in RemindSelectActivity return through onActivityResult, which resets the currency pair and
 * fetches prices again; addPriceReminder and delete change alerts and then reload the list.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.AccountInfoActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.quote.PairSearchBean;
import com.welvivia.mytoken.model.remind.MyRemindBean;
import com.welvivia.mytoken.model.remind.PriceRemindBean;
import com.welvivia.mytoken.model.remind.RateBean;
import com.welvivia.mytoken.model.remind.RemindBean;
import com.welvivia.mytoken.model.remind.RemindModelBean;
import com.welvivia.mytoken.model.remind.RemindRecordBean;
import com.welvivia.mytoken.model.search.SearchMarket;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.remind.RemindSettingActivity;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements SettingRemindAdapter.OnItemClick so the list adapter can call delete for a row, and
 * LoadMoreInterface so it can be registered as the adapter's load-more listener.
 */
public class SettingRemindActivity1 extends BaseToolbarActivity implements LoadMoreInterface, SettingRemindAdapter.OnItemClick {

    /**
     * Request codes handed to RemindSelectActivity and compared in onActivityResult to tell an
     * exchange pick from a pair pick; they only need to differ from each other.
     */
    private static final int EXCHANGE_REQUEST_CODE = 34952;
    private static final int ANCHOR_REQUEST_CODE = 39321;

    //交易所名称
    LinearLayout llExchange;
    TextView tvAnchor;
    TextView tvExchange;
    LinearLayout llAnchor;
    TextView tvCurrentPrice;
    /**
     * The fields ending in 1 hold prices in the anchor currency (firstPrice) and those ending in 2
     * the same prices in the legal currency (secondPrice); the TextWatchers in onCreate convert
     * between each pair.
     */
    EditText etPriceHigh1;
    EditText etPriceHigh2;
    EditText etPriceLow1;
    EditText etPriceLow2;
    //涨幅
    EditText etPriceAml;

    //app提醒
    CheckBox cbAppRemind;
    //电话提醒
    CheckBox cbPhoneRemind;
    //剩余通话时间
    TextView tvPhoneUseTimes;
    //电话号
    TextView etPhoneNumber;
    //电话规则
    TextView tvPhoneRule;

    Button btnAddRemind;
    TextView tvHighEqual;
    /**
     * Currency labels beside the price fields. onCreate and updateView put the anchor or
     * firstPrice on the 1 labels and the legal currency on the 2 labels, and hide the 2 column
     * when both units are the same.
     */
    AutoResizeTextView tvHighLegal2;
    TextView tvLowEqual;
    AutoResizeTextView tvLowLegal2;
    /**
     * llSet wraps the alert inputs. It is shown in onCreate when a market name arrives with the
     * Intent, or in onActivityResult once both marketId and pair are known.
     */
    LinearLayout llSet;
    LinearLayout llPhone;
    /**
     * llAml holds the percentage field and is hidden by getCurrencyInfo for pairs whose kline data
     * the server reports as off.
     */
    LinearLayout llAml;
    AutoResizeTextView tvHighLegal1;
    AutoResizeTextView tvLowLegal1;
    TextView tvGetMore;
    RecyclerView rvRemind;

    /**
     * Intent extra keys shared by the toRemind helpers and onCreate. UPORDOWN carries a Parcelable
     * MyRemindBean; the other keys carry strings.
     */
    public static final String MARKETNAME = "market_name";
    public static final String MARKETID = "market_id";
    public static final String PAIRID = "pair_id";
    public static final String TYPE = "type";
    public static final String ANCHOR = "anchor";
    public static final String MAINPRICE = "main_price";
    public static final String UPORDOWN = "up_or_down";
    public static final String PAIR = "pair";
    public static final String AUXILIARYPRICE = "auxiliary_price";
    public static final String SYMBOL = "symbol";

    /**
     * Rows shown by the adapter. loadData changes this list in place, clearing it on refresh and
     * appending otherwise, and then notifies the adapter.
     */
    private ArrayList<RemindRecordBean> list = new ArrayList<>();
    private int page = 1;
    private SettingRemindAdapter adapter;
    /**
     * id is the currency-info id sent with every price, rate and list request. While it is empty,
     * getCurrencyInfo sends nothing and loadData returns before sending its request.
     */
    private String id, marketId, anchor, symbol, mainPrice, auxiliaryPrice, remindId;
    /**
     * type is "1" for a plain pair and "2" for a contract, as onActivityResult sets it. It decides
     * what tvAnchor shows and whether llAml may be hidden.
     */
    private String type, pair, contractType, marketName, name, typeFrom;

    private String contractTitle;
    /**
     * Latest price snapshot from getCurrencyInfo, replaced on each successful poll. It stays null
     * until the first reply, and addPriceReminder needs it both for its checks and for the
     * request.
     */
    RemindBean remindBean;
    /**
     * Null until getRate succeeds; until then the price TextWatchers leave the partner field as it
     * is.
     */
    private RateBean rate;

    private boolean isBottom = false;
    /**
     * Currency codes: firstPrice is the anchor side, either the incoming anchor or the text after
     * '/' in a picked pair, and secondPrice is the user's legal currency, "CNY" when none is
     * configured. When the two are equal, only one price column is shown.
     */
    private String firstPrice, secondPrice;
    private String amp;
    /**
     * Created in onCreate to poll getCurrencyInfo, and cancelled in destroy.
     */
    private Timer timer;

    private MyRemindBean myRemindBean;

    /**
     * link is filled by loadConfig and opened through SchemaUtils when tvGetMore is tapped;
     * noticeLimit fills the phone usage text.
     */
    private String link;
    private String noticeLimit;

    public static final String CURRENCY_INFO_ID = "currency_info_id";
    public static final String CONTRACTTYPE = "contract_type";
    public static final String CONTRACTTITLE = "contract_title";
    public static final String TYPE_FROM = "type_from";
    public static final String NAME = "name";


    /**
     * Opens the screen for a pair or a contract. A user who is not logged in, or not logged in by
     * email, is sent to LoginActivity instead and the screen does not open. Each argument is
     * stored under the key that onCreate reads back.
     */
    public static void toRemind(Context context, String type, String marketId, String anchor, String marketName, String pair, String currencyInfoId, String contractType, String contractTitle, String name, String typeFrom, String symbol) {
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
            return;
        }
        Intent intent = new Intent(context, SettingRemindActivity1.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(MARKETNAME, marketName);
        intent.putExtra(MARKETID, marketId);
        intent.putExtra(PAIR, pair);
        intent.putExtra(NAME, name);
        intent.putExtra(CURRENCY_INFO_ID, currencyInfoId);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(CONTRACTTYPE, contractType);
        intent.putExtra(CONTRACTTITLE, contractTitle);
        intent.putExtra(TYPE_FROM, typeFrom);
        intent.putExtra(SYMBOL, symbol);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for an existing alert passed as a Parcelable, with no login check. A null
     * bean does nothing, and FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start
     * it.
     */
    public static void toRemind(Context context, MyRemindBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, SettingRemindActivity1.class);
        intent.putExtra(UPORDOWN, bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * Like the first variant, but a null id returns at once and typeFrom is not passed. From an
     * Activity the screen is started for a result under requestCode; any other context starts it
     * without a result.
     */
    public static void toRemind(Context context, String id, String type, String marketId, String pair, String marketName, String anchor, String symbol, String contractType, String contractTitle, int requestCode, String name) {
        if (id == null) {
            return;
        }
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
            return;
        }
        Intent intent = new Intent(context, SettingRemindActivity1.class);
        intent.putExtra(CURRENCY_INFO_ID, id);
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
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        // Layout and binding come first, because every view field used below is null until
        // ButterKnife.bind fills it.
        setContentView(R.layout.activity_setting_price_remind1);
        ButterKnife.bind(this);
        // A custom ToolbarView replaces the action bar title, so the default title display is
        // switched off.
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.setting_price_remind);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        // Any extra the caller did not put in comes back null. Later code checks marketName,
        // anchor, id and type with TextUtils.isEmpty before using them.
        id = getIntent().getStringExtra(CURRENCY_INFO_ID);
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
        typeFrom = getIntent().getStringExtra(TYPE_FROM);
        name = getIntent().getStringExtra(NAME);
        // The right toolbar menu opens the user's reminder settings through RemindSettingActivity.
        tvRightMenu.setText(ResourceUtils.getResString(R.string.my_remind));
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setOnClickListener(v -> {
            if ("2".equals(typeFrom)) {
                RemindSettingActivity.toRemindSetting(this);
            } else {
                RemindSettingActivity.toRemindSetting(this);
            }
        });
        // With a market name given, the inputs show at once, with the incoming anchor as
        // firstPrice and the legal currency, or "CNY", as secondPrice.
        if (!TextUtils.isEmpty(marketName)) {
            llSet.setVisibility(View.VISIBLE);
            tvExchange.setText(marketName);
            firstPrice = anchor;
            LegalCurrency legalCurrency = SettingInstance.getCurrentLegalCurrency();
            secondPrice = legalCurrency == null ? "CNY" : legalCurrency.currency;

            if (SettingHelper.isNightMode()) {
                tvAnchor.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                tvAnchor.setTextColor(ResourceUtils.getColor(R.color.black));
            }
            // Type "1" shows the pair text in tvAnchor; any other type shows the contract type
            // label.
            if ("1".equals(type)) {
                tvAnchor.setText(pair);
            } else {
                tvAnchor.setText(contractType);
            }
        }
        rvRemind.setLayoutManager(new LinearLayoutManager(this));

        // Does nothing until loadConfig has stored a non-empty link.
        tvGetMore.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(link)) {
                SchemaUtils.processSchemaMsg(this, link, "");
            }
        });
        etPriceHigh1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the field the user is typing in converts. Without this check, the setText
                // on etPriceHigh2 would fire that field's watcher, which would write back here and
                // loop.
                if (!etPriceHigh1.isFocused()) {
                    return;
                }
                String str = etPriceHigh1.getText().toString();
                // A leading '.' is turned into "0." before parsing.
                if (str.startsWith(".")) {
                    str = "0" + str;
                }
                // Clearing the anchor price also clears its legal-currency partner.
                if (TextUtils.isEmpty(str)) {
                    etPriceHigh2.setText("");
                    etPriceHigh2.setText("");
                    return;
                }
                if (rate == null) {
                    return;
                }
                // Anchor to legal currency multiplies by the rate. With anchorToLegalCurrency at
                // 7.0, typing 2.5 writes 17.5, as formatted by MoneyUtils, into etPriceHigh2.
                double section = Double.parseDouble(str) * rate.anchorToLegalCurrency;
                etPriceHigh2.setText(MoneyUtils.getDecimalFormat(section).format(section));
            }
        });

        etPriceHigh2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same focus guard as above, so programmatic updates coming from etPriceHigh1 do
                // not echo back.
                if (!etPriceHigh2.isFocused()) {
                    return;
                }
                String str = etPriceHigh2.getText().toString();
                if (str.startsWith(".")) {
                    str = "0" + str;
                }
                if (TextUtils.isEmpty(str)) {
                    etPriceHigh1.setText("");
                    etPriceHigh1.setText("");
                    return;
                }
                if (rate == null) {
                    return;
                }
                // Legal currency to anchor divides by the rate. With 7.0, typing 17.5 writes 2.5
                // into etPriceHigh1.
                double section = Double.parseDouble(str) / rate.anchorToLegalCurrency;
                etPriceHigh1.setText(MoneyUtils.getDecimalFormat(section).format(section));
            }
        });

        etPriceLow1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same focus guard as for the upper price fields.
                if (!etPriceLow1.isFocused()) {
                    return;
                }
                String str = etPriceLow1.getText().toString();
                if (str.startsWith(".")) {
                    str = "0" + str;
                }
                // Unlike the upper fields, emptying this field leaves etPriceLow2 untouched.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (rate == null) {
                    return;
                }
                // Same multiplication as for the upper bound: 3 at a rate of 7.0 gives 21 in
                // etPriceLow2.
                double section = Double.parseDouble(str) * rate.anchorToLegalCurrency;
                etPriceLow2.setText(MoneyUtils.getDecimalFormat(section).format(section));
            }
        });

        etPriceLow2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!etPriceLow2.isFocused()) {
                    return;
                }
                String str = etPriceLow2.getText().toString();
                if (str.startsWith(".")) {
                    str = "0" + str;
                }
                // An emptied legal-currency low price leaves etPriceLow1 as it is.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (rate == null) {
                    return;
                }
                // Divides by the rate, so 21 at 7.0 gives 3 in etPriceLow1.
                double section = Double.parseDouble(str) / rate.anchorToLegalCurrency;
                etPriceLow1.setText(MoneyUtils.getDecimalFormat(section).format(section));
            }
        });

        // Opens the exchange picker with the current pair and 1 as its mode argument; the choice
        // comes back under EXCHANGE_REQUEST_CODE.
        llExchange.setOnClickListener(v -> RemindSelectActivity.toRemindSearchActivity(this, "", pair, 1, EXCHANGE_REQUEST_CODE));
        // A pair can only be picked within a chosen market: with no marketId the tap does nothing,
        // and otherwise the picker searches in marketId and answers under ANCHOR_REQUEST_CODE.
        llAnchor.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(marketId)) {
                RemindSelectActivity.toRemindSearchActivity(this, marketId, "", 2, ANCHOR_REQUEST_CODE);
            }
        });
        // The rule string holds HTML markup, so it is rendered through Html.fromHtml.
        tvPhoneRule.setText(Html.fromHtml(ResourceUtils.getResString(R.string.phone_remind_rule)));

        // With an anchor known at start, price and rate are fetched straight away and the currency
        // labels set.
        if (!TextUtils.isEmpty(anchor)) {
            getCurrencyInfo();
            getRate();
            // Falls back to "CNY" when no legal currency is configured, as for secondPrice above.
            String legalName = SettingInstance.getCurrentLegalCurrency() == null ? "CNY" : SettingInstance.getCurrentLegalCurrency().currency;
            // Mirrors updateView, using anchor in place of firstPrice. When the anchor already is
            // the legal currency, the second column (tvHighEqual, the 2 fields and their labels)
            // is hidden, so the user enters one price per bound.
            if (anchor.equals(legalName)) {
                tvHighLegal1.setText(anchor);
                tvHighLegal2.setText(legalName);
                tvLowLegal1.setText(anchor);
                tvLowLegal2.setText(legalName);
                tvHighEqual.setVisibility(View.GONE);
                etPriceHigh2.setVisibility(View.GONE);
                tvHighLegal2.setVisibility(View.GONE);
                tvLowEqual.setVisibility(View.GONE);
                etPriceLow2.setVisibility(View.GONE);
                tvLowLegal2.setVisibility(View.GONE);
            } else {
                tvHighLegal1.setText(anchor);
                tvHighLegal2.setText(legalName);
                tvLowLegal1.setText(anchor);
                tvLowLegal2.setText(legalName);
                tvHighEqual.setVisibility(View.VISIBLE);
                etPriceHigh2.setVisibility(View.VISIBLE);
                tvHighLegal2.setVisibility(View.VISIBLE);
                tvLowEqual.setVisibility(View.VISIBLE);
                etPriceLow2.setVisibility(View.VISIBLE);
                tvLowLegal2.setVisibility(View.VISIBLE);
                tvHighLegal2.setText(legalName);
                tvLowLegal2.setText(legalName);
            }
        }
        // Phone reminders need a mobile number on the account. A logged-in user with an empty
        // mobile gets the box unchecked again and a dialog that leads to AccountInfoActivity;
        // otherwise the number is filled in, if known, and llPhone is shown. With no logged-in
        // user, the row is shown without a number.
        cbPhoneRemind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                User user = User.getLoginUser();
                if (user != null && TextUtils.isEmpty(user.mobile)) {
                    // Unchecking here runs this listener again with isChecked false, which hides
                    // llPhone.
                    cbPhoneRemind.setChecked(false);
                    DialogUtils.showNormalDialog(this, "", ResourceUtils.getResString(R.string.phone_verify_not_finished), ResourceUtils.getResString(R.string.to_verify), ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            startActivity(new Intent(SettingRemindActivity1.this, AccountInfoActivity.class));
                        }

                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onNeutral() {

                        }
                    });
                } else {
                    if (user != null && !TextUtils.isEmpty(user.mobile)) {
                        etPhoneNumber.setText(user.mobile);
                    }
                    llPhone.setVisibility(View.VISIBLE);
                }
            } else {
                llPhone.setVisibility(View.GONE);
            }
        });
        btnAddRemind.setOnClickListener(v -> {
            addPriceReminder();

        });
        // Prefills the phone field once at start, so it is already filled if the phone box is
        // ticked later.
        User user = User.getLoginUser();
        if (user != null && !TextUtils.isEmpty(user.mobile)) {
            etPhoneNumber.setText(user.mobile);
        }
        // The config and the first list load run once. The Timer then calls getCurrencyInfo right
        // away and every 5000 ms after that, so the price request made earlier in onCreate is
        // repeated at once by the timer's first run.
        loadConfig();
        loadData(false);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getCurrencyInfo();
            }
        }, 0, 5 * 1000);
    }

    /**
     * Fetches reminder limits and channel availability. A phoneIsUsed of 1 hides and disables the
     * phone checkbox, 2 does the same to the app checkbox, and other values leave both. Errors are
     * ignored, so link stays null and tvGetMore does nothing.
     */
    private void loadConfig() {
        QueryRemindConfigRequest request = new QueryRemindConfigRequest(new DataCallback<Result<RemindModelBean>>() {
            @Override
            public void onSuccess(Result<RemindModelBean> result) {
                if (result.isSuccess()) {
                    noticeLimit = result.data.noticeLimit;
                    link = result.data.forMoreLink;
                    tvPhoneUseTimes.setText(String.format(ResourceUtils.getResString(R.string.remind_number), noticeLimit));
                    if (result.data.phoneIsUsed == 1) {
                        cbPhoneRemind.setEnabled(false);
                        cbPhoneRemind.setVisibility(View.GONE);
                    } else if (result.data.phoneIsUsed == 2) {
                        cbAppRemind.setEnabled(false);
                        cbAppRemind.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
        request.setParams();
        request.doRequest(null);
    }

    /**
     * Sets the currency labels from firstPrice and secondPrice and shows the legal-currency column
     * only when the two differ. firstPrice must be non-null, because equals is called on it.
     */
    private void updateView() {
        if (firstPrice.equals(secondPrice)) {
            tvHighLegal1.setText(firstPrice);
            tvHighLegal2.setText(secondPrice);
            tvLowLegal1.setText(firstPrice);
            tvLowLegal2.setText(secondPrice);
            tvHighEqual.setVisibility(View.GONE);
            etPriceHigh2.setVisibility(View.GONE);
            tvHighLegal2.setVisibility(View.GONE);
            tvLowEqual.setVisibility(View.GONE);
            etPriceLow2.setVisibility(View.GONE);
            tvLowLegal2.setVisibility(View.GONE);
        } else {
            tvHighLegal1.setText(firstPrice);
            tvHighLegal2.setText(secondPrice);
            tvLowLegal1.setText(firstPrice);
            tvLowLegal2.setText(secondPrice);
            tvHighEqual.setVisibility(View.VISIBLE);
            etPriceHigh2.setVisibility(View.VISIBLE);
            tvHighLegal2.setVisibility(View.VISIBLE);
            tvLowEqual.setVisibility(View.VISIBLE);
            etPriceLow2.setVisibility(View.VISIBLE);
            tvLowLegal2.setVisibility(View.VISIBLE);
            tvHighLegal2.setText(secondPrice);
            tvLowLegal2.setText(secondPrice);
        }
    }

    /**
     * Stops the price polling; without this, the timer keeps sending requests after the screen is
     * gone.
     */
    @Override
    public void destroy() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 查询数字货币详情（用于可搜价格）
     */
    private void getCurrencyInfo() {
        // Each successful reply replaces remindBean and refreshes tvCurrentPrice. When firstPrice
        // equals secondPrice, only the main price is shown: mianPrice "65000" with USD shows the
        // formatted 65000 followed by USD. Otherwise both are shown as the main price and
        // firstPrice, a "/", then the auxiliary price and secondPrice.
        RemindCurrencyRequest request = new RemindCurrencyRequest(new DataCallback<Result<RemindBean>>() {
            @Override
            public void onSuccess(Result<RemindBean> result) {
                if (result.isSuccess()) {
                    remindBean = result.data;
                    // For pairs (type "1"), llAml is hidden as soon as either kline flag is 0;
                    // nothing here shows it again.
                    if ("1".equals(type) && (result.data.ccKline == 0 || result.data.klineEnabled == 0)) {
                        llAml.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(firstPrice) && firstPrice.equals(secondPrice)) {
                        try {
                            tvCurrentPrice.setText(MoneyUtils.getDecimalFormat(Double.parseDouble(remindBean.mianPrice)).format(Double.parseDouble(remindBean.mianPrice)) + firstPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (remindBean != null && !TextUtils.isEmpty(remindBean.mianPrice) && !TextUtils.isEmpty(remindBean.auxiliaryPrice)) {
                            tvCurrentPrice.setText(MoneyUtils.getDecimalFormat(Double.parseDouble(remindBean.mianPrice)).format(Double.parseDouble(remindBean.mianPrice)) + firstPrice + "/" + MoneyUtils.getDecimalFormat(Double.parseDouble(remindBean.auxiliaryPrice)).format(Double.parseDouble(remindBean.auxiliaryPrice)) + secondPrice);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
        // Without an id nothing is sent, so each timer tick does nothing until a pair is known.
        if (!TextUtils.isEmpty(id)) {
            request.setParams(id, type, firstPrice, secondPrice);
            request.doRequest(null);
        }
    }

    private void addPriceReminder() {
        // Rejects an upper target below the current mianPrice. With mianPrice 100, a high of 90
        // stops here with a toast, while 120 passes.
        if (remindBean != null && remindBean.mianPrice != null && !TextUtils.isEmpty(etPriceHigh1.getText().toString()) && !etPriceHigh1.getText().toString().equals(".") && remindBean != null && !TextUtils.isEmpty(remindBean.mianPrice) && Float.parseFloat(etPriceHigh1.getText().toString()) < Float.parseFloat(remindBean.mianPrice)) {
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.cur_price_more_than_setting_price));
            return;
        }
        // Rejects a lower target above the current price. With mianPrice 100, a low of 110 stops
        // here, while 80 passes.
        if (!TextUtils.isEmpty(etPriceLow1.getText().toString()) && !etPriceLow1.getText().toString().equals(".") && remindBean != null && !TextUtils.isEmpty(remindBean.mianPrice) && Float.parseFloat(etPriceLow1.getText().toString()) > Float.parseFloat(remindBean.mianPrice)) {
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.cur_price_less_than_setting_price));
            return;
        }
        // Shows an error when the high, low and percentage fields are all empty; otherwise the
        // alert is built and sent.
        if (TextUtils.isEmpty(etPriceHigh1.getText().toString()) && !etPriceHigh1.getText().toString().equals(".") && TextUtils.isEmpty(etPriceLow1.getText().toString()) && TextUtils.isEmpty(etPriceAml.getText().toString())) {
            ToastUtils.makeToast(ResourceUtils.getResString(R.string.edit_cant_empty));
        } else {
            // On success, each returned message is shown in a dialog and the list reloads from the
            // first page.
            AddPriceRemindRequest request = new AddPriceRemindRequest(new DataCallback<Result<ArrayList<String>>>() {
                @Override
                public void onSuccess(Result<ArrayList<String>> result) {
                    if (result.isSuccess()) {
                        for (int i = 0; i < result.data.size(); i++) {
                            DialogUtils.showToastDialog(SettingRemindActivity1.this, result.data.get(i));
                        }
                        loadData(true);
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                }
            });
            User user = User.getLoginUser();
            // Nothing is sent, and no message is shown, when no user is logged in or remindBean
            // lacks either price.
            if (user != null) {
                int type;
                // Channel code: 3 for both boxes, 2 for phone only, 1 otherwise, which includes
                // neither box ticked. This local type is not the pair or contract type sent as
                // this.type.
                if (cbAppRemind.isChecked() && cbPhoneRemind.isChecked()) {
                    type = 3;
                } else if (!cbAppRemind.isChecked() && cbPhoneRemind.isChecked()) {
                    type = 2;
                } else {
                    type = 1;
                }
                if (remindBean != null && !TextUtils.isEmpty(remindBean.mianPrice) && !TextUtils.isEmpty(remindBean.auxiliaryPrice)) {
                    // Empty inputs are sent as "". The percentage is divided by 100 before
                    // sending, so 5 becomes "0.05", and an empty field or a lone "." sends "".
                    request.setParams(marketId, marketName, user.userId + "", id, this.type, TextUtils.isEmpty(etPriceLow1.getText().toString()) ? "" : etPriceLow1.getText().toString(), TextUtils.isEmpty(etPriceLow2.getText().toString()) ? "" : etPriceLow2.getText().toString(), remindBean.mianPrice, remindBean.auxiliaryPrice, TextUtils.isEmpty(etPriceHigh1.getText().toString()) ? "" : etPriceHigh1.getText().toString(), TextUtils.isEmpty(etPriceHigh2.getText().toString()) ? "" : etPriceHigh2.getText().toString(), firstPrice, secondPrice, pair, contractType, contractTitle, symbol, anchor, name, TextUtils.isEmpty(etPriceAml.getText().toString()) || ".".equals(etPriceAml.getText().toString()) ? "" : Float.parseFloat(etPriceAml.getText().toString()) / 100 + "", String.valueOf(type));
                    request.doRequest(this);
                }
            }

        }

    }

    /**
     * Handles the two picker results, then shows llSet once both marketId and pair are known.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EXCHANGE_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // The returned extra is accepted as either a Market or a SearchMarket; each branch
            // reads its own id and name fields.
            Object marketId = data.getParcelableExtra("marketId");
            if (marketId instanceof Market) {
                Market market = data.getParcelableExtra("marketId");
                // When a market was already chosen, picking another one puts the select prompt
                // back on tvAnchor and clears the current price.
                if (!TextUtils.isEmpty(this.marketId)) {
                    tvAnchor.setText(ResourceUtils.getResString(R.string.select_anchor));
                    tvCurrentPrice.setText("");
                }
                this.marketId = market.marketId + "";
                // The shown name prefers a non-empty alias other than "[]" and otherwise falls
                // back to the plain name; the same rule applies in the SearchMarket branch.
                if (!TextUtils.isEmpty(market.alias) && !"[]".equals(market.alias)) {
                    marketName = market.alias;
                    tvExchange.setText(market.alias);
                } else {
                    marketName = market.name;
                    tvExchange.setText(market.name);
                }
                if (SettingHelper.isNightMode()) {
                    tvAnchor.setTextColor(ResourceUtils.getColor(R.color.white));
                } else {
                    tvAnchor.setTextColor(ResourceUtils.getColor(R.color.black));
                }
            } else if (marketId instanceof SearchMarket) {
                SearchMarket searchMarket = data.getParcelableExtra("marketId");
                if (!TextUtils.isEmpty(this.marketId)) {
                    tvAnchor.setText(ResourceUtils.getResString(R.string.select_anchor));
                    tvCurrentPrice.setText("");
                }
                this.marketId = searchMarket.id + "";
                if (!TextUtils.isEmpty(searchMarket.alias) && !"[]".equals(searchMarket.alias)) {
                    tvExchange.setText(searchMarket.alias);
                    marketName = searchMarket.alias;
                } else {
                    tvExchange.setText(searchMarket.name);
                    marketName = searchMarket.name;
                }
                if (SettingHelper.isNightMode()) {
                    tvAnchor.setTextColor(ResourceUtils.getColor(R.color.white));
                } else {
                    tvAnchor.setTextColor(ResourceUtils.getColor(R.color.black));
                }
            }

        } else if (requestCode == ANCHOR_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // firstPrice becomes the text after '/' in the pair, so "BTC/USDT" gives USDT, and
            // secondPrice the legal currency or "CNY". updateView then sets the labels to match.
            PairSearchBean pairSearchBean = data.getParcelableExtra("PairId");
            pair = pairSearchBean.pair;
            id = pairSearchBean.id;
            firstPrice = pairSearchBean.pair.split("/")[1];
            secondPrice = SettingInstance.getCurrentLegalCurrency() == null ? "CNY" : SettingInstance.getCurrentLegalCurrency().currency;
            updateView();
            // An empty contract_title marks a plain pair (type "1"); otherwise it is a contract
            // (type "2") whose label is the Chinese title when the language resource is "zh_CN"
            // and the English one otherwise.
            if (TextUtils.isEmpty(pairSearchBean.contract_title)) {
                type = "1";
                tvAnchor.setText(pair);
                symbol = pairSearchBean.symbol;
                anchor = firstPrice;
                name = pairSearchBean.name;
            } else {
                type = "2";
                if ("zh_CN".equals(ResourceUtils.getResString(R.string.language))) {
                    tvAnchor.setText(pairSearchBean.contract_reminder_title_cn);
                    contractType = pairSearchBean.contract_reminder_title_cn;
                } else {
                    tvAnchor.setText(pairSearchBean.contract_reminder_title_en);
                    contractType = pairSearchBean.contract_reminder_title_en;
                }
                contractTitle = pairSearchBean.contract_title;
            }
            // Fetches price and rate again for the new id, so the conversions and the shown price
            // follow the new pair.
            getCurrencyInfo();
            getRate();
        }
        if (!TextUtils.isEmpty(marketId) && !TextUtils.isEmpty(pair)) {
            llSet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 提醒弹窗
     */
    private void isShowDialog() {
        //到设置页面去
        DialogUtils.showNormalDialog(SettingRemindActivity1.this, ResourceUtils.getResString(R.string.price_remind_setting_toast), ResourceUtils.getResString(R.string.open_price_remind_tip), ResourceUtils.getResString(R.string.go_to_setting), ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
            // The positive button opens RemindSettingActivity; the other two callbacks do nothing.
            @Override
            public void onPositive() {
                RemindSettingActivity.toRemindSetting(SettingRemindActivity1.this);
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
    }


    /**
     * 获取汇率
     */
    private void getRate() {
        // Market "1303" uses GetCMCRateRequest and every other market RateRequest. Both send the
        // same type and id, store result.data into rate on success and keep the previous rate on
        // failure.
        if ("1303".equals(marketId)) {
            GetCMCRateRequest request = new GetCMCRateRequest(new DataCallback<Result<RateBean>>() {
                @Override
                public void onSuccess(Result<RateBean> result) {
                    if (result.isSuccess()) {
                        rate = result.data;
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                }
            });
            request.setParams(type, id);
            request.doRequest(null);
        } else {
            RateRequest request = new RateRequest(new DataCallback<Result<RateBean>>() {
                @Override
                public void onSuccess(Result<RateBean> result) {
                    if (result.isSuccess()) {
                        rate = result.data;
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                }
            });
            request.setParams(type, id);
            request.doRequest(null);
        }
    }

    /**
     * 查询自己设置的价格提醒
     */
    private void loadData(final boolean refresh) {
        // With refresh true, the page goes back to 1 and the list is cleared before the new rows
        // are added. The first reply creates and attaches the adapter, later replies notify it,
        // and setHasMore(false) is set after every non-null reply.
        QueryRemindRequest request = new QueryRemindRequest(new DataCallback<Result<PriceRemindBean>>() {
            @Override
            public void onSuccess(Result<PriceRemindBean> result) {
                if (result == null) {
                    return;
                }
                if (refresh) {
                    page = 1;
                    list.clear();
                } else {
                    page = page + 1;
                }
                list.addAll(result.data.data);
                if (adapter == null) {
                    adapter = new SettingRemindAdapter(SettingRemindActivity1.this, list, SettingRemindActivity1.this);
                    adapter.setLoadMoreInterface(SettingRemindActivity1.this);
                    rvRemind.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                    adapter.completeLoading();
                }
                adapter.setHasMore(false);
                cancelLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String error) {
            }
        });
        // Nothing is sent while id, anchor or type is empty, so the list stays empty until all
        // three are known.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(anchor) || TextUtils.isEmpty(type)) {
            return;
        }

        request.setParams(id, anchor, type, 1);
        request.doRequest(null);
    }

    /**
     * Picks two different currency codes. For market "1303", firstPrice is USD and secondPrice the
     * legal currency, or CNY if that is USD. Otherwise firstPrice is the anchor (USD when empty)
     * and secondPrice the legal currency, switched to CNY when both are USD or to USD when they
     * match on another code, so anchor EUR with legal EUR gives EUR and USD. marketId and the
     * legal currency must be non-null, as both are dereferenced.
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
            firstPrice = anchor;
            if (TextUtils.isEmpty(firstPrice)) {
                firstPrice = "USD";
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
     * Left empty, so a load-more callback from the adapter changes nothing.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void delete(RemindRecordBean remindRecordBean) {
        // The loading dialog is dismissed by the reload in loadData once it succeeds, or here on
        // an error.
        showLoadingDialog();
        DeleteRemindRequest request = new DeleteRemindRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Reloads with refresh true, so the deleted row drops out and paging starts again
                // at 1.
                loadData(true);
            }

            @Override
            public void onError(int errorCode, String error) {
                cancelLoadingDialog();
                ToastUtils.makeToast(error);
            }
        });
        // The request parameters come from the tapped row's RemindRecordBean.
        request.setSettingRemindParams(remindRecordBean);
        request.doRequest(null);
    }

}
