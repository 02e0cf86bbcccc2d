/*
 * Models one header tag of a sortable list: a plain label, a SORT tag that cycles through
 * descending, ascending and none, or a SELECT tag showing one entry of items. The caller binds a
 * TextView with setTextView or setTextViewPrice, which stores it and forwards clicks to an
 * OnSortClick. State is then changed through setSelected or setSelectLimitIndex, both of which
 * redraw that stored view. field comes from SortItemContent. isEqual and equals test for matching
 * tags, and the Parcelable methods carry the non-view state through a Parcel.
 */
package com.welvivia.mytoken.quote.worldquote.sort;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LegalCurrency;

public class SortItem implements Parcelable {

    public static final String DESC = "desc";
    public static final String ASC = "asc";

    public SortItemType type;

    public String title;

    public String field;

    public String[] items;

    /**
     * Holds null, ASC or DESC. processSortTag moves it along as the tag is selected.
     */
    public String direction;

    public boolean isSelected;

    /**
     * Set only by the setTextView methods. setSelectLimitIndex and setUpViews dereference it, so
     * one of those methods must run first.
     */
    private transient TextView textView;

    /**
     * Index into items. It keeps the default of 1 unless the second constructor gets a non-empty
     * items array.
     */
    private int selectLimitIndex = 1;
    private int colorNormal;
    private int colorNormalNight;
    private int colorSelected;

    private transient Drawable orderNormal;
    private transient Drawable orderAsc;
    private transient Drawable orderDesc;

    /**
     * Read only in the first constructor, so items built by the other constructors keep false.
     */
    boolean isNightMode = false;

    public SortItem(SortItemType type, SortItemContent content) {
        isNightMode = SettingHelper.isNightMode();
        this.type = type;
        this.title = content.getTitle();
        this.field = content.getRequestFiled();
        colorNormal = ResourceUtils.getColor(R.color.text_gray3_light);
        colorNormalNight = ResourceUtils.getColor(R.color.text_gray3_dark);
        colorSelected = ResourceUtils.getColor(R.color.blue);
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
    }

    /**
     * This form is used for SELECT tags. It loads no order drawables and leaves colorNormalNight
     * at 0.
     */
    public SortItem(SortItemType type, SortItemContent content, String[] items, int selectLimitIndex) {
        this.type = type;
        this.title = content.getTitle();
        this.field = content.getRequestFiled();
        this.items = items;
        if (items != null && items.length > 0) {
            this.selectLimitIndex = selectLimitIndex;
        }
        colorNormal = ResourceUtils.getColor(R.color.text_grey);
        colorSelected = ResourceUtils.getColor(R.color.blue);
    }

    /**
     * Two nulls, or the same object, are equal through the identity check. Otherwise the items
     * match when type, title, field and direction all match through getCompareStr.
     */
    public static boolean isEqual(SortItem sortItem1, SortItem sortItem2) {
        if (sortItem1 == sortItem2) {
            return true;
        } else if (sortItem1 == null || sortItem2 == null) {
            return false;
        } else {
            return TextUtils.equals(sortItem1.getCompareStr(), sortItem2.getCompareStr());
        }
    }

    public String getItemsValue() {
        return items[selectLimitIndex];
    }

    public String getRequestItemValue() {
        // Removes the TOP text and trims the rest, so "TOP 100" gives "100".
        return items[selectLimitIndex].replace("TOP", "").trim();
    }

    public void setSelectLimitIndex(int index) {
        // An out-of-range index is ignored, and the text stays unchanged.
        if (index >= 0 && index < items.length) {
            this.selectLimitIndex = index;
            textView.setText(getItemsValue());
        }
    }

    /**
     * 判断唯一性的字符串
     *
     * @return str
     */
    public String getCompareStr() {
        // The parts are joined with no separator, and a null direction adds the text "null". For
        // example SORT, "Price", "price_cny" and null give "SORTPriceprice_cnynull".
        return type + title + field + direction;
    }

    /**
     * With a prefix, the full setup runs first and then the text is replaced by prefix plus title.
     * For a SELECT tag this also overwrites the chosen item's text.
     */
    public void setTextView(final TextView textView, final OnSortClick onSortClick, String prefix){
        if (TextUtils.isEmpty(prefix)){
            setTextView(textView,onSortClick);
        }else {
            setTextView(textView,onSortClick);
            textView.setText(prefix+title);
        }
    }
    public void setTextView(final TextView textView, final OnSortClick onSortClick) {
        this.textView = textView;
        // A SELECT tag shows its chosen item instead of the title.
        if (textView != null && !TextUtils.isEmpty(title)) {
            textView.setText(title);
            if (type == SortItemType.SELECT) {
                textView.setText(getItemsValue());
            }
        }

        // From here textView is dereferenced without a check, so callers must pass a non-null
        // view.
        if (type == SortItemType.SORT) {
            if (ASC.equals(direction)) {
                textView.setCompoundDrawables(null, null, orderAsc, null);
            } else if (DESC.equals(direction)) {
                textView.setCompoundDrawables(null, null, orderDesc, null);
            } else {
                textView.setCompoundDrawables(null, null, orderNormal, null);
            }
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }

        // Clicks only report this item. The caller decides what to change, for example by calling
        // setSelected.
        textView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                if (onSortClick != null) {
                    onSortClick.onSortClick(SortItem.this);
                }
            }
        });
    }

    /**
     * Same steps as setTextView, but the title carries the current legal currency's symbol, so
     * "Price" with "¥" reads "Price(¥)". Without a currency the title is shown alone.
     */
    public void setTextViewPrice(final TextView textView, final OnSortClick onSortClick){
        this.textView = textView;
        if (textView != null && !TextUtils.isEmpty(title)) {
            LegalCurrency legalCurrency = SettingInstance.getCurrentLegalCurrency();
            if(legalCurrency!=null) {
                String symbol = legalCurrency.symbol;
                this.textView.setText(title+"("+symbol+")");
            }else {
                this.textView.setText(title);
            }
            if (type == SortItemType.SELECT) {
                textView.setText(getItemsValue());
            }
        }

        if (type == SortItemType.SORT) {
            if (ASC.equals(direction)) {
                textView.setCompoundDrawables(null, null, orderAsc, null);
            } else if (DESC.equals(direction)) {
                textView.setCompoundDrawables(null, null, orderDesc, null);
            } else {
                textView.setCompoundDrawables(null, null, orderNormal, null);
            }
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }

        textView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                if (onSortClick != null) {
                    onSortClick.onSortClick(SortItem.this);
                }
            }
        });
    }

    /**
     * 设置选中状态 sort 按照降序 升序 default 状态切换 其它直接按照给定的切换
     *
     * @param isSelected
     */
    public void setSelected(boolean isSelected) {
        // Selecting an item that is already selected while it is ascending turns it off. From
        // unselected, three calls of setSelected(true) give DESC, then ASC, then unselected with a
        // null direction.
        if (this.isSelected && isSelected && ASC.equals(direction)) {
            this.isSelected = false;
        } else {
            this.isSelected = isSelected;
        }
        processSortTag();
    }

    /**
     * 处理排序标签变化
     */
    private void processSortTag() {
        // For other types, or before a view is bound, only the flag changes and direction stays as
        // it was.
        if (type != SortItemType.SORT || textView == null) return;
        if (!isSelected) {
            direction = null;
        } else {
            if (direction == null) {
                direction = DESC;
            } else if (DESC.equals(direction)) {
                direction = ASC;
            } else {
                // Any other stored value starts again at DESC.
                direction = DESC;
            }
        }
        setUpViews();
    }

    /**
     * 设置view 显示
     */
    public void setUpViews() {
        // Selected beats night mode, and night mode beats the normal grey.
        if (isSelected) {
            textView.setTextColor(colorSelected);
        } else if(isNightMode){
            textView.setTextColor(colorNormalNight);
        }else {
            textView.setTextColor(colorNormal);
        }
        // A direction that is not null, ASC or DESC leaves the current drawable in place.
        if (direction == null) {
            //no order
            textView.setCompoundDrawables(null, null, orderNormal, null);
        } else if (direction.equals(ASC)) {
            textView.setCompoundDrawables(null, null, orderAsc, null);
        } else if (direction.equals(DESC)) {
            textView.setCompoundDrawables(null, null, orderDesc, null);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SortItem) {
            SortItem target = (SortItem) obj;
            // Only field and type are compared, so two items in different directions are equal
            // here but not through isEqual. Any object that is not a SortItem falls back to
            // Object.equals.
            return target.field.equals(field) && target.type.equals(type);
        }
        return super.equals(obj);
    }

    /**
     * Reads values in the same order writeToParcel wrote them, with -1 standing for a null type.
     * textView, colorNormalNight, the drawables and isNightMode are not restored, so
     * processSortTag returns early until a view is bound.
     */
    protected SortItem(Parcel in) {
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : SortItemType.values()[tmpType];
        title = in.readString();
        field = in.readString();
        items = in.createStringArray();
        direction = in.readString();
        isSelected = in.readByte() != 0;
        selectLimitIndex = in.readInt();
        colorNormal = in.readInt();
        colorSelected = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is stored instead of the name, so the constructor's values() lookup needs
        // the same SortItemType order.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(title);
        dest.writeString(field);
        dest.writeStringArray(items);
        dest.writeString(direction);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(selectLimitIndex);
        dest.writeInt(colorNormal);
        dest.writeInt(colorSelected);
    }

    public static final Parcelable.Creator<SortItem> CREATOR = new Parcelable.Creator<SortItem>() {
        @Override
        public SortItem createFromParcel(Parcel in) {
            return new SortItem(in);
        }

        @Override
        public SortItem[] newArray(int size) {
            return new SortItem[size];
        }
    };

    /**
     * Receives the SortItem whose bound view was clicked.
     */
    public interface OnSortClick {
        void onSortClick(SortItem item);
    }
}
