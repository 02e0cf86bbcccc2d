/*
 * A function-navigation screen that hosts NavigationFragment in fl_content and adds a local title
 * search over the navigation entries. On create it asks NavigationViewModel for navigation data;
 * observer flattens each group's list into dataList. The text watcher filters dataList by title
 * substring into mList and posts it through the view model's search data, which searchObserver
 * turns into the result panel, a no-data message or the adapter list. Adapter callbacks post
 * edit-state and item-change values to the view model. changeObserver copies the selected flag
 * back onto matching dataList entries, and back press broadcasts ACTION_CHANGE_FUNCTION when the
 * view model's request flag is true.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.creator.certification.adapter.PopFunNavAdapter;
import com.welvivia.mytoken.creator.certification.navigation.NavigationFragment;
import com.welvivia.mytoken.creator.certification.vm.NavigationViewModel;
import com.welvivia.mytoken.model.NavigationBean;
import com.welvivia.mytoken.model.NavigationListBean;

import java.util.ArrayList;

public class FunctionNavigationActivity extends BaseToolbarActivity implements PopFunNavAdapter.CallBack {
    AppCompatImageView ivDismiss;
    AppCompatEditText etSearch;
    FrameLayout flContent;
    LinearLayout mRlFunSearch;
    RecyclerView mRvData;
    AppCompatTextView mTvNoData;
    View bgView;
    /**
     * Intent action broadcast from onBackPressed when the view model's request flag is true.
     */
    public static final String ACTION_CHANGE_FUNCTION = "DO_FUNCTION_REQUEST";
    /**
     * Flat list of entries from every navigation group, used as the search source; observer
     * appends to it on each emission.
     */
    private ArrayList<NavigationListBean> dataList = new ArrayList<>();
    /**
     * Current search matches, rebuilt on each non-blank text change and passed to the adapter when
     * it is first created.
     */
    private ArrayList<NavigationListBean> mList = new ArrayList<>();
    private NavigationViewModel viewModel;
    private PopFunNavAdapter mAdapter;
    /**
     * Last trimmed search text, handed to the adapter on creation and on refresh.
     */
    private String title;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FunctionNavigationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // setContentView must come before ButterKnife.bind so the ids exist, and binding must come
        // before initView and initData, which use the bound fields.
        setContentView(R.layout.activity_function_navigation);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.function_navagtion);
        }
        // Returning true consumes every touch on bgView, so touches there do not reach views
        // underneath.
        bgView.setOnTouchListener((view, motionEvent) -> true);
        // If there is no fragment manager, the method returns before the dismiss button gets its
        // click listener.
        if (getSupportFragmentManager() == null) {
            return;
        }
        // commitAllowingStateLoss lets the replace go through even if instance state was already
        // saved, at the cost of possibly losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, NavigationFragment.getFragment()).commitAllowingStateLoss();
        // Clearing the text runs afterTextChanged, which hides the search panel and this button.
        ivDismiss.setOnClickListener(v -> etSearch.setText(""));
    }

    private void initData() {
        viewModel = ViewModelProviders.of(this).get(NavigationViewModel.class);
        viewModel.requestNavigation();
        viewModel.getNavigationData().observe(this, observer);
        etSearch.addTextChangedListener(textWatcher);
        viewModel.getSearchNavigationData().observe(this, searchObserver);
        viewModel.getNavigationChangeData().observe(this, changeObserver);
    }

    /**
     * Only fills dataList; nothing is shown until the user types. It returns early when etSearch
     * is null, meaning the views are not bound.
     */
    private Observer<ArrayList<NavigationBean>> observer = navigationList -> {
        // Null or empty input leaves dataList as it is. Groups that are null or have a null list
        // are skipped.
        if (navigationList != null && navigationList.size() != 0) {
            if (etSearch == null) {
                return;
            }
            for (int i = 0; i < navigationList.size(); i++) {
                if (navigationList.get(i) == null || navigationList.get(i).list == null) {
                    continue;
                }
                dataList.addAll(navigationList.get(i).list);
            }
        }
    };
    /**
     * For every dataList entry whose id equals the changed entry's id, sets its selected flag to
     * is_selected. It then refreshes the adapter, if one was created, so search results reflect
     * the change.
     */
    private Observer<NavigationListBean> changeObserver = changeList -> {
        if (changeList == null) {
            return;
        }
        for (NavigationListBean bean : dataList) {
            if (bean.id.equals(changeList.id)) {
                bean.setSelected(changeList.is_selected);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    };
    /**
     * A null list is ignored. Otherwise the result panel is shown, with either the no-data text or
     * the list. The adapter is built once over mList with the current title, and later results
     * only call RefreshAdapter(title). The callback is set again on each non-empty result.
     */
    private Observer<ArrayList<NavigationListBean>> searchObserver = searchList -> {
        if (searchList != null) {
            if (mRvData == null) {
                return;
            }
            mRlFunSearch.setVisibility(View.VISIBLE);
            if (searchList.size() == 0) {
                mTvNoData.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
            } else {
                mTvNoData.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (mAdapter == null) {
                    mAdapter = new PopFunNavAdapter(this, mList, title);
                    mRvData.setLayoutManager(new LinearLayoutManager(this));
                    mRvData.setAdapter(mAdapter);
                } else {
                    mAdapter.RefreshAdapter(title);
                }
                mAdapter.setCallBack(this);
            }
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Null, empty or whitespace-only text counts as no search; the result panel and clear
            // button are hidden.
            if (s == null || TextUtils.isEmpty(s.toString()) || s.toString().trim() == null || TextUtils.isEmpty(s.toString().trim())) {
                if (mRlFunSearch != null) {
                    mRlFunSearch.setVisibility(View.GONE);
                }
                ivDismiss.setVisibility(View.GONE);
            } else {
                ivDismiss.setVisibility(View.VISIBLE);
                // Until navigation data has arrived, typing shows the clear button but runs no
                // search.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                // For example, entries "Market", "Market News" and "Alerts" with text " Mark "
                // give title "Mark" and two matches. contains is case-sensitive, so "mark" would
                // match none and show the no-data text.
                title = s.toString().trim();
                mList.clear();
                for (NavigationListBean bean : dataList) {
                    if (bean != null && !TextUtils.isEmpty(bean.title)) {
                        if (bean.title.contains(title)) {
                            mList.add(bean);
                        }
                    }
                }
                // postValue delivers the list to searchObserver on the main thread afterwards
                // rather than immediately.
                viewModel.getSearchNavigationData().postValue(mList);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The flag's value is null until something sets it, so it is checked before unboxing.
        if (viewModel.getIsDoRequest().getValue() != null && viewModel.getIsDoRequest().getValue()) {
            sendBroadcast(new Intent(ACTION_CHANGE_FUNCTION));
        }
        super.onBackPressed();
    }

    @Override
    public void doEditNavigation() {
        viewModel.getIsEditState().postValue(true);
        etSearch.setText("");
    }

    @Override
    public void addNavigation(NavigationListBean addList) {
        addList.setNeedRequest(true);
        addList.setNotNeedToast(false);
        viewModel.getNavigationChangeData().postValue(addList);

    }


}
