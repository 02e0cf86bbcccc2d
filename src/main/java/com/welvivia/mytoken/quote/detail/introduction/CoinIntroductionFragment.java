/*
 * Shows a coin's introduction as four stacked sections (overview, trend, team and agency) in one
 * scroll view, with a tab strip that stays in step with scrolling in both directions. Creation
 * runs initView, initData and loadData in that order. When a visibility flag from
 * CoinIntroduceViewModel is false, its section is hidden and its tab removed, and the shorter list
 * is then pushed to the strip. Tapping a tab scrolls to its section's top, and scrolling selects
 * the tab of the deepest section passed.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.TabEntry;

import java.util.ArrayList;
import java.util.Arrays;

public class CoinIntroductionFragment extends BaseFragment {

    /**
     * Argument key for the currency id. The title uses the literal key "title" instead.
     */
    private static final String TAG_ID = "tagId";
    private String currencyId;
    FrameLayout flOverview;
    FrameLayout flTrend;
    FrameLayout flTeam;
    FrameLayout flAgency;
    NestedScrollView svContent;
    CommonTabLayout tabTitle;

    private CoinIntroduceViewModel viewModel;

    /**
     * Tabs are matched by identity in remove and indexOf, and by their title text in the scroll
     * listener. These instances and their titles must therefore stay in step.
     */
    private TabEntry contentTitle = new TabEntry("项目概览");
    private TabEntry linemapTitle = new TabEntry("项目动态");
    private TabEntry teamTitle = new TabEntry("项目团队");
    private TabEntry institutionsTitle = new TabEntry("投资机构");

    /**
     * Visible tabs in display order. The list starts with all four and only shrinks as sections
     * are hidden.
     */
    private ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();
    private String title;

    /**
     * Stores the id and title as arguments, which survive re-creation of the fragment; initView
     * reads them back.
     */
    public static CoinIntroductionFragment getFragment(String currencyId, String title) {
        CoinIntroductionFragment fragment = new CoinIntroductionFragment();
        Bundle args = new Bundle();
        args.putString(TAG_ID, currencyId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coin_introduction, null);
        // Fills the six view fields, which unbind clears again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The order matters: initView sets currencyId before loadData sends it, and the listeners
        // in initData need the views bound in onCreateView.
        initView();
        initData();
        loadData();
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Without arguments, currencyId and title stay null and are still passed to the child
        // fragments and to the request.
        if (bundle != null) {
            currencyId = bundle.getString(TAG_ID);
            title = bundle.getString("title");
        }
        // This fills only the local list. The strip receives it later through setTabData in the
        // observers in loadData.
        tabEntries.add(contentTitle);
        tabEntries.add(linemapTitle);
        tabEntries.add(teamTitle);
        tabEntries.add(institutionsTitle);
        // Each section's child fragment fills its own container. commitAllowingStateLoss lets the
        // commit run even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_overview, CoinInfoFragment.getNewFragment(currencyId)).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_trend,ProjectTrendFragment.getInstance()).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_team, ProjectTeamFragment.getInstance()).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_agency,InvestmentAgencyFragment.getInstance(currencyId,title)).commitAllowingStateLoss();
    }

    private void initData() {
        tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Covers a tap that arrives after the views have been unbound.
                if (null == svContent) {
                    return;
                }

                // Scroll to the selected section, or to the next visible one below it
                int scrollY = 0;
                // Tabs of hidden sections are removed, so map the tab position to its section
                int section = position < tabEntries.size()
                        ? Arrays.asList(contentTitle, linemapTitle, teamTitle, institutionsTitle).indexOf(tabEntries.get(position))
                        : position;
                // Example: with the overview hidden, tabEntries holds linemapTitle, teamTitle and
                // institutionsTitle. Tapping position 0 gives indexOf(linemapTitle) = 1, so case 1
                // runs and scrolls to flTrend.
                switch (section) {
                    case 0:
                        // Falls through to the next visible section below. If none is visible,
                        // scrollY stays 0 and the view scrolls to the top.
                        if (flOverview.getVisibility() == View.VISIBLE) {
                            scrollY = flOverview.getTop();
                        } else if (flTrend.getVisibility() == View.VISIBLE) {
                            scrollY = flTrend.getTop();
                        } else if (flTeam.getVisibility() == View.VISIBLE) {
                            scrollY = flTeam.getTop();
                        } else if (flAgency.getVisibility() == View.VISIBLE) {
                            scrollY = flAgency.getTop();
                        }
                        break;
                    case 1:
                        if (flTrend.getVisibility() == View.VISIBLE) {
                            scrollY = flTrend.getTop();
                        } else if (flTeam.getVisibility() == View.VISIBLE) {
                            scrollY = flTeam.getTop();
                        } else if (flAgency.getVisibility() == View.VISIBLE) {
                            scrollY = flAgency.getTop();
                        }
                        break;
                    case 2:
                        if (flTeam.getVisibility() == View.VISIBLE) {
                            scrollY = flTeam.getTop();
                        } else if (flAgency.getVisibility() == View.VISIBLE) {
                            scrollY = flAgency.getTop();
                        }
                        break;
                    case 3:
                        if (flAgency.getVisibility() == View.VISIBLE) {
                            scrollY = flAgency.getTop();
                        }
                        break;
                    default:
                        break;
                }
                // The extra 5 pixels put the position strictly past the section's top, so the
                // scroll listener's ">" test picks that same section. For example, flTeam at top
                // 800 scrolls to 805, and 805 > 800 selects the team tab.
                svContent.scrollTo(0, scrollY + 5);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Select the tab of the section that has been scrolled to
        svContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            if (v == null || tabTitle == null || tabEntries == null || tabEntries.size() == 0) return;
            // Reads the current position from the scroll view itself.
            scrollY = v.getScrollY();

            // Sections are tested from the bottom up, so the deepest visible section whose top
            // lies above the scroll position wins.
            if (scrollY > flAgency.getTop() && flAgency != null && flAgency.getVisibility() == View.VISIBLE) {
                if (tabTitle == null) {
                    return;
                }
                // Removing hidden tabs shifts the positions, so institutionsTitle's text is
                // searched from index 3 down to 0 to find where its tab sits now. For example,
                // with two sections hidden it is found at index 1.
                if (tabTitle.getTabCount() >= 4 && tabEntries.get(3) != null && "投资机构".equals(tabEntries.get(3).getTabTitle())) {
                    tabTitle.setCurrentTab(3);
                    return;
                }
                if (tabTitle.getTabCount() >= 3 && tabEntries.get(2) != null && "投资机构".equals(tabEntries.get(2).getTabTitle())) {
                    tabTitle.setCurrentTab(2);
                    return;
                }
                if (tabTitle.getTabCount() >= 2 && tabEntries.get(1) != null && "投资机构".equals(tabEntries.get(1).getTabTitle())) {
                    tabTitle.setCurrentTab(1);
                    return;
                }
                if (tabTitle.getTabCount() >= 1 && tabEntries.get(0) != null && "投资机构".equals(tabEntries.get(0).getTabTitle())) {
                    tabTitle.setCurrentTab(0);
                }
                return;
            }

            if (scrollY > flTeam.getTop() && flTeam != null && flTeam.getVisibility() == View.VISIBLE) {
                if (tabTitle == null) {
                    return;
                }
                // The same position search for teamTitle's text, starting at index 2 because at
                // most two tabs can come before it.
                if (tabTitle.getTabCount() >= 3 && tabEntries.get(2) != null && "项目团队".equals(tabEntries.get(2).getTabTitle())) {
                    tabTitle.setCurrentTab(2);
                    return;
                }
                if (tabTitle.getTabCount() >= 2 && tabEntries.get(1) != null && "项目团队".equals(tabEntries.get(1).getTabTitle())) {
                    tabTitle.setCurrentTab(1);
                    return;
                }
                if (tabTitle.getTabCount() >= 1 && tabEntries.get(0) != null && "项目团队".equals(tabEntries.get(0).getTabTitle())) {
                    tabTitle.setCurrentTab(0);
                }
                return;
            }

            if (scrollY > flTrend.getTop() && flTrend != null && flTrend.getVisibility() == View.VISIBLE) {
                if (tabTitle == null) {
                    return;
                }
                if (tabTitle.getTabCount() >= 2 && tabEntries.get(1) != null && "项目动态".equals(tabEntries.get(1).getTabTitle())) {
                    tabTitle.setCurrentTab(1);
                    return;
                }
                if (tabTitle.getTabCount() >= 1 && tabEntries.get(0) != null && "项目动态".equals(tabEntries.get(0).getTabTitle())) {
                    tabTitle.setCurrentTab(0);
                }
                return;
            }

            // When the position is above the trend section, or no later section is visible, the
            // first tab is selected, whichever section it now belongs to.
            if (tabTitle != null && tabTitle.getTabCount() >= 1) {
                tabTitle.setCurrentTab(0);
            }
        });
    }

    private void loadData() {
        // Scoping the view model to this fragment returns the same instance across configuration
        // changes, so its LiveData keep their last values.
        viewModel = ViewModelProviders.of(this).get(CoinIntroduceViewModel.class);
        // The request starts before the observers are attached. LiveData gives an observer the
        // latest value once it becomes active, so a flag posted earlier is not lost.
        viewModel.doCoinInfoRequest(currencyId);

        // With the fragment as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed when the fragment is destroyed.
        viewModel.getIntitutionsShow().observe(this, show -> {
            if (tabEntries == null || tabEntries.size() == 0 || flAgency == null) return;
            // A null flag counts as show. Removing an absent entry does nothing, so a repeated
            // false does no harm. A tab once removed is not added back when a later value is true;
            // only the container is shown again.
            if (show != null && !show) {
                tabEntries.remove(institutionsTitle);
                flAgency.setVisibility(View.GONE);
            } else {
                flAgency.setVisibility(View.VISIBLE);
            }
            if (tabEntries == null || tabEntries.size() == 0) return;
            // Pushes the whole current list, so the strip renumbers its tab positions after each
            // removal.
            tabTitle.setTabData(tabEntries);
        });

        viewModel.getContentShow().observe(this, show -> {
            if (tabEntries == null || tabEntries.size() == 0 || flOverview == null) return;
            if (show != null && !show){
                tabEntries.remove(contentTitle);
                flOverview.setVisibility(View.GONE);
            }else {
                flOverview.setVisibility(View.VISIBLE);
            }
            if (tabEntries == null || tabEntries.size() == 0) return;
            tabTitle.setTabData(tabEntries);
        });

        viewModel.getTeamShow().observe(this, show -> {
            if (tabEntries == null || tabEntries.size() == 0 || flTeam == null) return;
            if (show != null && !show){
                tabEntries.remove(teamTitle);
                flTeam.setVisibility(View.GONE);
            }else {
                flTeam.setVisibility(View.VISIBLE);
            }
            if (tabEntries == null || tabEntries.size() == 0) return;
            tabTitle.setTabData(tabEntries);
        });

        viewModel.getListMapShow().observe(this, show -> {
            if (tabEntries == null || tabEntries.size() == 0 || flTrend == null) return;
            if (show != null && !show){
                tabEntries.remove(linemapTitle);
                flTrend.setVisibility(View.GONE);
            }else {
                flTrend.setVisibility(View.VISIBLE);
            }
            if (tabEntries == null || tabEntries.size() == 0) return;
            tabTitle.setTabData(tabEntries);
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The null checks in the listeners and observers cover callbacks
        // that arrive after this.
        ButterKnife.unbind(this);
    }

}
