/*
 * Shows a bottom tab strip whose tabs come from a server request. onAfterCreate fetches a list of
 * BottomTicker entries and, on a non-empty success, builds a pager adapter, links the
 * SlidingTabLayout to the AutoHeightViewPager and keeps all pages loaded. Each tab's page is
 * chosen by the ticker key: either a HelperBottomItemFragment carrying key, title and link as
 * arguments, or a HelperBillboardFragment. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoHeightViewPager;
import com.welvivia.mytoken.model.BottomTicker;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.coinhelper.billboard.frafment.HelperBillboardFragment;
import com.welvivia.mytoken.quote.coinhelper.billboard.request.HelperBillboardTabRequest;

import java.util.ArrayList;

/**
 * 行情助手-底部tab
 */
public class HelperBottomFragment extends BaseFragment {

    SlidingTabLayout tabTitle;
    AutoHeightViewPager vp_content;
    private ArrayList<BottomTicker> dataList = new ArrayList<>();
    private BotoomPageAdapter pageAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.layout_bottom_helper, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        new HelperBillboardTabRequest(new DataCallback<Result<ArrayList<BottomTicker>>>() {
            @Override
            public void onSuccess(Result<ArrayList<BottomTicker>> result) {
                // A failed or empty response leaves the pager without an adapter, so no tabs
                // appear; onError does nothing either.
                if(!result.isSuccess()){
                    return;
                }
                if (result.data == null || result.data.size() == 0) {
                    return;
                }
                dataList = result.data;
                // The callback can arrive after the fragment is detached, and
                // getChildFragmentManager needs it to be added, so in that case the list is stored
                // but no adapter is built.
                if(!isAdded()){
                    return;
                }
                pageAdapter = new BotoomPageAdapter(getChildFragmentManager(), dataList);
                vp_content.setAdapter(pageAdapter);
                tabTitle.setViewPager(vp_content);
                // The offscreen limit equals the tab count, so with 6 tabs all 6 pages stay alive
                // and none is recreated when switching.
                vp_content.setOffscreenPageLimit(dataList.size());
                // Only onPageSelected acts, calling resetHeight on the pager each time a new page
                // is selected.
                vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        vp_content.resetHeight();
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }

            @Override
            public void onError(int code, String message) {

            }
        }).doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    /**
     * Holds the ticker list it is given; page count, titles and keys all index into it, so a
     * position must be below its size.
     */
    private static class BotoomPageAdapter extends FragmentStatePagerAdapter {
        ArrayList<BottomTicker> dataList;

        public BotoomPageAdapter(FragmentManager manager, ArrayList<BottomTicker> list) {
            super(manager);
            dataList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // These six keys get a HelperBottomItemFragment whose argument names key, title and
            // link are the ones HelperBottomItemFragment.onAfterCreate reads back. Empty strings
            // are left out of the bundle, so the reader gets null for them. Any other key goes to
            // HelperBillboardFragment with the key, false and the title.
            if (dataList.get(position).key.equals("change_up") ||
                    dataList.get(position).key.equals("change_down") ||
                    dataList.get(position).key.equals("turnover_rate") ||
                    dataList.get(position).key.equals("capital_inflow") ||
                    dataList.get(position).key.equals("capital_outflow") ||
                    dataList.get(position).key.equals("ethereum_order_monitor")) {
                HelperBottomItemFragment fragment = new HelperBottomItemFragment();
                if(dataList.get(position)!= null){
                    Bundle bundle = new Bundle();
                    if(!TextUtils.isEmpty(dataList.get(position).key)){
                        bundle.putString("key", dataList.get(position).key);
                    }
                    if(!TextUtils.isEmpty(dataList.get(position).title)){
                        bundle.putString("title", dataList.get(position).title);
                    }
                    if(!TextUtils.isEmpty(dataList.get(position).link)){
                        bundle.putString("link", dataList.get(position).link);
                    }
                    fragment.setArguments(bundle);
                }
                return fragment;
            } else {
                return HelperBillboardFragment.getFragment(dataList.get(position).key, false,dataList.get(position).title);
            }

        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).title;
        }

        public String getKey(int position) {
            return dataList.get(position).key;
        }
    }
}
