/*
 * Model of one news tab that Gson fills from the server's JSON or that is rebuilt from a Parcel,
 * and that also styles its own TabLayout label. The int type code picks the tab's kind through the
 * is... checks. The no-arg constructor chooses the normal and selected text colours from the
 * night-mode setting. setTextView or setSelected later binds a TextView, and setInitSelected and
 * setSelected paint it with those colours. The label view is neither stored nor parcelled, so it
 * has to be bound again after the object is rebuilt.
 */
package com.welvivia.mytoken.model.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class NewsTab implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("tab_type")
    public int tabType;
    @SerializedName("name")
    public String name;
    @SerializedName("smart_group_type")
    public int smartGroupType;
    @SerializedName("type")
    public int type;
    @SerializedName("unique_ids")
    public String uniqueIds;
    @SerializedName("platform")
    public String platform;
    @SerializedName("ugc_placeholder")
    public String placeholder;
    public String spelling;
    @SerializedName("lang_type")
    public String langType;
    @SerializedName("link")
    public String link;
    @SerializedName("smart_group_id")
    public int smartGroupId;
    @SerializedName("ugc_title")
    public String title;
    @SerializedName("can_ugc")
    public int canUgc;
    @SerializedName("weight")
    public int weight;
    @SerializedName("tag")
    public String tag;
    public String image;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isWebInfo() {
        // Each check compares the single type field against a fixed code, and the codes are all
        // distinct. isTwitters is the only check that accepts two codes, 5 and 2, so a tab matches
        // at most one check.
        return 7 == type;
    }

    public boolean isTwitters(){
        return 5==type||2==type;
    }

    public boolean isNewsFlash() {
        return 8 == type;
    }

    public boolean isDefault() {
        return 1 == type;
    }

    public boolean isIco() {
        return 3 == type;
    }

    public boolean isExchNotice() {
        return 6 == type;
    }

    /**
     * Marked transient so Gson leaves it out of the stored JSON. It is also not written to the
     * Parcel, so a rebuilt tab starts with no view.
     */
    private transient TextView textView;//不需要序列化

    public void setTextView(TextView textView) {
        this.textView = textView;
        if (textView != null) {
            // An empty or null name leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(name)) {
                textView.setText(name);
            }
        }
    }

    /**
     * Resolved once at construction, so a tab built before a theme switch keeps the old colours.
     * Unlike the view, these private fields are written to both the JSON and the Parcel.
     */
    private int colorNormal;
    private int colorSelected;

    public NewsTab() {
        boolean isNightMode = SettingHelper.isNightMode();
        colorNormal = ResourceUtils.getColor(isNightMode ? R.color.kline_sub_title_dark :
                R.color.kline_sub_title);
        colorSelected = ResourceUtils.getColor(isNightMode ? R.color.color_tab_text_color_night_seleted :
                R.color.color_name);
    }

    /**
     * Only setInitSelected sets this to true. setSelected restyles the view but never touches this
     * flag.
     */
    public boolean isSelected = false;

    public void setInitSelected() {
        // With no bound view there is nothing to paint, so the flag is left false as well.
        if (textView == null) {
            return;
        }
        isSelected = true;
        textView.setTextColor(colorSelected);
    }

    /**
     * When no view is bound yet, it looks up R.id.tv_name in the tab's custom view and keeps the
     * result for later calls. A null tab returns before any lookup.
     */
    public void setSelected(boolean selected, TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        if (textView == null) {
            textView = tab.getCustomView().findViewById(R.id.tv_name);
        }
        if (selected) {
            // Selected text gets fake bold and the selected colour, and unselected text gets plain
            // weight and the normal colour, so a call with false fully undoes a call with true.
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(colorSelected);
        } else {
            textView.getPaint().setFakeBoldText(false);
            textView.setTextColor(colorNormal);
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one method but not the other shifts every later read. The colours come from the parcel here
     * and are not recomputed from night mode.
     */
    protected NewsTab(Parcel in) {
        smartGroupType = in.readInt();
        name = in.readString();
        title = in.readString();
        placeholder = in.readString();
        canUgc = in.readInt();
        uniqueIds = in.readString();
        id = in.readInt();
        type = in.readInt();
        tabType = in.readInt();
        tag = in.readString();
        weight = in.readInt();
        langType = in.readString();
        link = in.readString();
        platform = in.readString();
        smartGroupId = in.readInt();
        image = in.readString();
        colorNormal = in.readInt();
        colorSelected = in.readInt();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<NewsTab> CREATOR = new Creator<NewsTab>() {
        @Override
        public NewsTab createFromParcel(Parcel in) {
            return new NewsTab(in);
        }

        @Override
        public NewsTab[] newArray(int size) {
            return new NewsTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(smartGroupType);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(placeholder);
        dest.writeInt(canUgc);
        dest.writeString(uniqueIds);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(tabType);
        dest.writeString(tag);
        dest.writeInt(weight);
        dest.writeString(langType);
        dest.writeString(link);
        dest.writeString(platform);
        dest.writeInt(smartGroupId);
        dest.writeString(image);
        dest.writeInt(colorNormal);
        dest.writeInt(colorSelected);
        // The boolean travels as one byte, and any nonzero value reads back as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "NewsTab{" +
                "smartGroupType=" + smartGroupType +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", placeholder='" + placeholder + '\'' +
                ", canUgc=" + canUgc +
                ", uniqueIds='" + uniqueIds + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", tabType=" + tabType +
                ", tag='" + tag + '\'' +
                ", weight=" + weight +
                ", langType='" + langType + '\'' +
                ", link='" + link + '\'' +
                ", platform='" + platform + '\'' +
                ", smartGroupId=" + smartGroupId +
                ", image='" + image + '\'' +
                ", textView=" + textView +
                ", colorNormal=" + colorNormal +
                ", colorSelected=" + colorSelected +
                ", isSelected=" + isSelected +
                '}';
    }
}
