/*
 * Shows the saved search history as tappable tags in a FlowLayout and collapses it to two lines
 * when it wraps further. initView reads HistoryManager, builds one tag for each non-empty word
 * and, once the layout has been measured, calls initClose if there are more than two lines.
 * initClose and initOpen rebuild mViewList from dataList and append a toggle tag. Tag clicks are
 * told apart by their text, and any word that is not a toggle is posted as a new key to the
 * activity-scoped SearchViewModel.
 */
package com.welvivia.mytoken.search.tip;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.search.HistoryManager;
import com.welvivia.mytoken.search.SearchKey;
import com.welvivia.mytoken.search.SearchViewModel;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史展示页
 */
public class SearchHistoryFragment extends BaseFragment {
    ImageView ivClear;
    FlowLayout flData;
    RecyclerView rvData;
    RelativeLayout rlRoot;
    private ArrayList<String> dataList;
    private SearchViewModel searchViewModel;
    /**
     * Holds the number of tags that fit in two lines; it is read after the first layout and reused
     * when the list collapses again.
     */
    private int twoLineViewCount;
    private List<View> mViewList = new ArrayList<>();
    private AppCompatTextView mTagView;
    /**
     * Set only in initView after the empty check; initOpen and initClose need it and are reached
     * only after that point.
     */
    private LayoutInflater inflater;

    public static SearchHistoryFragment getFragment() {
        return new SearchHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_sreach_history, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        UmengStatisticsUtils.clickSearchTab("搜索展示");
    }

    private void initView() {
        dataList = HistoryManager.getHistory();
        // With no history the block is hidden and no tags, inflater or listener are set up;
        // initData still runs afterwards.
        if (dataList == null || dataList.size() == 0) {
            rlRoot.setVisibility(View.GONE);
            return;
        }
        inflater = LayoutInflater.from(getContext());
        for (String tagName : dataList) {
            // Empty entries are skipped and get no tag.
            if (TextUtils.isEmpty(tagName)) continue;
            mTagView = (AppCompatTextView) inflater.inflate(R.layout.item_search_word, flData, false);
            mTagView.setText(tagName);
            mViewList.add(mTagView);
        }
        flData.setChildren(mViewList);
        if (flData != null && flData.getViewTreeObserver() != null) {
            // The line count is known only after layout, so it is read in a listener that removes
            // itself on its first call.
            flData.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (flData != null && flData.getViewTreeObserver() != null) {
                        flData.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int line = flData.getLineCount();
                        twoLineViewCount = flData.getTwoLineViewCount();
                        // A list that wraps past two lines is cut by one word if the last word
                        // that fits has more than 5 characters, else by two. For example, with
                        // twoLineViewCount 7 and "ethereum" at index 6, 6 words plus the toggle
                        // are kept; with "eth" there, 5 are kept.
                        if (line > 2) {
                            if (dataList.get(twoLineViewCount - 1).length() > 5) {
                                initClose(dataList, twoLineViewCount - 1);
                            } else {
                                initClose(dataList, twoLineViewCount - 2);
                            }
                        }
                    }
                }
            });
        }
    }

    private void initData() {
        if (getActivity() != null) {
            searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        }
        ivClear.setOnClickListener(v -> {
            HistoryManager.clear();
            dataList.clear();
            mViewList.clear();
            flData.setChildren(mViewList);
            rlRoot.setVisibility(View.GONE);
        });
        flData.setOnTagClickListener((view, position) -> {
            String name = ((AppCompatTextView) view).getText().toString();
            // Toggle tags and history words share this listener, so a history word equal to " " or
            // "收起 " would act as a toggle instead of a search.
            switch (name) {
                case " ":
                    initOpen(dataList);
                    break;
                case "收起 ":
                    if (dataList.get(twoLineViewCount - 1).length() > 5) {
                        initClose(dataList, twoLineViewCount - 1);
                        break;
                    }
                    initClose(dataList, twoLineViewCount - 2);
                    break;
                default:
                    searchViewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(name));
                    UmengStatisticsUtils.clickSearchTab("搜索历史点击");
                    break;
            }
        });
    }

    /**
     * Builds one tag for each entry, then appends the item_search_open tag.
     */
    private void initOpen(ArrayList<String> dataSourceTemp) {
        mViewList.clear();
        for (int i = 0; i < dataSourceTemp.size(); i++) {
            TextView tagView = (TextView) inflater.inflate(R.layout.item_search_word, flData, false);
            tagView.setText(dataSourceTemp.get(i));
            tagView.setText(dataSourceTemp.get(i));
            mViewList.add(tagView);
        }
        mTagView = (AppCompatTextView) inflater.inflate(R.layout.item_search_open, flData, false);
        mViewList.add(mTagView);
        flData.setChildren(mViewList);
    }

    private void initClose(ArrayList<String> dataSource, int downCut) {
        mViewList.clear();
        // Keeps the first downCut entries in list order; a downCut of zero or less adds no words
        // and leaves only the item_search_close tag.
        for (int i = 0; i < downCut; i++) {
            TextView tagView = (TextView) inflater.inflate(R.layout.item_search_word, flData, false);
            tagView.setText(dataSource.get(i));
            tagView.setText(dataSource.get(i));
            mViewList.add(tagView);
        }
        mTagView = (AppCompatTextView) inflater.inflate(R.layout.item_search_close, flData, false);
        mViewList.add(mTagView);
        flData.setChildren(mViewList);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

}
