/*
 * Shows an author's personal page: a collapsing header with avatar, name, tags, intro and
 * subscriber count, a subscribe button, and two tabs over a ViewPager whose page order comes from
 * the from_type extra. onCreate binds views and reads the extras, then sets up tab switching and
 * the adapter. After that, loadData gets a PersonalViewModel, sends the first requests after a
 * delay and observes the author and subscribe LiveData. isSub is shared by the author observer,
 * the click handler and the subscribe observer, and holds the action the next click sends. The
 * button's click listener is removed while a subscribe request is pending and reinstalled when its
 * result arrives.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

/**
 * 个人主页界面
 */
public class PersonalCenterActivity extends BaseToolbarActivity {
    /**
     * Assigned by PersonalCenterActivity$$ViewBinder during ButterKnife.bind in onCreate. They are
     * package-private so the binder can write them directly.
     */
    AppBarLayout appBarLayout;
    AppCompatImageView ivHeader;
    AppCompatTextView tvSubscribe;
    AppCompatTextView tvName;
    LinearLayout llCertification;
    LinearLayout llIntroduce;
    View line;
    LinearLayout llTab;
    ViewPager mVpContent;
    AppCompatTextView tvFirstContent;
    AppCompatTextView tvContent;
    AppCompatTextView tvFirstTab;
    View lineFirst;
    AppCompatTextView tvSecondTab;
    View lineSecond;
    AppCompatTextView tvSubIntro;
    RelativeLayout rlFirstTab;
    RelativeLayout rlSecondTab;
    SwipeRefreshLayout layoutRefresh;


    /**
     * Starts from the author_name extra and is replaced by any non-empty nick_name from the
     * server. It is sent as the source of subscribe requests.
     */
    private String authorName;
    private String opUserId;
    private String userSubId;
    private String sourceId;
    /**
     * True when the author is not yet subscribed, so the next click subscribes. It is set from
     * is_subscribe and flipped after each successful subscribe result.
     */
    private boolean isSub;
    private boolean isFrom;
    /**
     * 1 puts the exchange-point tab first and hides the subscribe button and subscriber intro; 2
     * puts articles first. Any other value, including the default 0 when the extra is absent, uses
     * the articles-first order and loads no list here.
     */
    private int fromType;

    private PersonalViewModel viewModel;
    private int page;

    /**
     * Sends no from_type, so fromType reads as 0.
     */
    public static void start(Context context, String sourceId, String openUserId) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalCenterActivity.class);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("op_user_id", openUserId);
        context.startActivity(intent);
    }

    /**
     * from becomes fromType; see that field for what 1 and 2 select.
     */
    public static void start(Context context, String sourceId, String openUserId, int from) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalCenterActivity.class);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("op_user_id", openUserId);
        intent.putExtra("from_type", from);
        context.startActivity(intent);
    }

    /**
     * author_name seeds authorName, which is sent as the subscribe source until a non-empty
     * nick_name replaces it.
     */
    public static void start(Context context, String sourceId, String openUserId, String authorName) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalCenterActivity.class);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("op_user_id", openUserId);
        intent.putExtra("author_name", authorName);
        context.startActivity(intent);
    }


    /**
     * initView reads the extras (sourceId, opUserId, fromType) that initData and loadData rely on,
     * so it must run first. All three steps need the views bound by ButterKnife.bind.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        sourceId = getIntent().getStringExtra("source_id");
        opUserId = getIntent().getStringExtra("op_user_id");
        authorName = getIntent().getStringExtra("author_name");
        fromType = getIntent().getIntExtra("from_type", 0);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.home_page));
        }
        // Pull-to-refresh is enabled only while the app bar is fully expanded at offset 0. With
        // the header partly collapsed, for example at offset -120, a downward swipe is not taken
        // as a refresh.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            layoutRefresh.setEnabled(verticalOffset == 0);
        });

    }

    private void initData() {
        // Each tab click recolours both tabs and moves the pager. onPageSelected repeats the same
        // recolouring, so a swipe and a click leave the tabs in the same state.
        rlFirstTab.setOnClickListener(v -> {
            tvFirstTab.setTextColor(ResourceUtils.getColor(R.color.blue));
            lineFirst.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            tvSecondTab.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
            lineSecond.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
            mVpContent.setCurrentItem(0);
        });
        rlSecondTab.setOnClickListener(v -> {
            tvFirstTab.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
            lineFirst.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
            tvSecondTab.setTextColor(ResourceUtils.getColor(R.color.blue));
            lineSecond.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            mVpContent.setCurrentItem(1);
        });
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the second tab; with getCount at 2, only
                // position 1 reaches the else branch.
                if (position == 0) {
                    tvFirstTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                    lineFirst.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
                    tvSecondTab.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
                    lineSecond.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
                } else {
                    tvFirstTab.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
                    lineFirst.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
                    tvSecondTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                    lineSecond.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Built from the extras read in initView, so the page order follows fromType.
        PersonalPageAdapter adapter = new PersonalPageAdapter(getSupportFragmentManager(), sourceId, opUserId, fromType);
        mVpContent.setAdapter(adapter);
    }

    private void loadData() {
        viewModel = ViewModelProviders.of(this).get(PersonalViewModel.class);
        // The first load runs 500 ms later through the refresh layout's handler. The null check
        // covers the view fields being cleared before then. The spinner started here stops when
        // the author observer receives a value.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            // Loads the list for the first tab only when fromType is 1 or 2; author info is
            // requested in every case.
            if (fromType == 1) {
                viewModel.doExchangePointRequest(opUserId, null);
            } else if (fromType == 2) {
                viewModel.doNewsArticlesRequest(sourceId, 1);
            }
            viewModel.doAuthorInfoRequest(sourceId, opUserId);
        }, 500);

        // A swipe posts true to the shared refresh state, then repeats the same requests as the
        // first load.
        layoutRefresh.setOnRefreshListener(() -> {
            viewModel.getRefreshState().postValue(true);
            if (fromType == 1) {
                viewModel.doExchangePointRequest(opUserId, null);
            } else if (fromType == 2) {
                viewModel.doNewsArticlesRequest(sourceId, 1);
            }
            viewModel.doAuthorInfoRequest(sourceId, opUserId);
        });
        tvSubscribe.setVisibility(fromType == 1 ? View.GONE : View.VISIBLE);
        tvSubIntro.setVisibility(fromType == 1 ? View.GONE : View.VISIBLE);
        // Only a user logged in by email can subscribe; anyone else is sent to login. The listener
        // removes itself after sending, so further taps cannot send a second request before the
        // result arrives.
        tvSubscribe.setOnClickListener(v -> {
            User userEntity = User.getLoginUser();
            if (null != userEntity && userEntity.isLoginByEmail()) {
                viewModel.doSubscribeRequest(authorName, sourceId, isSub, isFrom, userSubId, opUserId);
                tvSubscribe.setOnClickListener(null);
            } else {
                LoginActivity.toLogin(PersonalCenterActivity.this);
            }
        });
        viewModel.getAuthorData().observe(this, authorInfoBean -> {
            if (layoutRefresh == null) {
                return;
            }
            // The spinner is stopped before the null check, so even a null value ends the refresh.
            layoutRefresh.setRefreshing(false);
            if (authorInfoBean == null) {
                return;
            }
            // An is_subscribe of 1 means already subscribed, so isSub becomes false and the button
            // shows the subscribed style. Any other value, such as 0, leaves isSub true and shows
            // +subscribe.
            isSub = authorInfoBean.is_subscribe != 1;
            if (isSub) {
                tvSubscribe.setText("+" + ResourceUtils.getResString(R.string.subscribe));
                tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribe));
                tvSubscribe.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            } else {
                tvSubscribe.setText(ResourceUtils.getResString(R.string.subscribed));
                tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribed));
                tvSubscribe.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
            }
            // An empty nick_name keeps the previous authorName and leaves tvName unchanged.
            if (!TextUtils.isEmpty(authorInfoBean.nick_name)) {
                authorName = authorInfoBean.nick_name;
            }
            ImageUtils.getInstance().displayImage(ivHeader, authorInfoBean.avatar, 2);
            if (!TextUtils.isEmpty(authorInfoBean.nick_name)) {
                tvName.setText(authorInfoBean.nick_name);
            }
            if (!TextUtils.isEmpty(authorInfoBean.intro)) {
                tvContent.setText(authorInfoBean.intro);
            }
            // The tab that matches fromType shows the server count and the other tab shows 0. For
            // any other fromType, the titles keep their layout text.
            if (fromType == 1) {
                tvFirstTab.setText(ResourceUtils.getResString(R.string.exchange_point_title, authorInfoBean.news_flash_num));
                tvSecondTab.setText(ResourceUtils.getResString(R.string.news_title, "0"));
            } else if (fromType == 2) {
                tvFirstTab.setText(ResourceUtils.getResString(R.string.news_title, authorInfoBean.article_num));
                tvSecondTab.setText(ResourceUtils.getResString(R.string.exchange_point_title, "0"));
            }
            tvSubIntro.setText(ResourceUtils.getResString(R.string.personal_subscribe_intro, authorInfoBean.sub_num));
            ArrayList<ArrayList<String>> tagList = authorInfoBean.tag_list;
            // Only the first inner tag list is shown, with each non-empty entry followed by two
            // spaces: [["A","","B"]] becomes "A  B  ". A null or empty list, or an empty first
            // entry, hides the certification row instead.
            if (tagList != null && tagList.size() != 0 && tagList.get(0).size() != 0) {
                ArrayList<String> subList = tagList.get(0);
                StringBuilder tagBuilder = new StringBuilder();
                for (String str : subList) {
                    if (!TextUtils.isEmpty(str)) {
                        tagBuilder.append(str).append("  ");
                    }
                }
                tvFirstContent.setText(tagBuilder);
            } else {
                llCertification.setVisibility(View.GONE);
            }
        });

        // Fires for server responses, and with null when the request fails.
        viewModel.getSubscribeState().observe(this, result -> {
            // The null check covers the binder having cleared the field before a late result
            // arrives.
            if (tvSubscribe == null) {
                return;
            }
            if (result != null && result.isSuccess()) {
                // isSub still holds the action that was just sent. True means a subscribe
                // succeeded, so the flag becomes false and the button turns to subscribed;
                // unsubscribe is the reverse. A null or failed result leaves isSub and the button
                // unchanged.
                if (isSub) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.subscription_succeeded));
                    isSub = false;
                    tvSubscribe.setText(ResourceUtils.getResString(R.string.subscribed));
                    tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribed));
                    tvSubscribe.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
                } else {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.unsubscribe_successfully));
                    isSub = true;
                    tvSubscribe.setText("+" + ResourceUtils.getResString(R.string.subscribe));
                    tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribe));
                    tvSubscribe.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                }
                // Reloads author info so values such as sub_num reflect the change; its observer
                // then sets isSub again from is_subscribe.
                viewModel.doAuthorInfoRequest(sourceId, opUserId);
            }
            // Restores the click handler removed when the request was sent, whether or not the
            // request succeeded.
            tvSubscribe.setOnClickListener(v -> {
                User userEntity = User.getLoginUser();
                if (null != userEntity && userEntity.isLoginByEmail()) {
                    viewModel.doSubscribeRequest(authorName, sourceId, isSub, isFrom, userSubId, opUserId);
                    tvSubscribe.setOnClickListener(null);
                } else {
                    LoginActivity.toLogin(PersonalCenterActivity.this);
                }
            });
        });
    }
}
