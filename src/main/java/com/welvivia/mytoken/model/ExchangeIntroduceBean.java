/*
 * Describes an exchange's introduction page and travels between screens as a Parcelable. Only part
 * of its state crosses a Parcel: website, contact_information, announcements, newCurrency,
 * pattern_website and funding_rate are not written, so a copy rebuilt by CREATOR has them null.
 * getLongVsShort turns the long/short ratio into display text.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class ExchangeIntroduceBean implements Parcelable {

    public String logo;
    public String name;
    public String alias;//别名
    public String rank;
    public String description;
    public String global_rank;
    public String visits;
    public String favorite_num;
    public String country_name;
    public long created_at;
    public String online_pair_num;

    public String volume_24h_display_App;
    public String balance_volume_display;
    public String website;
    public ArrayList<ContactInformationBean> contact_information;
    public ArrayList<AnnouncementBean> announcements;
    public ArrayList<ExchangeNewCurrency> newCurrency;
    public String long_vs_short;
    public ArrayList<String> tags;
    public String pattern_website;
    public FundingRateBean funding_rate;

    /**
     * An empty string or exactly "0" shows the R.string.btc_long_shaort text. Any other value is
     * parsed as a double and passed to formatPercent, so "0.0" is formatted rather than treated as
     * zero, and a non-numeric string makes parseDouble throw.
     */
    public String getLongVsShort() {
        return TextUtils.isEmpty(long_vs_short) || "0".equals(long_vs_short) ? ResourceUtils.getResString(R.string.btc_long_shaort) : MoneyUtils.formatPercent(Double.parseDouble(long_vs_short));
    }

    /**
     * Reads the same sequence writeToParcel writes, with created_at as a long and tags as a string
     * list, so the two methods must change together.
     */
    protected ExchangeIntroduceBean(Parcel in) {
        logo = in.readString();
        name = in.readString();
        alias = in.readString();
        rank = in.readString();
        description = in.readString();
        global_rank = in.readString();
        visits = in.readString();
        favorite_num = in.readString();
        country_name = in.readString();
        created_at = in.readLong();
        online_pair_num = in.readString();

        volume_24h_display_App = in.readString();
        balance_volume_display = in.readString();
        long_vs_short = in.readString();
        tags = in.createStringArrayList();

    }

    public static final Creator<ExchangeIntroduceBean> CREATOR = new Creator<ExchangeIntroduceBean>() {
        @Override
        public ExchangeIntroduceBean createFromParcel(Parcel in) {
            return new ExchangeIntroduceBean(in);
        }

        @Override
        public ExchangeIntroduceBean[] newArray(int size) {
            return new ExchangeIntroduceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. Tags go last, written with writeStringList, so a null list is
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(logo);
        parcel.writeString(name);
        parcel.writeString(alias);
        parcel.writeString(rank);
        parcel.writeString(description);
        parcel.writeString(global_rank);
        parcel.writeString(visits);
        parcel.writeString(favorite_num);
        parcel.writeString(country_name);
        parcel.writeLong(created_at);
        parcel.writeString(online_pair_num);

        parcel.writeString(volume_24h_display_App);
        parcel.writeString(balance_volume_display);
        parcel.writeString(long_vs_short);
        parcel.writeStringList(tags);
    }
}
