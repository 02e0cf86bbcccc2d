/*
 * Shows one news article with its HTML body, a related coin card, a list of similar articles and
 * subscribe, favourite and share controls. The article either arrives as a parcel extra and is
 * shown at once, or only its id arrives and loadNewsDetail fetches it. That fetch runs again on
 * pull-to-refresh and on every restart. Each successful fetch replaces newsFlash and re-runs
 * setUpVIew, which copies the article into the views. The subscribe checkbox and the favourite
 * star change on tap before their requests are sent, and the request callbacks undo the change on
 * failure. After a share completes, shareCallBack sends a mining request for articles the user can
 * mine.
 */
package com.welvivia.mytoken.news.newsflash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.welvivia.mytoken.base.ui.activity.ShareCallBack;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.StringUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.MineResult;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.AuthorArticleList;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.news.newsflash.mine.MineDialogUtils;
import com.welvivia.mytoken.news.newsflash.mine.NewsFlashMineRequest;
import com.welvivia.mytoken.news.newsflash.subscribe.PersonalCenterActivity;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.NumberConversionUtils;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新闻详情
 */

public class ShareNewsDetailActivity extends BaseToolbarActivity implements ShareCallBack {
    /**
     * TAG_NEWS names a parcelable News extra and NEWS_ID a plain id extra. onCreate reads NEWS_ID
     * only when no News parcel is present.
     */
    public static final String TAG_NEWS = "tagNews";
    public static final String NEWS_ID = "tagNewsId";
    TextView tvDate;
    TextView tvTitle;
    ImageView imgMedia;
    TextView tvMedia;
    ScrollView scDetail;
    TextView tvHtml;
    SwipeRefreshLayout layoutRefresh;
    LinearLayout llNotFound;
    RelativeLayout rlAvatar;
    TextView tvDisclaimer;
    ImageView imgLogo;
    TextView tvName;
    TextView tvPrice;
    ImageView imgWarning;
    TextView tvExtra;
    TextView tvExtraEqual;
    ImageView imgChange;
    TextView tvUpPercent;
    RelativeLayout layoutCoinItem;
    LinearLayout ll;
    TextView tvQuoteTitle;
    TextView tvNewsTitle;
    View line1;
    View line2;
    CheckBox cb;
    /**
     * Uses the default locale and is confined to this instance, so no thread shares it.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * newsFlash is null until a parcel or a successful detail response supplies it, which is why
     * every click handler checks it first.
     */
    private News newsFlash;
    /**
     * id is set only when no News parcel was passed. While it is empty, loadNewsDetail just stops
     * the spinner, so a refresh of a parcel-opened article makes no request.
     */
    private String id;
    private String openAdminUserId;
    private LinearLayout tvShare;
    private TextView tvShareText;
    private View view;
    private ImageView ivCollection;
    private ImageView ivShare;
    /**
     * canMine is copied from the article on each load and chooses between the mining share label
     * (tvShare) and the plain share icon (ivShare).
     */
    private boolean canMine; //发矿

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen. Rows in the
     * similar-read list also call this method, so each tap opens a further instance.
     */
    public static void toNewsDetail(Context context, String newsId) {
        Intent intent = new Intent(context, ShareNewsDetailActivity.class);
        intent.putExtra(NEWS_ID, newsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Inflates the layout and binds the fields, then puts a custom view into the action bar in
     * place of title and home. It picks the data source, registers the click handlers and fills
     * the views from any parcel. ButterKnife.bind has to follow setContentView because it searches
     * the content view for every field.
     */
    @Override
    public void onCreate() {
        try {
            setContentView(R.layout.activity_news_detail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ButterKnife.bind(this);
        // The bar view is inflated without a parent, so its size comes from the LayoutParams
        // passed with setCustomView: full width and the action_bar_height dimension.
        view = LayoutInflater.from(this).inflate(R.layout.item_news_detail, null);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ActionBar.LayoutParams p = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.action_bar_height));
        getSupportActionBar().setCustomView(view, p);

        // Calls onBackPressed rather than finish so that the task-root case below also covers this
        // button.
        view.findViewById(R.id.iv_back).setOnClickListener(view -> {
            onBackPressed();
        });
        ivCollection = view.findViewById(R.id.iv_collection);
        ivShare = view.findViewById(R.id.iv_to_share);
        tvShare = view.findViewById(R.id.tv_to_share_reward);
        tvShareText = view.findViewById(R.id.tv_share_text);
        tvShareText.setTextColor(ResourceUtils.getColor(R.color.new_flash_mine_tag_gold));
        // Registration makes shareCallBack run after a share completes; destroy removes it again.
        initShare();
        addShareCallBack(this);

        // A parcelled article needs no request. With only an id, the spinner is turned on and the
        // first load starts on the refresh layout's queue after a 200 ms delay.
        newsFlash = getIntent().getParcelableExtra(TAG_NEWS);
        if (newsFlash == null) {
            id = getIntent().getStringExtra(NEWS_ID);
            layoutRefresh.postDelayed(() -> {
                layoutRefresh.setRefreshing(true);
                loadNewsDetail();
            }, 200);

        }

        // Pull-to-refresh makes the same two requests as the first load.
        layoutRefresh.setOnRefreshListener(() -> loadNewsDetail());

        // Stays hidden until a detail response succeeds, so a parcel-opened article never shows
        // the disclaimer.
        tvDisclaimer.setVisibility(View.GONE);

        // Does nothing yet when only an id was passed; the detail response calls setUpVIew again.
        setUpVIew();

        // Plain share works without a login and passes shareInfo through unchanged.
        ivShare.setOnClickListener(v -> {
            if (newsFlash != null) {
                User.getLoginUser();
                ShareDialogFragment dialogFragment = new ShareDialogFragment();
                dialogFragment.setShareImg(false);
                dialogFragment.setMineShare(true);
                dialogFragment.setShareData(null, newsFlash.shareInfo.title,
                        newsFlash.shareInfo.content, newsFlash.shareInfo.link, newsFlash.shareInfo.logo);
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        });

        tvShare.setOnClickListener(v -> {
            if (newsFlash == null) {
                return;
            }

            User loginUser = User.getLoginUser();
            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            dialogFragment.setShareImg(false);
            // The first character of mineDisplay is dropped and the rest sits between the head and
            // foot strings. mineDisplay must be non-null and at least one character long here.
            if (newsFlash.isUserCanMine()) {
                String mineDisplay = newsFlash.mineInfo.mineDisplay;
                String mineDisplayS = mineDisplay.substring(1);
                String textDetail = ResourceUtils.getResString(R.string.news_share_head)
                        + mineDisplayS
                        + ResourceUtils.getResString(R.string.news_share_foot);
                dialogFragment.setShareMine(true, textDetail);
            } else {
                dialogFragment.setMineShare(true);
            }
            // Sharing from this button needs an email login; otherwise the login screen opens. The
            // user id is appended with '&', so the share link must already contain a query string.
            if (User.getLoginUser() != null && User.getLoginUser().isLoginByEmail()) {
                dialogFragment.setShareData(null, newsFlash.shareInfo.title,
                        newsFlash.shareInfo.content, newsFlash.shareInfo.link + ((loginUser != null) ? "&userid=" + loginUser.userId : ""), newsFlash.shareInfo.logo);
                dialogFragment.show(getSupportFragmentManager(), "");
            } else {
                LoginActivity.toLogin(this);
            }
        });

        // Favouriting needs an email login. Without one the login screen opens and nothing
        // changes.
        ivCollection.setOnClickListener(view -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                if (newsFlash != null) {
                    // The star and flag flip before the request is sent; a failed request flips
                    // them back.
                    if (newsFlash.isFavorite) {
                        ivCollection.setImageResource(R.drawable.unstar);
                        newsFlash.isFavorite = false;
                        doFavoriteRequest();
                        ToastUtils.makeToast(R.string.cancel_favorite);
                    } else {
                        ivCollection.setImageResource(R.drawable.star);
                        newsFlash.isFavorite = true;
                        doFavoriteRequest();
                        ToastUtils.makeToast(R.string.add_favorite);
                    }
                }
            } else {
                LoginActivity.toLogin(this);
            }
        });
        // Opens the author's page with the source id and admin user id, both sent as strings.
        rlAvatar.setOnClickListener(v -> {
            if (newsFlash == null) {
                return;
            }
            PersonalCenterActivity.start(this, String.valueOf(newsFlash.sourceId), String.valueOf(newsFlash.opadminUserId), 2);
        });
    }

    /**
     * A result under request code 34969 only updates the checkbox from its isSub flag;
     * newsFlash.userSubId is left as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 34969 && data != null) {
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
     * By the time this runs, the click handler has already flipped cb, so selected means subscribe
     * and unselected means unsubscribe by userSubId. A failed response or error calls
     * revertSubscribe.
     */
    private void doSubRequest() {
        SubscribeRequest request = new SubscribeRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result response) {
                if (!response.isSuccess()) {
                    revertSubscribe(response.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                revertSubscribe(msg);
            }
        });
        //选中时添加订阅，否则取消订阅
        if (cb.isSelected()) {
            request.setSubParams(newsFlash.source, String.valueOf(newsFlash.sourceId));
            request.doRequest(null);
        } else {
            request.setUnsubParams(newsFlash.source, String.valueOf(newsFlash.userSubId),
                    String.valueOf(newsFlash.sourceId));
            request.doRequest(null);
        }
    }

    /**
     * Flips the checkbox back and restores its label, then shows the server message. The null
     * check covers a response that arrives after the views are unbound.
     */
    private void revertSubscribe(String msg) {
        if (cb == null) return;
        boolean subscribed = !cb.isSelected();
        cb.setSelected(subscribed);
        cb.setText(ResourceUtils.getResString(subscribed ? R.string.subscribed : R.string.add_subscribe));
        ToastUtils.makeToast(msg);
    }

    /**
     * Flips the flag on the News object the request was made for. The star is redrawn only if that
     * object is still the one on screen, so a reply for an earlier article leaves the current star
     * alone.
     */
    private void revertFavorite(News news, String msg) {
        news.isFavorite = !news.isFavorite;
        if (news == newsFlash) {
            ivCollection.setImageResource(news.isFavorite ? R.drawable.star : R.drawable.unstar);
        }
        ToastUtils.makeToast(msg);
    }

    private void doFavoriteRequest() {
        // Captures the article before sending, because a reload may replace newsFlash before the
        // response comes back.
        News news = newsFlash;
        FavoriteRequest request = new FavoriteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result response) {
                if (!response.isSuccess()) {
                    revertFavorite(news, response.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                revertFavorite(news, msg);
            }
        });
        // With an empty article id no request is sent, and the change made by the click stays in
        // place.
        if (!TextUtils.isEmpty(newsFlash.id)) {
            request.setParams(newsFlash.id);
            request.doRequest(this);
        }
    }

    /**
     * Sends two independent requests for id: similar reads and the article itself. Their callbacks
     * may arrive in either order, and only the detail response stops the spinner.
     */
    private void loadNewsDetail() {
        if (TextUtils.isEmpty(id)) {
            layoutRefresh.setRefreshing(false);
            return;
        }
        SimilarReadRequest request = new SimilarReadRequest(new DataCallback<Result<AuthorArticleList>>() {
            @Override
            public void onSuccess(Result<AuthorArticleList> response) {
                if (response.isSuccess()) {
                    if (response.data.list != null && response.data.list.size() > 0) {
                        // The list is cleared before rows are added, so a refresh does not
                        // duplicate rows. Each article adds a row and a 1 px divider.
                        ll.removeAllViews();
                        tvNewsTitle.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        for (News news : response.data.list) {
                            View view = LayoutInflater.from(ShareNewsDetailActivity.this).inflate(R.layout.item_subscribe_view, null);
                            TextView title = view.findViewById(R.id.tv_title);
                            ImageView avatar = view.findViewById(R.id.img_avatar);
                            TextView source = view.findViewById(R.id.tv_source);
                            TextView tvDate = view.findViewById(R.id.tv_date);
                            ImageView thumbImg = view.findViewById(R.id.img);
                            view.findViewById(R.id.cbFavorite).setVisibility(View.GONE);
                            title.setText(news.title);
                            ImageUtils.getInstance().displayImage(avatar, news.mediaAvatar, ImageUtils.DisplayType.CIRCLE, 1);
                            source.setText(news.mediaAuthor);
                            // postedAt is in seconds, and the long constant keeps the product from
                            // overflowing: 1500000000 × 1000L = 1500000000000 ms.
                            tvDate.setText(DateFormatUtils.getGitUpdateSlashDate(news.postedAt * 1000L));
                            ImageUtils.imageLoader(thumbImg, news.imgUrl);
                            view.setOnClickListener(v ->
                                    toNewsDetail(ShareNewsDetailActivity.this, news.id));
                            View dividerView = new View(ShareNewsDetailActivity.this);
                            dividerView.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
                            dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            ll.addView(view);
                            ll.addView(dividerView);
                        }
                    } else {
                        tvNewsTitle.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }
                }
            }

            // An error leaves the similar-read section exactly as it was.
            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(id);
        request.doRequest(null);
        MediaNewsDetailRequest mediaNewsDetailRequest = new MediaNewsDetailRequest(new DataCallback<Result<News>>() {
            @Override
            public void onSuccess(Result<News> response) {
                // The null check covers a response that arrives after the fields are unbound.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (response.isSuccess(true)) {
                    newsFlash = response.data;
                    // When a success carries no data, the spinner stops and the previous content
                    // stays on screen.
                    if (newsFlash == null) {
                        return;
                    }
                    openAdminUserId = String.valueOf(newsFlash.opadminUserId);
                    canMine = newsFlash.isCanMine();
                    // Only a non-empty mineDisplay replaces the share label; otherwise it keeps
                    // the text it already had.
                    if (!(newsFlash.mineInfo == null || newsFlash.mineInfo.mineDisplay == null
                            || newsFlash.mineInfo.mineDisplay.equals(""))) {
                        tvShareText.setText(newsFlash.mineInfo.mineDisplay);
                    }
                    if (canMine) {
                        tvShare.setVisibility(View.VISIBLE);
                        ivShare.setVisibility(View.GONE);
                    } else {
                        tvShare.setVisibility(View.GONE);
                        ivShare.setVisibility(View.VISIBLE);
                    }
                    // Runs again on every successful load, which also installs a fresh checkbox
                    // listener.
                    setUpVIew();
                    tvDisclaimer.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.makeToast(response.getErrorMsg());
                    if (response.isNotFound()) {
                        llNotFound.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
            }
        });
        mediaNewsDetailRequest.setParams(id);
        mediaNewsDetailRequest.doRequest(null);
    }

    /**
     * Fills the screen from newsFlash: date, title, source, HTML body, coin card, star and
     * subscribe checkbox. It returns at once while no article is loaded.
     */
    private void setUpVIew() {
        if (newsFlash == null) return;
        tvDate.setText(simpleDateFormat.format(new Date(newsFlash.postedAt * 1000L)));
        tvTitle.setText(newsFlash.title);
        tvMedia.setText(newsFlash.source);
        ImageUtils.getInstance().displayImage(imgMedia, newsFlash.mediaAvatar, ImageUtils.DisplayType.CIRCLE, 2);
        // Empty content only clears the text; the coin card, star and subscribe box are still set
        // below.
        if (TextUtils.isEmpty(newsFlash.content)) {
            tvHtml.setText("");
        } else {
            // The stripped content is written back into the article, so later calls start from the
            // stripped text.
            newsFlash.content = StringUtils.removeCommentAndStyle(newsFlash.content);

            // RichText renders the HTML into tvHtml, and tapping an image opens the gallery at
            // that image's position among all the image urls.
            RichText.fromHtml(newsFlash.content)
                    .cache(CacheType.all)
                    .autoPlay(true)
                    .clickable(true)
                    .imageDownloader(new MyImageDowloader())
                    .resetSize(true)
                    .scaleType(ImageHolder.ScaleType.fit_auto)
                    .imageClick((urls, position) -> GalleryActivity.showMediaList(ShareNewsDetailActivity.this, position, urls))
                    .into(tvHtml);
        }
        if (newsFlash.coin != null) {
            layoutCoinItem.setVisibility(View.VISIBLE);
            tvQuoteTitle.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            ImageUtils.imageLoader(imgLogo, newsFlash.coin.logo);
            // The numeric market cap goes through String.valueOf first, then amountConversion
            // formats it for tvExtra.
            String coinEqualCurrencyAmount = String.valueOf(newsFlash.coin.market_cap_display_cny);
            String amount = NumberConversionUtils.amountConversion(coinEqualCurrencyAmount);
            tvExtra.setText(amount);
            tvUpPercent.setText(newsFlash.coin.getPercent());
            tvName.setText(newsFlash.coin.getName());
            tvPrice.setText(newsFlash.coin.getPrice());
            // setBackground exists only from API 16; older devices take the older
            // setBackgroundDrawable call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tvUpPercent.setBackground(newsFlash.coin.getUpDrawable());
            } else {
                tvUpPercent.setBackgroundDrawable(newsFlash.coin.getUpDrawable());
            }
            tvUpPercent.setTextColor(newsFlash.coin.getTextColor());
            // newsFlash is read at click time, so after a reload the card opens the coin of the
            // latest article.
            layoutCoinItem.setOnClickListener(v -> CoinDetailActivity.toDetail(ShareNewsDetailActivity.this, newsFlash.coin.currencyOnMarketId, false));
        } else {
            layoutCoinItem.setVisibility(View.GONE);
            tvQuoteTitle.setVisibility(View.GONE);
        }
        if (newsFlash.isFavorite) {
            ivCollection.setImageResource(R.drawable.star);
        } else {
            ivCollection.setImageResource(R.drawable.unstar);
        }
        // A positive userSubId counts as subscribed; that same id is sent when unsubscribing.
        if (newsFlash.userSubId > 0) {
            cb.setSelected(true);
            cb.setText(ResourceUtils.getResString(R.string.subscribed));
        } else {
            cb.setSelected(false);
            cb.setText(ResourceUtils.getResString(R.string.add_subscribe));
        }
        // The checkbox state, label and success toast change before the request is sent, and
        // doSubRequest reads the new state to pick subscribe or unsubscribe.
        cb.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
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

    /**
     * When this screen is the task root, such as after toNewsDetail with a new task, MainActivity
     * is started before this screen closes, so back leads into the app instead of out of it.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Glide requires clearDiskCache off the main thread and clearMemory on it, which is why only
     * the disk clear runs on a new thread.
     */
    @Override
    public void destroy() {
        ImageUtils.getInstance().clearCache();
        removeShareCallBack(this);
        new Thread(() -> Glide.get(this).clearDiskCache()).start();
        Glide.get(this).clearMemory();
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onShareSuc(int type) {
        super.onShareSuc(type);
    }

    /**
     * Acts only when the user can mine the loaded article. It switches the label text and sends a
     * mining request with newsFlash. A success replaces mineInfo and shows the result dialog;
     * failure code 544202 shows the empty dialog, and any other failure shows a toast.
     */
    @Override
    public void shareCallBack(int type) {
        if (newsFlash == null) return;
        //分享的是发矿滴话
        if (newsFlash.isUserCanMine()) {
            tvShareText.setText(ResourceUtils.getResString(R.string.share_text_news));
            NewsFlashMineRequest request = new NewsFlashMineRequest(new DataCallback<Result<MineResult>>() {
                @Override
                public void onSuccess(Result<MineResult> response) {
                    if (newsFlash == null) return;
                    if (response.isSuccess(true)) {
                        if (response.data.mineResultInfo == null) return;
                        // Saving the new mineInfo means the next mining share builds its text from
                        // the updated mineDisplay.
                        newsFlash.mineInfo = response.data.mineResultInfo.mineInfo;
                        MineDialogUtils.showMineSuc(ShareNewsDetailActivity.this, response.data.mineResultInfo);
                    } else {
                        if (response.code == 544202) {
                            MineDialogUtils.showMineEmpty(ShareNewsDetailActivity.this);
                        } else {
                            ToastUtils.makeToast(response.getErrorMsg());
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.makeToast(msg);
                }
            });
            request.setParams(newsFlash, "", "3");
            request.doRequest(null);
        }
    }

    /**
     * Reloads every time the activity returns to the foreground. After the same 200 ms delay as
     * onCreate, the spinner comes on and loadNewsDetail runs.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadNewsDetail();
        }, 200);
    }
}
