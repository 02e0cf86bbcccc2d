/*
 * Fetches a currency's introduction with a GET request and turns the JSON reply into a Result that
 * holds a CoinInfoBean. The base request sends requestParams to the relative URL and passes the
 * reply text to parseResult. Each of the four sections is built by its own bean factory, and only
 * when its key is present. Call setParam before sending so that the currency id goes out with the
 * request.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.introduce.CoinInfoBean;
import com.welvivia.mytoken.model.introduce.CoinInfoContent;
import com.welvivia.mytoken.model.introduce.InstitutionsBean;
import com.welvivia.mytoken.model.introduce.LineMapBean;
import com.welvivia.mytoken.model.introduce.TeamBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinInfoRequest extends BaseRequest<Result<CoinInfoBean>> {
    public CoinInfoRequest(DataCallback<Result<CoinInfoBean>> callback) {
        super(callback);
    }

    @Override
    protected Result<CoinInfoBean> parseResult(String response) {
        Result<CoinInfoBean> result = new Result<>();
        try {
            JSONObject object = new JSONObject(response);
            // Success needs both code 0 and a "data" key. A reply with code 0 but no data goes to
            // the else branch and reads "message" instead.
            if (object.getInt("code") == 0 && object.has("data")) {
                JSONObject jsonObject = object.getJSONObject("data");
                result.code = 0;

                CoinInfoBean coinInfoBean = new CoinInfoBean();
                result.data = coinInfoBean;
                // A section whose key is absent is left unassigned on the bean, and the view model
                // then treats that section as hidden.
                if (jsonObject.has("content")) {
                    coinInfoBean.content = CoinInfoContent.getCoinContent(jsonObject.getJSONObject("content"));
                }
                if (jsonObject.has("linemap")) {
                    coinInfoBean.linemap = LineMapBean.getLineMap(jsonObject.getJSONObject("linemap"));
                }
                if (jsonObject.has("team")) {
                    coinInfoBean.team = TeamBean.getTeam(jsonObject.getJSONObject("team"));
                }
                if (jsonObject.has("institutions")) {
                    coinInfoBean.institutions = InstitutionsBean.getInstitutions(jsonObject.getJSONObject("institutions"));
                }
            } else {
                result.message = object.getString("message");
            }

        } catch (JSONException e) {
            // Any JSONException marks the result failed with code -1 and the localized parse-error
            // text, even if data was already partly filled. This covers a missing "message" in the
            // error branch and a section that is not a JSON object.
            result.code = -1;
            result.message = ResourceUtils.getResString(R.string.parse_error);
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    /**
     * Stores the id under currency_id in the inherited request parameters, so it must run before
     * doRequest.
     */
    public void setParam(String id) {
        requestParams.put("currency_id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "currency/currencyintroduct";
    }
}
