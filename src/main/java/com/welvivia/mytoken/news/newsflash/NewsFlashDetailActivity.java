/*
 * Shows one news flash. The flash comes either as a parcelable extra or, when only an id is given,
 * from a fetch that the refresh spinner starts. onCreate binds the views, caches colors and
 * drawables, and calls setUpVIew and setContent; both return early while newsFlash is null, and a
 * successful fetch runs them again. The bullish and bearish buttons change the local vote, redraw,
 * and post the vote. The share button picks mining share, login, or a plain screenshot share, and
 * the share-success callback may send a mining request that updates mineInfo and redraws the share
 * views.
 */
package com.welvivia.mytoken.news.newsflash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.html.HtmlUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.ShareCallBack;
import com.welvivia.mytoken.base.ui.view.MultiImageView;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.MineResult;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.MineInfo;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.news.newsflash.mine.MineDialogUtils;
import com.welvivia.mytoken.news.newsflash.mine.NewsFlashMineRequest;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsFlashDetailActivity extends BaseToolbarActivity implements ShareCallBack {
    public static final String NEWS_ID = "tagNewsId";
    public static final String TAG_NEWS = "tagNews";

    /**
     * Puts only the id in the intent, so the screen always takes the fetch path;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void toNewsFlashDetail(Context context, String id) {
        Intent intent = new Intent(context, NewsFlashDetailActivity.class);
        intent.putExtra(NEWS_ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    TextView tvDate;
    TextView tvSource;
    TextView tvTitle;
    TextView tvContent;
    TextView tvEmpty;
    TextView tvFull;
    RelativeLayout rlFull;
    RelativeLayout rlEmpty;
    MultiImageView imgMulti;
    ScrollView scDetail;
    SwipeRefreshLayout layoutRefresh;
    TextView tvShare;
    TextView tvTips;
    LinearLayout layoutCoins;
    LinearLayout llNotFound;
    FrameLayout layoutBottom;

    /**
     * Colors and drawables are read once in onCreate and then reused by setUpVIew and setContent
     * on every redraw.
     */
    private int colorGold;
    private int colorGrey;
    private int colorRed;
    private int colorGreen;
    private Drawable bgGray, bgRed, bgGreen;
    private Drawable upIconGrey;
    private Drawable downIconGrey;
    private Drawable upIconEnable;
    private Drawable downiconEnable;
    /**
     * Holds the flash being shown; it is replaced by a fetch and changed in place by votes and
     * mining results.
     */
    private News newsFlash;
    private String id;
    private Drawable shareNormal;
    private Drawable shareMine;

    /**
     * Formats in the device's default time zone and locale, with minute precision.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_newsflash_detail);
        ButterKnife.bind(this);

        shareMine = ResourceUtils.getDrawable(R.drawable.ic_news_share_mine);
        shareNormal = ResourceUtils.getDrawable(R.drawable.ic_news_share);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.twitter_detail));
        toolbar.setNavigationIcon(R.drawable.action_back);

        colorGold = ResourceUtils.getColor(R.color.gold);
        // The grey follows night mode as it is when onCreate runs, and setUpVIew uses it for
        // buttons that are not selected.
        colorGrey = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually);
        colorRed = ResourceUtils.getColor(R.color.red);
        colorGreen = ResourceUtils.getColor(R.color.green);
        bgGray = ResourceUtils.getDrawable(R.drawable.bg_news_gray_big);
        bgRed = ResourceUtils.getDrawable(R.drawable.bg_news_red_big);
        bgGreen = ResourceUtils.getDrawable(R.drawable.bg_news_green_big);
        upIconGrey = ResourceUtils.getDrawable(R.drawable.ic_up_grey_big);
        downIconGrey = ResourceUtils.getDrawable(R.drawable.ic_down_gray_big);
        // With red-up, the enabled up icon is red and the enabled down icon is green; otherwise
        // the colors swap, matching the backgrounds picked in setUpVIew.
        upIconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_up_red_big : R.drawable.ic_up_green_big);
        downiconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_down_green_big : R.drawable.ic_down_red_big);

        // A parceled flash is shown at once with no request; only when it is absent is the id read
        // and a load scheduled.
        newsFlash = getIntent().getParcelableExtra(TAG_NEWS);
        if (newsFlash == null) {
            id = getIntent().getStringExtra(NEWS_ID);
            // Posting to the refresh layout runs the spinner start and the load 200 ms later,
            // after onCreate has finished.
            layoutRefresh.postDelayed(() -> {
                layoutRefresh.setRefreshing(true);
                loadNewsDetail();
            }, 200);
        }
        // Pull-to-refresh goes through loadNewsDetail, which only stops the spinner when the
        // screen was opened with a parceled flash, because id stays null then.
        layoutRefresh.setOnRefreshListener(() -> loadNewsDetail());
        rlFull.setBackgroundDrawable(bgGray);
        rlEmpty.setBackgroundDrawable(bgGray);

        initShare();
        addShareCallBack(this);

        setUpVIew();
        setContent();
        tvShare.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Taps before a fetch completes do nothing.
                if (newsFlash == null) return;
                ShareDialogFragment dialogFragment = new ShareDialogFragment();
                dialogFragment.setShareImg(true);
                if (newsFlash.isCanMine()) {
                    dialogFragment.setMineShare(true);
                    // A user who can mine but is not logged in by email is sent to login, and no
                    // dialog is shown.
                    if (newsFlash.isUserCanMine() && (User.getLoginUser() == null || !User.getLoginUser().isLoginByEmail())) {
                        LoginActivity.toLogin(NewsFlashDetailActivity.this);
                        return;
                    }
                    // The cached image bitmap is attached only while the image strip is visible;
                    // otherwise null is passed.
                    dialogFragment.setShareData(ShareTool.getNewsShare(NewsFlashDetailActivity.this, newsFlash, true,
                            imgMulti.getVisibility() == View.VISIBLE ? imgMulti.getCacheBitmap() : null));
                    dialogFragment.show(getSupportFragmentManager(), "");
                } else {
                    // Non-mining flashes share a screenshot of the activity, with the toolbar
                    // height passed to activityShot.
                    dialogFragment.setShareData(ShareTool.getShareFormat(ShareTool.activityShot(NewsFlashDetailActivity.this, toolbar.getHeight()), NewsFlashDetailActivity.this, false)
                            , null, null, null, null);
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    /**
     * Only stops the refresh spinner when id is empty. The null checks in both callbacks skip the
     * work once the view fields have been cleared by unbind.
     */
    private void loadNewsDetail() {
        if (TextUtils.isEmpty(id)) {
            layoutRefresh.setRefreshing(false);
            return;
        }
        NewsDetailRequest request = new NewsDetailRequest(new DataCallback<Result<News>>() {

            @Override
            public void onSuccess(Result<News> result) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (result.isSuccess(true)) {
                    // Replaces the whole flash, then redraws the vote area and the content from
                    // the new data.
                    newsFlash = result.data;
                    setUpVIew();
                    setContent();
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
            }
        });
        request.setParams(id);
        request.doRequest(null);
    }

    /**
     * The title is rebuilt from an empty text each time, so calling this again after a fetch does
     * not duplicate it.
     */
    private void setContent() {
        if (newsFlash == null) return;
        // postedAt is in seconds; 1000L keeps the product in long arithmetic, so 1,500,000,000 s
        // becomes 1,500,000,000,000 ms, beyond the int range.
        tvDate.setText(simpleDateFormat.format(new Date(newsFlash.postedAt * 1000L)));
        if (!TextUtils.isEmpty(newsFlash.content)) {
            // Newlines become <br /> because the HTML conversion would otherwise fold them into
            // spaces.
            tvContent.setText(HtmlUtils.getHtml(this, tvContent, newsFlash.content.replace("\n", "<br />")));
        } else {
            llNotFound.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(newsFlash.title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            // Clears the old text before the spans are appended.
            tvTitle.setText(null);
            SpannableString titleSpan = new SpannableString(newsFlash.title);
            // The true flag makes the size 30 dip; the tag below uses 20 dip.
            titleSpan.setSpan(new AbsoluteSizeSpan(30, true), 0, newsFlash.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually)), 0, //设置颜色
                    newsFlash.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, newsFlash.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.append(titleSpan);
            // Category tags are appended right after the title in smaller grey text, only when the
            // list has at least one entry.
            if (newsFlash.newsCategoryList != null && newsFlash.newsCategoryList.size() > 0) {
                SpannableString tagSpan = new SpannableString(newsFlash.getNewsTag());
                tagSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, newsFlash.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tagSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_8)), 0, //设置颜色
                        newsFlash.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.append(tagSpan);
            }
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (newsFlash.isHightLight()) {
            tvContent.setTextColor(colorRed);
            tvTitle.setTextColor(colorRed);
        }
        if (newsFlash.isAd()) {
            tvSource.setText(ResourceUtils.getResString(R.string.ad));
            tvSource.setTextColor(colorGold);
        } else {
            tvSource.setText(ResourceUtils.getResString(R.string.source) + "：" + newsFlash.sourceName);
            tvSource.setTextColor(colorGrey);
        }
        // The listener reads newsFlash when clicked, so it follows later fetches; it logs the
        // source name, then opens the link only if one is set.
        tvSource.setOnClickListener((view) -> {
            Umeng.newsFlashShare(newsFlash.sourceName);
            if (!Utils.isEmpty(newsFlash.sourceLink)) {
                H5WebInfoActivity.toURL(this, newsFlash.sourceLink, "", "");
            }
        });
        // A null or empty media list hides the image strip.
        if (newsFlash.mediaList == null || newsFlash.mediaList.size() == 0) {
            imgMulti.setVisibility(View.GONE);
        } else {
            imgMulti.setVisibility(View.VISIBLE);
            imgMulti.processImagesWidth(newsFlash.mediaList, null);
        }
        setUpShareViews();
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, as after a launch with
        // FLAG_ACTIVITY_NEW_TASK, the main screen is started in a new task before this one
        // finishes.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Reads mineInfo only on the mining branch. The non-mining branch resets the tip text, icon,
     * label and color so that an earlier mining state does not stay on screen.
     */
    private void setUpShareViews() {
        if (newsFlash.isCanMine()) {
            MineInfo mineInfo = newsFlash.mineInfo;
            tvShare.setCompoundDrawables(shareMine, null, null, null);
            // Users who can mine see the mining label from mineInfo; others see the plain share
            // label with the mining icon.
            if (newsFlash.isUserCanMine()) {
                tvShare.setText(mineInfo.mineDisplay);
            } else tvShare.setText(R.string.to_share);
            tvShare.setTextColor(ResourceUtils.getColor(R.color.new_flash_mine_tag_gold));
            if (!TextUtils.isEmpty(mineInfo.leftDisplay)) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(mineInfo.leftDisplay);
            } else tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.GONE);
            tvTips.setText("");
            tvShare.setCompoundDrawables(shareNormal, null, null, null);
            tvShare.setText(R.string.to_share);
            tvShare.setTextColor(ResourceUtils.getColor(R.color.blue));
        }
    }

    /**
     * getMeState picks which button is highlighted: -1 the empty (down) side, 1 the full (up)
     * side, 0 neither. Any other value leaves the previous styling as it was. The highlight color
     * follows User.isRedUp, so with red-up a selected up button is red and a selected down button
     * is green.
     */
    private void setUpVIew() {
        if (newsFlash == null) return;
        NewsCoinViewHelper.updateCoinViews(layoutCoins, newsFlash.coinList);
        tvFull.setText(newsFlash.getFullCount());
        tvEmpty.setText(newsFlash.getEmptyCount());
        switch (newsFlash.getMeState()) {
            case -1:
                rlEmpty.setBackgroundDrawable(User.isRedUp() ? bgGreen : bgRed);
                tvEmpty.setTextColor(User.isRedUp() ? colorGreen : colorRed);
                tvEmpty.setCompoundDrawables(downiconEnable, null, null, null);

                rlFull.setBackgroundDrawable(bgGray);
                tvFull.setTextColor(colorGrey);
                tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                break;
            case 0:
                rlEmpty.setBackgroundDrawable(bgGray);
                tvEmpty.setTextColor(colorGrey);
                tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);

                rlFull.setBackgroundDrawable(bgGray);
                tvFull.setTextColor(colorGrey);
                tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                break;

            case 1:
                rlEmpty.setBackgroundDrawable(bgGray);
                tvEmpty.setTextColor(colorGrey);
                tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);

                rlFull.setBackgroundDrawable(User.isRedUp() ? bgRed : bgGreen);
                tvFull.setTextColor(User.isRedUp() ? colorRed : colorGreen);
                tvFull.setCompoundDrawables(upIconEnable, null, null, null);
                break;
        }

        // Each call replaces both listeners. A click passes -1 or 1 to state, redraws from the
        // resulting getMeState, and then sends that same state to the server.
        tvEmpty.setOnClickListener((view) -> {
            newsFlash.state(-1);
            setUpVIew();
            actionPoint();
        });
        tvFull.setOnClickListener((view) -> {
            newsFlash.state(1);
            setUpVIew();
            actionPoint();
        });
    }

    /**
     * Returns the default display's height in raw pixels from its DisplayMetrics.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }


    /**
     * The vote is sent without any handling of the answer; the local state stays as set whatever
     * the server returns, and no message is shown.
     */
    private void actionPoint() {
        NewsFlashPointRequest request = new NewsFlashPointRequest(new DataCallback<Result>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(Result result) {

            }
        });
        // Sends the state after the local update, so the server receives the value that setUpVIew
        // just drew.
        request.setParams(newsFlash.id, newsFlash.getMeState());
        request.doRequest(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onShareSuc(int type) {
        super.onShareSuc(type);
    }

    /**
     * Unregisters the share callback added in onCreate, so shares that finish later no longer
     * reach this activity.
     */
    @Override
    public void destroy() {
        removeShareCallBack(this);
    }


    /**
     * Runs after each successful share, but only sends a mining request when the current flash
     * lets the user mine.
     */
    @Override
    public void shareCallBack(int type) {
        if (newsFlash == null || !newsFlash.isUserCanMine()) {
            return;
        }
        NewsFlashMineRequest request = new NewsFlashMineRequest(new DataCallback<Result<MineResult>>() {
            @Override
            public void onSuccess(Result<MineResult> result) {
                if (newsFlash == null) return;
                if (!result.isSuccess(true)) {
                    // Result code 544202 shows the empty-mining dialog and clears mineInfo before
                    // the share views are redrawn; other failures only show the server message.
                    if (result.code == 544202) {
                        MineDialogUtils.showMineEmpty(NewsFlashDetailActivity.this);
                        newsFlash.mineInfo = null;
                        setUpShareViews();
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                // A success without mining details leaves the share views unchanged.
                if (result.data.mineResultInfo == null) return;
                newsFlash.mineInfo = result.data.mineResultInfo.mineInfo;
                MineDialogUtils.showMineSuc(NewsFlashDetailActivity.this, result.data.mineResultInfo);
                setUpShareViews();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        request.setParams(newsFlash, "", "2");
        request.doRequest(null);
    }
}
