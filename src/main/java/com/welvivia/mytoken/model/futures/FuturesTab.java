/*
 * Describes one futures exchange tab and keeps the tab list cached in preferences as Gson JSON.
 * Callers can compare a server list with the cached one through hasDif, store it with
 * saveTabConfig and load it with getLocalTabs.
 */
package com.welvivia.mytoken.model.futures;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class FuturesTab implements Parcelable {
    private static final String LOCAL_CONFIG = "futuresTab";
    @SerializedName("exchange_id")
    public String exchangId;
    @SerializedName("exchange_name")
    public String exchangeName;
    @SerializedName("is_default")
    public int isDefault;
    public String type;
    public String link;

    /**
     * The server sends is_default as an int, and only 1 counts as default.
     */
    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Lists count as equal when their id-name-default signatures match in the same order; type and
     * link are not compared, and null and empty lists both count as empty.
     */
    public static boolean hasDif(ArrayList<FuturesTab> serverList, ArrayList<FuturesTab> localList) {
        String serverStr = toListStr(serverList);
        String localStr = toListStr(localList);
        return !TextUtils.equals(serverStr, localStr);
    }

    private static String toListStr(ArrayList<FuturesTab> list) {
        String listStr = "";
        if (list == null || list.size() == 0) return listStr;
        for (FuturesTab bean : list) {
            listStr += bean.exchangId + "-" + bean.exchangeName + "-" + bean.isDefault;
        }
        return listStr;
    }

    public static void saveTabConfig(ArrayList<FuturesTab> list) {
        // A null or empty list is not saved, so the previously stored config stays in place.
        if (list == null || list.size() == 0) return;
        PreferenceUtils.setPrefString(LOCAL_CONFIG, new Gson().toJson(list));
    }

    public static ArrayList<FuturesTab> getLocalTabs() {
        String json = PreferenceUtils.getPrefString(LOCAL_CONFIG, "");
        // Returns null when nothing has been stored yet, so callers must handle null as well as a
        // list.
        if (TextUtils.isEmpty(json)) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<FuturesTab>>() {
        }.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only id, name and default flag are parceled; type and link come back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exchangId);
        dest.writeString(this.exchangeName);
        dest.writeInt(this.isDefault);
    }

    public FuturesTab() {
    }

    protected FuturesTab(Parcel in) {
        this.exchangId = in.readString();
        this.exchangeName = in.readString();
        this.isDefault = in.readInt();
    }

    public static final Parcelable.Creator<FuturesTab> CREATOR = new Parcelable.Creator<FuturesTab>() {
        @Override
        public FuturesTab createFromParcel(Parcel source) {
            return new FuturesTab(source);
        }

        @Override
        public FuturesTab[] newArray(int size) {
            return new FuturesTab[size];
        }
    };
}
