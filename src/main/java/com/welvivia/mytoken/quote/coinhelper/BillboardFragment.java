/*
 * Shows a billboard screen: an optional ad banner above a six-column grid of ranking groups,
 * filled from a billboard request and refreshed by a swipe. onCreateView inflates the layout and
 * binds the view fields through the matching ViewBinder; onAfterCreate sets up the grid, starts
 * the first load and wires each swipe to run loadData again. The request callback writes into
 * those bound views, so it first checks that they have not been cleared by onDestroyView. Taps on
 * a group's "more" link open one of two screens, and share turns the share area into an image for
 * the share dialog.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.BillboardMainBean;
import com.welvivia.mytoken.model.quote.BillboardMainRankBean;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class BillboardFragment extends BaseFragment implements BillboardMainAdapter.OnAction {
    Banner banner;
    LinearLayout layoutBanner;
    RecyclerView rvHotBillboard;

    LinearLayout llShare;

    SwipeRefreshLayout refreshlayout;

    /**
     * Holds the rank_list from the latest successful response; each load replaces it.
     */
    ArrayList<BillboardMainRankBean> rankList;

    /**
     * Created on the first successful load and reused after that through updateData.
     */
    private BillboardMainAdapter billboardMainAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_billboard, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstance) {
        // Span count 6 gives the grid six columns.
        rvHotBillboard.setLayoutManager(new GridLayoutManager(getContext(), 6));
        loadData();
        // Every pull runs a full reload; each callback branch below stops the refresh spinner, so
        // none of them leaves it spinning.
        refreshlayout.setOnRefreshListener(() -> loadData());

    }

    private void loadData() {
        new BillboardMainRequest(new DataCallback<Result<BillboardMainBean>>() {
            @Override
            public void onSuccess(Result<BillboardMainBean> result) {
                if (result.isSuccess()) {
                    // A reply can arrive after onDestroyView has unbound the fields. refreshlayout
                    // is then null, and returning here keeps the later steps from touching views
                    // that are gone.
                    if (refreshlayout == null) {
                        return;
                    }
                    refreshlayout.setRefreshing(false);
                    //Banner
                    if (result.data.ad_list != null && result.data.ad_list.size() > 0) {
                        // The banner is only set up when ad_list has at least one entry; null or
                        // empty hides the whole banner area instead.
                        BannerHolder bannerHolder = new BannerHolder(layoutBanner, false);
                        bannerHolder.setUpBanner(result.data.ad_list);
                    } else {
                        layoutBanner.setVisibility(View.GONE);
                    }
                    if (rankList == null) {
                        rankList = new ArrayList<>();
                    } else {
                        rankList.clear();
                    }
                    // rankList now refers to the list from the response itself, and that list is
                    // what the adapter is given below.
                    rankList = result.data.rank_list;
                    if (billboardMainAdapter == null) {
                        billboardMainAdapter = new BillboardMainAdapter(getContext(), rankList, BillboardFragment.this);
                        rvHotBillboard.setAdapter(billboardMainAdapter);
                    } else {
                        // The existing adapter gets the new list and is set again on the grid.
                        billboardMainAdapter.updateData(rankList);
                        rvHotBillboard.setAdapter(billboardMainAdapter);
                    }

                } else if (refreshlayout != null) {
                    refreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only stop the spinner and leave whatever the grid already shows.
                if (refreshlayout != null) {
                    refreshlayout.setRefreshing(false);
                }
            }
        }).doRequest(null);
    }


    public void share() {
        // Capture the share area as a bitmap
        llShare.setDrawingCacheEnabled(true);
        // Builds the drawing cache so that getDrawingCache below returns a bitmap of llShare as it
        // is drawn now.
        llShare.buildDrawingCache();
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setShareImg(true);
        // The captured bitmap, the context and the billboard description string are handed to
        // ShareTool, and the result becomes the dialog's share data with the other four arguments
        // null.
        dialogFragment.setShareData(ShareTool.getShareBurstFormat(llShare.getDrawingCache(), getContext(),
                ResourceUtils.getResString(R.string.billboard_des), 0), null, null, null, null);

        dialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unbind is what nulls refreshlayout for any request still in flight.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClickItemCoin(String comId) {

    }

    @Override
    public void onClickMore(String type, String groupType) {
        // Type "2" opens the money-flow screen with the type only; any other type, for example
        // "1", opens the billboard list screen with both type and groupType.
        if ("2".equals(type)) {
            MoneyFlowActivity.toMoneyFlowActivity(getContext(), type);
        } else {
            BillboardActivity.toBillboardActivity(getActivity(), type, groupType);
        }

    }
}
