/*
 * Caches a list of search function entries as JSON in shared preferences and reads it back.
 * saveToLocal writes under HOT_SEARCH_FUNCTION and getHotFunction parses that same key, so the two
 * must stay in step.
 */
package com.welvivia.mytoken.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.ArrayList;

public class SearchFunctionBean {

    public final static String HOT_SEARCH_FUNCTION="hot_coin_function";
    public String logo;
    public String name;
    public String url;
    public String explain;

    public static void saveToLocal(ArrayList<SearchFunctionBean> list){
        // A null or empty list writes nothing, so a list saved earlier stays in place.
        if(list!=null&&list.size()>0){
            Gson gson = new Gson();
            try{
                PreferenceUtils.setPrefString(HOT_SEARCH_FUNCTION ,gson.toJson(list));

            }catch (JsonParseException | NullPointerException e){
                e.printStackTrace();
            }

        }
    }

    public static ArrayList<SearchFunctionBean> getHotFunction(){
        Gson gson = new Gson();
        // A missing key or a caught parse failure returns this empty list, because the assignment
        // below never happens.
        ArrayList<SearchFunctionBean> searchHotSearchCurrencies = new ArrayList<>();
        String data = PreferenceUtils.getPrefString(HOT_SEARCH_FUNCTION, null);
        if (!TextUtils.isEmpty(data)) {
            try{
                searchHotSearchCurrencies = gson.fromJson(data, new TypeToken<ArrayList<SearchFunctionBean>>() {
                }.getType());
            }catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
            }

        }

        return searchHotSearchCurrencies;
    }

}
