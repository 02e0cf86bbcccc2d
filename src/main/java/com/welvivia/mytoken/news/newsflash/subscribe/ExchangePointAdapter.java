/*
 * Binds news-flash items (ExchangePointBean) into list rows showing a title, content, coin tags,
 * images, an author line, a share action and a pair of up/down vote buttons. The constructor
 * resolves colors, drawables and background IDs once, choosing red or green by User.isRedUp() and
 * night mode, and onBindDataViewHolder reads those fields on every bind. Tapping a vote button
 * updates the bean's state, redraws the whole list, then sends that state through
 * NewsFlashPointRequest. Share and source taps go out through the OnAction listener. The source
 * tap calls that listener without a null check, so setOnAction has to be called before rows can be
 * tapped.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.MultiImageView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AuthorInfo;
import com.welvivia.mytoken.model.ExchangePointBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.MineInfo;
import com.welvivia.mytoken.news.newsflash.NewsCoinViewHelper;
import com.welvivia.mytoken.news.newsflash.NewsFlashPointRequest;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class ExchangePointAdapter extends LoadMoreAdapter {
    /**
     * These three hold drawable resource IDs rather than resolved drawables, because they are
     * passed to setBackgroundResource on the vote buttons.
     */
    private int bgRed;
    private int bgGreen;
    private int bgGray;

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A position that is out of range or holds a null entry is skipped entirely, so the
        // recycled holder keeps whatever it showed last.
        if (dataList != null && position >= 0 && position < dataList.size() && dataList.get(position) != null) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Final so the click, touch and gesture lambdas below can capture it.
            final ExchangePointBean bean = dataList.get(position);
            holder.mTvDate.setText(bean.getTime());
            NewsCoinViewHelper.updateCoinViews(holder.mLayoutCoins, bean.currencys);
            MineInfo mine_info = bean.mine_info;
            // Relies on mine_info being non-null whenever isCanMine() is true. The else branch
            // clears the hint so a recycled row does not keep an earlier item's text.
            if (bean.isCanMine()) {
                holder.mTvTips.setText(mine_info.leftDisplay);
                holder.mTvShare.setCompoundDrawables(shareMine, null, null, null);
                holder.mTvShare.setTextColor(ResourceUtils.getColor(R.color.new_flash_mine_tag_gold));
            } else {
                holder.mTvTips.setText("");
                holder.mTvShare.setCompoundDrawables(shareNormal, null, null, null);
                holder.mTvShare.setTextColor(ResourceUtils.getColor(R.color.blue));
            }
            // The share label is chosen separately from the icon, and the review-status branch
            // further down may overwrite both.
            if (bean.isUserCanMine()) {
                holder.mTvShare.setText(mine_info.mineDisplay);
            } else {
                holder.mTvShare.setText(R.string.to_share_reward);
            }
            if (TextUtils.isEmpty(bean.title)) {
                holder.mTvTitle.setVisibility(View.GONE);
            } else {
                holder.mTvTitle.setVisibility(View.VISIBLE);
                // The title is built with append, so the old text has to be cleared first or a
                // recycled row would accumulate titles.
                holder.mTvTitle.setText(null);
                SpannableString sp;
                // With a prefix, the text is prefix + title, and each title span is offset by the
                // prefix length. For example, a 3-character prefix and a 10-character title give
                // spans over 3..13, which leaves the prefix unstyled for the image span added
                // below.
                if (!TextUtils.isEmpty(bean.is_top_display)) {
                    sp = new SpannableString(bean.is_top_display + bean.title);
                    sp.setSpan(new AbsoluteSizeSpan(16, true), bean.is_top_display.length(), bean.title.length() + bean.is_top_display.length()
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually)), bean.is_top_display.length(),
                            bean.title.length() + bean.is_top_display.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new StyleSpan(Typeface.BOLD), bean.is_top_display.length(),
                            bean.title.length() + bean.is_top_display.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sp = new SpannableString(bean.title);
                    sp.setSpan(new AbsoluteSizeSpan(16, true), 0, bean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually)), 0,
                            bean.title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new StyleSpan(Typeface.BOLD), 0,
                            bean.title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                // The prefix characters 0..prefix length are covered by an ImageSpan, so the
                // prefix is drawn as the rendered badge instead of as plain text. The bounds use
                // tagText's size, which convertViewToBitmap has just measured and laid out.
                if (!TextUtils.isEmpty(bean.is_top_display)) {
                    // Render the tag layout to a bitmap and show it as an image span in front of the title
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_tag, null);
                    TextView tagText = view.findViewById(R.id.tv_tag);
                    tagText.setText(bean.is_top_display);
                    Bitmap bitmap = convertViewToBitmap(view);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    drawable.setBounds(0, 0, tagText.getWidth(), tagText.getHeight());
                    sp.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM), 0 , bean.is_top_display.length()+0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvTitle.append(sp);
                } else {
                    holder.mTvTitle.append(sp);
                }
                // The category tag is appended after the title in smaller 11sp grey text, so it
                // shares the title's line flow.
                if (bean.news_category_list != null && bean.news_category_list.size() > 0) {
                    SpannableString tagSpan = new SpannableString(bean.getNewsTag());
                    tagSpan.setSpan(new AbsoluteSizeSpan(11, true), 0, bean.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tagSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_8)), 0,
                            bean.getNewsTag().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvTitle.append(tagSpan);
                }
            }
            holder.mTvContent.setText(bean.content);
            // When showAllContent is set, the content view is hidden and only the title row
            // carries the text.
            if (bean.showAllContent) {
                holder.mTvContent.setVisibility(View.GONE);
            } else {
                holder.mTvContent.setVisibility(View.VISIBLE);
            }
            // A fresh detector is built on each bind so that its callbacks capture this bind's
            // holder and bean. It is fed by the touch listener set further down.
            final GestureDetectorCompat compat = new GestureDetectorCompat(
                    context, new GestureDetector.SimpleOnGestureListener());
            compat.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A single confirmed tap toggles between 4 and 200 lines: a row at 4 expands
                    // to 200, and any other value collapses to 4 and resets the text. Returning
                    // false lets the tap continue to other handlers.
                    if (holder.mTvContent.getMaxLines() == 4) {
                        holder.mTvContent.setMaxLines(200);
                    } else {
                        holder.mTvContent.setMaxLines(4);
                        holder.mTvContent.setText(bean.content);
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
            // "0" hides the direction badge, "1" shows buy, "2" shows sell and "3" shows neutral.
            // Any other value, or an empty one, leaves the badge as it was last bound. Buy takes
            // the "up" color and sell the opposite one, so both swap with User.isRedUp().
            if (!TextUtils.isEmpty(bean.viewpoint)) {
                switch (bean.viewpoint) {
                    case "0":
                        holder.mTvDirection.setVisibility(View.GONE);
                        break;
                    case "1":
                        holder.mTvDirection.setVisibility(View.VISIBLE);
                        holder.mTvDirection.setText(ResourceUtils.getResString(R.string.asset_buy));
                        holder.mTvDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ?
                                R.color.red : R.color.green));
                        holder.mTvDirection.setBackground(ResourceUtils.getDrawable(User.isRedUp() ?
                                R.drawable.bg_red_express : R.drawable.bg_green_express));
                        holder.mTvDirection.setCompoundDrawables(arrowUp, null, null, null);
                        break;
                    case "2":
                        holder.mTvDirection.setVisibility(View.VISIBLE);
                        holder.mTvDirection.setText(ResourceUtils.getResString(R.string.asset_sell));
                        holder.mTvDirection.setTextColor(ResourceUtils.getColor(User.isRedUp() ?
                                R.color.green : R.color.red));
                        holder.mTvDirection.setBackground(ResourceUtils.getDrawable(User.isRedUp() ?
                                R.drawable.bg_green_express : R.drawable.bg_red_express));
                        holder.mTvDirection.setCompoundDrawables(arrowDown, null, null, null);
                        break;
                    case "3":
                        holder.mTvDirection.setVisibility(View.VISIBLE);
                        holder.mTvDirection.setText(ResourceUtils.getResString(R.string.neutral_wait_and_see));
                        holder.mTvDirection.setTextColor(ResourceUtils.getColor(R.color.text_title));
                        holder.mTvDirection.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag));
                        holder.mTvDirection.setCompoundDrawables(null, null, null, null);
                        break;
                    default:
                        break;
                }
            }
            // Without a first coin symbol, a non-empty review_status other than "0" hides only the
            // quotation text, while an empty or "0" status hides the whole tag layout. With a
            // symbol, both are shown and the text is the symbol followed by the market-analysis
            // string.
            if (bean.currencys == null || bean.currencys.size() == 0 || bean.currencys.get(0) == null ||
                    TextUtils.isEmpty(bean.currencys.get(0).symbol)) {
                if (!TextUtils.isEmpty(bean.review_status) && !"0".equals(bean.review_status)) {
                    holder.mTvQuotation.setVisibility(View.GONE);
                } else {
                    holder.mLlTagLayout.setVisibility(View.GONE);
                }
            } else {
                holder.mTvQuotation.setVisibility(View.VISIBLE);
                holder.mLlTagLayout.setVisibility(View.VISIBLE);
                holder.mTvQuotation.setText(bean.currencys.get(0).symbol +
                        ResourceUtils.getResString(R.string.market_analysis));
            }
            // Every touch is forwarded to the detector, and returning false keeps the TextView's
            // own touch handling working.
            holder.mTvContent.setOnTouchListener((v, event) -> {
                compat.onTouchEvent(event);
                return false;
            });
            // For a highlighted item, the content view's text is replaced by the title in red bold
            // 16sp plus the category tag, and it is hidden when there is no title. Otherwise both
            // the content and title views get the normal color.
            if (bean.isHightLight()) {
                holder.mTvContent.setTextColor(colorRed);
                if (TextUtils.isEmpty(bean.title)) {
                    holder.mTvContent.setVisibility(View.GONE);
                } else {
                    holder.mTvContent.setVisibility(View.VISIBLE);
                    holder.mTvContent.setText(null);
                    SpannableString sp = new SpannableString(bean.title);
                    sp.setSpan(new AbsoluteSizeSpan(16, true), 0, bean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new ForegroundColorSpan(colorRed), 0,
                            bean.title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new StyleSpan(Typeface.BOLD), 0,
                            bean.title.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mTvContent.append(sp);
                    if (bean.news_category_list != null && bean.news_category_list.size() > 0) {
                        SpannableString tagSpan = new SpannableString(bean.getNewsTag());
                        tagSpan.setSpan(new AbsoluteSizeSpan(11, true), 0, bean.getNewsTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tagSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.grey_8)), 0,
                                bean.getNewsTag().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mTvContent.append(tagSpan);
                    }
                }
            } else {
                holder.mTvContent.setTextColor(colorNormal);
                holder.mTvTitle.setTextColor(colorNormal);
            }
            // Ads show the gold ad label; other items show "source：" plus source_name in grey. An
            // author nickname and color set further down may override both.
            if (bean.isAd()) {
                holder.mTvSource.setText(ResourceUtils.getResString(R.string.ad));
                holder.mTvSource.setTextColor(colorGold);
            } else {
                holder.mTvSource.setText(ResourceUtils.getResString(R.string.source) + "：" + bean.source_name);
                holder.mTvSource.setTextColor(colorGrey);
            }
            // Captures this bind's bean, so the listener must be reassigned on every bind, which
            // it is.
            holder.mTvSource.setOnClickListener(v -> onAction.onSourceClick(bean));
            //reviewStatus 1审核通过 0未审核 2审核失败
            if ("1".equals(bean.owner_newsflash)) {
                if ("1".equals(bean.review_status)) {
                    holder.mTvShare.setOnClickListener(v -> {
                        if (onAction == null) {
                            return;
                        }
                        // When images are shown, the MultiImageView's cached bitmap is passed
                        // along so the share can include it; otherwise null is passed.
                        if (holder.mImgMulti.getVisibility() == View.VISIBLE) {
                            onAction.doShare(bean, holder.mImgMulti.getCacheBitmap());
                        } else {
                            onAction.doShare(bean, null);
                        }
                    });
                    holder.mRlFull.setVisibility(View.VISIBLE);
                    holder.mRlEmpty.setVisibility(View.VISIBLE);
                } else if ("0".equals(bean.review_status)) {
                    holder.mTvShare.setOnClickListener(null);
                    holder.mTvShare.setText(ResourceUtils.getResString(R.string.unaudited));
                    holder.mTvShare.setCompoundDrawables(null, null, null, null);
                    holder.mRlFull.setVisibility(View.GONE);
                    holder.mRlEmpty.setVisibility(View.GONE);
                } else {
                    holder.mTvShare.setOnClickListener(null);
                    holder.mTvShare.setText(ResourceUtils.getResString(R.string.audit_failed));
                    holder.mTvShare.setCompoundDrawables(null, null, null, null);
                    holder.mRlFull.setVisibility(View.GONE);
                    holder.mRlEmpty.setVisibility(View.GONE);
                }
            } else {
                // Items the user does not own can always be shared and voted on, with the same
                // bitmap rule as above.
                holder.mTvShare.setOnClickListener(v -> {
                    if (onAction == null) {
                        return;
                    }
                    if (holder.mImgMulti.getVisibility() == View.VISIBLE) {
                        onAction.doShare(bean, holder.mImgMulti.getCacheBitmap());
                    } else {
                        onAction.doShare(bean, null);
                    }
                });
                holder.mRlFull.setVisibility(View.VISIBLE);
                holder.mRlEmpty.setVisibility(View.VISIBLE);
            }
            holder.mTvFull.setText(bean.getFullCount());
            holder.mTvEmpty.setText(bean.getEmptyCount());
            // When SettingHelper.isVi() is true, the counts shrink to 8sp. Nothing here resets the
            // size when it is false.
            if (SettingHelper.isVi()) {
                holder.mTvFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                holder.mTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            }
            // The state is set before actionPoint runs, so the request sends getMeState() as
            // state(-1) left it. notifyDataSetChanged rebinds every row so the button colors below
            // reflect the new state.
            holder.mRlEmpty.setOnClickListener(v -> {
                bean.state(-1);
                notifyDataSetChanged();
                actionPoint(bean);
            });
            holder.mRlFull.setOnClickListener(v -> {
                bean.state(1);
                notifyDataSetChanged();
                actionPoint(bean);
            });
            // A listener is added on every bind. On API 16+ it removes itself on the first layout
            // and posts the sizing so the measured text widths are available. For example, a 40px
            // count at density 2 gets a minimum width of 40 + 22 = 62px. Below API 16 it stays
            // attached and does nothing.
            holder.mLlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.mLlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // new Handler() binds to the current thread's looper, which is the UI
                        // thread here because binding runs there.
                        new Handler().post(() -> {
                            holder.mRlEmpty.setMinimumWidth(holder.mTvEmpty.getMeasuredWidth() + Utils.dp2px(context, 11));
                            holder.mRlFull.setMinimumWidth(holder.mTvFull.getMeasuredWidth() + Utils.dp2px(context, 11));
                        });
                    }
                }
            });
            // State 0 greys both buttons, 1 colors the up button and -1 colors the down button,
            // using the red/green choice made in the constructor. Any other value leaves the
            // previous styling in place.
            switch (bean.getMeState()) {
                case 0:
                    holder.mRlEmpty.setBackgroundResource(bgGray);
                    holder.mTvEmpty.setTextColor(colorGrey);
                    holder.mTvEmpty.setCompoundDrawables(downIconGrey, null, null, null);

                    holder.mRlFull.setBackgroundResource(bgGray);
                    holder.mTvFull.setTextColor(colorGrey);
                    holder.mTvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    break;

                case 1:
                    holder.mRlEmpty.setBackgroundResource(bgGray);
                    holder.mTvEmpty.setTextColor(colorGrey);
                    holder.mTvEmpty.setCompoundDrawables(downIconGrey, null, null, null);

                    holder.mRlFull.setBackgroundResource(User.isRedUp() ? bgRed : bgGreen);
                    holder.mTvFull.setTextColor(User.isRedUp() ? colorRed : colorGreen);
                    holder.mTvFull.setCompoundDrawables(upIconEnable, null, null, null);
                    break;

                case -1:
                    holder.mRlEmpty.setBackgroundResource(User.isRedUp() ? bgGreen : bgRed);
                    holder.mTvEmpty.setTextColor(User.isRedUp() ? colorGreen : colorRed);
                    holder.mTvEmpty.setCompoundDrawables(downiconEnable, null, null, null);

                    holder.mRlFull.setBackgroundResource(bgGray);
                    holder.mTvFull.setTextColor(colorGrey);
                    holder.mTvFull.setCompoundDrawables(upIconGrey, null, null, null);
                    break;
            }
            // The image grid is shown only when media has entries, and processImagesWidth lays
            // them out.
            if (bean.media == null || bean.media.size() == 0) {
                holder.mImgMulti.setVisibility(View.GONE);
            } else {
                holder.mImgMulti.setVisibility(View.VISIBLE);
                holder.mImgMulti.processImagesWidth(bean.media, null);
            }
            AuthorInfo author_info = bean.author_info;
            // Without author info the method returns here, so the avatar, subscribe button and
            // dashed line keep whatever an earlier bind set.
            if (author_info == null) {
                return;
            }
            // Loads the avatar through the shared ImageUtils instance.
            ImageUtils.getInstance().displayImage(holder.mIvHeader, author_info.avatar, 1);
            if (!TextUtils.isEmpty(author_info.nick_name)) {
                // A non-empty nickname replaces the source or ad label. The color is reset in
                // every case, which overrides the gold ad color.
                holder.mTvSource.setText(author_info.nick_name);
            }
            holder.mTvSource.setTextColor(ResourceUtils.getColor(
                    SettingHelper.isNightMode() ? R.color.text_title_manually_dark
                            : R.color.text_title));
            holder.mTvSubscribe.setVisibility(View.GONE);
            holder.mLineView.setVisibility(View.GONE);
        }

    }


    /**
     * Looks up every child view once when a row is created, so binding only reads these fields.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvHeader;
        private AppCompatTextView mTvSource;
        private AppCompatTextView mTvDate;
        private AppCompatTextView mTvSubscribe;
        private TextView mTvTitle;
        private TextView mTvContent;
        private MultiImageView mImgMulti;
        private LinearLayout mLayoutCoins;
        private RelativeLayout mRlFull;
        private TextView mTvFull;
        private RelativeLayout mRlEmpty;
        private TextView mTvEmpty;
        private TextView mTvShare;
        private TextView mTvTips;
        private AppCompatTextView mTvQuotation;
        private AppCompatTextView mTvDirection;
        private LinearLayout mLlRoot;
        private LinearLayout mLlTagLayout;
        private DashLineView mLineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mLlRoot = itemView.findViewById(R.id.ll_root);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvSource = itemView.findViewById(R.id.tv_name);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvSubscribe = itemView.findViewById(R.id.tv_subscribe);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mTvContent = itemView.findViewById(R.id.tvContent);
            mImgMulti = itemView.findViewById(R.id.img_multi);
            mLayoutCoins = itemView.findViewById(R.id.layoutCoins);
            mRlFull = itemView.findViewById(R.id.rl_full);
            mTvFull = itemView.findViewById(R.id.tvFull);
            mRlEmpty = itemView.findViewById(R.id.rl_empty);
            mTvEmpty = itemView.findViewById(R.id.tvEmpty);
            mTvShare = itemView.findViewById(R.id.tvShare);
            mTvTips = itemView.findViewById(R.id.tvTips);
            mTvQuotation = itemView.findViewById(R.id.tv_quotation);
            mTvDirection = itemView.findViewById(R.id.tv_direction);
            mLlTagLayout = itemView.findViewById(R.id.ll_tag_layout);
            mLineView = itemView.findViewById(R.id.line_view);
        }
    }

    /**
     * Share taps check for a null listener, but source taps do not, so this must be set before
     * rows can be clicked.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    private OnAction onAction;

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int dataViewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_point, parent, false));
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty, so the adapter shows no data rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // All rows use one view type, so onBindDataViewHolder can always cast to ItemViewHolder.
        return 0;
    }


    private int colorRed;
    private int colorGreen;
    private int colorGrey;
    private int colorNormal;
    private int colorGold;
    private Drawable upIconGrey;
    private Drawable downIconGrey;
    private Drawable upIconEnable;
    private Drawable downiconEnable;
    private Drawable shareMine;
    private Drawable shareNormal;
    private Drawable arrowUp;
    private Drawable arrowDown;
    /**
     * The list is kept by reference, so changes made by the caller appear here after a notify
     * call.
     */
    private ArrayList<ExchangePointBean> dataList;

    /**
     * Colors and drawables are resolved once here from the night-mode and red-up settings. If
     * those settings change, the new values are only picked up by a newly built adapter.
     */
    public ExchangePointAdapter(Context context, ArrayList<ExchangePointBean> dataList) {
        super(context);
        this.dataList = dataList;
        shareMine = ResourceUtils.getDrawable(R.drawable.ic_news_share_mine);
        shareNormal = ResourceUtils.getDrawable(R.drawable.ic_news_share);
        colorRed = ResourceUtils.getColor(R.color.red);
        colorGreen = ResourceUtils.getColor(R.color.green);
        colorGrey = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_sub_title_manually_dark : R.color.text_sub_title_manually);
        colorNormal = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually);
        colorGold = ResourceUtils.getColor(R.color.gold);
        bgGray = SettingHelper.isNightMode() ? R.drawable.bg_news_gray_dark : R.drawable.bg_news_gray;
        bgRed = R.drawable.bg_news_red;
        bgGreen = R.drawable.bg_news_green;
        upIconGrey = ResourceUtils.getDrawable(R.drawable.ic_up_grey);
        downIconGrey = ResourceUtils.getDrawable(R.drawable.ic_down_grey);
        // The up icon uses the red-up color and the down icon the opposite one, matching the
        // backgrounds chosen in the vote-state switch.
        upIconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_up_red : R.drawable.ic_up_green);
        downiconEnable = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.ic_down_green : R.drawable.ic_down_red);
        arrowUp = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.icon_arrow_red_up : R.drawable.icon_arrow_green_up);
        arrowDown = ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.icon_arrow_green_down : R.drawable.icon_arrow_red_down);
    }

    public interface OnAction {
        void doShare(ExchangePointBean bean, Bitmap cacheBitmap);

        void onSourceClick(ExchangePointBean bean);
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view take its natural wrap size, and laying it out
     * at that size gives its children real widths. The drawing cache then holds its rendered
     * pixels, and that cache bitmap is returned directly.
     */
    private static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        return bitmap;
    }

    /**
     * Sends the bean's current vote state for its id. Both callbacks are empty, so a failed
     * request does not undo the local state change or notify the user.
     */
    private void actionPoint(ExchangePointBean bean) {
        NewsFlashPointRequest newsFlashPointRequest = new NewsFlashPointRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        newsFlashPointRequest.setParams(bean.id, bean.getMeState());
        newsFlashPointRequest.doRequest(null);
    }
}
