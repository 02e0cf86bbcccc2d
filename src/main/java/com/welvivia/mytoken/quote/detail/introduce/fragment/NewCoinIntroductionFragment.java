/*
 * Hosts a coin's introduction as swipeable tabs, with one child page for each section that has
 * content. onAfterCreate scopes a CoinIntroductionViewModel to this fragment, asks it to load the
 * coin, and observes the combined result. The observer decides which pages exist, builds the pager
 * and tab strip, and marks tabs whose point flag is "1". The child pages look up the same
 * ViewModel through their parent fragment, so they read the data loaded here.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.introduction.CoinIntroduction;
import com.welvivia.mytoken.model.introduction.DynamicBean;
import com.welvivia.mytoken.quote.detail.introduce.adapter.IntroductionPagerAdapter;
import com.welvivia.mytoken.quote.detail.introduce.vm.CoinIntroductionViewModel;

import java.util.ArrayList;

public class NewCoinIntroductionFragment extends BaseFragment {

    private static final String COIN_ID = "coinId";
    private static final String COIN_TITLE = "coinTitle";
    private String coinId;
    private String coinTitle;
    SlidingTabLayout tabMarket;
    ViewPager vpContent;
    /**
     * Parallel lists: the title at each index labels the page at the same index, and both are
     * rebuilt together.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private CoinIntroductionViewModel viewModel;
    private Observer<CoinIntroduction> observer = coinIntroduction -> {
        if (coinIntroduction == null || tabMarket == null) return;
        // Both lists are cleared first, so a repeated emission replaces the pages instead of
        // appending to them.
        fragmentList.clear();
        titlesList.clear();
        // Pages are added in a fixed order (overview, main point, dynamic, team, research report,
        // investment), each only when at least one of its lists is non-null and non-empty. For
        // example, an intro with only market_data filled plus a three-member team list yields two
        // tabs: CoinOverviewFragment at index 0 and CoinTeamFragment at index 1.
        if ((coinIntroduction.intro != null && (
                (coinIntroduction.intro.info != null && coinIntroduction.intro.info.size() != 0)
                        || (coinIntroduction.intro.market_data != null && coinIntroduction.intro.market_data.size() != 0)
                        || (coinIntroduction.intro.release_info != null && coinIntroduction.intro.release_info.size() != 0)
                        || (coinIntroduction.intro.supply_info != null && coinIntroduction.intro.supply_info.size() != 0)
        ))) {
            fragmentList.add(CoinOverviewFragment.getFragment(coinId, coinTitle));
            titlesList.add(ResourceUtils.getResString(R.string.survey));
        }
        if ((coinIntroduction.mainPoint != null && coinIntroduction.mainPoint.list != null && coinIntroduction.mainPoint.list.size() != 0)) {
            fragmentList.add(CoinKeyPointsFragment.getFragment(coinId, coinTitle));
            titlesList.add(ResourceUtils.getResString(R.string.main_point));
        }
        if ((coinIntroduction.dynamic != null && coinIntroduction.dynamic.size() != 0)) {
            fragmentList.add(CoinDynamicFragment.getFragment(coinId, coinTitle));
            titlesList.add(ResourceUtils.getResString(R.string.dynamic));
        }
        if ((coinIntroduction.team != null && coinIntroduction.team.list != null && coinIntroduction.team.list.size() != 0)) {
            fragmentList.add(CoinTeamFragment.getFragment(coinId, coinTitle));
            titlesList.add(ResourceUtils.getResString(R.string.team));
        }
        // Tests the same three lists that CoinReportFragment's observer fills, so this tab appears
        // only when that page has at least one section with data.
        if ((coinIntroduction.researchReport != null
                && ((coinIntroduction.researchReport.evaluate != null && coinIntroduction.researchReport.evaluate.list != null && coinIntroduction.researchReport.evaluate.list.size() != 0)
                || (coinIntroduction.researchReport.research_report != null && coinIntroduction.researchReport.research_report.list != null && coinIntroduction.researchReport.research_report.list.size() != 0)
                || (coinIntroduction.researchReport.business_discussion != null && coinIntroduction.researchReport.business_discussion.list != null && coinIntroduction.researchReport.business_discussion.list.size() != 0)
        ))) {
            fragmentList.add(CoinReportFragment.getFragment(coinId, coinTitle));
            titlesList.add(ResourceUtils.getResString(R.string.research_report));
        }
        if ((coinIntroduction.invest != null
                && ((coinIntroduction.invest.new_coin_allocation != null && coinIntroduction.invest.new_coin_allocation.list != null && coinIntroduction.invest.new_coin_allocation.list.size() != 0)
                || (coinIntroduction.invest.crowd_list != null && coinIntroduction.invest.crowd_list.size() != 0)
                || (coinIntroduction.invest.institutions != null && coinIntroduction.invest.institutions.list != null && coinIntroduction.invest.institutions.list.size() != 0)
        ))) {
            fragmentList.add(CoinInvestFragment.getFragment(coinId, coinTitle));
            titlesList.add(ResourceUtils.getResString(R.string.investment));
        }

        // With no qualifying section, the pager keeps whatever adapter it already had, or none.
        if (titlesList == null || titlesList.size() == 0 || fragmentList == null || fragmentList.size() == 0) return;
        // The adapter gets the child fragment manager. This makes this fragment the parent of each
        // page and lets the pages reach the ViewModel scoped here.
        vpContent.setAdapter(new IntroductionPagerAdapter(getChildFragmentManager(), coinId, coinTitle, this.titlesList, this.fragmentList));
        // The offscreen limit equals the page count, so each page stays alive with its observers
        // once built.
        vpContent.setOffscreenPageLimit(fragmentList.size());
        tabMarket.setViewPager(vpContent);
        // Tabs are found by comparing titles with the resource strings, because a section's index
        // shifts with the sections before it. With overview and main point present, the main-point
        // tab is at index 1.
        for (int index = 0; index < titlesList.size(); index++) {
            if (coinIntroduction.mainPoint != null && ResourceUtils.getResString(R.string.main_point).equals(titlesList.get(index))) {
                // The main-point dot appears only when its point field is "1"; any other value,
                // including null, shows no dot.
                if ("1".equals(coinIntroduction.mainPoint.point)) {
                    tabMarket.showDot(index);
                    // getMsgView may return null, so the colour is set only when the dot view
                    // exists.
                    if (tabMarket.getMsgView(index) != null) {
                        tabMarket.getMsgView(index).setBackgroundColor(ResourceUtils.getColor(R.color.blue));
                    }
                }
            }
            if (coinIntroduction.dynamic != null && coinIntroduction.dynamic.size() != 0 && ResourceUtils.getResString(R.string.dynamic).equals(titlesList.get(index))) {
                // One dynamic entry flagged "1" is enough to mark the tab; any further flagged
                // entries repeat the same calls.
                for (DynamicBean dynamicBean : coinIntroduction.dynamic) {
                    if ("1".equals(dynamicBean.point)) {
                        tabMarket.showDot(index);
                        if (tabMarket.getMsgView(index) != null) {
                            tabMarket.getMsgView(index).setBackgroundColor(ResourceUtils.getColor(R.color.blue));
                        }
                    }
                }
            }
        }
    };

    public static NewCoinIntroductionFragment getFragment(String coinId, String coinTitle) {
        NewCoinIntroductionFragment fragment = new NewCoinIntroductionFragment();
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
        View view = inflater.inflate(R.layout.fragment_new_coin_introduction, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Scoped to this fragment, so child pages asking their parent for this ViewModel get the
        // same instance.
        viewModel = ViewModelProviders.of(this).get(CoinIntroductionViewModel.class);
        viewModel.requestCoinIntroduction(coinId);
        // Observing after the request still delivers the result, because LiveData hands its latest
        // value to an observer once it becomes active.
        viewModel.getBeanData().observe(this, observer);
    }

    @Override
    public void whenDestroy() {
        if (viewModel == null || viewModel.getBeanData() == null) return;
        viewModel.getBeanData().removeObserver(observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
