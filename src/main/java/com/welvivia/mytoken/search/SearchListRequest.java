/*
 * Sends a GET search request to the esearch/appSearch path and turns the JSON reply into a Result
 * holding a SearchResultModel. A caller first fills the query with one of the two setParams forms:
 * a paged search in a given category, or a search limited to exchanges. parseResult always copies
 * code and message, and builds the model only when the code means success and a data object is
 * present. The model then gets per-category counts, the display category, each result group that
 * holds data, and an optional supplement button. Any JSONException yields code -1 with the
 * parse_error message.
 */
package com.welvivia.mytoken.search;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.SubmitBtn;
import com.welvivia.mytoken.model.search.SearchResult;
import com.welvivia.mytoken.model.search.SearchResultCount;
import com.welvivia.mytoken.model.search.SearchResultModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchListRequest extends BaseRequest<Result<SearchResultModel>> {
    /**
     * Page size sent with every paged search; the exchange form sends no size.
     */
    public static final int SIZE = 20;

    public SearchListRequest(DataCallback<Result<SearchResultModel>> callback) {
        super(callback);
    }

    @Override
    protected Result<SearchResultModel> parseResult(String s) {
        Result<SearchResultModel> result = new Result<>();
        try {
            JSONObject jsonObject = new JSONObject(s);
            result.code = jsonObject.getInt("code");
            result.message = jsonObject.getString("message");
            // On a failure code data stays null, so callers must check the code before reading the
            // model.
            if (result.isSuccess()) {
                if (jsonObject.has("data")) {
                    SearchResultModel searchResultModel = new SearchResultModel();
                    // The model is attached before its contents are parsed, so when a later
                    // required field is missing, the error result still carries a partly filled
                    // model.
                    result.data = searchResultModel;
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (dataObject.has("category_count")) {
                        JSONArray array = dataObject.getJSONArray("category_count");
                        // The count array is handed to the base class's gson as a string, so each
                        // element maps to a SearchResultCount by field name.
                        searchResultModel.countList = gson.fromJson(array.toString(),
                                new TypeToken<ArrayList<SearchResultCount>>() {
                                }.getType());
                    }
                    ArrayList<SearchResult> dataArray = new ArrayList<>();
                    searchResultModel.searchResults = dataArray;
                    // display_category and result_list are required; if either is missing, the
                    // JSONException goes to the catch below.
                    searchResultModel.category = dataObject.getString("display_category");
                    JSONArray resultListArray = dataObject.getJSONArray("result_list");
                    int count = resultListArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject resultObject = resultListArray.getJSONObject(i);
                        SearchResult searchResult = new SearchResult();
                        searchResult.key = resultObject.getString("key");
                        // key and total_page are required for each group, while collapse_count and
                        // title keep their defaults when absent.
                        searchResult.totalPage = resultObject.getInt("total_page");
                        if (resultObject.has("collapse_count")) {
                            searchResult.collapseCount = resultObject.getInt("collapse_count");
                        }
                        if (resultObject.has("title")) {
                            searchResult.title = resultObject.getString("title");
                        }
                        // The group parses its own list from the raw JSON text. Only groups for
                        // which hasData is true are kept, so a result_list of three groups with
                        // one empty list gives two entries.
                        searchResult.createDataList(resultObject.getJSONArray("list").toString());
                        if (searchResult.hasData()) {
                            dataArray.add(searchResult);
                        }
                    }
                    if (dataObject.has("data_supplement")) {
                        searchResultModel.submitBtn = gson.fromJson(dataObject.getJSONObject("data_supplement").toString(),
                                new TypeToken<SubmitBtn>() {
                                }.getType());
                    }
                }
            }
        } catch (JSONException e) {
            // The code is overwritten even if the server reported success, so any malformed reply
            // reads as a failure to the callback.
            e.printStackTrace();
            result.code = -1;
            result.message = ResourceUtils.getResString(R.string.parse_error);
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(int page, SearchCategory category, String qs) {
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(SIZE));
        // A null category is sent as an empty category value; the query text is passed through
        // SearchKeyWordsCorrectUtil.correct before sending.
        requestParams.put("category", category != null ? category.keyword : "");
        requestParams.put("queryString", SearchKeyWordsCorrectUtil.correct(qs));
    }

    public void setParams(String qs) {
        // Fixes the category to exchange and sets no page or size, so this form does not use
        // paging.
        requestParams.put("category", "exchange");
        requestParams.put("queryString", SearchKeyWordsCorrectUtil.correct(qs));
    }

    @Override
    protected String getRequestUrl() {
        return "esearch/appSearch";
    }
}
