/*
 * Builds a POST to asset/editassetbook that changes one asset book and parses the JSON reply into
 * a plain Result. Each setter puts asset_book_id plus its own fields: is_selected or is_deleted
 * set to "1", a new name, or total_net_cost_type. All setters write into the same parameter map,
 * so calling two on one request sends both sets of fields under the later book id. The activity
 * uses one setter per request.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

public class AssetBookEditRequest extends BaseRequest<Result> {

    public AssetBookEditRequest(DataCallback<Result> callback) {
        super(callback);
    }

    @Override
    protected Result parseResult(String response) {
        return gson.fromJson(response, new TypeToken<Result>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.POST;
    }

    public void setType(String assetbook_id, boolean isTotalNetCost) {
        requestParams.put("asset_book_id", assetbook_id);
        // true is sent as "1" and false as "2".
        requestParams.put("total_net_cost_type", isTotalNetCost ? "1" : "2");
    }

    public void setRenameParams(String assetbook_id, String name) {
        requestParams.put("asset_book_id", assetbook_id);
        requestParams.put("name", name);
    }

    public void setSelected(String assetbook_id) {
        requestParams.put("asset_book_id", assetbook_id);
        requestParams.put("is_selected", "1");
    }

    public void setDelete(String assetbook_id) {
        requestParams.put("asset_book_id", assetbook_id);
        requestParams.put("is_deleted", "1");
    }

    @Override
    protected String getRequestUrl() {
        return "asset/editassetbook";
    }
}
