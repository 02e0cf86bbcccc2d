/*
 * Fills a long-versus-short card with a title that opens a FAQ dialog, a view-more link, a row of
 * text radios, two description texts, an update time and a MarketViewLongShort bar. setUpViews
 * reuses or creates one TextView per LongShortItem, tags each with its item, and picks which item
 * to show. refreshRadio then colours the radios and pushes the chosen item's texts and USD amounts
 * into the views. A radio click runs refreshRadio for its tagged item and tells the optional
 * listener. Colours, sizes and layout params are read once, in initRes, when the holder is built.
 */
package com.welvivia.mytoken.quote.market;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.globalmarket.LongShortItem;
import com.welvivia.mytoken.model.globalmarket.LongVsShort;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class LongShortViewHolder {
    MarketViewLongShort longShortPercentView;
    TextView tvLongDes;
    TextView tvShortDes;
    TextView tvTitle;
    TextView tvUpdateTime;
    TextView tvViewMore;
    LinearLayout layoutRadios;

    /**
     * Null with the one-argument constructor or after onDestroy; then a click only refreshes the
     * card.
     */
    private OnRadioSelected onRadioSelected;

    private Context context;
    private LinearLayout.LayoutParams radioParams;
    private int textSize;
    private int colorSelected;
    private int colorNormal;

    public LongShortViewHolder(View view) {
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        initRes();
    }

    public LongShortViewHolder(View view, OnRadioSelected onRadioSelected) {
        ButterKnife.bind(this, view);
        this.onRadioSelected = onRadioSelected;
        this.context = view.getContext();
        initRes();
    }

    private void initRes() {
        // The unselected colour follows the dark K-line setting at construction time, so a later
        // change of the setting does not recolour an existing holder.
        boolean isDark = SettingHelper.isKlineDark();
        radioParams = new LinearLayout.LayoutParams(
                ResourceUtils.getDimen(R.dimen.long_short_radio_item_width),
                ResourceUtils.getDimen(R.dimen.long_short_radio_height));
        textSize = ResourceUtils.getDimen(R.dimen.text_size_small);
        colorSelected = ResourceUtils.getColor(R.color.blue);
        colorNormal = ResourceUtils.getColor(isDark ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
    }

    /**
     * A radioId of -1 selects the item flagged isDefault, and any other value selects the item
     * with that radioId. When nothing matches, the first item is shown.
     */
    public void setUpViews(LongVsShort longVsShort, int radioId) {
        if (longVsShort == null) {
            return;
        }
        tvTitle.setText(longVsShort.title);
        tvTitle.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                DialogUtils.showToastDialog(context, longVsShort.faq);
            }
        });
        tvViewMore.setText(longVsShort.linkDes);
        tvViewMore.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                SchemaUtils.processSchemaMsg(context, longVsShort.link, "");
            }
        });
        ArrayList<LongShortItem> list = longVsShort.itemList;
        // With no items, the chart is hidden, and the radio row and the texts keep whatever an
        // earlier call set.
        if (list == null || list.size() == 0) {
            longShortPercentView.setVisibility(View.GONE);
            return;
        }
        longShortPercentView.setVisibility(View.VISIBLE);
        int len = list.size();
        int viewCount = layoutRadios.getChildCount();
        // Drops surplus radios left from earlier calls, so the row has exactly len children after
        // the loop. Example: with 4 old radios and 2 items, the views at 2 and 3 are removed, and
        // those at 0 and 1 are reused.
        if (len < viewCount) {
            layoutRadios.removeViews(len, viewCount - len);
        }
        LongShortItem defaultItem = null;
        for (int i = 0; i < len; ++i) {
            LongShortItem item = list.get(i);
            TextView radio;
            if (i < viewCount) {
                radio = (TextView) layoutRadios.getChildAt(i);
            } else {
                radio = createTextView();
                layoutRadios.addView(radio, radioParams);
            }
            radio.setText(item.radioTitle);
            // Both the click handler and refreshRadio read this tag, so every child of
            // layoutRadios must carry a LongShortItem.
            radio.setTag(item);
            radio.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    LongShortItem item = (LongShortItem) view.getTag();
                    if (item == null) {
                        return;
                    }
                    refreshRadio(item);
                    if (onRadioSelected != null) {
                        onRadioSelected.onLongShortItemSelected(item);
                    }
                }
            });
            // && binds tighter than ||, so this reads (radioId == -1 && isDefault) || ids equal.
            // When several items match, the last one wins. Example: radioId 3 with items of ids 1
            // and 3 picks the second.
            if (radioId == -1 && item.isDefault() || item.radioId == radioId) {
                defaultItem = item;
            }
        }
        refreshRadio(defaultItem == null ? list.get(0) : defaultItem);
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setTextColor(colorNormal);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Radios are matched by radioId rather than by object, so an item with the same id highlights
     * the same radio even if it is a different instance.
     */
    private void refreshRadio(LongShortItem item) {
        int count = layoutRadios.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) layoutRadios.getChildAt(i);
            LongShortItem tabItem = (LongShortItem) textView.getTag();
            if (tabItem.radioId == item.radioId) {
                textView.setTextColor(colorSelected);
            } else {
                textView.setTextColor(colorNormal);
            }
        }
        tvLongDes.setText(item.getLongDes());
        tvShortDes.setText(item.getShortDes());
        tvUpdateTime.setText(item.desc);
        longShortPercentView.setUpData(item.longUsd, item.shortUsd);
    }

    public void refresh() {
        longShortPercentView.refresh();
    }

    /**
     * Only drops the listener reference; the views and their click handlers stay in place.
     */
    public void onDestroy() {
        this.onRadioSelected = null;
    }

    public interface OnRadioSelected {
        void onLongShortItemSelected(LongShortItem item);
    }
}
