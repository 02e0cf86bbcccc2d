/*
 * Fetches project information for one futures contract and turns the JSON reply into titled
 * sections whose content rows hold either plain text or lists of links. The contract id goes in
 * through setParams, the base request sends a GET to the path declared here, and parseResult
 * builds a Result whose code mirrors the server's, with message filled on failure or malformed
 * JSON.
 */
package com.welvivia.mytoken.quote.futures.info;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.ApiClient;
import com.welvivia.mytoken.base.network.BaseRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.ProjectSection;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuturesProInfoRequest extends BaseRequest<Result<ArrayList<ProjectSection>>> {

    public FuturesProInfoRequest(DataCallback<Result<ArrayList<ProjectSection>>> listener) {
        super(listener);
    }

    @Override
    protected Result<ArrayList<ProjectSection>> parseResult(String response) {
        // Created up front so every path below, the catch included, returns a non-null Result.
        Result<ArrayList<ProjectSection>> result = new Result<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            result.code = jsonObject.getInt("code");
            // Only a zero code with a data field counts as success; any other code, or zero
            // without data, goes to the message branch.
            if (result.code == 0 && jsonObject.has("data")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                ArrayList<ProjectSection> dataList = new ArrayList<>();
                // The list is attached before the loop, so if a later element fails to parse, the
                // sections built so far stay in data while the catch sets code to -1.
                result.data = dataList;
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);
                    ProjectSection section = new ProjectSection();
                    dataList.add(section);
                    // Absent keys are skipped rather than failing, leaving those fields at their
                    // defaults; list, key, caption, type and content below are handled the same
                    // way.
                    if (item.has("title")) {
                        section.title = item.getString("title");
                    }
                    if (item.has("list")) {
                        JSONArray conArray = item.getJSONArray("list");
                        ArrayList<ProjectContent> conList = new ArrayList<>();
                        section.contentList = conList;
                        for (int j = 0; j < conArray.length(); j++) {
                            JSONObject conItem = conArray.getJSONObject(j);
                            ProjectContent projectContent = new ProjectContent();
                            conList.add(projectContent);
                            if (conItem.has("key")) {
                                projectContent.key = conItem.getString("key");
                            }
                            if (conItem.has("caption")) {
                                projectContent.caption = conItem.getString("caption");
                            }
                            if (conItem.has("type")) {
                                projectContent.type = conItem.getString("type");
                            }
                            if (conItem.has("content_type")) {
                                projectContent.content_type = conItem.getString("content_type");
                            }
                            if (conItem.has("content")) {
                                // How content is read depends on the fields assigned just above,
                                // so they must be set before this check; link-icon and item-row
                                // entries hold an array of link objects, all others a single
                                // string.
                                if (projectContent.isLinkIcon() || projectContent.isItemRow()) {
                                    JSONArray linkArray = conItem.getJSONArray("content");
                                    ArrayList<ProjectLink> linkList = new ArrayList<>();
                                    projectContent.linkList = linkList;
                                    for (int k = 0; k < linkArray.length(); k++) {
                                        JSONObject linkItem = linkArray.getJSONObject(k);
                                        ProjectLink projectLink = new ProjectLink();
                                        linkList.add(projectLink);
                                        if (linkItem.has("key")) {
                                            projectLink.key = linkItem.getString("key");
                                        }
                                        if (linkItem.has("title")) {
                                            projectLink.title = linkItem.getString("title");
                                        }
                                        if (linkItem.has("img")) {
                                            projectLink.img = linkItem.getString("img");
                                        }
                                        if (linkItem.has("link")) {
                                            projectLink.link = linkItem.getString("link");
                                        }
                                    }
                                } else {
                                    projectContent.content = conItem.getString("content");
                                }
                            }
                        }
                    }
                }
            } else {
                // Example: a reply with code 1 and a message yields code 1 and that text; if
                // message is absent, getString throws and the catch below turns the result into
                // code -1.
                result.message = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            // Code -1 with the localized parse-error text reports a reply that does not have the
            // expected JSON shape.
            result.code = -1;
            result.message = ResourceUtils.getResString(R.string.parse_error);
        }
        return result;
    }

    @Override
    protected ApiClient.Method getRequestMethod() {
        return ApiClient.Method.GET;
    }

    public void setParams(String id) {
        // The server receives the id under the key contract_id.
        requestParams.put("contract_id", id);
    }

    @Override
    protected String getRequestUrl() {
        return "futurescontract/contractprojectinfo";
    }
}
