/*
 * Opens a screen that hosts a NewsFragment in fl_root. toAnnoucement puts a title, an int type and
 * a keyword into the intent. onCreate shows the title on the action bar if it is non-empty. It
 * passes only the type to the fragment, wrapped in a NewsType under the "tagType" argument key.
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
import com.welvivia.mytoken.news.exch.NewsFragment;
import com.welvivia.mytoken.tools.Utils;

public class AnnouncementActivity extends BaseToolbarActivity {
    private static final String TAG_TITLE = "titleTag";
    private static final String TYPE = "type";
    private static final String KEYWORD = "keyword";
    private static final String TAG = "tag";

    public static void toAnnoucement(Context context, String title, int type, String keyword) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        intent.putExtra(TAG_TITLE, title);
        intent.putExtra(TYPE, type);
        intent.putExtra(KEYWORD, keyword);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    FrameLayout flRoot;
    private String title;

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
        // Only the type is filled in on this NewsType.
        newsType.setType((Integer) getIntent().getExtras().get(TYPE));

        Bundle bundle = new Bundle();
        bundle.putParcelable("tagType", newsType);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_root before adding this one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_root, fragment)
                .commit();
    }

    @Override
    public void destroy() {

    }
}
