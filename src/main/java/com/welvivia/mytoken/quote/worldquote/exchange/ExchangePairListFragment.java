/*
 * Lists an exchange's trading pairs as pages, one per category, under a scrollable tab strip with
 * a shared sort header. Categories load from the local cache first and then from a
 * CategoryRequest, which gets this fragment passed to doRequest only when the cache was empty. A
 * reply that differs from the current list is cached and copied into the list the adapter was
 * built with. The sort item chosen in the header is stored here and pushed to the current page and
 * its two neighbours. The header is hidden for future categories.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Category;
import com.welvivia.mytoken.model.CategoryList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.ParentStatusListener;
import com.welvivia.mytoken.quote.worldquote.sort.ClearSort;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

import java.util.ArrayList;

public class ExchangePairListFragment extends BaseFragment implements ParentStatusListener, SortListener,
        SortLayout.OnSortAction, ClearSort {

    TabLayout tabCategory;
    ViewPager vpQuote;
    SortLayout sortLayout;
    private String showTabIndex;

    private CategoryRequest categoryRequest;
    private ArrayList<Category> categories;
    private QuotePairAdapter pairAdapter;
    private String marketId;

    /**
     * Last sort chosen in the header; getSortItem returns it, and selecting a non-future tab
     * applies it to that page.
     */
    private SortItem worldQuoteItem;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragemnt_exchange_pairs, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        marketId = getArguments().getString(ExchangeMainActivity.TAG_ID);
        showTabIndex=savedInstanceState.getString("showTabIndex");
        categories = ExchangeLocalData.getPairs(marketId);
        setUpTabLayout();
        loadCategory();
        setUpHeaders();
    }

    private void setUpHeaders() {
        sortLayout.prossName(false);
        sortLayout.setUpWithExchange(this);
        sortLayout.exchangeDetial();
    }

    private void loadCategory() {
        boolean isHttp = true;
        // A non-empty cache can be shown without waiting, so isHttp becomes false and doRequest
        // receives null instead of this fragment.
        if (categories != null && categories.size() > 0) {
            isHttp = false;
        }

        categoryRequest = new CategoryRequest(new DataCallback<Result<CategoryList>>() {
            @Override
            public void onSuccess(Result<CategoryList> result) {
                if (!result.isSuccess(true)) {
                    return;
                }
                ArrayList<Category> list = result.data.categorList;
                Gson gson = new Gson();
                if (categories != null && gson.toJson(list).equals(gson.toJson(categories))) {
                    return;
                }
                ExchangeLocalData.savePairs(marketId, list);
                // Refills the list object passed to the adapter's constructor instead of replacing
                // it, so a reference the adapter keeps sees the new contents when
                // notifyDataSetChanged runs.
                if (categories != null) {
                    categories.clear();
                    categories.addAll(list);
                } else {
                    // With no cached list, the reply becomes the list, and setUpTabLayout builds
                    // the adapter from it.
                    categories = list;
                }
                setUpTabLayout();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        categoryRequest.setParams(marketId, true, true);
        categoryRequest.doRequest(isHttp ? this : null);
    }

    private void setUpTabLayout() {
        if (categories == null || categories.size() == 0)
            return;
        // tabCategory is null after unbind, so a reply that arrives after the view is gone changes
        // no views; the cache and the list are still updated.
        if (tabCategory != null) {
            // Old tabs are removed before setupWithViewPager creates tabs again from the adapter's
            // page titles.
            tabCategory.removeAllTabs();
            if (pairAdapter == null) {
                pairAdapter = new QuotePairAdapter(getChildFragmentManager(), getContext(),
                        marketId, categories, this, this, this);
                vpQuote.setAdapter(pairAdapter);
            } else {
                pairAdapter.notifyDataSetChanged();
            }
            tabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // 适配合约的时候，有些需要隐藏，有些需要显示
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        if (categories != null && categories.size() != 0) {
                            // Uses the pager's current item, not the tab's position; the catch
                            // covers an index past the end of categories.
                            Category category = categories.get(vpQuote.getCurrentItem());
                            // A future category hides the sort header; any other shows it and
                            // applies the stored sort item to the current page so the page matches
                            // the header.
                            if (category.isFuture()) {
                                sortLayout.setVisibility(View.GONE);
                            } else {
                                sortLayout.setVisibility(View.VISIBLE);
                                Fragment fragment = pairAdapter.getFragment(vpQuote.getCurrentItem());
                                if (fragment != null) {
                                    if (fragment instanceof QuotePairFragment) {
                                        ((QuotePairFragment) fragment).setCurrentSortItem(worldQuoteItem);
                                    }
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {

                    }
                    if (tab.getText() != null) {
                        String tabTitle = tab.getText().toString();
                        SpannableString styledString = new SpannableString(tabTitle);
                        //setSpan时需要指定的即为包括起始位置，但不包括终点位置
                        styledString.setSpan(new StyleSpan(Typeface.BOLD), 0, tabTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tab.setText(styledString);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getText() != null) {
                        String tabTitle = tab.getText().toString();
                        SpannableString styledString = new SpannableString(tabTitle);
                        //setSpan时需要指定的即为包括起始位置，但不包括终点位置
                        styledString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ?
                                R.color.color_tab_text_color_night_unselected : R.color.text_sub_title)), 0, tabTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        tab.setText(styledString);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            tabCategory.setupWithViewPager(vpQuote);
            tabCategory.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Without a showTabIndex the method ends here; with any non-null value, tab 0 is
            // bolded whatever that value is.
            if (showTabIndex==null)return;
            TabLayout.Tab tab = tabCategory.getTabAt(0);
             if (tab!=null) {
                if (tab.getText() != null) {
                    String tabTitle = tab.getText().toString();
                    SpannableString styledString = new SpannableString(tabTitle);
                    // setSpan时需要指定的即为包括起始位置，但不包括终点位置
                    styledString.setSpan(new StyleSpan(Typeface.BOLD), 0, tabTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tab.setText(styledString);
                }
            }
        }
    }

    @Override
    public void whenDestroy() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isParentHidden() {
        // Gives the child pages this container fragment's own hidden state.
        return isHidden();
    }

    @Override
    public SortItem getSortItem() {
        return worldQuoteItem;
    }

    @Override
    public void onSortAction(SortItem sortItem) {
        // Stored before the adapter check, so it still reaches pages later through onTabSelected
        // and getSortItem.
        worldQuoteItem = sortItem;
        if (pairAdapter == null)
            return;
        Fragment fragment = pairAdapter.getFragment(vpQuote.getCurrentItem());
        if (fragment != null) {
            if (fragment instanceof QuotePairFragment) {
                ((QuotePairFragment) fragment).setCurrentSortItem(worldQuoteItem);
            }
        }
        // Neighbours on both sides get the item because they may already exist off screen; at the
        // first page the index is -1, and at the last page it is one past the end.
        Fragment previousFragment = pairAdapter.getFragment(vpQuote.getCurrentItem() - 1);
        if (previousFragment != null) {
            if (previousFragment instanceof QuotePairFragment) {
                ((QuotePairFragment) previousFragment).setCurrentSortItem(worldQuoteItem);
            }
        }

        Fragment nextFragment = pairAdapter.getFragment(vpQuote.getCurrentItem() + 1);
        if (nextFragment != null) {
            if (nextFragment instanceof QuotePairFragment) {
                ((QuotePairFragment) nextFragment).setCurrentSortItem(worldQuoteItem);
            }
        }

    }

    @Override
    public void onClear() {
        // Clears the header and the sort item of the neighbouring pages; the current page is not
        // changed here.
        if (sortLayout != null) {
            sortLayout.clear();
        }

        Fragment previousFragment = pairAdapter.getFragment(vpQuote.getCurrentItem() - 1);
        if (previousFragment != null) {
            if (previousFragment instanceof QuotePairFragment) {
                ((QuotePairFragment) previousFragment).setCurrentSortItem(null);
            }
        }

        Fragment nextFragment = pairAdapter.getFragment(vpQuote.getCurrentItem() + 1);
        if (nextFragment != null) {
            if (nextFragment instanceof QuotePairFragment) {
                ((QuotePairFragment) nextFragment).setCurrentSortItem(null);
            }
        }
    }
}
