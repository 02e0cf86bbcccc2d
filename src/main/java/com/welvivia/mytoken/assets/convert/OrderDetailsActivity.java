/*
 * Shows the details of one conversion order. onCreate reads bilianOrderId, orderId and symbol from
 * the launching Intent, binds the views and builds a custom toolbar. It then starts a load after
 * 200 ms with the refresh spinner showing, and pull-to-refresh runs the same loadData again.
 * loadData sends an OrderDetailsRequest whose callback either fills the detail views or switches
 * to the network-error layout. The order state picks the status label, its colors and which rows
 * are visible. The order type decides whether amounts read base-to-quote or quote-to-base, and for
 * quote-to-base the rates are inverted.
 */
package com.welvivia.mytoken.assets.convert;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.convert.request.OrderDetailsRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConvertOrderDetails;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

import java.util.Locale;

public class OrderDetailsActivity extends BaseToolbarActivity {
    /**
     * These fields are assigned by the ViewBinder during ButterKnife.bind in onCreate, so they
     * need package access rather than private.
     */
    TextView tvOrderNumber;
    TextView tvUpdateState;
    TextView tvUpdateConetnt;
    TextView tvTargetName;
    TextView tvTargetContent;
    TextView tvCreateRate;
    TextView tvUpdateRate;
    LinearLayout llUpdateRate;
    TextView tvServicePrice;
    TextView tvCreateTime;
    TextView tvUpdateTime;
    SwipeRefreshLayout layoutRefresh;
    LinearLayout llOrderDetails;
    RelativeLayout rlNetworkError;

    /**
     * Holds the inflated custom toolbar layout that createToolbar installs in the action bar.
     */
    private View view;
    /**
     * These three values come from Intent extras. They are passed as request parameters only when
     * all of them are non-empty.
     */
    private String bilianOrderId;
    private String orderId;
    private String symbol;

    @Override
    public void onCreate() {
        // The layout must be set before ButterKnife.bind, because bind looks up every required
        // view inside it and would fail on a missing view.
        setContentView(R.layout.activity_orderdetails);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        bilianOrderId = intent.getStringExtra("bilianOrderId");
        orderId = intent.getStringExtra("orderId");
        symbol = intent.getStringExtra("symbol");
        // createToolbar and initData run after bind, because initData uses layoutRefresh, which
        // bind assigns.
        createToolbar();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A pull gesture calls loadData directly; the SwipeRefreshLayout shows its own spinner,
        // and onSuccess and onError turn it off.
        layoutRefresh.setOnRefreshListener(() -> loadData());
        // This posts to the layout's message queue for 200 ms later. The spinner is switched on by
        // hand because setRefreshing(true) does not call the refresh listener, and then the first
        // load is started.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 200);
    }

    @Override
    public void destroy() {

    }

    private void createToolbar() {
        // The layout is inflated with no parent, so its size comes from the LayoutParams passed to
        // setCustomView below.
        view = LayoutInflater.from(this).inflate(R.layout.item_toolbar_convert, null);
        // Title, home and up are hidden and custom display is on, so the action bar shows only the
        // inflated view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Full width, with the height taken from the action_bar_height dimension.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, params);
        ((TextView) view.findViewById(R.id.tv_toolbar_title)).setText(ResourceUtils.getResString(R.string.order_details));
        // The back icon acts like the system back key, and the menu icon is hidden on this screen.
        view.findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        view.findViewById(R.id.iv_menu).setVisibility(View.GONE);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        OrderDetailsRequest request = new OrderDetailsRequest(new DataCallback<Result<ConvertOrderDetails>>() {
            @Override
            public void onSuccess(Result<ConvertOrderDetails> result) {
                // The spinner is stopped first so that none of the early returns below leaves it
                // running.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // A failed result shows its error message as a toast, if it has one, and leaves
                // both layouts as they were.
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                // When data is null, neither the details nor the error layout is changed.
                if (result.data == null) return;
                // Only a successful result with data switches from the error layout back to the
                // details layout.
                if (llOrderDetails != null && rlNetworkError != null) {
                    llOrderDetails.setVisibility(View.VISIBLE);
                    rlNetworkError.setVisibility(View.GONE);
                }

                // Each field is written only when the server sent it. A missing value leaves the
                // view's earlier text in place, for example text from a previous refresh.
                if (!TextUtils.isEmpty(result.data.bilianOrderId)) {
                    tvOrderNumber.setText(ResourceUtils.getResString(R.string.order_number, result.data.bilianOrderId));
                }

                if (!TextUtils.isEmpty(result.data.state)) {
                    // NEW and CANCELED get the same red incomplete badge, with the target rows
                    // shown and the update-rate row hidden. FILLED gets a blue badge, hides the
                    // target rows and shows the update rate. The two partial states get a green
                    // badge and show both. Any other state leaves these views unchanged.
                    switch (result.data.state) {
                        case "NEW":
                            //未成交
                            tvUpdateState.setText(ResourceUtils.getResString(R.string.not_yet_traded));
                            tvUpdateState.setTextColor(ResourceUtils.getColor(R.color.text_sticker_red_easy_photos));
                            tvUpdateState.setBackground(ResourceUtils.getDrawable(R.drawable.bg_order_state_incomple));
                            tvTargetName.setVisibility(View.VISIBLE);
                            tvTargetContent.setVisibility(View.VISIBLE);
                            llUpdateRate.setVisibility(View.GONE);
                            break;
                        case "CANCELED":
                            //已撤销
                            tvUpdateState.setText(ResourceUtils.getResString(R.string.revoked));
                            tvUpdateState.setTextColor(ResourceUtils.getColor(R.color.text_sticker_red_easy_photos));
                            tvUpdateState.setBackground(ResourceUtils.getDrawable(R.drawable.bg_order_state_incomple));
                            tvTargetName.setVisibility(View.VISIBLE);
                            tvTargetContent.setVisibility(View.VISIBLE);
                            llUpdateRate.setVisibility(View.GONE);
                            break;
                        case "FILLED":
                            //完全成交
                            tvUpdateState.setText(ResourceUtils.getResString(R.string.completely_sold));
                            tvUpdateState.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                            tvUpdateState.setBackground(ResourceUtils.getDrawable(R.drawable.bg_order_state_comple));
                            tvTargetName.setVisibility(View.GONE);
                            tvTargetContent.setVisibility(View.GONE);
                            llUpdateRate.setVisibility(View.VISIBLE);
                            break;
                        // There is no break here, so PARTIAL_FILLED runs the PARTIAL_CANCELED
                        // branch.
                        case "PARTIAL_FILLED":
                            //部分成交
                        case "PARTIAL_CANCELED":
                            //部分成交+已撤销
                            tvUpdateState.setText(ResourceUtils.getResString(R.string.partial_deal));
                            tvUpdateState.setTextColor(ResourceUtils.getColor(R.color.text_sticker_green_easy_photos));
                            tvUpdateState.setBackground(ResourceUtils.getDrawable(R.drawable.bg_order_state_part_comple));
                            tvTargetName.setVisibility(View.VISIBLE);
                            tvTargetContent.setVisibility(View.VISIBLE);
                            llUpdateRate.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                if (!TextUtils.isEmpty(result.data.createdAt)) {
                    // createdAt and updatedAt must be numeric strings for Long.parseLong; any
                    // other text throws NumberFormatException inside the callback.
                    tvCreateTime.setText(DateFormatUtils.getDate(Long.parseLong(result.data.createdAt)));
                }

                if (!TextUtils.isEmpty(result.data.updatedAt)) {
                    tvUpdateTime.setText(DateFormatUtils.getDate(Long.parseLong(result.data.updatedAt)));
                }
                // symbol must have the form base_quote, such as "ETH_USDT", which splits into
                // symbols[0]="ETH" and symbols[1]="USDT". Without an underscore, none of the
                // amount, fee or rate views are filled.
                if (TextUtils.isEmpty(result.data.symbol) || !result.data.symbol.contains("_"))
                    return;
                String[] symbols = result.data.symbol.split("_");
                // Both halves must be non-empty; for example, "_USDT" splits into "" and "USDT"
                // and returns here.
                if (TextUtils.isEmpty(symbols[0]) || TextUtils.isEmpty(symbols[1])) return;
                // Only SELL_LIMIT shows amounts base-to-quote; every other type takes the else
                // branch and reads quote-to-base.
                if (result.data.type.equals("SELL_LIMIT")) {
                    //卖币的情况
                    tvUpdateConetnt.setText(MoneyUtils.removeZero(result.data.fieldAmount) + symbols[0] + "  → " + MoneyUtils.removeZero(result.data.fieldCashAmount) + symbols[1]);
                    tvTargetContent.setText(MoneyUtils.removeZero(result.data.amount) + symbols[0] + "  → " + MoneyUtils.removeZero(result.data.takerAmount) + symbols[1]);
                    //已成交   已兑换   * taker_fee
                    if (!TextUtils.isEmpty(result.data.takerFee)) {
                        // For a sell, the fee is charged on the quote received: 6000 × takerFee
                        // 0.002 = 12, shown as "12.00000000USDT".
                        double fee = Double.parseDouble(result.data.fieldCashAmount) * Double.parseDouble(result.data.takerFee);
                        tvServicePrice.setText(String.format(Locale.CHINA, "%.8f", fee) + symbols[1]);
                    }
                    if (!TextUtils.isEmpty(result.data.rate)) {
                        // The rate is shown as given, as 1 base = rate quote to eight decimals;
                        // dealPrice below fills the update-rate row the same way.
                        tvCreateRate.setText("1" + symbols[0] + "  = " + String.format(Locale.CHINA, "%.8f", Double.parseDouble(result.data.rate)) + symbols[1]);
                    }

                    if (!TextUtils.isEmpty(result.data.dealPrice)) {
                        tvUpdateRate.setText("1" + symbols[0] + "  = " + String.format(Locale.CHINA, "%.8f", Double.parseDouble(result.data.dealPrice)) + symbols[1]);
                    }
                } else {
                    // For a buy, the same fields are swapped so that the quote amount comes first
                    // and the base amount second.
                    tvUpdateConetnt.setText(MoneyUtils.removeZero(result.data.fieldCashAmount) + symbols[1] + "  → " + MoneyUtils.removeZero(result.data.fieldAmount) + symbols[0]);
                    tvTargetContent.setText(MoneyUtils.removeZero(result.data.takerAmount) + symbols[1] + "  → " + MoneyUtils.removeZero(result.data.amount) + symbols[0]);
                    if (!TextUtils.isEmpty(result.data.takerFee)) {
                        // For a buy, the fee is charged on the base received, for example
                        // fieldAmount 2 × takerFee 0.002 = 0.004, shown as "0.00400000ETH".
                        double fee = Double.parseDouble(result.data.fieldAmount) * Double.parseDouble(result.data.takerFee);
                        tvServicePrice.setText(String.format(Locale.CHINA, "%.8f", fee) + symbols[0]);
                    }

                    if (!TextUtils.isEmpty(result.data.rate)) {
                        // The rate is inverted so the label reads per unit of quote. For example,
                        // rate "4" gives 0.25 and "1USDT  = 0.25000000ETH". A rate of "0" gives
                        // Infinity, which String.format prints as "Infinity".
                        double rate = 1 / Double.parseDouble(result.data.rate);
                        tvCreateRate.setText("1" + symbols[1] + "  = " + String.format(Locale.CHINA, "%.8f", rate) + symbols[0]);
                    }
                    if (!TextUtils.isEmpty(result.data.dealPrice)) {
                        double rate = 1 / Double.parseDouble(result.data.dealPrice);
                        tvUpdateRate.setText("1" + symbols[1] + "  = " + String.format(Locale.CHINA, "%.8f", rate) + symbols[0]);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the details layout is hidden, the network-error layout is shown, the
                // spinner stops and a non-empty message appears as a toast.
                if (llOrderDetails != null && rlNetworkError != null) {
                    llOrderDetails.setVisibility(View.GONE);
                    rlNetworkError.setVisibility(View.VISIBLE);
                }
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        // Parameters are set only when a user is logged in and bilianOrderId, orderId and symbol
        // are all non-empty.
        if (User.getLoginUser() != null) {
            if (!TextUtils.isEmpty(String.valueOf(User.getLoginUser().userId)) && !TextUtils.isEmpty(bilianOrderId) && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(symbol)) {
                request.setParams(String.valueOf(User.getLoginUser().userId), bilianOrderId, orderId, symbol);
            }
        }
        // The request is sent whether or not setParams ran above.
        request.doRequest(null);
    }

}
