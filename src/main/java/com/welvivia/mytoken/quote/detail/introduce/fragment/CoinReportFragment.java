/*
 * Shows a coin's evaluation tags, research reports, business discussions and related links as one
 * page of a tabbed parent. It holds no data of its own: initData takes the
 * CoinIntroductionViewModel scoped to the parent fragment and observes two of its streams. Each
 * observer fills its section of the bound views when a non-empty value arrives. Views are bound in
 * onCreateView, observers are registered in onAfterCreate, and observers are removed in
 * onDestroyView before unbinding, so the null checks only work if that order holds.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.model.introduction.ResearchReport;
import com.welvivia.mytoken.quote.detail.introduce.adapter.BottomLinksAdapter;
import com.welvivia.mytoken.quote.detail.introduce.adapter.CoinReportAdapter;
import com.welvivia.mytoken.quote.detail.introduce.vm.CoinIntroductionViewModel;
import com.welvivia.mytoken.search.tip.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CoinReportFragment extends BaseFragment {
    /**
     * Bundle keys shared by getFragment and onCreate; a change to one must be matched in the
     * other.
     */
    private static final String COIN_ID = "coinId";
    private static final String COIN_TITLE = "coinTitle";
    AppCompatTextView tvEvaluate;
    FlowLayout flEvaluate;
    LinearLayout llEvaluate;
    AppCompatTextView tvReport;
    RecyclerView rvReport;
    LinearLayout llReport;
    AppCompatTextView tvDiscussion;
    RecyclerView rvDiscussion;
    AppCompatTextView tvLink;
    RecyclerView rvLink;
    private LayoutInflater inflater;
    /**
     * Reused holder for the tag views built on each research-report update. It is cleared before
     * refilling so that a second emission does not add the first one's tags again.
     */
    private List<View> mViewList = new ArrayList<>();
    private CoinIntroductionViewModel viewModel;
    private String coinId;
    private String coinTitle;
    /**
     * Leaves the link section as it is on null or empty data, or when the view is unbound (rvLink
     * null). The observer is tied to the parent's lifecycle and is removed when this view is
     * destroyed.
     */
    private Observer<ArrayList<LinkContent>> linkObserver = list -> {
        if (list == null || list.size() == 0 || rvLink == null) return;
        tvLink.setText("相关链接");
        rvLink.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLink.setAdapter(new BottomLinksAdapter(getContext(), list));
    };
    /**
     * Kept only so onDestroyView can remove it; it stays null when initData returns before
     * registering.
     */
    private Observer<ResearchReport> reportObserver;

    /**
     * Stores both values as arguments, so they survive the framework recreating the fragment
     * through its no-argument constructor.
     */
    public static CoinReportFragment getFragment(String coinId, String coinTitle) {
        CoinReportFragment fragment = new CoinReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COIN_ID, coinId);
        bundle.putString(COIN_TITLE, coinTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            coinId = getArguments().getString(COIN_ID);
            coinTitle = getArguments().getString(COIN_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent; the binding right after fills the view fields that both
        // observers write to.
        View view = inflater.inflate(R.layout.fragment_coin_report, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Without a parent fragment there is no shared ViewModel, so no observer is registered and
        // every section keeps its layout defaults.
        if (getParentFragment() == null) return;
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroductionViewModel.class);
        // The parent is the lifecycle owner here, so both observers are removed in onDestroyView.
        // Each observer checks a bound view for null before touching views.
        viewModel.getLinkContent().observe(getParentFragment(), linkObserver);
        viewModel.getResearchReport().observe(getParentFragment(), reportObserver = evaluateData -> {
            // Only rvDiscussion is tested, but every view used below is bound and unbound
            // together, so it stands for the whole set.
            if (evaluateData == null || rvDiscussion == null) return;
            // Each of the three sections below is filled on its own and only when its list is
            // non-null and non-empty. An empty section leaves its views untouched, and a blank
            // title keeps the text already in the layout.
            if (evaluateData.evaluate != null && evaluateData.evaluate.list != null && evaluateData.evaluate.list.size() != 0) {
                if (!TextUtils.isEmpty(evaluateData.evaluate.title)) {
                    tvEvaluate.setText(evaluateData.evaluate.title);
                }
                ArrayList<String> lists = evaluateData.evaluate.list;
                mViewList.clear();
                inflater = LayoutInflater.from(getContext());
                for (String item : lists
                ) {
                    // Blank entries are dropped, so a list of "a", "", "b" produces two tag views.
                    if (TextUtils.isEmpty(item)) continue;
                    // flEvaluate is passed only for layout parameters; with attachToRoot false,
                    // the views are added through setChildren instead.
                    AppCompatTextView textView2 = (AppCompatTextView) inflater.inflate(R.layout.item_strategy_word2, flEvaluate, false);
                    textView2.setText(item);
                    mViewList.add(textView2);
                }
                flEvaluate.setChildren(mViewList);
                flEvaluate.setLineCounts(2);
            }
            if (evaluateData.research_report != null && evaluateData.research_report.list != null && evaluateData.research_report.list.size() != 0) {
                if (!TextUtils.isEmpty(evaluateData.research_report.title)) {
                    tvReport.setText(evaluateData.research_report.title);
                }
                CoinReportAdapter coinReportAdapter = new CoinReportAdapter(evaluateData.research_report.list, getContext());
                rvReport.setLayoutManager(new LinearLayoutManager(getContext()));
                rvReport.setAdapter(coinReportAdapter);
            }
            if (evaluateData.business_discussion != null && evaluateData.business_discussion.list != null && evaluateData.business_discussion.list.size() != 0) {
                if (!TextUtils.isEmpty(evaluateData.business_discussion.title)) {
                    tvDiscussion.setText(evaluateData.business_discussion.title);
                }
                CoinReportAdapter coinReportAdapter = new CoinReportAdapter(evaluateData.business_discussion.list, getContext(), true);
                rvDiscussion.setLayoutManager(new LinearLayoutManager(getContext()));
                rvDiscussion.setAdapter(coinReportAdapter);
            }
        });
    }


    /**
     * Left empty; for this fragment, observer removal happens in onDestroyView.
     */
    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observers registered on the parent, then nulls all bound fields.
        if (viewModel != null) {
            viewModel.getLinkContent().removeObserver(linkObserver);
            if (reportObserver != null) {
                viewModel.getResearchReport().removeObserver(reportObserver);
            }
        }
        // Unbinding comes last, so the fields stay valid until both observers are detached.
        ButterKnife.unbind(this);
    }
}
