/*
 * Shows an exchange's news as swipeable pages, with two tab strips tied to one ViewPager.
 * Categories come first from a local cache for the market id, so tabs can appear at once, and then
 * from a CategoryRequest. A reply whose JSON matches the current list is ignored; otherwise it is
 * cached and the pager is rebuilt. Each rebuild reports the first category's type, and each page
 * change reports the type of the selected page.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Category;
import com.welvivia.mytoken.model.CategoryList;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.news.exch.NewsPagerAdapter;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class ExchangeNewsMainFragment extends BaseFragment {
    ViewPager vpNews;
    TabLayout tabNews;
    SlidingTabLayout tabMarket;

    private CategoryRequest categoryRequest;
    private ArrayList<Category> categories;
    private NewsPagerAdapter newsPagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private String marketId;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exchange_news_main, null);
        // Fills vpNews, tabNews and tabMarket, which setUpTabLayout needs; ButterKnife.unbind in
        // onDestroyView sets them back to null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Same key ExchangeMainActivity uses when it builds the arguments bundle.
        marketId = getArguments().getString(ExchangeMainActivity.TAG_ID);
        categories = ExchangeLocalData.getNews(marketId);
        setUpTabLayout();
        loadCategory();
    }

    private void loadCategory() {
        categoryRequest = new CategoryRequest(new DataCallback<Result<CategoryList>>() {
            @Override
            public void onSuccess(Result<CategoryList> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                // vpNews is null once the view has been destroyed and unbound, so a late reply is
                // dropped without being saved.
                if (vpNews == null) {
                    return;
                }
                ArrayList<Category> list = result.data.categorList;
                Gson gson = new Gson();
                // Serializing both lists with Gson compares them by content and order; equal JSON
                // means the cached tabs already match, so nothing is saved or rebuilt. With no
                // cached list there is nothing to compare, and the reply is applied.
                if (categories != null && gson.toJson(list).equals(gson.toJson(categories)))
                    return;
                ExchangeLocalData.saveNews(marketId, list);
                categories = list;
                setUpTabLayout();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        categoryRequest.setParams(marketId, false);
        categoryRequest.doRequest(null);
    }

    private void setUpTabLayout() {
        // Returns before touching any view when there is nothing to show.
        if (categories == null || categories.size() == 0)
            return;
        Umeng.setExchangeNewsTabsShow(categories.get(0).type);
        ArrayList<NewsType> newsTypes = new ArrayList<>();
        for (Category category : categories) {
            NewsType newsType = new NewsType();
            newsType.title = category.title;
            newsType.type = category.type;
            newsTypes.add(newsType);
        }
        // A new adapter is made on each call, replacing the pages built from the earlier list.
        newsPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(),
                getContext(), marketId, newsTypes);
        vpNews.setAdapter(newsPagerAdapter);
        tabNews.setupWithViewPager(vpNews);
        tabNews.setTabMode(TabLayout.MODE_SCROLLABLE);

        tabMarket.setViewPager(vpNews);
        // Removes the previous listener first, so after a rebuild the pager has one listener and
        // each page change is reported once.
        if (pageChangeListener != null) {
            vpNews.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the field, so after a rebuild it indexes the newest list.
                Umeng.setExchangeNewsTabsShow(categories.get(i).type);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        vpNews.addOnPageChangeListener(pageChangeListener);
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
