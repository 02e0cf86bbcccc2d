/*
 * Fetches the announcement list by POSTing to a relative endpoint with one "t" parameter, then
 * decodes the JSON reply into a Result that wraps NoticeData.
 */
package com.welvivia.mytoken.quote.notice;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.NoticeData;
import com.welvivia.mytoken.model.Result;

public class NoticeRequest extends BaseRequest<Result<NoticeData>> {
    public NoticeRequest(DataCallback<Result<NoticeData>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<NoticeData> parseResult(String data) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds the nested
        // NoticeData rather than a raw map.
        Result<NoticeData> result = gson.fromJson(data, new TypeToken<Result<NoticeData>>() {
        }.getType());
        // Copies the envelope's timestamp onto the payload so code holding only NoticeData still
        // has it; this is skipped when data is absent.
        if (result.data != null) {
            result.data.timestamp = result.timestamp;
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(long t) {
        // Sent as text, for example 1500 becomes "1500".
        requestParams.put("t", t + "");
    }

    @Override
    protected String getRequestUrl() {
        return "notify/announcementlist";
    }
}
