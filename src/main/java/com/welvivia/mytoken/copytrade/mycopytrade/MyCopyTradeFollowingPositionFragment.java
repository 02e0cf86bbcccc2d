/*
 * Shows the open positions of one copy-trade follow and refreshes them from the server. The first
 * data comes from the bundle passed to onAfterCreate, which must run before loadData because
 * loadData uses the stored follow_id and the adapter. A refresh swaps the contents of the one list
 * the adapter shares, then tells the hosting details activity about the new data.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MyCopyTradeFollowingPositionFragment extends BaseFragment {

    RecyclerView rvList;

    /**
     * The adapter is built on this exact instance, so it is refilled in place and never
     * reassigned.
     */
    private final ArrayList<MyCopyTradeInfoBean.HoldPosition> listHoldPosition = new ArrayList<>();
    private MyCopyTradeInfoBean.Data myCopyTradeInfoBean;
    private MyCopyTradeFollowingPositionAdapter myCopyTradeFollowingPositionAdapter;
    private MyCopyTradeInfoRequest myCopyTradeInfoRequest;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_copy_trade_following_position, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle args = savedInstanceState;
        // The bundle must hold this parcelable, and its positions must be non-null, for the addAll
        // below to work.
        myCopyTradeInfoBean = args.getParcelable("myCopyTradeInfoBean");

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        listHoldPosition.addAll(myCopyTradeInfoBean.positions);


        setAdapter();

        // All positions arrive in one response and a refresh replaces them whole, so no further
        // page is requested.
        myCopyTradeFollowingPositionAdapter.setHasMoreWithoutNotify(false);
    }

    public void loadData() {
        (myCopyTradeInfoRequest = new MyCopyTradeInfoRequest(new DataCallback<Result<MyCopyTradeInfoBean>>() {
            @Override
            public void onSuccess(Result<MyCopyTradeInfoBean> result) {
                // A response that arrives after the fragment is detached is dropped, so no views
                // or toasts are touched.
                if (isDetached()) return;



                // Loading is ended before the success check, so an error response also stops the
                // loading state.
                myCopyTradeFollowingPositionAdapter.completeLoading();



                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }


                // Only the first element of the response data is used.
                MyCopyTradeInfoBean.Data myCopyTradeInfoBean = result.data.get(0);


                FragmentActivity activity = getActivity();

                if (activity instanceof MyCopyTradeDetailsActivity) {
                    ((MyCopyTradeDetailsActivity) activity).onRefresh(myCopyTradeInfoBean);
                }


                ArrayList<MyCopyTradeInfoBean.HoldPosition> data = myCopyTradeInfoBean.positions;


                // The list is cleared and refilled, not replaced, because the adapter holds this
                // same reference.
                listHoldPosition.clear();

                listHoldPosition.addAll(data);
                myCopyTradeFollowingPositionAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(int errorCode, String errorMsg) {

                if (isDetached()) return;



                myCopyTradeFollowingPositionAdapter.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        })).setParams(myCopyTradeInfoBean.follow_id);

        myCopyTradeInfoRequest.doRequest(null);


    }


    private void setAdapter() {


        myCopyTradeFollowingPositionAdapter = new MyCopyTradeFollowingPositionAdapter(getContext(), listHoldPosition);
        rvList.setAdapter(myCopyTradeFollowingPositionAdapter);

    }


    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);

        if (myCopyTradeInfoRequest != null) {
            myCopyTradeInfoRequest.cancelRequest();
            myCopyTradeInfoRequest = null;
        }


    }

}
