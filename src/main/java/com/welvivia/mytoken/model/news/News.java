/*
 * Holds one list entry as Gson reads it from JSON, with fields for articles, social posts, coin
 * and offering data, voting, mining and sharing. It also works as a date-group header. The helper
 * methods turn these fields into display strings. publishedAt and postedAt are seconds, which are
 * multiplied by 1000 and formatted with the three shared SimpleDateFormat patterns. Voting state
 * lives in point, which state creates on demand and updates so that up, down and me stay
 * consistent. The object and its nested Point, Media, ShareInfo and MineInfo parcelables go
 * through a Parcel in one fixed field order.
 */
package com.welvivia.mytoken.model.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AuthorInfo;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.model.TwittersReModel;
import com.welvivia.mytoken.model.newsflash.Point;
import com.welvivia.mytoken.tools.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class News implements Parcelable {
    /**
     * These formatters are static and shared by every instance. They use the default locale and
     * time zone, and "HH" is the 24-hour clock, so 9 pm shows as 21:00.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Used by getGroupTime for the day part of a group header, such as 05-03.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    /**
     * Used by getWikiExtra, getExtra and getFormatInfos.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public String id;
    public String content;
    public String link;
    /**
     * Seconds since the epoch; getTime and getGroupTime multiply it by 1000 before building a
     * Date.
     */
    @SerializedName("published_at")
    public long publishedAt;
    @SerializedName("source_name")
    public String sourceName;
    @SerializedName("source_link")
    public String sourceLink;
    /**
     * Only the value 1 counts as highlighted in isHightLight; 0 or any other value does not.
     */
    @SerializedName("highlight")
    public int highLight;
    /**
     * May be null when the JSON has no "points"; the count and vote helpers then treat the counts
     * as 0 and the vote as EMPTY.
     */
    @SerializedName("points")
    public Point point;
    /**
     * Joined into one string by getNewsTag.
     */
    @SerializedName("news_category_list")
    public ArrayList<NewsTagList> newsCategoryList;
    public String title;
    public String img_url;
    //自定义变量
    public int type;//通常为1才是ad
    public boolean showAllContent;
    /**
     * Set only by the String constructor; marks an entry that stands for a date header rather than
     * content.
     */
    public boolean isGroupItem;
    /**
     * When non-null, getGroupTime returns it as is instead of computing a label from publishedAt.
     */
    public String groupTime;
    @SerializedName("opadmin_user_id")
    public int opadminUserId;
    @SerializedName("abstract")
    public String abstractX;
    public String source;
    public String author;
    /**
     * Seconds since the epoch; a value of 0 makes getExtra return an empty string.
     */
    @SerializedName("posted_at")
    public long postedAt;
    public String photo;
    @SerializedName("photo_abstract")
    public String imgUrl;
    public String tag;
    @SerializedName("review_status")
    public int reviewStatus;
    @SerializedName("news_status")
    public int newsStatus;
    @SerializedName("lang_type")
    public String langType;
    @SerializedName("created_at")
    public long createdAt;
    @SerializedName("updated_at")
    public long updatedAt;
    public String logo;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("is_anonymous")
    public int isAnonymous;
    @SerializedName("source_id")
    public int sourceId;
    @SerializedName("selected")
    public int selected;
    @SerializedName("source_type")
    public String sourceType;
    @SerializedName("is_deleted")
    public int isDeleted;
    @SerializedName("reviewed_at")
    public int reviewedAt;
    @SerializedName("admin_remark")
    public String adminRemark;
    public String content_translation;
    @SerializedName("social_account_id")
    public String socialAccountId;
    @SerializedName("social_content_id")
    public String socialContentId;
    /**
     * This and the other private currency_ and ico_ fields have no getters here, except name
     * through getName. Apart from Gson, only the Parcel code reads and writes them.
     */
    private int currency_id;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    public String social_id;
    public String social_avatar;
    public String social_nickname;
    public String social_account;
    /**
     * Appended last by getFormatInfos when it is non-empty.
     */
    @SerializedName("social_account_remark")
    public String remark;
    public String language;
    public int weight;
    public int hot;
    public boolean needTrans;

    public AuthorInfo author_info;
    /**
     * Private; callers read it only through hasReTwitter.
     */
    @SerializedName("is_retweet")
    private int hasRetwitter;//1 表示转推
    @SerializedName("media")
    public ArrayList<Media> mediaList;
    /**
     * May be null, in which case getReTwitterContent returns an empty string.
     */
    @SerializedName("retweet_content")
    public TwittersReModel retwitterModel;
    /**
     * coin and coinList are filled only by Gson and are not written to the Parcel, so both are
     * null after unparcelling.
     */
    @SerializedName("currency")
    public Coin coin;
    @SerializedName("currencys")
    public ArrayList<Coin> coinList;
    private String currency_symbol;
    private String currency_name;
    private String currency_alias;
    private String max_supply;
    private String ico_brief;
    private String ico_hardcap;
    private String ico_accepts;
    private String ico_price;
    private String ico_datetime;
    private String ico_amount;
    private String ico_distribution;
    private int ico_started_at;
    private int ico_ended_at;
    public String description;
    @SerializedName("photo_url")
    public String photoUrl;
    private String name;
    public ArrayList<CoinTag> tags;
    @SerializedName("sub_titles")
    public ArrayList<String> subTitles;
    @SerializedName("brief_intro")
    public String briefIntro;
    @SerializedName("enabled")
    public int enabled;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("media_author")
    public String mediaAuthor;
    @SerializedName("media_avatar")
    public String mediaAvatar;
    public int content_type;

    @SerializedName("user_sub_id")
    public long userSubId;
    /**
     * 是否为头条
     */
    @SerializedName("is_top_display")
    public String isTopDisplay;
    @SerializedName("relation_category")
    public ArrayList<NewsCategory> relationCategory;
    public String owner_newsflash;
    public String end_at;
    public String viewpoint;
    /**
     * 挖矿信息
     */
    @SerializedName("mine_info")
    public MineInfo mineInfo;
    /**
     * 分享信息
     */
    @SerializedName("share_info")
    public ShareInfo shareInfo;

    /**
     * Builds a group-header entry. Every other field keeps its default, so publishedAt is 0 and
     * point is null.
     */
    public News(String groupTime) {
        this.groupTime = groupTime;
        isGroupItem = true;
    }

    public boolean isHightLight() {
        return highLight == 1;
    }

    /**
     * Same as calling the String constructor directly.
     */
    public static News getGroupFlash(String groupTime) {
        return new News(groupTime);
    }

    public boolean isAd() {
        return type == 1;
    }

    public String getTime() {
        // The factor 1000 turns seconds into the milliseconds Date expects; publishedAt is a long,
        // so the product does not overflow int.
        Date date = new Date(publishedAt * 1000);
        return timeFormat.format(date);
    }

    public String getGroupTime() {
        // A header built from a string returns that string unchanged, so the formatting below runs
        // only for normal entries.
        if (groupTime != null) return groupTime;
        Date date = new Date(publishedAt * 1000);
        // Receives the raw seconds value, not the milliseconds used for Date. The result is joined
        // to the "MM-dd" day with one space.
        String week = DateFormatUtils.getWeekDay(publishedAt);
        return dateFormat.format(date) + " " + week;
    }


    /**
     * Expects newsCategoryList to be non-null. The result starts with one space and each name adds
     * another space before it, so names "A" and "B" give "  A B". An empty list returns a single
     * space.
     */
    public String getNewsTag() {
        String tags = " ";
        for (int i = 0; i < newsCategoryList.size(); i++) {
            tags += " " + newsCategoryList.get(i).name;
        }
        return tags;
    }

    /**
     * Joins the localized bullish label, a space and point.up. Without point it shows 0, so up=7
     * gives the label followed by " 7".
     */
    public String getFullCount() {
        if (point == null) {
            return ResourceUtils.getResString(R.string.bullish) + " 0";
        }
        return ResourceUtils.getResString(R.string.bullish) + " " + point.up;
    }

    /**
     * Works like getFullCount but uses the bearish label and point.down.
     */
    public String getEmptyCount() {
        if (point == null) {
            return ResourceUtils.getResString(R.string.bearish) + " 0";
        }
        return ResourceUtils.getResString(R.string.bearish) + " " + point.down;
    }

    /**
     * vote is -1 for bearish, 0 for no vote and 1 for bullish; any other value only creates point.
     * For example, with me=1 and up=5, state(-1) raises down by one, sets up to 4 and sets me to
     * -1.
     */
    public void state(int vote) {
        // Created on demand so a vote can be recorded even when the JSON had no "points".
        if (point == null) {
            point = new Point();
        }
        //重复点击同一个按钮即取消
        if (getMeState() == vote) {
            // Because a repeat vote turns into 0 here, cases -1 and 1 never see point.me already
            // equal to vote and never count the same vote twice.
            vote = Point.EMPTY;
        }
        switch (vote) {
            case Point.DOWN:
                point.down += 1;
                if (point.me == Point.UP) {
                    point.up -= 1;
                }
                point.me = Point.DOWN;
                break;
            // The cancel path: with me=1 and up=5, state(1) turns vote into 0, lowers up to 4 and
            // sets me to 0. With me already 0, nothing changes.
            case Point.EMPTY:
                if (point.me == Point.DOWN) {
                    point.down -= 1;
                }
                if (point.me == Point.UP) {
                    point.up -= 1;
                }
                point.me = Point.EMPTY;
                break;
            case Point.UP:
                point.up += 1;
                if (point.me == Point.DOWN) {
                    point.down -= 1;
                }
                point.me = Point.UP;
                break;
        }
    }

    /**
     * Returns EMPTY when point is null but does not create it; only state does that.
     */
    public int getMeState() {
        if (point == null) return Point.EMPTY;
        return point.me;
    }

    /**
     * Gives the date and time, two spaces, then source. With no source the result still ends in
     * those two spaces.
     */
    public String getWikiExtra() {
        Date date = new Date(postedAt * 1000);
        return simpleDateFormat.format(date) + "  " + (TextUtils.isEmpty(source) ? "" : source);
    }


    public boolean hasReTwitter() {
        return 1 == hasRetwitter;
    }

    public boolean isWeibo() {
        // Exact, case-sensitive match on source, and null-safe because the literal is the
        // receiver.
        return "weibo".equals(source);
    }

    public String getReTwitterContent() {
        if (retwitterModel == null) {
            return "";
        }
        return "@" + retwitterModel.nickname + ": " + retwitterModel.content;
    }


    public String getExtra() {
        // postedAt 0 stands for a missing post time, so nothing is shown.
        if (postedAt == 0) {
            return "";
        }
        // Weibo entries and entries whose social_account is empty per Utils.isEmpty show only the
        // formatted date and time.
        if (isWeibo()) {
            Date date = new Date(postedAt * 1000);
            return simpleDateFormat.format(date);
        }
        //非weibo 账号
        if (Utils.isEmpty(social_account)) {
            Date date = new Date(postedAt * 1000);
            return simpleDateFormat.format(date);
        }
        // Joins account and time with a full-width comma, for example "@abc，05-03 10:20" when
        // social_account is "abc".
        return "@" + social_account + "，" + simpleDateFormat.format(new Date(postedAt * 1000));
    }

    /**
     * Builds "From: source, time, account, remark", leaving out the empty parts. With source "X",
     * account "acc" and remark "r" it gives "From: X, 05-03 10:20, acc, r". With only the source
     * set it gives "From: X, 05-03 10:20, ". The time is always present, even when postedAt is 0.
     */
    public String getFormatInfos() {
        String twittterSource = "";
        if (!TextUtils.isEmpty(source)) {
            twittterSource = "From: " + source;
        }
        if (!TextUtils.isEmpty(twittterSource)) {
            twittterSource += ", ";
        }
        twittterSource += simpleDateFormat.format(new Date(postedAt * 1000)) + ", ";
        if (!TextUtils.isEmpty(social_account)) {
            twittterSource += social_account;
        }
        // After an account is appended the text no longer ends in ", ", so a separator is added
        // before the remark. With no account, the time's separator is already there and is not
        // doubled.
        if (!twittterSource.endsWith(", ")) {
            twittterSource += ", ";
        }
        if (!TextUtils.isEmpty(remark)) {
            twittterSource += remark;
        }
        return twittterSource;
    }

    public String getName() {

        return name;
    }

    /**
     * Both mining checks return false when mineInfo is null, so entries without mining data never
     * show as mineable.
     */
    public boolean isCanMine() {
        return mineInfo != null && mineInfo.mineAble;
    }

    public boolean isUserCanMine() {
        return mineInfo != null && mineInfo.userCanMine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field. Nested objects go through
     * writeParcelable, lists of parcelables through writeTypedList, and booleans as one byte each.
     * Fields not written here, such as isFavorite, coin, coinList, img_url, photoUrl,
     * relationCategory, author_info and viewpoint, come back as null, false or 0.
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
        dest.writeTypedList(this.newsCategoryList);
        dest.writeInt(this.type);
        dest.writeByte(this.showAllContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGroupItem ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupTime);
        dest.writeInt(this.opadminUserId);
        dest.writeString(this.abstractX);
        dest.writeString(this.source);
        dest.writeString(this.author);
        dest.writeLong(this.postedAt);
        dest.writeString(this.photo);
        dest.writeString(this.imgUrl);
        dest.writeString(this.tag);
        dest.writeInt(this.reviewStatus);
        dest.writeInt(this.newsStatus);
        dest.writeString(this.langType);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.logo);
        dest.writeInt(this.userId);
        dest.writeInt(this.isAnonymous);
        dest.writeInt(this.sourceId);
        dest.writeInt(this.selected);
        dest.writeString(this.sourceType);
        dest.writeInt(this.isDeleted);
        dest.writeInt(this.reviewedAt);
        dest.writeString(this.adminRemark);
        dest.writeString(this.content_translation);
        dest.writeString(this.socialAccountId);
        dest.writeString(this.socialContentId);
        dest.writeInt(this.currency_id);
        dest.writeString(this.social_id);
        dest.writeString(this.social_avatar);
        dest.writeString(this.social_nickname);
        dest.writeString(this.social_account);
        dest.writeString(this.remark);
        dest.writeString(this.language);
        dest.writeInt(this.weight);
        dest.writeInt(this.hot);
        dest.writeByte(this.needTrans ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hasRetwitter);
        dest.writeTypedList(this.mediaList);
        dest.writeParcelable(this.retwitterModel, flags);
        dest.writeString(this.currency_symbol);
        dest.writeString(this.currency_name);
        dest.writeString(this.currency_alias);
        dest.writeString(this.max_supply);
        dest.writeString(this.ico_brief);
        dest.writeString(this.ico_hardcap);
        dest.writeString(this.ico_accepts);
        dest.writeString(this.ico_price);
        dest.writeString(this.ico_datetime);
        dest.writeString(this.ico_amount);
        dest.writeString(this.ico_distribution);
        dest.writeInt(this.ico_started_at);
        dest.writeInt(this.ico_ended_at);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeTypedList(this.tags);
        dest.writeStringList(this.subTitles);
        dest.writeString(this.briefIntro);
        dest.writeInt(this.enabled);
        dest.writeString(this.avatar);
        dest.writeString(this.mediaAuthor);
        dest.writeString(this.mediaAvatar);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeParcelable(this.mineInfo, flags);
    }

    /**
     * Reads values positionally in the same order writeToParcel wrote them. A field added, removed
     * or reordered in one place must change in the other, or every later value is read from the
     * wrong slot.
     */
    protected News(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.link = in.readString();
        this.publishedAt = in.readLong();
        this.sourceName = in.readString();
        this.sourceLink = in.readString();
        this.highLight = in.readInt();
        // Each nested parcelable is read with its own class's loader, so the Parcel can create the
        // right type. A null written by writeParcelable reads back as null.
        this.point = in.readParcelable(Point.class.getClassLoader());
        // createTypedArrayList gives a new list built with the element type's CREATOR. The same
        // applies to mediaList and tags below.
        this.newsCategoryList = in.createTypedArrayList(NewsTagList.CREATOR);
        this.type = in.readInt();
        this.showAllContent = in.readByte() != 0;
        this.isGroupItem = in.readByte() != 0;
        this.groupTime = in.readString();
        this.opadminUserId = in.readInt();
        this.abstractX = in.readString();
        this.source = in.readString();
        this.author = in.readString();
        this.postedAt = in.readLong();
        this.photo = in.readString();
        this.imgUrl = in.readString();
        this.tag = in.readString();
        this.reviewStatus = in.readInt();
        this.newsStatus = in.readInt();
        this.langType = in.readString();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.logo = in.readString();
        this.userId = in.readInt();
        this.isAnonymous = in.readInt();
        this.sourceId = in.readInt();
        this.selected = in.readInt();
        this.sourceType = in.readString();
        this.isDeleted = in.readInt();
        this.reviewedAt = in.readInt();
        this.adminRemark = in.readString();
        this.content_translation = in.readString();
        this.socialAccountId = in.readString();
        this.socialContentId = in.readString();
        this.currency_id = in.readInt();
        this.social_id = in.readString();
        this.social_avatar = in.readString();
        this.social_nickname = in.readString();
        this.social_account = in.readString();
        this.remark = in.readString();
        this.language = in.readString();
        this.weight = in.readInt();
        this.hot = in.readInt();
        this.needTrans = in.readByte() != 0;
        this.hasRetwitter = in.readInt();
        this.mediaList = in.createTypedArrayList(Media.CREATOR);
        this.retwitterModel = in.readParcelable(TwittersReModel.class.getClassLoader());
        this.currency_symbol = in.readString();
        this.currency_name = in.readString();
        this.currency_alias = in.readString();
        this.max_supply = in.readString();
        this.ico_brief = in.readString();
        this.ico_hardcap = in.readString();
        this.ico_accepts = in.readString();
        this.ico_price = in.readString();
        this.ico_datetime = in.readString();
        this.ico_amount = in.readString();
        this.ico_distribution = in.readString();
        this.ico_started_at = in.readInt();
        this.ico_ended_at = in.readInt();
        this.description = in.readString();
        this.name = in.readString();
        this.tags = in.createTypedArrayList(CoinTag.CREATOR);
        this.subTitles = in.createStringArrayList();
        this.briefIntro = in.readString();
        this.enabled = in.readInt();
        this.avatar = in.readString();
        this.mediaAuthor = in.readString();
        this.mediaAvatar = in.readString();
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.mineInfo = in.readParcelable(MineInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
