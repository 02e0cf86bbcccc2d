/*
 * Shows a mixed list in a RecyclerView and picks each row's layout from the runtime class of its
 * element. getItemViewType maps observer items to 1, plate items to 2 and trading-history entries
 * to 3. onCreateViewHolder inflates the matching layout and holder for that type. onBindViewHolder
 * fills the holder and sets a click action: it opens the futures observer screen, the plate's
 * details screen, or the entry's link with its symbol added. The caller's list is stored as given,
 * so whatever the caller later puts in it is what counting and binding read.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.observer.ObserverItem;
import com.welvivia.mytoken.model.quote.HelperMarket;
import com.welvivia.mytoken.model.quote.TradingHistoryBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.obser.QuotesObserverActivity;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.ArrayList;

public class HelperObserverAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list of mixed elements. Each element's class decides its row type.
     */
    private ArrayList data;

    /**
     * Used only for the plate and trade-history colors and for the plate background. Inflation and
     * click targets go through the application instance instead.
     */
    private Context context;

    public HelperObserverAdapter(Context context, ArrayList data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 and any unrecognized type both inflate the observer row. Null elements and
        // elements of other classes get type 0 here, and onBindViewHolder fills nothing for them.
        if (viewType == 1) {
            // attachToRoot is false because the RecyclerView attaches the row itself. Inflating
            // from the application instance means the application's theme applies, not the
            // parent's.
            return new HelperObserverAdapter.ItemViewHolder(LayoutInflater.from(AppApplication.getInstance())
                    .inflate(R.layout.item_watch_helper, parent, false));
        } else if (viewType == 2) {
            return new HelperObserverAdapter.PlateItemViewHolder(LayoutInflater.from(AppApplication.getInstance())
                    .inflate(R.layout.item_hot_plate, parent, false));
        } else if (viewType == 3) {
            return new HelperObserverAdapter.SpeculateItemViewHolder(LayoutInflater.from(AppApplication.getInstance())
                    .inflate(R.layout.item_speculate_heper, parent, false));
        } else {
            return new HelperObserverAdapter.ItemViewHolder(LayoutInflater.from(AppApplication.getInstance())
                    .inflate(R.layout.item_watch_helper, parent, false));
        }
    }

    // 1: observer item, 2: hot plate, 3: speculate history
    @Override
    public int getItemViewType(int position) {
        // instanceof is already false for null, so null and unknown classes fall through to the
        // base adapter's value, 0.
        Object item = data.get(position);
        if (item != null && item instanceof ObserverItem) {
            return 1;
        } else if (item != null && item instanceof HelperMarket.PlateItem) {
            return 2;
        } else if (item != null && item instanceof TradingHistoryBean) {
            return 3;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast below relies on getItemViewType having matched this element's class. The type
        // is recomputed for every branch test.
        if (getItemViewType(position) == 1) {
            ObserverItem observerItem = (ObserverItem) data.get(position);
            HelperObserverAdapter.ItemViewHolder itemHolder = (HelperObserverAdapter.ItemViewHolder) holder;
            itemHolder
                    .tvDes.setText(observerItem.content);
            itemHolder.tvContent.setText(observerItem.amount_usd);
            // Pair text is symbol, slash, anchor. For example, symbol BTC with anchor USDT shows
            // BTC/USDT.
            itemHolder.tvPair.setText(observerItem.symbol + "/" + observerItem.anchor);
            // The amount color comes from the item itself. The night-mode branch below colors only
            // the other four views.
            itemHolder.tvContent.setTextColor(observerItem.getFutureColor2());
            itemHolder.tvPrice.setText(observerItem.price_display);
            itemHolder.tvPricePercent.setText(observerItem.getPercentUtc8());
            // Colors are set again on every bind because holders are reused across rows. Skipping
            // this would leave a reused row with the previous theme's colors.
            if (SettingHelper.isNightMode()) {
                itemHolder.tvDes.setTextColor(ResourceUtils.getColor(R.color.text_gray3_dark));
                itemHolder.tvPair.setTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
                itemHolder.tvPrice.setTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
                itemHolder.tvPricePercent.setTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
            } else {
                itemHolder.tvDes.setTextColor(ResourceUtils.getColor(R.color.text_gray3_light));
                itemHolder.tvPair.setTextColor(ResourceUtils.getColor(R.color.text_gray1_light));
                itemHolder.tvPrice.setTextColor(ResourceUtils.getColor(R.color.text_gray1_light));
                itemHolder.tvPricePercent.setTextColor(ResourceUtils.getColor(R.color.text_gray1_light));
            }
            // Every observer row opens the same futures screen, and nothing from the item is
            // passed.
            itemHolder.view.setOnClickListener(v -> {
                QuotesObserverActivity.toQuotesObserver(AppApplication.getInstance(), "futures");
            });
        } else if (getItemViewType(position) == 2) {
            HelperMarket.PlateItem item = (HelperMarket.PlateItem) data.get(position);
            PlateItemViewHolder plateItemViewHolder = (PlateItemViewHolder) holder;
            plateItemViewHolder.tvTitle.setText(item.title);
            plateItemViewHolder.tvSymbol.setText(item.symbol);
            plateItemViewHolder.tvPrice.setTextColor(item.getPercentColor2());
            // Price and percent share one view, separated by two spaces, and both take the item's
            // percent color.
            plateItemViewHolder.tvPrice.setText(DataFormatUtils.formatPrice(item.price_display) + "  " + item.getPercent());

            plateItemViewHolder.tvTitle.setTextColor(ResourceUtils.getColor(context,R.color.text_gray3));
            plateItemViewHolder.tvSymbol.setTextColor(ResourceUtils.getColor(context,R.color.text_gray1));
            // The root background is switched with night mode on every bind, for the same reuse
            // reason as the text colors.
            if (SettingHelper.isNightMode()){
                plateItemViewHolder.ll_root.setBackground(ResourceUtils.getDrawable(context,R.drawable.bg_border_gray6_dark_r16));
            }else {
                plateItemViewHolder.ll_root.setBackground(ResourceUtils.getDrawable(context,R.drawable.bg_border_gray6_r16));
            }

            plateItemViewHolder.view.setOnClickListener(v -> {
                // The lambda captures this item. Each bind replaces the listener of a reused row,
                // so it opens the current plate, with its id passed as a string.
                PlateDetailsActivity.start(AppApplication.getInstance(), item.title, String.valueOf(item.id));
            });
        } else if (getItemViewType(position) == 3) {
            TradingHistoryBean bean = (TradingHistoryBean) data.get(position);
            SpeculateItemViewHolder speculateItemViewHolder = (SpeculateItemViewHolder) holder;
            speculateItemViewHolder.tvTitle.setTextColor(ResourceUtils.getColor(context,R.color.text_gray3));
            speculateItemViewHolder.tvSymbol.setTextColor(ResourceUtils.getColor(context,R.color.text_gray1));
            // band_type 0, 1 and 2 select the short, middle and long title, and that same label is
            // used in the click target's title. Any other value sets neither, so a reused holder
            // keeps its earlier title and listener.
            if (bean.band_type==0){
                speculateItemViewHolder.tvTitle.setText(ResourceUtils.getResString(R.string.short_helper));
                speculateItemViewHolder.view.setOnClickListener(v -> {
                    // symbol is appended as a query parameter: with & when the link already has a
                    // ?, otherwise with ?. For example, a link x?a=1 with symbol btc becomes
                    // x?a=1&symbol=btc. link must be non-null by the time the row is clicked.
                    if (bean.link.contains("?")){
                        SchemaUtils.processSchemaMsg(AppApplication.getInstance(), bean.link+"&symbol="+bean.symbol, ResourceUtils.getResString(R.string.short_helper)+ResourceUtils.getResString(R.string.menu_helper));
                    }else {
                        SchemaUtils.processSchemaMsg(AppApplication.getInstance(), bean.link+"?symbol="+bean.symbol, ResourceUtils.getResString(R.string.short_helper)+ResourceUtils.getResString(R.string.menu_helper));
                    }
                });
            } else if (bean.band_type==1){
                speculateItemViewHolder.tvTitle.setText(ResourceUtils.getResString(R.string.middle_helper));
                speculateItemViewHolder.view.setOnClickListener(v -> {
                    if (bean.link.contains("?")){
                        SchemaUtils.processSchemaMsg(AppApplication.getInstance(), bean.link+"&symbol="+bean.symbol, ResourceUtils.getResString(R.string.middle_helper)+ResourceUtils.getResString(R.string.menu_helper));
                    }else {
                        SchemaUtils.processSchemaMsg(AppApplication.getInstance(), bean.link+"?symbol="+bean.symbol, ResourceUtils.getResString(R.string.middle_helper)+ResourceUtils.getResString(R.string.menu_helper));
                    }
                });
            } else if (bean.band_type==2){
                speculateItemViewHolder.tvTitle.setText(ResourceUtils.getResString(R.string.long_helper));
                speculateItemViewHolder.view.setOnClickListener(v -> {
                    if (bean.link.contains("?")){
                        SchemaUtils.processSchemaMsg(AppApplication.getInstance(), bean.link+"&symbol="+bean.symbol, ResourceUtils.getResString(R.string.long_helper)+ResourceUtils.getResString(R.string.menu_helper));
                    }else {
                        SchemaUtils.processSchemaMsg(AppApplication.getInstance(), bean.link+"?symbol="+bean.symbol, ResourceUtils.getResString(R.string.long_helper)+ResourceUtils.getResString(R.string.menu_helper));
                    }
                });
            }

            // symbol and anchor must be non-null, since toUpperCase is called on both.
            speculateItemViewHolder.tvSymbol.setText(bean.symbol.toUpperCase());
            // Only the exact value "buy" shows the buy label. Any other value, including null,
            // shows sell.
            speculateItemViewHolder.tvActionType.setText(ResourceUtils.getResString("buy".equals(bean.action_type)?R.string.asset_buy:R.string.asset_sell));
            speculateItemViewHolder.tvPrice.setText(MoneyUtils.formatUpTo8Decimals(bean.price)+" "+bean.anchor.toUpperCase());
            speculateItemViewHolder.tvPrice.setTextColor(bean.getColor2());
            // The action label's background and the price color both come from the bean, so they
            // track its buy or sell side.
            speculateItemViewHolder.tvActionType.setBackground(bean.getBackground2());
        }

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, or this throws.
        return data.size();
    }

    /**
     * Observer row holder. view keeps the row root so onBindViewHolder can attach the click
     * listener to the whole row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDes;
        AppCompatTextView tvContent;
        AppCompatTextView tvPair;
        AppCompatTextView tvPrice;
        AppCompatTextView tvPricePercent;

        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Binding in the constructor fills the fields through the matching ViewBinder before
            // the adapter ever binds data. A missing view id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Hot-plate row holder. ll_root receives the themed border background.
     */
    class PlateItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvTitle;
        AppCompatTextView tvSymbol;
        AppCompatTextView tvPrice;
        View ll_root;
        View view;

        PlateItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Trade-history row holder. Its field types must stay in step with the casts in its
     * ViewBinder.
     */
    class SpeculateItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        AppCompatTextView tvSymbol;
        TextView tvActionType;
        TextView tvPrice;
        View view;

        SpeculateItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
