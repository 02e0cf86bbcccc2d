/*
 * Fragment that lists the copy trades being followed, using a list handed over in the Bundle under
 * "curItems", with no loading of its own. After onCreateView binds rvList through ButterKnife,
 * onAfterCreate sets a vertical layout, builds the adapter on that list and turns load-more off.
 * whenDestroy unbinds the views.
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

public class MyCopyTradeFollowingFragment extends BaseFragment {


    /**
     * Package-private so the ViewBinder in this package can set it; null after unbind.
     */
    RecyclerView rvList;

    private MyCopyTradeFollowingAdapter myCopyTradeFollowingAdapter;
    private ArrayList<MyCopyTradeListBean.MyCopyTradeItem> listMyCopyTradeFollowing;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_copy_trade_following, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The adapter keeps this list by reference, so it is read before setAdapter runs.
        listMyCopyTradeFollowing = savedInstanceState.getParcelableArrayList("curItems");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter();
        // The whole list is already present, so load-more is turned off; the adapter exists only
        // after setAdapter.
        myCopyTradeFollowingAdapter.setHasMoreWithoutNotify(false);
    }

    private void setAdapter() {
        myCopyTradeFollowingAdapter = new MyCopyTradeFollowingAdapter(getContext(), listMyCopyTradeFollowing);
        rvList.setAdapter(myCopyTradeFollowingAdapter);
    }


    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);

    }
}
