/*
 * Shows the navigation groups as a vertical list with a matching tab strip and keeps the two in
 * step both ways. Data arrives through the activity-scoped NavigationViewModel, and a non-empty
 * list builds one tab per group, the list adapter, and then both listeners. Picking a tab scrolls
 * the list to that group, and scrolling the list by touch moves the tab indicator to the first
 * visible group. The isRecyclerScroll flag separates these two sources, so a tab-driven scroll
 * does not move the tabs back.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.creator.certification.adapter.FunctionAdapter;
import com.welvivia.mytoken.creator.certification.vm.NavigationViewModel;
import com.welvivia.mytoken.model.NavigationBean;

import java.util.ArrayList;

public class FunctionFragment extends BaseFragment {
    TabLayout mTabLayout;
    RecyclerView rvData;
    private LinearLayoutManager manager;

    //目标项是否在最后一个可见项之后
    private boolean canScroll;
    //记录目标项位置
    private int scrollToPosition;
    //记录上次滑动位置
    private int lastPos;

    /**
     * True only after the user touches the list; it is set by the touch listener and cleared when
     * a tab is picked, so onScrolled updates the tabs only for scrolls the user started.
     */
    private boolean isRecyclerScroll;

    /**
     * Tabs and rows come from the same list in the same order, so tab position i matches adapter
     * position i, and both listeners rely on that.
     */
    private Observer<ArrayList<NavigationBean>> observer = list -> {
        if (list == null || list.size() == 0) {
            return;
        }

        for (NavigationBean bean : list) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(bean.title);
            mTabLayout.addTab(tab);
        }
        manager = new LinearLayoutManager(getContext());
        rvData.setLayoutManager(manager);
        rvData.setAdapter(new FunctionAdapter(getContext(), list));

        initTabLayoutListener();
        initRecycleView();
    };

    public static FunctionFragment getFragment() {
        return new FunctionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_function, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        NavigationViewModel navigationViewModel = ViewModelProviders.of(getActivity()).get(NavigationViewModel.class);

        // Removing first keeps the observer from being registered twice on the shared LiveData if
        // onAfterCreate runs again for this instance.
        navigationViewModel.getNavigationData().removeObserver(observer);
        navigationViewModel.getNavigationData().observe(this, observer);
    }

    private void initRecycleView() {
        rvData.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                isRecyclerScroll = true;// 只有当手指按下的时候，才是RecyclerView自己滚动
            }

            // Returning false leaves the event to the RecyclerView, so this listener only marks
            // the scroll as user-driven.
            return false;
        });



        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the second half of the far-target case in moveToPosition: after the
                // first scroll changes state the target is on screen, so the repeat call now lifts
                // it to the top.
                if (canScroll) {
                    canScroll = false;
                    moveToPosition(manager, recyclerView, scrollToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isRecyclerScroll) {
                    int currentPos = manager.findFirstVisibleItemPosition();

                    // The indicator moves only when the first visible position changes, so the
                    // same position is not reissued on every scrolled pixel.
                    if (lastPos != currentPos) {
                        mTabLayout.setScrollPosition(currentPos, 0f, true);
                    }
                    lastPos = currentPos;
                }
            }
        });
    }

    private void initTabLayoutListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                isRecyclerScroll = false;
                moveToPosition(manager, rvData, pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    //RecyclerView移动到当前位置
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Take the first visible item at 3 and the last at 8. A target of 2 is above, and
        // smoothScrollToPosition brings it in at the top. A target of 5 is child 2 on screen, and
        // scrolling by that child's top lifts it to the top. A target of 12 is below and only
        // arrives at the bottom, so it is saved for a second pass.
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
