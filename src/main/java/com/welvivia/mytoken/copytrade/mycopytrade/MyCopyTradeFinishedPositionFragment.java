/*
 * Fragment that pages through the closed orders of one copy trade, fetched from the server 20 at a
 * time. onAfterCreate reads the copy-trade info from the Bundle under "myCopyTradeInfoBean",
 * builds the adapter on a list this fragment owns and loads page 1. After that, the adapter's
 * load-more callback calls loadData(false) for the next page. currentPage holds the last page that
 * loaded, and whenDestroy cancels the latest request as well as unbinding views.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.MyCopyTradeFinishedPositionListBean;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MyCopyTradeFinishedPositionFragment extends BaseFragment {

    /**
     * Supplies follow_id for every request; it is read once in onAfterCreate and must be present
     * before loadData runs.
     */
    private MyCopyTradeInfoBean.Data myCopyTradeInfoBean;

    RecyclerView rvList;

    private MyCopyTradeFinishedPositionAdapter myCopyTradeFinishedPositionAdapter;
    private MyCopyTradeFinishedPositionRequest myCopyTradeFinishedPositionRequest;
    /**
     * The adapter reads this same list, so it is cleared and appended in place; final keeps it
     * from being replaced.
     */
    private final ArrayList<MyCopyTradeFinishedPositionListBean.MyCopyTradeFinishedPositionBean> listMyCopyTradeFinishedPositionBean = new ArrayList<>();


    /**
     * Last page that loaded. It starts at 0 and only changes in onSuccess, so a failed load-more
     * asks for the same page again next time.
     */
    private int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_copy_trade_finished_position, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        myCopyTradeInfoBean = savedInstanceState.getParcelable("myCopyTradeInfoBean");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter();
        // Load-more stays off until a response shows that a full page came back.
        myCopyTradeFinishedPositionAdapter.setHasMoreWithoutNotify(false);
        loadData(true);
    }

    /**
     * A refresh asks for page 1 and a load-more asks for currentPage + 1; for example, after pages
     * 1 and 2 have loaded, currentPage is 2 and the next load-more asks for page 3. Each call
     * replaces the stored request, so only the latest one can be cancelled.
     */
    public void loadData(boolean isRefresh) {
        int pageNum;
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum = currentPage + 1;
        }

        myCopyTradeFinishedPositionRequest = new MyCopyTradeFinishedPositionRequest(new DataCallback<Result<MyCopyTradeFinishedPositionListBean>>() {
            @Override
            public void onSuccess(Result<MyCopyTradeFinishedPositionListBean> result) {
                // Ignores the reply once isDetached reports true, so a late callback does not
                // update this fragment's adapter.
                if (isDetached()) {
                    return;
                }

                // On a failed result the loading state ends and the error is shown; the list and
                // currentPage stay unchanged.
                if (!result.isSuccess(true)) {
                    myCopyTradeFinishedPositionAdapter.completeLoading();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }

                // Only the first element of data is read, and items may be null.
                ArrayList<MyCopyTradeFinishedPositionListBean.MyCopyTradeFinishedPositionBean> items = result.data.get(0).items;

                // A refresh clears the list and resets currentPage to 1 even when items is null,
                // which leaves an empty list.
                if (isRefresh) {
                    currentPage = 1;
                    listMyCopyTradeFinishedPositionBean.clear();
                    if (items != null) {
                        listMyCopyTradeFinishedPositionBean.addAll(items);
                    }
                    myCopyTradeFinishedPositionAdapter.notifyDataSetChanged();
                } else {
                    // A load-more ends the loading state first, then advances currentPage even
                    // when the page comes back empty; the adapter is notified only if rows were
                    // added.
                    myCopyTradeFinishedPositionAdapter.completeLoading();
                    currentPage++;
                    if (items != null && items.size() > 0) {
                        listMyCopyTradeFinishedPositionBean.addAll(items);
                        myCopyTradeFinishedPositionAdapter.notifyDataSetChanged();
                    }
                }
                // A full page of 20 means there may be more; a shorter page, for example 7 items,
                // turns load-more off. A null items leaves the previous setting in place.
                if (items != null) {
                    myCopyTradeFinishedPositionAdapter.setHasMore(items.size() >= 20);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isDetached()) {
                    return;
                }
                // Transport errors end the loading state without touching the list or currentPage.
                myCopyTradeFinishedPositionAdapter.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Parameters must be set before doRequest, because the request builds its query from
        // requestParams.
        myCopyTradeFinishedPositionRequest.setParams(myCopyTradeInfoBean.follow_id, pageNum);
        myCopyTradeFinishedPositionRequest.doRequest(null);
    }

    private void setAdapter() {
        myCopyTradeFinishedPositionAdapter = new MyCopyTradeFinishedPositionAdapter(getContext(), listMyCopyTradeFinishedPositionBean);
        rvList.setAdapter(myCopyTradeFinishedPositionAdapter);
        // Each load-more trigger asks for the page after currentPage.
        myCopyTradeFinishedPositionAdapter.setLoadMoreInterface(() -> {
            loadData(false);
        });
    }


    @Override
    public void whenDestroy() {
        ButterKnife.unbind(this);
        // Only the most recent request is tracked, so it is the one cancelled, and the reference
        // is dropped afterwards.
        if (myCopyTradeFinishedPositionRequest != null) {
            myCopyTradeFinishedPositionRequest.cancelRequest();
            myCopyTradeFinishedPositionRequest = null;
        }
    }
}
