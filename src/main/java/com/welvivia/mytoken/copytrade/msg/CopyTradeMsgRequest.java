/*
 * Builds the GET request for one page of copy-trade messages. message/list is appended to the base
 * URL from CopyTradeModuleBaseRequest, and Gson parses the response text into a Result holding
 * CopyTradeMsgListBean.
 */
package com.welvivia.mytoken.copytrade.msg;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.copytrade.CopyTradeModuleBaseRequest;
import com.welvivia.mytoken.model.CopyTradeMsgListBean;
import com.welvivia.mytoken.model.Result;

public class CopyTradeMsgRequest extends CopyTradeModuleBaseRequest<Result<CopyTradeMsgListBean>> {

    public CopyTradeMsgRequest(DataCallback<Result<CopyTradeMsgListBean>> dataCallback) {
        super(dataCallback);
    }

    @Override
    protected Result<CopyTradeMsgListBean> parseResult(String data) {
        return gson.fromJson(data, new TypeToken<Result<CopyTradeMsgListBean>>() {
        }.getType());
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        return super.getRequestUrl() + "message/list";
    }

    /**
     * Page numbers start at 1, as the activity sends them. The size is fixed at 20, and the
     * activity uses the same number to decide whether more pages exist.
     */
    public void setParams(int pageNum) {
        requestParams.put("pageNum", String.valueOf(pageNum));
        requestParams.put("pageSize", String.valueOf(20));
    }
}
