/*
 * One module tab of a wiki entry, identified by type with keyword, tag, title and link, and
 * Parcelable so it can be passed between components. writeToParcel and the Parcel constructor both
 * use the order title, type, keyword, tag, link; changing one without the other assigns values to
 * the wrong fields.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WikiCategory implements Parcelable {

    /**
     * 1简介 2项目数据 3相关讨论 6.新闻
     */
    public int type;
    public String keyword;
    public String tag;
    public String title;
    public String link;
    /**
     * The constants match the numeric codes documented on type; no constant exists for 4 or 5.
     */
    public static final int TYPE_INFO = 1;
    public static final int TYPE_PROJECT_LIST = 2;
    public static final int TYPE_RELATED = 3;
    public static final int TYPE_NEWS = 6;

    public WikiCategory() {
    }

    /**
     * Title comes first, before type, mirroring writeToParcel rather than the field declaration
     * order.
     */
    protected WikiCategory(Parcel in) {
        title = in.readString();
        type = in.readInt();
        keyword = in.readString();
        tag = in.readString();
        link = in.readString();
    }

    public static final Creator<WikiCategory> CREATOR = new Creator<WikiCategory>() {
        @Override
        public WikiCategory createFromParcel(Parcel in) {
            return new WikiCategory(in);
        }

        @Override
        public WikiCategory[] newArray(int size) {
            return new WikiCategory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(keyword);
        dest.writeString(tag);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
