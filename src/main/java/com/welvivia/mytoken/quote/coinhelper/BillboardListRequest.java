/*
 * Builds a GET request to currencyrank/list for one page of a billboard and parses the JSON reply
 * into Result<BillboardListCoin> with the inherited gson. setParams must run before the request is
 * sent. It fills type, group_type and page, plus sort, direction and rank_limit when those are
 * chosen.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.BillboardListCoin;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;

import java.lang.reflect.Type;

public class BillboardListRequest extends BaseRequest<Result<BillboardListCoin>> {
    public BillboardListRequest(DataCallback<Result<BillboardListCoin>> callback) {
        super(callback);
    }

    @Override
    protected Result<BillboardListCoin> parseResult(String result) {
        // The anonymous TypeToken subclass keeps the generic type, so gson builds the nested
        // BillboardListCoin data instead of untyped maps.
        Type type = new TypeToken<Result<BillboardListCoin>>() {
        }.getType();
        return gson.fromJson(result, type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String type, String groupType, String page, SortItem sortItem, SortItem rankList) {
        requestParams.put("type", type);
        requestParams.put("group_type", groupType);
        requestParams.put("page", page);
        // Sort and direction are sent only when the item has a non-empty direction, and field must
        // then be non-null.
        if (sortItem != null && !TextUtils.isEmpty(sortItem.direction)) {
            if (sortItem.field.equals("percent_change_utc0")){ //涨跌幅
                // With rate setting 0, "percent_change_utc0" is sent as "percent_change_utc8" and
                // "percent_change_3d" is sent as is. With any other setting, the first is sent as
                // is and the second becomes "percent_change_utc0_3d".
                if (SettingInstance.getRateSetting() == 0){
                    requestParams.put("sort","percent_change_utc8");
                }else{
                    requestParams.put("sort",sortItem.field);
                }
            }else if (sortItem.field.equals("percent_change_3d")){  //3日涨跌幅
                if (SettingInstance.getRateSetting() == 0){
                    requestParams.put("sort","percent_change_3d");
                }else{
                    requestParams.put("sort","percent_change_utc0_3d");
                }
            }else{
                requestParams.put("sort", sortItem.field);
            }
            requestParams.put("direction", sortItem.direction);
        }
        // The rank limit is added independently of the sort, so either can be sent without the
        // other.
        if (rankList != null) {
            requestParams.put("rank_limit", rankList.getRequestItemValue());
        }
    }


    @Override
    protected String getRequestUrl() {
        return "currencyrank/list";
    }
}
