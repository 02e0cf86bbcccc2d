/*
 * Models one top-level board section of the global market screen, filled by Gson: title, link,
 * type, position, FAQ text, collapsed-cell info, display flags and a list of BillBoardL1List rows.
 * It serves as a recycler view entity through getItemType and can be parceled. writeToParcel and
 * the Parcel constructor share one field order, so both must change together.
 */
package com.welvivia.mytoken.model.globalmarket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.base.ui.view.recyclerview.entity.MultiItemEntity;

import java.util.ArrayList;

public class BillBoardL0List implements Parcelable, MultiItemEntity {

    @SerializedName("title")
    public String title;
    @SerializedName("link")
    public String link;
    @SerializedName("type")
    public String type;
    @SerializedName("position")
    public int position;
    @SerializedName("faq_text")
    public String faqText;
    @SerializedName("shrink_cell_info")
    public ShrinkCellInfo shrinkCellInfo;
    @SerializedName("list")
    public ArrayList<BillBoardL1List> list;
    @SerializedName("open_flag")
    public String openFlag;
    @SerializedName("fire_entire")
    public String fireEntire;
    @SerializedName("fire_half")
    public String fireHalf;

    /**
     * Every section reports item type 0, so an adapter keyed on the type treats all of them as one
     * kind.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.type);
        dest.writeInt(this.position);
        dest.writeString(this.faqText);
        dest.writeParcelable(this.shrinkCellInfo, flags);
        // The rows go through the untyped writeList, which stores each element with its class
        // name, so the reader passes the BillBoardL1List class loader to rebuild them.
        dest.writeList(this.list);
        dest.writeString(this.openFlag);
        dest.writeString(this.fireEntire);
        dest.writeString(this.fireHalf);
    }

    public BillBoardL0List() {
    }

    protected BillBoardL0List(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.type = in.readString();
        this.position = in.readInt();
        this.faqText = in.readString();
        this.shrinkCellInfo = in.readParcelable(ShrinkCellInfo.class.getClassLoader());
        // The list is allocated before readList fills it, so an unparceled section always has a
        // non-null list.
        this.list = new ArrayList<BillBoardL1List>();
        in.readList(this.list, BillBoardL1List.class.getClassLoader());
        this.openFlag = in.readString();
        this.fireEntire = in.readString();
        this.fireHalf = in.readString();
    }

    public static final Parcelable.Creator<BillBoardL0List> CREATOR = new Parcelable.Creator<BillBoardL0List>() {
        @Override
        public BillBoardL0List createFromParcel(Parcel source) {
            return new BillBoardL0List(source);
        }

        @Override
        public BillBoardL0List[] newArray(int size) {
            return new BillBoardL0List[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
