/*
 * Feeds a RecyclerView with a list of News items, using one of seven row layouts chosen from the
 * current NewsTab and each item's group flag, then fills that row's views. getDataViewType maps
 * the tab and item to a type code, onCreateDataViewHolder inflates the matching layout, and
 * onBindDataViewHolder branches on the holder class to fill it and attach click handlers.
 * Newsflash rows and point rows share the same vote, share, title-span and expandable-content
 * logic. A vote click updates the News state, redraws the whole list and sends a
 * NewsFlashPointRequest. Colours and drawables are loaded in initRes, and the keys of removed ads
 * are kept as JSON in preferences under AD_NEWS_LIST.
 */
package com.welvivia.mytoken.news.newsflash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.admin.Admin;
import com.welvivia.mytoken.admin.AdminMagicCallBack;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.base.ui.view.MultiImageView;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.AuthorInfo;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TwittersReModel;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.Media;
import com.welvivia.mytoken.model.news.MineInfo;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.news.newsflash.subscribe.PersonalCenterActivity;
import com.welvivia.mytoken.news.newsflash.subscribe.SubscribeAuthorRequest;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.cointag.CoinListByTagActivity;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class NewsEarlyAdapter extends LoadMoreWithRefreshAdapter implements NewsImageGridAdapter.OnAdapterListener {
    /**
     * Holds the end_at values of ads the user dismissed. initRes replaces it with the list stored
     * under AD_NEWS_LIST, and Gson returns null when nothing is stored, so it can stay null until
     * the first remove click creates it. The remove handler writes the whole list back after each
     * addition.
     */
    private ArrayList<String> mAdList; //广告
    /**
     * This is the caller's list itself, not a copy. Rows read it by position, and the admin
     * callback removes entries from it, which the caller also sees.
     */
    private ArrayList<News> newsList;
    /**
     * Receives share and source clicks. The newsflash row calls it without a null check, so it
     * must be non-null whenever such rows exist. Only the point row's share click checks for null.
     */
    private OnAction onAction;
    /**
     * It is public and read on every getDataViewType call, so changing it changes the row types on
     * the next notify. It also decides whether date rows show rlTopTime.
     */
    public NewsTab newsTab;
    private int line;
    /**
     * Colour ints resolved in initRes. colorNormal and colorGrey take their night-mode variant
     * from the setting at that moment, so a later theme change needs initRes to run again.
     */
    private int colorNormal;
    private int colorGold;
    private int colorGrey;
    private int colorRed;
    private int colorGreen;
    /**
     * Drawable resource ids, not Drawables, passed to setBackgroundResource for the vote boxes.
     * Only bgGray has a night variant.
     */
    private int bgGray;
    private int bgRed;
    private int bgGreen;
    /**
     * Vote icons. The grey pair marks a box that was not chosen. The enabled pair follows
     * User.isRedUp: red up and green down when it is true, green up and red down otherwise.
     */
    private Drawable upIconGrey;
    private Drawable downIconGrey;
    private Drawable upIconEnable;
    private Drawable downiconEnable;
    /**
     * Share icons: shareMine for items where isCanMine is true, shareNormal for the rest.
     */
    private Drawable shareMine;
    private Drawable shareNormal;
    /**
     * Arrows for the point row's viewpoint label, coloured by the same red-up rule as the vote
     * icons.
     */
    private Drawable arrowUp;
    private Drawable arrowDown;

    /**
     * A snapshot taken in the constructor. Only the ico tag text colour uses it; the other
     * branches query SettingHelper.isNightMode on each bind.
     */
    private boolean nightMode;

    /**
     * Formats default-row post dates as year-month-day in the device's default time zone, so the
     * same postedAt can show different days on devices in different zones.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Keeps the list by reference, snapshots night mode and loads resources, then sets the
     * inherited REFRESH_SPACE to 10000.
     */
    public NewsEarlyAdapter(Context context, ArrayList<News> newsList, OnAction onAction, NewsTab newsTab) {
        super(context);
        this.newsList = newsList;
        this.onAction = onAction;
        this.newsTab = newsTab;
        this.nightMode = SettingHelper.isNightMode();
        initRes();
        REFRESH_SPACE = 10000;
    }

    /**
     * It is public so it can run again. Each call re-reads night mode and User.isRedUp and reloads
     * mAdList from preferences. Rows already bound keep their old colours until they are bound
     * again.
     */
    public void initRes() { //初始化颜色、图标资源及已移除的广告列表
        colorNormal = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually);
        colorGold = ResourceUtils.getColor(R.color.gold);
        colorGrey = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually);
        colorRed = ResourceUtils.getColor(R.color.red);
        colorGreen = ResourceUtils.getColor(R.color.green);
        bgGray = SettingHelper.isNightMode() ? R.drawable.bg_news_gray_dark : R.drawable.bg_news_gray;
        bgRed = R.drawable.bg_news_red;
        bgGreen = R.drawable.bg_news_green;
        upIconGrey = ResourceUtils.getDrawable(R.drawable.ic_up_grey);
        downIconGrey = ResourceUtils.getDrawable(R.drawable.ic_down_grey);
        upIconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_up_red : R.drawable.ic_up_green);
        downiconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_down_green : R.drawable.ic_down_red);
        shareMine = ResourceUtils.getDrawable(R.drawable.ic_news_share_mine);
        shareNormal = ResourceUtils.getDrawable(R.drawable.ic_news_share);
        arrowUp = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.icon_arrow_red_up : R.drawable.icon_arrow_green_up);
        arrowDown = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.icon_arrow_green_down : R.drawable.icon_arrow_red_down);
        // With no stored value the string is null, and Gson returns null for null input, so
        // mAdList becomes null rather than an empty list.
        String adNewsList = PreferenceUtils.getPrefString("AD_NEWS_LIST", null);
        mAdList = new Gson().fromJson(adNewsList, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Reads newsList at the position, then branches on the holder's class, which
     * onCreateDataViewHolder chose from getDataViewType for the same position. Holders are reused
     * across items, so most branches set both the shown and the hidden state of each optional view
     * and replace the listeners on each bind. Listeners capture this bind's item and position;
     * they do not follow later list changes until the row is bound again.
     */
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        News news = newsList.get(position);
        // Newsflash row, view type 0: time badge, coins, a title with an optional tag image,
        // expandable content, source, share and the up/down vote boxes.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvDate.setText(news.getTime());
            // A click on the time passes the item and callBack to Admin.plsShowMagic. On success,
            // callBack deletes the item from newsList, along with its group header if that header
            // is left empty, and redraws.
            itemViewHolder.tvDate.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    Admin.plsShowMagic(news, context, callBack);
                }
            });
            NewsCoinViewHelper.updateCoinViews(itemViewHolder.layoutCoins, news.coinList);
            // mineInfo is dereferenced only when isCanMine or isUserCanMine is true, so those
            // checks must imply that mineInfo is non-null.
            MineInfo mineInfo = news.mineInfo;
            // Mineable items get the mine tag icon, a gold time badge, gold share styling and
            // mineInfo.leftDisplay as the tips text. Other items get the blue tag, a night-aware
            // time badge, empty tips and blue share styling.
            if (news.isCanMine()) {
                itemViewHolder.imgTag.setImageResource(R.drawable.ic_news_flash_mine_tag);
                itemViewHolder.tvDate.setBackgroundResource(R.drawable.bg_news_time_mine);
                itemViewHolder.tvDate.setTextColor(ResourceUtils.getColor(R.color.new_flash_mine_tag_gold));
                itemViewHolder.tvTips.setText(mineInfo.leftDisplay);
                itemViewHolder.tvShare.setCompoundDrawables(shareMine, null, null, null);
                itemViewHolder.tvShare.setTextColor(ResourceUtils.getColor(R.color.new_flash_mine_tag_gold));
            } else {
                itemViewHolder.imgTag.setImageResource(R.drawable.ic_news_flash_blue);
                itemViewHolder.tvDate.setBackgroundResource(SettingHelper.isNightMode() ? R.drawable.bg_date_night : R.drawable.bg_news_time1);
                itemViewHolder.tvDate.setTextColor(
                        SettingHelper.isNightMode() ? ResourceUtils.getColor(R.color.text_title_manually_dark)
                                : ResourceUtils.getColor(R.color.text_title_manually));
                itemViewHolder.tvTips.setText("");
                itemViewHolder.tvShare.setCompoundDrawables(shareNormal, null, null, null);
                itemViewHolder.tvShare.setTextColor(ResourceUtils.getColor(R.color.blue));
            }
            // The share label is chosen separately from the styling above. isUserCanMine shows
            // mineInfo.mineDisplay; otherwise the to_share_reward string is shown.
            if (news.isUserCanMine()) {
                itemViewHolder.tvShare.setText(mineInfo.mineDisplay);
            } else {
                itemViewHolder.tvShare.setText(R.string.to_share_reward);
            }
            // An empty title hides the view. Otherwise setText(null) clears the previous item's
            // text and spans before the new parts are added with append.
            if (TextUtils.isEmpty(news.title)) {
                itemViewHolder.tvTitle.setVisibility(View.GONE);
            } else {
                itemViewHolder.tvTitle.setVisibility(View.VISIBLE);
                itemViewHolder.tvTitle.setText(null);
                SpannableString spannableString;
                // The text starts with the tag, which the ImageSpan below draws over with the
                // rendered tag. For an isTopDisplay of 2 chars, the image covers chars 0 to 2, and
                // the 14sp and colour spans cover 2 to 2 + title length.
                if (!TextUtils.isEmpty(news.isTopDisplay)) {
                    spannableString = new SpannableString(news.isTopDisplay + news.title);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), news.isTopDisplay.length(),
                            news.title.length() + news.isTopDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually)), news.isTopDisplay.length(),
                            news.title.length() + news.isTopDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString = new SpannableString(news.title);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, news.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually)), 0, news.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The tag is drawn by inflating layout_tag with no parent, setting its text and
                // rendering it to a bitmap. The ImageSpan then shows the tag, with its layout
                // styling, in place of the tag characters.
                if (!TextUtils.isEmpty(news.isTopDisplay)) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tag, null);
                    TextView tv_tag = inflate.findViewById(R.id.tv_tag);
                    tv_tag.setText(news.isTopDisplay);
                    Bitmap bitmap = convertViewToBitmap(inflate);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    // convertViewToBitmap has measured and laid out tv_tag, so its size is known
                    // here. The bitmap covers the whole inflated root, and BitmapDrawable draws it
                    // into these tv_tag bounds.
                    drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
                    spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, news.isTopDisplay.length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemViewHolder.tvTitle.append(spannableString);
                } else {
                    itemViewHolder.tvTitle.append(spannableString);
                }
                // The category text from getNewsTag is appended after the title at 11sp in grey_8,
                // but only when newsCategoryList has at least one entry.
                if (news.newsCategoryList != null && news.newsCategoryList.size() > 0) {
                    SpannableString spannableStringCategory = new SpannableString(news.getNewsTag());
                    spannableStringCategory.setSpan(new AbsoluteSizeSpan(11, true), 0, news.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringCategory.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_8)), 0, news.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemViewHolder.tvTitle.append(spannableStringCategory);
                }
            }
            // The content text is set in both cases; showAllContent being true hides the view.
            itemViewHolder.tvContent.setText(news.content);
            if (news.showAllContent) {
                itemViewHolder.tvContent.setVisibility(View.GONE);
            } else {
                itemViewHolder.tvContent.setVisibility(View.VISIBLE);
            }

            // A new detector is built on each bind with a do-nothing gesture listener, and only
            // its confirmed single tap acts. A confirmed single tap fires only after a double tap
            // has been ruled out. The tap toggles maxLines: exactly 4 becomes 200, and any other
            // value becomes 4 with the content text set again. Each such tap also reports news.id
            // through Umeng.newsFlashShare.
            GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
            gestureDetectorCompat.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Example: a view whose layout sets 4 lines expands to 200 on the first tap
                    // and goes back to 4 on the second. A view that starts at any other value
                    // collapses to 4 first.
                    if (itemViewHolder.tvContent.getMaxLines() == 4) {
                        itemViewHolder.tvContent.setMaxLines(200);
                    } else {
                        itemViewHolder.tvContent.setMaxLines(4);
                        itemViewHolder.tvContent.setText(news.content);
                    }
                    Umeng.newsFlashShare(news.id);
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });
            // Every touch event is fed to the detector, and returning false lets the TextView keep
            // handling the touch itself.
            itemViewHolder.tvContent.setOnTouchListener((v, event) -> {
                gestureDetectorCompat.onTouchEvent(event);
                return false;
            });
            // Highlighted items get red content and a title rebuilt in red at 14sp without the tag
            // image, replacing the title built above, with the category text appended again. Other
            // items set colorNormal on both views, but the ForegroundColorSpan inside the title
            // still decides the title's colour.
            if (news.isHightLight()) {
                itemViewHolder.tvContent.setTextColor(colorRed);
                if (TextUtils.isEmpty(news.title)) {
                    itemViewHolder.tvTitle.setVisibility(View.GONE);
                } else {
                    itemViewHolder.tvTitle.setVisibility(View.VISIBLE);
                    itemViewHolder.tvTitle.setText(null);
                    SpannableString spannableString = new SpannableString(news.title);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, news.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(colorRed), 0, news.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemViewHolder.tvTitle.append(spannableString);
                    if (news.newsCategoryList != null && news.newsCategoryList.size() > 0) {
                        SpannableString spannableStringCategory = new SpannableString(news.getNewsTag());
                        spannableStringCategory.setSpan(new AbsoluteSizeSpan(11, true), 0, news.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringCategory.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_8)), 0, news.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemViewHolder.tvTitle.append(spannableStringCategory);
                    }
                }
            } else {
                itemViewHolder.tvContent.setTextColor(colorNormal);
                itemViewHolder.tvTitle.setTextColor(colorNormal);
            }
            // Ads show the ad string in gold. Other items show the source string, a full-width
            // colon and sourceName in grey.
            if (news.isAd()) {
                itemViewHolder.tvSource.setText(ResourceUtils.getResString(R.string.ad));
                itemViewHolder.tvSource.setTextColor(colorGold);
            } else {
                itemViewHolder.tvSource.setText(ResourceUtils.getResString(R.string.source) + "：" + news.sourceName);
                itemViewHolder.tvSource.setTextColor(colorGrey);
            }
            itemViewHolder.tvSource.setOnClickListener(v -> onAction.onSourceClick(news));
            // When imgMulti is visible, its cached bitmap is passed to doShare along with the
            // item; otherwise null is passed.
            itemViewHolder.tvShare.setOnClickListener(v -> {
                if (itemViewHolder.imgMulti.getVisibility() == View.VISIBLE) {
                    onAction.doShare(news, itemViewHolder.imgMulti.getCacheBitmap());
                } else {
                    onAction.doShare(news, null);
                }
            });

            // The vote counts come preformatted from getFullCount and getEmptyCount. When
            // SettingHelper.isVi is true, both are set to 8sp.
            itemViewHolder.tvFull.setText(news.getFullCount());
            itemViewHolder.tvEmpty.setText(news.getEmptyCount());
            if (SettingHelper.isVi()) {
                itemViewHolder.tvFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                itemViewHolder.tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            }
            // A vote click calls news.state with −1 for the down box or 1 for the up box. It then
            // redraws every row with notifyDataSetChanged and sends the resulting getMeState
            // through actionPoint. The local state changes first and is not rolled back if the
            // request fails.
            itemViewHolder.rlEmpty.setOnClickListener(v -> {
                news.state(-1);
                notifyDataSetChanged();
                actionPoint(news);
            });
            itemViewHolder.rlFull.setOnClickListener(v -> {
                news.state(1);
                notifyDataSetChanged();
                actionPoint(news);
            });
            // The vote boxes' minimum widths depend on the measured text, which only exists after
            // layout. A listener is added on each bind, removes itself on its first call, and
            // posts the width update so it runs after the current layout pass. Each box gets at
            // least its text's measured width plus Utils.dp2px(context, 11). Example: a tvEmpty
            // measuring 40 with dp2px returning 22 gives rlEmpty a minimum width of 62.
            itemViewHolder.llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN). Below
                    // that the body is skipped, so the listener stays registered and the widths
                    // stay as laid out.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        itemViewHolder.llRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Handler handler = new Handler();
                        handler.post(() -> {
                            itemViewHolder.rlEmpty.setMinimumWidth(itemViewHolder.tvEmpty.getMeasuredWidth() + Utils.dp2px(context, 11));
                            itemViewHolder.rlFull.setMinimumWidth(itemViewHolder.tvFull.getMeasuredWidth() + Utils.dp2px(context, 11));
                        });
                    }
                }
            });
            // getMeState 0 draws both boxes grey, 1 colours the up box and −1 colours the down
            // box, using red or green according to User.isRedUp. No other value changes the
            // styling here.
            switch (news.getMeState()) {
                case 0:
                    itemViewHolder.rlFull.setBackgroundResource(bgGray);
                    itemViewHolder.tvFull.setTextColor(colorGrey);
                    itemViewHolder.tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    itemViewHolder.rlEmpty.setBackgroundResource(bgGray);
                    itemViewHolder.tvEmpty.setTextColor(colorGrey);
                    itemViewHolder.tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    break;
                case 1:
                    itemViewHolder.rlFull.setBackgroundResource(User.isRedUp() ? bgRed : bgGreen);
                    itemViewHolder.tvFull.setTextColor(User.isRedUp() ? colorRed : colorGreen);
                    itemViewHolder.tvFull.setCompoundDrawables(upIconEnable, null, null, null);
                    itemViewHolder.rlEmpty.setBackgroundResource(bgGray);
                    itemViewHolder.tvEmpty.setTextColor(colorGrey);
                    itemViewHolder.tvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    break;
                case -1:
                    itemViewHolder.rlFull.setBackgroundResource(bgGray);
                    itemViewHolder.tvFull.setTextColor(colorGrey);
                    itemViewHolder.tvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    itemViewHolder.rlEmpty.setBackgroundResource(User.isRedUp() ? bgGreen : bgRed);
                    itemViewHolder.tvEmpty.setTextColor(User.isRedUp() ? colorGreen : colorRed);
                    itemViewHolder.tvEmpty.setCompoundDrawables(downiconEnable, null, null, null);
                    break;
            }
            // A null or empty mediaList hides imgMulti; otherwise the images go to
            // processImagesWidth. The share click above reads the visibility set here.
            if (news.mediaList == null || news.mediaList.size() == 0) {
                itemViewHolder.imgMulti.setVisibility(View.GONE);
            } else {
                itemViewHolder.imgMulti.setVisibility(View.VISIBLE);
                itemViewHolder.imgMulti.processImagesWidth(news.mediaList, null);
            }
        } else if (holder instanceof DateViewHolder) {
            // Group header row, type 2. getDataViewType returns 2 only on the newsflash tab, so
            // the top bar is visible whenever this runs, unless newsTab changes between typing and
            // binding.
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            dateViewHolder.rlTopTime.setVisibility(newsTab.isNewsFlash() ? View.VISIBLE : View.GONE);
            dateViewHolder.tvTime.setText(news.getGroupTime());
        } else if (holder instanceof TwittersViewHolder) { //tweet
            // Twitters row, type 15: a circular avatar, name, extra line, HTML content, the item's
            // own images, an optional quoted block and an optional translation.
            TwittersViewHolder twittersViewHolder = (TwittersViewHolder) holder;
            ImageUtils.getInstance().displayImage(twittersViewHolder.imgAvatar, news.social_avatar, ImageUtils.DisplayType.CIRCLE, 2);
            twittersViewHolder.tvName.setText(news.social_nickname);
            twittersViewHolder.tvExtra.setText(news.getExtra());
            twittersViewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            //处理内容中的 URL Span
            twittersViewHolder.tvTranslation.setMovementMethod(LinkMovementMethod.getInstance());
            // Clicking the content opens news.link through IntentUtils.open, separately from the
            // whole-row click below.
            twittersViewHolder.tvContent.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    IntentUtils.open(news.link, context);
                }
            });
            // Empty content hides the view. Otherwise the content is parsed with Html.fromHtml, so
            // its HTML tags render as formatting and links.
            if (TextUtils.isEmpty(news.content)) {
                twittersViewHolder.tvContent.setVisibility(View.GONE);
            } else {
                twittersViewHolder.tvContent.setText(Html.fromHtml(news.content));
                twittersViewHolder.tvContent.setVisibility(View.VISIBLE);
            }
            // The item's own images show in imageTwitter only when mediaList has entries.
            ArrayList<Media> mediaList = news.mediaList;
            if (mediaList != null && mediaList.size() > 0) {
                twittersViewHolder.imageTwitter.setVisibility(View.VISIBLE);
                twittersViewHolder.imageTwitter.setUpImages(mediaList);
            } else {
                twittersViewHolder.imageTwitter.setVisibility(View.GONE);
            }
            // A null retwitterModel hides the quoted block. Otherwise the block shows
            // getReTwitterContent as HTML, opens reModel.link through SchemaUtils on click, and
            // shows reModel's images when there are any.
            TwittersReModel reModel = news.retwitterModel;
            if (reModel == null) {
                twittersViewHolder.layoutReTwitter.setVisibility(View.GONE);
            } else {
                twittersViewHolder.layoutReTwitter.setVisibility(View.VISIBLE);
                twittersViewHolder.tvReTwitter.setText(Html.fromHtml(news.getReTwitterContent()));
                twittersViewHolder.layoutReTwitter.setOnClickListener(new OnClickListenerWithCheck() {
                    @Override
                    public void onTrulyClick(View v) {
                        SchemaUtils.processSchemaMsg(context, reModel.link, "");
                    }
                });
                ArrayList<Media> reMediaList = reModel.mediaList;
                if (reMediaList != null && reMediaList.size() > 0) {
                    twittersViewHolder.imageReTwitter.setVisibility(View.VISIBLE);
                    twittersViewHolder.imageReTwitter.setUpImages(reMediaList);
                } else {
                    twittersViewHolder.imageReTwitter.setVisibility(View.GONE);
                }
            }
            // A non-empty content_translation shows the translation text, its layout and its
            // button together. Without one, the layout and the button are hidden.
            if (!TextUtils.isEmpty(news.content_translation)) {
                twittersViewHolder.tvTranslation.setText(Html.fromHtml(news.content_translation));
                twittersViewHolder.btnTranslation.setVisibility(View.VISIBLE);
                twittersViewHolder.layoutTranslation.setVisibility(View.VISIBLE);
            } else {
                twittersViewHolder.btnTranslation.setVisibility(View.GONE);
                twittersViewHolder.layoutTranslation.setVisibility(View.GONE);
            }
            // A debounced row click opens weibo items through IntentUtils.open with whatever link
            // they have. Other items open in H5WebInfoActivity, and only when the link is
            // non-empty.
            twittersViewHolder.llTwitterRoot.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (news.isWeibo()) {
                        IntentUtils.open(news.link, context);
                    } else {
                        if (!TextUtils.isEmpty(news.link))
                            H5WebInfoActivity.toURL(context, news.link, "", "");
                    }
                }
            });
        } else if (holder instanceof NotceViewHolder) {
            // Notice row, type 16: a circular logo, the source as the name, the extra text and the
            // title as the content.
            NotceViewHolder noticeViewHolder = (NotceViewHolder) holder;
            ImageUtils.getInstance().displayImage(noticeViewHolder.imgAvatar, news.logo, ImageUtils.DisplayType.CIRCLE, 1);
            noticeViewHolder.tvName.setText(news.source);
            noticeViewHolder.tvExtra.setText(news.getExtra());
            // The click opens H5WebInfoActivity with the link, title and logo, and does nothing
            // when the link is empty.
            noticeViewHolder.llNotice.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (!TextUtils.isEmpty(news.link))
                        H5WebInfoActivity.toURL(context, news.link, "", "", true, news.title, news.logo);
                }
            });
            noticeViewHolder.tvContent.setText(news.title);
        } else if (holder instanceof IcoViewHolder) {
            // Ico row, type 13: logo, name, brief, coin tags and subtitles.
            IcoViewHolder icoViewHolder = (IcoViewHolder) holder;
            ImageUtils.getInstance().displayImage(icoViewHolder.imgIco, news.logo, 2);
            icoViewHolder.tvName.setText(news.getName());
            icoViewHolder.tvBrief.setText(news.briefIntro);
            icoViewHolder.tagView.removeAllTags();
            ArrayList<CoinTag> coinTags = news.tags;
            icoViewHolder.tagView.removeAllTags();
            // Tags are removed before new ones are added, so a reused holder does not keep another
            // item's tags. Each CoinTag name becomes one Tag with the bg_tag_ico colour, white or
            // black_light text chosen by the nightMode snapshot, and the corner_tag dimension.
            if (coinTags == null || coinTags.size() == 0) {
                icoViewHolder.tagView.setVisibility(View.GONE);
            } else {
                icoViewHolder.tagView.setVisibility(View.VISIBLE);
                for (int i = 0; i < coinTags.size(); i++) {
                    String name = coinTags.get(i).name;
                    Tag tag = new Tag(name, ResourceUtils.getColor(R.color.bg_tag_ico), ResourceUtils.getColor(nightMode ? R.color.white : R.color.black_light),
                            ResourceUtils.getDimen(R.dimen.corner_tag), 12);
                    icoViewHolder.tagView.addTag(tag);
                }
                // Tags are added in list order, so tagPosition i is coinTags.get(i), and clicking
                // it opens that tag's coin list.
                icoViewHolder.tagView.setOnTagClickListener((tagPosition, t) -> {
                    CoinTag coinTag = coinTags.get(tagPosition);
                    CoinListByTagActivity.toCoinTag(context, coinTag);
                });
            }
            // Subtitles are joined with newlines: the entries A, B and C become A, newline, B,
            // newline, C. A single entry shows as it is, and a null or empty list hides the view.
            ArrayList<String> subtitles = news.subTitles;
            if (subtitles == null || subtitles.size() == 0) {
                icoViewHolder.tvSubtitle.setVisibility(View.GONE);
            } else {
                icoViewHolder.tvSubtitle.setVisibility(View.VISIBLE);
                String tmpText = subtitles.get(0);
                StringBuilder stringBuilder = new StringBuilder(tmpText);
                for (int i = 1; i < subtitles.size(); i++) {
                    String item = subtitles.get(i);
                    stringBuilder.append("\n");
                    stringBuilder.append(item);
                }
                icoViewHolder.tvSubtitle.setText(stringBuilder.toString());
            }
        } else if (holder instanceof DefaultViewHolder) {// 默认 item
            // Default row, type 99, used for tabs that none of the other checks match: image,
            // title, author, avatar, date, top tag and ad handling.
            DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
            ImageUtils.getInstance().displayImage(defaultViewHolder.img, news.imgUrl, ImageUtils.DisplayType.ROUND_BIG, 0);
            if (!Utils.isEmpty(news.title)) {
                defaultViewHolder.tvTitle.setText(news.title);
            } else {
                defaultViewHolder.tvTitle.setText("");
            }
            if (!Utils.isEmpty(news.mediaAuthor)) {
                defaultViewHolder.tvSource.setText(news.mediaAuthor);
                defaultViewHolder.tvSource.setVisibility(View.VISIBLE);
            } else {
                defaultViewHolder.tvSource.setVisibility(View.GONE);
            }
            if (!Utils.isEmpty(news.mediaAvatar)) {
                defaultViewHolder.imgAvater.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(defaultViewHolder.imgAvater, news.mediaAvatar, ImageUtils.DisplayType.CIRCLE, 1);
            } else {
                defaultViewHolder.imgAvater.setVisibility(View.GONE);
            }

            // postedAt is in seconds; multiplying by 1000L makes a long millisecond value for
            // Date. Example: 1,500,000,000 becomes 1,500,000,000,000 ms.
            long poatTime = news.postedAt * 1000L;
            Date date = new Date(poatTime);
            defaultViewHolder.tvDate.setText(simpleDateFormat.format(date));
            // The debounced row click routes a non-empty link through
            // SchemaUtils.processSchemaMsg.
            defaultViewHolder.llNewsRoot.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (!TextUtils.isEmpty(news.link)) {
                        SchemaUtils.processSchemaMsg(context, news.link, "");
                    }
                }
            });
            // When isTopDisplay is present, tvTop shows it as a gold tag.
            if (TextUtils.isEmpty(news.isTopDisplay)) {
                defaultViewHolder.tvTop.setVisibility(View.GONE);
            } else {
                defaultViewHolder.tvTop.setVisibility(View.VISIBLE);
                defaultViewHolder.tvTop.setText(news.isTopDisplay);
                defaultViewHolder.tvTop.setTextColor(ResourceUtils.getColor(R.color.gold));
                defaultViewHolder.tvTop.setBackground(ResourceUtils.getDrawable(R.drawable.bg_news_top_tag));
            }
            // content_type 3 为广告
            if (news.content_type == 3) {
                // Ad rows show the remove icon and overwrite tvTop with a grey ad label, even if
                // isTopDisplay set it above. The image is loaded again from img_url rather than
                // imgUrl, and the date becomes DateFormatUtils.createTime() instead of the
                // postedAt date.
                defaultViewHolder.ivRemove.setVisibility(View.VISIBLE);
                defaultViewHolder.tvTop.setVisibility(View.VISIBLE);
                defaultViewHolder.tvTop.setText("广告");
                defaultViewHolder.tvTop.setTextColor(ResourceUtils.getColor(R.color.grey));
                defaultViewHolder.tvTop.setBackground(ResourceUtils.getDrawable(R.drawable.item_ad_tag_news));
                ImageUtils.getInstance().displayImage(defaultViewHolder.img, news.img_url,0);
                defaultViewHolder.tvDate.setText(DateFormatUtils.createTime());
            } else {
                defaultViewHolder.ivRemove.setVisibility(View.GONE);
            }
            // The listener is set on every default row, but the icon shows only for ads. Without a
            // remove listener the click does nothing. Otherwise a non-empty end_at is appended to
            // mAdList, the whole list is saved as JSON under AD_NEWS_LIST, and onRemove receives
            // the position captured at this bind. An ad with an empty end_at adds nothing to the
            // list but still triggers onRemove, and removing the same end_at again stores it a
            // second time.
            defaultViewHolder.ivRemove.setOnClickListener(v -> {
                if (onItemRemoveListener == null) return;
                if (mAdList == null) mAdList = new ArrayList<>();
                if (!TextUtils.isEmpty(news.end_at)) {
                    mAdList.add(news.end_at);
                }
                PreferenceUtils.setPrefString("AD_NEWS_LIST",new Gson().toJson(mAdList));
                onItemRemoveListener.onRemove(position);
            });
        } else if (holder instanceof PointViewHolder) { //兑换 item
            // Point row, type 350, used for the newsflash tab whose id is 350. It runs the
            // newsflash row logic on the m-prefixed fields and adds an author header, a subscribe
            // button, a viewpoint label and a quotation tag. bean is the same element as news.
            PointViewHolder viewHolder = (PointViewHolder) holder;
            News bean = newsList.get(position);
            // The date comes from publishedAt with seconds, not from getTime as in the newsflash
            // row.
            viewHolder.mTvDate.setText(DateFormatUtils.getDateTimeWithSeconds(bean.publishedAt));
            NewsCoinViewHelper.updateCoinViews(viewHolder.mLayoutCoins, bean.coinList);
            MineInfo mineInfo = bean.mineInfo;
            if (bean.isCanMine()) {
                viewHolder.mTvTips.setText(mineInfo.leftDisplay);
                viewHolder.mTvShare.setCompoundDrawables(shareMine, null, null, null);
                viewHolder.mTvShare.setTextColor(ResourceUtils.getColor(R.color.new_flash_mine_tag_gold));
            } else {
                viewHolder.mTvTips.setText("");
                viewHolder.mTvShare.setCompoundDrawables(shareNormal, null, null, null);
                viewHolder.mTvShare.setTextColor(ResourceUtils.getColor(R.color.blue));
            }
            if (bean.isUserCanMine()) {
                viewHolder.mTvShare.setText(mineInfo.mineDisplay);
            } else {
                viewHolder.mTvShare.setText(R.string.to_share_reward);
            }
            if (TextUtils.isEmpty(bean.title)) {
                viewHolder.mTvTitle.setVisibility(View.GONE);
            } else {
                viewHolder.mTvTitle.setVisibility(View.VISIBLE);
                viewHolder.mTvTitle.setText(null);
                SpannableString spannableString;
                if (!TextUtils.isEmpty(bean.isTopDisplay)) {
                    spannableString = new SpannableString(bean.isTopDisplay + bean.title);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), bean.isTopDisplay.length(),
                            bean.title.length() + bean.isTopDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually)), bean.isTopDisplay.length(),
                            bean.title.length() + bean.isTopDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString = new SpannableString(bean.title);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, bean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually)), 0, bean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(bean.isTopDisplay)) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tag, null);
                    TextView tv_tag = inflate.findViewById(R.id.tv_tag);
                    tv_tag.setText(bean.isTopDisplay);
                    Bitmap bitmap = convertViewToBitmap(inflate);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
                    spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, bean.isTopDisplay.length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.mTvTitle.append(spannableString);
                } else {
                    viewHolder.mTvTitle.append(spannableString);
                }
                if (bean.newsCategoryList != null && bean.newsCategoryList.size() > 0) {
                    SpannableString spannableStringCategory = new SpannableString(bean.getNewsTag());
                    spannableStringCategory.setSpan(new AbsoluteSizeSpan(11, true), 0, bean.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringCategory.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_8)), 0, bean.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.mTvTitle.append(spannableStringCategory);
                }
            }
            viewHolder.mTvContent.setText(bean.content);
            if (bean.showAllContent) {
                viewHolder.mTvContent.setVisibility(View.GONE);
            } else {
                viewHolder.mTvContent.setVisibility(View.VISIBLE);
            }

            // Same tap toggle as the newsflash row: exactly 4 max lines becomes 200, anything else
            // becomes 4 with the text reset, and each confirmed tap reports bean.id.
            GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
            gestureDetectorCompat.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (viewHolder.mTvContent.getMaxLines() == 4) {
                        viewHolder.mTvContent.setMaxLines(200);
                    } else {
                        viewHolder.mTvContent.setMaxLines(4);
                        viewHolder.mTvContent.setText(bean.content);
                    }
                    Umeng.newsFlashShare(bean.id);
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            // A viewpoint of "0" hides the label. "1" shows a fixed label with the up arrow in the
            // rising colour, "2" shows one with the down arrow in the falling colour, and "3"
            // shows a neutral label with no icon. An empty or unlisted value leaves the label as
            // the reused holder had it.
            if (!TextUtils.isEmpty(bean.viewpoint)) {
                switch (bean.viewpoint) {
                    case "0":
                        viewHolder.mTvDirection.setVisibility(View.GONE);
                        break;
                    case "1":
                        viewHolder.mTvDirection.setVisibility(View.VISIBLE);
                        viewHolder.mTvDirection.setText("看多");
                        viewHolder.mTvDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                        viewHolder.mTvDirection.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_red_express : R.drawable.bg_green_express));
                        viewHolder.mTvDirection.setCompoundDrawables(arrowUp, null, null, null);
                        break;
                    case "2":
                        viewHolder.mTvDirection.setVisibility(View.VISIBLE);
                        viewHolder.mTvDirection.setText("看空");
                        viewHolder.mTvDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                        viewHolder.mTvDirection.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_green_express : R.drawable.bg_red_express));
                        viewHolder.mTvDirection.setCompoundDrawables(arrowDown, null, null, null);
                        break;
                    case "3":
                        viewHolder.mTvDirection.setVisibility(View.VISIBLE);
                        viewHolder.mTvDirection.setText("中立观望");
                        viewHolder.mTvDirection.setTextColor(ResourceUtils.getColor(R.color.text_title));
                        viewHolder.mTvDirection.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag));
                        viewHolder.mTvDirection.setCompoundDrawables(null, null, null, null);
                        break;
                }
            }
            // The quotation chip needs a first coin that has a symbol. Without one, the tag row
            // hides when reviewStatus is 0 and otherwise shows without the chip. With one, a
            // symbol of ABC makes the chip read ABC followed by a fixed suffix.
            if (bean.coinList == null || bean.coinList.size() == 0 || bean.coinList.get(0) == null || TextUtils.isEmpty(bean.coinList.get(0).symbol)) {
                if (bean.reviewStatus == 0) {
                    viewHolder.mLlTagLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.mLlTagLayout.setVisibility(View.VISIBLE);
                    viewHolder.mTvQuotation.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mLlTagLayout.setVisibility(View.VISIBLE);
                viewHolder.mTvQuotation.setVisibility(View.VISIBLE);
                viewHolder.mTvQuotation.setText(bean.coinList.get(0).symbol + "行情分析");
            }

            // The detector built above only sees events from this listener; returning false keeps
            // the normal touch handling.
            viewHolder.mTvContent.setOnTouchListener((v, event) -> {
                gestureDetectorCompat.onTouchEvent(event);
                return false;
            });
            // Highlighted point rows set mTvContent to the title in red, 14sp and bold, replacing
            // the content text, and hide it when the title is empty. The category text goes onto
            // mTvTitle only if its text does not already end with that tag, since the title block
            // above may have appended it.
            if (bean.isHightLight()) {
                viewHolder.mTvContent.setTextColor(colorRed);
                if (TextUtils.isEmpty(bean.title)) {
                    viewHolder.mTvContent.setVisibility(View.GONE);
                } else {
                    viewHolder.mTvContent.setVisibility(View.VISIBLE);
                    viewHolder.mTvContent.setText(null);
                    SpannableString spannableString = new SpannableString(bean.title);
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, bean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(colorRed), 0, bean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //加粗
                    viewHolder.mTvContent.append(spannableString);
                    if (bean.newsCategoryList != null && bean.newsCategoryList.size() > 0
                            && !viewHolder.mTvTitle.getText().toString().endsWith(bean.getNewsTag())) {
                        SpannableString spannableStringCategory = new SpannableString(bean.getNewsTag());
                        spannableStringCategory.setSpan(new AbsoluteSizeSpan(11, true), 0, bean.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringCategory.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_8)), 0, bean.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.mTvTitle.append(spannableStringCategory);
                    }
                }
            } else {
                viewHolder.mTvContent.setTextColor(colorNormal);
                viewHolder.mTvTitle.setTextColor(colorNormal);
            }
            // The source line works as in the newsflash row; an author nick_name further down
            // replaces it.
            if (bean.isAd()) {
                viewHolder.mTvSource.setText(ResourceUtils.getResString(R.string.ad));
                viewHolder.mTvSource.setTextColor(colorGold);
            } else {
                viewHolder.mTvSource.setText(ResourceUtils.getResString(R.string.source) + "：" + bean.sourceName);
                viewHolder.mTvSource.setTextColor(colorGrey);
            }
            // Source clicks go to onAction without a check. When author info is present, this
            // listener is later replaced by one that opens the author page.
            viewHolder.mTvSource.setOnClickListener(v -> onAction.onSourceClick(bean));
            // Unlike the newsflash row, this share click returns quietly when onAction is null.
            viewHolder.mTvShare.setOnClickListener(v -> {
                if (onAction == null) {
                    return;
                }
                if (viewHolder.mImgMulti.getVisibility() == View.VISIBLE) {
                    onAction.doShare(bean, viewHolder.mImgMulti.getCacheBitmap());
                } else {
                    onAction.doShare(bean, null);
                }
            });

            // The vote counts, text size, click handling, width adjustment and state colours below
            // match the newsflash row, using the m-prefixed views.
            viewHolder.mTvFull.setText(bean.getFullCount());
            viewHolder.mTvEmpty.setText(bean.getEmptyCount());
            if (SettingHelper.isVi()) {
                viewHolder.mTvFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                viewHolder.mTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            }
            // The down and up clicks set the state, redraw all rows and send the state through
            // actionPoint, as in the newsflash row.
            viewHolder.mRlEmpty.setOnClickListener(v -> {
                bean.state(-1);
                notifyDataSetChanged();
                actionPoint(bean);
            });
            viewHolder.mRlFull.setOnClickListener(v -> {
                bean.state(1);
                notifyDataSetChanged();
                actionPoint(bean);
            });
            // Adds one self-removing layout listener per bind. On API 16 and up, it sizes the vote
            // boxes after layout to the text width plus Utils.dp2px(context, 11).
            viewHolder.mLlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewHolder.mLlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Handler handler = new Handler();
                        handler.post(() -> {
                            viewHolder.mRlEmpty.setMinimumWidth(viewHolder.mTvEmpty.getMeasuredWidth() + Utils.dp2px(context, 11));
                            viewHolder.mRlFull.setMinimumWidth(viewHolder.mTvFull.getMeasuredWidth() + Utils.dp2px(context, 11));
                        });
                    }
                }
            });
            // Same 0, 1 and −1 colouring as the newsflash row.
            switch (bean.getMeState()) {
                case 0:
                    viewHolder.mRlFull.setBackgroundResource(bgGray);
                    viewHolder.mTvFull.setTextColor(colorGrey);
                    viewHolder.mTvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    viewHolder.mRlEmpty.setBackgroundResource(bgGray);
                    viewHolder.mTvEmpty.setTextColor(colorGrey);
                    viewHolder.mTvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    break;
                case 1:
                    viewHolder.mRlFull.setBackgroundResource(User.isRedUp() ? bgRed : bgGreen);
                    viewHolder.mTvFull.setTextColor(User.isRedUp() ? colorRed : colorGreen);
                    viewHolder.mTvFull.setCompoundDrawables(upIconEnable, null, null, null);
                    viewHolder.mRlEmpty.setBackgroundResource(bgGray);
                    viewHolder.mTvEmpty.setTextColor(colorGrey);
                    viewHolder.mTvEmpty.setCompoundDrawables(downIconGrey, null, null, null);
                    break;
                case -1:
                    viewHolder.mRlFull.setBackgroundResource(bgGray);
                    viewHolder.mTvFull.setTextColor(colorGrey);
                    viewHolder.mTvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    viewHolder.mRlEmpty.setBackgroundResource(User.isRedUp() ? bgGreen : bgRed);
                    viewHolder.mTvEmpty.setTextColor(User.isRedUp() ? colorGreen : colorRed);
                    viewHolder.mTvEmpty.setCompoundDrawables(downiconEnable, null, null, null);
                    break;
            }
            // Images work as in the newsflash row, and the share click reads this visibility.
            if (bean.mediaList == null || bean.mediaList.size() == 0) {
                viewHolder.mImgMulti.setVisibility(View.GONE);
            } else {
                viewHolder.mImgMulti.setVisibility(View.VISIBLE);
                viewHolder.mImgMulti.processImagesWidth(bean.mediaList, null);
            }

            // Without author info the method returns before the header, the subscribe button and
            // the author click handlers are set.
            AuthorInfo info = bean.author_info;
            if (info == null) {
                return;
            }
            ImageUtils.getInstance().displayImage(viewHolder.mIvHeader, info.avatar, 1);
            // A non-empty nick_name replaces the source text set above, in the night-aware title
            // colour.
            if (!TextUtils.isEmpty(info.nick_name)) {
                viewHolder.mTvSource.setText(info.nick_name);
                viewHolder.mTvSource.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title));
            }
            //订阅状态、订阅点击事件
            viewHolder.mIvHeader.setOnClickListener(v -> PersonalCenterActivity.start(context,
                    String.valueOf(bean.sourceId), String.valueOf(info.id), 1));
            // Like the header click above, the name and date clicks open PersonalCenterActivity
            // with sourceId and the author info id as strings. This replaces the source click set
            // earlier.
            viewHolder.mTvSource.setOnClickListener(v -> PersonalCenterActivity.start(context,
                    String.valueOf(bean.sourceId), String.valueOf(info.id), 1));
            viewHolder.mTvDate.setOnClickListener(v -> PersonalCenterActivity.start(context,
                    String.valueOf(bean.sourceId), String.valueOf(info.id), 1));
            // The button shows the subscribed or add-subscribe string and style, based on
            // info.isSubscribe at bind time.
            if (info.isSubscribe()) {
                viewHolder.mTvSubscribe.setText(ResourceUtils.getResString(R.string.subscribed));
                viewHolder.mTvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribed));
                viewHolder.mTvSubscribe.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
            } else {
                viewHolder.mTvSubscribe.setText(ResourceUtils.getResString(R.string.add_subscribe));
                viewHolder.mTvSubscribe.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribe));
                viewHolder.mTvSubscribe.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            }
            // Users who are not logged in, or not logged in by email, are sent to LoginActivity.
            // Otherwise doSubscribeRequest toggles from info.isSubscribe, passing sourceName,
            // sourceId and info.id. The follow listener is told info.id at once, before the
            // request answers.
            viewHolder.mTvSubscribe.setOnClickListener(v -> {
                User mUser = User.getLoginUser();
                if (mUser == null || !mUser.isLoginByEmail()) {
                    LoginActivity.toLogin(context);
                } else {
                    doSubscribeRequest(viewHolder.mTvSubscribe, info.isSubscribe(), bean.sourceName,
                            String.valueOf(bean.sourceId), false, null, info.id);
                    if (onItemFollowChangeListener != null)
                        onItemFollowChangeListener.followChange(info.id);
                }
            });
        }
    }

    /**
     * Image grid callback from NewsImageGridAdapter. Null items are skipped; any other item must
     * be a Media, and its src is loaded into the cell's grid_img.
     */
    @Override
    public void bindView(NewsImageGridAdapter.FinalViewHolder holder, Object item) {
        if (item == null) {
            return;
        }
        final Media media = (Media) item;
        ImageView img = holder.getImageView(R.id.grid_img);
        ImageUtils.getInstance().displayImage(img, media.src, 0);
    }

    /**
     * Inflates the layout for each code from getDataViewType with attachToRoot false, leaving
     * RecyclerView to attach it. An unknown code returns null, but getDataViewType only yields the
     * seven codes handled here.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: // 资讯 item
                return new ItemViewHolder(getInflater().inflate(R.layout.view_item_news_flash_copy, parent, false));
            case 2: // 时间
                return new DateViewHolder(getInflater().inflate(R.layout.view_item_news_flash_date, parent, false));
            case 350: //  兑换 item
                return new PointViewHolder(getInflater().inflate(R.layout.item_exchange_point, parent, false));
            case 99: // 默认
                return new DefaultViewHolder(getInflater().inflate(R.layout.item_news, parent, false));
            case 13:
                return new IcoViewHolder(getInflater().inflate(R.layout.item_news_ico, parent, false));
            case 15:
                return new TwittersViewHolder(getInflater().inflate(R.layout.item_twitter, parent, false));
            case 16:
                return new NotceViewHolder(getInflater().inflate(R.layout.item_exch_items, parent, false));
        }
        return null;
    }

    /**
     * Returns the live size of newsList, so any change made to the list elsewhere must be followed
     * by a notify call.
     */
    @Override
    protected int getDataCount() {
        return newsList.size();
    }

    /**
     * On the newsflash tab, group items give 2; other items give 350 when the tab id is 350, else
     * 0. After that, the twitters tab gives 15, isExchNotice gives 16 and isIco gives 13. Any
     * other tab, or a position outside newsList, gives 99. The checks run in this order, so a tab
     * that matches several takes the first. Example: a non-group item on a newsflash tab with id
     * 350 gives 350, a PointViewHolder.
     */
    @Override
    protected int getDataViewType(int position) {
        if (position >= 0 && position < newsList.size()) {
            News news = newsList.get(position);
            if (newsTab.isNewsFlash()) {
                if (news.isGroupItem) {
                    return 2;
                } else {
                    return newsTab.id == 350 ? 350 : 0;
                }
            } else if (newsTab.isTwitters()) {
                return 15;
            } else if (newsTab.isExchNotice()) {
                return 16;
            } else if (newsTab.isIco()) {
                return 13;
            }
        }
        return 99;
    }

    interface OnItemRemoveListener { //广告事件
        void onRemove(int position);
    }

    /**
     * Optional. While it is null, the ad remove click does nothing and nothing is saved.
     */
    OnItemRemoveListener onItemRemoveListener;

    public void setOnItemRemoveListener(OnItemRemoveListener onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    interface OnItemFollowChangeListener {  //创作者订阅事件
        void followChange(String id);
    }

    /**
     * Optional. It is told info.id after a logged-in subscribe click, without waiting for the
     * request.
     */
    OnItemFollowChangeListener onItemFollowChangeListener;

    public void setOnItemFollowChangeListener(OnItemFollowChangeListener onItemFollowChangeListener) {
        this.onItemFollowChangeListener = onItemFollowChangeListener;
    }

    /**
     * Newsflash row views, filled by their ViewBinder through ButterKnife.bind in the constructor;
     * view keeps the root.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvSource;
        TextView tvTitle;
        TextView tvContent;
        TextView tvEmpty;
        TextView tvFull;
        RelativeLayout rlFull;
        RelativeLayout rlEmpty;
        TextView tvShare;
        MultiImageView imgMulti;
        FrameLayout llRoot;
        ImageView imgTag;
        TextView tvTips;
        LinearLayout layoutCoins;
        View view;

        /**
         * Binding in the constructor means all fields are set before the adapter first binds data.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Group header row views; rlTopTime is toggled by the newsflash tab check.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvMore;
        RelativeLayout rlTopTime;
        View view;

        DateViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Default row views, including the remove icon that shows only for ads.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvTitle;
        TextView tvTop;
        TextView tvSource;
        TextView tvDate;
        LinearLayout llNewsRoot;
        ImageView ivRemove;
        ImageView imgAvater;
        View view;


        DefaultViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Ico row views; tagView holds one Tag per CoinTag.
     */
    static class IcoViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIco;
        TextView tvName;
        TagView tagView;
        TextView tvBrief;
        TextView tvSubtitle;
        View view;

        IcoViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Twitters row views: the item's own content, the translation block and the quoted block.
     */
    static class TwittersViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        TextView tvExtra;
        TextView tvContent;
        TextView tvTranslation;
        LinearLayout layoutTranslation;
        TextView btnTranslation;
        LinearLayout layoutReTwitter;
        TextView tvReTwitter;
        MultiImageView imageReTwitter;
        MultiImageView imageTwitter;
        LinearLayout llTwitterRoot;
        View view;

        TwittersViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Notice row views, bound by ButterKnife like the others.
     */
    static class NotceViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView tvName;
        TextView tvExtra;
        TextView tvContent;
        LinearLayout llNotice;
        View view;

        NotceViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Supplied by the caller. doShare receives the item and either a bitmap of its images or null;
     * onSourceClick receives the item whose source was tapped.
     */
    public interface OnAction {
        void doShare(final News n, final Bitmap bitmap);

        void onSourceClick(News news);
    }

    /**
     * Sends n.id and n.getMeState() as read at call time, which is after the click has changed the
     * state. Both callbacks are empty, so neither success nor failure changes what the row shows.
     */
    private void actionPoint(final News n) {
        NewsFlashPointRequest request = new NewsFlashPointRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.setParams(n.id, n.getMeState());
        request.doRequest(null);
    }

    /**
     * Renders a view with no parent to a Bitmap. UNSPECIFIED specs let the view take its natural
     * size, layout places it at 0,0 with that size, and the drawing cache is built and returned.
     * The measure and layout steps are what give the detached view a size; without them it would
     * be zero-sized. The caller also reads tv_tag's size afterwards, which depends on this layout.
     */
    private static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Passed to Admin.plsShowMagic by the time click. onSuc removes the item. When the entry
     * before it is a group header and the entry after it is another header or nothing, it removes
     * that header too, then redraws. Example: in H1, A, H2, B, removing A leaves H2, B, and
     * removing B leaves H1, A. An item not found in the list gives index −1, so nothing is removed
     * and the list is only redrawn.
     */
    private AdminMagicCallBack<News> callBack = new AdminMagicCallBack<News>() {
        @Override
        public void onSuc(News news) {
            int index = newsList.indexOf(news);
            News preNews = null;
            if (index - 1 >= 0) {
                preNews = newsList.get(index - 1);
            }
            News nextNews = null;
            if (index + 1 < newsList.size()) {
                nextNews = newsList.get(index + 1);
            }
            //如果是分组，删除分组
            if (preNews != null && preNews.isGroupItem && (nextNews == null || nextNews.isGroupItem))
                newsList.remove(preNews);
            newsList.remove(news);
            notifyDataSetChanged();
        }

        // A failure shows msg as a toast.
        @Override
        public void onFail(String msg) {
            ToastUtils.makeToast(msg);
        }
    };

    /**
     * Point row views, looked up with findViewById in the constructor instead of ButterKnife. The
     * tv_name id fills mTvSource, which later shows either the source or the author nickname.
     */
    static class PointViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mIvHeader;
        private AppCompatTextView mTvSource;
        private AppCompatTextView mTvDate;
        private LinearLayout mLlRoot;
        private AppCompatTextView mTvSubscribe;
        private TextView mTvTitle;
        private LinearLayout mLayoutCoins;
        private TextView mTvContent;
        private MultiImageView mImgMulti;
        private TextView mTvFull;
        private RelativeLayout mRlFull;
        private TextView mTvEmpty;
        private RelativeLayout mRlEmpty;
        private TextView mTvShare;
        private TextView mTvTips;
        private View mLineView;
        private AppCompatTextView mTvQuotation;
        private LinearLayout mLlTagLayout;
        private AppCompatTextView mTvDirection;


        public PointViewHolder(View view) {
            super(view);
            mLlRoot = view.findViewById(R.id.ll_root);
            mIvHeader = view.findViewById(R.id.iv_header);
            mTvSource = view.findViewById(R.id.tv_name);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvSubscribe = view.findViewById(R.id.tv_subscribe);
            mTvTitle = view.findViewById(R.id.tvTitle);
            mTvContent = view.findViewById(R.id.tvContent);
            mImgMulti = view.findViewById(R.id.img_multi);
            mLayoutCoins = view.findViewById(R.id.layoutCoins);
            mRlFull = view.findViewById(R.id.rl_full);
            mTvFull = view.findViewById(R.id.tvFull);
            mRlEmpty = view.findViewById(R.id.rl_empty);
            mTvEmpty = view.findViewById(R.id.tvEmpty);
            mTvShare = view.findViewById(R.id.tvShare);
            mTvTips = view.findViewById(R.id.tvTips);
            mLineView = view.findViewById(R.id.line_view);
            mTvQuotation = view.findViewById(R.id.tv_quotation);
            mTvDirection = view.findViewById(R.id.tv_direction);
            mLlTagLayout = view.findViewById(R.id.ll_tag_layout);
        }
    }

    /**
     * Sends !isSub as the new subscribe flag, so an isSub of true unsubscribes. Only a result
     * whose isSuccess is true restyles the button, with a toast, to the state opposite isSub;
     * unsuccessful results and errors change nothing on screen. The point row passes sourceName,
     * sourceId as authorId, false, null and the author info id.
     */
    public void doSubscribeRequest(final TextView subTextView, final boolean isSub, String authorName, String authorId, boolean isDialog, String dialogContext, String author_id_new) {
        SubscribeAuthorRequest request = new SubscribeAuthorRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (!data.isSuccess()) {
                    return;
                }
                // A null text view still lets the request run; only the button update is skipped.
                if (subTextView == null) return;
                if (isSub) {
                    ToastUtils.makeToast("取消订阅成功");
                    subTextView.setText("+订阅");
                    subTextView.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribe));
                    subTextView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                } else {
                    ToastUtils.makeToast("订阅成功");
                    subTextView.setText("已订阅");
                    subTextView.setBackground(ResourceUtils.getDrawable(R.drawable.bg_btn_subscribed));
                    subTextView.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        // Parameters in order: the author name and id, the new flag, the dialog flag and text, and
        // author_id_new.
        request.setParam(authorName, authorId, !isSub, isDialog, dialogContext, author_id_new);
        request.doRequest(null);
    }
}
