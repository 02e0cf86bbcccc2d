/*
 * Publishes a news flash with a GET. Two setParam overloads fill requestParams: one uses a fixed
 * category, and the other takes the category, currencies, viewpoint and image from the caller. The
 * reply is parsed into a Result with a FastNeshPushBean.
 */
package com.welvivia.mytoken.creator.certification.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.FastNeshPushBean;

public class NewsFalshPushRequest extends BaseRequest<Result<FastNeshPushBean>> {
    public NewsFalshPushRequest(DataCallback<Result<FastNeshPushBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<FastNeshPushBean> parseResult(String body) {
        return gson.fromJson(body, new TypeToken<Result<FastNeshPushBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParam(String title, String content) {
        // The short form always uses category "5" and sends no currency_ids, viewpoint or images
        // keys.
        requestParams.put("category_ids", "5");
        requestParams.put("title", title);
        requestParams.put("content", content);
        requestParams.put("edit_type", "publish");
    }

    public void setParam(String title, String content,String currency,int viewpoint,String picUrl,String category) {
        requestParams.put("category_ids", category);
        requestParams.put("title", title);
        requestParams.put("content", content);
        requestParams.put("edit_type", "publish");
        requestParams.put("currency_ids", currency);
        // Zero means no viewpoint, so the key is left out; any other value, for example 2, is sent
        // as the string "2".
        if(viewpoint!=0) {
            requestParams.put("viewpoint", String.valueOf(viewpoint));
        }
        // images is always put: a null or empty picUrl becomes an empty string, so the key is
        // present even without a picture.
        if(!TextUtils.isEmpty(picUrl)){
            requestParams.put("images", picUrl);
        }else{
            requestParams.put("images","");
        }
    }

    @Override
    protected String getRequestUrl() {
        return "newsflash/publish";
    }
}
