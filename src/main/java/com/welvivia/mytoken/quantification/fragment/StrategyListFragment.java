/*
 * Shows a fixed list of five strategy entries, built from local resources with no network request.
 * The entries come from parallel arrays of title strings, content strings and images. initView
 * sets the layout manager and item spacing, then initData builds the beans, attaches the adapter
 * and wires row clicks. The single view field is valid only between ButterKnife.bind in
 * onCreateView and unbind in onDestroyView.
 */
package com.welvivia.mytoken.quantification.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.SpacesItemDecoration;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.bean.StrategyDataBean;
import com.welvivia.mytoken.quantification.adapter.StrategyListAdapter;
import com.welvivia.mytoken.quote.contract.CreateCurrencyStandardContractGridActivity;
import com.welvivia.mytoken.wallet.contractgrid.CreateContractGridActivity;

import java.util.ArrayList;
import java.util.List;

public class StrategyListFragment extends BaseFragment {
    RecyclerView rvStrategyPlan;
    private List<StrategyDataBean> mList = new ArrayList<>();
    /**
     * The three arrays are parallel: index i of each forms one entry. initData loops over
     * listTitle's length, so listContent and listImg must be at least as long, or indexing throws.
     */
    private int[] listTitle = {R.string.strategy_list_title_0, R.string.strategy_list_title_1,
            R.string.strategy_list_title_2, R.string.strategy_list_title_3, R.string.strategy_list_title_4};

    private int[] listContent = {R.string.strategy_list_content_0, R.string.strategy_list_content_1,
            R.string.strategy_list_content_2, R.string.strategy_list_content_3, R.string.strategy_list_content_4};

    private int[] listImg = {R.drawable.icon_coin_contract,R.drawable.icon_usdt_contract,R.drawable.icon_strategy_item_2,
            R.drawable.icon_strategy_item_3,R.drawable.icon_strategy_item_4};

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_plan_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvStrategyPlan.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration spacesItemDecoration=new
                SpacesItemDecoration(ResourceUtils.getDimen(R.dimen.item_spacing));
        rvStrategyPlan.addItemDecoration(spacesItemDecoration);
    }

    private void initData() {
        StrategyDataBean dataBean;
        // Clearing first means a repeated call rebuilds the five entries instead of appending five
        // more.
        mList.clear();
        for (int i = 0; i < listTitle.length; i++) {
            String title = getString(listTitle[i]);
            String content = getString(listContent[i]);
            // Each bean holds the resolved title and content strings plus the image resource id,
            // taken from the same index.
            dataBean = new StrategyDataBean(title, content, listImg[i]);
            mList.add(dataBean);
        }

        // The adapter is created here, after the list is filled, and is not stored in a field.
        StrategyListAdapter strategyListAdapter = new StrategyListAdapter(getActivity(), mList);
        rvStrategyPlan.setAdapter(strategyListAdapter);

        //监听
        strategyListAdapter.setOnItemClickListener((view, position) -> {
            // Positions 0 and 1 each start their own creation activity; taps on positions 2 to 4
            // do nothing.
            if(position==0){
                // The Intent is built with the application context, but it is launched through the
                // fragment's startActivity.
                startActivity(new Intent(AppApplication.getInstance(), CreateCurrencyStandardContractGridActivity.class));
            }else if(position==1){
                startActivity(new Intent(AppApplication.getInstance(), CreateContractGridActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvStrategyPlan through the generated binder, so nothing may touch the list after
        // the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
