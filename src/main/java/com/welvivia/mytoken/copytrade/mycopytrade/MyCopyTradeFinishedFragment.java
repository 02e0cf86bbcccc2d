/*
 * Fragment that shows finished copy trades from a list passed in the Bundle under "hisItems", with
 * no network loading or paging of its own. onCreateView binds rvList through ButterKnife. After
 * that, onAfterCreate reads the list, sets a vertical layout, builds the adapter and turns
 * load-more off, and whenDestroy unbinds.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.MyCopyTradeListBean;

import java.util.ArrayList;

public class MyCopyTradeFinishedFragment extends BaseFragment {


    /**
     * Package-private so the ViewBinder in this package can assign it; it is null again after
     * unbind.
     */
    RecyclerView rvList;

    private MyCopyTradeFinishedAdapter myCopyTradeFinishedAdapter;
    private ArrayList<MyCopyTradeListBean.MyCopyTradeItem> listMyCopyTradeFinished;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_copy_trade_finished, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        listMyCopyTradeFinished = savedInstanceState.getParcelableArrayList("hisItems");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter();
        // The whole list arrives at once, so there is never more to load; this must follow
        // setAdapter because the adapter does not exist before it.
        myCopyTradeFinishedAdapter.setHasMoreWithoutNotify(false);
    }

    private void setAdapter() {
        myCopyTradeFinishedAdapter = new MyCopyTradeFinishedAdapter(getContext(), listMyCopyTradeFinished);
        rvList.setAdapter(myCopyTradeFinishedAdapter);
    }

    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);
    }
}
