/*
 * Describes a GET call to moneyholder/addresschart and turns its JSON reply into a Result wrapping
 * an AddressOverViewBean using Gson. The callback is handed to BaseRequest. setParams fills the
 * inherited requestParams map with the query values.
 */
package com.welvivia.mytoken.quote.chain;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AddressOverViewBean;
import com.welvivia.mytoken.model.Result;

public class AddressOverViewRequest extends BaseRequest<Result<AddressOverViewBean>> {

	public AddressOverViewRequest(DataCallback<Result<AddressOverViewBean>> callback) {
		super(callback);
	}

	@Override
	protected Result<AddressOverViewBean> parseResult(String response) {
		// The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
		// bean rather than untyped maps.
		return gson.fromJson(response, new TypeToken<Result<AddressOverViewBean>>() {
		}.getType());
	}

	@Override
	protected String getRequestUrl() {
		return "moneyholder/addresschart";
	}

	@Override
	protected ApiClient.Method getRequestMethod() {
		return ApiClient.Method.GET;
	}

	/**
	 * The data argument is stored under the key date. blockchain_id is added only when non-null;
	 * the other three are put as given.
	 */
	public void setParams(String currency_id, String data, String balance, String blockchainId) {
		requestParams.put("currency_id", currency_id);
		requestParams.put("date", data);
		requestParams.put("balance", balance);
		if (blockchainId != null) {
			requestParams.put("blockchain_id", blockchainId);
		}
	}
}
