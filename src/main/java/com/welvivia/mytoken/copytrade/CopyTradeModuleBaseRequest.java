package com.welvivia.mytoken.copytrade;

import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;

/**
 * Base of every copy-trade request: the copy-trade endpoints all live under one module path, which
 * subclasses extend with super.getRequestUrl() + their own path.
 */
public abstract class CopyTradeModuleBaseRequest<T extends Result> extends BaseRequest<T> {

    public CopyTradeModuleBaseRequest(DataCallback<T> callback) {
        super(callback);
    }

    @Override
    protected String getRequestUrl() {
        return "copytrade/";
    }
}
