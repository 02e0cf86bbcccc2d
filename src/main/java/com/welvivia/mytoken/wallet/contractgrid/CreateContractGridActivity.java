/*
 * Screen for setting up a leveraged grid strategy on a futures pair. The user picks a pair and a
 * long or short direction, enters a lowest and highest price, a grid rate and a margin amount, and
 * may add take-profit and stop-loss prices. Each input has a TextWatcher that checks it against
 * the live price in priceTicker and records the outcome in one of the *Enable flags. Whenever both
 * prices and the rate are valid, minInvested is recomputed through GridUtils.minInvested and the
 * margin is rechecked. priceTicker, value and trade arrive asynchronously from the pair list, the
 * base-info request and the wallet request, and a socket push feed then keeps priceTicker current.
 * Submitting checks the flags, opens a confirmation dialog and requests an order estimate for it;
 * confirming sends the order.
 */
package com.welvivia.mytoken.wallet.contractgrid;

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
import com.welvivia.mytoken.model.assets.GridContractBaseInfoResult;
import com.welvivia.mytoken.model.futures.FuturesGroup;
import com.welvivia.mytoken.model.wallet.CalPreInfoBean;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.proto.Request;
import com.welvivia.mytoken.quantification.BottomDialogUtils;
import com.welvivia.mytoken.quantification.StrategyActivity;
import com.welvivia.mytoken.quantification.request.StrategyResquest;
import com.welvivia.mytoken.quote.contract.BaseInfoRequest;
import com.welvivia.mytoken.wallet.WalletAssetRequest;
import com.welvivia.mytoken.wallet.WithDrawRechargeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CreateContractGridActivity extends BaseToolbarActivity implements SocketStatusListener,
        CreateOrderDialog.OnAction {

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate, so these are null before
     * that call and after unbind.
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
    /**
     * Inclusive bounds for the grid rate as typed, which is a percentage: the value is divided by
     * 100 before it is sent, so 0.05 becomes 0.0005.
     */
    private double minRate = 0.05;//最小值
    private double maxRate = 20;//最大值

    /**
     * Validation flags written by the watchers, showBontLessThan and the two reset paths. The
     * submit button reads only these flags and does not parse the text again.
     */
    private boolean minPriceEnable = false;//最低点输入是否成功
    private boolean maxPriceEnable = false;//最高点输入是否成功
    private boolean rateEnable = false;//网格比率是否成功
    private boolean investedEnable = false;//投入保证金是否成功
    private boolean tpPriceEnable = false;//止盈输入是否成功
    private boolean slPriceEnable = false;//止损输入是否成功
    /**
     * Live price of the selected contract. It is first set from the pair list's display text with
     * commas stripped, then from each socket tick. The lowest, highest, take-profit and stop-loss
     * limits are all derived from it.
     */
    private double priceTicker;//当前价格
    /**
     * Minimum margin, recomputed by GridUtils.minInvested once the range and rate are valid. It
     * stays 0 until then, so before that any positive margin passes the lower check.
     */
    private double minInvested = 0;//最小投入金额
    /**
     * Set from the checked leverage button (1 to 5). It is passed to GridUtils.minInvested and
     * sent as text with the estimate and the order.
     */
    private int leverage = 1;//杠杠
    /**
     * Available USDT balance read by getTruaNum; the margin may not exceed it. It stays 0 until
     * that request succeeds, so until then any positive margin above the minimum is rejected as
     * not enough.
     */
    private double trade;
    /**
     * Per-pair figure from the base-info list, taken from the first entry whose pair contains the
     * symbol, and fed to GridUtils.minInvested.
     */
    private double value;
    private String contractId;//期货id
    private String symbol;
    private String anchor;
    /**
     * Sent in estimates and orders as symbol_anchor, and shown in tvPair without the underscore.
     */
    private String pair = "BTC_USDT";//交易对
    /**
     * Confirmation dialog created on submit. postData's callback writes the estimate into it, so
     * it must exist before postData runs.
     */
    CreateOrderDialog dialog;
    private ArrayList<FuturesGroup> dataList = new ArrayList<>();
    /**
     * Id of the latest ticker subscription. Every id also goes into futureRequestIds so destroy
     * can remove each callback.
     */
    String futureRequestId;
    private ArrayList<String> futureRequestIds = new ArrayList<>();
    /**
     * Null until loadBaseInfo succeeds. Until then the pair picker leaves value unchanged.
     */
    private ArrayList<GridContractBaseInfoResult.GridContractBaseInfoBean> baseInfoBeans;

    /**
     * Builds the screen, wires every listener, then starts the pair, balance and base-info loads
     * and the ticker subscription. ButterKnife.bind must run before any bound field is touched,
     * which is why the toolbar setup above it uses only tvRightMenu.
     */
    @Override
    public void onCreate() {
        // Pan mode shifts the window so the focused field stays visible, instead of resizing the
        // layout under the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_create_contract_grid);
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(ResourceUtils.getResString(R.string.study_grid));
        // Opens the grid tutorial in the in-app web screen, titled with the same string as the
        // menu item.
        tvRightMenu.setOnClickListener(v -> {
            //跳转教程
            H5WebInfoActivity.toURL(this, "https://m.app.example/news/192585?legal_currency=CNY", ResourceUtils.getResString(R.string.study_grid));
        });
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.create_usdt_contract_grid));
        // Changing direction clears every input and flag, because the take-profit and stop-loss
        // rules flip between long and short and the earlier checks no longer hold.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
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
        // Lowest price must be at least a tenth of the live price. When a highest price is already
        // typed, this watcher also reruns that field's checks, since they depend on the lowest
        // value.
        etLowestPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etLowestPrice.getText().toString();
                // A lone decimal point means the user is still typing and would make parseDouble
                // throw, so the flags are left as they were.
                if (".".equals(text)) {
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    minPriceEnable = false;
                    if (lowestPriceTips.getVisibility() == View.VISIBLE) {
                        lowestPriceTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // With priceTicker 2000 the floor is 200, so 199 is rejected and the tip shows
                    // 200 formatted to at most two decimals.
                    if (Double.parseDouble(text) < priceTicker / 10) {
                        lowestPriceTips.setVisibility(View.VISIBLE);
                        lowestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.lowest_not_low), MoneyUtils.formatUpTo2Decimals(priceTicker / 10)));
                        minPriceEnable = false;
                    } else {
                        // A highest price is already entered, so its two checks run again: not
                        // below this lowest value and not above five times the live price. This
                        // keeps both flags and both tips in agreement.
                        if (!TextUtils.isEmpty(etHighestPrice.getText().toString())) {
                            // The lowest value itself is fine here, so minPriceEnable becomes true
                            // while maxPriceEnable becomes false. For example, lowest 1800 with
                            // highest 1700 shows the highest tip with 1800 as the floor.
                            if (Double.parseDouble(etHighestPrice.getText().toString()) < Double.parseDouble(text)) {
                                maxPriceEnable = false;
                                highestPriceTips.setVisibility(View.VISIBLE);
                                highestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.highest_not_low), text));
                                minPriceEnable = true;
                                lowestPriceTips.setVisibility(View.INVISIBLE);
                            } else if (Double.parseDouble(etHighestPrice.getText().toString()) > priceTicker * 5) {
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
                                //计算最小投入金额
                                if (maxPriceEnable && rateEnable) {
                                    // GridUtils returns a decimal string, which is parsed back to
                                    // double. Empty fields would go in as "0", but the flags
                                    // checked above mean the price and rate fields last held valid
                                    // text.
                                    minInvested = Double.parseDouble(
                                            GridUtils.minInvested(
                                                    new BigDecimal(priceTicker),
                                                    new BigDecimal(text),
                                                    new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                                                    new BigDecimal(TextUtils.isEmpty(etGridRate.getText().toString()) ? "0" : etGridRate.getText().toString()),
                                                    leverage,
                                                    value
                                            ));
                                    // Refreshes the margin tip and investedEnable against the new
                                    // minimum.
                                    showBontLessThan();
                                }
                            }
                        } else {
                            // Without a highest price, only the floor applies to the lowest value.
                            minPriceEnable = true;
                            lowestPriceTips.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }
        });
        // Highest price must lie between the lowest price and five times the live price. It is
        // compared with the lowest only while minPriceEnable is true, that is, while the lowest
        // text last passed its own check.
        etHighestPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etHighestPrice.getText().toString();
                String lowestPrice = etLowestPrice.getText().toString();
                if (".".equals(text)) {
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    maxPriceEnable = false;
                    if (highestPriceTips.getVisibility() == View.VISIBLE) {
                        highestPriceTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (minPriceEnable) {
                        // Equal values pass: lowest 1800 with highest 1800 is accepted.
                        if (Double.parseDouble(text) < Double.parseDouble(lowestPrice)) {
                            maxPriceEnable = false;
                            highestPriceTips.setVisibility(View.VISIBLE);
                            highestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.highest_not_low), lowestPrice));
                        } else if (Double.parseDouble(text) > priceTicker * 5) {
                            maxPriceEnable = false;
                            highestPriceTips.setVisibility(View.VISIBLE);
                            highestPriceTips.setText(String.format(ResourceUtils.getResString(R.string.highest_not_high), MoneyUtils.formatUpTo2Decimals(priceTicker * 5)));
                        } else {
                            maxPriceEnable = true;
                            highestPriceTips.setVisibility(View.INVISIBLE);
                            //计算最小投入金额
                            if (minPriceEnable && rateEnable) {
                                minInvested = Double.parseDouble(
                                        GridUtils.minInvested(
                                                new BigDecimal(priceTicker),
                                                new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                                                new BigDecimal(text),
                                                new BigDecimal(TextUtils.isEmpty(etGridRate.getText().toString()) ? "0" : etGridRate.getText().toString()),
                                                leverage,
                                                value
                                        ));
                                // Refreshes the margin tip and investedEnable against the new
                                // minimum.
                                showBontLessThan();
                            }
                        }
                    } else {
                        // Without a valid lowest price the highest is accepted unchecked. The
                        // lowest watcher repeats the highest checks once a valid lowest is
                        // entered.
                        maxPriceEnable = true;
                    }
                }
            }
        });
        // Grid rate is a percentage from minRate to maxRate inclusive: 0.05 and 20 pass, while
        // 0.04 and 20.1 fail.
        etGridRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etGridRate.getText().toString();
                if (".".equals(text)) {
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    rateEnable = false;
                    if (rateTips.getVisibility() == View.VISIBLE) {
                        rateTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!(Double.parseDouble(text) >= minRate && Double.parseDouble(text) <= maxRate)) {
                        rateEnable = false;
                        rateTips.setVisibility(View.VISIBLE);
                        rateTips.setText(ResourceUtils.getResString(R.string.correct_grid_rate));
                    } else {
                        rateEnable = true;
                        rateTips.setVisibility(View.INVISIBLE);
                        //计算最小投入金额
                        if (minPriceEnable && maxPriceEnable) {
                            minInvested = Double.parseDouble(GridUtils.minInvested(
                                    new BigDecimal(priceTicker),
                                    new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                                    new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                                    new BigDecimal(TextUtils.isEmpty(etGridRate.getText().toString()) ? "0" : etGridRate.getText().toString()),
                                    leverage,
                                    value
                            ));
                            showBontLessThan();
                        }
                    }
                }
            }
        });
        // Margin must be at least minInvested and at most the balance in trade. showBontLessThan
        // applies the same two checks whenever the minimum changes.
        etInvested.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etInvested.getText().toString();
                if (".".equals(text)) {
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    investedEnable = false;
                    if (bondTips.getVisibility() == View.VISIBLE) {
                        bondTips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Double invested = Double.parseDouble(etInvested.getText().toString());
                    // The minimum check comes first, so an amount that is both too small and above
                    // the balance reports the minimum.
                    if (invested < minInvested) {
                        investedEnable = false;
                        bondTips.setVisibility(View.VISIBLE);
                        String num = MoneyUtils.formatUpTo2Decimals(minInvested);
                        // The currency suffix is appended after formatting here, while
                        // showBontLessThan passes it into the format argument.
                        bondTips.setText(String.format(ResourceUtils.getResString(R.string.bond_not_less_than), num) + "USDT");
                    } else if (invested > trade) {
                        investedEnable = false;
                        bondTips.setVisibility(View.VISIBLE);
                        bondTips.setText(ResourceUtils.getResString(R.string.bond_not_enough));
                    } else {
                        investedEnable = true;
                        bondTips.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Take-profit must be at or above the live price for long (rb1) and at or below it for
        // short. The tip shows the raw priceTicker value.
        etTp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etTp.getText().toString();
                if (".".equals(text)) {
                    return;
                }
                // Clearing the field hides the tip but keeps tpPriceEnable as it was; submit
                // accepts an empty take-profit without looking at the flag.
                if (TextUtils.isEmpty(text)) {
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
        // Stop-loss mirrors take-profit. For long it must be at or below the live price, so with
        // priceTicker 2000, 1900 passes and 2100 fails; for short the direction is reversed.
        etSl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etSl.getText().toString();
                if (".".equals(text)) {
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    // As with take-profit, an empty field hides the tip and the flag is not
                    // consulted on submit.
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
        // Submit opens the confirmation dialog and requests the estimate at the same time. The
        // order itself is sent only from onConfirm.
        btnWithdraw.setOnClickListener(view -> {
            // Take-profit and stop-loss are optional. When both are empty, only the lowest price,
            // highest price, rate and margin flags must be set. Once either one has text, the flag
            // of each one that has text must also be set.
            if ((TextUtils.isEmpty(etTp.getText().toString()) && TextUtils.isEmpty(etSl.getText().toString()))) {
                //最低点，最高点，网格比率，保证金合规
                if (minPriceEnable && maxPriceEnable && rateEnable && investedEnable) {
                    // The dialog shows leverage as, for example, 3X, the rate with % and the
                    // margin with USDT. postData gets the rate as a fraction (0.5 becomes 0.005),
                    // direction 1 for long and 2 for short, and an empty take-profit or stop-loss
                    // as 0.
                    dialog = CreateOrderDialog.newInstance(pair, leverage + "X", rb1.isChecked() ? ResourceUtils.getResString(R.string.long_contract_grid) : ResourceUtils.getResString(R.string.short_contract_grid),
                            etLowestPrice.getText().toString(),
                            etHighestPrice.getText().toString(),
                            etGridRate.getText().toString() + "%",
                            etInvested.getText().toString() + " USDT"
                    );
                    // Set before show so that the dialog's confirm action reaches onConfirm.
                    dialog.setOnAction(this);
                    dialog.show(getSupportFragmentManager(), "");
                    //请求预估爆仓价
                    postData(pair, etLowestPrice.getText().toString(), etHighestPrice.getText().toString(),
                            etInvested.getText().toString(), String.valueOf(Double.parseDouble(etGridRate.getText().toString()) / 100), String.valueOf(leverage), rb1.isChecked() ? "1" : "2",
                            TextUtils.isEmpty(etTp.getText().toString()) ? "0" : etTp.getText().toString(),
                            TextUtils.isEmpty(etSl.getText().toString()) ? "0" : etSl.getText().toString(),
                            "0");
                } else {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
                }
            } else if ((TextUtils.isEmpty(etTp.getText().toString()) || tpPriceEnable)
                    && (TextUtils.isEmpty(etSl.getText().toString()) || slPriceEnable)) {
                // Same body as the branch above; here at least one of take-profit and stop-loss
                // has text, and each one with text passed its check.
                if (minPriceEnable && maxPriceEnable && rateEnable && investedEnable) {
                    dialog = CreateOrderDialog.newInstance(pair, leverage + "X", rb1.isChecked() ? ResourceUtils.getResString(R.string.long_contract_grid) : ResourceUtils.getResString(R.string.short_contract_grid),
                            etLowestPrice.getText().toString(),
                            etHighestPrice.getText().toString(),
                            etGridRate.getText().toString() + "%",
                            etInvested.getText().toString() + " USDT"
                    );
                    dialog.setOnAction(this);
                    dialog.show(getSupportFragmentManager(), "");
                    //请求预估爆仓价
                    postData(pair, etLowestPrice.getText().toString(), etHighestPrice.getText().toString(),
                            etInvested.getText().toString(), String.valueOf(Double.parseDouble(etGridRate.getText().toString()) / 100), String.valueOf(leverage), rb1.isChecked() ? "1" : "2",
                            TextUtils.isEmpty(etTp.getText().toString()) ? "0" : etTp.getText().toString(),
                            TextUtils.isEmpty(etSl.getText().toString()) ? "0" : etSl.getText().toString(),
                            "0");
                } else {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
                }
            } else {
                // A take-profit or stop-loss with text failed its check.
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
            }
        });
        // Shows or hides the optional take-profit and stop-loss rows together; the take-profit
        // row's visibility alone decides which way it goes.
        tvAdvancedSetting.setOnClickListener(v -> {
            if (llTp.getVisibility() == View.VISIBLE) {
                llTp.setVisibility(View.GONE);
                llSl.setVisibility(View.GONE);
            } else {
                llTp.setVisibility(View.VISIBLE);
                llSl.setVisibility(View.VISIBLE);
                // The scroll is posted so it runs after the newly shown rows are laid out.
                // Scrolling at once would use the old content height.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
        // Fetches the pair list, which selects the ETH group by default and sets contractId, pair
        // and priceTicker.
        loadData();
        // Opens the deposit and withdrawal screen with tag_type 1 and USDT preselected.
        tvRecharge.setOnClickListener(v -> {
            Intent intent = new Intent(this, WithDrawRechargeActivity.class);
            intent.putExtra("tag_type", "1");
            intent.putExtra("tag_select_symbol", "USDT");
            startActivity(intent);
        });
        // The picker opens only once the list has loaded; the item listener is attached again on
        // every tap.
        tvPair.setOnClickListener(view -> {
            if (dataList != null && dataList.size() != 0) {
                BottomDialogUtils.getInstance().dialogBuild(this, dataList);
            }
            BottomDialogUtils.getInstance().setOnClickListener((itemView, position) -> {
                // Nothing changes if the same pair is picked or no pair is set yet. Otherwise
                // every input and flag is reset, because all limits depend on the old price.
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
                    pair = symbol + "_" + anchor;
                    tvPrice.setText(dataList.get(position).futuresList.get(0).priceDisplay);
                    // Commas are stripped so that display text such as 1,850.5 parses as 1850.5.
                    priceTicker = Double.parseDouble(dataList.get(position).futuresList.get(0).priceDisplay.replace(",", ""));
                    tvPair.setText(symbol + anchor);
                    // Ticks for the earlier contract still reach the shared callback, which drops
                    // them through its contractId check.
                    subscribeTicker(contractId);
                    if (baseInfoBeans != null) {
                        for (GridContractBaseInfoResult.GridContractBaseInfoBean bean : baseInfoBeans) {
                            // The first base-info entry whose pair contains the symbol supplies
                            // value.
                            if (bean.pair.contains(symbol)) {
                                value = Double.parseDouble(bean.value);
                                break;
                            }
                        }
                    }
                }
            });
        });
        // Maps the checked id to leverage 1 to 5; any other id leaves leverage unchanged. A new
        // leverage changes the minimum margin, so it is recomputed when the range and rate are
        // valid.
        rgLeverage.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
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
            if (minPriceEnable && maxPriceEnable && rateEnable) {
                minInvested = Double.parseDouble(
                        GridUtils.minInvested(
                                new BigDecimal(priceTicker),
                                new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                                new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                                new BigDecimal(TextUtils.isEmpty(etGridRate.getText().toString()) ? "0" : etGridRate.getText().toString()),
                                leverage,
                                value
                        ));
                showBontLessThan();
            }
        });
        // Subscribes with the contractId known at this point; loadData subscribes again once it
        // has chosen its pair.
        subscribeTicker(contractId);
        // Loads the USDT balance used as the margin ceiling.
        getTruaNum();
        loadBaseInfo();
    }

    /**
     * Loads per-pair base info and sets value for the current symbol. When no symbol is set yet it
     * uses an ETH pair instead, matching loadData's default, since that request may answer later.
     */
    private void loadBaseInfo() {
        BaseInfoRequest baseInfoRequest = new BaseInfoRequest(new DataCallback<Result<GridContractBaseInfoResult>>() {
            @Override
            public void onSuccess(Result<GridContractBaseInfoResult> result) {
                if (result.isSuccess()) {
                    baseInfoBeans = result.data.result;
                    if (baseInfoBeans != null && baseInfoBeans.size() > 0) {
                        for (GridContractBaseInfoResult.GridContractBaseInfoBean bean : baseInfoBeans) {
                            if(TextUtils.isEmpty(symbol)){
                                if(bean.pair.contains("ETH")){
                                    value = Double.parseDouble(bean.value);
                                    break;
                                }
                            }else {
                                if(bean.pair.contains(symbol)){
                                    value = Double.parseDouble(bean.value);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        baseInfoRequest.doRequest(null);
    }

    //实时显示最小投入金额提示
    private void showBontLessThan() {
        if (TextUtils.isEmpty(etInvested.getText().toString()) || ".".equals(etInvested.getText().toString())) {
            bondTips.setVisibility(View.VISIBLE);
            String num = MoneyUtils.formatUpTo2Decimals(minInvested);
            bondTips.setText(String.format(ResourceUtils.getResString(R.string.bond_not_less_than), num + "USDT"));
        } else {
            double invested = Double.parseDouble(etInvested.getText().toString());
            if (invested < minInvested) {
                investedEnable = false;
                bondTips.setVisibility(View.VISIBLE);
                String num = MoneyUtils.formatUpTo2Decimals(minInvested);
                bondTips.setText(String.format(ResourceUtils.getResString(R.string.bond_not_less_than), num + "USDT"));
            } else if (invested > trade) {
                investedEnable = false;
                bondTips.setVisibility(View.VISIBLE);
                bondTips.setText(ResourceUtils.getResString(R.string.bond_not_enough));
            } else {
                investedEnable = true;
                bondTips.setVisibility(View.INVISIBLE);
            }
        }
    }

    //获取币种对
    private void loadData() {
        StrategyResquest request = new StrategyResquest(new DataCallback<Result<ArrayList<FuturesGroup>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FuturesGroup>> result) {
                if (result.isSuccess()) {
                    dataList = result.data;
                    for (int i = 0; i < dataList.size(); i++) {
                        if ("ETH".equals(dataList.get(i).title.toUpperCase())) {
                            contractId = dataList.get(i).futuresList.get(0).id;
                            symbol = dataList.get(i).futuresList.get(0).symbol;
                            anchor = dataList.get(i).futuresList.get(0).anchor;
                            pair = symbol + "_" + anchor;
                            tvPrice.setText(dataList.get(i).futuresList.get(0).priceDisplay);
                            priceTicker = Double.parseDouble(dataList.get(i).futuresList.get(0).priceDisplay.replace(",", ""));
                            tvPair.setText(symbol + anchor);
                            tvPrice.setText(String.valueOf(dataList.get(i).futuresList.get(0).priceDisplay));
                            subscribeTicker(dataList.get(i).futuresList.get(0).id);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        request.setParams("1370", "grid");
        request.doRequest(null);
    }

    /**
     * Sends the order with the same arguments postData used. On grid success it switches the
     * strategy screen to its third tab and closes this one; otherwise it shows the server message.
     */
    private void openRequest(String pair, String lowestPrice, String highestPrice,
                             String invested, String rate, String leverage,
                             String direction, String tp, String sl, String extra) {
        OpenRequest openRequest = new OpenRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccessGrid()) {
                    StrategyActivity.getTabLayout().getTabAt(2).select();
                    StrategyActivity.getViewPager().setCurrentItem(2);
                    finish();
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        openRequest.setParams(pair, lowestPrice, highestPrice, invested, rate, leverage,
                direction, tp, sl, extra);
        openRequest.doRequest(this);

    }

    /**
     * Reads the USDT balance: the first currency entry's trade figure becomes the margin ceiling
     * and is shown formatted to at most eight decimals through MoneyUtils.fmtMicrometer.
     */
    private void getTruaNum() {
        WalletAssetRequest request = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                // An empty currency list leaves trade at its previous value.
                if (result.isSuccess() && !result.data.hisUserBalanceCurrencyList.isEmpty()) {
                    trade = Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade);
                    tvAvailable.setText(ResourceUtils.getResString(R.string.trade_symbol_nums) + " " +
                            MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo8Decimals(result.data.hisUserBalanceCurrencyList.get(0).trade)) + " " +
                            "USDT");
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        request.setParams("USDT");
        request.doRequest(null);
    }

    /**
     * Push callback shared by every ticker subscription. It acts only on ticks whose contract id
     * matches contractId, so a feed for a pair picked earlier is ignored.
     */
    private StringEventCallBack futureEventCallBack = new StringEventCallBack() {
        @Override
        public void onSuc(Request.PBResponse pbResponse) {
            try {
                Request.PBFutureData tickData = Request.PBFutureData.parseFrom(pbResponse.getData());
                Request.PBFuture pbFuture = tickData.getTick();
                // contractId is a String while the tick carries a number, so the number is turned
                // into text for the comparison.
                if (String.valueOf(pbFuture.getContractId()).equals(contractId)) {
                    priceTicker = pbFuture.getPrice();
                    // A new price moves the minimum margin, so the margin check runs again when
                    // the range and rate are valid.
                    if(minPriceEnable && maxPriceEnable && rateEnable){
                        minInvested = Double.parseDouble(
                                GridUtils.minInvested(
                                        new BigDecimal(priceTicker),
                                        new BigDecimal(TextUtils.isEmpty(etLowestPrice.getText().toString()) ? "0" : etLowestPrice.getText().toString()),
                                        new BigDecimal(TextUtils.isEmpty(etHighestPrice.getText().toString()) ? "0" : etHighestPrice.getText().toString()),
                                        new BigDecimal(TextUtils.isEmpty(etGridRate.getText().toString()) ? "0" : etGridRate.getText().toString()),
                                        leverage,
                                        value
                                ));
                        showBontLessThan();
                    }
                    // tvPrice holds the last shown price, and the new tick is compared against it.
                    // Higher turns the text green; equal or lower turns it red. For example,
                    // 1,850.00 shown and a tick of 1851 gives green.
                    if (TextUtils.isEmpty(tvPrice.getText().toString())) {
                        tvPrice.setText(MoneyUtils.getDecimalFormat(pbFuture.getPrice()).format(pbFuture.getPrice()));
                    } else {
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
        public void onError(boolean isTimeout, Request.PBResponse pbResponse) {

        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    /**
     * Registers this activity for socket status, then requests the future feed for one contract
     * through the shared callback.
     */
    private void subscribeTicker(String contractId) {
        ListSocketClient.getInstance().registerStatusListener(this);
        ArrayList<String> contractList = new ArrayList<>();
        // The feed key is the contract id with an f prefix.
        contractList.add("f" + contractId);
        if (contractList.size() > 0) {
            // The latest request id is kept in futureRequestId, and every id is recorded so its
            // callback can be removed later.
            futureRequestId = StringSocketRequest.requestFutureList(contractList, futureEventCallBack);
            futureRequestIds.add(futureRequestId);
        }
    }

    //获取下单预估信息
    private void postData(String pair, String lowestPrice, String highestPrice,
                          String invested, String rate, String leverage,
                          String direction, String tp, String sl, String extra) {
        // Requests the estimate shown in the dialog: a contract count with R.string.zhang
        // appended, and a predicted price in USDT. The callback writes into dialog, so submit must
        // have created it first.
        CalcPreInfoRequest request = new CalcPreInfoRequest(new DataCallback<Result<CalPreInfoBean>>() {
            @Override
            public void onSuccess(Result<CalPreInfoBean> result) {
                if (result.isSuccessGrid()) {
                    dialog.setBurstPrice(String.valueOf(result.data.target_contract) + ResourceUtils.getResString(R.string.zhang),
                            result.data.price_force_predict + "USDT");
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        request.setParams(pair, lowestPrice, highestPrice, invested, rate, leverage,
                direction, tp, sl, extra);
        request.doRequest(null);
    }

    /**
     * Socket status changes need no action on this screen.
     */
    @Override
    public void onOpen() {
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void destroy() {
        // Removes the callbacks for every subscription id.
        for (String id : futureRequestIds) {
            StringEventManger.getInstance().removeCallback(id);
        }
    }

    /**
     * Dismisses the dialog and sends the order built from the current field text, converting the
     * rate percentage to a fraction as postData does. The fields are not validated again here.
     */
    @Override
    public void onConfirm() {
        dialog.dismiss();
        openRequest(pair, etLowestPrice.getText().toString(), etHighestPrice.getText().toString(),
                etInvested.getText().toString(), String.valueOf(Double.parseDouble(etGridRate.getText().toString()) / 100), String.valueOf(leverage), rb1.isChecked() ? "1" : "2",
                TextUtils.isEmpty(etTp.getText().toString()) ? "0" : etTp.getText().toString(),
                TextUtils.isEmpty(etSl.getText().toString()) ? "0" : etSl.getText().toString(),
                "0");
    }
}
