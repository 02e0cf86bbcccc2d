/*
 * Binds a two-level, collapsible list of market leaderboards. Header rows (Level0Item) show a
 * board title, an expand arrow and, while collapsed, a one-line summary of the top entry; child
 * rows (Level1Item) show one coin each. The type string on each item picks which metric is shown
 * and how it is colored, and the global rate setting picks between two percentage fields. convert
 * hides every optional view first and then reveals only what the type needs, so recycled holders
 * carry nothing over. Header taps expand or collapse the group and notify OnItemStatsChange, and
 * child taps open the coin detail screen.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.base.ui.view.recyclerview.BaseMultiItemQuickAdapter;
import com.welvivia.mytoken.base.ui.view.recyclerview.BaseViewHolder;
import com.welvivia.mytoken.base.ui.view.recyclerview.entity.MultiItemEntity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.globalmarket.BillBoardL0List;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * convert binds each holder according to the item view type registered in the constructor.
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type for header rows, bound with the expandable board layout; convert casts items of
     * this type to Level0Item.
     */
    public static final int TYPE_LEVEL_0 = 0;
    /**
     * View type for coin rows; convert casts items of this type to Level1Item.
     */
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Board type keys compared with an item's type field; each key selects which views and values
     * convert shows for both header and child rows.
     */
    public static final String CHANGE_UP="change_up";
    public static final String CHANGE_DOWN="change_down";
    public static final String CURRENCY_TUMOVER="currency_tumover";
    public static final String IN_FLOW="in_flow";
    public static final String HOT_SEARCH_CURRENCY="hot_search_currency";
    public static final String OUT_FLOW="out_flow";


    private Context context;
    private AlertDialog alertDialog;
    /**
     * The same list is given to the base adapter, so the in-place changes made by appendData are
     * what the adapter displays.
     */
    private List<MultiItemEntity> data;
    /**
     * Optional listener; every use checks it for null first.
     */
    public OnItemStatsChange onItemStatsChange;

    public ExpandableItemAdapter(Context context, List<MultiItemEntity> data,OnItemStatsChange onItemStatsChange) {
        super(data);

        this.context = context;
        this.data = data;
        this.onItemStatsChange=onItemStatsChange;
        addItemType(TYPE_LEVEL_0, R.layout.view_bill_board_expand);
        addItemType(TYPE_LEVEL_1, R.layout.view_bill_board);
    }

    /**
     * Replaces all rows rather than adding to them: the shared list is cleared, refilled with the
     * new boards and the whole list is redrawn.
     */
    public void appendData(ArrayList<BillBoardL0List> appendData) {
        data.clear();
        data.addAll(appendData);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // Header row branch.
        if (holder.getItemViewType() == TYPE_LEVEL_0) {
            final Level0Item level0Item = (Level0Item) item;
            ImageView ivFaq = holder.getView(R.id.iv_faq);
            AutoResizeTextView tvSymbol = holder.getView(R.id.tv_symbol);
            LinearLayout llSeekBar = holder.getView(R.id.ll_seek_bar);
            AutoResizeTextView tvPercent = holder.getView(R.id.tv_value_percent);
            // Start from hidden: holders are reused across board types, so every optional view is
            // hidden here and only the ones this type needs are shown below.
            ivFaq.setVisibility(View.GONE);
            tvSymbol.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
            llSeekBar.setVisibility(View.GONE);
            // The first time this view is bound, its layout text color is stored in a tag; later
            // binds may paint it in up or down colors, and the turnover case restores this stored
            // color.
            if (tvPercent.getTag(R.id.tv_value_percent) == null) {
                tvPercent.setTag(R.id.tv_value_percent, tvPercent.getCurrentTextColor());
            }

            RelativeLayout rlMore = holder.getView(R.id.rl_more);
            // A null item leaves the header with all its optional views hidden.
            if (level0Item==null)return;
            // Change up and change down boards have no more link, so the more area is hidden for
            // them.
            if(CHANGE_UP.equals(level0Item.type)||CHANGE_DOWN.equals(level0Item.type)){
                rlMore.setVisibility(View.GONE);
            }else {
                rlMore.setVisibility(View.VISIBLE);
            }

            // Expanded headers show only the title row and the FAQ icon, which appears when
            // faqText is non-empty; the top-entry summary is built only while collapsed.
            if (level0Item.isExpanded()) {
                if (!Utils.isEmpty(level0Item.faqText)) {
                    ivFaq.setVisibility(View.VISIBLE);
                } else {
                    ivFaq.setVisibility(View.GONE);
                }
            } else {

                if (CHANGE_UP.equals(level0Item.type)||CHANGE_DOWN.equals(level0Item.type)) {
                    tvPercent.setVisibility(View.VISIBLE);
                    // Rate setting 0 reads percentChangeUtc8 from the first coin in the board's
                    // list, so that list must not be empty; any other setting reads
                    // percentChangeDisplay from shrinkCellInfo. Non-negative values get an
                    // explicit plus, so 3.2 shows as +3.2% and -1.5 as -1.5%.
                    if (SettingInstance.getRateSetting() == 0) {
                        if (level0Item.lv0List.list.get(0).percentChangeUtc8 >= 0) {
                            tvPercent.setText("+" + level0Item.lv0List.list.get(0).percentChangeUtc8 + "%");
                        } else {
                            tvPercent.setText(level0Item.lv0List.list.get(0).percentChangeUtc8 + "%");
                        }
                        tvPercent.setTextColor(Coin.getPercentColor(level0Item.lv0List.list.get(0).percentChangeUtc8));
                    } else {
                        if (level0Item.lv0List.shrinkCellInfo.percentChangeDisplay >= 0) {
                            tvPercent.setText("+" + level0Item.lv0List.shrinkCellInfo.percentChangeDisplay + "%");
                        } else {
                            tvPercent.setText(level0Item.lv0List.shrinkCellInfo.percentChangeDisplay + "%");
                        }
                        tvPercent.setTextColor(Coin.getPercentColor(level0Item.lv0List.shrinkCellInfo.percentChangeDisplay));
                    }
                }else if(CURRENCY_TUMOVER.equals(level0Item.type)){
                    tvPercent.setVisibility(View.VISIBLE);
                    tvPercent.setText(level0Item.lv0List.shrinkCellInfo.tumoverRateDisplay + "%");
                    // Turnover is not a gain or a loss, so it uses the color cached on first bind
                    // instead of an up or down color.
                    tvPercent.setTextColor((Integer) tvPercent.getTag(R.id.tv_value_percent));
                }else if (HOT_SEARCH_CURRENCY.equals(level0Item.type)){
                    llSeekBar.setVisibility(View.VISIBLE);
                    // halfFireCnt counts half icons, so halving it gives the rating; for example 7
                    // becomes 3.5, which setProgress draws as three full icons and one half icon.
                    setProgress(holder,level0Item.lv0List.shrinkCellInfo.halfFireCnt/2f,level0Item.lv0List.fireEntire,level0Item.lv0List.fireHalf);
                }else if (IN_FLOW.equals(level0Item.type)){
                    tvPercent.setVisibility(View.VISIBLE);
                    tvPercent.setText(level0Item.lv0List.shrinkCellInfo.net);
                    // Inflow always gets the positive color by passing a fixed positive value,
                    // whatever the net text says; outflow below always gets the negative one.
                    tvPercent.setTextColor(Coin.getPercentColor(1d));

                }else if (OUT_FLOW.equals(level0Item.type)){
                    tvPercent.setVisibility(View.VISIBLE);
                    tvPercent.setText(level0Item.lv0List.shrinkCellInfo.net);
                    tvPercent.setTextColor(Coin.getPercentColor(-1d));
                }
                // Every collapsed header shows the symbol of the summarized coin, hot search
                // boards included.
                tvSymbol.setVisibility(View.VISIBLE);
                tvSymbol.setText(level0Item.lv0List.shrinkCellInfo.symbol);
            }

            // The arrow points up when the group is expanded and down when it is collapsed.
            holder.setText(R.id.tv_bill_board, level0Item.lv0List.title)
                    .setImageResource(R.id.iv_arrow, level0Item.isExpanded() ? R.drawable.detail_up : R.drawable.detail_down)
                    .setText(R.id.tv_bill_board_more, level0Item.more);
            holder.getView(R.id.rl_bill_board).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The position is read at click time, not at bind time, because expanding or
                    // collapsing other groups shifts adapter positions after this row was bound.
                    int pos = holder.getAdapterPosition();
                    // Toggle the group and report the direction first, then report completion, so
                    // a listener always sees onExpand or onCollapse before onChangeComplete.
                    if (level0Item.isExpanded()) {
                        collapse(pos);
                        if (onItemStatsChange!=null){
                            onItemStatsChange.onCollapse();
                        }
                    } else {
                        expand(pos);
                        if (onItemStatsChange!=null){
                            onItemStatsChange.onExpand();
                        }
                    }
                    if (onItemStatsChange!=null){
                        onItemStatsChange.onChangeComplete();
                    }

                }
            });
            holder.getView(R.id.rl_more).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Opens the board's link through the schema handler, passing the board title
                    // along.
                    SchemaUtils.processSchemaMsg(context, level0Item.lv0List.link, level0Item.lv0List.title);
                }
            });
            // The FAQ area is shown, and so can be tapped, only while the group is expanded.
            if (level0Item.isExpanded()) {
                holder.getView(R.id.rl_faq).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.rl_faq).setVisibility(View.GONE);
            }
            holder.getView(R.id.rl_faq).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The dialog's confirm button only dismisses it; the listener is wrapped by
                    // DetachableClickListener and handed the dialog inside showTipsMsg.
                    showTipsMsg(level0Item.lv0List.faqText, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }));
                }
            });
        } else if (holder.getItemViewType() == TYPE_LEVEL_1) {
            // Coin row branch.
            final Level1Item level1Item = (Level1Item) item;
            TextView tvSort = holder.getView(R.id.tv_sort);
            LinearLayout llSeekBar=holder.getView(R.id.ll_seek_bar);
            FrameLayout rlPercent = holder.getView(R.id.fl_percent);
            AppCompatTextView rlPercentValue = holder.getView(R.id.tv_percent_value);
            TextView rlUpPercent = holder.getView(R.id.tv_up_percent);
            AutoResizeTextView tvPrice = holder.getView(R.id.tv_price);
            AutoResizeTextView tvValuePercent = holder.getView(R.id.tv_value_percent);
            TextView tvValue=holder.getView(R.id.tv_value);
            RelativeLayout coinListItem = holder.getView(R.id.layout_coin_item);
            ImageView imgChange = holder.getView(R.id.img_change);
            // Same reset as the header: hide every optional view so a recycled holder from another
            // board type shows nothing stale. The change icon is INVISIBLE rather than GONE, so it
            // still keeps its space.
            tvSort.setVisibility(View.GONE);
            llSeekBar.setVisibility(View.GONE);
            rlPercent.setVisibility(View.GONE);
            rlPercentValue.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvValuePercent.setVisibility(View.GONE);
            tvValue.setVisibility(View.GONE);
            imgChange.setVisibility(View.INVISIBLE);
            // Caches the layout text color on first bind for the turnover case, as the header
            // does.
            if (tvValue.getTag(R.id.tv_value) == null) {
                tvValue.setTag(R.id.tv_value, tvValue.getCurrentTextColor());
            }

            // Tapping the row opens the coin detail screen; marketId is turned into a string by
            // concatenation.
            coinListItem.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    CoinDetailActivity.toDetail(context, level1Item.lv1List.comId, level1Item.lv1List.marketId + "", level1Item.lv1List.symbol);
                }
            });
            // Change boards show a percent badge whose text, text color and background all follow
            // the rate setting: setting 0 uses percentChangeUtc8, and any other setting uses
            // percentChangeDisplay.
            if (CHANGE_UP.equals(level1Item.type)||CHANGE_DOWN.equals(level1Item.type)) {
                rlPercent.setVisibility(View.VISIBLE);
                rlPercentValue.setVisibility(View.VISIBLE);
                // The up percent label is INVISIBLE, not GONE, so it keeps its space in the frame
                // while only the value is seen.
                rlUpPercent.setVisibility(View.INVISIBLE);
                rlPercentValue.setTextColor(Coin.getUpTextColor(level1Item.lv1List.percentChangeUtc8, level1Item.lv1List.percentChangeDisplay));
                tvPrice.setVisibility(View.VISIBLE);
                if (SettingInstance.getRateSetting() == 0) {
                    if (level1Item.lv1List.percentChangeUtc8 >= 0) {
                        rlPercentValue.setText("+" + level1Item.lv1List.percentChangeUtc8 + "%");
                    } else {
                        rlPercentValue.setText(level1Item.lv1List.percentChangeUtc8 + "%");
                    }
                } else {
                    if (level1Item.lv1List.percentChangeDisplay >= 0) {
                        rlPercentValue.setText("+" + level1Item.lv1List.percentChangeDisplay + "%");
                    } else {
                        rlPercentValue.setText(level1Item.lv1List.percentChangeDisplay + "%");
                    }
                }
                tvPrice.setText(level1Item.lv1List.priceDisplay);
                // The price color and the change icon come from the coin's last price change, not
                // from its percent change.
                tvPrice.setTextColor(level1Item.lv1List.getLastChangeColor());
                if (SettingInstance.getRateSetting() == 0) {
                    // setBackground exists only from API 16; older devices fall back to the
                    // deprecated setBackgroundDrawable with the same drawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rlPercentValue.setBackground(Coin.getUpDrawable(level1Item.lv1List.percentChangeUtc8));
                    } else {
                        rlPercentValue.setBackgroundDrawable(Coin.getUpDrawable(level1Item.lv1List.percentChangeUtc8));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rlPercentValue.setBackground(Coin.getUpDrawable(level1Item.lv1List.percentChangeDisplay));
                    } else {
                        rlPercentValue.setBackgroundDrawable(Coin.getUpDrawable(level1Item.lv1List.percentChangeDisplay));
                    }
                }
                Drawable drawable = level1Item.lv1List.getLastChangeDrawable();
                // Without a last-change drawable the icon stays INVISIBLE, keeping the row's
                // layout steady.
                if (drawable != null) {
                    imgChange.setImageDrawable(drawable);
                    imgChange.setVisibility(View.VISIBLE);
                } else {
                    imgChange.setVisibility(View.INVISIBLE);
                }
            } else if (CURRENCY_TUMOVER.equals(level1Item.type)){
                tvSort.setVisibility(View.VISIBLE);
                tvValue.setVisibility(View.VISIBLE);
                // Turnover, flow and hot search rows show the item's sort text in front of the
                // value.
                tvSort.setText(level1Item.sort);
                tvValue.setText(level1Item.lv1List.tumoverRateDisplay + "%");
                tvValue.setTextColor((Integer) tvValue.getTag(R.id.tv_value));
            }else if (IN_FLOW.equals(level1Item.type)){
                tvSort.setVisibility(View.VISIBLE);
                tvValue.setVisibility(View.VISIBLE);
                tvSort.setText(level1Item.sort);
                // Inflow and outflow rows show preformatted text with a fixed positive or negative
                // color.
                tvValue.setText(level1Item.lv1List.inDisplay);
                tvValue.setTextColor(Coin.getPercentColor(1d));
            }else if (OUT_FLOW.equals(level1Item.type)){
                tvSort.setVisibility(View.VISIBLE);
                tvValue.setVisibility(View.VISIBLE);
                tvSort.setText(level1Item.sort);
                tvValue.setText(level1Item.lv1List.outDisplay);
                tvValue.setTextColor(Coin.getPercentColor(-1d));
            }else if (HOT_SEARCH_CURRENCY.equals(level1Item.type)){
                tvSort.setVisibility(View.VISIBLE);
                tvValuePercent.setVisibility(View.VISIBLE);
                tvSort.setText(level1Item.sort);
                llSeekBar.setVisibility(View.VISIBLE);
                // Hot search rows show the percent change with the same rate-setting choice and
                // plus sign as change boards, colored by its sign.
                if (SettingInstance.getRateSetting() == 0) {
                    if (level1Item.lv1List.percentChangeUtc8 >= 0) {
                        tvValuePercent.setText("+" + level1Item.lv1List.percentChangeUtc8 + "%");
                    } else {
                        tvValuePercent.setText(level1Item.lv1List.percentChangeUtc8 + "%");
                    }
                    tvValuePercent.setTextColor(Coin.getPercentColor(level1Item.lv1List.percentChangeUtc8));
                } else {
                    if (level1Item.lv1List.percentChangeDisplay >= 0) {
                        tvValuePercent.setText("+" + level1Item.lv1List.percentChangeDisplay + "%");
                    } else {
                        tvValuePercent.setText(level1Item.lv1List.percentChangeDisplay + "%");
                    }
                    tvValuePercent.setTextColor(Coin.getPercentColor(level1Item.lv1List.percentChangeDisplay));
                }
                // The icon URLs come from the parent board, lv0List, while the count comes from
                // this coin; halfFireCnt / 2f gives the rating in half steps.
                setProgress(holder,level1Item.lv1List.halfFireCnt/2f,level1Item.lv0List.fireEntire,level1Item.lv0List.fireHalf);
            }
            ImageView imageView = holder.getView(R.id.img_logo);
            holder.setText(R.id.tv_symbol, level1Item.lv1List.symbol);
            int pos = holder.getAdapterPosition();
            HashMap<Integer, String> logoByPosition = new HashMap<>();
            if (Utils.isEmpty(logoByPosition.get(pos)) || (!Utils.isEmpty(logoByPosition.get(pos)) && !logoByPosition.get(pos).equals(level1Item.lv1List.logo))) {
                logoByPosition.put(pos, level1Item.lv1List.logo);
                // Glide loads the coin logo with a cross-fade into this holder's ImageView, so a
                // later bind of the same view replaces the earlier request.
                Glide.with(context).load(level1Item.lv1List.logo)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        }
    }
    /**
     * Builds a cancelable tips dialog with the message and a confirm button wired to listener,
     * shows it, and then passes the created dialog to listener.clearOnDetach, which is why that
     * call comes after create and show.
     */
    public void showTipsMsg( String msg,DetachableClickListener listener){
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.tips))
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton(context.getResources().getString(R.string.confirm),listener)
                .create();
        if (!alertDialog.isShowing()){
            alertDialog.show();
        }
        listener.clearOnDetach(alertDialog);
    }

    /**
     * Draws a rating of up to five icons in steps of one half. Each whole step uses the entire
     * URL, a trailing half step uses the half URL on the next icon, and unused icons are GONE. A
     * num of 5 or more shows five full icons, and any value below 0.5, negative, or not a whole or
     * half step hides all five. For example, 2.5 shows two full icons and a half icon in the third
     * slot, and hides the last two.
     */
    private void setProgress(BaseViewHolder holder,float num,String entire,String half){
        ImageView iv1=holder.getView(R.id.iv_1);
        ImageView iv2=holder.getView(R.id.iv_2);
        ImageView iv3=holder.getView(R.id.iv_3);
        ImageView iv4=holder.getView(R.id.iv_4);
        ImageView iv5=holder.getView(R.id.iv_5);

        if (num>=5){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,entire,1);
            ImageUtils.getInstance().displayImage(iv3,entire,1);
            ImageUtils.getInstance().displayImage(iv4,entire,1);
            ImageUtils.getInstance().displayImage(iv5,entire,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.VISIBLE);
        }else if(num==4.5f){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,entire,1);
            ImageUtils.getInstance().displayImage(iv3,entire,1);
            ImageUtils.getInstance().displayImage(iv4,entire,1);
            ImageUtils.getInstance().displayImage(iv5,half,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.VISIBLE);
        }else if (num==4){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,entire,1);
            ImageUtils.getInstance().displayImage(iv3,entire,1);
            ImageUtils.getInstance().displayImage(iv4,entire,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.GONE);
        }else if (num==3.5f){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,entire,1);
            ImageUtils.getInstance().displayImage(iv3,entire,1);
            ImageUtils.getInstance().displayImage(iv4,half,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            iv5.setVisibility(View.GONE);
        }else if (num==3){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,entire,1);
            ImageUtils.getInstance().displayImage(iv3,entire,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }else if (num==2.5f){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,entire,1);
            ImageUtils.getInstance().displayImage(iv3,half,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }else if (num==2){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,entire,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }else if (num==1.5f){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            ImageUtils.getInstance().displayImage(iv2,half,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }else if (num==1){
            ImageUtils.getInstance().displayImage(iv1,entire,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }else if (num==0.5f){
            ImageUtils.getInstance().displayImage(iv1,half,1);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }else {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            iv5.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks fired from a header tap: onExpand or onCollapse for the direction, then
     * onChangeComplete.
     */
    public interface OnItemStatsChange{
        void onExpand();
        void onCollapse();
        void onChangeComplete();
    }
}
