/*
 * Describes one configurable entry whose content_type and colour are tested by exact string
 * comparison. A null type or colour makes every check false.
 */
package com.welvivia.mytoken.model;

import com.google.gson.annotations.SerializedName;

public class ConfigItem {
    public String title;
    public String content;
    @SerializedName("content_type")
    public String type;
    public String colour;
    public String link;

    public boolean isBlue(){
        return "1".equals(colour);
    }

    public boolean isEmail(){
        return "email".equals(type);
    }
    public boolean isUrl(){
        return "url".equals(type);
    }

    public boolean isText(){
        return "text".equals(type);
    }
}
