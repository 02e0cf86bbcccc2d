/*
 * Shows a wiki entry as a header with logo, name and tags, above a tabbed pager of its detail
 * categories. toWikiInfo passes the category and id as extras. onCreate binds the views, reads the
 * extras and starts a load 200 ms later with the spinner showing, and pull-to-refresh reloads. On
 * success the result is stored in wikiInfo, and processView rebuilds the header, tags and pager
 * from it. Pull-to-refresh works only while the app bar is fully expanded.
 */
package com.welvivia.mytoken.wiki;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.view.VpSwipeRefreshLayout;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WikiCategory;
import com.welvivia.mytoken.model.WikiInfo;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class WikiInfoActivity extends BaseToolbarActivity {
    /**
     * Extra keys shared by toWikiInfo, which writes them, and onCreate, which reads them.
     */
    public static final String TAG_CATEGORY = "tagCategory";
    public static final String TAG_ID = "tagId";
    ImageView imgLogo;
    TextView tvName;
    TagView tagView;
    TabLayout tabCategory;
    AppBarLayout appBarLayout;
    ViewPager vpCategory;
    VpSwipeRefreshLayout layoutRefresh;
    private WikiInfo wikiInfo;
    private String category;
    private String wikiId;

    public static void toWikiInfo(Context context, String wikiId, String category) {
        Intent intent = new Intent(context, WikiInfoActivity.class);
        intent.putExtra(TAG_CATEGORY, category);
        intent.putExtra(TAG_ID, wikiId);
        // NEW_TASK lets callers start this screen from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_wiki_info);
        ButterKnife.bind(this);
        category = getIntent().getStringExtra(TAG_CATEGORY);
        wikiId = getIntent().getStringExtra(TAG_ID);
        // Entries of category "proper_noun" have no logo; hiding it here keeps it from showing
        // before data arrives.
        if ("proper_noun".equals(category)) {
            imgLogo.setVisibility(View.GONE);
        }
        layoutRefresh.setOnRefreshListener(() -> loadData());
        // Posting through the view defers the first load until after layout. The spinner is shown
        // by hand and loadData is called directly.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 200L);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 only when the app bar is fully expanded, so any collapse turns
            // refresh off and a downward drag scrolls the content instead.
            layoutRefresh.setEnabled(verticalOffset == 0);
        });
    }

    private void processView() {
        // Does nothing until a load has succeeded.
        if (wikiInfo == null) return;
        getSupportActionBar().setTitle(wikiInfo.name);
        //logo
        if ("proper_noun".equals(category)) {
            imgLogo.setVisibility(View.GONE);
        } else {
            ImageUtils.getInstance().displayImage(imgLogo, wikiInfo.logo, ImageUtils.DisplayType.ROUND, 0);
            // The listener reads the wikiInfo field when tapped, so it opens the logo from the
            // latest load.
            imgLogo.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(wikiInfo.logo);
                    showImg(imgList);
                }
            });
        }

        //名称
        tvName.setText(wikiInfo.name);
        //标签
        tagView.removeAllTags();
        ArrayList<String> tags = wikiInfo.tags;
        if (tags == null || tags.size() == 0) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                // Each tag gets a "#" prefix, a transparent background, a text colour chosen by
                // night mode and text size 12.
                Tag tag = new Tag("#" + tags.get(i), ResourceUtils.getColor(R.color.transparent),
                        ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually), ResourceUtils.getDimen(R.dimen.corner_tag), 12);
                tagView.addTag(tag);
            }
        }
        //wikiInfo
        ArrayList<WikiCategory> detailList = wikiInfo.detailList;
        // The pager is set up only for a non-empty detail list, and each successful load installs
        // a new adapter. An offscreen limit of 2 keeps two pages on each side alive.
        if (detailList != null && detailList.size() != 0) {
            vpCategory.setOffscreenPageLimit(2);
            WikInfoPagerAdapter wikInfoPagerAdapter = new WikInfoPagerAdapter(getSupportFragmentManager(), detailList, category, wikiId);
            vpCategory.setAdapter(wikInfoPagerAdapter);

            tabCategory.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabCategory.setupWithViewPager(vpCategory);
        }
    }

    private void showImg(List<String> images) {
        GalleryActivity.showMediaList(this, images);
    }

    private void loadData() {
        WikiInfoRequest wikiInfoRequest = new WikiInfoRequest(new DataCallback<Result<WikiInfo>>() {
            @Override
            public void onSuccess(Result<WikiInfo> result) {
                // A null layoutRefresh means the views were unbound, so the result is ignored.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                // On a failed result the error message is shown and the previous wikiInfo and
                // views stay as they were.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                wikiInfo = result.data;
                processView();
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                ToastUtils.makeToast(msg);
                layoutRefresh.setRefreshing(false);
            }
        });
        wikiInfoRequest.setParams(category, wikiId);
        wikiInfoRequest.doRequest(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu items are handled here; all of them go to the superclass.
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void destroy() {

    }


}
