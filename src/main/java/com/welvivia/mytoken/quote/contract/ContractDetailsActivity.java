/*
 * Hosts a single ContractDetailsFragment under a titled toolbar and copies the order extras from
 * the launching Intent into the fragment's arguments under the same keys.
 */
package com.welvivia.mytoken.quote.contract;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.widget.ToolbarView;

public class ContractDetailsActivity extends BaseToolbarActivity {
    LinearLayout layoutFragment;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_contract_details);
        ButterKnife.bind(this);
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.contract_network_details);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        hidNavDivider();//隐藏分隔线
        Intent intent = getIntent();
        ContractDetailsFragment contractDetailsFragment = ContractDetailsFragment.getFragment();
        Bundle bundle = new Bundle();
        // tabListSize defaults to 0, and each missing string extra is stored as null, so the
        // fragment receives every key whether or not the caller set it.
        bundle.putInt("tabListSize", intent.getIntExtra("tabListSize", 0));
        bundle.putString("order_id", intent.getStringExtra("order_id"));
        bundle.putString("pair", intent.getStringExtra("pair"));
        bundle.putString("leverage", intent.getStringExtra("leverage"));
        bundle.putString("total_contract", intent.getStringExtra("total_contract"));
        bundle.putString("force_price", intent.getStringExtra("force_price"));
        bundle.putString("order_side", intent.getStringExtra("order_side"));
        bundle.putString("run_or_history", intent.getStringExtra("run_or_history"));
        contractDetailsFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but in
        // that case this transaction can be lost when the state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragment, contractDetailsFragment).commitAllowingStateLoss();
    }

    @Override
    public void destroy() {

    }


}
