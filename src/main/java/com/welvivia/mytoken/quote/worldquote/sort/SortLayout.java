/*
 * A header row of sortable column captions. It inflates a fixed set of TextViews once, and each
 * setUp… method stores the OnSortAction callback and binds SortItems to a subset of those views,
 * clearing sortItemList first. setUpDetailMarket, setHotSearchText and exchangeDetial only append
 * to the list. Taps come back through onSortClick, which keeps one SORT item selected and forwards
 * it to the callback, or opens a choice dialog for SELECT items. The remaining public methods only
 * switch column visibility and captions from string resources plus the SettingInstance currency
 * symbol, so callers normally bind items first and adjust the look afterwards.
 */
package com.welvivia.mytoken.quote.worldquote.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class SortLayout extends LinearLayout implements SortItem.OnSortClick {
    private TextView tvTotal, tvTrade, tvPercent, tvPrice, tvVol, tvName, tvHotGlobalPrice, tvNtfName;
    private LinearLayout ll;
    /**
     * Replaced by every setUp… method and may be null; onSortClick checks it before each callback.
     */
    private OnSortAction sortAction;
    /**
     * Holds the items from the last setUp… call plus any appended since; the performClick… and
     * cancleDeriction loops act on the first matching entry in this order.
     */
    private ArrayList<SortItem> sortItemList;
    private SortItem totalItem;

    public SortLayout(Context context) {
        super(context);
        init();
    }

    public SortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating into this layout must come first, because the findViewById lookups below
        // search the children it adds.
        inflate(getContext(), R.layout.layout_sort, this);
        sortItemList = new ArrayList<>();
        tvTotal = findViewById(R.id.tv_total);
        tvTrade = findViewById(R.id.tv_trade);
        tvPercent = findViewById(R.id.tv_percent);
        tvPrice = findViewById(R.id.tv_price);
        tvVol = findViewById(R.id.tv_vol);
        tvName = findViewById(R.id.tv_name);
        tvHotGlobalPrice = findViewById(R.id.tv_hot_global_price);
        tvNtfName = findViewById(R.id.tv_ntf_name);
        ll = findViewById(R.id.ll);
    }

    /**
     * Returns the first SELECT item, or null when there is none, as after setUpWorld where every
     * item is SORT; callers must handle null.
     */
    public SortItem getDefaultLimitItem() {
        SortItem defaultLimitItem = null;
        for (SortItem sortItem : sortItemList) {
            if (sortItem.type == SortItemType.SELECT) {
                defaultLimitItem = sortItem;
                break;
            }
        }
        return defaultLimitItem;
    }

    public void setUpWorld(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        SortItem market_cap = new SortItem(SortItemType.SORT, SortItemContent.MARKET_CAP);
        market_cap.setTextView(tvTotal, this);
        sortItemList.add(market_cap);

        SortItem trade_value = new SortItem(SortItemType.SORT, SortItemContent.TRADE_VALUE);
        trade_value.setTextView(tvTrade, this);
        sortItemList.add(trade_value);

        SortItem global_price = new SortItem(SortItemType.SORT, SortItemContent.GLOBAL_PRICE);
        global_price.setTextView(tvHotGlobalPrice, this);
        sortItemList.add(global_price);

        SortItem today_percent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        today_percent.setTextView(tvPercent, this);
        sortItemList.add(today_percent);
    }


    public void setBg() {
        ll.setBackgroundColor(ResourceUtils.getColor(R.color.bg_tag_view_selected));
    }

    /**
     * Appends to the current list without clearing it. All three items are CLEAR type, which
     * onSortClick ignores, and the exchange column gets null instead of this layout as its
     * listener.
     */
    public void setUpDetailMarket(OnSortAction sortAction, String limtText) {
        this.sortAction = sortAction;
        SortItem exchange = new SortItem(SortItemType.CLEAR, SortItemContent.COIN_EXCHANGE);
        exchange.setTextView(tvName, null);
        sortItemList.add(exchange);

        SortItem volume_24h = new SortItem(SortItemType.CLEAR, SortItemContent.COIN_NUM_24h);
        volume_24h.setTextView(tvVol, this, limtText);
        sortItemList.add(volume_24h);

        SortItem percent_24h = new SortItem(SortItemType.CLEAR, SortItemContent.COIN_PERCENT);
        percent_24h.setTextView(tvPercent, this);
        sortItemList.add(percent_24h);

    }

    /**
     * Looks up the item whose field is "percent_change_utc0". If it is already "desc" nothing
     * happens. Otherwise its direction is reset to null and the percent column is clicked in code.
     * With no such item the method does nothing.
     */
    public void performClickPercent() {
        for (int i = 0; i < sortItemList.size(); i++) {
            if ("percent_change_utc0".equals(sortItemList.get(i).field)) {
                if ("desc".equals(sortItemList.get(i).direction)) {
                    return;
                }
                if (sortItemList.get(i).direction != null) {
                    sortItemList.get(i).direction = null;
                }
                tvPercent.performClick();
                break;
            }

        }
    }

    /**
     * Same steps as performClickPercent, for the "market_cap_usd" field and the total column.
     */
    public void performClickMarketCap() {
        for (int i = 0; i < sortItemList.size(); i++) {
            if ("market_cap_usd".equals(sortItemList.get(i).field)) {
                if ("desc".equals(sortItemList.get(i).direction)) {
                    return;
                }
                if (sortItemList.get(i).direction != null) {
                    sortItemList.get(i).direction = null;
                }
                tvTotal.performClick();
                break;
            }

        }
    }

    /**
     * Finds the first item that has a direction and one of four known fields, sets its direction
     * to "asc" and clicks that field's column, so at most one column is clicked. Items with other
     * fields are skipped, and if nothing matches no click happens.
     */
    public void cancleDeriction() {
        for (int i = 0; i < sortItemList.size(); i++) {
            if (sortItemList.get(i).direction != null) {
                if ("market_cap_usd".equals(sortItemList.get(i).field)) {
                    sortItemList.get(i).direction = "asc";
                    tvTotal.performClick();
                    return;
                } else if ("volume_24h_usd".equals(sortItemList.get(i).field)) {
                    sortItemList.get(i).direction = "asc";
                    tvTrade.performClick();
                    return;
                } else if ("price_cny".equals(sortItemList.get(i).field)) {
                    sortItemList.get(i).direction = "asc";
                    tvPrice.performClick();
                    return;
                } else if ("percent_change_utc0".equals(sortItemList.get(i).field)) {
                    sortItemList.get(i).direction = "asc";
                    tvPercent.performClick();
                    return;
                }
            }
        }
    }

    /**
     * These visibility changes persist, since setUpWithExchange only rebuilds items: the name
     * column is hidden in favour of the hot/global price column, and turnover is hidden.
     */
    public void setTagCoinList(OnSortAction sortAction) {
        prossName(false);
        tvTrade.setVisibility(GONE);
        setUpWithExchange(sortAction);
    }

    public void setDailyNew(OnSortAction sortAction) {
        setUpWithExchange(sortAction);
    }

    /**
     * Binds two TYPE_NAME items: a display-only one on the NFT name column and a sortable one on
     * the name column. Only the sortable one reacts in onSortClick.
     */
    public void setUpWithExchange(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();

        SortItem type_name = new SortItem(SortItemType.ONLY_DISPLAY, SortItemContent.TYPE_NAME);
        type_name.setTextView(tvNtfName, this);
        sortItemList.add(type_name);

        SortItem position = new SortItem(SortItemType.SORT, SortItemContent.TYPE_NAME);
        position.setTextView(tvName, this);
        sortItemList.add(position);

        SortItem trade_value = new SortItem(SortItemType.SORT, SortItemContent.TRADE_VALUE);
        trade_value.setTextView(tvTrade, this);
        sortItemList.add(trade_value);

        SortItem price = new SortItem(SortItemType.SORT, SortItemContent.PRICE);
        price.setTextView(tvPrice, this);
        sortItemList.add(price);

        SortItem percent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        percent.setTextView(tvPercent, this);
        sortItemList.add(percent);

        SortItem market_cap = new SortItem(SortItemType.SORT, SortItemContent.MARKET_CAP);
        market_cap.setTextView(tvTotal, this);
        sortItemList.add(market_cap);

    }

    /**
     * Every item here is ONLY_DISPLAY, so taps on these columns never reach sortAction.
     */
    public void setUpWithHotSearch(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        SortItem name = new SortItem(SortItemType.ONLY_DISPLAY, SortItemContent.TYPE_NAME);
        name.setTextView(tvName, this);
        sortItemList.add(name);

        SortItem price = new SortItem(SortItemType.ONLY_DISPLAY, SortItemContent.PRICE);
        price.setTextView(tvHotGlobalPrice, this);
        sortItemList.add(price);

        SortItem percent = new SortItem(SortItemType.ONLY_DISPLAY, SortItemContent.TODAY_HOT);
        percent.setTextView(tvPercent, this);
        sortItemList.add(percent);
    }

    /**
     * When hot is false, a display-only TODAY_HOT item is appended on the global price column with
     * 10dp right padding. The captions below are set in both cases.
     */
    public void setHotSearchText(boolean hot) {
        if (!hot) {
            SortItem hotal = new SortItem(SortItemType.ONLY_DISPLAY, SortItemContent.TODAY_HOT);
            hotal.setTextView(tvHotGlobalPrice, this);
            tvHotGlobalPrice.setPadding(0, 0, Utils.dp2px(getContext(), 10), 0);
            sortItemList.add(hotal);
        }
        // The currency symbol is substituted into the name_and_trade format string, while the
        // percent column is relabelled with the global price caption.
        tvName.setText(String.format(ResourceUtils.getResString(R.string.name_and_trade), SettingInstance.getCurrencySymble()));
        tvPercent.setText(ResourceUtils.getResString(R.string.global_price) + "(" + SettingInstance.getCurrencySymble() + ")");

    }


    /**
     * Hides the market cap column and binds sortable trade, price and percent items.
     */
    public void setUpWithCoinPrice(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        tvTotal.setVisibility(GONE);
        SortItem trade_value = new SortItem(SortItemType.SORT, SortItemContent.TRADE_VALUE);
        trade_value.setTextView(tvTrade, this);
        sortItemList.add(trade_value);

        SortItem price = new SortItem(SortItemType.SORT, SortItemContent.PRICE);
        price.setTextView(tvPrice, this);
        sortItemList.add(price);

        SortItem percent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        percent.setTextView(tvPercent, this);
        sortItemList.add(percent);
    }

    /**
     * Hides trade and total. The name column sorts by trade amount, and price is bound through
     * setTextViewPrice instead of setTextView.
     */
    public void setMainExchangePrice(OnSortAction sortAction) {
        this.sortAction = sortAction;
        sortItemList.clear();
        tvTrade.setVisibility(GONE);
        tvTotal.setVisibility(GONE);
        SortItem coinNum = new SortItem(SortItemType.SORT, SortItemContent.TRADE_AMOUNT_VALUE);
        coinNum.setTextView(tvName, this);
        sortItemList.add(coinNum);

        SortItem price = new SortItem(SortItemType.SORT, SortItemContent.PRICE);
        price.setTextViewPrice(tvPrice, this);
        sortItemList.add(price);

        SortItem percent = new SortItem(SortItemType.SORT, SortItemContent.TODAY_PERCENT);
        percent.setTextView(tvPercent, this);
        sortItemList.add(percent);
    }


    /**
     * Shows only the market cap column out of trade, total, name and NFT name. Captions follow the
     * pattern resource text plus the symbol in brackets, e.g. the market_cap text followed by
     * "($)" when the symbol is "$".
     */
    public void prossMarketCap() {
        tvTrade.setVisibility(GONE);
        tvTotal.setVisibility(VISIBLE);
        tvName.setVisibility(GONE);
        tvNtfName.setVisibility(GONE);
        tvTotal.setText(ResourceUtils.getResString(R.string.market_cap) + "(" + SettingInstance.getCurrencySymble() + ")");
        tvPrice.setText(ResourceUtils.getResString(R.string.global_price) + "(" + SettingInstance.getCurrencySymble() + ")");
    }

    /**
     * Differs from prossMarketCap only in showing trade and hiding total; the total caption is
     * still updated while hidden.
     */
    public void showMarketCap() {
        tvTrade.setVisibility(VISIBLE);
        tvTotal.setVisibility(GONE);
        tvName.setVisibility(GONE);
        tvNtfName.setVisibility(GONE);
        tvTotal.setText(ResourceUtils.getResString(R.string.market_cap) + "(" + SettingInstance.getCurrencySymble() + ")");
        tvPrice.setText(ResourceUtils.getResString(R.string.global_price) + "(" + SettingInstance.getCurrencySymble() + ")");
    }

    /**
     * Hides the whole layout but still sets child visibility and captions, so they take effect if
     * the layout is shown again.
     */
    public void prossSelfList() {
        setVisibility(GONE);
        tvTrade.setVisibility(VISIBLE);
        tvNtfName.setVisibility(GONE);
        tvPrice.setText(ResourceUtils.getResString(R.string.price));
        tvTotal.setText(ResourceUtils.getResString(R.string.market_cap));
        tvTrade.setText(ResourceUtils.getResString(R.string.sort_layout_turnover) + "(" + SettingInstance.getCurrencySymble() + ")");
    }

    /**
     * Price caption here has no currency suffix, unlike setNewPrice.
     */
    public void setNewDate() {
        tvTotal.setVisibility(GONE);
        tvTrade.setVisibility(VISIBLE);
        tvNtfName.setVisibility(GONE);
        tvPrice.setText(ResourceUtils.getResString(R.string.price));
    }

    public void setNewPrice() {
        tvPrice.setText(ResourceUtils.getResString(R.string.price) + "(" + SettingInstance.getCurrencySymble() + ")");
    }

    /**
     * Leaves only the NFT name column visible among the four toggled ones and gives it the
     * introduce caption.
     */
    public void nftIntroduce() {
        tvTrade.setVisibility(GONE);
        tvTotal.setVisibility(GONE);
        tvName.setVisibility(GONE);
        tvNtfName.setVisibility(VISIBLE);
        tvNtfName.setText(ResourceUtils.getResString(R.string.sort_introduce));
        tvPrice.setText(ResourceUtils.getResString(R.string.global_price) + "(" + SettingInstance.getCurrencySymble() + ")");
    }

    public void defiList() {
        tvNtfName.setVisibility(GONE);
        tvName.setVisibility(GONE);
        tvPrice.setText(ResourceUtils.getResString(R.string.global_price) + "(" + SettingInstance.getCurrencySymble() + ")");
        tvTotal.setText(ResourceUtils.getResString(R.string.market_cap) + "(" + SettingInstance.getCurrencySymble() + ")");
    }

    /**
     * The name and hot/global price columns are mutually exclusive: exactly one of them is visible
     * after this call.
     */
    public void prossName(boolean showName) {
        tvName.setVisibility(showName ? VISIBLE : GONE);
        tvHotGlobalPrice.setVisibility(showName ? GONE : VISIBLE);
    }

    /**
     * Appends a price item to the existing list without clearing it.
     */
    public void exchangeDetial() {

        SortItem price = new SortItem(SortItemType.SORT, SortItemContent.PRICE);
        price.setTextViewPrice(tvPrice, this);
        sortItemList.add(price);
        tvNtfName.setVisibility(GONE);
    }

    /**
     * Deselects every bound item; the list and the callback stay as they are.
     */
    public void clear() {
        for (SortItem sortItem : sortItemList) {
            sortItem.setSelected(false);
        }
    }

    /**
     * The SELECT and SORT branches are separate checks on the item type; CLEAR and ONLY_DISPLAY
     * items fall through both and nothing happens.
     */
    @Override
    public void onSortClick(SortItem sortItem) {
        if (sortItem.type == SortItemType.SELECT) {
            // Captured before the dialog so the choice can be compared with the previous value.
            String itemsValue = sortItem.getItemsValue();
            // options plus a trailing cancel entry
            String[] items = new String[sortItem.items.length + 1];
            // E.g. with 3 options the array has 4 slots: indices 0–2 copy the options and index 3
            // holds the cancel text.
            for (int i = 0; i < items.length; i++) {
                if (i != items.length - 1) {
                    items[i] = sortItem.items[i];
                } else {
                    items[i] = ResourceUtils.getResString(R.string.cancel);
                }
            }
            DialogUtils.showListDialog(getContext(), ResourceUtils.getResString(R.string.pls_select), items, (dialog, view, which, text) -> {
                // The chosen index is stored first. The callback fires only if getItemsValue then
                // differs from the captured value, so picking the current option again is silent.
                sortItem.setSelectLimitIndex(which);
                if (itemsValue.equals(sortItem.getItemsValue())) {
                    return;
                }
                if (sortAction != null) {
                    sortAction.onSortAction(sortItem);
                }
            });
        }
        if (sortItem.type == SortItemType.SORT) {
            // Selects the tapped item, matched by equals, and deselects all others, so at most one
            // column shows as selected.
            for (int i = 0; i < sortItemList.size(); i++) {
                if (sortItemList.get(i).equals(sortItem)) {
                    sortItemList.get(i).setSelected(true);
                } else {
                    sortItemList.get(i).setSelected(false);
                }
            }
            if (sortAction != null) {
                sortAction.onSortAction(sortItem);
            }
        }
    }

    /**
     * Called with the tapped SortItem after a SORT tap, or after a SELECT dialog choice that
     * changed the value.
     */
    public interface OnSortAction {
        /**
         * 排序回调
         */
        void onSortAction(SortItem sortItem);
    }

}
