/*
 * Draws one buy or sell row of a depth list as a price, an amount and a background bar. The
 * constructor picks colours from the red-up preference, and init inflates the buy or sell layout
 * and applies them. setUpLevel sizes the bar to the level's share of the largest depth and prints
 * the formatted amount and price.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.detail.kline.data.depth.Level;

import java.text.DecimalFormat;

/**
 * 买卖方向深度价格显示
 * 深度图用布局实现
 */
public class OrderPriceView extends FrameLayout {

    public static final int TYPE_BUY = 1;//买
    public static final int TYPE_SELL = 2;//卖

    private int type;//显示买方的参数还是卖

    private TextView tvAmount;
    private TextView tvPrice;

    private String buy;
    private String sell;

    private int sellColor;
    private int buyColor;
    private int buyShadowColor;
    private int sellShadowColor;

    private View viewBar;

    private LayoutParams params;

    public OrderPriceView(Context context, int type) {
        super(context);
        this.type = type;
        // With red-up set, buy is red and sell is green; otherwise the two are swapped, and each
        // gets a lighter shade for its bar.
        if (User.isRedUp()) {
            sellColor = ResourceUtils.getColor(R.color.green);
            buyColor = ResourceUtils.getColor(R.color.red);
            buyShadowColor = ResourceUtils.getColor(R.color.red_lighter);
            sellShadowColor = ResourceUtils.getColor(R.color.green_lighter);
        } else {
            sellColor = ResourceUtils.getColor(R.color.red);
            buyColor = ResourceUtils.getColor(R.color.green);
            buyShadowColor = ResourceUtils.getColor(R.color.green_lighter);
            sellShadowColor = ResourceUtils.getColor(R.color.red_lighter);
        }
        init();
    }


    private void init() {
        if (type == TYPE_BUY) {
            inflate(getContext(), R.layout.view_item_buy_order, this);
        } else {
            inflate(getContext(), R.layout.view_item_sell_order, this);
        }
        viewBar = findViewById(R.id.view_bar);
        buy = ResourceUtils.getResString(R.string.buy);
        sell = ResourceUtils.getResString(R.string.sell);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        if (type == TYPE_BUY) {
            tvPrice.setTextColor(buyColor);
            viewBar.setBackgroundColor(buyShadowColor);
        } else {
            tvPrice.setTextColor(sellColor);
            viewBar.setBackgroundColor(sellShadowColor);
        }

    }

    /**
     * Returns the localized buy or sell label that matches this row's type.
     */
    public String getOrderTag() {
        return type == TYPE_BUY ? buy : sell;
    }

    public void setUpLevel(double maxDepthAmount, Level level, int precision,
                           DecimalFormat priceFormat, DecimalFormat amountFormat) {
        if (level != null && !TextUtils.isEmpty(level.amount) && !TextUtils.isEmpty(level.price)) {
            int width = 0;
            // A zero maximum hides the bar and leaves width 0, which avoids dividing by zero.
            if (maxDepthAmount == 0) {
                viewBar.setVisibility(GONE);
            } else {
                viewBar.setVisibility(VISIBLE);
                // Example: a 400 px row, depth 30 and maximum 120 give 0.25, so the bar is 100 px.
                // Math.min caps it at the full width, and before layout getWidth() is 0, so the
                // bar is too.
                width = (int) (getWidth() * Math.min(1, level.depthAmount / maxDepthAmount));//深度柱状图
            }
            // The bar's layout params are fetched once and reused on later calls.
            if (params == null) {
                params = (LayoutParams) viewBar.getLayoutParams();
            }
            params.width = width;
            viewBar.setLayoutParams(params);
            tvAmount.setText(amountFormat.format(level.depthAmount));
            tvPrice.setText(priceFormat.format(level.realPrice));
        } else {
            tvAmount.setText("");
            tvPrice.setText("");
            viewBar.setVisibility(GONE);
        }
    }
}
