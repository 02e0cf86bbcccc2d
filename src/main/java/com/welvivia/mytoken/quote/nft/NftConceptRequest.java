/*
 * Builds the POST request for one page of the coin list, with fixed group and id values, a
 * group_type chosen by ranked or unranked, and optional sorting. The response is parsed into a
 * Result that wraps a ListData of ConceptCoinBean.
 */
package com.welvivia.mytoken.quote.nft;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.ConceptCoinBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

public class NftConceptRequest extends BaseRequest<Result<ListData<ConceptCoinBean>>> {
    public NftConceptRequest(DataCallback<Result<ListData<ConceptCoinBean>>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<ListData<ConceptCoinBean>> parseResult(String response) {
        return gson.fromJson(response,
                new TypeToken<Result<ListData<ConceptCoinBean>>>() {
                }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    /**
     * Direction 1 is sent as asc and 2 as desc, and any other value sends no direction. An empty
     * sort is left out. Example: page 2, size 20, sort price_cny, direction 2 and noRank false
     * send page=2, size=20, sort=price_cny, direction=desc and group_type=2.
     */
    public void setParam(int page, int size, String sort, int direction, boolean noRank) {
        requestParams.put("smart_group_id", "220");
        if (noRank) {
            requestParams.put("group_type", "5");
        } else {
            requestParams.put("group_type", "2");
        }
        requestParams.put("id", "419");
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(size));
        if (!TextUtils.isEmpty(sort)) {
            requestParams.put("sort", sort);
        }
        if (direction == 1) {
            requestParams.put("direction", "asc");
        } else if (direction == 2) {
            requestParams.put("direction", "desc");
        }

    }

    @Override
    protected String getRequestUrl() {
        return "/currency/list";
    }
}
