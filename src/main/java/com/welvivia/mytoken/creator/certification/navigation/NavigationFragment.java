/*
 * Shows a tab strip above a scrolling column of eight frame sections, fills each section with a
 * child fragment for index 0 to 7, and keeps the tabs and the scroll position in step.
 * onCreateView inflates and binds the views. onAfterCreate then places the child fragments and
 * calls initData. initData observes the activity-scoped NavigationViewModel to add one tab per
 * list entry, then installs the tab listener and the scroll listener. Selecting a tab scrolls to
 * its section, and scrolling moves the indicator to the deepest visible section scrolled past.
 * Every listener shares the bound view fields, which are nulled again in onDestroyView.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.creator.certification.vm.NavigationViewModel;
import com.welvivia.mytoken.model.NavigationBean;

import java.util.ArrayList;

public class NavigationFragment extends BaseFragment {

    /**
     * Package-private because the generated ViewBinder assigns these fields directly; they are
     * null before binding and after onDestroyView.
     */
    FrameLayout flSeven;
    FrameLayout flEight;
    TabLayout mTabLayout;
    FrameLayout flFirst;
    FrameLayout flSecond;
    FrameLayout flThird;
    FrameLayout flFour;
    FrameLayout flFifth;
    FrameLayout flSixth;
    NestedScrollView svContent;

    /**
     * Returns a new instance with no arguments, so the fragment carries no configuration of its
     * own.
     */
    public static NavigationFragment getFragment(){
        return new NavigationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent; binding must run on this view before initView or initData
        // touch any field.
        View view = inflater.inflate(R.layout.fragment_navigation, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Both steps rely on the fields bound in onCreateView, and initData also needs the
        // fragment to be attached to an activity.
        initView();
        initData();
    }

    private void initView() {
        // Child fragment indexes 0 to 7 go to fl_first through fl_eight in order, matching the tab
        // positions the listeners use. replace keeps a rerun from stacking two fragments in one
        // container. commitAllowingStateLoss avoids the exception a plain commit throws once state
        // is saved, at the risk of losing the transaction on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_first, NavigationClidrenFragment.getFragment(0))
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_second, NavigationClidrenFragment.getFragment(1))
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_third, NavigationClidrenFragment.getFragment(2))
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_four, NavigationClidrenFragment.getFragment(3))
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_fifth, NavigationClidrenFragment.getFragment(4))
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_sixth, NavigationClidrenFragment.getFragment(5))
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_seven, NavigationClidrenFragment.getFragment(6))
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_eight, NavigationClidrenFragment.getFragment(7))
                .commitAllowingStateLoss();
    }

    /**
     * Ignores a null or empty list; otherwise it appends one tab per bean, titled with its title.
     */
    private Observer<ArrayList<NavigationBean>> observer = navigationBeans -> {
        if (navigationBeans == null || navigationBeans.size() == 0) {
            return;
        }

        // Tabs are added in list order, so tab i is expected to describe section i in both
        // listeners below.
        for (NavigationBean navigationBean : navigationBeans) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(navigationBean.title);
            mTabLayout.addTab(tab);
        }
    };

    private void initData() {
        // ViewModelProviders.of needs a non-null activity; scoping to the activity lets other
        // fragments of that activity share the same view model.
        if (getActivity() == null) return;
        NavigationViewModel navigationViewModel = ViewModelProviders.of(getActivity()).get(NavigationViewModel.class);
        // Passing this as the lifecycle owner ties delivery to the fragment's lifecycle, so the
        // observer is detached when the fragment is destroyed.
        navigationViewModel.getNavigationData().observe(this, observer);

        initTabListener();
        // Highlight the tab of the lowest visible section scrolled past
        svContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v == null || mTabLayout == null) {
                return;
            }
            // Sections are tested from last to first, so the first match is the deepest visible
            // section whose top lies strictly above the scroll offset. For example, with flThird
            // at top 1200, flFour at top 1800 and a scrollY of 1500, flFour fails, flThird passes
            // and the indicator moves to tab 2. Hidden sections are skipped.
            int scrollYHeight = v.getScrollY();
            if (flEight != null && scrollYHeight > flEight.getTop() && flEight.getVisibility() == View.VISIBLE) {
                // The tab-count check keeps getTabAt from being asked for a tab before the
                // observer has added it.
                if (mTabLayout != null && mTabLayout.getTabCount() >= 8) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(7);
                    if (tabAt != null) {
                        // setScrollPosition only moves the indicator rather than selecting the
                        // tab, so onTabSelected does not fire and the content is not scrolled
                        // back.
                        mTabLayout.setScrollPosition(7, 0, true);
                    }
                }
            } else if (flSeven != null && scrollYHeight > flSeven.getTop() && flSeven.getVisibility() == View.VISIBLE) {
                if (mTabLayout != null && mTabLayout.getTabCount() >= 7) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(6);
                    if (tabAt != null) {
                        mTabLayout.setScrollPosition(6, 0, true);
                    }
                }
            } else if (flSixth != null && scrollYHeight > flSixth.getTop() && flSixth.getVisibility() == View.VISIBLE) {
                if (mTabLayout != null && mTabLayout.getTabCount() >= 6) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(5);
                    if (tabAt != null) {
                        mTabLayout.setScrollPosition(5, 0, true);
                    }
                }
            } else if (flFifth != null && scrollYHeight > flFifth.getTop() && flFifth.getVisibility() == View.VISIBLE) {
                if (mTabLayout != null && mTabLayout.getTabCount() >= 5) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(4);
                    if (tabAt != null) {
                        mTabLayout.setScrollPosition(4, 0, true);
                    }
                }
            } else if (flFour != null && scrollYHeight > flFour.getTop() && flFour.getVisibility() == View.VISIBLE) {
                if (mTabLayout != null && mTabLayout.getTabCount() >= 2) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(3);
                    if (tabAt != null) {
                        mTabLayout.setScrollPosition(3, 0, true);
                    }
                }
            } else if (flThird != null && scrollYHeight > flThird.getTop() && flThird.getVisibility() == View.VISIBLE) {
                if (mTabLayout != null && mTabLayout.getTabCount() >= 2) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(2);
                    if (tabAt != null) {
                        mTabLayout.setScrollPosition(2, 0, true);
                    }
                }
            } else if (flSecond != null && scrollYHeight > flSecond.getTop() && flSecond.getVisibility() == View.VISIBLE) {
                if (mTabLayout != null && mTabLayout.getTabCount() >= 2) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(1);
                    if (tabAt != null) {
                        mTabLayout.setScrollPosition(1, 0, true);
                    }
                }
            } else if (flFirst != null && scrollYHeight > flFirst.getTop() && flFirst.getVisibility() == View.VISIBLE) {
                // When the offset has not passed flFirst's top, no branch matches and the
                // indicator stays where it was.
                if (mTabLayout != null && mTabLayout.getTabCount() >= 1) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
                    if (tabAt != null) {
                        mTabLayout.setScrollPosition(0, 0, true);
                    }
                }
            }
        });
    }

    /**
     * Adds a new listener on every call; initData calls it once per onAfterCreate.
     */
    public void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only svContent is null-checked here; the section fields are read directly.
                if (svContent == null) return;
                // Scroll to the selected section, or the next visible one after it
                int height = 0;
                // Each case starts at the selected section and falls forward to the next visible
                // one. For example, with tab 1 selected, flSecond gone and flThird visible at top
                // 900, the result is scrollTo(0, 910). If nothing from the chosen section onward
                // is visible, height stays 0.
                switch (position) {
                    case 0:
                        if (flFirst.getVisibility() == View.VISIBLE) {
                            height = flFirst.getTop();
                        } else if (flSecond.getVisibility() == View.VISIBLE) {
                            height = flSecond.getTop();
                        } else if (flThird.getVisibility() == View.VISIBLE) {
                            height = flThird.getTop();
                        } else if (flFour.getVisibility() == View.VISIBLE) {
                            height = flFour.getTop();
                        } else if (flFifth.getVisibility() == View.VISIBLE) {
                            height = flFifth.getTop();
                        } else if (flSixth.getVisibility() == View.VISIBLE) {
                            height = flSixth.getTop();
                        } else if (flSeven.getVisibility() == View.VISIBLE) {
                            height = flSeven.getTop();
                        } else if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                    case 1:
                        if (flSecond.getVisibility() == View.VISIBLE) {
                            height = flSecond.getTop();
                        } else if (flThird.getVisibility() == View.VISIBLE) {
                            height = flThird.getTop();
                        } else if (flFour.getVisibility() == View.VISIBLE) {
                            height = flFour.getTop();
                        } else if (flFifth.getVisibility() == View.VISIBLE) {
                            height = flFifth.getTop();
                        } else if (flSixth.getVisibility() == View.VISIBLE) {
                            height = flSixth.getTop();
                        } else if (flSeven.getVisibility() == View.VISIBLE) {
                            height = flSeven.getTop();
                        } else if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                    case 2:
                        if (flThird.getVisibility() == View.VISIBLE) {
                            height = flThird.getTop();
                        } else if (flFour.getVisibility() == View.VISIBLE) {
                            height = flFour.getTop();
                        } else if (flFifth.getVisibility() == View.VISIBLE) {
                            height = flFifth.getTop();
                        } else if (flSixth.getVisibility() == View.VISIBLE) {
                            height = flSixth.getTop();
                        } else if (flSeven.getVisibility() == View.VISIBLE) {
                            height = flSeven.getTop();
                        } else if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                    case 3:
                        if (flFour.getVisibility() == View.VISIBLE) {
                            height = flFour.getTop();
                        } else if (flFifth.getVisibility() == View.VISIBLE) {
                            height = flFifth.getTop();
                        } else if (flSixth.getVisibility() == View.VISIBLE) {
                            height = flSixth.getTop();
                        } else if (flSeven.getVisibility() == View.VISIBLE) {
                            height = flSeven.getTop();
                        } else if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                    case 4:
                        if (flFifth.getVisibility() == View.VISIBLE) {
                            height = flFifth.getTop();
                        } else if (flSixth.getVisibility() == View.VISIBLE) {
                            height = flSixth.getTop();
                        } else if (flSeven.getVisibility() == View.VISIBLE) {
                            height = flSeven.getTop();
                        } else if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                    case 5:
                        if (flSixth.getVisibility() == View.VISIBLE) {
                            height = flSixth.getTop();
                        } else if (flSeven.getVisibility() == View.VISIBLE) {
                            height = flSeven.getTop();
                        } else if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                    case 6:
                        if (flSeven.getVisibility() == View.VISIBLE) {
                            height = flSeven.getTop();
                        } else if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                    case 7:
                        if (flEight.getVisibility() == View.VISIBLE) {
                            height = flEight.getTop();
                        }
                        break;
                }
                // The extra 10 puts the offset just past the section's top. The scroll listener's
                // strict greater-than test then counts that section as scrolled past and keeps the
                // same tab highlighted.
                svContent.scrollTo(0, height + 10);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; after this the scroll listener's null checks make it return
        // without touching the tabs.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
