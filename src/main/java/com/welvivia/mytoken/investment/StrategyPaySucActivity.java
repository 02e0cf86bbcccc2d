/*
 * Shows a payment-success screen with a fixed title and two actions. One opens InvestmentActivity
 * with argument 1, and the other opens AssetWalletActivity through an explicit Intent. The
 * listeners are attached in initView, which runs after binding, so both action views are already
 * set.
 */
package com.welvivia.mytoken.investment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.wallet.AssetWalletActivity;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

public class StrategyPaySucActivity extends BaseToolbarActivity {
    @Bind(R.id.bg_img)
    AppCompatImageView bgImg;
    @Bind(R.id.tv_conetnt)
    TextView tvConetnt;
    @Bind(R.id.tv_to_watch)
    TextView tvToWatch;
    @Bind(R.id.tv_to_power)
    TextView tvToPower;

    /**
     * Takes no extras, because the screen shows only what its layout holds.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StrategyPaySucActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_strategy_pay_suc);
        // Binding must follow setContentView, because the binder finds views in the inflated
        // layout.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("支付成功");
        }
        initView();
    }

    private void initView() {
        // This screen is not finished when navigating: it stays in the back stack beneath the
        // wallet; InvestmentActivity is singleTask, so going there returns to the one open and
        // closes this screen.
        tvToPower.setOnClickListener(view -> {
            InvestmentActivity.start(StrategyPaySucActivity.this, 1);
        });
        tvToWatch.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(StrategyPaySucActivity.this, AssetWalletActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void destroy() {

    }
}
