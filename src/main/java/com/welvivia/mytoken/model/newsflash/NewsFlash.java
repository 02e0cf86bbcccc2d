/*
 * Model of one flash news entry parsed by Gson, which also serves as a date header row when built
 * with a group time. Display helpers format the publish time, stored in seconds, and build vote
 * labels from the attached Point. state applies the user's vote, clears it when the same vote is
 * repeated, and keeps the up and down counts in step with the user's own mark. Only some of the
 * fields travel through the Parcel.
 */
package com.welvivia.mytoken.model.newsflash;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.news.NewsCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsFlash implements Parcelable {

    /**
     * Shared static formatters that use the default locale and time zone.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    public NewsFlash() {
    }

    /**
     * Builds a header row: isGroupItem is set and groupTime holds the label, while every other
     * field stays at its default.
     */
    public NewsFlash(String groupTime) {
        this.groupTime = groupTime;
        this.isGroupItem = true;
    }

    public boolean isHightLight() {
        return 1 == highLight;
    }

    public static NewsFlash getGroupFlash(String groupTime) {
        return new NewsFlash(groupTime);
    }

    public String id;

    public String title;
    public String content;
    public String link;
    @SerializedName("published_at")
    public long publishedAt;
    @SerializedName("source_name")
    public String sourceName;
    @SerializedName("source_link")
    public String sourceLink;
    @SerializedName("highlight")
    public int highLight;
    @SerializedName("points")
    public Point point;
    @SerializedName("relation_category")
    public ArrayList<NewsCategory> relationCategory;

    public int type;//1广告
    public boolean showAllContent;
    public boolean isGroupItem;
    public String groupTime;
    public String avatar;
    public String photo_abstract;
    public long postedAt;
    public String source;

    public boolean isAd() {
        return 1 == type;
    }

    public String getTime() {
        // publishedAt is in seconds, so it is scaled to milliseconds. For example, 3600 becomes
        // 3600000 ms, which formats as 01:00 in a UTC zone.
        return timeFormat.format(new Date(publishedAt * 1000));
    }

    public String getGroupTime() {
        // An explicit group time wins. Otherwise the label is the month and day of publishedAt, a
        // space, then DateFormatUtils.getWeekDay(publishedAt).
        return groupTime != null ? groupTime : dateFormat.format(new Date(publishedAt * 1000)) + " " + DateFormatUtils.getWeekDay(publishedAt);
    }

    public String getFullCount() {
        // With no Point yet, the count shows 0 after the R.string.bullish label. getEmptyCount
        // does the same with the bearish label and the down count.
        return point == null ? ResourceUtils.getResString(R.string.bullish) + " 0" : ResourceUtils.getResString(R.string.bullish) + " " + point.up;
    }

    public String getEmptyCount() {
        return point == null ? ResourceUtils.getResString(R.string.bearish) + " 0" : ResourceUtils.getResString(R.string.bearish) + " " + point.down;
    }

    public void state(int state) {
        if (point == null) {
            point = new Point();
        }
        // Repeating the current vote turns it into EMPTY, so a second tap clears it. Example: with
        // me UP, up 5 and down 2, state(UP) becomes EMPTY, giving up 4 and me EMPTY. From the same
        // start, state(DOWN) gives down 3, up 4 and me DOWN.
        if (getMeState() == state) {
            state = Point.EMPTY;
        }
        switch (state) {
            case Point.UP:
                point.up += 1;
                if (point.me == Point.DOWN) {
                    point.down -= 1;
                }
                point.me = Point.UP;
                break;
            case Point.EMPTY:
                if (point.me == Point.DOWN) {
                    point.down -= 1;
                }
                if (point.me == Point.UP) {
                    point.up -= 1;
                }
                point.me = Point.EMPTY;
                break;
            case Point.DOWN:
                point.down += 1;
                if (point.me == Point.UP) {
                    point.up -= 1;
                }
                point.me = Point.DOWN;
                break;
            // Any value other than UP, EMPTY or DOWN changes nothing.
            default:
                break;
        }
    }

    public int getMeState() {
        return point == null ? Point.EMPTY : point.me;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these thirteen fields are written. relationCategory, avatar, photo_abstract, postedAt
     * and source come back at their defaults after unparcelling. The write order must match the
     * protected constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.link);
        dest.writeLong(this.publishedAt);
        dest.writeString(this.sourceName);
        dest.writeString(this.sourceLink);
        dest.writeInt(this.highLight);
        dest.writeParcelable(this.point, flags);
        dest.writeInt(this.type);
        dest.writeByte(this.showAllContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGroupItem ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupTime);
    }

    protected NewsFlash(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.link = in.readString();
        this.publishedAt = in.readLong();
        this.sourceName = in.readString();
        this.sourceLink = in.readString();
        this.highLight = in.readInt();
        // Point's class loader lets the nested Parcelable be found. A null point that
        // writeParcelable wrote reads back as null.
        this.point = in.readParcelable(Point.class.getClassLoader());
        this.type = in.readInt();
        this.showAllContent = in.readByte() != 0;
        this.isGroupItem = in.readByte() != 0;
        this.groupTime = in.readString();
    }

    public static final Parcelable.Creator<NewsFlash> CREATOR = new Parcelable.Creator<NewsFlash>() {
        @Override
        public NewsFlash createFromParcel(Parcel source) {
            return new NewsFlash(source);
        }

        @Override
        public NewsFlash[] newArray(int size) {
            return new NewsFlash[size];
        }
    };
}
