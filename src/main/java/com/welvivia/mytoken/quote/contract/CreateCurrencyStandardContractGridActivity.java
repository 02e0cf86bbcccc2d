/*
 * Builds a form for opening a grid strategy on a currency-margined contract: lower and upper
 * price, grid rate, invested margin, leverage, direction, and optional take-profit and stop-loss.
 * On start it loads the contract groups, picks the group titled ETH, subscribes to that contract's
 * price ticks over the socket and fetches the available balance; a separate request supplies the
 * per-pair value used in the minimum-margin formula. Each input has a TextWatcher that validates
 * it against the live price priceTicker and sets an enable flag. Changes to price, rate, leverage
 * or the tick recompute minInvested and refresh the margin tip. The submit button checks the
 * flags, opens a confirmation dialog and asks the server for projected figures; confirming sends
 * the order and returns to the strategy screen.
 */
package com.welvivia.mytoken.quote.contract;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.socket.ListSocketClient;
import com.welvivia.mytoken.base.socket.SocketStatusListener;
import com.welvivia.mytoken.base.socket.StringEventCallBack;
import com.welvivia.mytoken.base.socket.StringEventManger;
import com.welvivia.mytoken.base.socket.StringSocketRequest;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.assets.CalCurrencyGridForcePriceBean;
import com.welvivia.mytoken.model.assets.GridContractBaseInfoResult;
import com.welvivia.mytoken.model.futures.FuturesGroup;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.proto.Request;
import com.welvivia.mytoken.quantification.BottomDialogUtils;
import com.welvivia.mytoken.quantification.StrategyActivity;
import com.welvivia.mytoken.quantification.request.StrategyResquest;
import com.welvivia.mytoken.quote.contract.quantification.request.CurrencyAddGridRequest;
import com.welvivia.mytoken.wallet.WalletAssetRequest;
import com.welvivia.mytoken.wallet.WithDrawRechargeActivity;
import com.welvivia.mytoken.wallet.contractgrid.CreateOrderDialog;
import com.welvivia.mytoken.wallet.contractgrid.GridUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Serves as the socket status listener and as the confirmation dialog's action handler. The view
 * fields below are package-private because the ViewBinder in this package assigns them directly.
 */
public class CreateCurrencyStandardContractGridActivity extends BaseToolbarActivity implements SocketStatusListener,
        CreateOrderDialog.OnAction {

    /**
     * Filled by ButterKnife.bind in onCreate. They are null before that call and after unbinding.
     */
    TextView tvPair;
    TextView tvPrice;
    ImageView ivKline;
    EditText etLowestPrice;
    TextView lowestPriceTips;
    EditText etHighestPrice;
    TextView highestPriceTips;
    EditText etGridRate;
    TextView rateTips;
    EditText etInvested;
    TextView tvAvailable;
    TextView tvAdvancedSetting;
    EditText etTp;
    LinearLayout llTp;
    TextView tpTips;
    EditText etSl;
    LinearLayout llSl;
    TextView slTips;
    TextView btnWithdraw;
    TextView bondTips;
    RadioButton rb1;
    RadioButton rb2;
    RadioGroup rg1;
    RadioButton rbLeverage1;
    RadioButton rbLeverage2;
    RadioButton rbLeverage3;
    RadioButton rbLeverage4;
    RadioButton rbLeverage5;
    RadioGroup rgLeverage;
    TextView tvRecharge;
    ScrollView scrollView;
    TextView tvHighAnchor;
    TextView tvLowestAnchor;
    TextView tvInvestedAnchor;
    TextView tvEtAnchor;
    TextView tvSlAnchor;


    /**
     * The accepted grid-rate range, compared with the number typed into etGridRate as a percent,
     * with both bounds inclusive: 0.05 and 2 pass, 0.04 and 2.1 fail.
     */
    private double minRate = 0.05;
    private double maxRate = 2;
    /**
     * Each flag is true only after its field passed its own check. Submission needs the first
     * four; take-profit and stop-loss are each needed only when its field has text.
     */
    private boolean minPriceEnable = false;
    private boolean maxPriceEnable = false;
    private boolean rateEnable = false;
    private boolean investedEnable = false;
    private boolean tpPriceEnable = false;
    private boolean slPriceEnable = false;

    private double minInvested = 0;//最小保证金数额
    private int leverage = 1; //杠杆倍数
    private String pair = "ETH_USD"; //交易对
    /**
     * The quote side of the selected contract. It joins symbol to build pair, and it labels the
     * figures shown in the confirmation dialog.
     */
    private String anchor;
    private String symbol; //合约对应的币种
    /**
     * The latest contract price as a number. It is first parsed from priceDisplay with commas
     * removed, then replaced by each matching socket tick. Every price-bound check and every
     * take-profit or stop-loss check reads it, and it is 0 until the contract list loads.
     */
    private double priceTicker;
    private double trade;  //保证金余额
    /**
     * A per-pair figure from the base-info request, passed to minInvestedCurrency. It stays 0
     * until a matching entry is found.
     */
    private double value;
    /**
     * The selected contract's id as text. Ticks are accepted only when their numeric contract id
     * prints the same, and the pair picker compares against it to skip re-selecting the current
     * contract.
     */
    private String contractId;
    /**
     * Contract groups from the strategy request. Selecting a group always uses the first entry of
     * its futuresList.
     */
    private ArrayList<FuturesGroup> dataList = new ArrayList();
    /**
     * Base-info entries. They are searched by a substring of symbol to find value when the pair
     * changes.
     */
    private ArrayList<GridContractBaseInfoResult.GridContractBaseInfoBean> baseInfoBeans;
    /**
     * The confirmation dialog from the latest submit. postData's callback and onConfirm both use
     * it, so it must be assigned before postData runs.
     */
    CreateOrderDialog dialog;

    String futureRequestId;
    private ArrayList<String> futureRequestIds = new ArrayList<>();

    /**
     * Receives futures tick pushes for every subscription made by subscribeTicker. Error responses
     * are ignored.
     */
    private StringEventCallBack futureEventCallBack = new StringEventCallBack() {
        @Override
        public void onError(boolean fromUser, Request.PBResponse response) {
        }

        @Override
        public void onSuc(Request.PBResponse response) {
            try {
                // The payload is a serialized PBFutureData. A parse failure is only logged, which
                // leaves the price and the tips unchanged.
                Request.PBFutureData futureData = Request.PBFutureData.parseFrom(response.getData());
                Request.PBFuture pbFuture = futureData.getTick();
                // Ticks for any contract other than the current one are dropped, for example
                // pushes from an earlier selection that is still subscribed after the pair picker
                // switched contracts.
                if (String.valueOf(pbFuture.getContractId()).equals(contractId)) {
                    // The price is stored first, so the recompute below and any later watcher
                    // checks use this tick's price.
                    priceTicker = pbFuture.getPrice();
                    // minInvested depends on the price, so each tick recomputes it once both price
                    // bounds and the rate are valid. Empty fields fall back to "0".
                    if (minPriceEnable && maxPriceEnable && rateEnable) {
                        minInvested = Double.parseDouble(GridUtils.minInvestedCurrency(
                                new BigDecimal(priceTicker),
                                new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                                new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                                new BigDecimal(!TextUtils.isEmpty(etGridRate.getText().toString()) ? etGridRate.getText().toString() : "0"),
                                leverage, rb1.isChecked(), value));
                        showBontLessThan();
                    }
                    // The first tick after an empty price label only fills it in. Later ticks also
                    // color it by comparing with the previous label.
                    if (TextUtils.isEmpty(tvPrice.getText().toString())) {
                        tvPrice.setText(MoneyUtils.getDecimalFormat(pbFuture.getPrice()).format(pbFuture.getPrice()));
                    } else {
                        // The label turns green only when the new price is strictly higher than
                        // the shown one with commas removed; an equal or lower price turns it red.
                        // Example: the label "2,001.50" reads as 2001.5, so a tick of 2002 turns
                        // it green.
                        if (pbFuture.getPrice() > Double.parseDouble(tvPrice.getText().toString().replace(",", ""))) {
                            tvPrice.setTextColor(ResourceUtils.getColor(R.color.green));
                        } else {
                            tvPrice.setTextColor(ResourceUtils.getColor(R.color.red));
                        }
                        tvPrice.setText(MoneyUtils.getDecimalFormat(pbFuture.getPrice()).format(pbFuture.getPrice()));
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    @Override
    public void onCreate() {
        // ADJUST_PAN pans the window to keep the focused input visible, instead of resizing the
        // layout under the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it, and every listener below needs the bound fields.
        setContentView(R.layout.activity_create_contract_grid);
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(ResourceUtils.getResString(R.string.study_grid));
        // Opens a fixed help page in the in-app web view, titled with the same string as the menu
        // item.
        tvRightMenu.setOnClickListener(v -> H5WebInfoActivity.toURL(this, "https://m.gridapp.example/news/192585?language=zh_CN&legal_currency=CNY", ResourceUtils.getResString(R.string.study_grid)));
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.create_currency_contract_grid));

        // Switching direction changes the side rule for take-profit and stop-loss and the input to
        // the minimum-margin formula. So every input is cleared and every flag reset; clearing the
        // text also fires each watcher, which then sees an empty field.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                etLowestPrice.setText("");
                etHighestPrice.setText("");
                etInvested.setText("");
                etSl.setText("");
                etTp.setText("");
                etGridRate.setText("");
                minPriceEnable = false;
                maxPriceEnable = false;
                investedEnable = false;
                slPriceEnable = false;
                tpPriceEnable = false;
                rateEnable = false;
            }
        });
        // The price-side units are fixed to USD, while the invested unit follows the selected
        // symbol.
        tvEtAnchor.setText("USD");
        tvSlAnchor.setText("USD");
        tvHighAnchor.setText("USD");
        tvLowestAnchor.setText("USD");

        // Runs before loadData, so symbol may still be null when the reply arrives; the ETH
        // fallback in its callback covers that case.
        loadBaseInfo();
        etLowestPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lowest price must be at least a tenth of the live price. With priceTicker
                // 2000, 199 shows the tip with 200 as the floor, and 200 passes.
                String lowestPri = etLowestPrice.getText().toString();

                // A lone decimal point would fail Double.parseDouble, so the flags are left as
                // they were until more is typed.
                if (".".equals(lowestPri)) {
                    return;
                }
                if (TextUtils.isEmpty(lowestPri)) {
                    minPriceEnable = false;
                    if (lowestPriceTips.getVisibility() == View.VISIBLE) {
                        lowestPriceTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (Double.parseDouble(lowestPri) < priceTicker / 10) {
                        lowestPriceTips.setVisibility(View.VISIBLE);
                        lowestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.lowest_not_low), MoneyUtils.formatUpTo2Decimals(priceTicker / 10)));
                        minPriceEnable = false;
                    } else {
                        // Once the lowest price passes, the highest is checked again here, because
                        // the highest-price watcher accepts any value while the lowest is not yet
                        // valid.
                        String highestStr = etHighestPrice.getText().toString();
                        if (!TextUtils.isEmpty(highestStr)) {
                            // The upper price may not be below the lower price or above five times
                            // the live price; a ticker of 2000 allows up to 10000. A failing upper
                            // price still leaves the lower price marked valid.
                            if (Double.parseDouble(highestStr) < Double.parseDouble(lowestPri)) {
                                maxPriceEnable = false;
                                highestPriceTips.setVisibility(View.VISIBLE);
                                highestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.highest_not_low), lowestPri));
                                minPriceEnable = true;
                                lowestPriceTips.setVisibility(View.INVISIBLE);
                            } else if (Double.parseDouble(highestStr) > priceTicker * 5) {
                                maxPriceEnable = false;
                                highestPriceTips.setVisibility(View.VISIBLE);
                                highestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.highest_not_high), MoneyUtils.formatUpTo2Decimals(priceTicker * 5)));
                                minPriceEnable = true;
                                lowestPriceTips.setVisibility(View.INVISIBLE);
                            } else {
                                maxPriceEnable = true;
                                highestPriceTips.setVisibility(View.INVISIBLE);
                                minPriceEnable = true;
                                lowestPriceTips.setVisibility(View.INVISIBLE);
                                // maxPriceEnable was just set to true, so this in effect waits
                                // only on rateEnable before recomputing the minimum margin.
                                if (maxPriceEnable && rateEnable) {
                                    minInvested = Double.parseDouble(GridUtils.minInvestedCurrency(
                                            new BigDecimal(priceTicker),
                                            new BigDecimal(lowestPri),
                                            new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                                            new BigDecimal(!TextUtils.isEmpty(etGridRate.getText().toString()) ? etGridRate.getText().toString() : "0"),
                                            leverage, rb1.isChecked(), value));
                                    showBontLessThan();
                                }
                            }
                        } else {
                            // With no upper price yet, the lower price is accepted on its own
                            // bound alone.
                            minPriceEnable = true;
                            lowestPriceTips.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        etHighestPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads both fields because the upper price is compared with the lower. If either
                // holds a lone point, validation waits, since parsing it would fail.
                String highestStr = etHighestPrice.getText().toString();
                String lowestPri = etLowestPrice.getText().toString();
                if (".".equals(highestStr) || ".".equals(lowestPri)) {
                    return;
                }
                if (TextUtils.isEmpty(highestStr)) {
                    maxPriceEnable = false;
                    if (highestPriceTips.getVisibility() == View.VISIBLE) {
                        highestPriceTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The upper price is checked only when the lower price is valid. Otherwise it
                    // is accepted provisionally below, and the lower-price watcher checks it once
                    // the lower price passes.
                    if (minPriceEnable) {
                        // An upper price equal to the lower passes, since only a strictly smaller
                        // value is rejected.
                        if (Double.parseDouble(highestStr) < Double.parseDouble(lowestPri)) {
                            maxPriceEnable = false;
                            highestPriceTips.setVisibility(View.VISIBLE);
                            highestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.highest_not_low), lowestPri));
                        } else {
                            if (Double.parseDouble(highestStr) > priceTicker * 5) {
                                maxPriceEnable = false;
                                highestPriceTips.setVisibility(View.VISIBLE);
                                highestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.highest_not_high), MoneyUtils.formatUpTo2Decimals(priceTicker * 5)));
                            } else {
                                maxPriceEnable = true;
                                highestPriceTips.setVisibility(View.INVISIBLE);
                                if (minPriceEnable && rateEnable) {
                                    minInvested = Double.parseDouble(GridUtils.minInvestedCurrency(
                                            new BigDecimal(priceTicker),
                                            new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                                            new BigDecimal(highestStr),
                                            new BigDecimal(!TextUtils.isEmpty(etGridRate.getText().toString()) ? etGridRate.getText().toString() : "0"),
                                            leverage, rb1.isChecked(), value)
                                    );
                                    showBontLessThan();
                                }
                            }
                        }
                    } else {
                        maxPriceEnable = true;
                    }
                }
            }
        });

        etGridRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rate is typed as a percent and checked against minRate and maxRate. postData
                // and onConfirm later divide it by 100.
                String rateStr = etGridRate.getText().toString();

                if (".".equals(rateStr)) {
                    return;
                }
                if (TextUtils.isEmpty(rateStr)) {
                    rateEnable = false;
                    if (rateTips.getVisibility() == View.VISIBLE) {
                        rateTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (Double.parseDouble(rateStr) >= minRate && Double.parseDouble(rateStr) <= maxRate) {
                        rateEnable = true;
                        rateTips.setVisibility(View.INVISIBLE);
                        // When both prices are already valid, a new rate recomputes the minimum
                        // margin at once.
                        if (minPriceEnable && maxPriceEnable) {
                            minInvested = Double.parseDouble(GridUtils.minInvestedCurrency(
                                    new BigDecimal(priceTicker),
                                    new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                                    new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                                    new BigDecimal(!TextUtils.isEmpty(etGridRate.getText().toString()) ? etGridRate.getText().toString() : "0"),
                                    leverage, rb1.isChecked(), value)
                            );
                            showBontLessThan();
                        }
                    } else {
                        rateEnable = false;
                        rateTips.setVisibility(View.VISIBLE);
                        rateTips.setText(ResourceUtils.getResString(R.string.correct_grid_rate));
                    }
                }
            }
        });

        etInvested.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares with the last computed minInvested, which is 0 until prices and rate
                // have been valid once, and with trade, which is 0 until the balance loads. Before
                // the balance loads, any positive amount reports an insufficient balance.
                String investStr = etInvested.getText().toString();
                if (".".equals(investStr)) {
                    return;
                }
                if (TextUtils.isEmpty(etInvested.getText().toString())) {
                    investedEnable = false;
                    if (bondTips.getVisibility() == View.VISIBLE) {
                        bondTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Example: with minInvested 12.5 and trade 100, typing 10 shows the minimum
                    // tip, 150 shows the balance message, and 50 sets the flag.
                    Double invested = Double.parseDouble(etInvested.getText().toString());
                    if (invested < minInvested) {
                        investedEnable = false;
                        bondTips.setVisibility(View.VISIBLE);
                        // Here the minimum is formatted to two decimals and the symbol is appended
                        // after formatting, whereas showBontLessThan uses eight decimals and puts
                        // the symbol inside the format.
                        bondTips.setText(String.format(ResourceUtils.getResString(R.string.bond_not_less_than), MoneyUtils.formatUpTo2Decimals(minInvested)) + symbol);
                    } else {
                        if (invested > trade) {
                            investedEnable = false;
                            bondTips.setVisibility(View.VISIBLE);
                            bondTips.setText(ResourceUtils.getResString(R.string.bond_not_enough));
                        } else {
                            investedEnable = true;
                            bondTips.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        etTp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The allowed side depends on direction. With rb1 checked, take-profit must be at
                // or above the live price; otherwise it must be at or below it. With a ticker of
                // 2000, rb1 accepts 2100 and rejects 1900.
                String tpStr = etTp.getText().toString();
                if (".".equals(tpStr)) {
                    return;
                }
                // Emptying the field only hides the tip. The flag may keep an old value, but
                // submit ignores it while the field is empty.
                if (TextUtils.isEmpty(etTp.getText().toString())) {
                    tpTips.setVisibility(View.INVISIBLE);
                } else {
                    double tp = Double.parseDouble(etTp.getText().toString());
                    if (rb1.isChecked()) {
                        if (tp < priceTicker) {
                            tpPriceEnable = false;
                            tpTips.setVisibility(View.VISIBLE);
                            tpTips.setText(String.format(ResourceUtils.getResString(R.string.tp_should_more_than), priceTicker));
                        } else {
                            tpPriceEnable = true;
                            tpTips.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (tp > priceTicker) {
                            tpPriceEnable = false;
                            tpTips.setVisibility(View.VISIBLE);
                            tpTips.setText(String.format(ResourceUtils.getResString(R.string.tp_should_less_than), priceTicker));
                        } else {
                            tpPriceEnable = true;
                            tpTips.setVisibility(View.INVISIBLE);

                        }
                    }
                }
            }
        });
        etSl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors take-profit. With rb1 checked, stop-loss must be at or below the live
                // price; otherwise it must be at or above it. With a ticker of 2000, rb1 accepts
                // 1900 and rejects 2100.
                String slStr = etSl.getText().toString();
                if (".".equals(slStr)) {
                    return;
                }
                if (TextUtils.isEmpty(etSl.getText().toString())) {
                    slTips.setVisibility(View.INVISIBLE);
                } else {
                    double sl = Double.parseDouble(etSl.getText().toString());
                    if (rb1.isChecked()) {
                        if (sl > priceTicker) {
                            slPriceEnable = false;
                            slTips.setVisibility(View.VISIBLE);
                            slTips.setText(String.format(ResourceUtils.getResString(R.string.sl_should_less_than), priceTicker));
                        } else {
                            slPriceEnable = true;
                            slTips.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (sl < priceTicker) {
                            slPriceEnable = false;
                            slTips.setVisibility(View.VISIBLE);
                            slTips.setText(String.format(ResourceUtils.getResString(R.string.sl_should_more_than), priceTicker));
                        } else {
                            slPriceEnable = true;
                            slTips.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        btnWithdraw.setOnClickListener(v -> {
            // The take-profit and stop-loss flags count only when at least one of the two fields
            // has text. In that case each field that has text needs its flag true, together
            // with the four core flags.
            if (TextUtils.isEmpty(etTp.getText().toString()) && TextUtils.isEmpty(etSl.getText().toString())) {
                if (minPriceEnable && maxPriceEnable && rateEnable && investedEnable) {
                    // The dialog is created and shown before postData, so the projected-figures
                    // reply has a dialog to fill. The order itself is sent only from onConfirm.
                    dialog = CreateOrderDialog.newInstance(pair,
                            leverage + "X", rb1.isChecked() ? ResourceUtils.getResString(R.string.long_contract_grid)
                                    : ResourceUtils.getResString(R.string.short_contract_grid),
                            etLowestPrice.getText().toString(),
                            etHighestPrice.getText().toString(),
                            etGridRate.getText().toString() + "%",
                            etInvested.getText().toString() + " " + symbol);
                    dialog.setOnAction(this);
                    dialog.show(getSupportFragmentManager(), "");
                    // The rate is sent as a fraction, so a typed 0.5 becomes 0.005 while the
                    // dialog shows "0.5%". Empty take-profit and stop-loss are sent as "0", and
                    // direction is "1" when rb1 is checked and "2" otherwise.
                    postData(pair, etLowestPrice.getText().toString(),
                            etHighestPrice.getText().toString(),
                            etInvested.getText().toString(),
                            String.valueOf(Double.parseDouble(etGridRate.getText().toString()) / 100),
                            String.valueOf(leverage),
                            rb1.isChecked() ? "1" : "2",
                            TextUtils.isEmpty(etTp.getText().toString()) ? "0" : etTp.getText().toString(),
                            TextUtils.isEmpty(etSl.getText().toString()) ? "0" : etSl.getText().toString(),
                            "0");
                } else {
                    // Any false core flag blocks submission with a generic toast.
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
                }
            } else if ((TextUtils.isEmpty(etTp.getText().toString()) || tpPriceEnable)
                    && (TextUtils.isEmpty(etSl.getText().toString()) || slPriceEnable)) {
                if (minPriceEnable && maxPriceEnable && rateEnable && investedEnable) {
                    dialog = CreateOrderDialog.newInstance(pair,
                            leverage + "X", rb1.isChecked() ? ResourceUtils.getResString(R.string.long_contract_grid)
                                    : ResourceUtils.getResString(R.string.short_contract_grid),
                            etLowestPrice.getText().toString(),
                            etHighestPrice.getText().toString(),
                            etGridRate.getText().toString() + "%",
                            etInvested.getText().toString() + " " + symbol);
                    dialog.setOnAction(this);
                    dialog.show(getSupportFragmentManager(), "");
                    postData(pair, etLowestPrice.getText().toString(),
                            etHighestPrice.getText().toString(),
                            etInvested.getText().toString(),
                            String.valueOf(Double.parseDouble(etGridRate.getText().toString()) / 100),
                            String.valueOf(leverage),
                            rb1.isChecked() ? "1" : "2",
                            TextUtils.isEmpty(etTp.getText().toString()) ? "0" : etTp.getText().toString(),
                            TextUtils.isEmpty(etSl.getText().toString()) ? "0" : etSl.getText().toString(),
                            "0");
                } else {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
                }
            } else {
                // Reached when take-profit or stop-loss has text but its flag is false.
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
            }
        });

        // Toggles both optional rows together, based on the take-profit row's visibility.
        tvAdvancedSetting.setOnClickListener(v -> {
            if (llTp.getVisibility() == View.VISIBLE) {
                llTp.setVisibility(View.GONE);
                llSl.setVisibility(View.GONE);
            } else {
                llTp.setVisibility(View.VISIBLE);
                llSl.setVisibility(View.VISIBLE);
                // The scroll is posted so it runs after the newly visible rows are laid out.
                // Scrolling at once could stop at the old bottom.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        // Starts the contract-list request. Choosing the default contract, subscribing to its
        // ticker and fetching the balance all happen in the callback.
        loadData();

        // Opens the recharge screen with fixed extras that select USDT, whatever the contract's
        // symbol is.
        tvRecharge.setOnClickListener(v -> {
            Intent intent = new Intent(this, WithDrawRechargeActivity.class);
            intent.putExtra("tag_type", "1");
            intent.putExtra("tag_select_symbol", "USDT");
            startActivity(intent);
        });
        // The sheet is built only once contracts have loaded, but a selection listener is
        // installed on every tap.
        tvPair.setOnClickListener(v -> {
            if (dataList != null && dataList.size() != 0) {
                BottomDialogUtils.getInstance().dialogBuild(this, dataList);
            }
            BottomDialogUtils.getInstance().setOnClickListener((viewt, position) -> {
                // A choice is ignored until a contract has been set, and also when the chosen
                // group's first contract is the current one. Otherwise the form is reset as for a
                // direction change, the new contract becomes current, and its price, ticker,
                // balance and value are refreshed.
                if (!TextUtils.isEmpty(contractId) && !contractId.equals(dataList.get(position).futuresList.get(0).id)) {
                    etLowestPrice.setText("");
                    etHighestPrice.setText("");
                    etInvested.setText("");
                    etSl.setText("");
                    etTp.setText("");
                    etGridRate.setText("");
                    minPriceEnable = false;
                    maxPriceEnable = false;
                    investedEnable = false;
                    slPriceEnable = false;
                    tpPriceEnable = false;
                    rateEnable = false;
                    contractId = dataList.get(position).futuresList.get(0).id;
                    symbol = dataList.get(position).futuresList.get(0).symbol;
                    anchor = dataList.get(position).futuresList.get(0).anchor;
                    tvInvestedAnchor.setText(symbol);
                    pair = symbol + "_" + anchor;
                    tvPrice.setText(dataList.get(position).futuresList.get(0).priceDisplay);
                    priceTicker = Double.parseDouble(dataList.get(position).futuresList.get(0).priceDisplay.replace(",", ""));
                    tvPair.setText(symbol + anchor);
                    // A new subscription is added; earlier ones stay registered until destroy, and
                    // the contract-id check in the tick callback filters out their pushes.
                    subscribeTicker(contractId);
                    getTruaNum();
                    if (baseInfoBeans != null) {
                        for (GridContractBaseInfoResult.GridContractBaseInfoBean bean : baseInfoBeans) {
                            // The first base-info pair that contains the symbol wins. The return
                            // only leaves the listener, after every other step has run.
                            if (bean.pair.contains(symbol)) {
                                value = Double.parseDouble(bean.value);
                                return;
                            }
                        }
                    }
                }
            });
        });
        // Maps the checked button to a leverage from 1 to 5. An id outside these cases keeps the
        // previous leverage.
        rgLeverage.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_leverage1:
                    leverage = 1;
                    break;
                case R.id.rb_leverage2:
                    leverage = 2;
                    break;
                case R.id.rb_leverage3:
                    leverage = 3;
                    break;
                case R.id.rb_leverage4:
                    leverage = 4;
                    break;
                case R.id.rb_leverage5:
                    leverage = 5;
                    break;
            }
            // Leverage feeds minInvestedCurrency, so a change recomputes the minimum margin when
            // prices and rate are valid. The invested watcher does not run again, so
            // showBontLessThan refreshes the invested flag.
            if (minPriceEnable && maxPriceEnable && rateEnable) {
                minInvested = Double.parseDouble(GridUtils.minInvestedCurrency(
                        new BigDecimal(priceTicker),
                        new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                        new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                        new BigDecimal(!TextUtils.isEmpty(etGridRate.getText().toString()) ? etGridRate.getText().toString() : "0"),
                        leverage, rb1.isChecked(), value)
                );
                showBontLessThan();
            }
        });
    }

    /**
     * Fetches per-pair base info and sets value for the current symbol, or for a pair that
     * contains ETH when no symbol has been chosen yet. The list is kept in baseInfoBeans for later
     * pair changes; an unsuccessful result or an error leaves value unchanged.
     */
    private void loadBaseInfo() {
        BaseInfoRequest request = new BaseInfoRequest(new DataCallback<Result<GridContractBaseInfoResult>>() {
            @Override
            public void onSuccess(Result<GridContractBaseInfoResult> result) {
                if (result.isSuccess()) {
                    baseInfoBeans = result.data.result;
                    if (baseInfoBeans == null || baseInfoBeans.size() <= 0) {
                        return;
                    }

                    // Matching is by substring, and the first pair whose name contains the symbol
                    // is used.
                    for (GridContractBaseInfoResult.GridContractBaseInfoBean bean : baseInfoBeans) {
                        if (TextUtils.isEmpty(symbol)) {
                            if (bean.pair.contains("ETH")) {
                                value = Double.parseDouble(bean.value);
                                return;
                            }
                        } else {
                            if (bean.pair.contains(symbol)) {
                                value = Double.parseDouble(bean.value);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Shows the required minimum, followed by the symbol, when the invested field is empty or
     * below it, and the balance message when it is above trade. This method sets investedEnable
     * to true when the amount fits and clears it when below the minimum; the invested watcher
     * clears it in the other cases.
     */
    private void showBontLessThan() {
        // An empty field only shows the minimum as guidance, and investedEnable is left as it is.
        // The invested watcher already cleared it when the field became empty.
        if (TextUtils.isEmpty(etInvested.getText().toString())) {
            bondTips.setVisibility(View.VISIBLE);
            bondTips.setText(String.format(ResourceUtils.getResString(R.string.bond_not_less_than), MoneyUtils.formatUpTo8Decimals(minInvested) + symbol));
        } else {
            double invested = Double.parseDouble(etInvested.getText().toString());
            if (invested < minInvested) {
                investedEnable = false;
                bondTips.setVisibility(View.VISIBLE);
                bondTips.setText(String.format(ResourceUtils.getResString(R.string.bond_not_less_than), MoneyUtils.formatUpTo8Decimals(minInvested) + symbol));
            } else {
                if (invested > trade) {
                    bondTips.setVisibility(View.VISIBLE);
                    bondTips.setText(ResourceUtils.getResString(R.string.bond_not_enough));
                } else {
                    investedEnable = true;
                    bondTips.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Loads the contract groups, keeps them for the pair picker, and selects the first contract of
     * the group whose upper-cased title is ETH. If no group matches, no ticker is subscribed and
     * contractId stays null, so the pair picker ignores every choice.
     */
    private void loadData() {
        StrategyResquest strategyResquest = new StrategyResquest(
                new DataCallback<Result<ArrayList<FuturesGroup>>>() {
                    @Override
                    public void onSuccess(Result<ArrayList<FuturesGroup>> result) {
                        if (result.isSuccess()) {
                            dataList = result.data;
                            for (int i = 0; i < dataList.size(); i++) {
                                if ("ETH".equals(dataList.get(i).title.toUpperCase())) {
                                    contractId = dataList.get(i).futuresList.get(0).id;
                                    symbol = dataList.get(i).futuresList.get(0).symbol;
                                    anchor = dataList.get(i).futuresList.get(0).anchor;
                                    tvInvestedAnchor.setText(symbol);
                                    pair = symbol + "_" + anchor;
                                    tvPrice.setText(dataList.get(i).futuresList.get(0).priceDisplay);
                                    // Commas are stripped before parsing, so "1,850.2" becomes
                                    // 1850.2. This seeds priceTicker so validation works before
                                    // the first tick arrives.
                                    priceTicker = Double.parseDouble(dataList.get(i).futuresList.get(0).priceDisplay.replace(",", ""));
                                    tvPair.setText(symbol + anchor);
                                    tvPrice.setText(String.valueOf(dataList.get(i).futuresList.get(0).priceDisplay));
                                    subscribeTicker(dataList.get(i).futuresList.get(0).id);
                                    // The balance is fetched only after symbol is set, because the
                                    // wallet request is keyed by it.
                                    getTruaNum();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String response) {
                    }
                });
        strategyResquest.setParams("1370", "bc_grid");
        strategyResquest.doRequest(null);
    }

    /**
     * Submits the grid order. On a grid success it switches the strategy screen's tab and pager to
     * index 1 through StrategyActivity's static getters and finishes; otherwise it shows the
     * server's message.
     */
    private void openRequest(String pair, String price_min, String price_max, String hold_init, String rate, String leverage, String direction, String price_take, String price_stop, String client_id) {
        CurrencyAddGridRequest createGridRequest = new CurrencyAddGridRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccessGrid()) {
                    StrategyActivity.getTabLayout().getTabAt(1).select();
                    StrategyActivity.getViewPager().setCurrentItem(1);
                    finish();
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
        // Arguments are reordered to match setParams: pair, direction, min, max, rate, leverage,
        // hold_init, take, stop, and the current price as the trigger price.
        createGridRequest.setParams(pair, direction, price_min, price_max, rate, leverage, hold_init, price_take, price_stop, String.valueOf(priceTicker));
        createGridRequest.doRequest(this);
    }

    /**
     * Requests the wallet for the current symbol and takes the first balance entry's trade amount.
     * That amount becomes trade, the upper limit checked for the invested field, and is also shown
     * in the available label, formatted through MoneyUtils with the symbol appended.
     */
    private void getTruaNum() {
        WalletAssetRequest walletAssetRequest = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                if (result.isSuccess()) {
                    trade = Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade);
                    tvAvailable.setText(ResourceUtils.getResString(R.string.trade_symbol_nums) + " " +
                            MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(result.data.hisUserBalanceCurrencyList.get(0).trade)) + symbol);
                }
            }

            @Override
            public void onError(int code, String response) {
            }
        });
        walletAssetRequest.setParams(symbol);
        walletAssetRequest.doRequest(null);
    }

    /**
     * Registers for socket status and subscribes to ticks for this contract. The id of the latest
     * subscription is kept in futureRequestId, and every id is recorded in futureRequestIds.
     */
    private void subscribeTicker(String contractId) {
        ListSocketClient.getInstance().registerStatusListener(this);
        ArrayList<String> futureList = new ArrayList<>();
        // Futures channels are named by prefixing "f" to the contract id, so id 123 subscribes to
        // "f123".
        futureList.add("f" + contractId);
        if (futureList.size() > 0) {
            futureRequestId = StringSocketRequest.requestFutureList(futureList, futureEventCallBack);
            futureRequestIds.add(futureRequestId);
        }
    }

    /**
     * Shares openRequest's signature but only asks for projected figures. The reply's hold_init
     * and price_force, each followed by anchor, fill the confirmation dialog.
     */
    private void postData(String pair, String price_min, String price_max, String hold_init, String rate, String leverage, String direction, String price_take, String price_stop, String client_id) {
        CalGridForcePriceRequest request = new CalGridForcePriceRequest(new DataCallback<Result<CalCurrencyGridForcePriceBean>>() {
            @Override
            public void onSuccess(Result<CalCurrencyGridForcePriceBean> result) {
                if (result.isSuccessGrid()) {
                    dialog.setBurstPrice(result.data.hold_init + " " + anchor, result.data.price_force + " " + anchor);
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String response) {

            }
        });
        // The arguments go in the request's own order: pair, direction, lower and upper price,
        // rate, leverage, hold_init.
        request.setParams(pair, direction, price_min, price_max, rate, leverage, hold_init);
        request.doRequest(null);
    }

    @Override
    public void destroy() {
        // Removes the callbacks for every subscription id.
        for (String id : futureRequestIds) {
            StringEventManger.getInstance().removeCallback(id);
        }
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed first. The order values are then read from the fields again and
        // converted the same way as for postData.
        dialog.dismiss();
        openRequest(pair, etLowestPrice.getText().toString(),
                etHighestPrice.getText().toString(),
                etInvested.getText().toString(),
                String.valueOf(Double.parseDouble(etGridRate.getText().toString()) / 100),
                String.valueOf(leverage),
                rb1.isChecked() ? "1" : "2",
                TextUtils.isEmpty(etTp.getText().toString()) ? "0" : etTp.getText().toString(),
                TextUtils.isEmpty(etSl.getText().toString()) ? "0" : etSl.getText().toString(),
                "0");
    }
}
