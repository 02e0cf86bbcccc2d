/*
 * Describes one header column of a quote list: its label, sort key, direction and market, plus
 * text colors and arrow drawables. setTextView shows the label with the neutral arrow. setSelected
 * cycles the sort direction and restyles the tab's tv_name text to match.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 表头的数据实体类
 */

public class QuoteItem {
    /**
     * Resolved once when the class is initialised, so ResourceUtils must be usable before
     * QuoteItem is first touched.
     */
    private static final String SELF = ResourceUtils.getResString(R.string.quote_self);

    public static final String DESC = "desc";//降序
    public static final String ASC = "asc";//升序

    public String name;
    public String sort;
    public String direction;
    public String marketId;
    public String img;

    public boolean isNeedUpDown;//是否需要升序降序
    public boolean isSelected = false;//是否被选中

    /**
     * transient keeps these view and drawable references out of Java serialization and, by
     * default, out of Gson.
     */
    private transient TextView textView;//文字显示出来
    private transient Drawable orderNormal;//没有选中时候的箭头
    private transient Drawable orderAsc;//选中时候的向上箭头
    private transient Drawable orderDesc;//选中时候的向下箭头
    private int colorNormal;//文字没有被选中时候的颜色
    private int colorSelected;//文字选中时候的颜色

    public QuoteItem(String name, String sort, String direction, String marketId, boolean isNeedUpDown) {
        this.name = name;
        this.sort = sort;
        this.direction = direction;
        this.marketId = marketId;
        this.isNeedUpDown = isNeedUpDown;
        colorNormal = ResourceUtils.getColor(R.color.text_grey);
        colorSelected = ResourceUtils.getColor(R.color.blue);
        // Drawables are loaded only for columns with arrows; for other columns they stay null,
        // which setCompoundDrawables treats as no drawable.
        if (isNeedUpDown) {
            orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
            orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
            orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        }
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelf() {
        return SELF.equals(name);
    }

    /**
     * 设置是否被选中
     *
     * @param isSelected 是否被选中
     * @param tab        tab
     */
    public void setSelected(boolean isSelected, TabLayout.Tab tab) {
        //不需要箭头的并且设置成没有变化的时候直接返回，不需要更改值
        if (!isNeedUpDown && this.isSelected == isSelected) {
            // Columns with arrows skip this shortcut because selecting an already selected column
            // must still flip its direction.
            return;
        }
        //需要箭头的并且被选中的时候
        //1、第一次显示降序，2、再点击显示升序 3、再点击又是降序
        if (isNeedUpDown && isSelected) {
            // Repeated selection of a column with arrows cycles null to desc, desc to asc, then
            // asc to desc. Deselecting resets direction to null below, so the next selection
            // starts at desc again.
            if (direction == null) {
                direction = DESC;
            } else {
                if (DESC.equals(direction)) {
                    direction = ASC;
                } else {
                    direction = DESC;
                }
            }
        }
        this.isSelected = isSelected;
        if (!isSelected) {
            direction = null;
        }
        if (tab == null) {
            return;
        }
        // The tab must have a custom view containing tv_name; otherwise getCustomView returns null
        // and this line throws.
        textView = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
        if (this.isSelected) {
            textView.setTextColor(colorSelected);
        } else {
            textView.setTextColor(colorNormal);
        }
        // For a column without arrows all three drawables are null, so no arrow appears whatever
        // the direction.
        if (direction == null) {
            textView.setCompoundDrawables(null, null, orderNormal, null);
        } else if (direction.equals(ASC)) {
            textView.setCompoundDrawables(null, null, orderAsc, null);
        } else if (direction.equals(DESC)) {
            textView.setCompoundDrawables(null, null, orderDesc, null);
        }
    }

    /**
     * The label is set only when name is non-empty. Columns with arrows start on the neutral arrow
     * whatever direction they already hold.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
        if (textView != null && (!TextUtils.isEmpty(name))) {
            textView.setText(name);
        }
        if (isNeedUpDown && textView != null) {
            textView.setCompoundDrawables(null, null, orderNormal, null);
        }
    }
}
