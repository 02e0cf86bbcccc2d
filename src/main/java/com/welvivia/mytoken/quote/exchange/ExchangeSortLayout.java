/*
 * Header bar for an exchange list, with a filter button, a combined rank / pv switch label, two
 * sortable column headers (trade value and balance), a help icon, and a collection star with an
 * active / score tab label. The constructors inflate view_exchange_sort into this layout, bind its
 * views and pick normal and selected colors by night mode. setSortClick must run before setUpData
 * or any click, since it builds the four SortItems and installs the listeners that forward to the
 * ExchangeSortClick callback. The current targetItem and filterItem are kept here and repainted by
 * setUpData, the rank / pv toggle and onSortClick.
 */
package com.welvivia.mytoken.quote.exchange;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ExchangeFilterItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemContent;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;

public class ExchangeSortLayout extends LinearLayout implements SortItem.OnSortClick {
    /**
     * Package-private so ExchangeSortLayout$$ViewBinder can assign them; they are null until init
     * binds them.
     */
    TextView tvBalance;
    TextView tvRankOrPv;
    TextView tvTradeValue;
    ImageView imgFilter;
    TextView tvFilter;
    RelativeLayout layoutSort;
    ImageView imgFaq;
    ImageView ivCollection;
    TextView tvTabActive;
    /**
     * Last filter given to setUpData; onSortClick resets it to null, which paints the filter as
     * not selected.
     */
    private ExchangeFilterItem filterItem;
    /**
     * Both colors are read once in init, so a night mode change after construction does not
     * recolor this view.
     */
    private int colorNormal;
    private int colorSelected;
    /**
     * Current sort choice, compared with other items only by field; it can be rankItem, pvItem,
     * tradeItem, balanceItem or an item passed in through setUpData.
     */
    private SortItem targetItem;
    private ExchangeSortClick sortClick;
    private SortItem rankItem;
    private SortItem pvItem;
    private SortItem tradeItem;
    /**
     * Static, so it is shared by every ExchangeSortLayout; each initStartStyle call on any
     * instance flips it.
     */
    public static boolean isCheck;
    private SortItem balanceItem;
    /**
     * Set by hideCollectAndFilterIcon; it decides whether initGone may show the filter button and
     * whether it toggles this whole layout.
     */
    private boolean isHideCollectAndFilterIcon;

    /**
     * initItems runs on every call, so a second call creates new SortItems and installs fresh
     * listeners, dropping the earlier selection state held in the old items.
     */
    public void setSortClick(ExchangeSortClick sortClick) {
        initItems();
        this.sortClick = sortClick;
    }

    public ExchangeSortLayout(Context context) {
        super(context);
        init();
    }

    public ExchangeSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExchangeSortLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Hides the filter button and the star, and relabels the trade value column with the contract
     * volume string.
     */
    public void setFilterGone() {
        layoutSort.setVisibility(GONE);
        ivCollection.setVisibility(GONE);
        tvTradeValue.setText(ResourceUtils.getResString(R.string.contract_volume));
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        // inflate with this as root adds the layout as children of this view, which has to happen
        // before ButterKnife.bind can find the ids.
        inflate(getContext(), R.layout.view_exchange_sort, this);
        ButterKnife.bind(this);
        if (SettingHelper.isNightMode()) {
            colorNormal = ResourceUtils.getColor(R.color.text_gray3_dark);
        } else {
            colorNormal = ResourceUtils.getColor(R.color.text_gray3_light);
        }
        colorSelected = ResourceUtils.getColor(R.color.blue);
    }

    /**
     * The trade and balance items are SORT items attached to their column TextViews with this as
     * click listener; the rank and pv items are SWITCH items with no view, used only for their
     * field and title.
     */
    private void initItems() {
        tradeItem = new SortItem(SortItemType.SORT, SortItemContent.TRADE_VALUE_EXCH);
        tradeItem.setTextViewPrice(tvTradeValue, this);
        balanceItem = new SortItem(SortItemType.SORT, SortItemContent.EXCH_BALANCE);
        balanceItem.setTextViewPrice(tvBalance, this);
        rankItem = new SortItem(SortItemType.SWITCH, SortItemContent.EXCH_RANK);
        pvItem = new SortItem(SortItemType.SWITCH, SortItemContent.EXCH_PV);
        // Every listener returns early when no callback is set; the faq and star clicks both end
        // in onCallBack.
        layoutSort.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                if (sortClick == null) return;
                sortClick.onFilterClick();
            }
        });
        imgFaq.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                if (sortClick == null) return;
                sortClick.onCallBack();
            }
        });
        tvRankOrPv.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                if (sortClick == null) return;
                // toggle between rank and pv sorting
                if (targetItem != null && TextUtils.equals(targetItem.field, rankItem.field)) {
                    targetItem = pvItem;
                } else {
                    targetItem = rankItem;
                }
                // Passing a null filter clears the filter highlight and unselects both sort
                // columns, since neither field matches rank or pv.
                setUpData(targetItem, null);
                if (sortClick == null) return;
                sortClick.onSortItemClick(targetItem);
            }
        });
        ivCollection.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                if (sortClick == null) {
                    return;
                }
                sortClick.onCallBack();
            }
        });
    }

    /**
     * With isCheck true the star is drawn outlined, the tab reads active, the columns are shown
     * and isCheck becomes false; with it false the star is filled white, the tab reads score, the
     * columns are hidden and isCheck becomes true.
     */
    public void initStartStyle() {
        if (isCheck) {
            Drawable mDrawableEnd = ResourceUtils.getDrawable(SettingHelper.isNightMode() ? R.drawable.bg_add_exchange_night : R.drawable.bg_add_exchange_false);
            ivCollection.setImageResource(R.drawable.icon_start);
            ivCollection.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.text_sub_title)));
            ivCollection.setBackground(mDrawableEnd);
            tvTabActive.setText(ResourceUtils.getResString(R.string.exchange_active));
            initGone(true);
            isCheck = false;
        } else {
            Drawable mDrawableEnd = ResourceUtils.getDrawable(R.drawable.bg_add_exchage_true);
            ivCollection.setImageResource(R.drawable.icon_start_full);
            ivCollection.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            ivCollection.setBackground(mDrawableEnd);
            tvTabActive.setText(ResourceUtils.getResString(R.string.exchange_score));
            initGone(false);
            isCheck = true;
        }
    }

    /**
     * The filter button reappears only when the icons are not hidden; the tab label and both sort
     * columns follow isShow directly.
     */
    private void initGone(boolean isShow) {
        if (isShow) {
            layoutSort.setVisibility(isHideCollectAndFilterIcon ? GONE : VISIBLE);
            tvTabActive.setVisibility(VISIBLE);
            tvTradeValue.setVisibility(VISIBLE);
            tvBalance.setVisibility(VISIBLE);
        } else {
            layoutSort.setVisibility(GONE);
            tvTabActive.setVisibility(GONE);
            tvTradeValue.setVisibility(GONE);
            tvBalance.setVisibility(GONE);
        }
        // When the icons are hidden, the whole bar is shown or removed along with the columns.
        if (isHideCollectAndFilterIcon) {
            setVisibility(isShow ? VISIBLE : GONE);
        }

    }

    /**
     * Needs setSortClick to have run, because setUpSwitchItem reads rankItem and pvItem and
     * setUpOthers updates tradeItem and balanceItem.
     */
    public void setUpData(SortItem targetItem, ExchangeFilterItem filterItem) {
        this.filterItem = filterItem;
        this.targetItem = targetItem;
        setUpFilter(filterItem);
        setUpSwitchItem(targetItem);
        setUpOthers();
    }

    private void setUpFilter(ExchangeFilterItem filterItem) {
        if (filterItem == null || filterItem.isAll()) {
            imgFilter.setImageResource(R.drawable.filter_normal);
            tvFilter.setTextColor(colorNormal);
        } else {
            imgFilter.setImageResource(R.drawable.filter_select);
            tvFilter.setTextColor(colorSelected);
        }
    }

    /**
     * Builds the label rankTitle + " / " + pvTitle and colors the half before the first slash for
     * rank or the half after it for pv. With titles Rank and PV the text is "Rank / PV", the slash
     * is at index 5, rank spans 0 to 5 and pv spans 6 to 9. A slash inside the rank title would
     * move that split. The return value is true when either item is selected; the callers shown
     * here ignore it.
     */
    private boolean setUpSwitchItem(SortItem targetItem) {
        boolean isRankSelected = false;
        boolean isPvSelected = false;
        if (targetItem != null) {
            isRankSelected = TextUtils.equals(targetItem.field, rankItem.field);
            isPvSelected = TextUtils.equals(targetItem.field, pvItem.field);
        }
        String value = rankItem.title + " / " + pvItem.title;
        SpannableString spannableString = new SpannableString(value);
        int indexOf = value.indexOf("/");
        ForegroundColorSpan colorSpanSelected = new ForegroundColorSpan(colorSelected);
        if (isRankSelected) {
            spannableString.setSpan(colorSpanSelected, 0, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isPvSelected) {
            spannableString.setSpan(colorSpanSelected, indexOf + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvRankOrPv.setText(spannableString);
        return isRankSelected || isPvSelected;
    }

    /**
     * A column is marked selected and takes the target's direction only when its field equals the
     * target's field; otherwise its direction is cleared, and a null target clears both.
     */
    private void setUpOthers() {
        if (targetItem == null) {
            tradeItem.isSelected = false;
            tradeItem.direction = null;
            tradeItem.setUpViews();

            balanceItem.isSelected = false;
            balanceItem.direction = null;
            balanceItem.setUpViews();
            return;
        }
        if (TextUtils.equals(targetItem.field, tradeItem.field)) {
            tradeItem.isSelected = true;
            tradeItem.direction = targetItem.direction;
            tradeItem.setUpViews();
        } else {
            tradeItem.isSelected = false;
            tradeItem.direction = null;
            tradeItem.setUpViews();
        }
        if (TextUtils.equals(targetItem.field, balanceItem.field)) {
            balanceItem.isSelected = true;
            balanceItem.direction = targetItem.direction;
            balanceItem.setUpViews();
        } else {
            balanceItem.isSelected = false;
            balanceItem.direction = null;
            balanceItem.setUpViews();
        }
    }

    /**
     * Selects whichever column matches the clicked item's field and unselects the other, making
     * that column the target. When the resulting target has a null direction, rankItem becomes the
     * target. The filter is then cleared before the switch label and filter are repainted and the
     * callback is told.
     */
    @Override
    public void onSortClick(SortItem item) {
        if (TextUtils.equals(item.field, tradeItem.field)) {
            tradeItem.setSelected(true);
            targetItem = tradeItem;
        } else {
            tradeItem.setSelected(false);
        }
        if (TextUtils.equals(item.field, balanceItem.field)) {
            balanceItem.setSelected(true);
            targetItem = balanceItem;
        } else {
            balanceItem.setSelected(false);
        }
        if (targetItem.direction == null || targetItem == null) {
            targetItem = rankItem;
        }
        filterItem = null;
        setUpSwitchItem(targetItem);
        setUpFilter(null);
        if (sortClick == null) return;
        sortClick.onSortItemClick(targetItem);
    }

    /**
     * Both icons are hidden even when hide is false. The value only affects later initGone calls.
     */
    public void hideCollectAndFilterIcon(boolean hide) {
        isHideCollectAndFilterIcon = hide;
        ivCollection.setVisibility(GONE);
        layoutSort.setVisibility(GONE);
    }
}
