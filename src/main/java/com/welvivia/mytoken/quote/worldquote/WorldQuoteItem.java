/*
 * Describes one header entry and drives the TextView it is attached to. The type string sets its
 * role: sort entries cycle an asc/desc direction and show an arrow, select entries show one of
 * several option strings, and clear entries do neither. A tap marks the item selected, advances
 * its direction and reports it through OnSortClick. setSelectLimitIndex writes to the stored view,
 * so setTextView must run before it.
 */
package com.welvivia.mytoken.quote.worldquote;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class WorldQuoteItem {
    public static final String ASC = "asc";
    public static final String DESC = "desc";
    public boolean isNeedUpDown;
    public String title;
    public String field;
    public String type;
    public String direction;
    private boolean isSelected;
    private int selectLimitIndex = 1;
    public String[] items;
    private transient TextView textView;
    private transient Drawable orderNormal;
    private transient Drawable orderAsc;
    private transient Drawable orderDesc;
    private int colorNormal;
    private int colorSelected;

    public WorldQuoteItem(String type, String title, String field) {
        this(type, title, field, null);
    }

    public WorldQuoteItem(String type, String title, String field, String[] item) {
        this.isNeedUpDown = "sort".equals(type);
        this.type = type;
        this.title = title;
        this.field = field;
        this.items = item;
        if (item != null && item.length > 0) {
            // With options, the last one becomes the default; for example, five options give index
            // 4, which is "TOP 500".
            selectLimitIndex = item.length - 1;
        }
        colorNormal = ResourceUtils.getColor(R.color.text_grey);
        colorSelected = ResourceUtils.getColor(R.color.blue);
        // Arrow drawables are loaded only for sort entries; the others keep null, so setTextView
        // shows no arrow for them.
        if (isNeedUpDown) {
            orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
            orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
            orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        }
    }

    public String getItemsValue() {
        return items[selectLimitIndex];
    }

    public String getRequestItmeValue() {
        // The TOP prefix is stripped for the request; for example, "TOP 300" becomes "300".
        return items[selectLimitIndex].replace("TOP", "").trim();
    }

    public void setSelectLimitIndex(int index) {
        // An index outside the options is ignored and the label stays as it was.
        if (index >= 0 && index < items.length) {
            selectLimitIndex = index;
            textView.setText(getItemsValue());
        }
    }

    public void setTextView(TextView view, OnSortClick onSortClick) {
        this.textView = view;
        // For select entries the title is replaced at once by the current option.
        if (view != null && !TextUtils.isEmpty(title)) {
            view.setText(this.title);
            if (isNeedSelect()) {
                view.setText(getItemsValue());
            }
        }
        textView.setCompoundDrawables(null, null, orderNormal, null);
        textView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Every tap selects the item before reporting it, so repeated taps on one sort
                // item alternate its direction.
                WorldQuoteItem.this.setSelected(true);
                if (onSortClick != null) {
                    onSortClick.onSortClick(WorldQuoteItem.this);
                }
            }
        });
    }

    public boolean isClear() {
        return "clear".equals(type);
    }

    public boolean isSort() {
        return isNeedUpDown;
    }

    public boolean isNeedSelect() {
        return "select".equals(type) && items != null && items.length > 0;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        processSortTag();
    }

    // Cycles the sort direction (none -> desc -> asc -> desc ...) and updates the indicator
    private void processSortTag() {
        // Items that are not sort entries, or are not yet attached to a view, keep their direction
        // unchanged.
        if (!isNeedUpDown || textView == null) {
            return;
        }
        // Deselecting always clears the direction to null, which brings back the neutral arrow and
        // grey text.
        if (!isSelected) {
            direction = null;
        } else {
            if (direction == null) {
                direction = DESC;
            } else if (DESC.equals(direction)) {
                direction = ASC;
            } else {
                direction = DESC;
            }
        }
        if (isSelected) {
            textView.setTextColor(colorSelected);
        } else {
            textView.setTextColor(colorNormal);
        }
        if (direction == null) {
            textView.setCompoundDrawables(null, null, orderNormal, null);
        } else if (direction.equals(ASC)) {
            textView.setCompoundDrawables(null, null, orderAsc, null);
        } else if (direction.equals(DESC)) {
            textView.setCompoundDrawables(null, null, orderDesc, null);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WorldQuoteItem) {
            WorldQuoteItem t = (WorldQuoteItem) obj;
            // Equality looks only at field and type, so two items with different titles or
            // directions can still be equal; any other object falls back to identity.
            return t.field.equals(field) && t.type.equals(type);
        }
        return super.equals(obj);
    }


    public interface OnSortClick {
        void onSortClick(WorldQuoteItem item);
    }
}
