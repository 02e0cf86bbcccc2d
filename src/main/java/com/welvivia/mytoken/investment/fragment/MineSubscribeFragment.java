/*
 * Shows the user's subscription list, loading it only once the page is both created and visible.
 * onAfterCreate and setUserVisibleHint both call LazyLoad, which sends the request the first time
 * both conditions hold. A non-empty list fills the recycler view, while an empty or missing list
 * shows the no-data layout instead. Error messages are toasted.
 */
package com.welvivia.mytoken.investment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.investment.adapter.MineSubscribeAdapter;
import com.welvivia.mytoken.investment.request.MineSubscriptionListRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SubscriptionListBean;

//我的订阅
public class MineSubscribeFragment extends BaseFragment {
    RecyclerView rvData;
    RelativeLayout rlNoData;
    /**
     * isPrepared turns true after creation and isLazyLoaded once the request is sent. Neither is
     * reset, so the list is fetched at most once per fragment instance.
     */
    private boolean isPrepared;
    private boolean isLazyLoaded;

    public static MineSubscribeFragment getFragment() {
        return new MineSubscribeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_mine_subscribe, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isPrepared = true;
        LazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint can arrive before the view exists, which is why LazyLoad also checks
        // isPrepared.
        super.setUserVisibleHint(isVisibleToUser);
        LazyLoad();
    }

    /**
     * 懒加载
     */
    private void LazyLoad() {
        // Example: a visible hint before creation does nothing. onAfterCreate then sets isPrepared
        // and loads. Later hint changes skip because isLazyLoaded is already true.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            // Set when the request is sent, not when it succeeds, so a failed load is not retried.
            isLazyLoaded = true;
        }
    }

    /**
     * 处理业务逻辑，设置数据
     */
    private void onLazyLoad() {
        MineSubscriptionListRequest request = new MineSubscriptionListRequest(new DataCallback<Result<ListData<SubscriptionListBean>>>() {
            @Override
            public void onSuccess(Result<ListData<SubscriptionListBean>> result) {
                if (result.isSuccess() && result.data != null) {
                    // rvData is null after unbind, so a response arriving after the view is
                    // destroyed stops here.
                    if (rvData == null) {
                        return;
                    }
                    if (result.data.list != null && result.data.list.size() != 0) {
                        rlNoData.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        MineSubscribeAdapter subscribeAdapter = new MineSubscribeAdapter(getContext(), result.data.list);
                        rvData.setAdapter(subscribeAdapter);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.makeToast(errorMessage);
                }
            }
        });
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
