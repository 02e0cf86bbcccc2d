/*
 * Describes a GET call to moneyholder/getfiltrateconfig whose JSON reply Gson parses into a Result
 * holding a list of PopupEntity. setParams supplies the query through the inherited requestParams
 * map.
 */
package com.welvivia.mytoken.quote.chain;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ChainDefaultRequest extends BaseRequest<Result<ArrayList<PopupEntity>>> {

	public ChainDefaultRequest(DataCallback<Result<ArrayList<PopupEntity>>> callback) {
		super(callback);
	}

	@Override
	protected Result<ArrayList<PopupEntity>> parseResult(String response) {
		// TypeToken preserves the nested ArrayList element type, so each entry becomes a
		// PopupEntity.
		return gson.fromJson(response, new TypeToken<Result<ArrayList<PopupEntity>>>() {
		}.getType());
	}

	@Override
	protected String getRequestUrl() {
		return "moneyholder/getfiltrateconfig";
	}

	@Override
	protected ApiClient.Method getRequestMethod() {
		return ApiClient.Method.GET;
	}

	/**
	 * currency_type is always put. blockchain_id is put only when non-null, so a null id leaves
	 * that key out of the query.
	 */
	public void setParams(String currency_type, String blockchainId) {
		requestParams.put("currency_type", currency_type);
		if (blockchainId != null) {
			requestParams.put("blockchain_id", blockchainId);
		}
	}
}
