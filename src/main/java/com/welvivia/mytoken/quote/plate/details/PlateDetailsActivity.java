/*
 * Shows the detail screen for one plate, identified by an id taken from the launching intent: a
 * custom toolbar with a title and a follow button, rise and drop statistics, and a tabbed pager.
 * onCreate sets the layout, binds views, installs the toolbar, reads the id and then calls
 * doTotal. doTotal's single request fills the statistics, sets the follow state and builds the
 * tabs from flags in the response. isFollowStatus is shared by that response and by the follow and
 * unfollow callbacks, and the button's click handler reads it at click time to choose which
 * request to send. Colors for rises and drops swap according to User.isRedUp().
 */
package com.welvivia.mytoken.quote.plate.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.investment.view.RateView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.plate.FollowStatusBean;
import com.welvivia.mytoken.model.plate.PlateTotalBean;
import com.welvivia.mytoken.model.plate.StatisticsInfo;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateDetailsAdapter;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateAppFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateCoinListFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateCourseFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateDepthFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateIntroductionFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateKeyPointFragment;
import com.welvivia.mytoken.quote.plate.details.fragment.PlateStudyFragment;
import com.welvivia.mytoken.quote.plate.details.request.PlateFollowRequest;
import com.welvivia.mytoken.quote.plate.details.request.PlateTotalRequest;
import com.welvivia.mytoken.quote.plate.details.request.PlateUnFollowRequest;

import java.util.ArrayList;

public class PlateDetailsActivity extends BaseToolbarActivity {

    /**
     * These view fields are package-private so the generated binder in this package can assign
     * them in bind and clear them in unbind.
     */
    ViewPager vpContent;
    SlidingTabLayout tabTitle;
    AppCompatTextView tvRate;
    AppCompatTextView tvLeftTop;
    AppCompatTextView tvRightTop;
    RateView cvRatio;
    AppCompatTextView tvLeftBottom;
    AppCompatTextView tvRightBottom;
    AppCompatTextView tvLeftBottomValue;
    AppCompatTextView tvRightBottomValue;
    RelativeLayout rlPercent;
    /**
     * Not set by the binder but taken from the custom toolbar view in onCreate, so both stay null
     * if onCreate returns early.
     */
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvSubscribe;
    /**
     * Read from the "smart_group_id" extra in initView, then passed to every request and to every
     * tab fragment.
     */
    private String smartGroupId;
    //是否已关注该分类
    private boolean isFollowStatus;

    /**
     * Parallel lists filled together by initViewPager: titles.get(i) labels fragments.get(i) in
     * the adapter and in the tab strip.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Loaded when the activity object is constructed. Which arrow marks rises and which marks
     * drops is chosen by User.isRedUp() in doTotal.
     */
    private Drawable greenArrowDrawable = ResourceUtils.getDrawable(R.drawable.icon_arrow_green_up);
    private Drawable redArrowDrawable = ResourceUtils.getDrawable(R.drawable.icon_arrow_red_up);

    /**
     * Puts the two extras that onCreate and initView read. FLAG_ACTIVITY_NEW_TASK lets a context
     * that is not an activity start the screen.
     */
    public static void start(Context context, String title, String smartGroupId) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("smart_group_id", smartGroupId);
        intent.setClass(context, PlateDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The order matters: views are bound before any request callback can touch them, and the id is
     * read in initView before initData sends it. When there is no support action bar, the method
     * returns before all of that, so there is no toolbar, no id and no request.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_plate_details_copy);
        ButterKnife.bind(this);
        if (getSupportActionBar() == null) {
            return;
        }

        // Inflated without a parent, so the explicit params below give it full width and the
        // action-bar dimension as its height.
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_plate_details, null, false);
        // Hides the default title, up arrow and home icon so that only the custom view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, params);

        view.findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tvSubscribe = view.findViewById(R.id.tv_subscribe);
        tvTitle = view.findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title keeps whatever text the toolbar layout declares.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        initView();
        initData();
    }

    private void initView() {
        smartGroupId = getIntent().getStringExtra("smart_group_id");
    }


    private void initData() {
        doTotal();
    }

    /**
     * Sends the follow request for smartGroupId. On a successful result, the button switches to
     * the followed text and background and isFollowStatus becomes true. Errors and unsuccessful
     * results leave both the button and the flag unchanged.
     */
    private void doFollow() {
        PlateFollowRequest request = new PlateFollowRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    if (tvSubscribe != null) {
                        ToastUtils.makeToast(ResourceUtils.getResString(R.string.follow_suc));
                        tvSubscribe.setText(ResourceUtils.getResString(R.string.followed));
                        tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.item_follow_btn));
                        isFollowStatus = true;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        request.setParam(smartGroupId);
        request.doRequest(null);
    }

    /**
     * Unlike follow, this result carries a FollowStatusBean, and the UI flips back only when its
     * status is 1. Any other status, an unsuccessful result or an error keeps the followed state.
     * The "+" prefix matches the label doTotal shows for an unfollowed plate.
     */
    private void doUnFollow() {
        PlateUnFollowRequest request = new PlateUnFollowRequest(new DataCallback<Result<FollowStatusBean>>() {
            @Override
            public void onSuccess(Result<FollowStatusBean> result) {
                if (result.isSuccess()) {
                    if (tvSubscribe != null) {
                        if (result.data.status == 1) {
                            ToastUtils.makeToast(ResourceUtils.getResString(R.string.unfollow_success));
                            tvSubscribe.setText("+" + ResourceUtils.getResString(R.string.follower));
                            tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.item_unfollow_btn));
                            isFollowStatus = false;
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        request.setParam(smartGroupId);
        request.doRequest(null);
    }

    /**
     * Requests the plate totals for smartGroupId and applies them in order: follow flag and
     * button, click handler, statistics, then tabs. Nothing happens on an error, on an
     * unsuccessful result, when data is null, or when tabTitle is null, which is the case after
     * the binder's unbind.
     */
    public void doTotal() {
        PlateTotalRequest request = new PlateTotalRequest(new DataCallback<Result<PlateTotalBean>>() {
            @Override
            public void onSuccess(Result<PlateTotalBean> result) {
                if (result.isSuccess() && tabTitle != null) {
                    if (result.data != null) {
                        // When follow_info is absent, the flag keeps its current value, false on
                        // first load, so the button shows the unfollowed label.
                        if (result.data.follow_info != null) {
                            isFollowStatus = result.data.follow_info.getIsFollow();
                        }

                        if (isFollowStatus) {
                            tvSubscribe.setText(ResourceUtils.getResString(R.string.followed));
                            tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.item_follow_btn));
                        } else {
                            tvSubscribe.setText("+" + ResourceUtils.getResString(R.string.follower));
                            tvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.item_unfollow_btn));
                        }

                        // The lambda reads isFollowStatus on each click instead of a copy. After
                        // doFollow or doUnFollow flips the flag, the next click sends the opposite
                        // request.
                        tvSubscribe.setOnClickListener(view -> {
                            if (isFollowStatus) {
                                doUnFollow();
                            } else {
                                doFollow();
                            }
                        });
                        if (result.data.statistics_info != null) {
                            StatisticsInfo statisticsInfo = result.data.statistics_info;

                            // A range starting with "-" is shown as it is, and any other non-empty
                            // range gets a "+" prefix, so "3.2" shows as "+3.2" and "-1.5" stays
                            // "-1.5". The background follows the sign: under red-up, negative is
                            // green and positive is red, and the other way round otherwise. An
                            // empty range leaves the text and background untouched.
                            if (!TextUtils.isEmpty(statisticsInfo.avg_range)) {
                                if (statisticsInfo.avg_range.startsWith("-")) {
                                    tvRate.setText(statisticsInfo.avg_range);
                                    rlPercent.setBackgroundColor(ResourceUtils.getColor(User.isRedUp()
                                            ? R.color.green : R.color.red));
                                } else {
                                    tvRate.setText("+" + statisticsInfo.avg_range);
                                    rlPercent.setBackgroundColor(ResourceUtils.getColor(User.isRedUp()
                                            ? R.color.red : R.color.green));
                                }
                            }
                            // Passes up_num and down_num, each divided by their sum, as the rising
                            // and falling shares for the ratio view. If those fields hold
                            // fractional values, 3 up and 1 down give 0.75 and 0.25.
                            cvRatio.setDateValue(statisticsInfo.up_num / (statisticsInfo.up_num + statisticsInfo.down_num), statisticsInfo.down_num / (statisticsInfo.up_num + statisticsInfo.down_num));

                            // Joins the label resource with the count's string form after
                            // MoneyUtils.removeZero has processed it.
                            SpannableString risesText = new SpannableString(ResourceUtils.getResString(R.string.number_of_rises) +
                                    MoneyUtils.removeZero(String.valueOf(statisticsInfo.up_num)));
                            // The color span runs from index 3 to the end of the text. The first
                            // three characters keep the default color, and the rest, including the
                            // count, take the rise color. SPAN_EXCLUSIVE_INCLUSIVE also stretches
                            // the span over any text later added at the end.
                            risesText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green)), 3, risesText.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvLeftTop.setText(risesText);
                            // setCompoundDrawables places the arrow to the right of the label,
                            // using the same color scheme as the count.
                            tvLeftTop.setCompoundDrawables(null, null, User.isRedUp() ? redArrowDrawable : greenArrowDrawable, null);
                            SpannableString dropsText = new SpannableString(ResourceUtils.getResString(R.string.number_of_drops) +
                                    MoneyUtils.removeZero(String.valueOf(statisticsInfo.down_num)));
                            // Mirrors the rise label with the colors swapped: green for drops
                            // under red-up, red otherwise.
                            dropsText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red)), 3, dropsText.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvRightTop.setText(dropsText);
                            tvRightTop.setCompoundDrawables(null, null, User.isRedUp() ? greenArrowDrawable : redArrowDrawable, null);

                            // For the leading gainer, the symbol is appended to the label only
                            // when it is non-empty, and the value follows the same sign rule as
                            // avg_range. Both texts get the rise color even when the range is
                            // negative.
                            if (statisticsInfo.leading_up_info != null) {
                                if (!TextUtils.isEmpty(statisticsInfo.leading_up_info.symbol)) {
                                    tvLeftBottom.setText(ResourceUtils.getResString(R.string.lead_the_gains) + statisticsInfo.leading_up_info.symbol);
                                }

                                if (!TextUtils.isEmpty(statisticsInfo.leading_up_info.range)) {
                                    if (statisticsInfo.leading_up_info.range.startsWith("-")) {
                                        tvLeftBottomValue.setText(statisticsInfo.leading_up_info.range);
                                    } else {
                                        tvLeftBottomValue.setText("+" + statisticsInfo.leading_up_info.range);
                                    }
                                }
                                tvLeftBottom.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvLeftBottomValue.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                            }

                            // The leading decliner mirrors the gainer block but uses the drop
                            // colors.
                            if (statisticsInfo.leading_down_info != null) {
                                if (!TextUtils.isEmpty(statisticsInfo.leading_down_info.symbol)) {
                                    tvRightBottom.setText(ResourceUtils.getResString(R.string.lead_the_decline) + statisticsInfo.leading_down_info.symbol);
                                }

                                if (!TextUtils.isEmpty(statisticsInfo.leading_down_info.range)) {
                                    if (statisticsInfo.leading_down_info.range.startsWith("-")) {
                                        tvRightBottomValue.setText(statisticsInfo.leading_down_info.range);
                                    } else {
                                        tvRightBottomValue.setText("+" + statisticsInfo.leading_down_info.range);
                                    }
                                }
                                tvRightBottom.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvRightBottomValue.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                            }

                        }

                        // Tabs are built on every successful response with data, even when
                        // statistics_info is null.
                        initViewPager(result.data);

                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        request.setParam(smartGroupId);
        request.doRequest(null);
    }

    /**
     * The coin list tab always comes first. Each of the six optional tabs follows in this fixed
     * order only when its section in bean is non-null and getItemShow() is true, so a response
     * with none of them yields a single tab. Titles and fragments are appended in pairs to keep
     * their indices aligned, and each fragment receives smartGroupId.
     */
    public void initViewPager(PlateTotalBean bean) {
        fragments.add(PlateCoinListFragment.getFragment(smartGroupId));
        titles.add(ResourceUtils.getResString(R.string.plate_currency));

        if (bean.app != null && bean.app.getItemShow()) {
            fragments.add(PlateAppFragment.getFragment(smartGroupId));
            titles.add(ResourceUtils.getResString(R.string.plate_application));
        }

        if (bean.desc != null && bean.desc.getItemShow()) {
            fragments.add(PlateIntroductionFragment.getFragment(smartGroupId));
            titles.add(ResourceUtils.getResString(R.string.plate_introduction));
        }

        if (bean.main_point != null && bean.main_point.getItemShow()) {
            fragments.add(PlateKeyPointFragment.getFragment(smartGroupId));
            titles.add(ResourceUtils.getResString(R.string.plate_key_point));
        }

        if (bean.linemap != null && bean.linemap.getItemShow()) {
            fragments.add(PlateCourseFragment.getFragment(smartGroupId));
            titles.add(ResourceUtils.getResString(R.string.plate_course));
        }

        if (bean.depth != null && bean.depth.getItemShow()) {
            fragments.add(PlateDepthFragment.getFragment(smartGroupId));
            titles.add(ResourceUtils.getResString(R.string.plate_depth));
        }

        if (bean.course != null && bean.course.getItemShow()) {
            fragments.add(PlateStudyFragment.getFragment(smartGroupId));
            titles.add(ResourceUtils.getResString(R.string.plate_tutorial));
        }
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // before setViewPager.
        PlateDetailsAdapter adapter = new PlateDetailsAdapter(getSupportFragmentManager(), smartGroupId, titles, fragments);
        vpContent.setAdapter(adapter);
        tabTitle.setViewPager(vpContent);
        // At most seven tabs can exist, one fixed plus six optional, so a limit of 7 keeps every
        // created page alive instead of recreating it when swiped away.
        vpContent.setOffscreenPageLimit(7);

        // Mark the key point tab with a dot when the server flags it
        for (int i = 0; i < titles.size(); i++) {
            // The key point tab is found by comparing titles with its string resource, because its
            // index depends on which optional tabs come before it. With only the app and
            // introduction tabs ahead of it, it sits at index 3. The flag counts only when point
            // equals the string "1".
            if (bean.main_point != null && ResourceUtils.getResString(R.string.plate_key_point).equals(titles.get(i)) && "1".equals(bean.main_point.point)) {
                tabTitle.showDot(i);
                // getMsgView can return null, so the blue color is applied only when the dot view
                // exists.
                if (tabTitle.getMsgView(i) != null) {
                    tabTitle.getMsgView(i).setBackgroundColor(ResourceUtils.getColor(R.color.blue));
                }
            }
        }
    }

    @Override
    public void destroy() {
    }
}
