/*
 * Shows a coin's key points and related links from a view model shared with the parent fragment.
 * After the layout is inflated and bound, initData subscribes two observers to the view model's
 * live data, with the parent as lifecycle owner. The main-point observer fills a four-column tab
 * grid and a content list that swaps with the selected tab. The link observer fills a link list
 * and its heading. whenDestroy detaches both observers, and onDestroyView unbinds the views.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.model.introduction.MainPoint;
import com.welvivia.mytoken.model.introduction.MainPointBean;
import com.welvivia.mytoken.quote.detail.introduce.adapter.BottomLinksAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.PointBottomAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.PointTopAdapter;
import com.welvivia.mytoken.quote.detail.introduce.vm.CoinIntroductionViewModel;

import java.util.ArrayList;

public class CoinKeyPointsFragment extends BaseFragment {
    private static final String COIN_ID = "coinId";
    private static final String COIN_TITLE = "coinTitle";
    RecyclerView rvTitle;
    RecyclerView rvContent;
    RecyclerView rvLinks;
    AppCompatTextView tvLinkTitle;

    private CoinIntroductionViewModel viewModel;

    private ArrayList<MainPointBean> contentList = new ArrayList<>();

    /**
     * Arguments go in a Bundle so they survive the fragment being recreated.
     */
    public static CoinKeyPointsFragment getFragment(String coinId, String coinTitle) {
        CoinKeyPointsFragment fragment = new CoinKeyPointsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COIN_ID, coinId);
        bundle.putString(COIN_TITLE, coinTitle);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflating without a parent means the root's layout params from XML are not applied here.
        View view = inflater.inflate(R.layout.fragment_coin_key_points, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Without a parent there is no shared view model to read, so nothing is shown.
        if (getParentFragment() == null) {
            return;
        }
        // Scoping to the parent returns the same view model instance the parent and its other
        // children use, so data loaded there reaches this fragment.
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroductionViewModel.class);
        viewModel.getMainPointData().observe(getParentFragment(), observer);
        viewModel.getLinkContent().observe(getParentFragment(), linkObserver);
    }

    private Observer<MainPoint> observer = point -> {
        if (point != null) {
            if (rvTitle == null) {//fragment销毁后， viewModel的observer并不一定会被取消监听
                return;
            }
            // Data is drawn only when the first group has content, since that group fills the
            // content list at first.
            if (point.list == null || point.list.size() == 0) {
                return;
            }
            if (point.list.get(0) == null || point.list.get(0).content == null ||
                    point.list.get(0).content.size() == 0) {
                return;
            }
            // Each item of point.list becomes one tab in a four-column grid.
            rvTitle.setLayoutManager(new GridLayoutManager(getContext(), 4));
            PointTopAdapter adapter = new PointTopAdapter(getContext(), point.list);
            rvTitle.setAdapter(adapter);
            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            // contentList is the same instance the content adapter holds, so refilling it and
            // notifying replaces the shown rows without a new adapter.
            contentList.clear();
            contentList.addAll(point.list.get(0).content);
            PointBottomAdapter contentAdapter = new PointBottomAdapter(getContext(), contentList);
            rvContent.setAdapter(contentAdapter);
            // A tap swaps in the tapped group's content; a group with null content leaves the list
            // empty, and refreshAdapter is given the tapped position.
            adapter.setOnItemClick((position, pointList) -> {
                contentList.clear();
                if (pointList.content != null) {
                    contentList.addAll(pointList.content);
                }
                adapter.refreshAdapter(position);
                contentAdapter.notifyDataSetChanged();
            });
        }
    };

    /**
     * Empty or null lists leave the link section and its heading untouched.
     */
    private Observer<ArrayList<LinkContent>> linkObserver = list -> {
        if (list == null || list.size() == 0) {
            return;
        }
        // rvLinks is null once the views are unbound, as the observer can outlive them.
        if (rvLinks == null) {
            return;
        }
        tvLinkTitle.setText(ResourceUtils.getResString(R.string.related_links));
        rvLinks.setLayoutManager(new LinearLayoutManager(getContext()));
        BottomLinksAdapter linksAdapter = new BottomLinksAdapter(getContext(), list);
        rvLinks.setAdapter(linksAdapter);
    };

    @Override
    public void whenDestroy() {
        if (viewModel != null) {
            // Both observers are removed only when both live data objects are present; otherwise
            // neither is.
            if (viewModel.getMainPointData() != null && viewModel.getLinkContent() != null) {
                viewModel.getMainPointData().removeObserver(observer);
                viewModel.getLinkContent().removeObserver(linkObserver);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the observers check before drawing.
        ButterKnife.unbind(this);
    }
}
