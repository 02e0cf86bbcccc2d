/*
 * Searches help articles by name as the user types: every edit reruns initSearch, which refills
 * one dataList from NewbieUtils.queryFuzzy and shows it through a PopupWindowAdapter. The layout
 * manager and adapter are created on the first non-empty query; later edits clear and refill the
 * same list in place and then notify the adapter.
 */
package com.welvivia.mytoken.newbie;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.newbie.popwindow.PopupWindowAdapter;

import java.util.ArrayList;

/**
 * 描述：新手专区搜索页面
 */
public class NewbieSearchActivity extends BaseToolbarActivity {

    EditText etSearch;
    RecyclerView rvData;
    private PopupWindowAdapter adapter;
    ArrayList<NewbieBean> dataList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewbieSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_newbie_search);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("搜索");
        // afterTextChanged fires after every edit, deletions included, so results always follow
        // the current text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                initSearch();
            }
        });
    }

    private void initSearch() {
        // This branch calls notifyDataSetChanged only when the adapter was already created by
        // an earlier non-empty search.
        if (etSearch.getText() == null ||TextUtils.isEmpty(etSearch.getText().toString())){
            // Clearing the list empties the shown results once the box is emptied.
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else {
            String content=etSearch.getText().toString();
            // Clearing first keeps matches from the previous query out; the list is refilled in
            // place instead of replaced, since the adapter was built with this object.
            dataList.clear();
            dataList.addAll(NewbieUtils.queryFuzzy(content));
            if (adapter == null) {
                // The layout manager and adapter are set together, once, on the first non-empty
                // query.
                rvData.setLayoutManager(new LinearLayoutManager(NewbieSearchActivity.this));
                adapter = new PopupWindowAdapter(dataList, NewbieSearchActivity.this);
                rvData.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void destroy() {
    }
}
