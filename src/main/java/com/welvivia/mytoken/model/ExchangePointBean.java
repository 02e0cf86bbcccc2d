/*
 * Holds one published post with its media, tags, coins and a Point tally of bullish and bearish
 * votes, and formats its date, tag line and vote counts for display. state() and getMeState()
 * share the points object: state() applies the current user's vote change to the up and down
 * totals and records it in points.me. state() creates points on first use, so later count getters
 * show real numbers instead of the zero fallback.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.news.Media;
import com.welvivia.mytoken.model.news.MineInfo;
import com.welvivia.mytoken.model.news.NewsTagList;
import com.welvivia.mytoken.model.newsflash.Point;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExchangePointBean {
    /**
     * One instance shared by every bean turns published_at into a year-month-day string in the
     * default time zone.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");

    public String id;
    public String user_id;
    public String producer_id;
    public String source_id;
    public String source_type;
    public long published_at;
    public String title;
    public String content;
    public String media_author;
    public String is_anonymous;
    public String remark_id;
    public String source_name;
    public String enabled;
    public String viewpoint;
    public String is_top;
    public String set_top_at;
    public String media_avatar;
    public String link;
    public String owner_newsflash;
    public String similar_to;
    public String remove_user_id;
    public String is_deleted;
    public String admin_remark;
    public String sensitive_words;
    public String is_top_display;
    public String review_status;
    public String reviewed_at;
    public String is_draft;
    public String selected;
    public ArrayList<Media> media;
    public com.welvivia.mytoken.model.news.ShareInfo share_info;
    public MineInfo mine_info;
    public AuthorInfo author_info;
    public Point points;
    public ArrayList<NewsTagList> news_category_list;
    public ArrayList<Coin> currencys;
    /**
     * Gson fills this from the JSON key highlight; isHightLight counts only the value 1 as
     * highlighted.
     */
    @SerializedName("highlight")
    public int highLight;
    public int type;

    public boolean showAllContent;

    public String getTime() {
        // published_at is in seconds and Date takes milliseconds, hence the factor: 86400 becomes
        // 86,400,000 ms, one day after the epoch.
        return timeFormat.format(new Date(published_at * 1000L));
    }

    /**
     * Both mine checks give false when mine_info is absent.
     */
    public boolean isCanMine() {
        return mine_info != null && mine_info.mineAble;
    }

    public boolean isUserCanMine() {
        return mine_info != null && mine_info.userCanMine;
    }

    /**
     * news_category_list must be non-null. The start value is one space and each name adds a space
     * before it, so names A and B give "  A B".
     */
    public String getNewsTag() {
        String result = " ";
        for (int i = 0; i < news_category_list.size(); i++) {
            result += (" " + news_category_list.get(i).name);
        }
        return result;
    }

    public boolean isHightLight() {
        return highLight == 1;
    }

    public boolean isAd() {
        return type == 1;
    }

    /**
     * Without a Point tally the bullish label is followed by 0; otherwise it is followed by
     * points.up.
     */
    public String getFullCount() {
        if (points == null) {
            return ResourceUtils.getResString(R.string.bullish) + " 0";
        } else {
            return ResourceUtils.getResString(R.string.bullish) + " " + points.up;
        }
    }

    public String getEmptyCount() {
        if (points == null) {
            return ResourceUtils.getResString(R.string.bearish) + " 0";
        } else {
            return ResourceUtils.getResString(R.string.bearish) + " " + points.down;
        }
    }

    /**
     * A repeated vote cancels itself: if newState equals the stored vote it becomes 0. From me=1,
     * pressing 1 again removes one up; from me=1, pressing -1 adds one down and removes one up.
     * Values other than -1, 0 and 1 change nothing beyond creating points.
     */
    public void state(int newState) {
        if (points == null) {
            points = new Point();
        }
        if (getMeState() == newState) {
            newState = 0;
        }
        switch (newState) {
            case -1: //空
                points.down++;
                if (points.me == 1) {
                    points.up--;
                }
                points.me = newState;
                break;
            case 0:
                if (points.me == -1) {
                    points.down--;
                }
                if (points.me == 1) {
                    points.up--;
                }
                points.me = newState;
                break;
            case 1: //多
                points.up++;
                if (points.me == -1) {
                    points.down--;
                }
                points.me = newState;
                break;
            default:
                break;
        }
    }

    /**
     * Zero means no vote, and it is also the answer when no tally exists yet.
     */
    public int getMeState() {
        if (points == null) {
            return 0;
        }
        return points.me;
    }
}
