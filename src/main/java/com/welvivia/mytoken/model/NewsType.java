/*
 * Describes one news category tab. Its data comes from JSON or a Parcel, and it can bind a
 * TextView that shows its title and switches text color between a normal and a selected color.
 * Both colors are resolved in the no-argument constructor, which the Parcel constructor also runs,
 * so the normal color follows the night-mode setting in force at creation time. isWebInfo,
 * isExchNotice and isExchNews each test type against one fixed code.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class NewsType implements Parcelable {
    public int id;
    public int type;//分类
    public String title;//标题
    private int weight;//权重
    public String keyword;//关键字
    public String link;//链接
    public String tag;//标签
    public String image;

    public boolean isSelected = false;

    /**
     * Marked transient so Gson leaves the view out of the JSON; the two color ints are not
     * transient and are serialized with the rest.
     */
    private transient TextView textView;
    private int colorNormal;
    private int colorSelected;

    public NewsType() {
        int colorNormalRes = SettingHelper.isNightMode() ? R.color.kline_sub_title_dark : R.color.kline_sub_title;
        colorNormal = ResourceUtils.getColor(colorNormalRes);
        colorSelected = ResourceUtils.getColor(R.color.blue);
    }

    /**
     * Runs this() first so the colors are set before the fields are read; link, image and
     * isSelected are not in the parcel and come back as null or false.
     */
    protected NewsType(Parcel in) {
        this();
        id = in.readInt();
        type = in.readInt();
        title = in.readString();
        keyword = in.readString();
        tag = in.readString();
        weight = in.readInt();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Sets the title text only when both the view and the title are present; a null view is still
     * stored and clears the binding.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
        if (textView != null && !TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    public boolean isWebInfo() {
        return 7 == type;
    }

    public boolean isExchNotice() {
        return 6 == type;
    }

    public boolean isExchNews() {
        return 1 == type;
    }

    /**
     * Does nothing until setTextView has bound a view, so calling it earlier leaves isSelected
     * false.
     */
    public void setInitSelected() {
        if (textView == null) {
            return;
        }
        isSelected = true;
        textView.setTextColor(colorSelected);
    }

    /**
     * Unlike setInitSelected, this leaves isSelected unchanged. When no view is bound, it finds
     * one by R.id.tv_name in the tab's custom view and keeps it.
     */
    public void setSelected(boolean selected, TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        if (textView == null) {
            textView = tab.getCustomView().findViewById(R.id.tv_name);
        }
        if (selected) {
            textView.setTextColor(colorSelected);
        } else {
            textView.setTextColor(colorNormal);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(keyword);
        dest.writeString(tag);
        dest.writeInt(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsType> CREATOR = new Creator<NewsType>() {
        @Override
        public NewsType createFromParcel(Parcel in) {
            return new NewsType(in);
        }

        @Override
        public NewsType[] newArray(int size) {
            return new NewsType[size];
        }
    };
}
