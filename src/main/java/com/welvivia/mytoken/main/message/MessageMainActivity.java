package com.welvivia.mytoken.main.message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * The message centre: one tab per MessagePageAdapter page (messages, exchange announcements, key
 * quotes, exclusive notices).
 */
public class MessageMainActivity extends BaseToolbarActivity {
    private SlidingTabLayout tabTitle;
    private ViewPager vpContainer;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_message_main);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.message_center));
        tabTitle = findViewById(R.id.tab_title);
        vpContainer = findViewById(R.id.vp_container);
        MessagePageAdapter adapter = new MessagePageAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
        // every page stays loaded, so switching tabs does not ask the server again
        vpContainer.setOffscreenPageLimit(adapter.getCount());
        tabTitle.setViewPager(vpContainer);
    }

    @Override
    public void destroy() {

    }
}
