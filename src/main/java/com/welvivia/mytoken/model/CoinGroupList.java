/*
 * Stores lists of CoinGroup tabs as Gson JSON in preferences under three keys (main, exchange, ad)
 * and reads them back to find particular groups. updateLocal merges a new list of self groups into
 * the stored main list, putting them in place of the old ones at the front, and raises a static
 * flag. needChange reads that flag and clears it, while checkChange only reads it. The getCompare
 * methods join selected fields into one string so callers can compare two lists by content. Each
 * lookup parses the stored JSON again on every call.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class CoinGroupList {
    @SerializedName("list")
    public ArrayList<CoinGroup> coinGroupList;

    private static final String TAG_MAIN = "topNav";
    private static final String TAG_EXCH = "topExchNav";
    private static final String TAG_AD = "adNav";
    /**
     * Static flag held only in memory and shared by the whole process, not persisted. It is set by
     * updateLocal when the stored list changes and by setNeedForceUpdate.
     */
    private static boolean needChange = false;

    /**
     * Appends the fields of each item with no separator, and string concatenation writes null
     * fields as "null". A null list gives "".
     */
    public static String getCompareStr(ArrayList<CoinGroup> list) {
        String signature = "";
        if (list != null) {
            for (CoinGroup item : list) {
                signature += item.categoryName + item.id + item.smartGroupType + item.type;
            }
        }
        return signature;
    }

    public static String getSelfCompareStr(ArrayList<CoinGroup> list) {
        String signature = "";
        if (list != null) {
            for (CoinGroup item : list) {
                signature += item.name + item.id + item.type;
            }
        }
        return signature;
    }

    /**
     * Every item must have a non-null adBanner, or this throws a NullPointerException.
     */
    public static String getAdCompareStr(ArrayList<CoinGroup> list) {
        String signature = "";
        if (list != null) {
            for (CoinGroup item : list) {
                signature += item.name + item.adBanner.id;
            }
        }
        return signature;
    }

    /**
     * Overwrites the whole main-key entry, including any self groups that updateLocal merged in
     * earlier.
     */
    public void saveToLocal() {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_MAIN, gson.toJson(coinGroupList));
    }

    /**
     * The empty string is read by getLocalAdTabList as absent, so it returns an empty list.
     */
    public static void clearAdTab() {
        PreferenceUtils.setPrefString(TAG_AD, "");
    }

    public static void saveAdTabToLocal(ArrayList<CoinGroup> list) {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_AD, gson.toJson(list));
    }

    /**
     * Returns an empty list when nothing is stored, whereas getLocalGroupList and
     * getLocalExchGroupList return null.
     */
    public static ArrayList<CoinGroup> getLocalAdTabList() {
        String json = PreferenceUtils.getPrefString(TAG_AD, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<CoinGroup>>() {
        }.getType());
    }

    public void saveExchNav() {
        Gson gson = new Gson();
        PreferenceUtils.setPrefString(TAG_EXCH, gson.toJson(coinGroupList));
    }

    /**
     * A one-shot read: after a change only the first caller gets true, because the flag is reset.
     * Use checkChange to look without consuming it.
     */
    public static boolean needChange() {
        if (needChange) {
            needChange = false;
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkChange() {
        if (needChange) {
            return true;
        } else {
            return false;
        }
    }

    public static void setNeedForceUpdate() {
        needChange = true;
    }

    /**
     * Does nothing when the incoming list is null or the main key holds no list.
     */
    public static void updateLocal(ArrayList<CoinGroup> list) {
        if (list == null) {
            return;
        }

        ArrayList<CoinGroup> localList = getLocalGroupList();
        if (localList == null) {
            return;
        }
        ArrayList<CoinGroup> localSelfList = new ArrayList<>();
        String selfWeight = "";
        String selfName = "";
        // With several self groups, the weight and name come from the last one. With none, both
        // stay "".
        for (CoinGroup group : localList) {
            if (group.isSelfGroup()) {
                localSelfList.add(group);
                selfWeight = group.categoryWeight;
                selfName = group.categoryName;
            }
        }
        // Writes into the caller's CoinGroup objects, so the caller sees the copied weight and
        // name too.
        for (CoinGroup group : list) {
            group.categoryWeight = selfWeight;
            group.categoryName = selfName;
        }
        Gson gSon = new Gson();
        // Compares the lists through each element's toString joined by ";". When they match,
        // nothing is written and the flag is left unchanged.
        if (TextUtils.join(";", list).equals(TextUtils.join(";", localSelfList))) {
            return;
        }
        needChange = true;
        // The removed groups are the same instances taken from localList, so removal works even if
        // CoinGroup keeps identity equals.
        localList.removeAll(localSelfList);
        // The new self groups go at index 0 in their given order, ahead of every other stored
        // group.
        localList.addAll(0, list);
        PreferenceUtils.setPrefString(TAG_MAIN, gSon.toJson(localList));
    }

    public static ArrayList<CoinGroup> getLocalGroupList() {
        String json = PreferenceUtils.getPrefString(TAG_MAIN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<CoinGroup>>() {
        }.getType());
    }

    /**
     * Returns the first stored group that has a non-empty id and smartGroupId 93, or null when the
     * list is missing or has no match.
     */
    public static CoinGroup getTurnOver() {
        ArrayList<CoinGroup> list = getLocalGroupList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CoinGroup coinGroup = list.get(i);
                if (!TextUtils.isEmpty(coinGroup.id) && coinGroup.smartGroupId == 93) {
                    return coinGroup;
                }
            }
        }

        return null;
    }

    public static CoinGroup getHistory() {
        ArrayList<CoinGroup> list = getLocalGroupList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CoinGroup coinGroup = list.get(i);
                if (!TextUtils.isEmpty(coinGroup.id) && coinGroup.smartGroupId == 94) {
                    return coinGroup;
                }
            }
        }

        return null;
    }

    public static CoinGroup getGoalTab() {
        ArrayList<CoinGroup> list = getLocalGroupList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CoinGroup coinGroup = list.get(i);
                if (!TextUtils.isEmpty(coinGroup.id) && coinGroup.smartGroupId == 102) {
                    return coinGroup;
                }
            }
        }
        return null;
    }

    public static CoinGroup getGray() {
        ArrayList<CoinGroup> list = getLocalGroupList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CoinGroup coinGroup = list.get(i);
                if (!TextUtils.isEmpty(coinGroup.id) && coinGroup.smartGroupId == 233) {
                    return coinGroup;
                }
            }
        }
        return null;
    }

    public static CoinGroup getPlate() {
        ArrayList<CoinGroup> list = getLocalGroupList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CoinGroup coinGroup = list.get(i);
                if (!TextUtils.isEmpty(coinGroup.id) && coinGroup.isPlate()) {
                    return coinGroup;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the lookups above, this one does not require a non-empty id.
     */
    public static CoinGroup getTotalMarketCap() {
        ArrayList<CoinGroup> list = getLocalGroupList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CoinGroup coinGroup = list.get(i);
                if (coinGroup.isMarketValue()) {
                    return coinGroup;
                }
            }
        }
        return null;
    }

    public static ArrayList<CoinGroup> getLocalExchGroupList() {
        String json = PreferenceUtils.getPrefString(TAG_EXCH, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<CoinGroup>>() {
        }.getType());
    }

    /**
     * Returns the self group only when exactly one exists. Zero or several give null.
     */
    public static CoinGroup getTheGroup() {
        ArrayList<CoinGroup> list = getMyGroupList();
        if (list == null || list.size() == 0) {
            return null;
        }
        if (list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Never returns null: when nothing is stored, the result is an empty list.
     */
    public static ArrayList<CoinGroup> getMyGroupList() {
        ArrayList<CoinGroup> list = getLocalGroupList();
        ArrayList<CoinGroup> myList = new ArrayList<>();
        if (list != null) {
            for (CoinGroup group : list) {
                if (group.isSelfGroup()) {
                    myList.add(group);
                }
            }
        }
        return myList;
    }
}
