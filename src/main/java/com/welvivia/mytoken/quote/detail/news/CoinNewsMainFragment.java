/*
 * Hosts a coin's news section as tabs. It resolves the coin's com_id and market_id from the
 * arguments, fetches the category list from the server, and turns each category into a NewsType
 * page of a CoinNewsPagerAdapter. Those pages are shown in the ViewPager under a scrollable
 * TabLayout. Tabs are built only after the category request succeeds while the activity and the
 * pager still exist; failures show the server message as a toast.
 */
package com.welvivia.mytoken.quote.detail.news;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Category;
import com.welvivia.mytoken.model.CategoryList;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class CoinNewsMainFragment extends BaseFragment {
    TabLayout tabNews;
    ViewPager vpNews;

    private String marketId;
    private String comId;

    private ArrayList<Category> categories;

    private CoinNewsPagerAdapter newsPagerAdapter;

    /**
     * Attaches the caller's bundle as arguments; onAfterCreate reads it directly, so it must be
     * non-null and hold either "coinTag" or the separate id strings.
     */
    public static CoinNewsMainFragment getNewFragment(Bundle bundle) {
        CoinNewsMainFragment newsMainFragment = new CoinNewsMainFragment();
        newsMainFragment.setArguments(bundle);
        return newsMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_currency_news_main, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A Coin argument takes precedence; when it is present, the separate id strings in the
        // bundle are ignored.
        Coin coin = bundle.getParcelable("coinTag");
        if (coin != null) {
            comId = coin.com_id;
            marketId = coin.market_id;
        } else {
            comId = bundle.getString("comIdTag");
            marketId = bundle.getString("marketIdTag");
        }

        loadCategory();
    }

    private void loadCategory() {
        CurrencyNewsCategoryRequest categoryRequest = new CurrencyNewsCategoryRequest(new DataCallback<Result<CategoryList>>() {
            @Override
            public void onSuccess(Result<CategoryList> result) {
                if (result.isSuccess(true)) {
                    // categories is stored even if the activity is gone, but tabs are created only
                    // while the activity and vpNews still exist.
                    categories = result.data.categorList;
                    if (getActivity() == null) {
                        return;
                    }
                    if (vpNews != null)
                        createTabs();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.makeToast(errorMsg);
            }
        });
        // onAfterCreate resolves both ids before this call, so the request carries them.
        categoryRequest.setParams(comId, marketId);
        categoryRequest.doRequest(null);
    }

    private void createTabs() {
        // With no categories no adapter is set, so the pager stays empty.
        if (categories == null || categories.size() == 0) {
            return;
        }
        ArrayList<NewsType> newsTypes = new ArrayList<>();
        // Each category is copied field by field into a NewsType, so tab order follows the
        // server's order.
        for (Category category : categories) {
            NewsType newsType = new NewsType();
            newsType.title = category.title;
            newsType.type = category.type;
            newsType.keyword = category.keyword;
            newsType.tag = category.tag;
            newsTypes.add(newsType);
        }
        // The child fragment manager keeps the page fragments nested under this fragment.
        newsPagerAdapter = new CoinNewsPagerAdapter(getChildFragmentManager(), getContext(), marketId, comId, newsTypes);
        vpNews.setAdapter(newsPagerAdapter);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle.
        tabNews.setupWithViewPager(vpNews);
        tabNews.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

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
        // Clears tabNews and vpNews, so a category response arriving after this finds vpNews null
        // and skips createTabs.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
