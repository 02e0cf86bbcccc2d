/*
 * Posts a paged query for grid history records and parses the JSON reply into a Result holding a
 * list of HistoryRecordDetail.
 */
package com.welvivia.mytoken.quote.contract;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.contract.HistoryRecordDetail;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @file HistoryRecordRequest
 * @brief 获取网格历史记录
 */
public class HistoryRecordRequest extends BaseRequest<Result<List<HistoryRecordDetail>>> {
    public static final int PAGE_SIZE = 20;

    public HistoryRecordRequest(DataCallback<Result<List<HistoryRecordDetail>>> callback) {
        super(callback);
    }

    @Override
    protected Result<List<HistoryRecordDetail>> parseResult(String response) {
        // The anonymous TypeToken keeps the generic element type, which a plain class literal
        // would lose to erasure.
        Type type = new TypeToken<Result<List<HistoryRecordDetail>>>(){}.getType();
        return gson.fromJson(response,type);
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * 设置请求参数
     * @param pageNum
     */
    public void setParams(int pageNum) {
        // Both values are sent as strings; callers must set them before doRequest, as the fragment
        // does with 1 for a refresh or page + 1 for load-more.
        requestParams.put("page", pageNum + "");
        requestParams.put("size", PAGE_SIZE + "");
    }

    @Override
    protected String getRequestUrl() {
        return "bot/cstrategy/grid/query_grid_history";
    }
}
