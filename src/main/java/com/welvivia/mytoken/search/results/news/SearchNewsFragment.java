/*
 * Hosts four search-result pages in a pager driven by a radio group, and keeps the checked button,
 * its text colour and the current page in step in both directions. It watches the activity-wide
 * search key. A normal search shows the tabs and asks its own SearchNewsViewModel for results, and
 * child pages such as SearchPostCardFragment observe those results through this fragment. A quick
 * search with a keyword instead shows a single row holding that keyword. Tapping that row posts a
 * new search key back to the activity's model. The category comes from the arguments written by
 * getFragment.
 */
package com.welvivia.mytoken.search.results.news;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.search.SearchKey;
import com.welvivia.mytoken.search.SearchViewModel;

/**
 * 资讯的view
 */
public class SearchNewsFragment extends BaseFragment {


    @Bind(R.id.rb_news)
    AppCompatRadioButton rbNews;
    @Bind(R.id.rb_fast)
    AppCompatRadioButton rbFast;
    @Bind(R.id.rb_post)
    AppCompatRadioButton rbPost;
    @Bind(R.id.rb_calendar)
    AppCompatRadioButton rbCalendar;
    @Bind(R.id.vp_container)
    ViewPager vpContainer;
    @Bind(R.id.rg_container)
    RadioGroup rgContainer;
    @Bind(R.id.tvName)
    AppCompatTextView tvName;
    @Bind(R.id.ll_local)
    LinearLayout llLocal;
    /**
     * Activity-scoped, so every fragment in the same activity shares this model and its current
     * SearchKey.
     */
    private SearchViewModel viewModel;
    private SearchCategory searchCategory;
    private String searchKeyWord;
    /**
     * Scoped to this fragment, so children that call ViewModelProviders.of(getParentFragment())
     * receive this same instance and its LiveData.
     */
    private SearchNewsViewModel searchViewModel;

    /**
     * Stores the category under "tagCategory", the key onAfterCreate reads back.
     */
    public static SearchNewsFragment getFragment(SearchCategory searchCategory) {
        SearchNewsFragment fragment = new SearchNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", searchCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_news, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        searchCategory = bundle.getParcelable("tagCategory");

        // Both view models are created only when the fragment is attached to an activity.
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            // Uses this fragment as lifecycle owner; LiveData delivers the latest key once the
            // observer becomes active, so an existing search runs right away.
            viewModel.getSearchKeyData().observe(this, keyObserver);
            searchViewModel = ViewModelProviders.of(this).get(SearchNewsViewModel.class);
        }

        vpContainer.setAdapter(new SearchNewsPagerAdapter(getChildFragmentManager(), searchCategory));
        // With four pages, a limit of 4 keeps every other page alive, so all children stay created
        // and keep observing the shared view model.
        vpContainer.setOffscreenPageLimit(4);
        // Maps a checked button to its page index: news 0, fast 1, post 2, calendar 3. This is the
        // same order SearchNewsPagerAdapter.getItem builds.
        rgContainer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_calendar:
                    vpContainer.setCurrentItem(3);
                    break;
                case R.id.rb_news:
                    vpContainer.setCurrentItem(0);
                    break;
                case R.id.rb_post:
                    vpContainer.setCurrentItem(2);
                    break;
                case R.id.rb_fast:
                    vpContainer.setCurrentItem(1);
                    break;
                default:
                    break;
            }
            // Recolours all four buttons, giving the checked one the blue text and the rest the
            // sub-title colour.
            rbNews.setTextColor(ResourceUtils.getColor(rbNews.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
            rbFast.setTextColor(ResourceUtils.getColor(rbFast.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
            rbPost.setTextColor(ResourceUtils.getColor(rbPost.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
            rbCalendar.setTextColor(ResourceUtils.getColor(rbCalendar.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
        });
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe path: checks only the button matching the new page, then applies the same
                // colouring as the click path.
                rbNews.setChecked(position == 0);
                rbFast.setChecked(position == 1);
                rbPost.setChecked(position == 2);
                rbCalendar.setChecked(position == 3);
                rbNews.setTextColor(ResourceUtils.getColor(rbNews.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
                rbFast.setTextColor(ResourceUtils.getColor(rbFast.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
                rbPost.setTextColor(ResourceUtils.getColor(rbPost.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
                rbCalendar.setTextColor(ResourceUtils.getColor(rbCalendar.isChecked() ? R.color.text_blue : R.color.text_light_sub_title));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initData();
    }

    /**
     * Runs on each new search key while the fragment is active.
     */
    private Observer<SearchKey> keyObserver = key -> {
        // A null pager means the view has been unbound, so there is nothing to update.
        if (vpContainer == null) {
            return;
        }
        // A missing or non-quick key restores the tabbed results and requests page 1 again
        // (loadData(true)).
        if (key == null || !key.isQuickSearch) {
            llLocal.setVisibility(View.GONE);
            rgContainer.setVisibility(View.VISIBLE);
            vpContainer.setVisibility(View.VISIBLE);
            loadData(true);
            return;
        }
        if (getActivity() == null || isDetached()) {
            return;
        }
        if (searchCategory == null) {
            return;
        }
        // A quick search with an empty keyword leaves the current visibility unchanged.
        if (!TextUtils.isEmpty(key.keyWorld)) {
            llLocal.setVisibility(View.VISIBLE);
            tvName.setText(key.keyWorld);
            rgContainer.setVisibility(View.GONE);
            vpContainer.setVisibility(View.GONE);
        }
        // Tapping posts a key built from the same keyword to the activity model, which runs this
        // observer again with that key.
        llLocal.setOnClickListener(view -> {
            viewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(key.keyWorld));
        });
    };

    /**
     * Reads the keyword from the latest key. When no key is set, the previous searchKeyWord is
     * kept and used.
     */
    private void loadData(boolean isRefresh) {
        if (viewModel.getSearchKeyData().getValue() != null) {
            searchKeyWord = viewModel.getSearchKeyData().getValue().keyWorld;
        }
        // The category keyword and the typed keyword go to the shared view model. isRefresh true
        // resets its page counter to 1.
        searchViewModel.doRequestSearch(searchCategory.keyword, searchKeyWord, isRefresh);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; observers test vpContainer or rvData for null before
        // touching views.
        ButterKnife.unbind(this);
    }

    private void initData() {

    }

    @Override
    public void whenDestroy() {

    }
}
