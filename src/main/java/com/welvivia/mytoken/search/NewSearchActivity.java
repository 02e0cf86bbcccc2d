/*
 * Runs a search screen: a custom action bar holds a text box and a search button, and below it a
 * pager shows one page per configured category while a frame holds a SearchTipFragment whenever
 * the pager is hidden. Typing posts a quick SearchKey and submitting posts a full one to the
 * SearchViewModel's search-key LiveData. wordsObserver then swaps pager and frame, records full
 * searches with HistoryManager and copies the key back into the text box. Other observers move the
 * pager to a category by keyword, store result counts on categories and hide the keyboard.
 */
package com.welvivia.mytoken.search;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.InputMnagerUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.ConfigSearch;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.search.SearchResultCount;
import com.welvivia.mytoken.test.DebugActivity;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class NewSearchActivity extends BaseToolbarActivity {
    /**
     * Keys for the intent extras; each extra is put only when non-empty, so a missing one reads
     * back as null.
     */
    private static final String TAG_QUERY = "search_query";
    private static final String TAG_CATEGORY = "category_keyword";

    TabLayout tabCategory;
    ViewPager vpSearch;
    FrameLayout layoutHistory;

    private SearchViewModel searchModel;
    private SearchTipFragment searchTipFragment;
    /**
     * Categories from ConfigData's search config, in pager order; it stays null when that config
     * or its list is missing, and the observers that use it check for that first.
     */
    private ArrayList<SearchCategory> categoryList;
    private String query;
    private String category;
    /**
     * Found in the inflated action bar view by initSearchTitle rather than by the view binder, so
     * they are null until that method runs.
     */
    EditText etSearch;
    TextView tvSearch;

    public static void toNewSearch(Context context) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        // The new-task flag lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toNewSearch(Context context, String query, String category) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        if (!TextUtils.isEmpty(query)) {
            intent.putExtra(TAG_QUERY, query);
        }
        if (!TextUtils.isEmpty(category)) {
            intent.putExtra(TAG_CATEGORY, category);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_new_search);
        ButterKnife.bind(this);
        Umeng.searchClick();
        // The view model is scoped to this activity, so fragments that ask ViewModelProviders for
        // this activity get the same LiveData objects.
        searchModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        searchModel.getSearchKeyData().observe(this, wordsObserver);
        searchModel.getHideInputData().observe(this, baseEvent -> {
            if (baseEvent != null && baseEvent.hidSoft && etSearch != null) {
                InputMnagerUtils.hideInput(etSearch);
            }
        });
        searchModel.getResultCountData().observe(this, countObserver);
        searchModel.getCatrgoryString().observe(this, categoryObserver);
        // Read before initDefault, which needs both values; either one is null when the caller
        // passed nothing.
        query = getIntent().getStringExtra(TAG_QUERY);
        category = getIntent().getStringExtra(TAG_CATEGORY);

        // Order matters: initViewpager fills categoryList before initDefault's delayed task
        // searches it, and initDefault hides the pager only after it is set up.
        initSearchTitle();
        initViewpager();
        initDefault();
    }

    @Override
    public void destroy() {

    }

    private void initDefault() {
        // The tip fragment always goes into layoutHistory and the pager starts hidden;
        // wordsObserver later swaps their visibility.
        searchTipFragment = new SearchTipFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutHistory, searchTipFragment)
                .commitAllowingStateLoss();
        vpSearch.setVisibility(View.GONE);
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Runs on the UI thread after 200 ms. Example: category "coin" with keywords [all, coin,
        // news] gives index 1, so the pager moves to page 1 before the full search is posted;
        // index 0 needs no move because the pager starts there.
        layoutHistory.postDelayed(() -> {
            // Skips the work once unbind has cleared the field.
            if (layoutHistory == null) return;
            int categoryIndex = 0;

            if (!TextUtils.isEmpty(category) && categoryList != null) {
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i) != null && TextUtils.equals(categoryList.get(i).keyword, category)) {
                        categoryIndex = i;
                        break;
                    }
                }
                if (categoryIndex > 0) {
                    vpSearch.setCurrentItem(categoryIndex);
                }
            }
            searchModel.getSearchKeyData().postValue(SearchKey.doSearckKey(query));
        }, 200);

    }


    private void initViewpager() {
        ConfigSearch configSearch = ConfigData.getConfigSearch();
        if (configSearch == null) return;
        categoryList = configSearch.categoryList;
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        SearchCategoryAdapter adapter = new SearchCategoryAdapter(getSupportFragmentManager(), this, categoryList);
        vpSearch.setAdapter(adapter);
        // Keeps every category page alive so switching tabs does not rebuild pages.
        vpSearch.setOffscreenPageLimit(categoryList.size());

        tabCategory.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager creates one tab per adapter page, which the loop below then tags and
        // decorates.
        tabCategory.setupWithViewPager(vpSearch);
        TableLayout.LayoutParams tableParam = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        vpSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the selected page index as a string through UmengStatisticsUtils.
                UmengStatisticsUtils.clickSearchTab(position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The category stored in each tab's tag carries a selection flag; this sets it for
                // the new tab and onTabUnselected clears it for the tab left behind.
                if (tab == null) return;
                SearchCategory category = (SearchCategory) tab.getTag();
                if(category != null){
                    category.setSelected(true);
                }
                UmengStatisticsUtils.clickSearchTab(tab.getPosition() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SearchCategory category = (SearchCategory) tab.getTag();
                if(category != null){
                    category.setSelected(false);
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (categoryList != null && categoryList.size() > 0 && categoryList.get(0) != null) {
            for (int i = 0; i < tabCategory.getTabCount(); i++) {
                TabLayout.Tab tab = tabCategory.getTabAt(i);
                // Tab i gets category i as its tag and the adapter's view for i as its custom
                // view, full width with wrapped height.
                tab.setTag(categoryList.get(i));
                View view = adapter.getTabView(i);
                view.setLayoutParams(tableParam);
                tab.setCustomView(view);
            }

            if(categoryList.get(0) != null){
                // The tab listener was added after the tabs already exist, so the initial
                // selection of tab 0 is not reported to it and the first category is flagged here.
                categoryList.get(0).setSelected(true);
            }

        }
    }

    private void initSearchTitle() {
        hidNavDivider();
        // The custom title spans the full width at the action_bar_height dimension; the padding
        // and insets below are zeroed so it starts at the toolbar's left edge.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.action_bar_height));
        View view = getLayoutInflater().inflate(R.layout.layout_search_title, null);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(view, lp);
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);
        etSearch = view.findViewById(R.id.etSearch);
        tvSearch = view.findViewById(R.id.tvSearch);
        // The button and the keyboard's search action both run doSearch.
        tvSearch.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                doSearch();
                UmengStatisticsUtils.clickSearchTab("搜索点击");
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "  btc " trims to "btc", so the text is set to 14 dp and a quick key
                // for "btc" is posted; clearing the box returns the pager to page 0 and sets the
                // text to 12 dp.
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    vpSearch.setCurrentItem(0);
                    etSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                } else {
                    etSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }

                // Typing this code opens the debug screen
                if ("9527".equals(keyword)) {
                    startActivity(new Intent(NewSearchActivity.this, DebugActivity.class));
                    return;
                }
                // When wordsObserver copies a full search into the box, this watcher fires with
                // the same word; this check stops it from replacing that full key with a quick
                // one.
                if (searchModel.getSearchKeyData().getValue() != null && TextUtils.equals(searchModel.getSearchKeyData().getValue().keyWorld, keyword)) {
                    return;
                }
                searchModel.getSearchKeyData().postValue(SearchKey.doQuickSearchKey(keyword));
            }
        });
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });
        // The configured guide title, when present, becomes the hint of the text box.
        ConfigSearch configSearch = ConfigData.getConfigSearch();
        if (configSearch == null) return;

        if (configSearch.searchGuide != null && !TextUtils.isEmpty(configSearch.searchGuide.title)) {
            etSearch.setHint(configSearch.searchGuide.title);
        }

    }

    private void doSearch() {
        InputMnagerUtils.hideInput(etSearch);
        String keyword = etSearch.getText().toString().trim();
        // With an empty box the configured guide key is searched instead, and the pager moves to
        // the category whose id, as a string, equals the guide's categoryId; for example
        // categoryId "3" matches id 3, and with no match the pager goes to page 0.
        if (TextUtils.isEmpty(keyword) && ConfigData.getConfigSearch() != null && ConfigData.getConfigSearch().searchGuide != null && !TextUtils.isEmpty(ConfigData.getConfigSearch().searchGuide.searchKey)) {
            keyword = ConfigData.getConfigSearch().searchGuide.searchKey;
            String categoryId = ConfigData.getConfigSearch().searchGuide.categoryId;
            int index = 0;
            for (int i = 0; i < categoryList.size(); i++) {
                if (TextUtils.equals(categoryId, String.valueOf(categoryList.get(i).id))) {
                    index = i;
                    break;
                }
            }
            vpSearch.setCurrentItem(index);
        }
        // Nothing is posted when both the box and the guide key are empty.
        if (TextUtils.isEmpty(keyword)) return;
        searchModel.getSearchKeyData().postValue(SearchKey.doSearckKey(keyword));
    }

    /**
     * Receives a category keyword from the view model and moves the pager to the first category
     * with that keyword; an empty or unknown keyword leaves the pager where it is.
     */
    private Observer<String> categoryObserver = keyWord -> {
        if (TextUtils.isEmpty(keyWord) || categoryList == null || categoryList.size() <= 0) {
            return;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i) == null) {
                continue;
            }
            if (categoryList.get(i).keyword.equals(keyWord)) {
                vpSearch.setCurrentItem(i);
                return;
            }
        }
    };

    private Observer<ArrayList<SearchResultCount>> countObserver = new Observer<ArrayList<SearchResultCount>>() {
        @Override
        public void onChanged(@Nullable ArrayList<SearchResultCount> searchResultCounts) {
            // An empty or null count list resets every category's count to null.
            if (categoryList == null || categoryList.size() == 0) return;
            if (searchResultCounts == null || searchResultCounts.size() == 0) {
                for (SearchCategory category : categoryList) {
                    if (category != null) {
                        category.setCount(null);
                    }
                }
                return;
            }
            // Counts are matched to categories by keyword; a category with no matching entry keeps
            // its earlier count, and when two entries share a keyword the later one wins.
            for (SearchCategory category : categoryList) {
                for (SearchResultCount count : searchResultCounts) {
                    if (category != null && count != null && TextUtils.equals(category.keyword, count.keyword)) {
                        category.setCount(count.totalCount);
                    }
                }
            }
        }
    };


    private Observer<SearchKey> wordsObserver = new Observer<SearchKey>() {
        @Override
        public void onChanged(@Nullable SearchKey key) {

            // Quick keys show the pager only for non-empty text and post an empty count list,
            // which countObserver turns into cleared counts; full keys always show the pager.
            if (key != null && key.isQuickSearch) {
                if (TextUtils.isEmpty(key.keyWorld)) {
                    vpSearch.setVisibility(View.GONE);
                    layoutHistory.setVisibility(View.VISIBLE);
                } else {
                    vpSearch.setVisibility(View.VISIBLE);
                    layoutHistory.setVisibility(View.GONE);
                }
                searchModel.getResultCountData().postValue(new ArrayList<>());
            } else {
                vpSearch.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
            }

            String keyword = etSearch.getText().toString().trim();
            if (key != null && !key.isQuickSearch) {
                // Only full searches are recorded in the history.
                HistoryManager.addHistory(key.keyWorld);
            }
            // Example: a full search for "eth" posted by initDefault while the box is empty sets
            // the box to "eth" and puts the cursor at its end; the text watcher then sees the same
            // word and posts nothing.
            if (key != null && !TextUtils.equals(key.keyWorld, keyword) && !key.isQuickSearch) {
                etSearch.setText(key.keyWorld);
                etSearch.setSelection(key.keyWorld.length());
            }
        }
    };

}
