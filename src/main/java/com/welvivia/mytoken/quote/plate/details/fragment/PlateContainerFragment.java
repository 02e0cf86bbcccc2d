/*
 * Hosts the sector pages in a ViewPager with a sliding tab strip. onAfterCreate seeds three fixed
 * local tabs. initTabData then requests the server's tabs, appends them and picks the starting
 * page. loadTab builds the pager adapter from the full list. loadTab is called after success and
 * error alike, so the three fixed tabs still appear when the request fails, as long as the view is
 * still bound.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlateTabBean;
import com.welvivia.mytoken.model.PlateTabListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateTotalAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlateTabRequest;

import java.util.ArrayList;

/**
 * 板块总容器
 */
public class PlateContainerFragment extends BaseFragment {

    ViewPager vpContainer;
    SlidingTabLayout tabMarket;

    private ArrayList<PlateTabListBean> tabList = new ArrayList<>();
    private PlateTotalAdapter pageAdapter;
    /**
     * Changed only by a successful reply with a non-empty tab list; otherwise the pager opens at
     * index 0.
     */
    private int current = 0;//默认选中位置，0为自选，1为热门，2为板块总分类
    public PlateContainerFragment() {
    }

    public static PlateContainerFragment newInstance() {
        return new PlateContainerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_plate_container, null, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Clearing first keeps the fixed tabs from being added twice if onAfterCreate runs again
        // on the same instance.
        tabList.clear();
        tabList.add(new PlateTabListBean(ResourceUtils.getResString(R.string.plate_follow), -1));
        tabList.add(new PlateTabListBean(ResourceUtils.getResString(R.string.plate_hot), -3));
        tabList.add(new PlateTabListBean(ResourceUtils.getResString(R.string.text_total), -2));

        //获取tab
        initTabData();
    }

    private void initTabData() {
        PlateTabRequest plateTabRequest = new PlateTabRequest(new DataCallback<Result<PlateTabBean>>() {
            @Override
            public void onSuccess(Result<PlateTabBean> result) {
                // A reply after unbind is ignored, and loadTab is skipped with it.
                if (vpContainer == null) return;
                if (result.isSuccess() && result.data != null && result.data.tab_list != null
                        && result.data.tab_list.size() != 0) {
                    tabList.addAll(result.data.tab_list);
                    // is_follow equal to 1 opens index 0; any other value opens index 2.
                    if (result.data.is_follow == 1) {
                        current = 0;
                    } else {
                        current = 2;
                    }
                }
                loadTab();
            }

            @Override
            public void onError(int code, String msg) {
                loadTab();
            }
        });
        plateTabRequest.doRequest(null);
    }

    //切换到某一页
    public void setCurrent(int current) {
        // Before loadTab has set the adapter this does nothing, and the requested page is not
        // remembered for later.
        if (vpContainer != null && pageAdapter != null) {
            vpContainer.setCurrentItem(current);
        }
    }

    public void loadTab() {
        // isAdded guards getChildFragmentManager against a late callback reaching a fragment that
        // is no longer attached.
        if (!isAdded() || vpContainer == null) return;
        pageAdapter = new PlateTotalAdapter(getChildFragmentManager(), tabList);
        vpContainer.setAdapter(pageAdapter);
        tabMarket.setViewPager(vpContainer);
        // The offscreen limit equals the tab count, so the pager keeps every page rather than only
        // the neighbours.
        vpContainer.setOffscreenPageLimit(tabList.size());
        vpContainer.setCurrentItem(current);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
