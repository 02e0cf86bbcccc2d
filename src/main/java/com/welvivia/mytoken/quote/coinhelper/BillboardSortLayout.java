/*
 * Builds a header row of sort controls for a ranking list: one pick-a-limit control plus several
 * column sort toggles, each backed by a SortItem bound to one of four inflated TextViews. A caller
 * first runs one of the setUpWith... methods, which stores the OnSortAction listener, clears the
 * item list and rebinds the TextViews to a fresh set of SortItems. Taps come back through
 * onSortClick. A SELECT item opens a list dialog and reports only a changed choice. A SORT item
 * becomes the only selected entry and is always reported.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemContent;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;

import java.util.ArrayList;

public class BillboardSortLayout extends LinearLayout implements SortItem.OnSortClick {
    private TextView tvRang;
    private TextView tvTrade;
    private TextView tvPercent;
    private TextView tvPrice;
    /**
     * Items of the current setup, in the order they were added; onSortClick walks it to keep a
     * single selection, and clear() walks it to reset all of them.
     */
    private ArrayList<SortItem> sortItemList;
    /**
     * Listener stored by the latest setUpWith... call; it may be null, so each use checks for it.
     */
    private OnSortAction sortAction;


    public BillboardSortLayout(Context context) {
        super(context);
        init();
    }


    public BillboardSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // Inflating with this as root must come before the findViewById calls, because the four
        // TextViews only exist once the layout is attached.
        inflate(getContext(), R.layout.layout_billboard_sort, this);
        sortItemList = new ArrayList<>();
        tvRang = findViewById(R.id.tv_rang);
        tvTrade = findViewById(R.id.tv_trade);
        tvPercent = findViewById(R.id.tv_percent);
        tvPrice = findViewById(R.id.tv_price);
    }

    /**
     * Sets up three items: the rank picker on tvRang, GLOBAL_PRICE on tvPrice and TODAY_PERCENT on
     * tvPercent. tvTrade is hidden here.
     */
    public void setUpWithExchange(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        tvTrade.setVisibility(GONE);
        // The picker gets six labels plus the number 5. The same labels are passed to the dialog
        // built in onSortClick.
        SortItem sortItemRank = new SortItem(SortItemType.SELECT, SortItemContent.TOP_RANG, new String[]{"TOP 10", "TOP 20", "TOP 50", "TOP 100", "TOP 200", "TOP 500"}, 5);
        sortItemRank.setTextView(tvRang, BillboardSortLayout.this);
        tvRang.setCompoundDrawablePadding(ResourceUtils.getDimen(R.dimen.target_pop_offset));
        tvRang.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.billboard_more), null);
        sortItemList.add(sortItemRank);
        SortItem sortItemPrice = new SortItem(SortItemType.SORT, SortItemContent.GLOBAL_PRICE);
        sortItemPrice.setTextView(tvPrice, BillboardSortLayout.this);
        sortItemList.add(sortItemPrice);
        SortItem sortItemPercent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        sortItemPercent.setTextView(tvPercent, BillboardSortLayout.this);
        sortItemList.add(sortItemPercent);
    }

    /**
     * Sets up four items: the rank picker, HOLDERS_TEN on tvTrade, HOLDERS_FIFTY on tvPrice and
     * TODAY_PERCENT on tvPercent. This method never changes tvTrade's visibility, so it shows only
     * if nothing earlier hid it.
     */
    public void setUpWithHolders(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        SortItem sortItemRank = new SortItem(SortItemType.SELECT, SortItemContent.TOP_RANG, new String[]{"TOP 10", "TOP 20", "TOP 50", "TOP 100", "TOP 200", "TOP 500"}, 5);
        sortItemRank.setTextView(tvRang, BillboardSortLayout.this);
        tvRang.setCompoundDrawablePadding(ResourceUtils.getDimen(R.dimen.target_pop_offset));
        tvRang.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.billboard_more), null);
        sortItemList.add(sortItemRank);
        SortItem sortItemTrade = new SortItem(SortItemType.SORT, SortItemContent.HOLDERS_TEN);
        sortItemTrade.setTextView(tvTrade, BillboardSortLayout.this);
        sortItemList.add(sortItemTrade);
        SortItem sortItemPrice = new SortItem(SortItemType.SORT, SortItemContent.HOLDERS_FIFTY);
        sortItemPrice.setTextView(tvPrice, BillboardSortLayout.this);
        sortItemList.add(sortItemPrice);
        SortItem sortItemPercent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        sortItemPercent.setTextView(tvPercent, BillboardSortLayout.this);
        sortItemList.add(sortItemPercent);
    }

    /**
     * Sets up the same three items on the same views as setUpWithExchange, and also hides tvTrade.
     */
    public void setUpWithRise(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        tvTrade.setVisibility(GONE);
        SortItem sortItemRank = new SortItem(SortItemType.SELECT, SortItemContent.TOP_RANG, new String[]{"TOP 10", "TOP 20", "TOP 50", "TOP 100", "TOP 200", "TOP 500"}, 5);
        sortItemRank.setTextView(tvRang, BillboardSortLayout.this);
        tvRang.setCompoundDrawablePadding(ResourceUtils.getDimen(R.dimen.target_pop_offset));
        tvRang.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.billboard_more), null);
        sortItemList.add(sortItemRank);
        SortItem sortItemPrice = new SortItem(SortItemType.SORT, SortItemContent.GLOBAL_PRICE);
        sortItemPrice.setTextView(tvPrice, BillboardSortLayout.this);
        sortItemList.add(sortItemPrice);
        SortItem sortItemPercent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        sortItemPercent.setTextView(tvPercent, BillboardSortLayout.this);
        sortItemList.add(sortItemPercent);
    }


    /**
     * Sets up four items. GLOBAL_PRICE goes on tvTrade rather than tvPrice, IN_FLOW goes on
     * tvPrice, and TODAY_PERCENT goes on tvPercent.
     */
    public void setUpWithMoneyInFlow(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        SortItem sortItemRank = new SortItem(SortItemType.SELECT, SortItemContent.TOP_RANG, new String[]{"TOP 10", "TOP 20", "TOP 50", "TOP 100", "TOP 200", "TOP 500"}, 5);
        sortItemRank.setTextView(tvRang, BillboardSortLayout.this);
        tvRang.setCompoundDrawablePadding(ResourceUtils.getDimen(R.dimen.target_pop_offset));
        tvRang.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.billboard_more), null);
        sortItemList.add(sortItemRank);
        SortItem sortItemPrice = new SortItem(SortItemType.SORT, SortItemContent.GLOBAL_PRICE);
        sortItemPrice.setTextView(tvTrade, BillboardSortLayout.this);
        sortItemList.add(sortItemPrice);
        SortItem sortItemInFlow = new SortItem(SortItemType.SORT, SortItemContent.IN_FLOW);
        sortItemInFlow.setTextView(tvPrice, BillboardSortLayout.this);
        sortItemList.add(sortItemInFlow);
        SortItem sortItemPercent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        sortItemPercent.setTextView(tvPercent, BillboardSortLayout.this);
        sortItemList.add(sortItemPercent);
    }


    /**
     * Builds exactly the same items and view bindings as setUpWithMoneyInFlow, including IN_FLOW
     * on tvPrice.
     */
    public void setUpWithMoneyOutFlow(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        SortItem sortItemRank = new SortItem(SortItemType.SELECT, SortItemContent.TOP_RANG, new String[]{"TOP 10", "TOP 20", "TOP 50", "TOP 100", "TOP 200", "TOP 500"}, 5);
        sortItemRank.setTextView(tvRang, BillboardSortLayout.this);
        tvRang.setCompoundDrawablePadding(ResourceUtils.getDimen(R.dimen.target_pop_offset));
        tvRang.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.billboard_more), null);
        sortItemList.add(sortItemRank);
        SortItem sortItemPrice = new SortItem(SortItemType.SORT, SortItemContent.GLOBAL_PRICE);
        sortItemPrice.setTextView(tvTrade, BillboardSortLayout.this);
        sortItemList.add(sortItemPrice);
        SortItem sortItemInFlow = new SortItem(SortItemType.SORT, SortItemContent.IN_FLOW);
        sortItemInFlow.setTextView(tvPrice, BillboardSortLayout.this);
        sortItemList.add(sortItemInFlow);
        SortItem sortItemPercent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        sortItemPercent.setTextView(tvPercent, BillboardSortLayout.this);
        sortItemList.add(sortItemPercent);
    }


    /**
     * Shows or hides only the rank picker's view; the SortItem stays in sortItemList either way.
     */
    public void prossLimit(boolean show) {
        tvRang.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Deselects every item of the current setup; the listener is not called.
     */
    public void clear() {
        for (SortItem sortItem : sortItemList) {
            sortItem.setSelected(false);
        }
    }

    @Override
    public void onSortClick(SortItem sortItem) {
        if (sortItem.type == SortItemType.SELECT) {
            // The value is captured before the dialog opens. The dialog's callback compares
            // against it, so picking the option that is already chosen fires nothing.
            final String selectStr = sortItem.getItemsValue();
            // Options plus a trailing cancel entry
            String[] itemList = new String[sortItem.items.length + 1];
            // With six options the array has seven entries: indexes 0 to 5 copy the options and
            // index 6 holds the localized cancel text.
            for (int j = 0; j < sortItem.items.length + 1; j++) {
                if (j != sortItem.items.length) {
                    itemList[j] = sortItem.items[j];
                } else {
                    itemList[j] = ResourceUtils.getResString(R.string.cancel);
                }
            }
            DialogUtils.showListDialog(getContext(), ResourceUtils.getResString(R.string.pls_select), itemList, (dialog, itemView, which, text) -> {
                // The tapped position goes straight to setSelectLimitIndex. Tapping Cancel with
                // six options passes 6.
                sortItem.setSelectLimitIndex(which);
                if (selectStr.equals(sortItem.getItemsValue())) {
                    return;
                }
                if (sortAction != null) {
                    sortAction.onSortAction(sortItem);
                }
            });

        }
        if (sortItem.type == SortItemType.SORT) {
            // The match uses equals, so only the tapped item becomes selected. The rank picker is
            // also in the list and is deselected here.
            for (int i = 0; i < sortItemList.size(); i++) {
                SortItem item = sortItemList.get(i);
                if (item.equals(sortItem)) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
            // The listener is called even when the tapped item was already selected.
            if (sortAction != null) {
                sortAction.onSortAction(sortItem);
            }
        }

    }


    public interface OnSortAction {
        void onSortAction(SortItem sortItem);
    }
}
