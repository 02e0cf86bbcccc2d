/*
 * Shows a contact list in a RecyclerView built from a list of ConfigItem rows. getItemViewType
 * gives view type 1 to rows whose type is "-10000", and onCreateViewHolder inflates those as an
 * EggHolder; every other row becomes an ItemHolder. Item rows show the title and content, take a
 * text color from colour, isBlue() and night mode, and on click open a list dialog through
 * showSelect that copies the content or follows the item's link. The egg row builds two lines of
 * text, each with the app logo drawn inside it.
 */
package com.welvivia.mytoken.about;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.IntentUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.SimpleUtils;
import com.welvivia.mytoken.library.ui.CenterImageSpan;
import com.welvivia.mytoken.model.ConfigItem;

import java.util.ArrayList;

/**
 * The list is kept by reference and read on every bind and count, so a caller that changes it must
 * notify the adapter.
 */
public class ContactUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<ConfigItem> configItemList;

    public ContactUsAdapter(Context context, ArrayList<ConfigItem> configItemList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.configItemList = configItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // View type 1 comes only from getItemViewType, for rows whose type is "-10000".
        if (i == 1) {
            v = layoutInflater.inflate(R.layout.layout_egg_notice2, viewGroup, false);
            return new EggHolder(v);
        } else {
            v = layoutInflater.inflate(R.layout.view_contact_us, viewGroup, false);
            return new ItemHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemHolder) {
            ((ItemHolder) viewHolder).tvValue.setText(configItemList.get(position).content);

            // When colour is present the text is blue when isBlue(), otherwise the night or day
            // grey; when it is absent the row's original text colors are restored.
            if (configItemList.get(position).colour != null)
                if (configItemList.get(position).isBlue()) {
                    ((ItemHolder) viewHolder).tvValue.setTextColor(ResourceUtils.getColor(R.color.blue));
                } else {
                    if (SettingHelper.isNightMode()) {
                        ((ItemHolder) viewHolder).tvValue.setTextColor(ResourceUtils.getColor(R.color.text_sub_title_manually_dark));
                    } else {
                        ((ItemHolder) viewHolder).tvValue.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                    }
                }
            else
                ((ItemHolder) viewHolder).tvValue.setTextColor(((ItemHolder) viewHolder).defaultValueColors);
            ((ItemHolder) viewHolder).tvLabel.setText(configItemList.get(position).title);


            // The item is taken into a local so the click listener keeps this row's ConfigItem
            // rather than a position that may later point elsewhere.
            ConfigItem configItem = configItemList.get(position);
            ((ItemHolder) viewHolder).itemView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    showSelect(configItem);
                }
            });
            return;
        } else if (viewHolder instanceof EggHolder) {
            String tap_the = ResourceUtils.getResString(R.string.tap_the);
            String logo = ResourceUtils.getResString(R.string.in_the_app);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tap_the + " " + logo);
            // Night mode uses logo_day1 and day mode uses logo_day.
            Drawable logoSingle = SettingHelper.isNightMode() ? ResourceUtils.getDrawable(R.drawable.logo_day1) : ResourceUtils.getDrawable(R.drawable.logo_day);
            CenterImageSpan centerImageSpan = new CenterImageSpan(logoSingle);
            // The span covers one character at index tap_the.length(), which is the joining space,
            // so the logo is drawn in place of that space; for example, a seven-character tap_the
            // gives the range 7 to 8.
            spannableStringBuilder.setSpan(centerImageSpan, tap_the.length(), tap_the.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((EggHolder) viewHolder).tv1.setText(spannableStringBuilder);

            String feelFreeTo = ResourceUtils.getResString(R.string.feel_free_to);
            String usAtAnyTime = ResourceUtils.getResString(R.string.us_at_any_time);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(feelFreeTo + " " + usAtAnyTime);
            // The same span object is placed over the space after feelFreeTo.
            spannableStringBuilder2.setSpan(centerImageSpan, feelFreeTo.length(), feelFreeTo.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((EggHolder) viewHolder).tv2.setText(spannableStringBuilder2);
        }

    }


    /**
     * Text items get a two-entry menu of Copy and Cancel; all other items get Copy, Open link and
     * Cancel, in that order.
     */
    private void showSelect(ConfigItem configItem) {
        String[] items;
        if (configItem.isText()) {
            items = new String[]{ResourceUtils.getResString(R.string.copy), ResourceUtils.getResString(R.string.cancel)};
        } else {
            items = new String[]{ResourceUtils.getResString(R.string.copy), context.getString(R.string.open_link), ResourceUtils.getResString(R.string.cancel)};
        }
        DialogUtils.showListDialog(context,
                configItem.title,
                items,
                (dialog, itemView, position, text) -> {
                    // Position 0 is always Copy. Position 1 sends mail for email items and opens
                    // the link for URL items, and for text items it is the Cancel entry. Position
                    // 2, Cancel in the three-entry menu, matches no case and does nothing here.
                    switch (position) {
                        case 0:
                            SimpleUtils.clipText(configItem.content);
                            break;
                        case 1:
                            if (configItem.isEmail()) {
                                IntentUtils.mailTo(configItem.link);
                            }
                            if (configItem.isUrl()) {
                                IntentUtils.open(configItem.link, context);
                            }
                            break;
                    }
                });
    }


    @Override
    public int getItemCount() {
        return configItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // type is compared by value with equals, so every item must have a non-null type.
        if (configItemList.get(position).type.equals("-10000")) {
            return 1;
        } else {
            return 0;
        }
    }


    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvValue;
        TextView tvLabel;
        View itemView;
        /**
         * Read once from the freshly inflated layout, so a recycled row that was tinted can get
         * its layout colors back when its new item has no colour.
         */
        ColorStateList defaultValueColors;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvValue = itemView.findViewById(R.id.tv_value);
            defaultValueColors = tvValue.getTextColors();
        }
    }

    /**
     * Holds the two lines of the notice row, which onBindViewHolder fills with logo spans.
     */
    class EggHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;

        public EggHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
        }
    }


}
