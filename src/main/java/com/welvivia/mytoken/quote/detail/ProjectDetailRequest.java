/*
 * Loads a project description from one of three endpoints and builds Result<ProjectDetail> by hand
 * from the JSON, instead of letting Gson map the whole body. setWikiRelateParams and setWikiParams
 * each set a flag that getRequestUrl reads. With neither flag set, the request goes to
 * currency/projectinfo with currency_id.
 */
package com.welvivia.mytoken.quote.detail;

import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProjectDetail;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SubmitBtn;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ProjectDetailRequest extends BaseRequest<Result<ProjectDetail>> {

    private boolean isWikiProject;
    private boolean isWikiRelated;

    public ProjectDetailRequest(DataCallback<Result<ProjectDetail>> callback) {
        super(callback);
    }

    @Override
    protected Result<ProjectDetail> parseResult(String response) {
        Result<ProjectDetail> result = new Result<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Success needs code 0 and a data object. content becomes the section list through
            // ProjectSection.getSectionList, and data_supplement is mapped by Gson to SubmitBtn.
            // Either one may be absent, which leaves its field unset.
            if (jsonObject.getInt("code") == 0 && jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                result.code = 0;
                ProjectDetail detail = new ProjectDetail();
                result.data = detail;
                if (data.has("content")) {
                    ArrayList<ProjectSection> list = ProjectSection.getSectionList(data.getJSONArray("content"));
                    detail.projectSectionList = list;
                }
                if (data.has("data_supplement")) {
                    detail.submitBtn = gson.fromJson(data.getJSONObject("data_supplement").toString(),new TypeToken<SubmitBtn>(){}.getType());
                }
            } else {
                // Any other code keeps the server message. A missing code or message, or malformed
                // JSON, throws JSONException.
                result.message = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            // JSON errors become code -1 with the localized parse_error text, so they reach the
            // callback as a Result instead of an exception.
            result.code = -1;
            result.message = ResourceUtils.getResString(R.string.parse_error);
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    @Override
    protected String getRequestUrl() {
        // The related flag is checked first, so if both wiki setters were called the request goes
        // to wiki/relatedentities.
        if (isWikiRelated) {
            return "wiki/relatedentities";
        }
        if (isWikiProject) {
            return "wiki/projectinfo";
        }
        return "currency/projectinfo";
    }

    public void setParams(String com_id) {
        requestParams.put("currency_id", com_id);
    }

    public void setWikiParams(String category, String id) {
        requestParams.put("category", category);
        requestParams.put("id", id);
        isWikiProject = true;
    }

    public void setWikiRelateParams(String category, String id) {
        requestParams.put("category", category);
        requestParams.put("id", id);
        isWikiRelated = true;
    }
}
