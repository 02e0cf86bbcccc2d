/*
 * Builds a CoinInfoContent by hand from org.json rather than through Gson. Each element of "list"
 * becomes a ProjectContent filled from optional string keys, an optional "linkcontent" array of
 * links, a "content" value read in one of three shapes chosen by the section's type checks, and an
 * optional "composition" array of symbol and percent shares. Those type checks run only after the
 * item's scalar fields, including type and content_type, have been copied, so the branch taken
 * sees this item's own values.
 */
package com.welvivia.mytoken.model.introduce;

import com.google.gson.annotations.SerializedName;
import com.welvivia.mytoken.model.ProjectContent;
import com.welvivia.mytoken.model.ProjectLink;
import com.welvivia.mytoken.model.ProjectPercent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinInfoContent {

    public String title;
    @SerializedName("list")
    public ArrayList<ProjectContent> contentList;

    /**
     * Missing keys leave fields null. When "list", "linkcontent" or a branch's "content" is not an
     * array, or an element is not an object, the JSONException propagates and no partial result is
     * returned.
     */
    public static CoinInfoContent getCoinContent(JSONObject object) throws JSONException {
        CoinInfoContent infoContent = new CoinInfoContent();
        if (object.has("title")) {
            infoContent.title = object.getString("title");
        }
        if (object.has("list")) {
            JSONArray contentArray = object.getJSONArray("list");
            // contentList stays null when "list" is absent but is an empty list for an empty
            // array; callers must handle both.
            infoContent.contentList = new ArrayList<>();
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject item = contentArray.getJSONObject(i);
                ProjectContent projectContent = new ProjectContent();
                // Added before its fields are filled, so the list order matches the JSON order
                // even though the object is completed afterwards.
                infoContent.contentList.add(projectContent);
                if (item.has("key")) {
                    projectContent.key = item.getString("key");
                }
                if (item.has("index_abbreviation")) {
                    projectContent.index_abbreviation = item.getString("index_abbreviation");
                }
                if (item.has("index_name")) {
                    projectContent.index_name = item.getString("index_name");
                }
                if (item.has("index_url")) {
                    projectContent.index_url = item.getString("index_url");
                }
                if (item.has("index_introduce")) {
                    projectContent.index_introduce = item.getString("index_introduce");
                }
                if (item.has("index_introduce")) {
                    projectContent.index_introduce = item.getString("index_introduce");
                }
                if (item.has("gray_position")) {
                    projectContent.gray_position = item.getString("gray_position");
                }
                if (item.has("caption")) {
                    projectContent.caption = item.getString("caption");
                }
                if (item.has("type")) {
                    projectContent.type = item.getString("type");
                }
                if (item.has("content_type")) {
                    projectContent.content_type = item.getString("content_type");
                }
                // Each "linkcontent" entry is read into a ProjectLink with its optional key,
                // title, img and link.
                if (item.has("linkcontent")) {
                    JSONArray linkArray = item.getJSONArray("linkcontent");
                    projectContent.linkcontent = new ArrayList<>();
                    for (int k = 0; k < linkArray.length(); k++) {
                        JSONObject linkObj = linkArray.getJSONObject(k);
                        ProjectLink projectLink = new ProjectLink();
                        projectContent.linkcontent.add(projectLink);
                        if (linkObj.has("key")) {
                            projectLink.key = linkObj.getString("key");
                        }
                        if (linkObj.has("title")) {
                            projectLink.title = linkObj.getString("title");
                        }
                        if (linkObj.has("img")) {
                            projectLink.img = linkObj.getString("img");
                        }
                        if (linkObj.has("link")) {
                            projectLink.link = linkObj.getString("link");
                        }

                    }
                }
                // Link-icon and item-row sections read "content" as an array of links with key,
                // title, img and link; rank sections read it as an array with title, type, rank,
                // desc and tab_type. Every other section keeps it as one string in content.
                // linkList is set only by the two array branches and stays null otherwise.
                if (item.has("content")) {
                    // Link-icon and item-row are tested before rank, so a section that passed both
                    // checks would be read as links.
                    if (projectContent.isLinkIcon() || projectContent.isItemRow()) {
                        JSONArray linkArray = item.getJSONArray("content");
                        projectContent.linkList = new ArrayList<>();
                        for (int k = 0; k < linkArray.length(); k++) {
                            JSONObject linkObj = linkArray.getJSONObject(k);
                            ProjectLink projectLink = new ProjectLink();
                            projectContent.linkList.add(projectLink);
                            if (linkObj.has("key")) {
                                projectLink.key = linkObj.getString("key");
                            }
                            if (linkObj.has("title")) {
                                projectLink.title = linkObj.getString("title");
                            }
                            if (linkObj.has("img")) {
                                projectLink.img = linkObj.getString("img");
                            }
                            if (linkObj.has("link")) {
                                projectLink.link = linkObj.getString("link");
                            }

                        }
                    } else if (projectContent.isRank()) {
                        JSONArray linkArray = item.getJSONArray("content");
                        projectContent.linkList = new ArrayList<>();
                        for (int k = 0; k < linkArray.length(); k++) {
                            JSONObject linkObj = linkArray.getJSONObject(k);
                            ProjectLink projectLink = new ProjectLink();
                            projectContent.linkList.add(projectLink);
                            if (linkObj.has("title")) {
                                projectLink.title = linkObj.getString("title");
                            }
                            if (linkObj.has("type")) {
                                projectLink.type = linkObj.getString("type");
                            }
                            if (linkObj.has("rank")) {
                                projectLink.rank = linkObj.getString("rank");
                            }
                            if (linkObj.has("desc")) {
                                projectLink.desc = linkObj.getString("desc");
                            }
                            if (linkObj.has("tab_type")) {
                                projectLink.tab_type = linkObj.getString("tab_type");
                            }

                        }
                    } else {
                        projectContent.content = item.getString("content");
                    }
                }

                // Unlike the optional keys above, percent and symbol are required: getDouble and
                // getString throw JSONException when either is missing. For example {"percent":
                // 0.35, "symbol": "ABC"} gives a ProjectPercent with percent 0.35 and symbol
                // "ABC".
                if (item.has("composition")) {
                    JSONArray compositionArray = item.getJSONArray("composition");
                    projectContent.percentList = new ArrayList<>();
                    for (int p = 0; p < compositionArray.length(); p++) {
                        JSONObject percentObj = compositionArray.getJSONObject(p);
                        ProjectPercent percent = new ProjectPercent();
                        percent.percent = percentObj.getDouble("percent");
                        percent.symbol = percentObj.getString("symbol");
                        projectContent.percentList.add(percent);
                    }
                }
            }
        }
        return infoContent;
    }
}
