/*
 * Fetches one page of NFT projects with a GET to /nft/list. Gson parses the JSON response into a
 * Result holding a ListData of NftProjectBean, which is passed to the callback given to the
 * constructor. setParam must be called before sending to fill requestParams. It always sends page
 * and size, and adds category and sort only when they are non-empty.
 */
package com.welvivia.mytoken.quote.nft;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.NftProjectBean;
import com.welvivia.mytoken.model.Result;

/**
 * NFT项目
 */
public class NftProjectRequest extends BaseRequest<Result<ListData<NftProjectBean>>> {

    public NftProjectRequest(DataCallback<Result<ListData<NftProjectBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ListData<NftProjectBean>> parseResult(String response) {
        // The anonymous TypeToken keeps the full generic type at runtime, which Gson needs to
        // build the nested bean objects.
        return gson.fromJson(response, new TypeToken<Result<ListData<NftProjectBean>>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String category, String sort, String direction, int page, int size) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        if (!TextUtils.isEmpty(category)) {
            requestParams.put("category", category);
        }
        if (!TextUtils.isEmpty(sort)) {
            requestParams.put("sort", sort);

        }
        // An empty direction or "0" sends no direction. "2" becomes "asc", and any other value,
        // such as "1", becomes "desc".
        if (!TextUtils.isEmpty(direction) && !"0".equals(direction)) {
            if ("2".equals(direction)) direction = "asc";
            else direction = "desc";
            requestParams.put("direction", direction);

        }

    }

    @Override
    protected String getRequestUrl() {
        return "/nft/list";
    }
}
