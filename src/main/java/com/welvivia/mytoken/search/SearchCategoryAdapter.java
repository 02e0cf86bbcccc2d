/*
 * Pager adapter that turns each SearchCategory into a results fragment chosen by the category's
 * keyword. getItem maps the keyword to a code and then picks a fragment for that code. Five
 * keywords have dedicated fragments; every other keyword, known or not, falls back to
 * SearchFragment. Page titles and custom tab views both come from the category's spannable name,
 * and getTabView also hands the category its title TextView.
 */
package com.welvivia.mytoken.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.search.results.function.SearchFunctionFragment;
import com.welvivia.mytoken.search.results.news.SearchNewsFragment;
import com.welvivia.mytoken.search.results.noun.SearchNounFragment;
import com.welvivia.mytoken.search.results.project.SearchProjectFragment;
import com.welvivia.mytoken.search.tip.PlateSearchFragment;

import java.util.ArrayList;

public class SearchCategoryAdapter extends FragmentStatePagerAdapter {
    private ArrayList<SearchCategory> categoryList;
    private Context context;

    public SearchCategoryAdapter(FragmentManager fm, Context context, ArrayList<SearchCategory> categoryList) {
        super(fm);
        this.categoryList = categoryList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        SearchCategory searchCategory = categoryList.get(position);
        String keyword = categoryList.get(position).keyword;
        // The code stays -1 for an unknown keyword. The keywords ticker, future, exchange and
        // newsFlash get codes 5 to 8, but no case below matches those codes, so they also reach
        // the default SearchFragment.
        int code = -1;
        switch (keyword) {
            case "project_price":
                code = 0;
                break;
            case "famous":
                code = 1;
                break;
            case "app_function":
                code = 2;
                break;
            case "info":
                code = 3;
                break;
            case "sector":
                code = 4;
                break;
            case "ticker":
                code = 5;
                break;
            case "future":
                code = 6;
                break;
            case "exchange":
                code = 7;
                break;
            case "newsFlash":
                code = 8;
                break;
        }
        Fragment fragment;
        switch (code) {
            case 4:
                fragment = PlateSearchFragment.getFragment(searchCategory);
                break;
            case 3:
                fragment = SearchNewsFragment.getFragment(searchCategory);
                break;
            case 2:
                fragment = SearchFunctionFragment.getFragment(searchCategory);
                break;
            case 1:
                fragment = SearchNounFragment.getFragment(searchCategory);
                break;
            case 0:
                fragment = SearchProjectFragment.getFragment(searchCategory);
                break;
            default:
                fragment = SearchFragment.getSearchFragment(searchCategory);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must be non-null by the time the pager
        // asks for it.
        return categoryList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is empty when the list or the entry at this position is null.
        return categoryList != null && categoryList.get(position) != null ? categoryList.get(position).getSpannableName() : "";
    }

    /**
     * The inflated layout must hold an AppCompatTextView with id tvTitle, since the cast would
     * fail otherwise. The category receives the TextView before its text is set; a null category
     * leaves the tab with no title set.
     */
    View getTabView(int position) {
        SearchCategory searchCategory = categoryList.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_tab, null);
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tvTitle);
        if (searchCategory != null) {
            searchCategory.setTextView(textView);
            textView.setText(searchCategory.getSpannableName());
        }
        return view;
    }
}
