/*
 * One item of a help section: text, logo, link, banner placement and image, subtitle, and an
 * explore flag. Gson fills it from JSON keys given by the annotations, and Parcelable support lets
 * Helper write the items into a parcel and read them back. writeToParcel and the protected
 * constructor must handle the fields in the same sequence.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HelperList implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("logo")
    public String logo;
    /**
     * No annotation here, so Gson reads this field from the JSON key faqText itself.
     */
    public String faqText;
    @SerializedName("desc")
    public String desc;
    @SerializedName("link")
    public String link;
    @SerializedName("place_id")
    public String placeId;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("hide_explore")
    public boolean hideExplore;//是否隐藏跳转选择
    @SerializedName("promotions_desc")
    public String promotionsDesc;//活动倒计时描述


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eleven fields go into the parcel, in this order.
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeString(this.desc);
        dest.writeString(this.link);
        dest.writeString(this.subTitle);
        // A parcel has no boolean writer here, so the flag goes out as one byte, 1 for true and 0
        // for false.
        dest.writeByte(this.hideExplore ? (byte) 1 : (byte) 0);
        dest.writeString(this.promotionsDesc);
        dest.writeString(this.type);
        dest.writeString(this.faqText);
        dest.writeString(this.placeId);
        dest.writeString(this.imgUrl);
    }

    public HelperList() {
    }

    /**
     * Mirrors writeToParcel field by field. Any byte other than 0 reads back as true for
     * hideExplore. A new field must be added at the same position on both sides.
     */
    protected HelperList(Parcel in) {
        this.title = in.readString();
        this.logo = in.readString();
        this.desc = in.readString();
        this.link = in.readString();
        this.subTitle = in.readString();
        this.hideExplore = in.readByte() != 0;
        this.promotionsDesc = in.readString();
        this.type = in.readString();
        this.faqText = in.readString();
        this.placeId = in.readString();
        this.imgUrl = in.readString();
    }

    /**
     * Android uses this to recreate HelperList objects and arrays, including through
     * createTypedArrayList in Helper.
     */
    public static final Parcelable.Creator<HelperList> CREATOR = new Parcelable.Creator<HelperList>() {
        @Override
        public HelperList createFromParcel(Parcel source) {
            return new HelperList(source);
        }

        @Override
        public HelperList[] newArray(int size) {
            return new HelperList[size];
        }
    };
}
