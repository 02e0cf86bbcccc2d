/*
 * Represents a tab or group on the market screens, filled by Gson, parceled between components, or
 * built locally as an ad entry. Its raw codes drive the predicates: type from group_type marks
 * self-selected, ad or web, market, plate, exchange and futures groups, smartGroupId picks
 * specific smart groups, and smartGroupType picks display modes. getId and getName fall back from
 * id to userGroupId and from name to title. A TextView given through setTvName is kept only in
 * memory so setSelected can restyle the tab label; Gson skips it as transient and writeToParcel
 * does not write it.
 */
package com.welvivia.mytoken.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.banner.AdBanner;

public class CoinGroup implements Parcelable {
    public String id;//智能分组id
    @SerializedName("user_currency_group_id")
    public String userGroupId;//自选币种的id
    public String name;//分组名称
    public String sort;//用在综合排名上只有0.5和1两种，0.5代表按market_id排序，1代表按聚合名称的排序
    @SerializedName("is_selected")
    private int isSelected;//是否已有自选 0-否 1-是
    @SerializedName("is_default")
    private int isDefault;//是否是默认分组 0-不是默认分组，1-是默认分组
    @SerializedName("group_type")
    public int type;//0搜索,1自选,2Top25分组,3涨跌排行 ,4广告,5市场,6板块,7交易所,8合约/穿仓
    @SerializedName("image")
    public String img;//图标
    public String key;
    public String title;//category使用title代替name
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("category_weight")
    public String categoryWeight;//权重
    @SerializedName("smart_group_type")
    public int smartGroupType;
    @SerializedName("smart_group_id")
    public int smartGroupId;
    @SerializedName("no_rank")
    public String rank;//是否显示排名 1显示 0不显示
    public String link;
    @SerializedName("is_top")
    public int isTop;
    @SerializedName("buried_point_name")
    public String buriedPointName;


    public boolean isPlatDetail;//用于标识自选板块分组是否跳转到详情
    public boolean isMarketCapTab;//用于标识首页市值点击索信
    /**
     * Null until setTvName is called; while null, setSelected returns without doing anything.
     */
    private transient TextView tvName;

    public int getSmartGroupId() {
        return smartGroupId;
    }

    public void setSmartGroupId(int smartGroupId) {
        this.smartGroupId = smartGroupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTvName(TextView tvName) {
        this.tvName = tvName;
    }

    /**
     * Set to true only by createAdGroup in this class, together with adBanner.
     */
    public boolean isAd;
    public AdBanner adBanner;

    /**
     * TextUtils.isEmpty treats null and "" alike, e.g. id "" with userGroupId "12" returns "12";
     * if both are empty the userGroupId value itself is returned, possibly null.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return userGroupId;
        }
        return id;
    }

    /**
     * Same fallback as getId: an empty or null name returns title, which category groups use
     * instead of name.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return title;
        }
        return name;
    }

    /**
     * Self-selected groups (type 1) count as top whatever is_top holds.
     */
    public boolean isTop() {
        return isTop == 1 || isSelfGroup();
    }

    /**
     * True for self-selected groups, smart group 1, exchange groups (type 7), futures groups (type
     * 8) and smart group 171.
     */
    public boolean hasQuoteTab() {
        return isSelfGroup() || isMarketValue() || isCoinExchange() || isFutures() || isHotSearch();
    }

    /**
     * Same test as isWeb, so changing the meaning of type 4 affects both.
     */
    public boolean isAdGroup() {
        return type == 4;
    }

    //市值
    public boolean isMarketValue() {
        return smartGroupId == 1;
    }

    public void setSmartGroupType(int smartGroupType) {
        this.smartGroupType = smartGroupType;
    }

    public boolean isShowExchRank() {
        return smartGroupType == 6;
    }

    public boolean isShowTotalAmount() {
        return smartGroupType == 8;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public boolean isShowTopLimit() {
        return smartGroupType == 1;
    }

    public boolean isSelfGroup() {
        return type == 1;
    }

    public boolean isHotSearch() {
        return smartGroupId == 171;
    }

    public boolean isMonitor() {
        return smartGroupId == 320;
    }

    public boolean isL2Project() {
        return smartGroupId == 493;//L2项目
    }

    public boolean isOptionTab() {
        return smartGroupId == 499;
    }

    public boolean isDeFiProject() {
        return smartGroupId == 491;
    }

    //首页tab,rank为空或为1时显示排名
    public boolean isNeedSort() {
        // Null or empty rank counts as show ranking, "1" also does, and any other text, e.g. "0",
        // returns false.
        if (!TextUtils.isEmpty(rank)) {
            if (rank.equals("1")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public boolean isMarket() {
        return type == 5;
    }

    public boolean isPlate() {
        return type == 6;
    }

    public boolean isNFT() {
        return smartGroupId == 220;
    }

    public boolean isFlowMing() {
        return smartGroupId == 222;
    }

    //代币交易分组
    public boolean isCoinExchange() {
        return type == 7;
    }

    //合约分组
    public boolean isFutures() {
        // Same test as isExchWithoutRank, so both follow any change to type 8.
        return type == 8;
    }

    //是否Web tab
    public boolean isWeb() {
        return type == 4;
    }

    public boolean isExchWithoutRank() {
        return type == 8;
    }

    public boolean isSelected() {
        return isSelected == 1;
    }

    /**
     * Stores the flag as 1 or 0 to match the integer form of is_selected from JSON and the parcel.
     */
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            this.isSelected = 1;
        } else {
            this.isSelected = 0;
        }
    }

    /**
     * Reads SettingHelper.isNightMode() on each call, so a label already styled keeps its old
     * colors after a mode switch until this runs again.
     */
    public void setSelected(boolean select) {
        if (tvName == null) return;
        if (select) {
            tvName.getPaint().setFakeBoldText(true);
            tvName.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.color_tab_text_color_night_seleted : R.color.color_name));
        } else {
            tvName.getPaint().setFakeBoldText(false);
            tvName.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.color_tab_text_color_night_unselected : R.color.text_sub_title));
        }
    }

    /**
     * Copies the ad's id, img_url and link into a new AdBanner and its title into name; type stays
     * 0, so isAdGroup() is false and only isAd marks these groups.
     */
    public static CoinGroup createAdGroup(AdListBean.AdBean adBean) {
        CoinGroup coinGroup = new CoinGroup();
        AdBanner adBanner = new AdBanner();
        adBanner.id = adBean.id;
        adBanner.imageUrl = adBean.img_url;
        adBanner.link = adBean.link;
        coinGroup.isAd = true;
        coinGroup.adBanner = adBanner;
        coinGroup.name = adBean.title;
        return coinGroup;
    }


    public CoinGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userGroupId);
        dest.writeString(this.name);
        dest.writeString(this.sort);
        dest.writeInt(this.isSelected);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.type);
        dest.writeString(this.img);
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryWeight);
        dest.writeInt(this.smartGroupType);
        dest.writeInt(this.smartGroupId);
        dest.writeString(this.link);
    }

    protected CoinGroup(Parcel in) {
        this.id = in.readString();
        this.userGroupId = in.readString();
        this.name = in.readString();
        this.sort = in.readString();
        this.isSelected = in.readInt();
        this.isDefault = in.readInt();
        this.type = in.readInt();
        this.img = in.readString();
        this.key = in.readString();
        this.title = in.readString();
        this.categoryName = in.readString();
        this.categoryWeight = in.readString();
        this.smartGroupType = in.readInt();
        this.smartGroupId = in.readInt();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<CoinGroup> CREATOR = new Parcelable.Creator<CoinGroup>() {
        @Override
        public CoinGroup createFromParcel(Parcel source) {
            return new CoinGroup(source);
        }

        @Override
        public CoinGroup[] newArray(int size) {
            return new CoinGroup[size];
        }
    };

    @Override
    public String toString() {
        // Joins getId() with the raw name field rather than getName(), so a group named only
        // through title prints as e.g. "12,null".
        return getId() + "," + name;
    }
}
