/*
 * Shows a paged list of exchange points for one user, using a PersonalViewModel shared across the
 * activity. The fragment listens to two LiveData streams from it: each non-empty page is appended
 * to mList and shown, an empty page stops further paging, and a refresh signal clears the list.
 * The adapter's load-more callback asks for the next page using the id of the last loaded item.
 * Its share callback opens a share dialog, or the login screen for a minable item when the user
 * isn't logged in by email. Both observers are removed in onDestroyView.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.ExchangePointBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class SubscribePointFragment extends BaseFragment implements ExchangePointAdapter.OnAction {
    RecyclerView rvData;
    RelativeLayout rlNoData;
    NestedScrollView nscRoot;

    private PersonalViewModel viewModel;

    private ExchangePointAdapter mAdapter;
    private ArrayList<ExchangePointBean> mList = new ArrayList<>();
    private String opUserId;

    private ExchangePointBean shareTargetNews;

    private Observer<ArrayList<ExchangePointBean>> pointObserver;
    private Observer<Boolean> refreshObserver;
    private ArrayList<ExchangePointBean> lastPage;


    private int page = 1;

    /**
     * The user id travels in the arguments under "op_user_id", so it survives fragment recreation;
     * onAfterCreate reads it back.
     */
    public static SubscribePointFragment getFragment(String opUserId) {
        SubscribePointFragment fragment = new SubscribePointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("op_user_id", opUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_subscribe_point, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }

        // Scoped to the activity, so this fragment shares the same view model, with its point list
        // and refresh state, with anything else in that activity that asks for PersonalViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(PersonalViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null)
            opUserId = bundle.getString("op_user_id");

        // Starts in the empty state; setAdapter switches to the list once items arrive.
        rlNoData.setVisibility(View.VISIBLE);
        nscRoot.setVisibility(View.VISIBLE);
        rvData.setVisibility(View.GONE);
        initData();

    }

    private void initData() {
        if (getActivity() == null)
            return;
        // The observers are tied to the activity's lifecycle, not the fragment's view, so they are
        // kept in fields and removed in onDestroyView; otherwise a recreated view would add a
        // second pair.
        viewModel.getPointList().observe(getActivity(), pointObserver = points -> {
            if (points != null && points.size() != 0 && rvData != null) {
                setAdapter(points);
            } else {
                // A null or empty page, or one arriving with no bound view, ends paging for the
                // adapter without touching the list.
                if (mAdapter != null) {
                    mAdapter.setHasMore(false);
                    mAdapter.completeLoading();
                }
            }
        });
        viewModel.getRefreshState().observe(getActivity(), refreshObserver = refresh -> {
            // A refresh empties the accumulated list so the next delivered page starts it afresh.
            if (refresh != null && refresh) {
                mList.clear();
                page = 1;
            }
        });
    }

    private void loadData(String lastId) {
        viewModel.doExchangePointRequest(opUserId, lastId);
    }

    public void setAdapter(ArrayList<ExchangePointBean> list) {
        // LiveData hands its last value again to a new observer, so comparing by identity stops
        // the same page object from being appended twice.
        if (list != lastPage) {
            mList.addAll(list);
        }
        lastPage = list;
        if (mList.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            nscRoot.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            nscRoot.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
        }
        // The adapter holds mList itself, so once it exists later pages only need a notify.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvData.setLayoutManager(layoutManager);
            mAdapter = new ExchangePointAdapter(getContext(), mList);
            rvData.setAdapter(mAdapter);

            mAdapter.setOnAction(this);
            // the next page is requested using the id of the last loaded item
            mAdapter.setLoadMoreInterface(() -> {
                // Skips the request when the last item is null or has no id, since that id is the
                // paging cursor.
                if (mList.get(mList.size() - 1) != null && !TextUtils.isEmpty(mList.get(mList.size() - 1).id)) {
                    loadData(mList.get(mList.size() - 1).id);
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.completeLoading();
        // More pages are expected only when this page had more than 10 items; a page of exactly 10
        // ends paging.
        mAdapter.setHasMore(list.size() > 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            if (pointObserver != null) {
                viewModel.getPointList().removeObserver(pointObserver);
            }
            if (refreshObserver != null) {
                viewModel.getRefreshState().removeObserver(refreshObserver);
            }
        }
        // Cleared along with the views so a new view builds a fresh adapter for its RecyclerView;
        // mList is kept and shown again.
        mAdapter = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onSourceClick(ExchangePointBean data) {

    }

    @Override
    public void doShare(ExchangePointBean shareTargetNews, Bitmap bitmap) {
        this.shareTargetNews = shareTargetNews;
        Umeng.newsFlashShare(shareTargetNews.id);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setShareImg(true);
        fragment.setShareData(ShareTool.getExchangePointShare(getContext(), shareTargetNews, shareTargetNews.isCanMine(), bitmap));
        if (this.shareTargetNews.isUserCanMine()) {
            // Drops the first character of mineDisplay before wrapping it in the share head and
            // foot strings.
            String name = shareTargetNews.mine_info.mineDisplay.substring(1);
            fragment.setShareMine(true, ResourceUtils.getResString(R.string.news_share_head) + name + ResourceUtils.getResString(R.string.news_share_foot));
        } else {
            fragment.setMineShare(true);
        }
        // A minable item needs a user logged in by email; anyone else is sent to login and the
        // prepared dialog is not shown.
        if (this.shareTargetNews.isUserCanMine() && (User.getLoginUser() == null || !User.getLoginUser().isLoginByEmail())) {
            LoginActivity.toLogin(getContext());
        } else {
            fragment.show(getChildFragmentManager(), "");
        }
    }
}
