/*
 * Help-page section that Gson fills with a title, type, FAQ text and list of HelperList items.
 * getBannerList turns those items into AdBanner objects for display, and writeToParcel together
 * with the protected constructor carries the section between Android components. Both sides use
 * the order title, type, faqText, list.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.banner.AdBanner;

import java.util.ArrayList;

public class Helper implements Parcelable {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("faq_text")
    public String faqText;
    @SerializedName("list")
    public ArrayList<HelperList> list;

    //banner数据 从helper的list里获取
    public ArrayList<AdBanner> getBannerList() {
        ArrayList<AdBanner> list = new ArrayList<>();
        if (this.list != null) {
            AdBanner adBanner;
            for (HelperList subList : this.list) {
                adBanner = new AdBanner();
                adBanner.id = subList.placeId;
                adBanner.imageUrl = subList.imgUrl;
                adBanner.link = subList.link;
                list.add(adBanner);
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.faqText);
        dest.writeTypedList(this.list);
    }

    public Helper() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a different order would put each
     * string in the wrong field. The nested list is rebuilt through HelperList.CREATOR to match
     * writeTypedList.
     */
    protected Helper(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.faqText = in.readString();
        this.list = in.createTypedArrayList(HelperList.CREATOR);
    }

    /**
     * Android uses this to recreate single Helper objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<Helper> CREATOR = new Parcelable.Creator<Helper>() {
        @Override
        public Helper createFromParcel(Parcel source) {
            return new Helper(source);
        }

        @Override
        public Helper[] newArray(int size) {
            return new Helper[size];
        }
    };
}
