package com.welvivia.mytoken.model.plate;

import java.util.ArrayList;

/**
 * One block of a sector's description. type says which field holds it: "intro" uses the HTML
 * content, tag blocks use content_list, coin and link blocks use list.
 */
public class PlateDescContent {
    public String type;
    public String content;
    public ArrayList<String> content_list;
    public ArrayList<PlateDescContentList> list;
}
