/*
 * Holds one social post parsed by Gson from server JSON, with an optional nested repost
 * (TwittersReModel) and a media list, and can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must always change together. getExtra and getFormatInfos both turn posted_at into a
 * "MM-dd HH:mm" label through the shared formatter field, which also travels through the parcel as
 * a Serializable.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.news.Media;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TwitterNews implements Parcelable {

    public String social_id;
    public String social_avatar;
    public String social_nickname;
    public String social_account;
    /**
     * The pattern has no year, so posts from different years on the same day and minute render
     * identically; the formatter uses the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @SerializedName("social_account_remark")
    public String remark;
    public String link;
    public String language;
    public String source;
    public String content;
    public String content_translation;
    public boolean needTrans;
    public int id;
    private int currency_id;
    public long created_at;
    @SerializedName("social_content_id")
    public String socialContentId;
    public int weight;
    public int hot;
    public int review_status;
    public long updated_at;
    /**
     * Held in seconds: each formatting call multiplies it by 1000 before building a Date, so 60
     * becomes 60000 ms, one minute after the epoch.
     */
    public long posted_at;

    @SerializedName("is_retweet")
    private int hasRetwitter;

    @SerializedName("media")
    public ArrayList<Media> mediaList;

    public boolean hasReTwitter() {
        return 1 == hasRetwitter;
    }

    public boolean isWeibo() {
        // Constant-first equals, so a null source gives false instead of throwing.
        return "weibo".equals(source);
    }

    /**
     * socialAccountId and publishedAt are not written to the parcel, so in a copy recreated from a
     * Parcel they are null and 0.
     */
    @SerializedName("social_account_id")
    public String socialAccountId;

    @SerializedName("published_at")
    public int publishedAt;

    @SerializedName("retweet_content")
    public TwittersReModel retwitterModel;

    public TwitterNews() {
    }

    /**
     * Reads in the writeToParcel order: content, translation and content id, then id, currency_id,
     * the social and text strings, the three counters, posted, created and updated times, the flag
     * byte, the retweet int, media list, nested repost and the formatter; moving one read shifts
     * every later field.
     */
    protected TwitterNews(Parcel in) {
        content = in.readString();
        content_translation = in.readString();
        socialContentId = in.readString();
        id = in.readInt();
        currency_id = in.readInt();
        social_id = in.readString();
        social_avatar = in.readString();
        social_nickname = in.readString();
        social_account = in.readString();
        remark = in.readString();
        link = in.readString();
        language = in.readString();
        source = in.readString();
        weight = in.readInt();
        hot = in.readInt();
        review_status = in.readInt();
        posted_at = in.readLong();
        created_at = in.readLong();
        updated_at = in.readLong();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        needTrans = in.readByte() != 0;
        hasRetwitter = in.readInt();
        mediaList = in.createTypedArrayList(Media.CREATOR);
        retwitterModel = in.readParcelable(TwittersReModel.class.getClassLoader());
        simpleDateFormat = (SimpleDateFormat) in.readSerializable();
    }

    public static final Creator<TwitterNews> CREATOR = new Creator<TwitterNews>() {
        @Override
        public TwitterNews createFromParcel(Parcel in) {
            return new TwitterNews(in);
        }

        @Override
        public TwitterNews[] newArray(int size) {
            return new TwitterNews[size];
        }
    };

    public String getReTwitterContent() {
        if (retwitterModel == null) {
            return "";
        } else {
            return "@" + retwitterModel.nickname + ": " + retwitterModel.content;
        }
    }

    public String getExtra() {
        if (isWeibo()) {
            return simpleDateFormat.format(new Date(posted_at * 1000));
        } else {
            return "@" + social_account + "，" + simpleDateFormat.format(new Date(posted_at * 1000));
        }
    }

    /**
     * Builds "From: source, time, account, remark". Trace with source "x", empty account and
     * remark "r": "From: x, ", then the time, then ", "; the account is skipped, the text already
     * ends in ", " so nothing is added, then "r" is appended.
     */
    public String getFormatInfos() {
        String result = "";
        if (!TextUtils.isEmpty(source)) {
            result = "From: " + source;
        }
        // The separator follows only the source prefix; with no source the result starts directly
        // with the time.
        if (!TextUtils.isEmpty(result)) {
            result = result + ", ";
        }
        result = result + simpleDateFormat.format(new Date(posted_at * 1000));
        result = result + ", ";
        if (!TextUtils.isEmpty(social_account)) {
            result = result + social_account;
        }
        // At this point the text ends in ", " unless a non-empty account was just appended, so
        // this adds a separator only after an account.
        if (!result.endsWith(", ")) {
            result = result + ", ";
        }
        if (!TextUtils.isEmpty(remark)) {
            result = result + remark;
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(content_translation);
        dest.writeString(socialContentId);
        dest.writeInt(id);
        dest.writeInt(currency_id);
        dest.writeString(social_id);
        dest.writeString(social_avatar);
        dest.writeString(social_nickname);
        dest.writeString(social_account);
        dest.writeString(remark);
        dest.writeString(link);
        dest.writeString(language);
        dest.writeString(source);
        dest.writeInt(weight);
        dest.writeInt(hot);
        dest.writeInt(review_status);
        dest.writeLong(posted_at);
        dest.writeLong(created_at);
        dest.writeLong(updated_at);
        dest.writeByte((byte) (needTrans ? 1 : 0));
        dest.writeInt(hasRetwitter);
        dest.writeTypedList(mediaList);
        dest.writeParcelable(retwitterModel, flags);
        dest.writeSerializable(simpleDateFormat);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
