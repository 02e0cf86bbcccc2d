/*
 * Describes a POST to user/updatesharestatus that reports a share of a news item. The JSON
 * response is parsed by the inherited gson into a Result<MineResult>, and the callback is passed
 * through to BaseRequest.
 */
package com.welvivia.mytoken.news.newsflash.mine;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.MineResult;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.News;

public class NewsFlashMineRequest extends BaseRequest<Result<MineResult>> {
    public NewsFlashMineRequest(DataCallback<Result<MineResult>> callback) {
        super(callback);
    }

    @Override
    protected Result<MineResult> parseResult(String response) {
        // The anonymous TypeToken subclass keeps the full generic type Result<MineResult> at
        // runtime, which a class literal would lose to erasure.
        return gson.fromJson(response, new TypeToken<Result<MineResult>>() {
        }.getType());
    }

    @Override
    protected String getRequestUrl() {
        return "user/updatesharestatus";
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setParams(News news, String from, String entityType) {
        // A null news leaves the parameters untouched, even the optional ones.
        if (news == null) {
            return;
        }
        requestParams.put("entity_type", entityType);
        requestParams.put("entity_id", news.id);
        // sharing_component is added only for a non-null, non-empty from, while entityType is put
        // even when null.
        if (!TextUtils.isEmpty(from)) {
            requestParams.put("sharing_component", from);
        }
    }
}
