/*
 * Screen that hosts a MyExchFragment in the fl_root container, with the toolbar title taken from
 * the intent. toMyExch starts it with the title under the titleTag extra and adds
 * FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity can launch it. onCreate sets the
 * layout, binds flRoot, sets the title, then puts in the fragment.
 */
package com.welvivia.mytoken.quote.exchange;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.quote.worldquote.exch.MyExchFragment;
import com.welvivia.mytoken.tools.Utils;

public class MyExchActivity extends BaseToolbarActivity {
    private static final String KEYWORD = "keyword";
    private static final String TYPE = "type";
    private static final String TAG = "tag";
    private static final String TAG_TITLE = "titleTag";
    FrameLayout flRoot;
    private String title;


    public static void toMyExch(Context context, String title) {
        Intent intent = new Intent(context, MyExchActivity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // The extra is read through toString and the title is set only when that text is not
            // empty, so the toolbar otherwise keeps its default title.
            if (!Utils.isEmpty(getIntent().getExtras().get(TAG_TITLE).toString())) {
                getSupportActionBar().setTitle(getIntent().getExtras().get(TAG_TITLE).toString());
            }
        }
        MyExchFragment fragment = new MyExchFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_root before adding the new one, so the
        // container holds a single MyExchFragment.
        fragmentTransaction.replace(R.id.fl_root, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void destroy() {

    }
}
