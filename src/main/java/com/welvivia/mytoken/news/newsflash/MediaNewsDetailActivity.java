/*
 * Shows one news article, with its body rendered from HTML, an optional linked coin, a
 * related-article list, and share, favorite and subscribe controls. The article either arrives
 * whole as a parcelable or is fetched by id. loadNewsDetail sends the related-list and detail
 * requests side by side, and a successful detail response replaces newsFlash and calls setUpVIew
 * to redraw. newsFlash is the state the click handlers and the options menu read, so they do
 * nothing or show defaults until it is set. favoriteMenu exists only after onCreateOptionsMenu, so
 * both that method and setUpVIew set the star icon, whichever runs later.
 */
package com.welvivia.mytoken.news.newsflash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.MyImageDowloader;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.activity.GalleryActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.StringUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.AuthorArticleList;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.widget.ToolbarView;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaNewsDetailActivity extends BaseToolbarActivity {
    /**
     * Extra key for a full News parcelable; when it is present the article is shown without any
     * network load.
     */
    public static final String TAG_NEWS = "tagNews";
    /**
     * Extra key for the article id, read only when no parcelable came with the intent.
     */
    public static final String NEWS_ID = "tagNewsId";
    SwipeRefreshLayout layoutRefresh;
    TextView tvDate;
    TextView tvTitle;
    ImageView imgMedia;
    TextView tvMedia;
    TextView tvHtml;
    TextView tvTag;
    ImageView imgNew;
    ImageView imgLogo;
    AutoResizeTextView tvName;
    AutoResizeTextView tvPrice;
    ImageView imgWarning;
    TextView tvExtra;
    TextView tvExtraEqual;
    ImageView imgChange;
    TextView tvUpPercent;
    ImageView imgTagKline;
    AppCompatTextView tvPercentValue;
    View viewQuick;
    RelativeLayout layoutCoinItem;
    LinearLayout ll;
    TextView tvQuoteTitle;
    TextView tvNewsTitle;
    View line1;
    View line2;
    CheckBox cb;
    /**
     * Formats postedAt in the default time zone and locale; postedAt is in seconds and is
     * multiplied by 1000 before it is used.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    ScrollView scDetail;
    /**
     * Current article: null until it arrives by intent or from the detail request, and setUpVIew
     * and the click handlers check it first.
     */
    private News newsFlash;
    /**
     * Stays null when the article came as a parcelable, which makes pull-to-refresh only hide the
     * spinner.
     */
    private String id;
    LinearLayout llNotFound;
    RelativeLayout rlAvatar;
    TextView tvDisclaimer;
    /**
     * Copied from the loaded article; while it is true the share item does nothing. It is never
     * set for an article passed as a parcelable, so it stays false then.
     */
    private boolean canMine;
    private MenuItem favoriteMenu;

    /**
     * Passes only the id, so an article opened this way is always fetched from the server.
     * FLAG_ACTIVITY_NEW_TASK lets the context be a non-activity one, and related-article rows
     * reuse this method to open a further detail screen.
     */
    public static void toNewsDetail(Context context, String id) {
        Intent intent = new Intent(context, MediaNewsDetailActivity.class);
        intent.putExtra(NEWS_ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        ToolbarView titleView = new ToolbarView(this);
        titleView.setTitle(R.string.news_detail);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(titleView);
        toolbar.setNavigationIcon(R.drawable.action_back);
        newsFlash = getIntent().getParcelableExtra(TAG_NEWS);
        if (newsFlash == null) {
            id = getIntent().getStringExtra(NEWS_ID);
            // Without a parcelable, the spinner is shown and the load begins 200 ms later on the
            // refresh layout's message queue. With one, nothing is fetched and setUpVIew below
            // draws it at once.
            layoutRefresh.postDelayed(() -> {
                layoutRefresh.setRefreshing(true);
                loadNewsDetail();
            }, 200);
        }
        // Each pull reloads both the detail and the related list by id.
        layoutRefresh.setOnRefreshListener(() -> loadNewsDetail());
        // Hidden until a detail request succeeds, so an article passed only as a parcelable never
        // shows the disclaimer.
        tvDisclaimer.setVisibility(View.GONE);
        setUpVIew();
        // Returns true for every item, so the click is always consumed here.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_share) {
                if (newsFlash != null && !canMine) {
                    User user = User.getLoginUser();
                    ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                    shareDialogFragment.setShareImg(false);
                    shareDialogFragment.setMineShare(true);
                    // With a logged-in user, &userid= and the user id are appended to the share
                    // link; for example, a user id of 42 adds &userid=42. Otherwise the link is
                    // shared as is.
                    shareDialogFragment.setShareData(null, newsFlash.shareInfo.title, newsFlash.shareInfo.content, newsFlash.shareInfo.link + (user != null ? ("&userid=" + user.userId) : ""), newsFlash.shareInfo.logo);
                    shareDialogFragment.show(getSupportFragmentManager(), "");
                }
            } else if (item.getItemId() == R.id.action_favorite) {
                User user = User.getLoginUser();
                // Favorite needs an email login, and anyone else is sent to login. The icon and
                // isFavorite flip before the request is sent, and its callbacks are empty, so the
                // screen keeps the new state whatever the server answers.
                if (user != null && user.isLoginByEmail()) {
                    if (newsFlash != null) {
                        if (newsFlash.isFavorite) {
                            favoriteMenu.setIcon(ResourceUtils.getDrawable(R.drawable.unstar));
                            newsFlash.isFavorite = false;
                            doFavoriteRequest();
                            ToastUtils.makeToast(R.string.cancel_favorite);
                        } else {
                            favoriteMenu.setIcon(ResourceUtils.getDrawable(R.drawable.star));
                            newsFlash.isFavorite = true;
                            doFavoriteRequest();
                            ToastUtils.makeToast(R.string.add_favorite);
                        }
                    }
                } else {
                    LoginActivity.toLogin(MediaNewsDetailActivity.this);
                }
            }
            return true;
        });
        // Opens the author's space with sourceId converted to a string.
        rlAvatar.setOnClickListener(v -> {
            if (newsFlash != null) {
                AuthorSpaceActivity.toAuthorSpaceActiivty(this, String.valueOf(newsFlash.sourceId));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results for request code 34969 by reading the isSub extra, defaulting to false,
        // and setting the subscribe box's text and selected state from it.
        if (requestCode == 34969) {
            boolean isSub = data.getBooleanExtra("isSub", false);
            if (isSub) {
                cb.setText(ResourceUtils.getResString(R.string.subscribed));
            } else {
                cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
            }
            cb.setSelected(isSub);
        }
    }

    /**
     * Called after the click listener has already flipped cb, so a selected box now means
     * subscribe and an unselected one means unsubscribe using userSubId; both callbacks are empty.
     */
    private void doSubRequest() {
        SubscribeRequest request = new SubscribeRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        if (cb.isSelected()) {
            request.setSubParams(newsFlash.source, String.valueOf(newsFlash.sourceId));
            request.doRequest(null);
        } else {
            request.setUnsubParams(newsFlash.source, String.valueOf(newsFlash.userSubId), String.valueOf(newsFlash.sourceId));
            request.doRequest(null);
        }
    }

    private void doFavoriteRequest() {
        FavoriteRequest request = new FavoriteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Sends only when the article has an id; the request carries that id and not the new
        // isFavorite value.
        if (!TextUtils.isEmpty(newsFlash.id)) {
            request.setParams(newsFlash.id);
            request.doRequest(this);
        }
    }

    /**
     * Loads the related articles and the article itself by id, as two independent requests. When
     * id is empty it only stops the spinner.
     */
    private void loadNewsDetail() {
        if (TextUtils.isEmpty(id)) {
            layoutRefresh.setRefreshing(false);
            return;
        }
        // The related-list callback never touches the spinner; only the detail callback below
        // stops it.
        SimilarReadRequest reSubListRequest = new SimilarReadRequest(new DataCallback<Result<AuthorArticleList>>() {
            @Override
            public void onSuccess(Result<AuthorArticleList> result) {
                if (result.isSuccess()) {
                    if (result.data.list != null && result.data.list.size() > 0) {
                        // Clearing first keeps a refresh from appending a second copy of the rows.
                        ll.removeAllViews();
                        tvNewsTitle.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        // Each related article becomes one inflated row followed by a 1-pixel
                        // divider, so the last row also has a divider below it.
                        for (final News relatedNews : result.data.list) {
                            View view = LayoutInflater.from(MediaNewsDetailActivity.this).inflate(R.layout.item_subscribe_view, null);
                            TextView tvTitle = view.findViewById(R.id.tv_title);
                            ImageView imgAvatar = view.findViewById(R.id.img_avatar);
                            TextView tvSource = view.findViewById(R.id.tv_source);
                            TextView tvDate = view.findViewById(R.id.tv_date);
                            ImageView imgPic = view.findViewById(R.id.img);
                            View cbFavorite = view.findViewById(R.id.cbFavorite);
                            cbFavorite.setVisibility(View.GONE);
                            tvTitle.setText(relatedNews.title);
                            ImageUtils.getInstance().displayImage(imgAvatar, relatedNews.mediaAvatar, ImageUtils.DisplayType.CIRCLE, 1);
                            tvSource.setText(relatedNews.mediaAuthor);
                            // postedAt is in seconds; for example, 1500000000 becomes
                            // 1500000000000 ms before formatting.
                            tvDate.setText(DateFormatUtils.getGitUpdateSlashDate(relatedNews.postedAt * 1000L));
                            ImageUtils.imageLoader(imgPic, relatedNews.imgUrl);
                            view.setOnClickListener(v -> {
                                MediaNewsDetailActivity.toNewsDetail(MediaNewsDetailActivity.this, relatedNews.id);
                            });
                            //添加分割线
                            View dividerView = new View(MediaNewsDetailActivity.this);
                            dividerView.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
                            dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            ll.addView(view);
                            ll.addView(dividerView);
                        }
                    } else {
                        // An empty or null list hides the section title and its line, while a
                        // failed result leaves the section as it was.
                        tvNewsTitle.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        reSubListRequest.setParams(id);
        reSubListRequest.doRequest(null);
        MediaNewsDetailRequest request = new MediaNewsDetailRequest(new DataCallback<Result<News>>() {
            @Override
            public void onSuccess(Result<News> result) {
                // layoutRefresh is null once the binder's unbind has run, so a late response
                // returns before touching any view.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (result.isSuccess(true)) {
                    // Success replaces the whole article, including canMine, and redraws every
                    // section.
                    newsFlash = result.data;
                    canMine = newsFlash.isCanMine();
                    setUpVIew();
                    tvDisclaimer.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                    // Every failure shows a toast; only a not-found result also reveals the
                    // not-found layout.
                    if (result.isNotFound()) {
                        llNotFound.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        request.setParams(id);
        request.doRequest(null);
    }

    private void setUpVIew() {
        // Runs from onCreate and again after each successful load, so it sets every view from
        // newsFlash instead of relying on earlier state.
        if (newsFlash == null) return;
        tvDate.setText(simpleDateFormat.format(new Date(newsFlash.postedAt * 1000L)));
        tvTitle.setText(newsFlash.title);
        tvMedia.setText(newsFlash.source);
        ImageUtils.getInstance().displayImage(imgMedia, newsFlash.mediaAvatar, ImageUtils.DisplayType.CIRCLE, 2);
        // Empty content clears the body and returns early, so the coin block, favorite icon and
        // subscribe box are not updated for that article.
        if (TextUtils.isEmpty(newsFlash.content)) {
            tvHtml.setText("");
            return;
        }
        // The stripped HTML is written back into newsFlash, so a later call strips content that is
        // already stripped.
        newsFlash.content = StringUtils.removeCommentAndStyle(newsFlash.content);
        // Renders the HTML into tvHtml with images fetched by MyImageDowloader and cached. Tapping
        // an image opens the gallery at that image's position among all its image URLs.
        RichText.fromHtml(newsFlash.content)
                .cache(CacheType.all)
                .autoPlay(true)
                .clickable(true)
                .imageDownloader(new MyImageDowloader())
                .resetSize(true)
                .scaleType(ImageHolder.ScaleType.fit_auto)
                .imageClick((imageUrls, position) -> GalleryActivity.showMediaList(this, position, imageUrls))
                .into(tvHtml);
        // A linked coin shows the quote block. Without one, the coin row and quote title are
        // hidden, but line1 keeps its current visibility.
        if (newsFlash.coin != null) {
            layoutCoinItem.setVisibility(View.VISIBLE);
            tvQuoteTitle.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            imgTagKline.setVisibility(View.GONE);
            tvTag.setText(newsFlash.coin.getTag(false));
            ImageUtils.imageLoader(imgLogo, newsFlash.coin.logo);
            tvExtra.setText(newsFlash.coin.getTradeMsgForList());
            tvPercentValue.setText(newsFlash.coin.getPercent());
            tvName.setText(newsFlash.coin.getName());
            tvPrice.setText(newsFlash.coin.getPrice());
            // setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tvUpPercent.setBackground(newsFlash.coin.getUpDrawable());
            } else {
                tvUpPercent.setBackgroundDrawable(newsFlash.coin.getUpDrawable());
            }
            // Opens coin detail by currencyOnMarketId, passing false for the last argument.
            layoutCoinItem.setOnClickListener(v -> CoinDetailActivity.toDetail(this, newsFlash.coin.currencyOnMarketId, false));
        } else {
            layoutCoinItem.setVisibility(View.GONE);
            tvQuoteTitle.setVisibility(View.GONE);
        }
        // favoriteMenu is assigned in onCreateOptionsMenu. If the menu does not exist yet, the icon
        // is set there instead.
        if (favoriteMenu != null) {
            if (newsFlash.isFavorite) {
                favoriteMenu.setIcon(ResourceUtils.getDrawable(R.drawable.star));
            } else {
                favoriteMenu.setIcon(ResourceUtils.getDrawable(R.drawable.unstar));
            }
        }
        // A positive userSubId marks an existing subscription; zero or a negative value counts as
        // not subscribed.
        if (newsFlash.userSubId > 0) {
            cb.setSelected(true);
            cb.setText(ResourceUtils.getResString(R.string.subscribed));
        } else {
            cb.setSelected(false);
            cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
        }
        // Replaces any earlier listener each time the view is set up. For an email login, the
        // box's state and text flip and a toast shows before doSubRequest reads the new state;
        // others are sent to login.
        cb.setOnClickListener(v -> {
            User user = User.getLoginUser();
            if (user != null && user.isLoginByEmail()) {
                if (cb.isSelected()) {
                    cb.setSelected(false);
                    cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
                    ToastUtils.makeToast(R.string.cancle_sub_success);
                } else {
                    cb.setSelected(true);
                    cb.setText(ResourceUtils.getResString(R.string.subscribed));
                    ToastUtils.makeToast(R.string.add_sub_success);
                }
                doSubRequest();
            } else {
                LoginActivity.toLogin(this);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // The icon is set here when the article is already present; otherwise setUpVIew sets it
        // after the load.
        favoriteMenu = menu.findItem(R.id.action_favorite);
        if (newsFlash != null) {
            favoriteMenu.setIcon(ResourceUtils.getDrawable(newsFlash.isFavorite ? R.drawable.star : R.drawable.unstar));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, MainActivity is started in a new task
        // before the usual back handling finishes this screen.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void destroy() {
        ImageUtils.getInstance().clearCache();
        new Thread(() -> Glide.get(this).clearDiskCache()).start();
        Glide.get(this).clearMemory();
    }
}
