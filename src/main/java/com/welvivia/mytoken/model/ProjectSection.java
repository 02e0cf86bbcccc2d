/*
 * Titled group of ProjectContent rows, built either by Gson from "title" and "list" or by the
 * hand-written getSectionList parser. The parser walks three levels, sections then rows then each
 * row's content or composition array, and chooses the shape of "content" from flags the row has
 * already stored. Missing optional keys leave fields null, while a wrong JSON type or a missing
 * required key throws JSONException and abandons the whole result.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectSection {
    public String title;
    @SerializedName("list")
    public ArrayList<ProjectContent> contentList;

    public static ArrayList<ProjectSection> getSectionList(JSONArray array)
            throws JSONException {
        // An empty array yields an empty list; every element must be a JSON object or
        // getJSONObject throws.
        ArrayList<ProjectSection> list = new ArrayList<ProjectSection>();
        // One variable is shared by every row's link array and reassigned before each use.
        JSONArray linkArr;
        for (int i = 0; i < array.length(); ++i) {
            JSONObject sectionObj = array.getJSONObject(i);
            ProjectSection section = new ProjectSection();
            // Added before it is filled, so the list keeps source order and a section with no keys
            // still appears with null title and contentList.
            list.add(section);

            if (sectionObj.has("title")) {
                section.title = sectionObj.getString("title");
            }

            if (sectionObj.has("list")) {
                JSONArray rowArr = sectionObj.getJSONArray("list");
                // Created only when "list" exists; a section without it keeps a null contentList,
                // not an empty one.
                section.contentList = new ArrayList<ProjectContent>();
                for (int j = 0; j < rowArr.length(); ++j) {
                    JSONObject rowObj = rowArr.getJSONObject(j);
                    ProjectContent content = new ProjectContent();
                    section.contentList.add(content);

                    if (rowObj.has("key")) {
                        content.key = rowObj.getString("key");
                    }

                    if (rowObj.has("index_abbreviation")) {
                        content.index_abbreviation = rowObj.getString("index_abbreviation");
                    }
                    if (rowObj.has("index_name")) {
                        content.index_name = rowObj.getString("index_name");
                    }
                    if (rowObj.has("index_url")) {
                        content.index_url = rowObj.getString("index_url");
                    }
                    if (rowObj.has("index_introduce")) {
                        content.index_introduce = rowObj.getString("index_introduce");
                    }
                    if (rowObj.has("index_introduce")) {
                        content.index_introduce = rowObj.getString("index_introduce");
                    }


                    if (rowObj.has("gray_position")) {
                        content.gray_position = rowObj.getString("gray_position");
                    }

                    if (rowObj.has("caption")) {
                        content.caption = rowObj.getString("caption");
                    }

                    if (rowObj.has("type")) {
                        content.type = rowObj.getString("type");
                    }

                    if (rowObj.has("content_type")) {
                        content.content_type = rowObj.getString("content_type");
                    }
                    // "content" is read only after key and content_type are stored, because
                    // isLinkIcon, isItemRow and isRank test those fields; the link test comes
                    // first, so a row with content_type "item_col" and key "rank_item" is read as
                    // icon links.
                    if (rowObj.has("content")) {

                        if (content.isLinkIcon() || content.isItemRow()) {
                            // This branch and the rank branch need "content" to be a JSON array; a
                            // string here throws.
                            linkArr = rowObj.getJSONArray("content");
                            content.linkList = new ArrayList<ProjectLink>();
                            // Each link object sets only the keys it has, out of key, title, img
                            // and link.
                            for (int p = 0; p < linkArr.length(); ++p) {
                                JSONObject linkObj = linkArr.getJSONObject(p);
                                ProjectLink projectLink = new ProjectLink();
                                content.linkList.add(projectLink);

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
                        } else if (content.isRank()) {
                            // Rank entries use a different key set, so a row
                            // {"key":"rank_item","content":[{"title":"A","rank":"3"}]} yields one
                            // ProjectLink with title "A", rank "3" and other fields null, while
                            // content stays null.
                            linkArr = rowObj.getJSONArray("content");
                            content.linkList = new ArrayList<ProjectLink>();
                            for (int p = 0; p < linkArr.length(); ++p) {
                                JSONObject linkObj = linkArr.getJSONObject(p);
                                ProjectLink projectLink = new ProjectLink();
                                content.linkList.add(projectLink);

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
                            // Any other row keeps "content" as a string, shown as text or HTML
                            // according to content_type.
                            content.content = rowObj.getString("content");
                        }
                    }

                    // Composition is read separately from "content", so one row can carry both.
                    if (rowObj.has("composition")) {
                        JSONArray compositionArr = rowObj.getJSONArray("composition");
                        content.percentList = new ArrayList<ProjectPercent>();
                        ProjectPercent percent;
                        for (int p = 0; p < compositionArr.length(); ++p) {
                            JSONObject percentObj = compositionArr.getJSONObject(p);
                            percent = new ProjectPercent();
                            // Unlike the optional keys above, percent and symbol are required; a
                            // missing one throws and the entire parse fails.
                            // {"percent":0.25,"symbol":"BTC"} becomes one ProjectPercent with
                            // percent 0.25 and symbol "BTC".
                            percent.percent = percentObj.getDouble("percent");
                            percent.symbol = percentObj.getString("symbol");
                            content.percentList.add(percent);
                        }
                    }
                }
            }
        }
        return list;
    }

}
