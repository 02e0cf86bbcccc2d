/*
 * Opens a screen that hosts an IcoFragment in fl_root, set up from intent extras. toAirDrop puts a
 * title, an int type, a keyword and a tag into the intent. onCreate reads them back under the same
 * keys and shows the title on the action bar. It passes the other three to the fragment as a
 * parcelable NewsType under the "tagType" argument key.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.NewsType;
import com.welvivia.mytoken.news.exch.IcoFragment;
import com.welvivia.mytoken.tools.LogT;
import com.welvivia.mytoken.tools.Utils;

public class AirDropActivity extends BaseToolbarActivity {
    /**
     * Extra keys shared by toAirDrop and onCreate; both sides must use the same strings.
     */
    private static final String TAG_TITLE = "titleTag";
    private static final String TYPE = "type";
    private static final String KEYWORD = "keyword";
    private static final String TAG = "tag";

    FrameLayout flRoot;
    private String title;

    public static void toAirDrop(Context context, String title, int type, String keyword, String tag) {
        Intent intent = new Intent(context, AirDropActivity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TYPE, type);
        intent.putExtra(KEYWORD, keyword);
        intent.putExtra(TAG, tag);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_fragment);
        ButterKnife.bind(this);

        // The title is applied only when present and non-empty; otherwise the toolbar keeps its
        // default title.
        if (getIntent() != null && !Utils.isEmpty((String) getIntent().getExtras().get(TAG_TITLE))) {
            getSupportActionBar().setTitle((String) getIntent().getExtras().get(TAG_TITLE));
        }
        NewsType newsType = new NewsType();
        newsType.setType((Integer) getIntent().getExtras().get(TYPE));
        newsType.setKeyword((String) getIntent().getExtras().get(KEYWORD));
        newsType.setTag((String) getIntent().getExtras().get(TAG));
        LogT.d("空投——activity:" + newsType.toString());

        Bundle bundle = new Bundle();
        bundle.putParcelable("tagType", newsType);
        IcoFragment fragment = new IcoFragment();
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_root before adding this one, so repeated
        // calls never stack fragments.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_root, fragment)
                .commit();
    }

    @Override
    public void destroy() {

    }
}
