/*
 * Lists the help articles of one section, taking the section name from the key extra given to
 * start. That name both titles the toolbar and selects the rows NewbieAdapter shows.
 */
package com.welvivia.mytoken.newbie;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 描述：新手专区
 */
public class NewbieActivity extends BaseToolbarActivity {

    RecyclerView rvData;

    public static void start(Context context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, NewbieActivity.class);
        intent.putExtra("key", title);
        context.startActivity(intent);
    }


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_newbie);
        ButterKnife.bind(this);
        String key = getIntent().getStringExtra("key");
        // Without a key the screen stays blank: no title, divider, layout manager or adapter is
        // set.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getSupportActionBar().setTitle(key);
        // Rows are separated by the table_v_divider drawable instead of the default divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(NewbieActivity.this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(NewbieActivity.this, R.drawable.table_v_divider));
        rvData.addItemDecoration(dividerItemDecoration);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // The adapter looks up its rows by this same key; a key that names no section gives an
        // empty list.
        rvData.setAdapter(new NewbieAdapter(this, key));
    }


    @Override
    public void destroy() {
    }
}
